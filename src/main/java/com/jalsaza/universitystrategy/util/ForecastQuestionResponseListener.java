/*
 * Handles the reply for the exam-forecast question lookup. The activity's status tip is shown in
 * onStart and dismissed in onFinsh. A reply succeeds only if the envelope has errcode "0" and a
 * state other than "0", and the full body also parses as
 * ForecastQuestionInfoSingleResponseModelNet. On success the raw JSON goes to the callback with
 * true. A state of "0" or a failed second parse reports false and shows a retry toast.
 */
package com.jalsaza.universitystrategy.util;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionInfoSingleResponseModelNet;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 高考预测 检索的题目信息
 */
public class ForecastQuestionResponseListener implements HttpResponseCallback {

	private final StringResulCallback callback;
	private final mBaseActivity activity;

	public ForecastQuestionResponseListener(mBaseActivity activity,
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
		if (null != callback) {
			callback.onStringResul(error.toString(), false);
		}
		ToastUtil.showToast(activity, R.string.connect_server_fail,
				1000);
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
			// Unlike the sibling listeners, a null parse result (null or empty body) returns
			// silently, with no toast and no callback.
			if (getBase == null) {
				return;
			}
		} catch (Exception e) {
			ToastUtil.showToast(activity, R.string.info_json_error,
					1000);
			return;
		}

		if (!"0".equals(getBase.errcode)) {// 接口调用失败
			ToastUtil.showTextToast(activity, getBase.errmsg, 1000);
		} else {
			if ("0".equals(getBase.state)) {
				if (null != callback) {// 抓取失败
					callback.onStringResul(result, false);
				}
				ToastUtil.showTextToast(activity,
						"抓题失败，请稍后再试……", 1000);
			} else {// 抓取成功
				// This second parse only validates the body; the parsed object is not passed on,
				// only the original string is.
				ForecastQuestionInfoSingleResponseModelNet singleInfo = null;
				try {
					singleInfo = gson.fromJson(result,
							ForecastQuestionInfoSingleResponseModelNet.class);
				} catch (JsonSyntaxException e) {
					ToastUtil.showTextToast(activity,
							"抓题失败，请稍后再试……", 1000);
					System.out.println("解析抓题数据失败:" + result);
					if (null != callback) {
						callback.onStringResul(result, false);
					}
					e.printStackTrace();
					// Leaving singleInfo null makes the success block below skip, so the callback
					// is not called a second time with true.
					singleInfo = null;
				}

				if (singleInfo != null) {
					if (null != callback) {// 抓取成功
						callback.onStringResul(result, true);
					}
				}
			}
		}
	}

}
