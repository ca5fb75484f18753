/*
 * Builds a File for a name inside the temp directory; only a path is made, and nothing is created
 * on disk.
 */
package com.jalsaza.universitystrategy.util;

import android.app.Activity;

import java.io.File;

/**
 * 应用的临时文件夹（TempDirectory），没有SD卡时用缓存目录下应用自己的temp文件夹
 */
public class DirectoryHelper {

	public File getDir(Activity activity, String name) {
		String path = TempDirectory.getInstance().getTempDirectory(activity);
		if (path == null) {
			path = new File(activity.getCacheDir(), "temp").getAbsolutePath();
		}
		return new File(path, name);
	}
}
