/*
 * Plain holder of one image to fetch; ImageLoadThread copies its fields into each loaded part.
 */
package com.jalsaza.universitystrategy.widget;

/**
 * 待下载的题目图片；index为所属选项（0-3），题干等为0
 */
class ImageItem {
	final ViewForecastQuestion view;
	String url;
	String type;
	int index;

	ImageItem(ViewForecastQuestion view) {
		this.view = view;
	}
}
