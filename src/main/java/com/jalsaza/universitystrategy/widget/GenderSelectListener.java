package com.jalsaza.universitystrategy.widget;

/**
 * Called at most once per popup, before it dismisses.
 */
public interface GenderSelectListener {
	/**
	 * Receives the gender code: 1 for male, 0 for female.
	 */
	void OnSelectGenderClick(int gender);
}
