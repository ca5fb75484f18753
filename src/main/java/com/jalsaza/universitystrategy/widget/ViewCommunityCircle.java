/*
 * Draws a round avatar at the view's centre, up to six circular text tags at fixed angles around
 * it, and two arcs to its left and right, all shifted vertically by dy. Every size comes from the
 * current view width on each onDraw, so the drawing rescales with the view. The setters store data
 * and call invalidate. onDraw then rebuilds everything: it places each tag with computePosition,
 * draws it with drawTag, and scales and masks the avatar through toRoundedBitmap.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewCommunityCircle extends View{

    private int              radius;

    private int              tagSize = 0;                                    //标签大小radius值
    private Context          context;
    /**
     * Vertical offset in pixels, applied to the tags, the avatar and the arc rectangle; set
     * through setDy.
     */
    private int              dy      = 0;

    /**
     * Angles are in degrees, measured clockwise from the positive x axis because screen y grows
     * downward. Tag i uses entry i, so six tag positions exist.
     */
    private List<Integer>    angles  = new ArrayList<Integer>();

    private List<String>     tagList;

    private Bitmap           headerIcon;

    public ViewCommunityCircle(Context context) {
        super(context);
        initAngles(context);
    }

    public ViewCommunityCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAngles(context);
    }

    public ViewCommunityCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAngles(context);
    }

    /**
     * Returns exactly 0 at multiples of 180 degrees instead of the tiny residue Math.sin gives
     * there, about 1.2e-16 for 180.
     */
    private double getSin(int angle) {
        if (angle % 180 == 0) {
            return 0f;
        } else {
            return Math.sin(Math.toRadians(angle));
        }
    }

    /**
     * Returns exactly 0 at 90, 270 and each further 180-degree step, where Math.cos would give a
     * tiny non-zero value.
     */
    private double getCos(int angle) {
        if ((angle - 90) % 180 == 0) {
            return 0f;
        } else {
            return Math.cos(Math.toRadians(angle));
        }
    }
    
    /**
     * Scales with handlerImageToSpecialSize, then paints an anti-aliased rounded rectangle whose
     * corner radius is the larger side. For a square bitmap that radius is clamped to half the
     * side, so the mask is a full circle. Drawing the bitmap with SRC_IN then keeps its pixels
     * only where the mask is opaque.
     */
    public Bitmap toRoundedBitmap(Bitmap bitmap,int pixels) {
        Bitmap trumpetpicture = null;
        Bitmap bitmapresult = handlerImageToSpecialSize(bitmap);
        if(bitmapresult!=null){
             int width = bitmapresult.getWidth();
             int height = bitmapresult.getHeight();
             int max = Math.max(height, width);
             trumpetpicture = Bitmap.createBitmap(bitmapresult.getWidth(), bitmapresult.getHeight(), Bitmap.Config.ARGB_8888);
             
             //图形混合--画布
             Canvas canvas = new Canvas(trumpetpicture);
             
             //获取画笔
             Paint paint = new Paint();
             Rect src = new Rect(0, 0, width, height);
             RectF rect = new RectF(src);
             paint.setAntiAlias(true);
             //绘制圆角矩形
             canvas.drawRoundRect(rect, max, max, paint);
             
             //设置两个图像混合模式为CC图像在上，取SRC_IN源图像
             paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
             
             //绘制圆角矩形图像
             canvas.drawBitmap(bitmapresult, null, src, paint);
         }
    	return trumpetpicture;
    }
    
    /**
     * 处理图像大小，标准为一显示在重选话题页面标签处的大小为标桩
     * @param bitmap
     * @return
     */
    private Bitmap handlerImageToSpecialSize(Bitmap bitmap){
    	float length = 0;
    	float screenWidth = (getWidth()/5-20)*2;
    	if(bitmap.getWidth()>bitmap.getHeight()){
    		length = bitmap.getHeight();
    	}else{
    		length = bitmap.getWidth();
    	}
    	// Maps the shorter side onto twice (width/5 - 20), using integer division. For a 1000px
    	// view the target is 360, so a 180x240 bitmap gets factor 2 and becomes 360x480. A view
    	// narrower than 100px gives a factor of zero or less, and the bitmap is then kept at its
    	// own size.
    	float degree = screenWidth/length;
    	if(degree<=0){
    		degree = 1;
    	}
    	bitmap = scaleBitmap(bitmap, degree);
    	return bitmap;
    }
    
    private Bitmap scaleBitmap(Bitmap srcBitmap, float degree) {
        int originalWidth = srcBitmap.getWidth();
        int originalHeight = srcBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(degree, degree); // 长和宽放大缩小的比例
        Bitmap resizedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        return resizedBitmap;

    }

    /**
     * Moves from the centre along the angle by the centre's distance to the edge less one tag
     * radius, so a tag at 0 or 180 degrees just touches the side. Example: a 1000x800 view with dy
     * 0, tagSize 100 and angle 185 has base (500, 400). Then deltaX = (int)(400 * -0.996) = -398
     * and deltaY = (int)(300 * -0.087) = -26, giving (102, 374). Since base.y includes dy, the
     * vertical reach changes with dy.
     */
    private CircleState computePosition(CircleState base, int angle, int index) {
        CircleState result = new CircleState(this);
        int dx = tagSize;
        int dy = tagSize;
        int deltaX = (int) ((base.x - dx) * getCos(angle));
        int deltaY = (int) ((base.y - dy) * getSin(angle));
        result.x = deltaX + base.x;
        result.y = deltaY + base.y;
        System.out.println("x:y=" + result.x + " ： " + result.y);
        return result;
    }

    private void initAngles(Context context) {
        this.context = context;
        angles.add(185);
        angles.add(355);
        angles.add(225);
        angles.add(315);
        angles.add(145);
        angles.add(35);
    }

    private int getDefaultTagSize() {
        int result = (int) (getWidth() / 10.0f);
        return result;
    }

    private int getXuanDefaultRadius() {
        return getWidth() / 4 - 20;
    }

    /**
     * 绘制标签
     * 
     * @param canvas
     * @param circleState
     *            标签圆心坐标
     * @param text
     *            显示文字
     */
    public void drawTag(Canvas canvas, CircleState circleState, String text) {
        Paint p = new Paint();
        p.setColor(Color.rgb(68, 159, 204));
        RectF rectf = new RectF(circleState.x - tagSize, circleState.y - tagSize, circleState.x + tagSize, circleState.y
                + tagSize);

        canvas.drawOval(rectf, p);// 小圆

        Paint p1 = new Paint();
        p1.setColor(Color.rgb(255, 255, 255));
        p1.setStyle(Paint.Style.STROKE);
        // The text size is the tag diameter scaled by 28/132 in integer arithmetic, for example
        // 200 * 28 / 132 = 42 when tagSize is 100.
        p1.setTextSize(tagSize * 2 * 28 / 132);

        Rect bounds = new Rect();

        p1.getTextBounds(text, 0, text.length(), bounds);

        int width = bounds.width();
        int height = bounds.height();
        // Shifts left by half the measured text width and lowers the baseline by half its height,
        // so the text sits roughly centred on the tag.
        canvas.drawText(text, circleState.x - width / 2, circleState.y + height / 2, p1);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both sizes are recomputed from the current width on every draw, so a value passed to
        // setTagSize holds only until the next onDraw.
        tagSize = getDefaultTagSize();
        radius = getXuanDefaultRadius();
        int width = getWidth();
        int height = getHeight();
        CircleState circleState = new CircleState(this);
        circleState.x = width / 2;
        circleState.y = height / 2 + dy;
        // 画标签
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                // Tag i takes angles.get(i). 185 and 355 sit just above the horizontal axis on the
                // left and right, 225 and 315 are the upper corners, and 145 and 35 the lower
                // ones.
                CircleState newState = computePosition(circleState, angles.get(i), i);
                drawTag(canvas, newState, tagList.get(i));
            }
        }
        //画头像
        BitmapFactory.Options opt = new BitmapFactory.Options();
        if(headerIcon == null){
	        headerIcon = BitmapFactory.decodeResource(context.getResources(),
	                R.drawable.topic_default_header_icon, opt);
        }
        if(headerIcon != null){
        	Bitmap bit = toRoundedBitmap(headerIcon, headerIcon.getWidth());
        	 canvas.drawBitmap(bit,(width-bit.getWidth())/2,(height-bit.getHeight())/2+dy,null);
        }
        //画圆弧
        Paint paint = new Paint();
        paint.setColor(Color.rgb(	187, 224, 230));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        // A square of side 2*radius centred on the view; a 1000x800 view with radius 230 gives
        // left 270 and top 170.
        int left = (width - (radius * 2)) / 2;
        int top = (height - (radius * 2)) / 2;
        RectF rectf = new RectF(left, top + dy, left + (2 * radius), top + (2 * radius)+dy);
        // Sweeps from -60 to 60 degrees on the right and from 120 to 240 on the left, leaving gaps
        // at the top and bottom.
        canvas.drawArc(rectf, -60, 120, false, paint);
        canvas.drawArc(rectf, 120, 120, false, paint);
        super.onDraw(canvas);
    }

    public void setDy(int dy) {
        this.dy = dy;
        invalidate();
    }
    
    /**
     * Stores the result of AppUtils.cropSquare as the avatar, replacing the default resource, then
     * redraws.
     */
    public void setImageData(Bitmap bitmap){
    	headerIcon = AppUtils.cropSquare(bitmap);
    	invalidate();
    }

    /**
     * 设置标签数据
     * @param tagList
     */
    public void setTagData(List<String> tagList) {
        this.tagList = tagList;
        invalidate();
    }

    public void setTagSize(int sizeOfTagDefault) {
        this.tagSize = sizeOfTagDefault;
        invalidate();
    }

}
