// Stand-in for the Aliyun OSS Android SDK 1.x log switch (com.alibaba.sdk.android.oss.util.OSSLog).
package com.alibaba.sdk.android.oss.util;

import android.util.Log;

public class OSSLog {
	private static boolean enabled;

	public static void enableLog() {
		enabled = true;
	}

	public static void logD(String msg) {
		if (enabled) {
			Log.d("OSS", msg);
		}
	}
}
