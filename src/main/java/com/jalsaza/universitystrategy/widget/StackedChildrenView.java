/*
 * Single view that draws a list of views that are not real children, one under another with an
 * optional divider. Placement uses only each view's measured height. Views must be measured before
 * addChildView, because that method takes their layout height from getMeasuredHeight.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class StackedChildrenView extends View {

	private List<View> childViews = new ArrayList<View>();

	private Drawable divider;

	private int dividerHeight;

	private int dividerWidth;

	public StackedChildrenView(Context context) {
		super(context);
	}

	public void clearChildren() {
		childViews.clear();
	}

	public void setDivider(Drawable drawable, int w, int h) {
		// A null drawable is ignored, leaving any earlier divider and its size in place.
		if (drawable != null) {
			divider = drawable;
			dividerWidth = w;
			dividerHeight = h;
			drawable.setBounds(0, 0, dividerWidth, dividerHeight);
		}
	}

	public void addChildView(View child) {
		child.layout(0, 0, getWidth(), child.getMeasuredHeight());
		childViews.add(child);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		canvas.save();
		if (divider != null) {
			divider.setBounds(0, 0, dividerWidth, dividerHeight);
		}
		// Each child is clipped to its own height, then the origin moves down by the divider
		// height plus the child height. Example: heights of 40 and 60 with a 2 px divider start at
		// y=0 and y=42.
		int childViewCount = childViews.size();
		for (int i = 0; i < childViewCount; i++) {
			View childView = childViews.get(i);
			canvas.save();
			canvas.clipRect(0, 0, getWidth(), childView.getMeasuredHeight());
			childView.draw(canvas);
			canvas.restore();
			if (divider != null) {
				divider.draw(canvas);
				canvas.translate(0, dividerHeight);
			}
			canvas.translate(0, childView.getMeasuredHeight());
		}
		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int childViewCount = childViews.size();
		for (int i = 0; i < childViewCount; i++) {
			View childView = childViews.get(i);
			childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());
		}
	}
}
