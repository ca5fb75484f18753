/*
 * Holds the SchoolListBySchoolTagActivity it closes. When the left title button is pressed, it
 * calls that activity's onBackPressed instead of finish.
 */
package com.jalsaza.universitystrategy.app;

import android.view.View;

import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;

/**
 * The title bar's left button behaves like the hardware back key, so it also cancels a running
 * load.
 */
class SchoolListBySchoolTagBackClickListener implements LeftButton2ClickListener {
	final SchoolListBySchoolTagActivity activity;

	SchoolListBySchoolTagBackClickListener(SchoolListBySchoolTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftButton2Click(View view) {
		this.activity.onBackPressed();
	}
}
