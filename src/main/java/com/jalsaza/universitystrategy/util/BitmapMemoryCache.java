/*
 * Memory level of BitmapCache: an LRU that weighs each entry by its bitmap's size in bytes, so the
 * maxSize passed in is a byte budget.
 */
package com.jalsaza.universitystrategy.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

class  BitmapMemoryCache extends  LruCache<String,Bitmap>{


	final BitmapCache owner;
	BitmapMemoryCache(BitmapCache owner,int maxSize) {
		super(maxSize);

		this.owner = owner;
	}



	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected int bitmapSize(String arg0, Bitmap bitmap) {

		int size = 0;

		// API 19 and up report the allocated size, and APIs 12 to 18 use getByteCount. Older APIs
		// use height times row bytes, so 100 rows of 400 bytes give 40,000.
		if(Build.VERSION.SDK_INT > 18) {

			size = bitmap.getAllocationByteCount();

		}else if(Build.VERSION.SDK_INT > 11){

			size = bitmap.getByteCount();
		}else{

			size = bitmap.getHeight() * bitmap.getRowBytes();
		}

		return size;
	}


	@Override
	protected int sizeOf(String key, Bitmap value) {

		int ret = bitmapSize(key, value);

		return ret;
	}
}
