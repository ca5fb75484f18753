/*
 * Saves the recommended admission schedule for the exam-volunteer feature. A reply with errcode
 * "0" is parsed again as ForecastRecommendScheduleResponseModel. Only when its res.begin_period
 * list holds at least one entry is the raw JSON stored through UserPrefs, and if the activity is a
 * ForecastActivity, setCutTime is then called. Transport errors, bad JSON and a null parse are all
 * ignored without a message; only a nonzero errcode shows a toast.
 */
package com.jalsaza.universitystrategy.util;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.ForecastActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastRecommendScheduleResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 高考志愿-- 推荐录取方案 请求返回的数据保存到本地
 */
class ForecastScheduleResponseListener implements HttpResponseCallback {

	private final mBaseActivity activity;

	ForecastScheduleResponseListener(mBaseActivity activity) {
		this.activity = activity;
	}

	// 访问服务器失败
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	// 访问服务器返回值
	@Override
	public void onResponse(String result) {
		Gson gson = new GsonBuilder().create();
		InterfaceResponseBase getBase = null;
		try {
			getBase = gson.fromJson(result, InterfaceResponseBase.class);
		} catch (Exception e) {
			return;
		}

		if (getBase == null)
			return;
		if (!"0".equals(getBase.errcode)) {// 接口调用失败
			ToastUtil.showTextToast(activity, getBase.errmsg, 1000);
		} else {

			ForecastRecommendScheduleResponseModel singleInfo = gson.fromJson(
					result, ForecastRecommendScheduleResponseModel.class);
			if (singleInfo != null && singleInfo.res != null
					&& singleInfo.res.begin_period != null) {
				// res and begin_period are known to be present here.
				System.out.println(singleInfo.res.begin_period.size());
				// An empty begin_period list keeps whatever schedule was saved before: size 0
				// skips both the save and setCutTime.
				if (singleInfo.res.begin_period.size() > 0) {
					new UserPrefs(
							activity).saveRecommendScheduleData(result);
					// setCutTime runs only after the save, and only when the listener was built
					// with a ForecastActivity; other activities just get the saved data.
					if (activity instanceof ForecastActivity)
						((ForecastActivity) activity).setCutTime();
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
