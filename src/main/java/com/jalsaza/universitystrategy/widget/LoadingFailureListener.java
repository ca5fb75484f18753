package com.jalsaza.universitystrategy.widget;

/**
 * Callback for taps on the loading failure view.
 */
public interface LoadingFailureListener {
	/**
	 * callback function when the loading failure view is clicked.
	 * @param state indicates the failure state when loading failed
	 * */
	public void onLoadingFailreClick(int state);
}
