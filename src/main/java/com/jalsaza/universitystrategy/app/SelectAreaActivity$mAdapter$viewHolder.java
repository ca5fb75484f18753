package com.jalsaza.universitystrategy.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's views in the tag so recycled rows avoid repeated findViewById lookups.
 */
class SelectAreaActivity$mAdapter$viewHolder {
	final SelectAreaActivity$mAdapter adapter;

	ImageView ivSelectFlag;
	TextView tvID;
	TextView tvName;

	SelectAreaActivity$mAdapter$viewHolder(SelectAreaActivity$mAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
