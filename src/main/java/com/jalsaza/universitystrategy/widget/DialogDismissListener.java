/*
 * Click listener that dismisses the dialog held in the action sheet's dialog field, whichever view
 * is clicked.
 */
package com.jalsaza.universitystrategy.widget;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	
	final ActionSheetDialog dialog;

	DialogDismissListener(ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dialog.dismiss();
	}
}
