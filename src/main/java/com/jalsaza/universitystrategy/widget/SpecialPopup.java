/*
 * Bottom popup listing the entries of the special_info string array, in the same layout
 * SchoolTypePopup uses, with a SpecialSelectAdapter that receives this popup. Tapping a row passes
 * the raw array entry to an optional listener and closes the popup; a release above the panel also
 * closes it.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsaza.universitystrategy.R;

/**
 * 底部弹出的专项选择
 */
public class SpecialPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    Activity activity;
    String[] items;
    private ListView listView;
    private int maxHeight;
    /**
     * Empty until setSelectedSpecial stores a value.
     */
    String selectedName = "";
    private OnSpecialSelectListener listener;

    /**
     * Read by SpecialPopupTouchListener to find the panel.
     */
    View contentView;

    public SpecialPopup(Activity context, int maxHeight, int type) {
        super(context);
        activity = context;
        this.maxHeight = maxHeight;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_popup_select_area, null);
        listView = (ListView) contentView.findViewById(R.id.lvArea);
        items = context.getResources().getStringArray(R.array.special_info);
        listView.setAdapter(new SpecialSelectAdapter(this));
        listView.setOnItemClickListener(this);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is set only for a positive maxHeight; otherwise the PopupWindow default stays in
        // place.
        if (maxHeight > 0) {
            this.setHeight(maxHeight);
        }
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimBottom);
        contentView.setOnTouchListener(new SpecialPopupTouchListener(this));
    }
    public void setOnSpecialSelectListener(OnSpecialSelectListener l) {
        listener = l;
    }

    /**
     * Only stores the name; unlike SchoolTypePopup, it neither looks the name up nor scrolls the
     * list.
     */
    public void setSelectedSpecial(String name) {
        selectedName = name;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null)
            listener.OnPoPupSelectSpecialClick(items[position]);
        dismiss();
    }
}
