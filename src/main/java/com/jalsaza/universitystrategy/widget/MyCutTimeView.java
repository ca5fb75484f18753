/*
 * A TextView that counts down in two phases: first to the start of the grab period, then through
 * the period itself, showing the time left as hours, minutes and seconds. `a` parses both
 * millisecond strings and cancels any running timers. It then starts either the first timer or the
 * second, or shows zero when there is nothing to count. It tells the listener whether counting
 * started inside the period. Detaching the view cancels both timers.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsaza.universitystrategy.model.MyInterface.OnCutTimeListener;

/**
 * 抢题倒计时：先倒数到抢题时段开始，再倒数抢题时段的长度，显示为 时:分:秒
 */
public class MyCutTimeView extends TextView {

	OnCutTimeListener cutTimeListener;
	/**
	 * Null until `a` starts a first-phase countdown; cancelTimers checks for null before
	 * cancelling.
	 */
	private FirstCutTimer firstCutTimer;
	SecondCutTimer secondCutTimer;
	/**
	 * Kept from the last `a` call so a later phase can know the period's length.
	 */
	long secondCutTime;
	final CutTimeHandler cutTimeHandler = new CutTimeHandler(this);

	public MyCutTimeView(Context context) {
		super(context);
	}

	public MyCutTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCutTimeListener(OnCutTimeListener listener) {
		cutTimeListener = listener;
	}

	/**
	 * 开始倒计时
	 * @param firstTime 距抢题开始的毫秒数，0为已在抢题时段，-1为没有时段
	 * @param secondTime 抢题时段剩余的毫秒数
	 */
	public void a(String firstTime, String secondTime) {
		// Cancelling first stops a countdown from an earlier call from ticking into the text
		// alongside the new one.
		cancelTimers();
		// Long.parseLong throws NumberFormatException on text that is not a whole number, so
		// callers must pass plain digits such as "-1" or "0".
		long first = Long.parseLong(firstTime);
		secondCutTime = Long.parseLong(secondTime);
		if (first > 0) {
			firstCutTimer = new FirstCutTimer(this, first, 1000);
			firstCutTimer.start();
			if (cutTimeListener != null)
				cutTimeListener.onStartCutTime(false);
		} else if (first == 0 && secondCutTime > 0) {
			secondCutTimer = new SecondCutTimer(this, secondCutTime, 1000);
			secondCutTimer.start();
			if (cutTimeListener != null)
				cutTimeListener.onStartCutTime(true);
		} else {
			// Reached for -1, for any other negative value, and for first == 0 with no time left
			// in the period.
			finishCutTime();
		}
	}

	private void cancelTimers() {
		if (firstCutTimer != null)
			firstCutTimer.cancel();
		if (secondCutTimer != null)
			secondCutTimer.cancel();
	}

	/** 显示归零 */
	void finishCutTime() {
		setTextMillisUntilFinished(0);
	}

	void setTextMillisUntilFinished(long millis) {
		// The remainder below one second is dropped, so 999 ms already shows 00:00:00.
		long seconds = millis / 1000;
		// Example: 3,725,000 ms is 3725 s, shown as 01:02:05. Hours are not wrapped, so 100 hours
		// shows as 100:00:00.
		setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timers so they no longer tick into a view that has left the window.
		cancelTimers();
		super.onDetachedFromWindow();
	}
}
