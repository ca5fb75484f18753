/*
 * Shares to WeChat Moments after starting the share SDK and recording WechatMoments.NAME in
 * shareType, so onError can pick the WeChat-specific message.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

class WeChatMomentsClickListener implements View.OnClickListener {
	WeChatMomentsClickListener(mBaseActivity activity) {
		this.activity = activity;
	}

	final mBaseActivity activity;

	@Override
	public void onClick(View v) {
		ShareSDK.initSDK(activity.getApplication());
		activity.shareType = activity.shareType_WeCharFriendMoment;
		// fromType 1 passes the app title in both title slots, and any other value passes
		// shareTitle in both.
		if (1 == activity.fromType) {
			activity.ssu.shareToWechatMoments(activity,
					activity, 4, activity.shareNewAppTitle,
					activity.shareNewAppTitle, "",
					activity.shareImage, activity.SHARE_ADRESS,
					activity.opreateType);
		} else {
			activity.ssu.shareToWechatMoments(activity,
					activity, 4, activity.shareTitle,
					activity.shareTitle, "", activity.shareImage,
					activity.SHARE_ADRESS, activity.opreateType);
		}
	}
}
