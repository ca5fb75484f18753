/*
 * Keeps one ExpandState per group in a SparseArray. While a group is animating, its children are
 * replaced by a single StackedChildrenView that holds the real child views, measured up front.
 * AnimatedExpandableListView calls startExpandAnimation or notifyGroupExpanded before expanding;
 * the list then asks getChildrenCount and getChildView, which read that state to choose between
 * the stacked row and the real rows. Subclasses supply only the real views and counts, because the
 * methods the list calls are final.
 */
package com.jalsaza.universitystrategy.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * AnimatedExpandableListView的适配器基类，子类实现getRealChildView和getRealChildrenCount
 */
public abstract class BaseExpandableAdapter extends BaseExpandableListAdapter {

	private static final int STATE_IDLE = 0;
	private static final int STATE_EXPANDING = 1;

	private SparseArray<ExpandState> groupStates = new SparseArray<ExpandState>();

	public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

	public abstract int getRealChildrenCount(int groupPosition);

	// ExpandState.height holds the first animated child position.
	private ExpandState getState(int groupPosition) {
		// States are made on first use, so any group position, even one never expanded, gets a
		// default state.
		ExpandState state = groupStates.get(groupPosition);
		if (state == null) {
			state = new ExpandState();
			groupStates.put(groupPosition, state);
		}
		return state;
	}

	void notifyGroupExpanded(int groupPosition) {
		getState(groupPosition).currentHeight = -1;
	}

	void startExpandAnimation(int groupPosition, int firstChildPosition) {
		ExpandState state = getState(groupPosition);
		state.animating = true;
		state.height = firstChildPosition;
		state.expanded = true;
	}

	void stopAnimation(int groupPosition) {
		getState(groupPosition).animating = false;
	}

	@Override
	public final int getChildType(int groupPosition, int childPosition) {
		// Two view types keep recycled rows apart: a stacked row is never passed as convertView to
		// getRealChildView.
		return getState(groupPosition).animating ? 0 : 1;
	}

	@Override
	public final int getChildTypeCount() {
		return 2;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		ExpandState state = getState(groupPosition);
		if (state.animating)
			return state.height + 1;
		return getRealChildrenCount(groupPosition);
	}

	@Override
	public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ExpandState state = getState(groupPosition);
		if (!state.animating) {
			return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		}
		if (!(convertView instanceof StackedChildrenView)) {
			convertView = new StackedChildrenView(parent.getContext());
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		}
		// Rows before the first animated position stay at zero height, so only the stacked row
		// takes space.
		if (childPosition < state.height) {
			convertView.getLayoutParams().height = 0;
			return convertView;
		}
		ExpandableListView listView = (ExpandableListView) parent;
		StackedChildrenView stackedView = (StackedChildrenView) convertView;
		stackedView.clearChildren();
		stackedView.setDivider(listView.getDivider(), parent.getMeasuredWidth(), listView.getDividerHeight());

		int measureSpecW = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
		int measureSpecH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		// The list's own height is the cut-off; measuring stops once the stacked children fill it.
		int clipHeight = parent.getHeight();
		int len = getRealChildrenCount(groupPosition);
		for (int i = state.height; i < len; i++) {
			View childView = getRealChildView(groupPosition, i, (i == len - 1), null, parent);
			ViewGroup.LayoutParams p = childView.getLayoutParams();
			if (p == null) {
				p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
				childView.setLayoutParams(p);
			}
			// A fixed positive layout height is measured exactly; wrap_content or match_parent
			// heights are measured without a bound.
			int childHeightSpec = p.height > 0 ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY) : measureSpecH;
			childView.measure(measureSpecW, childHeightSpec);
			totalHeight += childView.getMeasuredHeight();
			stackedView.addChildView(childView);
			if (totalHeight >= clipHeight) {
				// The rest is off screen: estimate its height from the average.
				totalHeight += (len - i - 1) * (totalHeight / (i + 1));
				break;
			}
		}

		Object tag = stackedView.getTag();
		int animState = tag == null ? STATE_IDLE : (Integer) tag;
		// The tag marks a view whose animation has already started, so binding the same stacked
		// view again during layout does not restart it from 0.
		if (state.expanded && animState != STATE_EXPANDING) {
			// Grows the stacked view from 0 to the summed height over ANIMATION_DURATION
			// milliseconds; the listener gets this adapter, the group and the view.
			ExpandCollapseAnimation animation = new ExpandCollapseAnimation(stackedView, 0, totalHeight, state);
			animation.setDuration(AnimatedExpandableListView.ANIMATION_DURATION);
			animation.setAnimationListener(new ExpandAnimationListener(this, groupPosition, stackedView));
			stackedView.startAnimation(animation);
			stackedView.setTag(STATE_EXPANDING);
		}
		return convertView;
	}
}
