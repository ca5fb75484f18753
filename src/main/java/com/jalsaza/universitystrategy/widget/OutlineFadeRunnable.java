/*
 * One frame of a 500 ms outline fade. It recomputes outlineAlpha from the elapsed time, redraws,
 * and reposts view.fadeRunnable every 16 ms (1000 / 60) until time runs out; then it sets alpha to
 * 0 and stops.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.animation.AnimationUtils;

class OutlineFadeRunnable implements Runnable {
	final OutlineContainer view;

	OutlineFadeRunnable(OutlineContainer view) {
		this.view = view;
	}

	@Override
	public void run() {
		// 淡出时长 500 毫秒
		long timeInMillis = AnimationUtils.currentAnimationTimeMillis() - view.startTime;
		if (timeInMillis >= 500L) {
			view.outlineAlpha = 0.0f;
			view.invalidate();
			view.stop();
		} else {
			// Alpha is the interpolated remaining fraction; for example, 250 ms elapsed gives 0.5,
			// which the cubic curve maps to 0.875.
			view.outlineAlpha = view.interpolator.getInterpolation(1.0f - ((float) timeInMillis)
					/ 500.0f);
			view.invalidate();
			view.postDelayed(view.fadeRunnable, 1000 / 60);
		}
	}
}
