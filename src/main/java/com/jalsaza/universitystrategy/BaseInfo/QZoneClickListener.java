/*
 * Shares to QZone from the share popup: it starts the share SDK, records QZone.NAME in shareType,
 * and passes the app title and share address twice along with the share title and image.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

class QZoneClickListener implements View.OnClickListener {
	QZoneClickListener(mBaseActivity activity) {
		this.activity = activity;
	}

	final mBaseActivity activity;

	@Override
	public void onClick(View v) {
		ShareSDK.initSDK(activity.getApplication());
		activity.shareType = activity.shareType_QQZone;
		activity.ssu.shareToQZone(activity,
				activity, activity.shareNewAppTitle,
				activity.SHARE_ADRESS, activity.shareTitle,
				activity.shareImage, "", activity.shareNewAppTitle,
				activity.SHARE_ADRESS, activity.opreateType);
	}
}
