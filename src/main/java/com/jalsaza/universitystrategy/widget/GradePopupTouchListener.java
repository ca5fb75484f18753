/*
 * Closes a SelectGradePopup when a finger lifts above the top edge of its panel.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

/**
 * Dismisses the popup when a touch is released above its content layout.
 */
class GradePopupTouchListener implements android.view.View.OnTouchListener {
    final SelectGradePopup popup;

    GradePopupTouchListener(SelectGradePopup selectgradepopup) {
        popup = selectgradepopup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Without a content view nothing is measured, but the touch is still consumed.
        if(popup.contentView == null)
            return true;
        int panelTop = 0;
        try {
            // If this lookup throws, the popup is closed and panelTop stays 0.
            panelTop = popup.contentView.findViewById(R.id.pop_layout).getTop();
        }catch (Exception e){
            e.printStackTrace();
            popup.dismiss();
        }
        int y = (int)motionevent.getY();
        if(motionevent.getAction() == MotionEvent.ACTION_UP && y < panelTop)
            popup.dismiss();
        // Every touch on the content view is consumed, whichever branch runs.
        return true;
    }
}
