/*
 * Renders MajorSelectPopup's child rows from a list that the popup owns and refills. A row shows
 * its check only when its item is flagged and its code equals the popup's selectedCode.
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

class MajorChildAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the same list object the popup clears and refills, so changes show after
     * notifyDataSetChanged.
     */
    private List<MajorChildItem> items;
    final MajorSelectPopup popup;

    public MajorChildAdapter(MajorSelectPopup majorselectpopup, Context context, List list) {
        popup = majorselectpopup;
        items = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the list item.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        MajorChildViewHolder child;
        // A new row is inflated once and its views are cached in a holder tag, which recycled rows
        // reuse.
        if(view == null)
        {
            child = new MajorChildViewHolder(this);
            view = View.inflate(context, R.layout.adapter_major_selected_item_right, null);
            child.nameView = (TextView)view.findViewById(R.id.tv_right);
            child.checkView = (ImageView)view.findViewById(R.id.img_hasselect);
            view.setTag(child);
        } else
        {
            child = (MajorChildViewHolder)view.getTag();
        }
        child.nameView.setText(items.get(i).name);
        // The short-circuit && means selectedCode is read only for rows whose flag is set.
        if(items.get(i).selected && popup.selectedCode.equals(items.get(i).code))
            child.checkView.setVisibility(View.VISIBLE);
        else
            child.checkView.setVisibility(View.GONE);
        return view;
    }
}
