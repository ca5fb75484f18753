/*
 * Handles the login popup's cancel button: dismisses the popup and clears the field so getLoginPop
 * inflates a new one.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

class LoginPopCancelListener implements View.OnClickListener {
	LoginPopCancelListener(mBaseActivity activity) {
		this.activity = activity;
	}

	final mBaseActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.loginPop != null) {
			activity.loginPop.dismiss();
			activity.loginPop = null;
		}
	}
}
