/*
 * Ease-out cubic curve 1 + (t-1)^3. It maps 0 to 0, 0.5 to 0.875 and 1 to 1.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.animation.Interpolator;

class OutlineInterpolator implements Interpolator {
	final OutlineContainer view;

	OutlineInterpolator(OutlineContainer view) {
		this.view = view;
	}
	
	@Override
	public float getInterpolation(float t) {
		float x = t - 1.0f;
		return 1.0f + x * x * x;
	} 
}
