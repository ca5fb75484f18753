/*
 * Supplies TitlePopup's items to its ListView, one row per LabeledDrawable showing its text and
 * drawable, read directly from the owner's list.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

class TitleAdapter extends BaseAdapter {
    final TitlePopup owner;

    TitleAdapter(TitlePopup titlePopup) {
        owner = titlePopup;
    }

    @Override
    public int getCount() {
        return owner.mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a fresh row on every call and never reuses convertView, so each bind creates a
        // new view.
        View v = LayoutInflater.from(owner.mContext).inflate(R.layout.popup_item, null);

        ImageView mImage = (ImageView) v.findViewById(R.id.iv_image);
        TextView mText = (TextView) v.findViewById(R.id.tv_text);

        LabeledDrawable item = owner.mItems.get(position);
        mText.setText(item.text);
        mImage.setImageDrawable(item.drawable);
        return v;
    }
}
