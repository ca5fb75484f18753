/*
 * Forwards a click on the title bar's right button to rightButtonClickListener's
 * OnRightButtonClick, ignoring it while that listener is null.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class RightButtonClickHandler implements View.OnClickListener {
	
	final MyAppTitle title;

	RightButtonClickHandler(MyAppTitle title) {
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		if(title.rightButtonClickListener != null){
			title.rightButtonClickListener.OnRightButtonClick(v);
		}
	}
}
