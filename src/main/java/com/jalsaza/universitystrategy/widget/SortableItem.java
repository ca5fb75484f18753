/*
 * Holder pairing an item with its sort order and a selection flag.
 */
package com.jalsaza.universitystrategy.widget;

class SortableItem {

	int order;
	Object item;
	boolean selected;
}
