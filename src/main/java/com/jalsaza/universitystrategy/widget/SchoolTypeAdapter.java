/*
 * Draws SchoolTypePopup's rows straight from the popup's string array. It splits each "code,name"
 * entry into two text views and shows a check on the row whose code part equals the popup's
 * selectedName.
 */
package com.jalsaza.universitystrategy.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

class SchoolTypeAdapter extends BaseAdapter {
    final SchoolTypePopup popup;

    SchoolTypeAdapter(SchoolTypePopup schooltypepopup) {
        popup = schooltypepopup;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list.
        return popup.items != null ? popup.items.length : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the entry.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        SchoolTypeViewHolder child;
        // Views are inflated and cached once per new row; recycled rows reuse the holder from the
        // tag.
        if(view == null)
        {
            view = View.inflate(popup.activity, R.layout.adapter_select_batch_item, null);
            child = new SchoolTypeViewHolder(this);
            child.nameView = (TextView)view.findViewById(R.id.tvName);
            child.codeView = (TextView)view.findViewById(R.id.tvID);
            child.checkView = (ImageView)view.findViewById(R.id.ivSelectFlag);
            view.setTag(child);
        } else
        {
            child = (SchoolTypeViewHolder)view.getTag();
        }
        // each entry is "code,name"
        child.codeView.setText(popup.items[i].split(",")[0]);
        // An entry without a comma has no index 1 after the split and throws here.
        child.nameView.setText(popup.items[i].split(",")[1]);
        // A null or empty selectedName hides every check.
        if(TextUtils.isEmpty(popup.selectedName))
        {
            child.checkView.setVisibility(View.GONE);
            return view;
        }
        // Example: with selectedName "3", entry "3,A" shows the check and "4,B" hides it.
        if(popup.items[i].split(",")[0].equals(popup.selectedName))
            child.checkView.setVisibility(View.VISIBLE);
        else
            child.checkView.setVisibility(View.GONE);
        return view;
    }
}
