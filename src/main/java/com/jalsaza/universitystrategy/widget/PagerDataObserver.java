/*
 * Adapter data observer that makes the lazy pager recompute its pages both when the data changes
 * and when it is invalidated.
 */
package com.jalsaza.universitystrategy.widget;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {
	final LazyViewPager pager;

	PagerDataObserver(LazyViewPager pager) {
		this.pager = pager;
	}

	@Override
    public void onChanged() {
		pager.dataSetChanged();
    }

	@Override
    public void onInvalidated() {
		pager.dataSetChanged();
    }
}
