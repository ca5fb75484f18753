/*
 * Handles a request tagged with an int code chosen by the caller. onStart shows the status tip and
 * onFinsh hides it. The reply is parsed as InterfaceResponseBase. A parse failure or null result
 * shows a JSON-error toast, and any errcode other than "0" shows errmsg. Only errcode "0" hands
 * the raw body to the callback with the code and true. A network error shows a toast and sends the
 * error text, the code and false.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringIntResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

class IntCodeCallbackListener implements HttpResponseCallback {
	final private StringIntResulCallback callback;
	final private mBaseActivity activity;
	final private int code;

	IntCodeCallbackListener(mBaseActivity activity, StringIntResulCallback callback, int code) {
		this.callback = callback;
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onStart() {
		activity.getStatusTip().show();
	}

	@Override
	public void onErrorResponse(VolleyError msg) {
		ToastUtil.show(activity, R.string.connect_server_fail, 1000);
		if (callback != null)
			callback.onStringResul(msg.toString(), code, false);

	}

	@Override
	public void onResponse(String response) {
		InterfaceResponseBase responseBase = null;
		try {
			responseBase = new GsonBuilder().create().fromJson(response, InterfaceResponseBase.class);

		} catch (Exception e) {
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return;
		}

		// Gson returns null for an empty body, so this check stops the errcode read below from
		// throwing.
		if (responseBase == null) {
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return;
		}
		if (!"0".equals(responseBase.errcode))
			ToastUtil.show(activity, responseBase.errmsg, 1000);
		else if (callback != null)
			callback.onStringResul(response, code, true);

	}

	@Override
	public void onFinsh() {
		activity.getStatusTip().hide();
	}

}
