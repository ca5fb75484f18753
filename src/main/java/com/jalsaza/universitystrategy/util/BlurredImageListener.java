/*
 * Reworks a bitmap once the image loader finishes loading it. The bitmap is cropped to a square,
 * given rounded corners of radius 10.0f, and set into the view with CENTER_CROP scaling. Start,
 * failure and cancel events do nothing.
 */
package com.jalsaza.universitystrategy.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BlurredImageListener implements ImageLoadingListener {
	@Override
	public void onLoadingStarted(String url, View view) {
	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bmp) {
		// The view is cast without a check, so a target that is not an ImageView throws
		// ClassCastException.
		ImageView iv = (ImageView) view;
		
		bmp = AppUtils.cropSquare(bmp);
		bmp=AppUtils.toRoundedCorners(bmp, 10.0f);
		iv.setScaleType(ScaleType.CENTER_CROP);
		iv.setImageBitmap(bmp);
	}

	@Override
	public void onLoadingFailed(String url, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String url, View view) {
	}
}
