package com.ixrofen.apppickimagev3.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, read once from the first screen that asks.
 */
public class ScreenUtils {
	public static int screenWidth;
	public static int screenHeight;
	public static float density;

	/**
	 * Fields read 0 until the first call. Each call overwrites all three.
	 */
	public static void initScreen(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}
}
