/*
 * Forwards a click on the title bar's second right button to rightButton2ClickListener, ignoring
 * it while that listener is null.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class RightButton2ClickHandler implements View.OnClickListener {
	
	final MyAppTitle title;

	RightButton2ClickHandler(MyAppTitle title) {
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		if(title.rightButton2ClickListener != null){
			title.rightButton2ClickListener.onRightButton2Click(v);
		}
	}
}
