/*
 * Animates a view's layout height linearly from a start height to an end height. Each frame writes
 * the reached height into the shared ExpandState, so other code can read how far the animation has
 * got.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandCollapseAnimation extends Animation {
	private View target;
	private int startHeight;
	private int heightDelta;
	private ExpandState state;

	ExpandCollapseAnimation(View target, int startHeight, int endHeight, ExpandState state) {
		this.startHeight = startHeight;
		this.heightDelta = endHeight - startHeight;
		this.target = target;
		this.state = state;
		// The view snaps to the start height as soon as the animation is constructed, before it
		// runs.
		this.target.getLayoutParams().height = startHeight;
		this.target.requestLayout();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime < 1.0f) {
			// Example: a start of 0, an end of 300 and an interpolated time of 0.5 give a height
			// of 150; the int cast drops any fraction.
			int height = startHeight + (int) (heightDelta * interpolatedTime);
			target.getLayoutParams().height = height;
			state.currentHeight = height;
			target.requestLayout();
		} else {
			// The last frame sets the exact end height, so truncation cannot leave the view a
			// pixel short.
			int height = startHeight + heightDelta;
			target.getLayoutParams().height = height;
			state.currentHeight = height;
			target.requestLayout();
		}
	}

}
