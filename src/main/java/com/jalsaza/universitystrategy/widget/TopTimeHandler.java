/*
 * Applies countdown messages to the ViewQuestionTopTime and passes each change on to its
 * changeListener, if one is set.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 1：更新剩余时间；2 倒计时结束、3 没有时段：显示已结束
 */
class TopTimeHandler extends Handler {
	final ViewQuestionTopTime view;

	TopTimeHandler(ViewQuestionTopTime view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			view.timeText.setText((String) msg.obj);
			if (view.changeListener != null)
				view.changeListener.onTopTimeChange((String) msg.obj);
			break;
		case 2:
		case 3:
			view.updateState(false);
			if (view.changeListener != null)
				view.changeListener.onTopTimeChange(null);
			break;
		}
	}
}
