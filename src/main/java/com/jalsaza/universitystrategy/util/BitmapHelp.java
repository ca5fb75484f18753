package com.jalsaza.universitystrategy.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * One BitmapUtils for the avatars of the reply list.
 */
public class BitmapHelp {
	private static BitmapUtils circleBitmapUtils;

	public static BitmapUtils getCircleBitmapUtils(Context context) {
		if (circleBitmapUtils == null) {
			// The application context is kept so the shared instance never holds on to the first
			// caller's Activity.
			circleBitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return circleBitmapUtils;
	}
}
