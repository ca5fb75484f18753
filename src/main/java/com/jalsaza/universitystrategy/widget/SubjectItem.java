/*
 * Mutable row of the subject list; the ViewMajorSelectIndex reference is only stored.
 */
package com.jalsaza.universitystrategy.widget;

/**
 * 专业类（右列）的一行；checked控制选中标记
 */
class SubjectItem {
	final ViewMajorSelectIndex view;
	public String code;
	public String name;
	public boolean checked;

	SubjectItem(ViewMajorSelectIndex view) {
		this.view = view;
	}
}
