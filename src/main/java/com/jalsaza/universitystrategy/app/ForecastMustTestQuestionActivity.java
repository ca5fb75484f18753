/*
 * When opened, requests one question for the subject in the subjectID extra, tagged with the
 * current grab period, and shows it in a read-only question view. The period comes from the
 * recommend schedule cached in UserPrefs. The request URL is filled with the user id, the subject
 * and that period. The response reaches showQuestion only when ForecastQuestionResponseListener
 * reports success.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionInfoSingleResponseModelNet;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastRecommendScheduleResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.ForecastQuestionResponseListener;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.widget.ViewForecastQuestion;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 抢必考神题：在抢题时段内为该科目抓一道题并显示
 */
public class ForecastMustTestQuestionActivity extends mBaseActivity implements View.OnClickListener {

	private String subjectID;
	private RelativeLayout rlQuestionContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forecast_must_test_question);
		super.onCreate(savedInstanceState);
		subjectID = getIntent().getStringExtra("subjectID");
		((TextView) findViewById(R.id.tvTitle)).setText("必考神题");
		findViewById(R.id.tvBack).setOnClickListener(this);
		rlQuestionContent = (RelativeLayout) findViewById(R.id.rlQuestionContent);
		catchQuestion();
	}

	/**
	 * 当前抢题时段：已开始的时段里最晚的一个的开始时间（HH:mm:ss），没有时为空
	 */
	private String getPeriod() {
		String period = "";
		try {
			ForecastRecommendScheduleResponseModel schedule = gson.fromJson(new UserPrefs(this).getRecommendScheduleData(),
					ForecastRecommendScheduleResponseModel.class);
			String now = new SimpleDateFormat("HH:mm:ss").format(new Date());
			for (String begin : schedule.res.begin_period) {
				// HH:mm:ss strings sort in time order, so the loop keeps the last listed period
				// that has already begun; that is the latest one when begin_period is in ascending
				// order. Example: 09:00:00, 14:00:00 and 20:00:00 at 15:30:00 give 14:00:00.
				if (begin.compareTo(now) <= 0) {
					period = begin;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return period;
	}

	private void catchQuestion() {
		String url = String.format(ApiUrls.tikuCatchQuestionUrl, mUserInfo.user_id, subjectID, getPeriod());
		HttpRequestManager.getString(url, new ForecastQuestionResponseListener(this, new StringResulCallback() {
			@Override
			public void onStringResul(String result, boolean isSuccess) {
				if (isSuccess) {
					// A failed request shows nothing, and the screen stays empty under the title.
					showQuestion(gson.fromJson(result, ForecastQuestionInfoSingleResponseModelNet.class));
				}
			}
		}));
	}

	final void showQuestion(ForecastQuestionInfoSingleResponseModelNet result) {
		ViewForecastQuestion viewFq = new ViewForecastQuestion(this);
		viewFq.setScreenWidth(AppUtils.getScreenWidth(this));
		viewFq.setScreenDensity(AppUtils.getScreenDensity(this));
		// The bottom area is shown but locked, the answer is hidden and the I-see action is
		// disabled, so the question can only be viewed here.
		viewFq.setShowBottom(true);
		viewFq.setCanOperateBottom(false);
		viewFq.setShowAnswer(false);
		viewFq.setCanOperateISee(false);
		viewFq.setdata(result.res);
		rlQuestionContent.addView(viewFq);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvBack) {
			finish();
		}
	}
}
