/*
 * Forwards the left title button of SchoolRealActivity to that activity's onBackPressed rather
 * than finishing the activity directly.
 */
package com.jalsaza.universitystrategy.app;

import android.view.View;

import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;

/**
 * The left title button goes through onBackPressed, so it dismisses the status tip before the
 * screen closes.
 */
class SchoolRealBackClickListener implements LeftButton2ClickListener {
	final SchoolRealActivity activity;

	SchoolRealBackClickListener(SchoolRealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftButton2Click(View view) {
		this.activity.onBackPressed();
	}
}
