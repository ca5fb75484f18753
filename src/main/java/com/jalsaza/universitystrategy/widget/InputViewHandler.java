/*
 * Lets code post messages to toggle InputView's emotion panels: what == 1 shows them, what == 0
 * hides them, and other values are ignored.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;

class InputViewHandler extends Handler {
	final InputView inputView;
	
	InputViewHandler(InputView inputView){
		this.inputView=inputView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			inputView.showEmotionPanels();
			break;
		case 0:
			inputView.hideEmotionPanels();
			break;

		default:
			break;
		}
	}
}
