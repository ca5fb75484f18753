/*
 * Tag object for an area row that holds its name, id and selection-flag views, filled once at
 * inflation by SelectAreaAdapter.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's views in the tag so recycled rows avoid repeated findViewById lookups.
 */
class SelectAreaViewHolder {
	final SelectAreaAdapter adapter;

	ImageView ivSelectFlag;
	TextView tvID;
	TextView tvName;

	SelectAreaViewHolder(SelectAreaAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
