// Stand-in for the missing in-house swipe list (com.swipeList.ui.library.view.SwipeListView): a ListView
// where a left swipe on a row shows that row's delete action (its second child) and a right swipe hides it.
package com.swipeList.ui.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

public class SwipeListView extends ListView {
	private final int touchSlop;
	private float downX, downY;
	private int downPosition;
	private View shown;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > 2 * touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
					&& downPosition != INVALID_POSITION) {
				View row = getChildAt(downPosition - getFirstVisiblePosition());
				if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
					if (shown != null) {
						shown.setVisibility(View.GONE);
					}
					shown = ((ViewGroup) row).getChildAt(1);
					shown.setVisibility(dx < 0 ? View.VISIBLE : View.GONE);
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
