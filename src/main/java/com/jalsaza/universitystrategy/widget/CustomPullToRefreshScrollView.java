/*
 * Pull-to-refresh scroll container whose inner scrolling view is a CustomScrollView instead of a
 * plain ScrollView; the library base class calls createRefreshableView to build that inner view,
 * passing on the layout attributes.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 下拉刷新的ScrollView，可刷新的控件为CustomScrollView
 */
public class CustomPullToRefreshScrollView extends PullToRefreshScrollView {

	public CustomPullToRefreshScrollView(Context context) {
		super(context);
	}

	public CustomPullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new CustomScrollView(context, attrs);
	}
}
