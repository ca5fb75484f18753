package com.jalsaza.universitystrategy.widget;

/**
 * Implemented for SelectBatchPopupWindow; if no listener is set there, the pick is dropped.
 */
public interface OnBatchSelectListener {
	/**
	 * Receives the raw "id,name" entry.
	 */
	void OnPoPupSelectBatchClick(String batchStr);
}
