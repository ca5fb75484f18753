package com.jalsaza.universitystrategy.app;

import com.jalsaza.universitystrategy.widget.VolunteerItem;

/**
 * Holds the row widget in the view tag so recycled rows skip recreation.
 */
class SearchVolunteerList$mAdapter$viewHolder {
	final SearchVolunteerList$mAdapter adapter;

	VolunteerItem mVolunteerItem;

	SearchVolunteerList$mAdapter$viewHolder(SearchVolunteerList$mAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
