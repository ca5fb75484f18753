/*
 * Holds one inflated child row's name and check views, kept as the row's tag for reuse.
 */
package com.jalsaza.universitystrategy.widget;

import android.widget.ImageView;
import android.widget.TextView;

class MajorChildViewHolder {
    final MajorChildAdapter adapter;
    TextView nameView;
    ImageView checkView;

    MajorChildViewHolder(MajorChildAdapter majorchildadapter) {
        adapter = majorchildadapter;
    }
}
