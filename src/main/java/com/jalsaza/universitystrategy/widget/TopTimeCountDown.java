/*
 * Countdown that reports to its ViewQuestionTopTime's handler instead of touching the views
 * itself.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.CountDownTimer;

/**
 * 限时答疑倒计时：每秒把 mm:ss 发给handler（what 1），结束时发 what 2
 */
class TopTimeCountDown extends CountDownTimer {
	final ViewQuestionTopTime view;

	TopTimeCountDown(ViewQuestionTopTime view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the partial second: 125900 ms gives 125 s, sent as "02:05".
		long seconds = millisUntilFinished / 1000;
		view.handler.obtainMessage(1, String.format("%02d:%02d", seconds / 60, seconds % 60)).sendToTarget();
	}

	@Override
	public void onFinish() {
		view.handler.sendEmptyMessage(2);
	}
}
