/*
 * The four view fields are set once, when NewsIndexListAdapter inflates a row, and read back from
 * the tag on every later bind.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's child views on the row through setTag, so recycled rows skip findViewById.
 */
class NewsIndexListViewHolder {
    final NewsIndexListAdapter adapter;
    ImageView ivNews_img;
    TextView tvNews_name;
    TextView tvNews_intro;
    TextView tvNews_time;

    NewsIndexListViewHolder(NewsIndexListAdapter that) {
        adapter = that;
    }
}
