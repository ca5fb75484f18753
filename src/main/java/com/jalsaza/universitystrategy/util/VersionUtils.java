/*
 * Reads this package's PackageInfo on every call; CacheKeys.getAppVersion uses the version code.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version name and code, sent with requests.
 */
public class VersionUtils {

	public static String getVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
