/*
 * Holds a start index and an end index for one ViewUserTagResult.
 */
package com.jalsaza.universitystrategy.widget;

class TagRange {

	public int start;
	public int end;
	final ViewUserTagResult owner;

	TagRange(ViewUserTagResult owner) {
		this.owner = owner;
	}
}
