/*
 * Android Log wrappers that write only while ApiUrls.debugEnabled is true; the one-argument form
 * logs at info level under a fixed tag.
 */
package com.jalsaza.universitystrategy.util;

import android.util.Log;

import com.jalsaza.universitystrategy.ApiUrls;

public class LogUtils {
	public static void log (String msg)
	{
		if (ApiUrls.debugEnabled)
		{
			Log.i("gaokao" , msg);
		}
	}

	public static void logError (String tag , String msg)
	{
		if (ApiUrls.debugEnabled)
		{
			Log.e(tag , msg);
		}
	}

	public static void log (String tag , String msg)
	{
		if (ApiUrls.debugEnabled)
		{
			Log.i(tag , msg);
		}
	}
}
