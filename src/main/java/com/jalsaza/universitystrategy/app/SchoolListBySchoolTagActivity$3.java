package com.jalsaza.universitystrategy.app;

import android.view.View;

import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;

/**
 * The title bar's left button behaves like the hardware back key, so it also cancels a running
 * load.
 */
class SchoolListBySchoolTagActivity$3 implements LeftButton2ClickListener {
	final SchoolListBySchoolTagActivity activity;

	SchoolListBySchoolTagActivity$3(SchoolListBySchoolTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftButton2Click(View view) {
		this.activity.onBackPressed();
	}
}
