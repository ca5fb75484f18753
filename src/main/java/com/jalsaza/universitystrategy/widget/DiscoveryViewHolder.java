/*
 * Per-row holder kept in a view tag so DiscoveryAdapter can reuse its ViewDiscoveryItem.
 */
package com.jalsaza.universitystrategy.widget;

class DiscoveryViewHolder {

    final DiscoveryAdapter adapter;
    ViewDiscoveryItem itemView;

    DiscoveryViewHolder(DiscoveryAdapter adapter) {
        this.adapter = adapter;
    }
}
