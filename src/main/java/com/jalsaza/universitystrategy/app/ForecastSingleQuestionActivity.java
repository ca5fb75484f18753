/*
 * Shows one question-bank question read-only. onCreate reads the question id, subject id and
 * seen/unseen result from the intent, then initData requests the question-detail URL built from
 * the id. With no network it renders the cached response for that URL instead; a successful
 * response (errcode "0") is rendered and then saved to the cache under the same URL. Rendering
 * builds a ViewForecastQuestion with the answer and bottom area shown but not operable, and adds
 * it to the content layout.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionInfoSingleResponseModelNet;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewForecastQuestion;

/**
 * @ClassName: ForecastSingleQuestionActivity 
 * @Description: 题库单题界面
 *
 */
public class ForecastSingleQuestionActivity extends mBaseActivity implements View.OnClickListener {
	/**
	 * Set in the request's onStart and cleared in onFinsh; initData returns at once while it is
	 * true.
	 */
	boolean isLoading;
	private RelativeLayout rlQuestionContent;

	/** 试题 id */
	private String questioinId;
	/** 科目 id */
	private String subjectId;
	/** 试题结果 I'see or I unSee*/
	private String questioinResult;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvClose:
				finish();
				break;
			
			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forecast_single_question);
		initIntentData();
		initLayout();
		initListener();
		initData();

		System.out.println(AppUtils.getScreenDensity(this));
	}

	@Override
	protected void onDestroy() {
		// Any exception from resetting the request queue or clearing the close listener is
		// ignored, so super.onDestroy still runs.
		try {
			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		} catch (Exception e) {

		}

		System.gc();
		super.onDestroy();
	}

	private void initIntentData() {
		questioinId = getIntent().getStringExtra("questioinId");
		subjectId = getIntent().getStringExtra("subjectId");
		questioinResult = getIntent().getStringExtra("questioinResult");
	}

	private void initLayout() {
		findViewById(R.id.tvClose).setOnClickListener(this);

		rlQuestionContent = (RelativeLayout) findViewById(R.id.rlQuestionContent);
	}

	private void initListener() {
	}

	private void initData() {
		if (isLoading) {
			return;
		}
		// The question id fills the format placeholder; the formatted URL is also the cache key
		// for both reading and writing.
		final String url = String.format(ApiUrls.tikuQuestionDetailUrl, questioinId);

		// Offline, the last cached response for this exact URL is shown and no request is made; if
		// nothing was cached the content area stays empty.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			// 载入缓存
			loadDataByCache(url);
			return;
		}
		LogUtils.log("知识点url：" + url);
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				getStatusTip().dismiss();
				isLoading = false;
			}

			@Override
			public void onResponse(String response) {
				InterfaceResponseBase json2;
				// The envelope is parsed first only to read errcode and errmsg; a null parse
				// result, as Gson gives for an empty body, is handled like a parse failure.
				try {
					json2 = gson.fromJson(response, InterfaceResponseBase.class);
					if (json2 == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}

				// Only errcode "0" counts as success. Rendering and caching sit in separate try
				// blocks, so a render failure still caches the response and a cache failure is
				// silent.
				if ("0".equals(json2.errcode)) {
					try {
						setResponse(response);
					} catch (Exception e) {
						ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
					}
					try {
						// 保存缓存
						GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url, response);
					} catch (Exception e2) {
					}
				} else {
					ToastUtil.showToast(getApplicationContext(), json2.errmsg, 1000);
				}
			}

			@Override
			public void onStart() {
				getStatusTip().show();
				isLoading = true;
			}
		});

	}

	private void loadDataByCache(String url) {
		String jsonData = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(url);
		if (!TextUtils.isEmpty(jsonData)) {
			try {
				setResponse(jsonData);
			} catch (Exception e) {
				ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
		}
	}

	private void unRegisterListener() {
		findViewById(R.id.tvClose).setOnClickListener(null);
	}

	/**
	 * Null parse results return without a message; exceptions thrown while building the view are
	 * not caught here and reach the caller's catch, which shows the load-error toast.
	 */
	protected void setResponse(String jsonStr) {
		ForecastQuestionInfoSingleResponseModelNet result = null;
		try {
			result = gson.fromJson(jsonStr, ForecastQuestionInfoSingleResponseModelNet.class);
			if (result == null) {
				return;
			}
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}

		setSigleQuestion(result);
	}

	private void setSigleQuestion(ForecastQuestionInfoSingleResponseModelNet result) {
		// Each call adds a new view to rlQuestionContent without removing earlier ones. The seen
		// state from the intent is applied as fixed, since the seen control is disabled.
		ViewForecastQuestion viewFq = new ViewForecastQuestion(this);
		viewFq.setScreenWidth(AppUtils.getScreenWidth(this));
		viewFq.setScreenDensity(AppUtils.getScreenDensity(this));
		viewFq.setShowBottom(true);
		viewFq.setCanOperateBottom(false);
		
		viewFq.setShowAnswer(true);
		viewFq.setCanOperateISee(false);
		viewFq.setISeeorNot(questioinResult);
		
		viewFq.setdata(result.res);
		rlQuestionContent.addView(viewFq);
	}
	
}
