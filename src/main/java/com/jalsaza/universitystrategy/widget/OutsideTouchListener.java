/*
 * Closes a HandleQuestionPopup when a touch is released above its pop_layout panel. The panel's
 * top within contentView is the boundary, so a release at y = 50 with the top at 120 dismisses the
 * popup. Every touch is consumed, including when contentView is null.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

class OutsideTouchListener implements View.OnTouchListener{
	final HandleQuestionPopup popup;
	
	OutsideTouchListener(HandleQuestionPopup popup){
		this.popup=popup;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (popup.contentView != null) {
			int topTouchHeight = 0;
			try {
				View mPopupView = popup.contentView.findViewById(R.id.pop_layout);
				topTouchHeight = mPopupView.getTop();
			} catch (Exception e) {
				e.printStackTrace();
				popup.dismiss();
			}
			int y = (int) event.getY();
			// a touch released above the popup content closes the popup
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (y < topTouchHeight) {
					popup.dismiss();
				}
			}
		}
	
		return true;
	}
}
