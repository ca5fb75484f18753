package com.jalsaza.universitystrategy.util;

/**
 * Debug log, same as LogUtils.
 */
public class Logger {

	/**
	 * Forwards msg unchanged to LogUtils.log.
	 */
	public static void log(String msg) {
		LogUtils.log(msg);
	}
}
