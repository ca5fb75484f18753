package com.jalsaza.universitystrategy;

/**
 * Constants of the push and account screens; the URLs are the ApiUrls ones under the names those
 * screens use.
 */
public class AppConstants {

	/** 推送通知的标题 */
	public static final String PUSH_NOTIFICATION_TITLE = ApiUrls.appName;

	/** 推送的资讯页面，参数为资讯id */
	public static String NEWS_URL_FORMAT = ApiUrls.majorNewsUrl;

	/** 重置密码 */
	public static String URL_RESET_PASSWORD = ApiUrls.userResetPasswordUrl;

	/** 标题栏右侧按钮的占位文字 */
	public static final String TITLE_RIGHT_TEXT = ApiUrls.indentSpaces;
}
