/*
 * Holds one inflated group row's name and check views, kept as the row's tag for reuse.
 */
package com.jalsaza.universitystrategy.widget;

import android.widget.ImageView;
import android.widget.TextView;

class MajorSectionViewHolder {
    final MajorSectionAdapter adapter;
    TextView nameView;
    ImageView checkView;

    MajorSectionViewHolder(MajorSectionAdapter sectionadapter) {
        adapter = sectionadapter;
    }
}
