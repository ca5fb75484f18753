// Stand-in for the renamed WilliamChart line chart (com.jalsaza.chart.view.LineChartView): draws the
// grid, the x axis labels, each set's line (straight or smooth, with its fill) and its dots.
package com.jalsaza.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.jalsaza.chart.model.LineSet;
import com.jalsaza.chart.model.Point;

import java.util.ArrayList;

public class LineChartView extends View {
	private final ArrayList<LineSet> sets = new ArrayList<LineSet>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private GridType gridType;
	private Paint gridPaint;
	private int axisColor = 0xff000000;
	private boolean xAxis = true;
	private boolean yAxis = true;
	private float labelsSize;
	private int step = 1;
	private float labelsSpacing;

	public LineChartView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		labelsSize = 12 * density;
		labelsSpacing = 5 * density;
	}

	public void addData(LineSet set) {
		sets.add(set);
	}

	public void setGrid(GridType type, Paint paint) {
		gridType = type;
		gridPaint = paint;
	}

	public void setAxisColor(int color) {
		axisColor = color;
	}

	public void setXAxis(boolean show) {
		xAxis = show;
	}

	public void setYAxis(boolean show) {
		yAxis = show;
	}

	/** Label text size in dp. */
	public void setLabelsSize(float size) {
		labelsSize = size * getResources().getDisplayMetrics().density;
	}

	/** Step between the horizontal grid lines, in data units. */
	public void setStep(int step) {
		this.step = step;
	}

	/** Space between the x axis and its labels in dp. */
	public void setLabelsSpacing(float spacing) {
		labelsSpacing = spacing * getResources().getDisplayMetrics().density;
	}

	public void show() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (sets.isEmpty()) {
			return;
		}
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		int count = 0;
		for (LineSet set : sets) {
			count = Math.max(count, set.getPoints().size());
			for (Point p : set.getPoints()) {
				min = Math.min(min, p.getValue());
				max = Math.max(max, p.getValue());
			}
		}
		if (count == 0) {
			return;
		}
		// The value range is widened to whole steps so the grid lines fall on step values.
		min = (float) Math.floor(min / step) * step;
		max = Math.max((float) Math.ceil(max / step) * step, min + step);
		float dot = 0;
		for (LineSet set : sets) {
			dot = Math.max(dot, set.getThickness());
		}
		paint.setTextSize(labelsSize);
		float left = getPaddingLeft() + dot;
		float right = getWidth() - getPaddingRight() - dot;
		float top = getPaddingTop() + dot;
		float bottom = getHeight() - getPaddingBottom() - labelsSize - labelsSpacing;
		if (yAxis) {
			left += paint.measureText(String.valueOf((int) max)) + labelsSpacing;
		}
		if (right <= left || bottom <= top) {
			return;
		}

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(axisColor);
		for (float v = min; v <= max; v += step) {
			float y = bottom - (v - min) / (max - min) * (bottom - top);
			if (gridType == GridType.HORIZONTAL && gridPaint != null) {
				canvas.drawLine(left, y, right, y, gridPaint);
			}
			if (yAxis) {
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(String.valueOf((int) v), left - labelsSpacing, y + labelsSize / 3, paint);
			}
		}
		paint.setStrokeWidth(1);
		if (xAxis) {
			canvas.drawLine(left, bottom, right, bottom, paint);
		}
		if (yAxis) {
			canvas.drawLine(left, top, left, bottom, paint);
		}
		float dx = count > 1 ? (right - left) / (count - 1) : 0;
		paint.setTextAlign(Paint.Align.CENTER);
		ArrayList<Point> labels = sets.get(0).getPoints();
		for (int i = 0; i < labels.size(); i++) {
			String label = labels.get(i).getLabel();
			if (label != null && label.length() > 0) {
				canvas.drawText(label, left + i * dx, bottom + labelsSpacing + labelsSize, paint);
			}
		}

		for (LineSet set : sets) {
			ArrayList<Point> points = set.getPoints();
			int n = points.size();
			float[] xs = new float[n], ys = new float[n];
			for (int i = 0; i < n; i++) {
				xs[i] = left + i * dx;
				ys[i] = bottom - (points.get(i).getValue() - min) / (max - min) * (bottom - top);
			}
			Path line = new Path();
			line.moveTo(xs[0], ys[0]);
			for (int i = 1; i < n; i++) {
				if (set.isSmooth()) {
					float cx = (xs[i - 1] + xs[i]) / 2;
					line.cubicTo(cx, ys[i - 1], cx, ys[i], xs[i], ys[i]);
				} else {
					line.lineTo(xs[i], ys[i]);
				}
			}
			if ((set.getFillColor() >>> 24) != 0) {
				Path fill = new Path(line);
				fill.lineTo(xs[n - 1], bottom);
				fill.lineTo(xs[0], bottom);
				fill.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(set.getFillColor());
				canvas.drawPath(fill, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(set.getThickness());
			paint.setColor(set.getLineColor());
			canvas.drawPath(line, paint);
			for (int i = 0; i < n; i++) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(set.getDotsColor());
				canvas.drawCircle(xs[i], ys[i], set.getThickness(), paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(set.getThickness() / 3);
				paint.setColor(set.getDotsStrokeColor());
				canvas.drawCircle(xs[i], ys[i], set.getThickness(), paint);
			}
		}
	}
}
