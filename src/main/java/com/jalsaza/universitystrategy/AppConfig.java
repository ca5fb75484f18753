package com.jalsaza.universitystrategy;

/**
 * App-wide settings read under this name; the image host is the one in ApiUrls.
 */
public class AppConfig {

	/**
	 * Copied from ApiUrls when this class loads. Later changes there are not seen.
	 */
	public static String imageOssBaseUrl = ApiUrls.imageOssBaseUrl;
}
