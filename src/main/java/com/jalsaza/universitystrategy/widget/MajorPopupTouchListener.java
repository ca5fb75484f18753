package com.jalsaza.universitystrategy.widget;

import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.universitystrategy.R;

/**
 * Dismisses the popup when a touch is released above its content layout.
 */
class MajorPopupTouchListener implements android.view.View.OnTouchListener {
    final MajorSelectPopup popup;

    MajorPopupTouchListener(MajorSelectPopup majorselectpopup) {
        popup = majorselectpopup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Always consumes the event so the content view never gets it.
        if(popup.contentView == null)
            return true;
        int panelTop = 0;
        try {
            panelTop = popup.contentView.findViewById(R.id.pop_layout).getTop();
        }catch (Exception e){
            e.printStackTrace();
            // With no pop_layout there is no edge to compare against, so the popup closes at once.
            popup.dismiss();
        }

        int y = (int)motionevent.getY();
        // A release above the panel's top closes it.
        if(motionevent.getAction() == MotionEvent.ACTION_UP && y < panelTop)
            popup.dismiss();
        return true;
    }
}
