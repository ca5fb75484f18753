/*
 * Cancel-button handler used by the two-argument getLoginPop: dismisses the login popup and clears
 * the field so it is rebuilt.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

class LoginPopCancelWithContextListener implements View.OnClickListener {
	LoginPopCancelWithContextListener(mBaseActivity activity) {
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
