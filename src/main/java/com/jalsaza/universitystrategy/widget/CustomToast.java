/*
 * Static helpers that forward a message string or string resource, with its duration, unchanged to
 * ToastUtil.show.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;

/**
 * 提示信息，同 ToastUtil
 */
public class CustomToast {

	public static void showToast(Context context, String msg, int duration) {
		ToastUtil.show(context, msg, duration);
	}

	public static void showToast(Context context, int resId, int duration) {
		ToastUtil.show(context, resId, duration);
	}
}
