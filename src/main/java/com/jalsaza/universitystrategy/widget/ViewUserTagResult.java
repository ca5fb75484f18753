/*
 * Draws a square view with a ring, label discs placed every 30 degrees around the ring, and a
 * picture in the middle that is scaled and has its corners rounded. onDraw recomputes the disc
 * radius from the width, places each label with positionOnCircle starting at 15 degrees, then
 * masks the picture with roundCorners. setData supplies the labels and the picture and triggers a
 * redraw; when there is no picture, the launcher icon is drawn.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.jalsaza.universitystrategy.R;

import java.util.List;

public class ViewUserTagResult extends View {

	private Context context;
	//标签的半径
	private int tagRadius = 0;
	//标签背景色
	private int tagBgColor = Color.rgb(255, 255, 255);
	//圆的半径
	private int circleRadius = 0;
	//圆心
	private int centerX = 0,offsetY=-10,offsetX=-10;
	//头像bitmap
	private Bitmap image;
	private List<String> labels;

	public ViewUserTagResult(Context context) {
		super(context);
		setContext(context);
	}

	public ViewUserTagResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public ViewUserTagResult(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}

	private double cosDeg(int deg) {
		// Returns exactly 0 at 90 and 270 degrees, where Math.cos would leave a tiny nonzero
		// remainder; sinDeg does the same at 0 and 180 degrees.
		return (deg - 90) % 180 == 0 ? 0 : Math.cos(Math.toRadians(deg));
	}

	private double sinDeg(int deg) {
		return deg % 180 == 0 ? 0 : Math.sin(Math.toRadians(deg));
	}

	private Bitmap scaleToFit(Bitmap img) {
		// The integer division comes first: a 700 px width gives 175 * 2 = 350. A 100x200 image is
		// then scaled by 3.5 to 350x700. A zero width before layout would give a scale of 0, so a
		// scale of 1 is used instead.
		float max = getWidth() / 4 * 2;
		float scaleToFit = max / (img.getWidth() > img.getHeight() ? img.getHeight() : img.getWidth());
		return scaleBitmap(img, scaleToFit <= 0 ? 1 : scaleToFit);
	}

	private Bitmap scaleBitmap(Bitmap image, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
	}

	private TagRange positionOnCircle(TagRange center, int degrees, int circleSize) {
		TagRange range = new TagRange(this);
		int paddingX = tagRadius + 10;
		int paddingY = tagRadius + 10;
		// Offsets are measured from the center, using the center's x minus padding as the
		// horizontal radius and its y minus padding as the vertical radius. For example, a width
		// of 700 gives tagRadius 50 and a center of (340, 340). At 15 degrees, ex = 0.966 * 280 =
		// 270 and ey = 0.259 * 280 = 72, so the tag lands at (610, 412). Canvas y grows downward,
		// so larger angles move clockwise.
		int ex = (int) (cosDeg(degrees) * (center.start - paddingX));
		int ey = (int) (sinDeg(degrees) * (center.end - paddingY));
		range.start = ex + center.start;
		range.end = ey + center.end;
		System.out.println("x:y=" + range.start + " ： " + range.end);
		return range;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	private int getDefaultTagSize() {
		return (int) (getWidth() / 14f);
	}

	/**
	 * 把图片变成圆角
	 * 
	 * @param image
	 *            需要修改的图片
	 * @param angle
	 *            圆角的弧度
	 * @return 圆角图片
	 */
	public Bitmap roundCorners(Bitmap image, int angle) {
		image = scaleToFit(image);
		Bitmap output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF, angle, angle, paint);

		// SRC_IN keeps image pixels only where the rounded rectangle was drawn, which cuts the
		// picture to that shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(image, null, rect, paint);

		return output;
	}

	public void drawTag(Canvas pCanvas, TagRange range, String text) {
		Paint tagPaint = new Paint();
		tagPaint.setColor(Color.rgb(67, 159, 204));
		RectF rectF = new RectF(range.start - tagRadius, range.end - tagRadius-offsetY, range.start + tagRadius,
				range.end + tagRadius-offsetY);
		pCanvas.drawOval(rectF, tagPaint);
		Paint textPaint = new Paint();
		textPaint.setColor(Color.rgb(255, 255, 255));
		textPaint.setStyle(Paint.Style.STROKE);
		// The arithmetic is integer: a tagRadius of 50 gives 100 * 28 / 132 = 21 px text.
		textPaint.setTextSize(tagRadius * 2 * 28 / 132);
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		int textW = bounds.width();
		int textH = bounds.height();
		int textX = range.start - (textW / 2);
		int textY = range.end + (textH / 2);
		pCanvas.drawText(text, textX, textY-offsetY, textPaint);
	}
    public void setData(List<String> labels,Bitmap image){
    	this.labels=labels;
    	this.image=image;
    	invalidate();
    }
	@Override
	protected void onDraw(Canvas pCanvas) {
		tagRadius = getDefaultTagSize();
		int pWidth = getWidth();
		TagRange center = new TagRange(this);
		center.start = pWidth / 2+offsetX;
		center.end = this.getHeight() / 2+offsetY;
		Paint circlePaint = new Paint();
		circlePaint.setColor(Color.rgb(187, 224, 230));
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(6);
		circlePaint.setAntiAlias(true);
		circleRadius = pWidth / 2 - tagRadius - 10;
		RectF circleRect = new RectF(tagRadius, tagRadius+offsetY, circleRadius * 2 + tagRadius, circleRadius * 2 + tagRadius+offsetY);
		pCanvas.drawArc(circleRect, 0, 360, false, circlePaint);
		//获取标签目录
		if(labels!=null){
		for (int i = 0; i < labels.size(); i++) {
			// The angles run 15, 45, 75 and so on; the twelfth label sits at 345 degrees, which
			// completes the circle.
			drawTag(pCanvas, positionOnCircle(center, 15 + i * 30, 0), labels.get(i));
		}
		}  
		// 然后画图片的上去。
		// 首先创建扣好图像的图片
		centerX = (pWidth / 2);
		if(image==null){
			 // The bitmap is stored back into image, so later draws reuse the launcher bitmap
			 // until setData replaces it.
			 image=((BitmapDrawable)context.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
		}
		if(image!=null){
			          Bitmap roundCorners = roundCorners(image, centerX);
					  int left=(pWidth - roundCorners.getWidth()) / 2+offsetX;
					  // Because the view is square, the same left offset, shifted by offsetY, also
					  // serves as the top.
					  pCanvas.drawBitmap(roundCorners, left, left+offsetY, null);
		}
		super.onDraw(pCanvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = MeasureSpec.getSize(widthMeasureSpec);
		// The height is forced to equal the width, and the drawing code depends on this.
		setMeasuredDimension(size, size);
	} 

	public void setOutCircleRaidius(int radius) {
		tagRadius = radius;
	}

	public void setTagRadiu(int pCircleRadiu) {
		tagRadius = pCircleRadiu;
	}

	public void setTagbgColor(int color) {
		tagBgColor = color;
	}

}
