/*
 * Closes the task notice when a finger lifts above the top of pop_layout, returning true so every
 * touch on the content view is consumed.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

/**
 * 事件处理
 */
class TaskNoticeTouchListener implements View.OnTouchListener {

    final TaskNoticePopup popup;

    TaskNoticeTouchListener(TaskNoticePopup popup) {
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
                // With pop_layout's top at 400, a lift at y 120 dismisses the popup and a lift at
                // y 500 does not; other actions never dismiss through this check.
                if (y < height) {
                    popup.dismiss();
                }
            }
        }
        return true;
    }
}
