/*
 * Ease-out cubic curve 1 + (t-1)^3; for example, t = 0.5 gives 0.875.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		float x = t - 1.0f;
		return 1.0f + x * x * x;
	} 
	
	}
