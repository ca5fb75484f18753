/*
 * Caches a result row's name TextView so recycled rows skip findViewById in getView.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

class SearchListAdapterViewHolder {
    final SearchListAdapter adapter;

    SearchListAdapterViewHolder(SearchListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView major_search_name;
}
