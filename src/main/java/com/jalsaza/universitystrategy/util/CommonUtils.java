package com.jalsaza.universitystrategy.util;

import android.content.Context;

/**
 * Account helpers under the names the password screen uses.
 */
public class CommonUtils {

	/**
	 * This only forwards, and the password rule itself lives in AppUtils.validatePassword.
	 */
	public static boolean checkPassword(Context context, String password) {
		return AppUtils.validatePassword(context, password);
	}

	public static String getGkpToken(String uid) {
		return AppUtils.buildGkpToken(uid);
	}
}
