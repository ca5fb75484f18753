/*
 * Sorts SortableItem objects by ascending order. compare casts both arguments, so any other type
 * throws ClassCastException.
 */
package com.jalsaza.universitystrategy.widget;

import java.util.Comparator;

class PriorityComparator implements Comparator {

	public int comparePriority(SortableItem o1, SortableItem o2) {
		return o1.order - o2.order;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return comparePriority((SortableItem) o1, (SortableItem) o2);
	}
}
