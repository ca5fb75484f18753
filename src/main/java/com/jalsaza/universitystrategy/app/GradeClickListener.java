/*
 * Applies an employment-competitiveness choice from the action sheet. The tapped item, numbered
 * from 1, is shown in the row's value view and stored as a 0-based index into gradus in the static
 * bean.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

import com.jalsaza.universitystrategy.widget.IndexClickListener;

class GradeClickListener implements IndexClickListener {

    final Volunteer2Pager pager;
    private final TextView textView;

    GradeClickListener(Volunteer2Pager pager,TextView textView){
        this.pager = pager;
        this.textView = textView;
    }

    @Override
    public void onClick(int i) {
        textView.setText(pager.gradus[i-1]);
        // The stored index is the one MyAdapter reads back when this row is drawn again.
        Volunteer2Pager.bean.gradu_id = i-1;
    }
}
