package com.jalsaza.universitystrategy.util;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Cubic Bezier path of a floating heart between the start and end points, bent by two control
 * points.
 */
public class PointEvaluator implements TypeEvaluator<PointF> {

	private final PointF control1;
	private final PointF control2;

	public PointEvaluator(PointF control1, PointF control2) {
		this.control1 = control1;
		this.control2 = control2;
	}

	@Override
	public PointF evaluate(float t, PointF start, PointF end) {
		float u = 1 - t;
		PointF point = new PointF();
		// u³·start + 3u²t·c1 + 3ut²·c2 + t³·end. t = 0 gives start and t = 1 gives end. At t = 0.5
		// the weights are 1/8, 3/8, 3/8 and 1/8.
		point.x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
		point.y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
		return point;
	}
}
