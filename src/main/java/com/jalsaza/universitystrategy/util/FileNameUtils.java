package com.jalsaza.universitystrategy.util;

/**
 * Share helpers: the local share icon, cached image paths, the share text and the user token.
 */
public class FileNameUtils {

	/**
	 * Returns whatever ImageCacheUtils.getShareIconPath gives. The sizes are passed through
	 * unchanged.
	 */
	public static String saveShareIcon(String imagePath, int reqWidth, int reqHeight, int maxSize) {
		return ImageCacheUtils.getShareIconPath(imagePath, reqWidth, reqHeight, maxSize);
	}

	public static String getSdcardImagePath(String name) {
		return ImageCacheUtils.getCachedImagePath(name);
	}

	/**
	 * Forwards both arguments unchanged to ShareHelper.buildShareText.
	 */
	public static String joinWithLimit(String text, String url) {
		return ShareHelper.buildShareText(text, url);
	}

	public static String buildGkpToken(String uid) {
		return AppUtils.buildGkpToken(uid);
	}
}
