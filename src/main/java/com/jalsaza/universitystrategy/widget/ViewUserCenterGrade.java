/*
 * Draws a user-level progress strip of six line segments, five circle badges and five labels.
 * setGradeData sizes every piece in proportion to its grade argument and fills in the texts, and
 * setHeaderBitmap rounds an avatar into the larger middle badge. setHeaderBitmap relies on the
 * scale field set by setGradeData, so it should be called after a positive grade has been applied.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.AppUtils;

import java.util.List;

public class ViewUserCenterGrade extends LinearLayout {

    private Context context;
    /**
     * Pixel width of one unit, equal to grade / 12. It stays 0 until setGradeData receives a
     * positive grade.
     */
    private float scale = 0f;
    private View lineSegment1;
    private View lineSegment2;
    private View lineSegment3;
    private View lineSegment4;
    private View lineSegment5;
    private View lineSegment6;
    private ImageView circleBadge1;
    private ImageView circleBadge2;
    private ImageView circleBadge3;
    private ImageView circleBadge4;
    private ImageView circleBadge5;
    private TextView addGoldText;
    private TextView needXpText;
    private TextView labelText1;
    private TextView labelText2;
    private TextView labelText3;
    private TextView labelText4;
    private TextView labelText5;

    public ViewUserCenterGrade(Context context) {
        super(context);
        init(context);
    }

    public ViewUserCenterGrade(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Scales so that the shorter side becomes maxWidth. For example, a 300x200 bitmap with
     * maxWidth 100 gets factor 0.5 and becomes 150x100. A non-positive factor, as when maxWidth is
     * 0, falls back to 1 and keeps the original size.
     */
    private Bitmap scaleToFit(Bitmap bm, float maxWidth) {
        float wid = bm.getWidth() > bm.getHeight() ? bm.getHeight() : bm.getWidth();
        float scale = maxWidth / wid;
        if (scale <= 0)
            scale = 1f;
        return scaleBitmap(bm, scale);
    }

    private void findViews() {
        lineSegment1 = (View) findViewById(R.id.line1);
        lineSegment2 = (View) findViewById(R.id.line2);
        lineSegment3 = (View) findViewById(R.id.line3);
        lineSegment4 = (View) findViewById(R.id.line4);
        lineSegment5 = (View) findViewById(R.id.line5);
        lineSegment6 = (View) findViewById(R.id.line6);
        circleBadge1 = (ImageView) findViewById(R.id.circle1);
        circleBadge2 = (ImageView) findViewById(R.id.circle2);
        circleBadge3 = (ImageView) findViewById(R.id.circle3);
        circleBadge4 = (ImageView) findViewById(R.id.circle4);
        circleBadge5 = (ImageView) findViewById(R.id.circle5);
        labelText1 = (TextView) findViewById(R.id.tvLabel1);
        labelText2 = (TextView) findViewById(R.id.tvLabel2);
        labelText3 = (TextView) findViewById(R.id.tvLabel3);
        labelText4 = (TextView) findViewById(R.id.tvLabel4);
        labelText5 = (TextView) findViewById(R.id.tvLabel5);
        addGoldText = (TextView) findViewById(R.id.tvAddGold);
        needXpText = (TextView) findViewById(R.id.tvNeedXP);
    }

    /**
     * The line factors (0.5+1.5+1+1+1.5+0.5) and the circle factors (1+1+2+1+1) each add up to 6,
     * so lines and circles together span 12 units, which equals grade pixels. For example, grade
     * 1200 gives scale 100, lines of 50/150/100/100/150/50 and circles of 100/100/200/100/100. A
     * grade of 0 or less leaves every layout untouched.
     */
    private void applyScale(int grade){
        if(grade>0){
            scale = grade / 12f;
            applyLineLayout(lineSegment1, scale, 0.5f, true);
            applyLineLayout(lineSegment2, scale, 1.5f, true);
            applyLineLayout(lineSegment3, scale, 1f,true);
            applyLineLayout(lineSegment4, scale, 1f,true);
            applyLineLayout(lineSegment5, scale, 1.5f, true);
            applyLineLayout(lineSegment6, scale, 0.5f,true);
            applyLineLayout(circleBadge1, scale, 1f,false);
            applyLineLayout(circleBadge2, scale, 1f,false);
            applyLineLayout(circleBadge3, scale, 2f,false);
            applyLineLayout(circleBadge4, scale, 1f,false);
            applyLineLayout(circleBadge5, scale, 1f,false);

            // Label factors add up to 12 units, so the label row is as wide as the strip above it.
            // The fifth argument selects the padding in applyLabelLayout.
            applyLabelLayout(labelText1, scale, 2f,0);
            applyLabelLayout(labelText2, scale, 2.5f,1);
            applyLabelLayout(labelText3, scale, 3f,2);
            applyLabelLayout(labelText4, scale, 2.5f,3);
            applyLabelLayout(labelText5, scale, 2f,4);
        }
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_usercenter_grade, this);
        findViews();
    }

    /**
     * Location 1 gets left padding of half a unit and location 3 gets right padding of half a
     * unit; all other locations reset padding to zero.
     */
    private void applyLabelLayout(View view, float scale, float factor,int location) {
        view.setLayoutParams(new LinearLayout.LayoutParams((int) (scale * factor), LayoutParams.WRAP_CONTENT));
        if(location==1 ){
            view.setPadding((int) (scale * 0.5), 0, 0, 0);
        }else if(location==3){
            view.setPadding(0, 0, (int) (scale * 0.5), 0);
        }else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Lines are scale×factor wide and fixed at 2 dp tall. Circles are square, with width and
     * height both scale×factor.
     */
    private void applyLineLayout(View view, float scale, float factor,boolean isLine) {
        float width = scale * factor;
        if(isLine){
            view.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) AppUtils.dpToPx(2,context)));
        }else {
            view.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) width));
        }
    }

    /**
     * Uses a bitmap-creating call with filtering enabled, returning a scaled copy and leaving the
     * source bitmap unchanged.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        Matrix m = new Matrix();
        m.postScale(factor, factor);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Resizes the bitmap by the border argument, then draws a rounded rectangle on a blank
     * ARGB_8888 canvas of the same size.
     */
    public Bitmap toRoundedBitmap(Bitmap bm, float maxWidth, float border) {
        Bitmap roundCornerBitmap = null;
        bm = scaleToFit(bm, border);
        if (bm != null) {
            int maxWid = Math.max(bm.getHeight(), bm.getWidth());
            roundCornerBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas localCanvas = new Canvas(roundCornerBitmap);
            Paint cornerPaint = new Paint();
            Rect localRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
            RectF localRectF = new RectF(localRect);
            cornerPaint.setAntiAlias(true);
            // The corner radius equals the larger side, so a square input comes out as a full
            // circle.
            localCanvas.drawRoundRect(localRectF, maxWid, maxWid, cornerPaint);
            // SRC_IN keeps the bitmap's pixels only where the rounded shape was drawn, which clips
            // the image to that shape.
            cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            localCanvas.drawBitmap(bm, null, localRect, cornerPaint);
            return roundCornerBitmap;
        } else
            return null;
    }

    /**
     * Only the first five labels are used; with fewer labels, the remaining label views keep their
     * previous text.
     */
    public void setGradeData(int grade, List<String> labels, String needXp,String addGold) {
        applyScale(grade);
        addGoldText.setText(addGold);
        needXpText.setText(needXp);
        if(labels!=null){
            for (int i = 0; i < labels.size(); i++) {
                String label = labels.get(i);
                if(i==0){
                    labelText1.setText(label);
                }else if(i==1){
                    labelText2.setText(label);
                }else if(i==2){
                    labelText3.setText(label);
                }else if(i==3){
                    labelText4.setText(label);
                }else if(i==4){
                    labelText5.setText(label);
                }
            }
        }
    }

    public void setHeaderBitmap(Bitmap bitmap){
        // Twice the unit width matches circleBadge3, whose layout factor is 2. For example, a
        // scale of 100 gives a 200-pixel avatar.
        float circle_size = scale* 2f;
        Bitmap bitmap2 = toRoundedBitmap(bitmap, circle_size, circle_size);
        circleBadge3.setImageBitmap(bitmap2);
    }

}
