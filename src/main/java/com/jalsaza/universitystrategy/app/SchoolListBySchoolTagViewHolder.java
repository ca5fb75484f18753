/*
 * Plain holder for one school row's logo and two text views, filled by the adapter on first
 * inflation; the adapter reference is stored but never read here.
 */
package com.jalsaza.universitystrategy.app;

import android.widget.TextView;

import com.jalsaza.universitystrategy.widget.RoundedImageView;

/**
 * Caches one row's views in the row's tag, so findViewById runs only when the row is first
 * inflated.
 */
class SchoolListBySchoolTagViewHolder {
	RoundedImageView riSlogo;
	TextView tvUni_name;
	TextView tvUni_intro;
	final SchoolListBySchoolTagAdapter adapter;

	SchoolListBySchoolTagViewHolder(SchoolListBySchoolTagAdapter adapter) {
		this.adapter = adapter;
	}
}
