/*
 * Handles the reply for the "my supplied questions / my requested questions" lists. A transport
 * error or an unparseable body is reported through onFaild. A reply with errcode "0" passes the
 * raw JSON to onMyQuestionCallback. A nonzero errcode shows the server's errmsg and does not call
 * the callback at all.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.ForecastMyQuestionCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 我的供题 / 我的求题 返回响应数据
 */
class ForecastMyQuestionResponseListener implements HttpResponseCallback {

	private final ForecastMyQuestionCallback callback;
	private final mBaseActivity activity;

	ForecastMyQuestionResponseListener(mBaseActivity activity,
			ForecastMyQuestionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onStart() {
	}

	// 访问服务器失败
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(activity, R.string.connect_server_fail,
				1000);
		if (null != callback) {
			callback.onFaild(error.toString());
		}
	}

	@Override
	public void onFinsh() {
	}

	// 访问服务器返回值
	@Override
	public void onResponse(String result) {
		Gson gson = new GsonBuilder().create();
		InterfaceResponseBase getBase = null;
		try {
			getBase = gson.fromJson(result, InterfaceResponseBase.class);
			if (getBase == null) throw new IllegalStateException();
		} catch (Exception e) {
			ToastUtil.showToast(activity, R.string.info_json_error,
					1000);
			// onStart and onFinsh are empty here, so this parse-failure path is the only place
			// this listener touches the activity's status tip.
			activity.getStatusTip().dismiss();

			if (null != callback) {
				// The exception itself is dropped; the caller receives this fixed message instead.
				callback.onFaild("解析数据异常！");
			}
			return;
		}
		if (!"0".equals(getBase.errcode)) {// 接口调用失败
			ToastUtil.showTextToast(activity, getBase.errmsg, 1000);
		} else {
			if (null != callback) {
				callback.onMyQuestionCallback(result);
			}
		}

	}
}
