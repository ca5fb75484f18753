/*
 * Draws a pager indicator that is sized to one page's share of its exact measured width and slid
 * sideways with translate animations. A PagerLayoutListener built from this view is registered on
 * the view tree at construction. It is removed on the first measure with an exact width, which is
 * also where pageWidth is taken and divided by weight. animateTo reads pageWidth and currentPage
 * and keeps the last target in currentOffset as the start of the next animation. setWeight and
 * setCurrentPage only store values, so they shape the initial width and position only when called
 * before that first measure.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;

public class ViewPagerInstruct extends View {
    private boolean measured;
    private float currentOffset;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new PagerLayoutListener(this);
    int weight = 1, currentPage;
    int pageWidth = 0;

    public ViewPagerInstruct(Context context, AttributeSet attrs) {
        super(context, attrs);

        addLayoutListener(context);
    }

    public ViewPagerInstruct(Context context) {
        this(context, null);
    }

    private void addLayoutListener(Context context) {
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Divides pageWidth in place, so a second call would divide again, and a weight of 0 throws
     * ArithmeticException. Example: an exact width of 1080 with weight 3 gives a page width of
     * 360.
     */
    final void setViewWidth(int originWidth) {
        pageWidth /= originWidth;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = pageWidth;
        setLayoutParams(params);
    }

    /**
     * Reacts only when position is currentPage or the page just before it, and does nothing for
     * other positions. The target x is position * pageWidth + pageWidth * offset. Example:
     * pageWidth 360, currentPage 1, position 1, offset 0.5 animates from currentOffset to 540.
     * currentOffset is truncated to a whole number, and currentPage itself is not changed here.
     */
    public void animateTo(int position, float positionOffset) {

        if (position == currentPage) {
            TranslateAnimation translateAnimation = new TranslateAnimation(currentOffset, currentPage * pageWidth + pageWidth * positionOffset, 0, 0);
            currentOffset = (int) (currentPage * pageWidth + pageWidth * positionOffset);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(500);
            startAnimation(translateAnimation);
        } else if ((position + 1) == currentPage) {
            TranslateAnimation translateAnimation = new TranslateAnimation(currentOffset, position * pageWidth + pageWidth * positionOffset, 0, 0);
            currentOffset = (int) (position * pageWidth + pageWidth * positionOffset);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(500);
            startAnimation(translateAnimation);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

//      仅在首次测量且宽度为 MeasureSpec.EXACTLY（精确值模式，即 layout_width 为具体值）时处理

        if (!measured && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {

            final ViewTreeObserver observer = getViewTreeObserver();
            observer.removeGlobalOnLayoutListener(layoutListener);

            pageWidth = MeasureSpec.getSize(widthMeasureSpec);
            setViewWidth(weight);
            // animateTo(currentPage - 1, 1) targets (currentPage - 1) * pageWidth + pageWidth,
            // which is currentPage * pageWidth. With page 2 and width 360, the indicator moves to
            // 720.
            if (currentPage > 0) {
                // Make sure I'm not on zero
                this.animateTo(currentPage - 1, 1);
            }
        }
        // Set after any first measure, exact or not. It also stops the width change made by
        // setViewWidth from triggering a second division on the next measure pass.
        measured = true;
    }

    public void setCurrentPage(int currentPage) {
        // Negative pages are clamped to 0.
        this.currentPage = currentPage < 0 ? 0 : currentPage;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
