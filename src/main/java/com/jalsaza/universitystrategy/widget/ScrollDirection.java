/*
 * Horizontal scroll direction: idle, moving left or moving right.
 */
package com.jalsaza.universitystrategy.widget;

enum ScrollDirection {
	IDLE,
	GOING_LEFT,
	GOING_RIGHT
}
