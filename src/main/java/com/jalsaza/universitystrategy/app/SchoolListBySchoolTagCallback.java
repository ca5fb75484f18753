/*
 * Handles one list request for SchoolListBySchoolTagActivity and writes isLoading, the status tip
 * and the pull indicator on that activity. onStart marks the load as running. onResponse checks
 * errcode on a base model and hands the raw JSON, together with isHeader, to setResponse. onFinsh
 * resets everything for the next pull.
 */
package com.jalsaza.universitystrategy.app;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * Request callback for one page; isHeader records whether this was a refresh or a next-page load.
 */
class SchoolListBySchoolTagCallback implements HttpResponseCallback {
	final SchoolListBySchoolTagActivity activity;
	private final boolean isHeader;

	SchoolListBySchoolTagCallback(SchoolListBySchoolTagActivity activity, boolean isHeader) {
		this.activity = activity;
		this.isHeader = isHeader;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(this.activity.getApplicationContext(), R.string.connect_server_fail, 1000);
	}

	@Override
	public void onFinsh() {
		// Releases the pull indicator for both header and footer loads, then clears isLoading so
		// the refresh listener will accept the next pull.
		this.activity.src_data.onRefreshComplete();
		this.activity.getStatusTip().dismiss();
		this.activity.isLoading = false;
	}

	@Override
	public void onResponse(String result) {
		InterfaceResponseBase base;
		try {
			// The body is parsed only as InterfaceResponseBase to read errcode and errmsg; the
			// full model is left to setResponse.
			base = SchoolListBySchoolTagActivity.gson.fromJson(result, InterfaceResponseBase.class);
			if (base == null) throw new IllegalStateException();
		} catch (Exception e) {
			ToastUtil.showToast(this.activity.getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		// Only errcode "0" is treated as success; any other code shows the server's errmsg.
		if ("0".equals(base.errcode)) {
			try {
				// setResponse receives the unparsed string, and any exception it throws becomes
				// the load-data-error toast instead of escaping the callback.
				this.activity.setResponse(result, this.isHeader);
			} catch (Exception e) {
				ToastUtil.showToast(this.activity.getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
		} else {
			ToastUtil.showToastText(this.activity.getApplicationContext(), base.errmsg, 1000);
		}
	}

	@Override
	public void onStart() {
		// When the pull-to-refresh header is already showing progress, the extra status tip is
		// skipped.
		if (this.activity.src_data.getState() != PullToRefreshBase.State.REFRESHING)
			this.activity.getStatusTip().show();
		this.activity.isLoading = true;
	}
}
