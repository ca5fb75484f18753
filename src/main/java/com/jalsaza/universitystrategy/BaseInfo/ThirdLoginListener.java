/*
 * Login button of the popup from getLoginPop: closes and clears the popup, then opens
 * ThirdLoginActivity with the loginSource chosen by the caller under the ThiredLoginSource_Flag
 * extra.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.content.Intent;
import android.view.View;

import com.jalsaza.universitystrategy.app.ThirdLoginActivity;

class ThirdLoginListener implements View.OnClickListener {
	ThirdLoginListener(mBaseActivity activity, int loginSource) {
		this.activity = activity;
		this.loginSource = loginSource;
	}

	final mBaseActivity activity;
	private final int loginSource;

	@Override
	public void onClick(View v) {
		if (activity.loginPop != null) {
			activity.loginPop.dismiss();
			activity.loginPop = null;
		}
		Intent i = new Intent(activity, ThirdLoginActivity.class);
		i.putExtra(ThirdLoginActivity.ThiredLoginSource_Flag, loginSource);
		activity.startActivity(i);
	}
}
