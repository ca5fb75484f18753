/*
 * Scroll view that stops intercepting a gesture once the gesture's total sideways movement
 * outweighs its vertical movement. The touch is then left to the nested child.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 该类解决ScroilView里嵌套ViewPager 左右滑动时 上下抖动问题
 * 
 */
public class mScollviewInViewPager extends ScrollView {

	public mScollviewInViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float lastX;
	private float lastY;
	/**
	 * Absolute distances summed since the last ACTION_DOWN, so every leg of a zigzag adds to the
	 * total.
	 */
	private float accumulatedDx;
	private float accumulatedDy;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 当手指触到屏幕，将积累清零

				accumulatedDx = accumulatedDy = 0.f;
				lastX = event.getX();
				lastY = event.getY();
			
			break;
		}
			case MotionEvent.ACTION_MOVE: {
				final float x = event.getX();
				final float y = event.getY();
					// 累积
					accumulatedDx += Math.abs(x - lastX);
					accumulatedDy += Math.abs(y - lastY);
					// 保持上次的位置
					lastX = x;
					lastY = y;
					// 如果横向走的距离大于纵向，则不允许顶层ScrollView滑动
					if (accumulatedDx > accumulatedDy) {
						// Example: moves of (10, 3) and then (8, 4) give totals of 18 against 7,
						// so false is returned here. Equal totals fall through to ScrollView's own
						// decision.
						return false;
					}
				break;
			}
		}

		return super.onInterceptTouchEvent(event);
	}
}
