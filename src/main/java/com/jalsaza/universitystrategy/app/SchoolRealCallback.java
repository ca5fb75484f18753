/*
 * Drives one verification request for SchoolRealActivity. onStart sets isLoading and shows the
 * status tip. onResponse checks the reply and passes the raw JSON to setResponse. onFinsh
 * dismisses the tip and clears isLoading.
 */
package com.jalsaza.universitystrategy.app;

import android.text.TextUtils;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * Handles the verification request: a status tip is shown from start to finish, and isLoading
 * blocks repeat searches.
 */
class SchoolRealCallback implements HttpResponseCallback {
	final SchoolRealActivity activity;

	SchoolRealCallback(SchoolRealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A network failure only shows a toast; the tip and isLoading are reset in onFinsh.
		ToastUtil.showToast(this.activity.getApplicationContext(), R.string.connect_server_fail, 1000);
	}

	@Override
	public void onFinsh() {
		this.activity.getStatusTip().dismiss();
		this.activity.isLoading = false;
	}

	@Override
	public void onResponse(String result) {
		InterfaceResponseBase base;
		try {
			// Only errcode and errmsg are read at this stage; the full model is parsed inside
			// setResponse.
			base = SchoolRealActivity.gson.fromJson(result, InterfaceResponseBase.class);
			if (base == null) throw new IllegalStateException();
		} catch (Exception e) {
			ToastUtil.showToast(this.activity.getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		// Success here also requires an empty errmsg; otherwise errmsg is shown as a toast, even
		// when errcode is "0".
		if ("0".equals(base.errcode) && TextUtils.isEmpty(base.errmsg)) {
			try {
				// Any exception from setResponse becomes the load-data-error toast rather than
				// escaping the callback.
				this.activity.setResponse(result);
			} catch (Exception e) {
				ToastUtil.showToast(this.activity.getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
		} else {
			ToastUtil.showToastText(this.activity.getApplicationContext(), base.errmsg, 1000);
		}
	}

	@Override
	public void onStart() {
		// The tip always shows here, since this screen has no pull-to-refresh indicator.
		this.activity.getStatusTip().show();
		this.activity.isLoading = true;
	}
}
