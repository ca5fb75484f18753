/*
 * Maps pull gestures on the my-question list to loadQuestions, with pull-down passing true and
 * pull-up passing false.
 */
package com.jalsaza.universitystrategy.widget;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyQuestionRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final ViewForecastMyQuestionList list;
	MyQuestionRefreshListener(ViewForecastMyQuestionList list) {
		this.list = list;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		list.loadQuestions(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		list.loadQuestions(false);
	}

}
