/*
 * Receives the grade code that SelectGradePopup reports: 1, 2, 3 or 0.
 */
package com.jalsaza.universitystrategy.widget;

public interface GradeSelectListener {
	void OnSelectGradeClick(int item);
}
