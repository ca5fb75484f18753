/*
 * Callback for clicks on the title bar's second right button, given the clicked view.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

public interface RightButton2ClickListener {
	public void onRightButton2Click(View v);
}
