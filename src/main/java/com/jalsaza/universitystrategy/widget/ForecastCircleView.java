/*
 * Draws a percentage as a half-ring gauge: a light track over the upper semicircle, a coloured arc
 * over it in proportion to progress, and the formatted value with a percent sign. Each setter
 * stores its value and calls invalidate. Every onDraw rebuilds the paints from the current width
 * before drawing.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalsaza.universitystrategy.util.AppUtils;

public class ForecastCircleView extends View {
	
	RectF arcRect; 
	
	private int bgColor = Color.TRANSPARENT;
	private int unSelectColor = Color.rgb(240, 240, 240);
	private int selectColor = Color.BLUE;
	private int textColor = Color.WHITE;
	
	/**
	 * Read as a percentage: 0 gives no arc and 100 a full half-circle.
	 */
	private float progress = 50;

	Paint bgPaint;
	Paint textPaint;
	Paint progressPaint;
	public ForecastCircleView(Context context) {
		super(context);
		resetPaints();
	}
	public ForecastCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetPaints();
	}

	public ForecastCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetPaints();
	}
	
	/**
	 * Stroke width and text size are a tenth of the view width, truncated. For example, 300 px
	 * gives 30 px and 95 px gives 9 px.
	 */
	private void initPaints(int width){
		int bgRadio = width * 30 / 300;
		bgPaint = new Paint();
		bgPaint.setStrokeWidth(bgRadio);
		bgPaint.setColor(Color.WHITE);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setAntiAlias(true);
		
		textPaint = new Paint();
		textPaint.setTextSize(bgRadio);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Align.CENTER);
		
		
		progressPaint = new Paint();
		progressPaint.setStrokeWidth(bgRadio);
		progressPaint.setColor(Color.BLUE);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setAntiAlias(true);
	}
	
	/**
	 * Fixed 30 px sizes that stay in place until onDraw replaces these paints with width-scaled
	 * ones.
	 */
	public void resetPaints(){
		int bgRadio = 30;
		bgPaint = new Paint();
		bgPaint.setStrokeWidth(bgRadio);
		bgPaint.setColor(Color.WHITE);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setAntiAlias(true);
		
		textPaint = new Paint();
		textPaint.setTextSize(bgRadio);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Align.CENTER);
		
		
		progressPaint = new Paint();
		progressPaint.setStrokeWidth(bgRadio);
		progressPaint.setColor(Color.BLUE);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setAntiAlias(true);
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int width = this.getWidth();
		int height = this.getHeight();
		int circleWidth = 0;
		initPaints(width);
		
		// The circle fits the shorter side.
		if(width <= height)
			circleWidth = width;
		else
			circleWidth = height;
		
		// Centres the square horizontally and starts it half a diameter down, so its centre and
		// the text baseline both sit at y = circleWidth.
		int left = (width - circleWidth)/2;
		int top = circleWidth/2;
		int right = left + circleWidth;
		int bottom = top + circleWidth;
		
		arcRect = new RectF(left, top, right , bottom);
		
		canvas.drawColor(bgColor);
		bgPaint.setColor(unSelectColor);
		// A start angle of 180 with a 180 degree sweep runs clockwise from left through top to
		// right, so only the upper half is drawn.
		canvas.drawArc(arcRect, 180, 180, false, bgPaint);
		
		progressPaint.setColor(selectColor);
		// Truncated to whole degrees: progress 50 gives 90, and 33.3 gives 59.
		int sweepAngle = (int) (180 * progress / 100);
		canvas.drawArc(arcRect, 180, sweepAngle, false, progressPaint);
		
		
		String txt = AppUtils.formatDecimal(progress) + "%";
		Rect bounds = new Rect();
		textPaint.getTextBounds(txt, 0, 1, bounds);
		int textX = (width - bounds.width())/2;
		int textY = circleWidth/2 + top;
		textPaint.setColor(textColor);
		canvas.drawText(txt, textX+5 , textY, textPaint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize =  MeasureSpec.getSize(heightMeasureSpec);
		// Takes the sizes regardless of spec mode, so wrap_content receives all the space the
		// parent offers.
		setMeasuredDimension(widthSpecSize,heightSpecSize);
	}
	
	@Override
	public void setBackgroundColor(int color) {
		this.bgColor = color;
		invalidate();
	}
	
	public void setProgress(float progress){
		this.progress = progress;
		invalidate();
	}
	
	public void setSelectColor(int color){
		this.selectColor = color;
		invalidate();
	}
	
	public void setTextColor(int color){
		this.textColor = color;
		invalidate();
	}
	
	public void setUnSelectColor(int color){
		this.unSelectColor = color;
		invalidate();
	}
}
