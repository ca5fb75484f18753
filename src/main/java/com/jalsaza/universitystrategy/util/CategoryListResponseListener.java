/*
 * Handles the server reply for the message-category list request. A transport error shows a
 * connection toast and hands the error text to the callback with false. A reply body is parsed by
 * Gson only into the common InterfaceResponseBase to check errcode, and when errcode is "0" the
 * untouched JSON string is passed on with true. A parse failure or a nonzero errcode ends in a
 * toast only, so the callback hears nothing in those cases.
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
 * 查询我的消息的分类列表 返回json string对象
 */
class CategoryListResponseListener implements HttpResponseCallback {

	private final StringResulCallback callback;
	private final mBaseActivity activity;

	CategoryListResponseListener(mBaseActivity activity,
			StringResulCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onStart() {
	}

	// 访问服务器失败
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(activity.getApplicationContext(),
				R.string.connect_server_fail, 1000);
		if (null != callback) {
			callback.onStringResul(error.toString(), false);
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
			// Gson returns null for a null or empty body; throwing here sends that case into the
			// same JSON-error toast as malformed text.
			if (getBase == null) throw new IllegalStateException();
		} catch (Exception e) {
			ToastUtil.showToast(activity.getApplicationContext(),
					R.string.info_json_error, 1000);
			return;
		}

		// Calling equals on the literal means a missing errcode also counts as failure: errcode
		// null or "1" both show errmsg.
		if (!"0".equals(getBase.errcode)) {// 接口调用失败
			ToastUtil.showTextToast(activity.getApplicationContext(), getBase.errmsg,
					1000);
		} else {
			if (null != callback) {
				System.out.println("我的消息的分类列表数据：" + result);
				callback.onStringResul(result, true);
			}
		}
	}

}
