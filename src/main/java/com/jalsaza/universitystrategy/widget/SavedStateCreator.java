/*
 * Parcel creator callbacks for the lazy pager. They rebuild a SavedState from a parcel using the
 * given class loader, and allocate SavedState arrays of the requested size.
 */
package com.jalsaza.universitystrategy.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks<LazyViewPager.SavedState> {
	@Override
	public LazyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return new LazyViewPager.SavedState(in, loader);
	}

	@Override
	public LazyViewPager.SavedState[] newArray(int size) {
		return new LazyViewPager.SavedState[size];
	}
}
