/*
 * Applies a further-study choice from the action sheet. The tapped item, numbered from 1, is shown
 * in the row's value view and stored as a 0-based index into deeps in the static selection bean.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

import com.jalsaza.universitystrategy.widget.IndexClickListener;

class DeepClickListener  implements IndexClickListener{

    final Volunteer2Pager pager;
    private final TextView textView;

    DeepClickListener(Volunteer2Pager pager,TextView textView){
        this.pager = pager;
        this.textView = textView;
    }

    @Override
    public void onClick(int i) {
        textView.setText(pager.deeps[i-1]);
        // The stored index is the one MyAdapter reads back when this row is drawn again.
        Volunteer2Pager.bean.deep_id = i-1;
    }
}
