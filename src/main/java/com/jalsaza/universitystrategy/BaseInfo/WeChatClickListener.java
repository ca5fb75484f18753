/*
 * Shares to a WeChat friend after starting the share SDK and recording Wechat.NAME in shareType;
 * it passes the app title as the title and shareTitle as the text.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

class WeChatClickListener implements View.OnClickListener {
	WeChatClickListener(mBaseActivity activity) {
		this.activity = activity;
	}

	final mBaseActivity activity;

	@Override
	public void onClick(View v) {
		ShareSDK.initSDK(activity.getApplication());
		activity.shareType = activity.shareType_WeChatFriden;
		activity.ssu.shareToWechat(activity,
				activity, 4, activity.shareNewAppTitle,
				activity.shareTitle, "", activity.shareImage,
				activity.SHARE_ADRESS, activity.opreateType);
	}
}
