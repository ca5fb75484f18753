/*
 * TextView that starts collapsed to three lines and is toggled by tap through
 * ExpandToggleListener; each setMaxLines call reports 0 to an optional listener when the limit
 * equals the collapsed value, and 1 for any other limit.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 点击展开/收起的文本
 */
public class MyExpandableTextView extends TextView {
	static final int COLLAPSED_MAX_LINES = 3;
	static final int EXPANDED_MAX_LINES = Integer.MAX_VALUE;

	int currentMaxLines = COLLAPSED_MAX_LINES;
	private ExpandStateListener stateListener;

	public MyExpandableTextView(Context context) {
		this(context, null);
	}

	public MyExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The base method is called so the starting limit is applied without going through the
		// override's report.
		super.setMaxLines(currentMaxLines);
		setOnClickListener(new ExpandToggleListener(this));
	}

	public void setOnETextViewStateListener(ExpandStateListener listener) {
		stateListener = listener;
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		// 0 收起, 1 展开
		if (stateListener != null) {
			stateListener.onETextViewState(maxlines == COLLAPSED_MAX_LINES ? 0 : 1);
		}
	}
}
