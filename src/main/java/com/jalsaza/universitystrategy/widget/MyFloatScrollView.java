/*
 * ScrollView that reports its scroll Y to an optional ScrollListener on each touch event and, on
 * release, hands tracking of the remaining fling to ScrollHandler, which shares lastScrollY and
 * the listener with this view.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 报告滚动位置的ScrollView：手指抬起后继续追踪惯性滚动，直到停下
 */
public class MyFloatScrollView extends ScrollView {

	ScrollListener onScrollListener;
	int lastScrollY;
	final Handler scrollHandler = new ScrollHandler(this);

	public MyFloatScrollView(Context context) {
		super(context);
	}

	public MyFloatScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(ScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Stored before the release message is queued, so the handler has a position to compare
		// against.
		lastScrollY = getScrollY();
		if (onScrollListener != null)
			onScrollListener.onScroll(lastScrollY);
		if (ev.getAction() == MotionEvent.ACTION_UP)
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
		return super.onTouchEvent(ev);
	}
}
