package com.jalsaza.universitystrategy.widget;

/**
 * Receives the scroll position on every poll.
 */
public interface ScrollListener {
	void onScroll(int scrollY);
}
