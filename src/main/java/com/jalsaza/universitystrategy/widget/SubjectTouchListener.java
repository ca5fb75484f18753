/*
 * Dismisses the subject popup when a touch ends above the top edge of pop_layout, and returns true
 * so the content view consumes every touch.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

/**
 * 事件处理
 */
class SubjectTouchListener implements View.OnTouchListener {

    final SubjectSelectPopup popup;

    SubjectTouchListener(SubjectSelectPopup popup) {
        this.popup = popup;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (popup.contentView != null) {
            int height = 0;
            try {
                // If the lookup fails, for instance because getTop is called on a null result, the
                // popup closes at once and height stays 0.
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
