/*
 * Holds one subject's numeric id and display label, tied to its popup.
 */
package com.jalsaza.universitystrategy.widget;

class ForecastSubject {
	public int id;
	public String text;
	final ForecastSubjectPopup owner;
	ForecastSubject(ForecastSubjectPopup owner) {
		this.owner=owner;
	}
}
