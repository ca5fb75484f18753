/*
 * Tag object for a volunteer row. mVolunteerItem is the row's widget itself, set once when the row
 * is created and reused afterwards.
 */
package com.jalsaza.universitystrategy.app;

import com.jalsaza.universitystrategy.widget.VolunteerItem;

/**
 * Holds the row widget in the view tag so recycled rows skip recreation.
 */
class SearchVolunteerListViewHolder {
	final SearchVolunteerListAdapter adapter;

	VolunteerItem mVolunteerItem;

	SearchVolunteerListViewHolder(SearchVolunteerListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
