/*
 * Caches one school-type row's check, code and name views, stored as the row's tag for reuse.
 */
package com.jalsaza.universitystrategy.widget;

import android.widget.ImageView;
import android.widget.TextView;

class SchoolTypeViewHolder {
    final SchoolTypeAdapter adapter;
    ImageView checkView;
    TextView codeView;
    TextView nameView;

    SchoolTypeViewHolder(SchoolTypeAdapter schooltypeadapter) {
        adapter = schooltypeadapter;
    }
}
