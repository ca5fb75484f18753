/*
 * Backdrop handler used by the two-argument getLoginPop: dismisses the login popup and clears the
 * field so it is rebuilt next time.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

class LoginPopBackgroundWithContextListener implements View.OnClickListener {
	LoginPopBackgroundWithContextListener(mBaseActivity activity) {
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
