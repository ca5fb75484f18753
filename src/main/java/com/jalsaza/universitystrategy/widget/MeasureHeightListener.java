/*
 * Pre-draw hook that copies the item's measured height into volunteerItem.position, but only on
 * the first pass after measured has been set to false. It always returns true, so drawing is never
 * held back.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.ViewTreeObserver;

class MeasureHeightListener implements ViewTreeObserver.OnPreDrawListener {
    final VolunteerItem volunteerItem;
    boolean measured;

    MeasureHeightListener(VolunteerItem volunteerItem) {
        this.volunteerItem = volunteerItem;
        // Because the flag starts as true, nothing is recorded until other code clears it.
        measured = true;
    }

    @Override
    public boolean onPreDraw() {
        if (!measured) {
            volunteerItem.position = volunteerItem.getMeasuredHeight();
            measured = true;
        }
        return true;
    }
}
