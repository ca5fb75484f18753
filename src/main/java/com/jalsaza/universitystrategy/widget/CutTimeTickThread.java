package com.jalsaza.universitystrategy.widget;

import android.os.Message;

/**
 * Sleeps one second on a background thread, then sends the view's handler a message with what=1.
 */
class CutTimeTickThread extends Thread {
	final MyCutTimeView cutTimeView;

	CutTimeTickThread(MyCutTimeView cutTimeView) {
		this.cutTimeView = cutTimeView;
	}
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			Message msg = Message.obtain();
			msg.what = 1;
			cutTimeView.cutTimeHandler.sendMessage(msg);
		} catch (InterruptedException e) {
			// An interrupt only prints the stack trace.
			e.printStackTrace();
		}
	}
}
