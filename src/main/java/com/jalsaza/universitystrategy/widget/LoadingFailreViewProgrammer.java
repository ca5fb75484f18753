/*
 * White centered retry panel built in code whose whole area is clickable; each tap reports
 * STATE_RELOAD to the LoadingFailureListener when one is set.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载失败提示，点击后通知页面重新加载（state 1）
 */
public class LoadingFailreViewProgrammer extends LinearLayout implements View.OnClickListener {

	/** 点击重新加载 */
	public static final int STATE_RELOAD = 1;

	private LoadingFailureListener listener;

	public LoadingFailreViewProgrammer(Context context) {
		super(context);
		init(context);
	}

	public LoadingFailreViewProgrammer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		TextView text = new TextView(context);
		text.setText("加载失败，点击重试");
		text.setTextColor(Color.GRAY);
		// The size is in sp, the unit TextView.setTextSize uses by default.
		text.setTextSize(16);
		addView(text);
		// The listener sits on the layout itself, so a tap on the text or on the empty space
		// around it both count.
		setOnClickListener(this);
	}

	public void setOnLoadingFailreClickListener(LoadingFailureListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onLoadingFailreClick(STATE_RELOAD);
		}
	}
}
