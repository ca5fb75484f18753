/*
 * Handles messages for the countdown view. A message with what 1 ends the view's timing and then
 * reports the end to its listener with true.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;

class CutTimeHandler extends Handler {
	final MyCutTimeView cutTimeView;

	CutTimeHandler(MyCutTimeView cutTimeView) {
		this.cutTimeView = cutTimeView;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			cutTimeView.finishCutTime();
			if (cutTimeView.cutTimeListener != null)
				cutTimeView.cutTimeListener.onEndCutTime(true);
			break;

		default:
			break;
		}

	}
}
