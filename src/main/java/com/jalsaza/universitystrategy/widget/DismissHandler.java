/*
 * Runs on a Handler so the popup can be closed by message: what == 0 dismisses it, and any other
 * value is ignored.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
	final HandleQuestionPopup popup;
	
	DismissHandler(HandleQuestionPopup popup){
		this.popup=popup;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			popup.dismiss();
			break;
		}
	}
}
