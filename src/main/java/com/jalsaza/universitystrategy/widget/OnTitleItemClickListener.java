/*
 * Receives the LabeledDrawable clicked in TitlePopup together with its list position.
 */
package com.jalsaza.universitystrategy.widget;

public interface OnTitleItemClickListener{
	abstract void onItemClick(LabeledDrawable item, int position);
}
