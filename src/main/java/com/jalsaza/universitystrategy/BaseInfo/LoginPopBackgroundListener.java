/*
 * Closes the login popup when its backdrop is tapped, then clears the field so the next
 * getLoginPop inflates a new popup.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

class LoginPopBackgroundListener implements View.OnClickListener {
	LoginPopBackgroundListener(mBaseActivity activity) {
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
