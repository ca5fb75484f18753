/*
 * Throttles clicks with one timestamp shared by all callers: a call within 500 ms after the last
 * accepted click returns true, and any other call returns false and becomes the new reference
 * time.
 */
package com.jalsaza.universitystrategy.util;

/**
 * 按钮点击间隔控制器
 */
public class ClickThrottle {
	private static long lastClickTime = 0;
	
	/** 是否连续快速点击 */
	public static boolean isFastClick(){
		boolean result = true;
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastClickTime;
		// A zero or negative gap, such as two calls in the same millisecond or a clock moved back,
		// counts as a normal click. Example: last click at 1000, call at 1300 gives 300 and
		// returns true with 1000 kept; a call at 1600 returns false and stores 1600.
		if(0 < timeD && timeD < 500){
			result = true;
		}else {
			result = false;
			lastClickTime = currentTime;
		}
		return result;
	}
}
