/*
 * Decides on each expand whether the adapter animates. When a BaseExpandableAdapter is set,
 * expandGroup marks the group as animating before the list expands, so the adapter's child count
 * and child view switch to the stacked row. Without such an adapter, or for a group that is
 * already expanded, expansion is the plain ExpandableListView behaviour.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 展开分组时带动画的ExpandableListView，适配器须继承BaseExpandableAdapter
 */
public class AnimatedExpandableListView extends ExpandableListView {

	static final int ANIMATION_DURATION = 300;

	private BaseExpandableAdapter adapter;

	public AnimatedExpandableListView(Context context) {
		super(context);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof BaseExpandableAdapter) {
			this.adapter = (BaseExpandableAdapter) adapter;
		}
	}

	/**
	 * 展开分组：子项先以一个整体View从0高度拉伸到实际高度，动画结束再显示真正的子项
	 */
	@Override
	public boolean expandGroup(int groupPos) {
		if (adapter == null || isGroupExpanded(groupPos)) {
			return super.expandGroup(groupPos);
		}
		int groupFlatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
		if (groupFlatPos != -1) {
			// A group above the first visible row gives a negative index, and getChildAt returns
			// null for it, so the animation still runs.
			int childIndex = groupFlatPos - getFirstVisiblePosition();
			if (childIndex < getChildCount()) {
				View v = getChildAt(childIndex);
				// The group row is at the bottom edge: no room to animate.
				if (v != null && v.getBottom() >= getBottom()) {
					adapter.notifyGroupExpanded(groupPos);
					return super.expandGroup(groupPos);
				}
			}
		}
		// A first animated child of 0 means the whole child list is drawn as one stacked row while
		// it grows.
		adapter.startExpandAnimation(groupPos, 0);
		return super.expandGroup(groupPos);
	}
}
