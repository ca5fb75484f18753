/*
 * Handles the result of uploading an entered question. The callback's uploadResul is told true
 * only when the envelope has errcode "0" and the body, parsed again as
 * ForecastUploadQuestionResultResponseModel, has res equal to "1". A transport error, a nonzero
 * errcode or any other res value reports false. Malformed JSON and a null parse show only the
 * JSON-error toast and do not call the callback.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.UploadQuestionResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastUploadQuestionResultResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 录入题目信息 上传题目信息结果
 */
class UploadQuestionResponseListener implements HttpResponseCallback {

	private final UploadQuestionResulCallback callback;
	private final mBaseActivity activity;

	UploadQuestionResponseListener(mBaseActivity activity,
			UploadQuestionResulCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	// 访问服务器失败
	@Override
	public void onErrorResponse(VolleyError error) {
		if (null != callback) {
			callback.uploadResul(false);
		}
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
		} catch (Exception e) {
			ToastUtil.showToast(activity, R.string.info_json_error,
					1000);
			return;
		}

		if (null == getBase) {
			ToastUtil.showToast(activity, R.string.info_json_error,
					1000);
			return;
		}

		if (!"0".equals(getBase.errcode)) {// 接口调用失败
			// On a server-side failure the callback is told first, and errmsg is toasted
			// afterwards.
			if (null != callback) {
				callback.uploadResul(false);
			}
			ToastUtil.showTextToast(activity, getBase.errmsg, 1000);
		} else {

			ForecastUploadQuestionResultResponseModel singleInfo = gson
					.fromJson(result, ForecastUploadQuestionResultResponseModel.class);

			// res is compared as text, so a res of "0", null or any other string counts as
			// failure.
			if ("1".equals(singleInfo.res)) {
				if (null != callback) {
					callback.uploadResul(true);
				}
			} else {
				if (null != callback) {
					callback.uploadResul(false);
				}
			}

		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinsh() {

	}

}
