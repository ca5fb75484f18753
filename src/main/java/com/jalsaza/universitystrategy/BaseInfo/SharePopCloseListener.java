/*
 * Forwards a tap on the share popup's close icon to the IShareListener that getShareLogin stored.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.view.View;

class SharePopCloseListener implements View.OnClickListener {
	SharePopCloseListener(mBaseActivity activity) {
		this.activity = activity;
	}

	final mBaseActivity activity;

	@Override
	public void onClick(View v) {
		activity.mIShareListener.OnPopClose();
	}
}
