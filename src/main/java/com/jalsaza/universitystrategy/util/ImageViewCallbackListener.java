/*
 * Sets a freshly loaded bitmap into its ImageView unchanged, then notifies the callback with a
 * fixed message, the view and true. Failed and cancelled loads do nothing, so the callback only
 * ever hears of success.
 */
package com.jalsaza.universitystrategy.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalsaza.universitystrategy.model.MyInterface.StringImageViewResulCallback;

class ImageViewCallbackListener implements ImageLoadingListener
{

	final private StringImageViewResulCallback callback;
	ImageViewCallbackListener(StringImageViewResulCallback lis)
	{
		callback=lis;
	}

	@Override
	public void onLoadingStarted(String url, View view) {

	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap bmp) {

		// The view is cast without a check, so a target that is not an ImageView throws
		// ClassCastException.
		ImageView iv=(ImageView)view;
		iv.setImageBitmap(bmp);
		if(callback!=null)callback.onStringResul("设置图片成功！", iv, true);
		
	}

	@Override
	public void onLoadingFailed(String url, View imageView, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

	}

	@Override
	public void onLoadingCancelled(String url, View view) {

	}
	
}
