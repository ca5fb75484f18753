/*
 * Shows a titled progress bar that uses a caller-supplied drawable and prints the percentage
 * beside it. The layout is inflated at construction, and setProgressInfo swaps the drawable, sets
 * the progress and fills both texts.
 */
package com.jalsaza.universitystrategy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

public class ViewPrograssBarPercent extends LinearLayout{
	
	/*-----View-----*/
	private View rootView;
	private TextView titleText;
	private TextView infoText;
	private ProgressBar progressBar;
	
	public ViewPrograssBarPercent(Context context) {
		super(context);
		initViews(context);
	}
	
	/*-----Init-----*/
	/**
	 * 初始化View
	 */
	@SuppressLint("InflateParams")
	private void initViews(Context context) {
		rootView = View.inflate(context, R.layout.view_prograssbar_percent, this);
		titleText = (TextView) rootView.findViewById(R.id.prograss_title);
		progressBar = (ProgressBar) rootView.findViewById(R.id.prograss_percent);
		infoText = (TextView) rootView.findViewById(R.id.prograss_info);
		
	}
	
	/**
	 * 设置百分比数字信息
	 * @param title
	 * @param drawable
	 * @param percentage
	 */
	public void setProgressInfo(String title, Drawable drawable, int percentage) {
		if(titleText == null || progressBar == null || infoText == null) {
			return;
		}
		
		// 设置Prograss背景
		Rect bounds = progressBar.getProgressDrawable().getBounds();
		// Bounds are captured from the old drawable before the swap and copied onto the new one,
		// so it draws in the same rectangle without waiting for another layout pass.
		progressBar.setProgressDrawable(drawable);
		progressBar.getProgressDrawable().setBounds(bounds);
		// The same number goes to the bar and to the text. The bar keeps it within its own range,
		// while the text always shows the raw value followed by "%".
		progressBar.setProgress(percentage);
		
		titleText.setText(title);
		infoText.setText(percentage+"%");
	}
}
