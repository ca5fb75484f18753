/*
 * Clears the adapter's animation mark for one group when its expand animation ends, refreshes the
 * adapter and resets the stacked view's tag to 0.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final BaseExpandableAdapter owner;
    private final int groupPosition;
    private final StackedChildrenView tagView;

    ExpandAnimationListener(BaseExpandableAdapter owner, int groupPosition, StackedChildrenView tagView) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.tagView = tagView;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Unlike the collapse listener, this touches neither the list's group state nor the shared
        // currentHeight.
        owner.stopAnimation(groupPosition);
        owner.notifyDataSetChanged();
        tagView.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
