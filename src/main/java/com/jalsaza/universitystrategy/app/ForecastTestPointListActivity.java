/*
 * Lists the child knowledge points under one knowledge point of a subject, together with the
 * user's overall progress. initKpListData builds a URL from the subject id, kp id and user id and
 * requests it, or reads the cached response for that URL when offline. setKpListResponse then
 * fills the totals and seek bar and refills the shared kpLists that MyAdapter draws. The list
 * reloads on create, on pull-down and on each onResume, with isLoading blocking overlapping
 * requests. Tapping a row asks a logged-out user to log in; otherwise it opens the report screen
 * when every question is done, or the question screen if some remain.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastKPListModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastKPListPointResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.ForecastCircleView;
import com.jalsaza.universitystrategy.widget.MySeekBar;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ForecastTestPointListActivity
 * @Description: 知识点列表
 * 
 */
public class ForecastTestPointListActivity extends mBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/** 知识点id */
	private String kp_id;
	/** 知识点名称 */
	private String kp_name;
	/** 科目 id */
	private String subject_id;

	private TextView tvPointName;
	private TextView totalQuestionNum;
	private TextView userCompletedNum;

	private MySeekBar mSeekBar;
	/**
	 * Created once in initData and afterwards only cleared and refilled, so the adapter always
	 * reads the same instance; it must exist before any response arrives.
	 */
	List<ForecastKPListModel> kpLists;
	PullToRefreshListView src_data;
	private ForecastTestPointListActivity.MyAdapter mAdapter;
	/**
	 * Set in onStart and cleared in onFinsh. While it is true, initKpListData returns at once, so
	 * a pull-down during a load starts nothing and its header is closed by the running request's
	 * onFinsh.
	 */
	boolean isLoading = false;

	/**
	 * Draws one row per kpLists entry: an attendance-rate circle, the name, a difficulty rating
	 * and completed/total counts.
	 */
	class MyAdapter extends BaseAdapter {
		ForecastTestPointListActivity activity;

		MyAdapter(ForecastTestPointListActivity activity) {
			this.activity = activity;
		}

		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {
			ViewHolder vh;
			// The row is inflated and its child views cached in a ViewHolder only on first use; a
			// recycled row reuses the holder stored in its tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.adapter_forecast_testpoint_list, null);
				vh.circlePrograss = (ForecastCircleView) convertView
						.findViewById(R.id.circlePrograss);
				vh.kpName = (TextView) convertView.findViewById(R.id.kpName);
				vh.prograssNumber = (TextView) convertView
						.findViewById(R.id.prograssNumber);
				vh.prograssTotal = (TextView) convertView
						.findViewById(R.id.prograssTotal);

				vh.kpDifficulty = (RatingBar) convertView
						.findViewById(R.id.ratingBar1);

				// 没有上次ISee
				vh.forecast_total_info = convertView
						.findViewById(R.id.forecast_total_info);
				vh.item_forecast_percent = (RelativeLayout) convertView
						.findViewById(R.id.item_forecast_percent);

				vh.totalQuestionNum = (TextView) convertView
						.findViewById(R.id.totalQuestionNum);
				vh.userCompletedNum = (TextView) convertView
						.findViewById(R.id.userCompletedNum);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			ForecastKPListModel forecastKPListModel = kpLists.get(arg0);

			// 中间CircleView

			int circlecolor = Color.rgb(137, 216, 251);
			// The rate is a percentage: values above 100 are clamped to 100. Exactly 100 picks one
			// colour, 90 up to below 100 a second, 80 up to below 90 a third, and anything under
			// 80 keeps the default blue. For example "85" gives the third colour and progress 85.
			// A blank or negative rate skips every circle update, while a null rate resets the
			// circle to 0 in blue.
			String kp_attendance_rateStr = forecastKPListModel.kp_attendance_rate;
			if (kp_attendance_rateStr != null) {
				if (!TextUtils.isEmpty(kp_attendance_rateStr.trim())) {
					float kp_attendance_rate = Float.parseFloat(kp_attendance_rateStr);
					if (kp_attendance_rate >= 0) {
						if (kp_attendance_rate > 100) {
							kp_attendance_rate = 100;
						}
						if (kp_attendance_rate == 100) {
							circlecolor = Color.rgb(255, 151, 117);
						} else if (kp_attendance_rate >= 90
								&& kp_attendance_rate < 100) {
							circlecolor = Color.rgb(255, 210, 150);
						} else if (kp_attendance_rate >= 80
								&& kp_attendance_rate < 90) {
							circlecolor = Color.rgb(219, 235, 134);
						}

						vh.circlePrograss.setSelectColor(circlecolor);
						vh.circlePrograss.setTextColor(circlecolor);
						vh.circlePrograss.setProgress(kp_attendance_rate);
					}
				}
			} else {
				vh.circlePrograss.setSelectColor(circlecolor);
				vh.circlePrograss.setTextColor(circlecolor);
				vh.circlePrograss.setProgress(0);
			}

			if (kpLists != null && arg0 < kpLists.size()
					&& kpLists.get(arg0) != null)
				vh.kpName.setText(kpLists.get(arg0).kp_name);

			vh.prograssNumber = (TextView) convertView
					.findViewById(R.id.prograssNumber);
			vh.prograssTotal = (TextView) convertView
					.findViewById(R.id.prograssTotal);
			// Difficulty must be an integer string and becomes the rating bar's progress directly.
			// The counts show as completed over total, e.g. "3" and "/10".
			if (forecastKPListModel != null) {
				String difficulty = forecastKPListModel.kp_difficulty;
				int difficultyD = Integer.parseInt(difficulty);

				vh.kpDifficulty.setProgress(difficultyD);
				String finishCount = forecastKPListModel.kp_user_completed_num;// 答题数量
				String sumCount = forecastKPListModel.kp_question_num;// 总数量

				vh.prograssNumber.setText(finishCount);
				vh.prograssTotal.setText("/" + sumCount);
			}

			return convertView;
		}

		@Override
		public int getCount() {
			// Reads the activity's kpLists, so calling notifyDataSetChanged after refilling that
			// list is enough to redraw.
			return kpLists.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, not the model; row data is always read from kpLists by
			// index.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		class ViewHolder {
			ForecastCircleView circlePrograss;
			TextView kpName;

			TextView prograssNumber;
			TextView prograssTotal;

			RatingBar kpDifficulty;

			// 没有上次ISee
			View forecast_total_info;
			RelativeLayout item_forecast_percent;

			TextView totalQuestionNum;
			TextView userCompletedNum;

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvClose:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forecast_testpoint_list);
		initIntentData();
		initLayout();
		initListener();
		isLoading = false;
		initData();
	}

	@Override
	protected void onDestroy() {
		try {
			// Any exception from resetting the request queue or clearing the close listener is
			// ignored, so super.onDestroy still runs.
			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		} catch (Exception e) {

		}

		System.gc();
		super.onDestroy();
	}

	private void initIntentData() {
		kp_id = getIntent().getStringExtra("kp_id");
		kp_name = getIntent().getStringExtra("kp_name");
		subject_id = getIntent().getStringExtra("subject_id");
	}

	private void initLayout() {
		src_data = (PullToRefreshListView) findViewById(R.id.lvTextPoint);
		// Only pull-down is enabled. It reruns initKpListData without the status dialog, and
		// pull-up does nothing.
		src_data.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		tvPointName = (TextView) findViewById(R.id.tvPointName);
		totalQuestionNum = (TextView) findViewById(R.id.totalQuestionNum);
		userCompletedNum = (TextView) findViewById(R.id.userCompletedNum);
		mSeekBar = (MySeekBar) findViewById(R.id.mSeekBar);
	}

	private void initListener() {

		src_data
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
						initKpListData(false);
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {

					}
				});

		findViewById(R.id.tvClose).setOnClickListener(this);
	}

	private void initData() {
		kpLists = new ArrayList<ForecastKPListModel>();
		mAdapter = new MyAdapter(this);
		src_data.setAdapter(mAdapter);
		src_data.setOnItemClickListener(this);
		tvPointName.setText(kp_name);
		initKpListData(true);
	}

	final void initKpListData(final boolean showProgress) {
		if (isLoading) {
			return;
		}
		// The id is trimmed only for the emptiness check. A blank id is sent as "", so the request
		// still goes out for a user who is not logged in.
		String user_id = getUserInfo().user_id;

		if (TextUtils.isEmpty(user_id.trim())) {
			user_id = "";
		}
		// The format arguments are subject id, kp id and user id, in that order. The URL is also
		// the cache key, so cached lists are kept per user.
		final String urlStr = String.format(ApiUrls.tikuKpListByPidUrl,
				subject_id, kp_id, user_id);

		// Offline, no request callback will run, so loadDataByCache itself must end the pull-down
		// header.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			// 载入缓存
			loadDataByCache(urlStr);
			return;
		}
		LogUtils.log("知识点url：" + urlStr);
		HttpRequestManager.getString(urlStr, new HttpResponseCallback() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The header is closed on the UI thread here, and onFinsh closes it again.
				ForecastTestPointListActivity.this
						.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						});
				ToastUtil.showToast(getApplicationContext(),
						R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				// Clearing isLoading lets the next pull-down or onResume reload.
				getStatusTip().dismiss();
				isLoading = false;
				ForecastTestPointListActivity.this
						.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						});
			}

			@Override
			public void onResponse(String response) {
				InterfaceResponseBase json2 = null;
				try {
					json2 = gson.fromJson(response,
							InterfaceResponseBase.class);
					if (json2 == null) throw new IllegalStateException();
				} catch (Exception e) {

					ToastUtil.showToast(getApplicationContext(),
							R.string.info_json_error, 1000);
					return;
				}

				// Only errcode "0" counts as success. Rendering and caching sit in separate try
				// blocks, so a render failure still caches the response and a cache failure is
				// silent.
				if ("0".equals(json2.errcode)) {
					// 联网成功，读取接口数据
					try {
						setKpListResponse(response);
					} catch (Exception e) {
						ToastUtil.showToast(getApplicationContext(),
								R.string.info_loaddata_error, 1000);
					}
					try {
						// 保存缓存
						GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, response);
					} catch (Exception e2) {
					}
				} else {
					ToastUtil.showToast(getApplicationContext(),
							json2.errmsg, 1000);
				}
			}

			@Override
			public void onStart() {
				// Pull-down and onResume pass false, so only the load from onCreate shows the
				// status dialog; isLoading is set in every case.
				if (showProgress) {
					getStatusTip().show();
				}

				isLoading = true;
			}

		});
	}

	private void loadDataByCache(String url) {
		String jsonData = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(url);
		// With cached data the list and totals are redrawn and the header is closed straight away.
		if (!TextUtils.isEmpty(jsonData)) {
			try {
				setKpListResponse(jsonData);
			} catch (Exception e) {
				ToastUtil.showToast(getApplicationContext(),
						R.string.info_loaddata_error, 1000);
			}
			src_data.onRefreshComplete();
		} else {

			// With nothing cached, the list keeps its old content. A background thread waits one
			// second and then, only if the list is still shown, posts onRefreshComplete to the UI
			// thread.
			new Thread() {
				@Override
				public void run() {
					try {
						sleep(1000);
						if (src_data.isShown()) {
							ForecastTestPointListActivity.this
									.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											src_data
													.onRefreshComplete();
										}
									});
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * Called from both the network and the cache path. A null parse returns without touching the
	 * list. Otherwise the totals are set first, then kpLists is replaced as a whole and the
	 * adapter notified. A response missing res or kp_list throws, and the callers catch that and
	 * show the load-error toast.
	 */
	final void setKpListResponse(String jsonStr) {
		ForecastKPListPointResponseModel result = null;
		try {
			result = gson.fromJson(jsonStr,
					ForecastKPListPointResponseModel.class);
			if (result == null) {
				return;
			}
		} catch (Exception e) {

			ToastUtil.showToast(getApplicationContext(),
					R.string.info_json_error, 1000);
			return;
		}

		setStudyPrograss(result, totalQuestionNum, userCompletedNum);

		kpLists.clear();
		kpLists.addAll(result.res.kp_list);
		mAdapter.notifyDataSetChanged();
	}

	private void unRegisterListener() {
		findViewById(R.id.tvClose).setOnClickListener(null);
	}

	/** 学习进度值 **/
	private void setStudyPrograss(ForecastKPListPointResponseModel result,
			TextView tv, TextView etv) {
		// Progress is completed over total as a percent, truncated to int and capped at 100; e.g.
		// 7 of 20 gives 0.35 × 100 = 35. A total of "0" gives infinity or NaN in float, which the
		// cast turns into Integer.MAX_VALUE (then capped to 100) or 0. If either total is empty
		// the seek bar keeps its old value. An empty kp_list only shows a toast, and the totals
		// are still written.
		int progress = 100;
		if (result != null) {
			if (result.res.kp_list.size() <= 0) {
				ToastUtil.showToast(getApplicationContext(), "返回空列表", 1000);
			}
			tv.setText("/" + result.res.total_kp_question_num);
			etv.setText(result.res.total_kp_user_completed_num);

			String kp_question_num = result.res.total_kp_question_num;
			String kp_user_completed_num = result.res.total_kp_user_completed_num;

			if (TextUtils.isEmpty(kp_question_num)
					|| TextUtils.isEmpty(kp_user_completed_num)) {
			} else {
				float question_num = Float.parseFloat(kp_question_num);
				float kp_user_completed = Float
						.parseFloat(kp_user_completed_num);

				float interest = question_num;
				progress = (int) (kp_user_completed / interest * 100);

				if (progress <= 100) {
					if (progress >= 100) {
						progress = 100;
					}
				} else {
					progress = 100;
				}
				mSeekBar.setProgress(progress);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// A logged-out user gets the login popup centred on llMyContent, and nothing opens.
		if (TextUtils.isEmpty(mUserInfo.user_id)) {
			PopupWindow pw = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);

			pw.showAtLocation(findViewById(R.id.llMyContent), Gravity.CENTER,
					0, 0);
			pw.update();

		} else {
			MobclickAgent.onEvent(getApplicationContext(), "exercise_list");

			// 列表带下拉刷新头部，位置减一
			int position = arg2 - 1;

			if (kpLists != null && kpLists.size() > 0) {
				ForecastKPListModel forecastKPListModel = kpLists.get(position);
				if (forecastKPListModel != null) {

					String total_num = forecastKPListModel.kp_question_num;
					String completed_num = forecastKPListModel.kp_user_completed_num;
					// Rows with a blank count do nothing when tapped. When completed reaches or
					// passes the total (e.g. 10/10 or 12/10), the report screen opens with the kp
					// id and subject id. Otherwise the question screen opens with the kp id, the
					// subject id, both counts and showType "TestPointList".
					if (TextUtils.isEmpty(total_num.trim())
							|| TextUtils.isEmpty(completed_num.trim())) {

					} else {
						int total_numI = Integer.parseInt(total_num);
						int completed_numI = Integer.parseInt(completed_num);
						Intent toTestPointQuestionActivity;
						if (total_numI == completed_numI
								|| total_numI < completed_numI) {
							toTestPointQuestionActivity = new Intent(this,ForecastSchoolReportActivity.class);
							toTestPointQuestionActivity.putExtra("kp_id",forecastKPListModel.kp_id);
							toTestPointQuestionActivity.putExtra("subjectId",subject_id);
							
						} else {
							toTestPointQuestionActivity = new Intent(this,ForecastTestPointQuestionActivity.class);
							toTestPointQuestionActivity.putExtra("kp_id",forecastKPListModel.kp_id);
							toTestPointQuestionActivity.putExtra("completed_num",forecastKPListModel.kp_user_completed_num);
							toTestPointQuestionActivity.putExtra("subjectId",subject_id);
							toTestPointQuestionActivity.putExtra("total_num",forecastKPListModel.kp_question_num);
							toTestPointQuestionActivity.putExtra("showType","TestPointList");
						}
						startActivity(toTestPointQuestionActivity);
					}

				}
			}

		}
	}

	/**
	 * Reloads without the status dialog each time the screen comes to the front, including after
	 * returning from a row's screen; the isLoading guard skips this while a load is still running.
	 */
	@Override
	public void onResume() {
		initKpListData(false);
		super.onResume();
	}

}
