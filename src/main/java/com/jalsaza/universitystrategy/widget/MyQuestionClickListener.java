/*
 * Click listener tied to a ViewForecastMyQuestionList, whose onClick performs no action.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class MyQuestionClickListener implements
		android.view.View.OnClickListener {

	final ViewForecastMyQuestionList list;
	MyQuestionClickListener(ViewForecastMyQuestionList list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
	}

}
