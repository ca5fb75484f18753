/*
 * Forwards to AppUtils for upload file names and for the OSS object path.
 */
package com.jalsaza.universitystrategy.util;

/**
 * File names of the pictures uploaded to OSS.
 */
public class FileUtils {

	public static String getFileName(String path) {
		return AppUtils.getFileName(path);
	}

	public static String generateImageFileName(String name) {
		return AppUtils.generateImageFileName(name);
	}

	public static String buildOssObjectPath(boolean thumb, String fileName) {
		// Both arguments go to AppUtils.buildFacePath unchanged, along with a fixed third
		// argument.
		return AppUtils.buildFacePath(thumb, fileName, 0);
	}
}
