/*
 * Caches one row's id, name and check-mark views so SpecialSelectAdapter can rebind a recycled row
 * without lookups.
 */
package com.jalsaza.universitystrategy.widget;

import android.widget.ImageView;
import android.widget.TextView;

class SpecialSelectHolder {
    TextView idView;
    TextView nameView;
    ImageView flagView;

    final SpecialSelectAdapter adapter;

    SpecialSelectHolder(SpecialSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
