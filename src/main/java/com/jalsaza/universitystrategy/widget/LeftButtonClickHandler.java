/*
 * Forwards a click on the title bar's left button to leftButtonClickListener, ignoring the click
 * while it is null.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class LeftButtonClickHandler implements View.OnClickListener {
	
	final MyAppTitle title;

	LeftButtonClickHandler(MyAppTitle title) {
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		if(title.leftButtonClickListener != null){
			title.leftButtonClickListener.onLeftButtonClick(v);
		}
	}
}
