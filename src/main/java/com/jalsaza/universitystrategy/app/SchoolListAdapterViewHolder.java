/*
 * Holds the logo, name and intro views of one list row; SchoolListAdapter stores it in the row's
 * tag.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

import com.jalsaza.universitystrategy.widget.RoundedImageView;

class SchoolListAdapterViewHolder {
    final SchoolListAdapter adapter;
    RoundedImageView riSlogo;
    TextView tvUni_name, tvUni_intro;

    SchoolListAdapterViewHolder(SchoolListAdapter adapter) {
        this.adapter = adapter;
    }
}
