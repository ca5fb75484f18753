/*
 * Callback for clicks on the title bar's left button, given the clicked view.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

public interface LeftButtonClickListener {
	public void onLeftButtonClick(View v);
}
