/*
 * Receives the full raw "code,name" entry tapped in SchoolTypePopup.
 */
package com.jalsaza.universitystrategy.widget;

public interface SchoolTypeSelectListener {
	void OnPoPupSelectSchoolTypeClick(String typeStr);
}
