/*
 * Fetches one knowledge point's forecast from tikuKpInfoUrl, using the kp_id and kp_name extras,
 * and builds the page as a column of plain TextViews. loadData shows the status tip for the length
 * of the request. On errcode "0", showAuthority clears llItemContent and adds one line per fact:
 * name, rate, difficulty and familiarity, then one line per trend year, then a heading for each
 * past year followed by its province lines.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastAuthorityModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastAuthorityPreviousTypeItemModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastAuthorityPreviousTypeModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastAuthorityResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastAuthorityTrendModel;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 专家预测：一个知识点的考查概率、难度、历年考查次数和各省题型
 */
public class ForecastAuthorityActivity extends mBaseActivity implements View.OnClickListener {

	/**
	 * Knowledge point id from the "kp_id" extra; it is sent with the user id in the request.
	 */
	private String kp_id;
	private LinearLayout llItemContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forecast_authority);
		super.onCreate(savedInstanceState);
		kp_id = getIntent().getStringExtra("kp_id");
		((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("kp_name"));
		findViewById(R.id.tvBack).setOnClickListener(this);
		llItemContent = (LinearLayout) findViewById(R.id.llItemContent);
		loadData();
	}

	private void loadData() {
		// Needs a logged-in user, because mUserInfo.user_id is read without a check.
		String url = String.format(ApiUrls.tikuKpInfoUrl, kp_id, mUserInfo.user_id);
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				ForecastAuthorityResponseModel res;
				try {
					res = gson.fromJson(response, ForecastAuthorityResponseModel.class);
					// A JSON body of null parses to null; it gets the same JSON-error toast as
					// malformed text.
					if (res == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				if ("0".equals(res.errcode)) {
					showAuthority(res.res);
				} else {
					ToastUtil.show(getApplicationContext(), res.errmsg, 1000);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				getStatusTip().hide();
			}
		});
	}

	final void showAuthority(ForecastAuthorityModel model) {
		// Clearing first means a repeated call replaces the content instead of adding to it.
		llItemContent.removeAllViews();
		addLine(model.kp_name, 18);
		// The rate is shown with a percent sign appended; for example, 35 becomes "考查概率：35%".
		addLine("考查概率：" + model.kp_attendance_rate + "%", 15);
		addLine("难度：" + model.kp_difficulty, 15);
		addLine("熟悉程度：" + model.kp_familiar_type, 15);
		addLine("历年考查", 17);
		// kp_trend, kp_previous_type and each detail list must be non-null, because these loops
		// iterate them without checks.
		for (ForecastAuthorityTrendModel trend : model.kp_trend) {
			// Text sizes give the layout its levels: 18 for the name, 17 for section titles, 16
			// for each year and 15 for facts.
			addLine(trend.year + "年：" + trend.count + "次", 15);
		}
		addLine("历年题型", 17);
		for (ForecastAuthorityPreviousTypeModel previous : model.kp_previous_type) {
			addLine(previous.year + "年", 16);
			for (ForecastAuthorityPreviousTypeItemModel item : previous.detail) {
				addLine(item.province_name + "：" + item.q_type, 15);
			}
		}
	}

	private void addLine(String text, int textSize) {
		TextView line = new TextView(this);
		line.setText(text);
		line.setTextSize(textSize);
		// setPadding takes raw pixels, so the 10 above and below does not scale with density;
		// setTextSize uses sp.
		line.setPadding(0, 10, 0, 10);
		llItemContent.addView(line);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvBack) {
			finish();
		}
	}
}
