/*
 * A ViewPager that is driven only from code. It ignores swipes and tries to drop the offscreen
 * page limit to zero, so pages are built only when shown. It forwards page events to a listener of
 * the app's own OnPageChangeListener type. Both constructors call init, which registers one
 * permanent forwarder with the base class; setOnPageChangeListener then only swaps the field that
 * forwarder reads. The current page index survives a saved-state round trip through SavedState.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager，页面变化通知widget.OnPageChangeListener；只加载当前页，相邻页翻到时才创建
 */
public class LazyViewPager extends ViewPager {

	// The full name is needed: ViewPager's own nested OnPageChangeListener hides the widget one here.
	private com.jalsaza.universitystrategy.widget.OnPageChangeListener onPageChangeListener;

	public LazyViewPager(Context context) {
		super(context);
		init();
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// ViewPager 不许 setOffscreenPageLimit(0)：直接置 0，页面的 initData 在翻到该页时才运行
		try {
			// If the field cannot be found or written, the catch below swallows the error and the
			// pager keeps ViewPager's default offscreen limit.
			java.lang.reflect.Field limit = ViewPager.class.getDeclaredField("mOffscreenPageLimit");
			limit.setAccessible(true);
			limit.setInt(this, 0);
		} catch (Exception e) {
		}
		// Each callback reads onPageChangeListener when it fires and does nothing while the field
		// is null, so events that fire before a listener is set are dropped.
		super.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (onPageChangeListener != null)
					onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				if (onPageChangeListener != null)
					onPageChangeListener.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (onPageChangeListener != null)
					onPageChangeListener.onPageScrollStateChanged(state);
			}
		});
	}

	/**
	 * This is an overload, not an override: it takes the widget package's listener type and only
	 * stores it for the forwarder registered in init.
	 */
	public void setOnPageChangeListener(com.jalsaza.universitystrategy.widget.OnPageChangeListener listener) {
		onPageChangeListener = listener;
	}

	/** 页面只由各步的按钮切换，手指滑动不翻页 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false lets every touch flow on to the page's own children, so their buttons
		// still work.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Because the event is not consumed here, a drag on empty page space never scrolls the
		// pager.
		return false;
	}

	/** 适配器数据变化后重新布局 */
	void dataSetChanged() {
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = getCurrentItem();
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// A state that this class's onSaveInstanceState did not make goes to ViewPager unchanged.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// The base state is restored first, then the pager jumps straight to the saved page
		// without a smooth scroll.
		setCurrentItem(ss.position, false);
	}

	/**
	 * 保存当前页位置
	 */
	public static class SavedState extends View.BaseSavedState {
		int position;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The int is written after the base state and is read back in the same order by the
			// Parcel constructor, so the two must stay in step.
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}

		/**
		 * Android looks up this field by the name CREATOR when it rebuilds the state from a
		 * Parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
	}
}
