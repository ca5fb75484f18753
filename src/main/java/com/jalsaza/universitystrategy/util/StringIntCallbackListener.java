/*
 * Tags every callback with the int code given at construction, so the callback can tell requests
 * apart by code. The status tip is shown in onStart and hidden in onFinsh. A reply is parsed as
 * InterfaceResponseBase, and only errcode "0" sends the raw body with the code and true. A parse
 * failure, a null result or any other errcode ends with a toast and no callback. A network error
 * shows a toast and sends the error text, the code and false.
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

class StringIntCallbackListener implements HttpResponseCallback {
	final private StringIntResulCallback callback;
	final private mBaseActivity activity;
	final private int code;

	StringIntCallbackListener(mBaseActivity activity, StringIntResulCallback callback, int code) {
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
			// An empty body yields a null result, which is checked below.
			responseBase = new GsonBuilder().create().fromJson(response, InterfaceResponseBase.class);

		} catch (Exception e) {
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return;
		}
		if (responseBase == null) {
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return;
		}

		// The state field is not checked, so errcode "0" alone decides success.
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
