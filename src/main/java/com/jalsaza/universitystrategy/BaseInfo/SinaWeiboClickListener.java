/*
 * Shares to Sina Weibo from the share popup after starting the share SDK and recording
 * SinaWeibo.NAME in shareType.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

class SinaWeiboClickListener implements View.OnClickListener {
	SinaWeiboClickListener(mBaseActivity activity) {
		this.activity = activity;
	}

	final mBaseActivity activity;

	@Override
	public void onClick(View v) {
		try {
			ShareSDK.initSDK(activity.getApplication());
			activity.shareType = activity.shareType_SinaWeibo;
			// fromType 1 shares the app title, and any other value shares the page's shareTitle;
			// the image and address are the same either way.
			if (1 == activity.fromType) {
				activity.ssu.shareToSinaWeibo(activity,
						activity, activity.shareNewAppTitle,
						activity.shareImage, activity.SHARE_ADRESS,
						activity.opreateType);
			} else {
				activity.ssu.shareToSinaWeibo(activity,
						activity, activity.shareTitle, activity.shareImage,
						activity.SHARE_ADRESS, activity.opreateType);
			}
		} catch (Exception e) {

		}
	}
}
