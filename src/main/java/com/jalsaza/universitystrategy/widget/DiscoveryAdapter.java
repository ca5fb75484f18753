/*
 * Feeds ViewDiscovery's rows list to a list view. Each new row gets a ViewDiscoveryItem, and
 * recycled rows are reused through the DiscoveryViewHolder stored in the view tag.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class DiscoveryAdapter extends BaseAdapter {

    final ViewDiscovery discovery;

    DiscoveryAdapter(ViewDiscovery discovery) {
        this.discovery = discovery;
    }

    @Override
    public int getCount() {
        // A null rows list counts as empty, so the list shows no rows instead of throwing.
        return discovery.rows == null ? 0 : discovery.rows.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Item and id are just the position; getView reads rows directly.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        DiscoveryViewHolder viewHolder = null;
        // New views get a holder in their tag and recycled views read it back, so every view
        // passed in must carry a DiscoveryViewHolder tag.
        if (convertView == null) {
            viewHolder = new DiscoveryViewHolder(this);

            ViewDiscoveryItem itemView = new ViewDiscoveryItem(discovery.getContext());
            viewHolder.itemView = itemView;
            itemView.setTag(viewHolder);
            convertView = itemView;
        } else {
            viewHolder = (DiscoveryViewHolder) convertView.getTag();
        }
        // The position comes from getCount, so it is within rows as long as rows has not changed
        // since.
        DiscoveryItem itemData = discovery.rows.get(arg0);
        viewHolder.itemView.setData(itemData);
        return convertView;
    }

}
