/*
 * Turns the list's pull gestures into SchoolListBySchoolTagActivity.loadData calls, passing true
 * for a pull from the top and false for a pull from the bottom.
 */
package com.jalsaza.universitystrategy.app;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Maps pull-down to a reload from the start and pull-up to loading the next page, ignoring pulls
 * while a request is running.
 */
class SchoolListBySchoolTagRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final SchoolListBySchoolTagActivity activity;

	SchoolListBySchoolTagRefreshListener(SchoolListBySchoolTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A pull made during a load is dropped rather than queued; the callback's onFinsh clears
		// isLoading.
		if (!this.activity.isLoading)
			this.activity.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (!this.activity.isLoading)
			this.activity.loadData(false);
	}
}
