/*
 * Background thread that fetches each queued image through the question view, wraps every loaded
 * bitmap with its type, URL, index and pixel size, and posts the list to the view's handler with
 * the given type as the message's what.
 */
package com.jalsaza.universitystrategy.widget;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台下载一组题目图片，完成后把结果交给题目的handler；what为图片所属部分
 */
class ImageLoadThread extends Thread {
	final ViewForecastQuestion view;
	private List<ImageItem> imageItems;
	private int type;

	ImageLoadThread(ViewForecastQuestion view, List<ImageItem> imageItems, int type) {
		this.view = view;
		this.imageItems = imageItems;
		this.type = type;
	}

	@Override
	public void run() {
		List<RichTextPart> parts = new ArrayList<RichTextPart>();
		if (imageItems != null) {
			for (ImageItem item : imageItems) {
				Bitmap bitmap = view.loadBitmap(item.url);
				// An image that cannot be loaded is left out.
				if (bitmap == null)
					continue;
				RichTextPart part = new RichTextPart();
				part.type = item.type;
				part.url = item.url;
				part.index = item.index;
				part.bitmap = bitmap;
				part.width = bitmap.getWidth();
				part.height = bitmap.getHeight();
				parts.add(part);
			}
		}
		// A list is sent even when it is empty or the input was null, so the handler gets a reply
		// for every run.
		view.handler.obtainMessage(type, parts).sendToTarget();
	}
}
