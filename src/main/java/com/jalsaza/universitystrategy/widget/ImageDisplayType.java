package com.jalsaza.universitystrategy.widget;

/**
 * How a network image is shaped when shown.
 */
public enum ImageDisplayType {
	/**圆形图片*/
	CIRCLE,
	/**圆角图片*/
	ROUND,
	/**默认的矩形图片*/
	DEFAULT;
}
