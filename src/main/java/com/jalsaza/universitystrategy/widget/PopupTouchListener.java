/*
 * Touch handler for the popup content that dismisses the popup when a finger lifts above the top
 * of pop_layout.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

class PopupTouchListener implements View.OnTouchListener {
	final PostOptionPopup popup;

	PopupTouchListener(PostOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (popup.contentView != null) {
			int top = 0;
			try {
				top = popup.contentView.findViewById(R.id.pop_layout).getTop();
			} catch (Exception e) {
				e.printStackTrace();
				popup.dismiss();
			}
			int y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (y < top) {
					popup.dismiss();
				}
			}
		}
		// Returning true consumes every touch, handled or not.
		return true;
	}
}
