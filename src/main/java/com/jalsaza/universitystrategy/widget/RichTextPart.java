/*
 * Plain data holder, filled and read directly through package-access fields.
 */
package com.jalsaza.universitystrategy.widget;

import android.graphics.Bitmap;

/**
 * 已加载的题目图片：type为"tex"（公式）或"pic"（图片），index为所属选项
 */
class RichTextPart {
	String type;
	String url;
	int index;
	int width;
	int height;
	Bitmap bitmap;
}
