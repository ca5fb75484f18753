package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

import com.jalsaza.universitystrategy.widget.RoundedImageView;

/**
 * Caches one row's views in the row's tag, so findViewById runs only when the row is first
 * inflated.
 */
class SchoolListBySchoolTagActivity$mAdapter$viewHolder {
	RoundedImageView riSlogo;
	TextView tvUni_name;
	TextView tvUni_intro;
	final SchoolListBySchoolTagActivity$mAdapter adapter;

	SchoolListBySchoolTagActivity$mAdapter$viewHolder(SchoolListBySchoolTagActivity$mAdapter adapter) {
		this.adapter = adapter;
	}
}
