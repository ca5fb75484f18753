/*
 * Finishes a group's collapse once its height animation ends. The adapter's animation mark for the
 * group is cleared, and then the ExpandableListView really collapses the group. After that the
 * adapter refreshes, the shared height is reset and the stacked view's tag goes back to 0.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

class CollapseAnimationListener implements Animation.AnimationListener {
    final BaseExpandableAdapter owner;
    private final int groupPosition;
    private final ExpandableListView listView;
    private final ExpandState state;
    private final StackedChildrenView tagView;

    CollapseAnimationListener(BaseExpandableAdapter owner, int groupPosition, ExpandableListView listView, ExpandState state, StackedChildrenView tagView) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.listView = listView;
        this.state = state;
        this.tagView = tagView;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.stopAnimation(groupPosition);
        // The group is collapsed only after the shrinking animation, so its rows stay visible
        // while they shrink.
        listView.collapseGroup(groupPosition);
        owner.notifyDataSetChanged();
        // -1 clears the in-progress height that the animation kept writing into the shared state.
        state.currentHeight = -1;
        tagView.setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
