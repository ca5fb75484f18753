package com.jalsaza.universitystrategy.widget;

import android.view.ViewTreeObserver;

/**
 * Sizes the page indicator after the first layout when its width was not exact at measure time;
 * runs once.
 */
class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ViewPagerInstruct instruct;

	PagerLayoutListener(ViewPagerInstruct instruct) {
		this.instruct = instruct;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so the listener runs once; the width is final after this layout.
		instruct.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		instruct.pageWidth = instruct.getWidth();
		instruct.setViewWidth(instruct.weight);
		// Only pages past the first call animateTo; page 0 gets no call.
		if (instruct.currentPage > 0) {
			instruct.animateTo(instruct.currentPage - 1, 1);
		}
	}
}
