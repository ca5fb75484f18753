/*
 * Callback reporting an expandable text view's state as an int code.
 */
package com.jalsaza.universitystrategy.widget;

public interface ExpandStateListener {

	public void onETextViewState(int state);
}
