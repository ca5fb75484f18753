/*
 * Dismisses the TitlePopup when a row is tapped, then passes the tapped LabeledDrawable and its
 * position to the popup's listener, if one is set.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;
import android.widget.AdapterView;

class TitleItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final TitlePopup owner;
	TitleItemClickListener(TitlePopup owner) {
		this.owner=owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.dismiss();	
		if(owner.listener!=null){
			owner.listener.onItemClick(owner.mItems.get(position), position);	
		}
	}

}
