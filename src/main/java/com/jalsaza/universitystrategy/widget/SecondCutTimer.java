/*
 * Second countdown, which FirstCutTimer starts. Ticks update the view's text and call
 * onCutTime(true). On finish it ends the view's timing, calls onEndCutTime(true) and cancels the
 * view's stored second timer, but only when a listener is set.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.CountDownTimer;

class SecondCutTimer extends CountDownTimer {
	final MyCutTimeView cutTimeView;

	public SecondCutTimer(MyCutTimeView cutTimeView, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.cutTimeView = cutTimeView;
	}

	@Override
	public void onFinish() {
		cutTimeView.finishCutTime();
		if (cutTimeView.cutTimeListener != null){
			cutTimeView.cutTimeListener.onEndCutTime(true);
			if(cutTimeView.secondCutTimer != null)
				cutTimeView.secondCutTimer.cancel();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		cutTimeView.setTextMillisUntilFinished(millisUntilFinished);
		if (cutTimeView.cutTimeListener != null)
			cutTimeView.cutTimeListener.onCutTime(true);
	}
}
