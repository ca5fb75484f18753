/*
 * An eagerly created singleton whose one method fetches a URL over HttpURLConnection and decodes
 * the body into a Bitmap on the calling thread.
 */
package com.jalsaza.universitystrategy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步下载网络图片（需在子线程调用）
 */
public class ImageLoader {
	private static ImageLoader instance = new ImageLoader();

	private ImageLoader() {
	}

	public static ImageLoader getInstance() {
		return instance;
	}

	/**
	 * Returns null when the image cannot be downloaded or decoded.
	 */
	public Bitmap loadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Each connect or read wait is capped at 10 seconds, and a timeout ends up in the
			// catch as null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream is = conn.getInputStream();
			// decodeStream gives null for data that is not an image, so null can also come back
			// without an exception.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The connection is released on both the success path and the failure path.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
