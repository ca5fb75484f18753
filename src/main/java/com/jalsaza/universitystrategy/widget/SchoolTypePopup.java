/*
 * Bottom popup that lists school types from a string-array resource whose entries read
 * "code,name". SchoolTypeAdapter reads the array and selectedName directly from this object.
 * Tapping a row hands the whole raw entry to the listener and closes the popup; a release above
 * the panel also closes it.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsaza.universitystrategy.R;

/**
 * 底部弹出的学校类型选择
 */
public class SchoolTypePopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Package-visible, like items and selectedName, so the adapter can inflate rows and test each
     * one for the check.
     */
    Activity activity;
    String[] items;
    private ListView listView;
    private int maxHeight;
    /**
     * Empty by default, so no row is checked until setSelectedSchoolType runs.
     */
    String selectedName = "";
    private SchoolTypeSelectListener listener;

    View contentView;

    public SchoolTypePopup(Activity context, int maxHeight, int type) {
        super(context);
        activity = context;
        this.maxHeight = maxHeight;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_popup_select_area, null);
        listView = (ListView) contentView.findViewById(R.id.lvArea);
        items = context.getResources().getStringArray(R.array.school_type_info);
        listView.setAdapter(new SchoolTypeAdapter(this));
        listView.setOnItemClickListener(this);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Without a positive maxHeight, the PopupWindow's default height stays in place.
        if (maxHeight > 0) {
            this.setHeight(maxHeight);
        }

        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimBottom);
        contentView.setOnTouchListener(new SchoolTypePopupTouchListener(this));
    }

    /**
     * Returns the first entry whose part before the comma equals name, skipping empty and
     * comma-less entries. No match, or no array, returns 0. Example: "2" in {"1,A","2,B"} gives 1.
     */
    private int indexOfName(String name) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i < items.length && !TextUtils.isEmpty(items[i])) {
                    if (items[i].contains(",")) {
                        if (name.equals(items[i].split(",")[0])) {
                            return i;
                        }
                    }
                }
            }
        }
        return 0;
    }

    public void setOnSchoolTypeSelectListener(SchoolTypeSelectListener l) {
        listener = l;
    }

    public void setSelectedSchoolType(String name) {
        selectedName = name;
        // indexOfName never returns less than 0, so an unknown name still scrolls to the top row.
        int index = indexOfName(name);
        if (index >= 0)
            listView.setSelection(index);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null)
            listener.OnPoPupSelectSchoolTypeClick(items[position]);
        dismiss();
    }
}
