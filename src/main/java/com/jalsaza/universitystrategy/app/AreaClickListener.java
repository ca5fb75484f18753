/*
 * Applies a region choice from the action sheet. It shows the picked label in the row's value view
 * and stores an encoded region id in the static selection bean.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

import com.jalsaza.universitystrategy.widget.IndexClickListener;

class AreaClickListener implements IndexClickListener {
    private final TextView textView;
    final Volunteer2Pager pager;


    AreaClickListener(Volunteer2Pager pager, TextView textView) {
        this.pager = pager;
        this.textView = textView;
    }

    @Override
    public void onClick(int i) {
        textView.setText(pager.areas[i - 1]);
        // Item i counts from 1. Items 1 to 5 become ids 0 to 4, but items 6 to 8 keep their
        // number, so id 5 is never stored. For example, i=6 stores area_id 6, and MyAdapter
        // decodes it back to areas[5].
        if (i <= 5)
            Volunteer2Pager.bean.area_id = i - 1;
        else
            Volunteer2Pager.bean.area_id = i;
    }
}
