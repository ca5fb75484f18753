/*
 * Variant of the picture tile that inflates view_pic_preview_delete2 and reports to an
 * InputTTClickListener. Taps on the picture send action 1 and taps on the delete icon send 0,
 * along with the stored position and path. setPicture stores both values every time and, only when
 * setImage is true, decodes the file sampled against 500, rotates it by its EXIF angle and
 * displays it.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;

/**
 * 图片预览的时候删除图片
 */
public class ViewPreViewPictureAndDelete2 extends LinearLayout implements
																View.OnClickListener {

	/** 图片 */
	private ImageView pictureView;
	/** 位置 */
	private int position;

	/**
	 * Package-visible; null means clicks produce no callback.
	 */
	InputTTClickListener listener;
	private String picturePath;

	/**
	 * 构造方法
	 *
	 * @param context
	 */
	public ViewPreViewPictureAndDelete2(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 初始化 View
	 */
	private void findViews() {
		pictureView = (ImageView) findViewById(R.id.ivPicture);
	}

	/**
	 * 初始化 View
	 *
	 * @param context
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_pic_preview_delete2,
				this);
		findViews();
		bindListeners();
	}

	/**
	 * 绑定事件
	 */
	private void bindListeners() {
		// 图片点击删除
		findViewById(R.id.ivPictureDelete).setOnClickListener(this);
		pictureView.setOnClickListener(this);
	}

	/**
	 * 设置图片
	 */
	public void setPicture(String mImagePath, int pos, boolean setImage) {
		// Storing these before the setImage check lets a caller update a tile's index and path
		// without decoding again.
		this.position = pos;
		picturePath = mImagePath;
		if (setImage) {
			int angle = AppUtils.getExifRotation(mImagePath);
			System.out.println("图片旋转角度： " + angle);
			// Downsampling happens before rotation, so the rotation only has to handle the reduced
			// bitmap.
			Bitmap bitmap = AppUtils.rotateBitmap(angle, AppUtils.decodeSampledBitmap(mImagePath, 500.0F));
			pictureView.setImageBitmap(bitmap);
		}
	}

	/* click or delete picture */
	@Override
	public void onClick(View v) {
		// The view id decides whether code 1 (picture) or 0 (delete) is sent.
		switch (v.getId()) {
			case R.id.ivPicture:
				if (listener != null) {
					listener.onPictureAction(1, position, picturePath);
				}
				break;
			case R.id.ivPictureDelete:
				if (listener != null) {
					listener.onPictureAction(0, position, picturePath);
				}
				break;
		}
	}

	public void setOnViewPreViewPictureAndDeleteListener(InputTTClickListener listener) {
		this.listener = listener;
	}

}
