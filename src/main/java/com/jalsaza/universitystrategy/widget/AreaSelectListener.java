package com.jalsaza.universitystrategy.widget;

/**
 * Called once per tap, before the popup is dismissed.
 */
public interface AreaSelectListener {
	/**
	 * Receives the raw "id,name" entry.
	 */
	void OnPoPupSelectAreaClick(String areaStr);
}
