/*
 * Draws the image clipped to an oval or a rounded rectangle that fills the view, then strokes an
 * optional border of the same shape on top. Every setter changes the paint or a flag and
 * invalidates, so the next onDraw rebuilds the clip path from the current size.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形（或圆角）头像，可带边框
 */
public class RoundedImageView extends ImageView {

	private boolean oval = true;
	private float cornerRadius;
	private int borderWidth = 0;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundedImageView(Context context) {
		super(context);
		init();
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The corner radius is 5 dp and is used only when oval is false.
		cornerRadius = 5 * getResources().getDisplayMetrics().density;
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setOval(boolean oval) {
		this.oval = oval;
		invalidate();
	}

	public void setBorderColor(int color) {
		borderPaint.setColor(color);
		invalidate();
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
		borderPaint.setStrokeWidth(width);
		invalidate();
	}

	/** 背景也按同样的形状裁剪 */
	public void setMutateBackground(boolean mutate) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		if (oval) {
			clipPath.addOval(rect, Path.Direction.CW);
		} else {
			clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
		}
		// save and restore limit the clip to the image, so the border drawn afterwards is not
		// clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		// A width of 0 or less draws no border.
		if (borderWidth > 0) {
			// A stroke is centred on its path, so the rectangle is inset by half the width to keep
			// the whole border inside the view; width 4 on a 100x100 view draws from 2 to 98.
			float half = borderWidth / 2f;
			rect.set(half, half, getWidth() - half, getHeight() - half);
			if (oval) {
				canvas.drawOval(rect, borderPaint);
			} else {
				canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
			}
		}
	}
}
