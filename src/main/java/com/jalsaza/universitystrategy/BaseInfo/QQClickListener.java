/*
 * Shares to QQ friends from the share popup. It starts the share SDK, records QQ.NAME in shareType
 * so onError can tell platforms apart, then passes the activity's share fields to ShareHelper.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

class QQClickListener implements View.OnClickListener {
	QQClickListener(mBaseActivity activity) {
		this.activity = activity;
	}

	final mBaseActivity activity;

	@Override
	public void onClick(View v) {
		ShareSDK.initSDK(activity.getApplication());
		activity.shareType = activity.shareType_QQFriend;
		// Any exception from the share call is printed and dropped, so the popup stays open
		// without a result callback.
		try {
			activity.ssu.shareToQQ(activity,
					activity, activity.shareNewAppTitle,
					activity.SHARE_ADRESS, activity.shareTitle,
					activity.shareImage, "", activity.opreateType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
