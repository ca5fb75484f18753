/*
 * Mutable record of one group's expansion, animation and heights, shared by the animation and its
 * end listeners.
 */
package com.jalsaza.universitystrategy.widget;

class ExpandState {
	boolean expanded = false;
	boolean animating = false;
	int height;
	int currentHeight = -1;
}
