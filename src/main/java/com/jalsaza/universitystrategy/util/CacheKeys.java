package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.GKApplication;

/**
 * Disk-cache keys and the screen sizes the discovery page needs, without a Context of its own.
 */
public class CacheKeys {

	/** 缓存文件名：url 的 md5 */
	public static String toKey(String url) {
		// Hashing turns a url of any length into a short name of plain characters that can serve
		// as a DiskLruCache key.
		return AppUtils.md5Hex(url);
	}

	public static int getAppVersion() {
		return VersionUtils.getVersionCode(GKApplication.getContext());
	}

	public static int getScreenWidth() {
		return AppUtils.getScreenWidth(GKApplication.getContext());
	}

	public static int dip2px(float dp) {
		return AppUtils.dpToPx(dp, GKApplication.getContext());
	}
}
