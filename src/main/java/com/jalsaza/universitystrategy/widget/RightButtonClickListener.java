/*
 * Callback for clicks on the title bar's right button, given the clicked view.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

public interface RightButtonClickListener {
	public void OnRightButtonClick(View v);
}
