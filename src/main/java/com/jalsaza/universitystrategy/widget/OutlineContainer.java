/*
 * Frame that draws a white stroked rectangle over its children, with the stroke's opacity taken
 * from outlineAlpha. start records the start time and posts fadeRunnable once, and further calls
 * do nothing until stop clears the flag. The fade runnable and the interpolator are both built
 * with this container.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * JazzyViewPager的页面外框，翻页时显示描边，停下后淡出
 */
public class OutlineContainer extends FrameLayout {

	private Paint outlinePaint;
	private boolean isRunning = false;
	long startTime;
	float outlineAlpha = 1.0f;
	final Interpolator interpolator = new OutlineInterpolator(this);
	final Runnable fadeRunnable = new OutlineFadeRunnable(this);

	public OutlineContainer(Context context) {
		super(context);
		init();
	}

	public OutlineContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		outlinePaint = new Paint();
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStrokeWidth(2 * density);
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setStyle(Paint.Style.STROKE);
		int padding = (int) (10 * density);
		setPadding(padding, padding, padding, padding);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The outline sits 5 dp in from each edge, inside the 10 dp padding set in init, so a 2 dp
		// stroke frames the page without covering the children.
		int offset = (int) (5 * getResources().getDisplayMetrics().density);
		// outlineAlpha runs from 0 to 1 and is scaled to the paint's 0–255 range, e.g. 0.5 gives
		// 127.
		outlinePaint.setAlpha((int) (outlineAlpha * 255));
		canvas.drawRect(offset, offset, getMeasuredWidth() - offset, getMeasuredHeight() - offset, outlinePaint);
	}

	public void setOutlineAlpha(float alpha) {
		outlineAlpha = alpha;
	}

	/**
	 * A second start while running is ignored, so only one fade is posted and startTime is not
	 * reset.
	 */
	public void start() {
		if (isRunning)
			return;
		isRunning = true;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		post(fadeRunnable);
	}

	/**
	 * Only clears the flag; an already posted fadeRunnable is not removed here.
	 */
	public void stop() {
		isRunning = false;
	}
}
