/*
 * Toggles the back-to-top image based on the ScrollView's vertical offset each time a finger
 * moves, reading both views from the ProvinceLineSearch screen it was built with.
 */
package com.jalsaza.universitystrategy.app;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the back-to-top button once the scroll offset reaches 10 px and hides it below that,
 * checking only on move events.
 */
class ProvinceLineSearchTouchListener implements View.OnTouchListener {
    final ProvinceLineSearch search;

    ProvinceLineSearchTouchListener(ProvinceLineSearch that) {
        search = that;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener runs before the ScrollView handles this move, so getScrollY gives the
        // offset left by the previous move event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (search.svData.getScrollY() < 10) {
                    if (search.ivBackTop.getVisibility() != View.GONE)
                        search.ivBackTop.setVisibility(View.GONE);
                } else {
                    if (search.ivBackTop.getVisibility() != View.VISIBLE)
                        search.ivBackTop.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Returns false so the ScrollView still gets the touch and scrolls normally.
        return false;
    }
}
