/*
 * A plain holder for one left-column row, tied to the ViewMajorSelectIndex that made it.
 */
package com.jalsaza.universitystrategy.widget;

/**
 * 专业门类（左列）的一行；checked控制选中标记
 */
class CategoryItem {
	final ViewMajorSelectIndex view;
	public String code;
	public String name;
	public boolean checked;

	CategoryItem(ViewMajorSelectIndex view) {
		this.view = view;
	}
}
