/*
 * Callback for clicks on the title bar's second left button, given the clicked view.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

public interface LeftButton2ClickListener {
	public void onLeftButton2Click(View v);
}
