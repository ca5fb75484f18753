/*
 * Callbacks for a pager's scroll progress, its selected page and changes in its scroll state.
 */
package com.jalsaza.universitystrategy.widget;

public interface OnPageChangeListener {

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	public void onPageSelected(int arg0);
	
	public void onPageScrollStateChanged(int state);
}
