package com.jalsaza.universitystrategy.widget;

import android.view.View;

/**
 * A row of the action sheet: closes the sheet and reports the row's index.
 */
class ItemClickListener implements View.OnClickListener {

	final ActionSheetDialog sheet;
	private final IndexClickListener listener;
	private final int index;

	ItemClickListener(ActionSheetDialog sheet, IndexClickListener listener, int index) {
		this.sheet = sheet;
		this.listener = listener;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The listener runs before the sheet closes. With no listener, a tap still closes the
		// sheet.
		if (listener != null) {
			listener.onClick(index);
		}
		sheet.dialog.dismiss();
	}
}
