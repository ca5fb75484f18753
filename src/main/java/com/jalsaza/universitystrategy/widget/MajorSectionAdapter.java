/*
 * Renders MajorSelectPopup's group rows from a list that the popup owns and refills. A row's check
 * icon follows only its item's selected flag, which the popup keeps on at most one row.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import java.util.List;

class MajorSectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * The popup shares this list and clears and refills it; the view updates after
     * notifyDataSetChanged.
     */
    private List<MajorSectionItem> items;
    final MajorSelectPopup popup;

    public MajorSectionAdapter(MajorSelectPopup majorselectpopup, Context context, List list) {
        popup = majorselectpopup;
        items = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed, not the list item.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MajorSectionViewHolder viewHolder;
        // Views are inflated and cached only for a new row; a recycled convertView already carries
        // its holder as its tag.
        if(convertView == null)
        {
            viewHolder = new MajorSectionViewHolder(this);
            convertView = View.inflate(context, R.layout.adapter_major_selected_item_left, null);
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_left);
            viewHolder.checkView = (ImageView)convertView.findViewById(R.id.img_hasselect_left);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (MajorSectionViewHolder)convertView.getTag();
        }
        viewHolder.nameView.setText(items.get(position).name);
        // Both branches set visibility because a recycled row keeps its last state.
        if(items.get(position).selected)
            viewHolder.checkView.setVisibility(View.VISIBLE);
        else
            viewHolder.checkView.setVisibility(View.GONE);
        return convertView;
    }
}
