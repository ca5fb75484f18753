/*
 * TextView for question text that may carry image spans; setMText hands the text straight to
 * setText.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示题目图文的TextView：正文可带公式、图片的ImageSpan
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置图文内容 */
	public void setMText(CharSequence text) {
		setText(text);
	}

	/** 行间距，单位dp */
	public void setLineSpacingDP(int dp) {
		// Converts dp to pixels by screen density, e.g. 4dp at density 2.0 adds 8px between lines;
		// the 1.0 multiplier keeps the normal line height.
		setLineSpacing(dp * getResources().getDisplayMetrics().density, 1.0f);
	}
}
