/*
 * Dismisses the forecast popup when a finger lifts above the top of pop_layout, or at once if
 * looking it up throws; returning true consumes every touch on the content view.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

/**
 * 事件处理
 */
class ForecastTouchListener implements View.OnTouchListener {

	final ForecastSubjectPopup popup;

	ForecastTouchListener(ForecastSubjectPopup popup) {
		this.popup = popup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (popup.contentView != null) {
			int height = 0;
			try {
				height = popup.contentView.findViewById(R.id.pop_layout).getTop();
			} catch (Exception e) {
				e.printStackTrace();
				popup.dismiss();
			}
			int y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (y < height) {
					popup.dismiss();
				}
			}
		}
		return true;
	}
}
