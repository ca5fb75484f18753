/*
 * Closes a SchoolTypePopup when a finger lifts above the top of its pop_layout panel.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

/**
 * Dismisses the popup when a touch is released above its content layout.
 */
class SchoolTypePopupTouchListener implements android.view.View.OnTouchListener {
    final SchoolTypePopup popup;

    SchoolTypePopupTouchListener(SchoolTypePopup schooltypepopup) {
        popup = schooltypepopup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if(popup.contentView == null)
            return true;
        // Holds the panel top; it stays 0 if the lookup below throws.
        int i = 0;
        try {
            i = popup.contentView.findViewById(R.id.pop_layout).getTop();
        }catch (Exception e){
            e.printStackTrace();
            // A failed lookup closes the popup at once.
            popup.dismiss();
        }
        int j = (int)motionevent.getY();
        // Only ACTION_UP counts, so downs and moves above the panel do nothing.
        if(motionevent.getAction() == MotionEvent.ACTION_UP && j < i)
            popup.dismiss();
        return true;
    }
}
