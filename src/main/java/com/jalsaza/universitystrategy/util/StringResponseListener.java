/*
 * General server-reply listener that hands the raw JSON string to a StringResulCallback. The
 * activity's status tip is shown in onStart and dismissed in onFinsh. Success means the body
 * parses into InterfaceResponseBase with errcode "0", and the callback then gets the whole string
 * and true. A transport error gives the error text and false. Malformed JSON, a null parse or a
 * nonzero errcode only show a toast.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 服务器请求响应监听器 返回json string对象
 */
class StringResponseListener implements HttpResponseCallback {

	private final StringResulCallback callback;
	private final mBaseActivity activity;

	StringResponseListener(mBaseActivity activity,
			StringResulCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		activity.getStatusTip().show();
	}

	// 访问服务器失败
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(activity, R.string.connect_server_fail,
				1000);
		if (null != callback) {
			callback.onStringResul(error.toString(), false);
		}
	}

	@Override
	public void onFinsh() {
		activity.getStatusTip().dismiss();
	}

	// 访问服务器返回值
	@Override
	public void onResponse(String result) {
		Gson gson = new GsonBuilder().create();
		InterfaceResponseBase getBase = null;
		try {
			getBase = gson.fromJson(result, InterfaceResponseBase.class);
		} catch (Exception e) {
			ToastUtil.showToast(activity, R.string.info_json_error,
					1000);
			return;
		}

		// Gson returns null rather than throwing for a null or empty body, so this separate check
		// gives that case the same JSON-error toast.
		if (null == getBase) {
			ToastUtil.showToast(activity, R.string.info_json_error,
					1000);
			return;
		}

		if (!"0".equals(getBase.errcode)) {// 接口调用失败
			ToastUtil.showTextToast(activity, getBase.errmsg, 1000);
		} else {
			if (null != callback) {
				callback.onStringResul(result, true);
			}
		}
	}

}
