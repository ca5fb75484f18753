/*
 * Processes a reply in three steps: parsing, then errcode, then state. A reply that cannot be
 * parsed, or has an errcode other than "0", only shows a toast. With errcode "0", a state of "0"
 * reports errmsg with false, and any other state reports the raw body with true. A network error
 * shows a toast and reports a fixed failure text. onFinsh hides the status tip.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

class LikeRequestListener implements HttpResponseCallback {

	final private StringResulCallback callback;
	final private mBaseActivity activity;

	LikeRequestListener(mBaseActivity activity, StringResulCallback lis) {
		callback = lis;
		this.activity = activity;
	}

	public void onStart() {

	}

	public void onErrorResponse(VolleyError msg) {
		ToastUtil.show(activity, R.string.connect_server_fail, 1000);
		if (callback != null)
			callback.onStringResul("点赞失败", false);
	}

	public void onResponse(String response) {
		InterfaceResponseBase responseBase = null;
		try {
			responseBase = new GsonBuilder().create().fromJson(response, InterfaceResponseBase.class);
			if (responseBase == null) throw new IllegalStateException();
		} catch (Exception e) {
			ToastUtil.show(activity, R.string.info_json_error, 1000);
			return;
		}

		if (!"0".equals(responseBase.errcode)) {
			ToastUtil.show(activity, responseBase.errmsg, 1000);
		} else {
			// Example: {"errcode":"0","state":"0","errmsg":"x"} yields ("x", false), while state
			// "1" yields (body, true). A missing state is not "0", so it counts as success.
			if ("0".equals(responseBase.state)) {
				if (callback != null)
					callback.onStringResul(responseBase.errmsg, false);
			} else {
				if (callback != null)
					callback.onStringResul(response, true);
			}
		}
	}

	public void onFinsh() {
		activity.getStatusTip().hide();
	}
}
