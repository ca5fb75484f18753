/*
 * Forwards a click on the title bar's second left button to the title's leftButton2ClickListener;
 * it does nothing while that listener is null.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class LeftButton2ClickHandler implements View.OnClickListener {
	
	final MyAppTitle title;

	LeftButton2ClickHandler(MyAppTitle title) {
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		if(title.leftButton2ClickListener != null){
			title.leftButton2ClickListener.onLeftButton2Click(v);
		}
	}
}
