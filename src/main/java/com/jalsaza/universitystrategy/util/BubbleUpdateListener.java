/*
 * Per-frame listener for a bubble's float animation: it moves the view to the animated PointF and
 * fades it as the animation advances.
 */
package com.jalsaza.universitystrategy.util;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

class BubbleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final PeriscopeLayout layout;
	private View bubbleView;

	public BubbleUpdateListener(PeriscopeLayout layout, View bubbleView) {

		this.layout = layout;

		this.bubbleView = bubbleView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		PointF point = (PointF) animator.getAnimatedValue();
		bubbleView.setX(point.x);
		bubbleView.setY(point.y);
		// Opacity falls linearly with the fraction: at 0.25 the alpha is 0.75, and at the end it
		// is 0.
		bubbleView.setAlpha(1 - animator.getAnimatedFraction());
	}

}
