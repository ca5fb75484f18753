/*
 * ViewPager that can turn pages in 3D while scrolling: the adapter registers each page's object by
 * position, getPageView finds the child view matching that object, and onPageScrolled rotates the
 * two pages in view when the Tablet effect is set. Any other effect leaves pages untouched.
 */
package com.jalsaza.universitystrategy.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

/**
 * 带翻页动画的ViewPager，适配器在instantiateItem里用setObjectForPosition登记每页
 */
public class JazzyViewPager extends ViewPager {

	private PageTransitionType effect = PageTransitionType.Standard;
	/**
	 * Position to adapter page object; a later call for the same position overwrites the entry,
	 * and this class never removes one.
	 */
	private HashMap<Integer, Object> objs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(PageTransitionType effect) {
		this.effect = effect;
	}

	public void setObjectForPosition(Object obj, int position) {
		objs.put(Integer.valueOf(position), obj);
	}

	/**
	 * 该位置的页面View，没有时返回null
	 */
	public View getPageView(int position) {
		Object o = objs.get(Integer.valueOf(position));
		PagerAdapter a = getAdapter();
		if (o == null || a == null)
			return null;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			// Pages are matched through the adapter's isViewFromObject, since the registered
			// object need not be the view itself.
			if (a.isViewFromObject(v, o))
				return v;
		}
		return null;
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		View left = getPageView(position);
		View right = getPageView(position + 1);
		if (effect == PageTransitionType.Tablet) {
			animateTablet(left, right, positionOffset);
		}
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	// 平板翻转效果：左页转出，右页转入
	private void animateTablet(View left, View right, float positionOffset) {
		if (left != null) {
			ViewHelper.setPivotX(left, left.getMeasuredWidth() * 0.5f);
			ViewHelper.setPivotY(left, left.getMeasuredHeight() * 0.5f);
			// Worked example: at offset 0.5 the left page turns to 15 degrees and the right to
			// -15, meeting in the middle; at offset 0 the left page is flat and the right sits at
			// -30.
			ViewHelper.setRotationY(left, 30.0f * positionOffset);
		}
		if (right != null) {
			ViewHelper.setPivotX(right, right.getMeasuredWidth() * 0.5f);
			ViewHelper.setPivotY(right, right.getMeasuredHeight() * 0.5f);
			ViewHelper.setRotationY(right, -30.0f * (1 - positionOffset));
		}
	}
}
