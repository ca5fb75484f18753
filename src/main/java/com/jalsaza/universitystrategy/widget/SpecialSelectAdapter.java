/*
 * Binds SpecialPopup's string items to list rows, each showing an id, a name and a check mark for
 * the selected entry. A row is inflated only when convertView is null, and its SpecialSelectHolder
 * is kept in the view tag. The items and the selection are read from the popup on each getView.
 */
package com.jalsaza.universitystrategy.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

class SpecialSelectAdapter extends BaseAdapter {


    final SpecialPopup popup;

    SpecialSelectAdapter(SpecialPopup popup) {
        this.popup = popup;
    }

    /*
         * (非 Javadoc)         * @see android.widget.Adapter#getCount()
         */
    @Override
    public int getCount() {
        // A null item array gives an empty list instead of an exception.
        return popup.items == null ? 0 : popup.items.length;
    }

    /*
         * (非 Javadoc)         * @see android.widget.Adapter#getItem(int)
         */
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the item string.
        return position;
    }

    /*
         * (非 Javadoc)         * @see android.widget.Adapter#getItemId(int)
         */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*
         * (非 Javadoc)         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        SpecialSelectHolder specialSelectHolder = null;
        if (convertView == null) {
            convertView = View.inflate(popup.activity,
                    R.layout.adapter_select_special_item, null);
            specialSelectHolder = new SpecialSelectHolder(this);
            specialSelectHolder.nameView = (TextView) convertView
                    .findViewById(R.id.tvName);
            specialSelectHolder.idView = (TextView) convertView
                    .findViewById(R.id.tvID);
            specialSelectHolder.flagView = (ImageView) convertView
                    .findViewById(R.id.ivSelectFlag);
            // A recycled row gets this holder back through getTag, which skips the findViewById
            // calls.
            convertView.setTag(specialSelectHolder);
        } else {
            specialSelectHolder = (SpecialSelectHolder) convertView.getTag();
        }
        // Each item must contain a comma: "12,Physics" shows 12 as the id and Physics as the name,
        // and an item without a comma makes the [1] lookup throw.
        specialSelectHolder.idView.setText(popup.items[position].split(",")[0]);
        specialSelectHolder.nameView.setText(popup.items[position].split(",")[1]);
        // The check mark compares selectedName with the id part, not the name, so for "12,Physics"
        // it shows only when selectedName is "12"; an empty or null selection hides it on every
        // row.
        if (TextUtils.isEmpty(popup.selectedName)) {
            specialSelectHolder.flagView.setVisibility(View.GONE);
        } else {
            if (popup.items[position].split(",")[0].equals(popup.selectedName)) {
                specialSelectHolder.flagView.setVisibility(View.VISIBLE);
            } else {
                specialSelectHolder.flagView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


}
