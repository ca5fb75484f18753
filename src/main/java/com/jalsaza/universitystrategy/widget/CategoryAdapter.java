/*
 * Renders CategoryItem rows (name plus check mark) for ViewMajorSelectIndex. Row positions follow
 * the list it was given, and item ids are just those positions.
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

/**
 * 专业门类（左列）；持有ViewMajorSelectIndex的列表，刷新后即显示其变化
 */
class CategoryAdapter extends BaseAdapter {
	final ViewMajorSelectIndex view;
	private Context context;
	private List<CategoryItem> items;

	CategoryAdapter(ViewMajorSelectIndex view, Context context, List<CategoryItem> items) {
		this.view = view;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are rebound in full below, so a reused row never keeps another item's text
		// or mark.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_major_selected_item_left, null);
		}
		((TextView) convertView.findViewById(R.id.tv_left)).setText(items.get(position).name);
		ImageView checkView = (ImageView) convertView.findViewById(R.id.img_hasselect_left);
		// GONE rather than INVISIBLE, so an unchecked row does not keep the mark's space.
		checkView.setVisibility(items.get(position).checked ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
