/*
 * First of two chained countdowns. Each tick updates the view's text and calls onCutTime(false).
 * On finish it ends the view's timing and calls onEndCutTime(false), then starts a SecondCutTimer
 * over secondCutTime with one-second ticks; it stores that timer on the view.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.CountDownTimer;

class FirstCutTimer extends CountDownTimer {
	final MyCutTimeView cutTimeView;

	public FirstCutTimer(MyCutTimeView cutTimeView, long millisInFuture,long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.cutTimeView = cutTimeView;
	}

	@Override
	public void onFinish() {
		cutTimeView.finishCutTime();
		if (cutTimeView.cutTimeListener != null)
			cutTimeView.cutTimeListener.onEndCutTime(false);
		cutTimeView.secondCutTimer = new SecondCutTimer(cutTimeView,cutTimeView.secondCutTime, 1000);
		cutTimeView.secondCutTimer.start();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		cutTimeView.setTextMillisUntilFinished(millisUntilFinished);
		if (cutTimeView.cutTimeListener != null)
			cutTimeView.cutTimeListener.onCutTime(false);
	}
}
