/*
 * Removes one bubble view from its PeriscopeLayout when that bubble's animation ends, so finished
 * bubbles don't pile up as children of the layout.
 */
package com.jalsaza.universitystrategy.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BubbleRemoveListener extends AnimatorListenerAdapter {

    private View bubbleView;
    final PeriscopeLayout layout;
    public BubbleRemoveListener(PeriscopeLayout layout, View bubbleView) {
    	
    	this.layout = layout;
    	
        this.bubbleView = bubbleView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.removeView(bubbleView);
    }

}
