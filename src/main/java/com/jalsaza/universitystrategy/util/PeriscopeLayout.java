/*
 * RelativeLayout that plays short bubble animations. addBubble places a randomly chosen drawable
 * at a given spot and grows and fades it in. It then floats the bubble toward the top edge, along
 * a path PointEvaluator computes from two random points, while fading it out, and removes it when
 * done. onMeasure records the layout size that the random points are drawn from, so bubbles can
 * only be added once the layout has been measured.
 */
package com.jalsaza.universitystrategy.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsaza.universitystrategy.R;

import java.util.Random;

@TargetApi(14)
public class PeriscopeLayout extends RelativeLayout {

    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Interpolator[] interpolators;

    private LayoutParams bubbleLayoutParams;

    private int parentWidth;
    private int parentHeight;

    private Drawable bubbleDrawables[];
    private Random random;
    private int bubbleWidth;
    private int bubbleHeight;

    /**
     * Start position of the latest bubble, which createFloatAnimator reads as the path's start
     * point.
     */
    private int startX = 0;
    private int startY = 0;

    public PeriscopeLayout(Context context) {
        super(context);
        this.random = new Random();
        initBubbles();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.random = new Random();
        initBubbles();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.random = new Random();
        initBubbles();
    }

    public void addBubble(int[] viewXY, int addHeight) {
        startX = viewXY[0];
        // viewXY gives the x and y position, with y raised by addHeight. For example, (300, 800)
        // with addHeight 120 places the bubble at margins (300, 680).
        startY = viewXY[1] - addHeight;
        bubbleLayoutParams.setMargins(startX, startY, 0, 0);
        ImageView bubbleView = new ImageView(getContext());
        bubbleView.setImageDrawable(bubbleDrawables[random.nextInt(bubbleDrawables.length)]);
        bubbleView.setLayoutParams(bubbleLayoutParams);
        addView(bubbleView);

        // The animator is built after startX and startY are set, because createFloatAnimator reads
        // them for the start point.
        Animator bubbleAnimator = createBubbleAnimator(bubbleView);
        bubbleAnimator.addListener(new BubbleRemoveListener(this, bubbleView));
        bubbleAnimator.start();
    }

    private Animator createBubbleAnimator(View target) {
        AnimatorSet set = createFadeScaleAnimator(target);
        ValueAnimator floatAnimator = createFloatAnimator(target);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(set);
        // Plays the 500 ms grow-and-fade first and then the 3 s float, about 3.5 s per bubble.
        animatorSet.playSequentially(set, floatAnimator);
        // Picks one of the four interpolators at random for each bubble and applies it to the
        // set's child animations.
        animatorSet.setInterpolator(interpolators[random.nextInt(4)]);
        animatorSet.setTarget(target);
        return animatorSet;
    }

    private PointF randomPoint(float div) {
        PointF point = new PointF();
        // x falls in [0, width-100), and y in [0, height-100) divided by div. In a 900 px tall
        // layout, div 2 keeps y below 400 and div 1 keeps it below 800. Width and height must
        // exceed 100, because Random.nextInt rejects a bound of zero or less.
        int x = random.nextInt(this.parentWidth - 100);
        int y = random.nextInt(this.parentHeight - 100) / (int) div;
        point.x = x;
        point.y = y;
        return point;
    }

    private void initBubbles() {
        bubbleDrawables = new Drawable[8];
        Drawable bubble1 = getResources().getDrawable(R.drawable.anim_good_one);
        Drawable bubble2 = getResources().getDrawable(R.drawable.anim_good_two);
        Drawable bubble3 = getResources().getDrawable(R.drawable.anim_good_three);
        Drawable bubble4 = getResources().getDrawable(R.drawable.anim_good_four);
        Drawable bubble5 = getResources().getDrawable(R.drawable.anim_good_five);
        Drawable bubble6 = getResources().getDrawable(R.drawable.anim_good_six);
        Drawable bubble7 = getResources().getDrawable(R.drawable.anim_good_seven);
        Drawable bubble8 = getResources().getDrawable(R.drawable.anim_good_eight);
        bubbleDrawables[0] = bubble1;
        bubbleDrawables[1] = bubble2;
        bubbleDrawables[2] = bubble3;
        bubbleDrawables[3] = bubble4;
        bubbleDrawables[4] = bubble5;
        bubbleDrawables[5] = bubble6;
        bubbleDrawables[6] = bubble7;
        bubbleDrawables[7] = bubble8;
        // The bubble size comes from the first drawable and is used for all eight, so every bubble
        // gets a box of that size.
        bubbleHeight = bubble1.getIntrinsicHeight();
        bubbleWidth = bubble1.getIntrinsicWidth();
        bubbleLayoutParams = new LayoutParams(bubbleWidth, bubbleHeight);
        bubbleLayoutParams.setMargins(0, 0, 0, 0);
        // createBubbleAnimator indexes this with random.nextInt(4), so it must keep exactly four
        // entries.
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    private AnimatorSet createFadeScaleAnimator(View icon) {
        AnimatorSet fadeScaleAnimator;
        // Alpha and both scales run from 0.2 to 1.0 together over 500 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(icon, View.ALPHA, 0.2f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, View.SCALE_X, 0.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, View.SCALE_Y, 0.2f, 1.0f);
        fadeScaleAnimator = new AnimatorSet();
        fadeScaleAnimator.setDuration(500);
        fadeScaleAnimator.setInterpolator(new LinearInterpolator());
        fadeScaleAnimator.playTogether(alpha, scaleX, scaleY);
        fadeScaleAnimator.setTarget(icon);
        return fadeScaleAnimator;
    }

    private ValueAnimator createFloatAnimator(View target) {
        PointF start = new PointF(startX, startY);
        // The path ends at a random x across the current width and at y 0, the top of the layout;
        // getWidth must be positive for nextInt.
        PointF end = new PointF(random.nextInt(getWidth()), 0);
        // Passes two random points to PointEvaluator: the first is drawn from the upper part of
        // the layout (div 2), the second from anywhere above the bottom 100 px (div 1).
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(randomPoint(2), randomPoint(1)), start, end);
        animator.addUpdateListener(new BubbleUpdateListener(this, target));
        animator.setTarget(target);
        animator.setDuration(3 * 1000);
        return animator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached on each measure pass for randomPoint.
        this.parentWidth = getMeasuredWidth();
        this.parentHeight = getMeasuredHeight();
    }
}
