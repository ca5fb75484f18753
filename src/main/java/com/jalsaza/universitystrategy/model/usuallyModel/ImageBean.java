/*
 * Pairs an Android Bitmap with an int number. It does not implement Serializable.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import android.graphics.Bitmap;

/**
 * 图片Bean
 */
public class ImageBean {
	public Bitmap bitmap;
	public int number;
}
