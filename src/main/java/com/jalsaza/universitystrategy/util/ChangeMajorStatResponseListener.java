/*
 * Handles the reply to a request that changes a major's selected state. The selected flag captured
 * at construction is echoed back to ChangeMajorStat only when the parsed envelope has errcode "0"
 * and state "1". Any other reply, a parse failure or a transport error ends in at most a toast,
 * and the caller's UI stays as it was.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeMajorStat;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 改变专业状态 返回json string对象
 */
class ChangeMajorStatResponseListener implements HttpResponseCallback {

	private final ChangeMajorStat stateCallback;
	/**
	 * The state the request asked for, passed back unchanged on success so the caller can make its
	 * button match it.
	 */
	private final boolean selected;
	private final mBaseActivity activity;

	ChangeMajorStatResponseListener(mBaseActivity activity,
			ChangeMajorStat stateCallback, boolean selected) {
		this.activity = activity;
		this.stateCallback = stateCallback;
		this.selected = selected;
	}

	@Override
	public void onStart() {
	}

	// 访问服务器失败
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast(activity, R.string.connect_server_fail,
				1000);
	}

	// 访问服务器返回值
	@Override
	public void onResponse(String result) {
		Gson gson = new GsonBuilder().create();
		InterfaceResponseBase getBase = null;
		try {
			getBase = gson.fromJson(result, InterfaceResponseBase.class);
			// A null result from Gson (null or empty body) is handled the same way as malformed
			// JSON.
			if (getBase == null) throw new IllegalStateException();
		} catch (Exception e) {
			ToastUtil.showToast(activity, R.string.info_json_error,
					1000);
			return;
		}

		if (!"0".equals(getBase.errcode)) {// 接口调用失败
			ToastUtil.showTextToast(activity, getBase.errmsg, 1000);
		} else {
			// With errcode "0", any state other than "1" is ignored silently: no toast and no
			// callback.
			if ("1".equals(getBase.state)) {
				if (stateCallback != null) {
					// 添加成功后的回调操作，如将UI上按钮改变
					stateCallback.changedMajorStatListener(selected);
				}
			}
		}
	}

	@Override
	public void onFinsh() {
	}

}
