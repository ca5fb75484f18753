/*
 * Shows one major's detail page: a list header with the major's name, degree, study time,
 * employment rank, average salary and a collapsible intro, above a three-tab list for job
 * prospects, schools offering the major and salary, all drawn by the inner adapter. Loading runs
 * as a chain. The detail response fills the header and then starts the job prospect request,
 * salary is requested beside it, and the schools tab loads pages of schools that pull-up appends.
 * Salary and school responses are saved under their request URL, and when offline every loader
 * reads that cache and feeds it through the same parsing method a live response uses. The adapter
 * reads the response fields, school_list, total and the expansion flags held by the activity, so
 * each parsing method ends by notifying it. A floating copy of the tabs appears once the list
 * scrolls past the header, and the login and share popups come from inherited helpers.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.chart.model.LineSet;
import com.jalsaza.chart.model.Point;
import com.jalsaza.chart.view.GridType;
import com.jalsaza.chart.view.LineChartView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeMajorStat;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeSchoolStat;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.MyInterface.OnVolleyCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.EmploymentDirectionResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorDetailCityTopBaseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorDetailDegreeRatioBaseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorDetailExperienceRatioBaseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorDetailSalaryRatioBaseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorDetailSalaryStairBaseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorQuerDetailInfoResponsModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorQueryAademyModelBaseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorQueryDetailSalaryResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorQueryInfoAademyResponsModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.widget.ExpandableTextView;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewPrograssBarArea;
import com.jalsaza.universitystrategy.widget.ViewPrograssBarPercent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the floating tab bar and the header's share and follow buttons. It is
 * also the item-click listener for the list, where only school rows react, and the share listener,
 * whose three callbacks all close the share popup before showing a toast.
 */
public class MajorQueryInfoActivity extends mBaseActivity implements OnClickListener, OnItemClickListener, IShareListener {

	private ExpandableTextView expandable_TextView;
	private TextView majorInfo_Name;
	private TextView majorInfo_RankEmployment;
	private TextView majorInfo_AverageSalary;
	private TextView majorInfo_Degree;
	private TextView majorInfo_StudyTime;
	/**
	 * Intro text from the last detail response. shareMajor uses it as the share text, and
	 * detaching the window resets it.
	 */
	private String majorIntro;
	private LinearLayout llShare;
	TextView tvMajorAttention;
	/**
	 * The ListView inside the pull-to-refresh widget. It holds the inflated header view and the
	 * animation-wrapped adapter.
	 */
	private ListView refreshableView;
	/**
	 * Static and shared by every instance. Each request URL is formatted with it, so it must be
	 * set before the window attaches, and initData starts no request while it is empty.
	 */
	public static String major_id_value = "";
	// 下拉刷新控件
	PullToRefreshListView src_data;
	/**
	 * Its type value (1 job prospects, 2 schools, 3 salary) decides which rows the list shows and
	 * which tab, in-list or floating, is drawn as selected.
	 */
	MajaorInfoAdapter openAcademyAdapter;

	/**
	 * Floating tab bar views inside llTopFloat. The scroll listener restyles them to mark the
	 * adapter's current type.
	 */
	TextView tab1;
	TextView tab2;
	TextView tab3;
	LinearLayout llTopFloat;

	/**
	 * Last parsed responses. The adapter reads the detail, job prospect and salary fields on every
	 * bind, so a null field gives that tab its empty state, and onDetachedFromWindow nulls all
	 * four.
	 */
	MajorQuerDetailInfoResponsModel responseDetail;
	EmploymentDirectionResponseModel responseEmploymentDirection;
	MajorQueryDetailSalaryResponseModel responseSalary;
	private MajorQueryInfoAademyResponsModel responseAademy;

	private PopupWindow shareLoginPop;

	/**
	 * Owned by the activity and read by the adapter. A fresh load clears it, a pull-up page
	 * appends to it, and its size is the offset of the next page.
	 */
	List<MajorQueryAademyModelBaseModel> school_list;

	/**
	 * Expanded state of the four salary ranking sections. It is kept outside the rows, so the
	 * state survives row recycling, and the adapter's clicks toggle it.
	 */
	ExpandAbleFlag expandableOperate;
	/**
	 * Created only on the online path of initData, so it is null offline. That is why every show
	 * and hide call is guarded.
	 */
	LoadingIndicator majorStatusTip;
	/**
	 * Pixel width a 100% city bar gets, computed once in init from the screen width.
	 */
	int total;
	/**
	 * Raised when a school request starts and cleared when it finishes. A second page request
	 * during that time is dropped, so it cannot compute the same offset as the first.
	 */
	boolean isLoading = false;

	/**
	 * Floating tab clicks change the shared adapter's type and rebind it. The header's share and
	 * follow buttons route to their own methods.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			// Ends any pull-up still spinning from the schools tab and turns pulling off before
			// the tab changes.
			completeRefresh();
			// The floating tabs switch the type, and the schools tab also loads schools. Salary
			// is fetched with the detail.
			openAcademyAdapter.setTypeValue(1);
			openAcademyAdapter.notifyDataSetChanged();
			break;
		case R.id.tab2:
			openAcademyAdapter.setTypeValue(2);
			initMajoraAademyData(true);
			openAcademyAdapter.notifyDataSetChanged();
			// Pull-up paging is enabled only for the schools tab. The other tabs call
			// completeRefresh, which disables it again.
			src_data.setMode(Mode.PULL_UP_TO_REFRESH);
			break;
		case R.id.tab3:
			completeRefresh();
			openAcademyAdapter.setTypeValue(3);
			openAcademyAdapter.notifyDataSetChanged();
			break;
		case R.id.llShare:
			shareMajor();
			break;
		case R.id.tvMajorAttention:
			attentionMajor();
			break;
		}
	}

	/**
	 * 完成刷新
	 */
	final void completeRefresh() {
		// Ends any pull in progress and disables both pull directions. runOnUiThread runs the
		// block at once on the UI thread and posts it from any other thread, so the refreshing
		// branch works from either; the not-refreshing branch only changes the mode.
		if (src_data != null) {
			if (src_data.isRefreshing()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						src_data.onRefreshComplete();
						src_data.setMode(Mode.DISABLED);
					}
				});
			} else {
				src_data.setMode(Mode.DISABLED);
			}
		}

	}

	private void init() {
		// For example, a screen 1080 pixels wide with dpToPx(40) returning 120 gives 432 - 120 =
		// 312. The cast drops any fraction.
		total = (int) (AppUtils.getScreenWidth(this) * 0.4 - AppUtils.dpToPx(40, this));
	}

	private void initData() {
		// Runs on every window attach, so the intro, the school list and the adapter are rebuilt
		// from scratch rather than reused.
		majorIntro = "";
		school_list = new ArrayList<MajorQueryAademyModelBaseModel>();
		// Starts on type 1, so the job prospect tab is selected before any data arrives.
		openAcademyAdapter = new MajaorInfoAdapter(1, MajorQueryInfoActivity.this);
		// Two animation wrappers sit between the list and the adapter. The outer wrapper is given
		// the list it animates through setAbsListView.
		ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(
				new SwingBottomInAnimationAdapter(openAcademyAdapter));
		scaleInAnimationAdapter.setAbsListView(refreshableView);
		refreshableView.setAdapter(scaleInAnimationAdapter);
		if (!TextUtils.isEmpty(major_id_value)) {
			String url = String.format(ApiUrls.majorDetailUrl, major_id_value, mUserInfo.user_id,
					AppUtils.buildUserToken(mUserInfo.user_id));

			// Offline, only the detail comes from cache here, and setDeatilResponse then reads the
			// job prospects from cache too. Salary is not read on this path; it loads when the
			// in-list salary tab is tapped.
			if (!AppUtils.isNetworkConnected(getApplicationContext())) {

				loadDataByCache(url, 0, true);
			} else {
				// The indicator is built on MajorQueryActivity's stored context and shown once
				// here. Whichever runs first hides it: the job prospect callback or the salary
				// request's onFinsh.
				majorStatusTip = new LoadingIndicator(MajorQueryActivity.majorQueryContext);
				majorStatusTip.show();
				// Function id 0 is passed in and handed back to the callback. The callback applies
				// the body only for id 0 and only when calls equals "0".
				AppUtils.requestWithCallback(this, 0, url, new OnVolleyCallback() {

					@Override
					public void responseCallBack(int function, String calls, String response) {
						switch (function) {

						case 0: {
							if (calls.equals("0")) {
								setDeatilResponse(response);
							}
						}
							break;

						}
					}
				});

				// Started without waiting for the detail chain. The two responses arrive in no
				// fixed order, and each one only notifies the adapter, so either order works.
				initMajorSalaryData();

			}
		}
	}

	private void initLayout() {
		// The header is added here, before initData calls setAdapter. ListView on older Android
		// releases rejects addHeaderView once an adapter is set, and onCreate runs this before the
		// window attaches.
		src_data = (PullToRefreshListView) findViewById(R.id.major_info_test_list);
		refreshableView = src_data.getRefreshableView();
		View headview = View.inflate(MajorQueryInfoActivity.this, R.layout.view_majorquer_info_headview, null);
		expandable_TextView = (ExpandableTextView) headview.findViewById(R.id.major_detail_expandable_TextView);
		llShare = (LinearLayout) headview.findViewById(R.id.llShare);
		tvMajorAttention = (TextView) headview.findViewById(R.id.tvMajorAttention);
		majorInfo_Name = (TextView) headview.findViewById(R.id.major_query_detail_major_name);
		majorInfo_RankEmployment = (TextView) headview.findViewById(R.id.major_query_detail_rank_employment);
		majorInfo_AverageSalary = (TextView) headview.findViewById(R.id.major_query_detail_average_salary);
		majorInfo_Degree = (TextView) headview.findViewById(R.id.major_query_detail_degree);
		majorInfo_StudyTime = (TextView) headview.findViewById(R.id.major_query_detail_study_time);
		refreshableView.addHeaderView(headview);

		// The floating tab bar lives outside the list, so it stays pinned at the top while the
		// in-list tab row scrolls away.
		llTopFloat = (LinearLayout) findViewById(R.id.llTopFloat);
		tab1 = (TextView) findViewById(R.id.tab1);// 职业方向
		tab2 = (TextView) findViewById(R.id.tab2);// 开设院校
		tab3 = (TextView) findViewById(R.id.tab3);// 就业薪资
	}

	private void initListener() {
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		llShare.setOnClickListener(this);
		tvMajorAttention.setOnClickListener(this);
		// Pulling starts disabled. Only the schools tab turns on pull-up.
		src_data.setMode(Mode.DISABLED);
		src_data.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			// Pull-down is never enabled, so this callback stays empty.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				// Pull-up asks for the next page. Passing false keeps school_list and uses its
				// size as the offset.
				initMajoraAademyData(false);
			}
		});
		refreshableView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// onItemClick treats list index 3 as the first school, so the tab row sits at
				// index 2. The floating bar therefore appears once the tab row is the top visible
				// item, and it hides as soon as a header row shows again.
				if (firstVisibleItem > 1) {
					int type = openAcademyAdapter.getTypeValue();
					// Resets all three floating tabs to the normal colors first, so only the
					// current type ends up highlighted.
					initTableHost();
					if (type == 1) {// 职业方向
						tab1.setBackgroundColor(getResources().getColor(R.color.white));
						tab1.setTextColor(getResources().getColor(R.color.major_detail_tablehost_title_text_select));
					} else if (type == 2) {// 开设院校
						tab2.setBackgroundColor(getResources().getColor(R.color.white));
						tab2.setTextColor(getResources().getColor(R.color.major_detail_tablehost_title_text_select));
					} else if (type == 3) {// 就业薪资
						tab3.setBackgroundColor(getResources().getColor(R.color.white));
						tab3.setTextColor(getResources().getColor(R.color.major_detail_tablehost_title_text_select));
					}

					llTopFloat.setVisibility(View.VISIBLE);

				} else {
					llTopFloat.setVisibility(View.GONE);
				}

			}
		});

		refreshableView.setOnItemClickListener(this);
	}

	/**
	 * 获取薪资待遇
	 */
	final void initMajorSalaryData() {
		// Reuses a salary response already held. Gson turns it back into JSON and
		// setSalaryResponse parses it again and notifies the adapter, so a repeated salary tab tap
		// sends no request. After a detach the field is null and the request runs again.
		if (responseSalary != null) {
			String json = new Gson().toJson(responseSalary);
			setSalaryResponse(json);
		} else {
			String urlStr = String.format(ApiUrls.majorSalaryUrl, major_id_value);
			if (!AppUtils.isNetworkConnected(getApplicationContext())) {

				// Offline, the salary JSON saved under this same URL is used. With no cache entry
				// nothing changes, and the salary tab keeps its empty state.
				loadDataByCache(urlStr, 3, true);
			} else {
				HttpRequestManager.getString(urlStr, new HttpResponseCallback() {

					@Override
					public void onStart() {
						if (majorStatusTip != null && majorStatusTip != null) {
							majorStatusTip.show();
						}
					}

					@Override
					public void onErrorResponse(VolleyError e) {
						ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
					}

					@Override
					public void onResponse(String response) {

						// Parses only the common envelope first. A parse failure or a null body
						// shows the JSON error toast, and an errcode other than "0" shows the
						// server's errmsg; neither case updates the screen or the cache.
						InterfaceResponseBase base;
						try {
							base = gson.fromJson(response, InterfaceResponseBase.class);
							if (base == null) throw new IllegalStateException();
						} catch (Exception e) {
							ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
							return;
						}
						if (!"0".equals(base.errcode)) {
							ToastUtil.showTextToast(getApplicationContext(), base.errmsg, 1000);
							return;
						} else {

							// A failure while applying the data shows the load error toast, but
							// the caching below still runs.
							try {
								setSalaryResponse(response);
							} catch (Exception v) {
								ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
							}
							try {
								// Saved under the request URL so loadDataByCache can replay it
								// offline. Cache write failures are ignored.
								GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr,
										response);
							} catch (Exception v) {
							}
						}

					}

					@Override
					public void onFinsh() {
						// Hides the indicator that initData showed, whether the request succeeded
						// or failed.
						if (majorStatusTip != null) {
							majorStatusTip.hide();
						}

					}
				});
			}
		}
	}

	/**
	 * 获取相关院校信息
	 */
	final void initMajoraAademyData(boolean isNetworkRequest) {

		// Loads one page of schools. true restarts from offset 0 with school_list cleared; false
		// appends, using the current size as the offset, so with 20 schools loaded the next
		// request starts at offset 20. A call made while isLoading is set returns with no effect,
		// and that includes a tab tap during paging.
		if (isLoading) {
			return;
		}
		int offset = 0;
		if (isNetworkRequest) {
			// The list is cleared before the request, so the schools tab shows only its tab row
			// until the first page arrives.
			school_list.clear();

		} else {

			offset = school_list.size();
		}
		// The offset goes into the URL after the major id and before the user id and token.
		String urlStr = String.format(ApiUrls.majorRelatedSchoolUrl, major_id_value, offset, mUserInfo.user_id,
				AppUtils.buildUserToken(mUserInfo.user_id));
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {

			// Offline, the first page comes from cache, but a further page cannot, so the
			// no-network toast is shown and the pull-up indicator still has to be stopped.
			if (isNetworkRequest) {
				loadDataByCache(urlStr, 2, isNetworkRequest);
			} else {
				ToastUtil.showToast(getApplicationContext(), R.string.has_no_network, 1000);
				// A background thread ends the refresh on the UI thread one second later. The
				// refresh is not ended when the list is no longer shown.
				new Thread() {
					public void run() {

						try {
							Thread.sleep(1000);
							if (src_data.isShown()) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {

										src_data.onRefreshComplete();

									}
								});
							}

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();

			}
		} else {

			// Copied into a final local so the anonymous callback can read it.
			final boolean isHeader = isNetworkRequest;
			HttpRequestManager.getString(urlStr, new HttpResponseCallback() {

				@Override
				public void onStart() {
					// isLoading is raised in onStart, not before getString, so it covers the span
					// from onStart to onFinsh.
					isLoading = true;
				}

				@Override
				public void onErrorResponse(VolleyError e) {
					ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
				}

				@Override
				public void onResponse(String response) {

					InterfaceResponseBase base;
					try {
						base = gson.fromJson(response, InterfaceResponseBase.class);
						if (base == null) throw new IllegalStateException();
					} catch (Exception e) {
						ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					if (!"0".equals(base.errcode)) {
						ToastUtil.showTextToast(getApplicationContext(), base.errmsg, 1000);
						return;
					} else {

						try {
							setAademyResponse(response, isHeader);
						} catch (Exception v) {
							ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
						}
						try {
							GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, response);
						} catch (Exception v) {
						}
					}

				}

				@Override
				public void onFinsh() {
					// Ends the pull-up indicator and clears isLoading after success and after
					// failure, so paging can be tried again.
					src_data.onRefreshComplete();
					if (majorStatusTip != null) {
						majorStatusTip.hide();
					}
					isLoading = false;
				}
			});
		}
	}

	/**
	 * 实例化tabHost头
	 */
	final void initTableHost() {
		// Resets all three floating tabs to the normal background and text colors. Callers then
		// highlight the current one.
		tab1.setBackgroundColor(getResources().getColor(R.color.major_detail_tablehost_title_normal));
		tab2.setBackgroundColor(getResources().getColor(R.color.major_detail_tablehost_title_normal));
		tab3.setBackgroundColor(getResources().getColor(R.color.major_detail_tablehost_title_normal));

		tab1.setTextColor(getResources().getColor(R.color.major_detail_tablehost_title_text_normal));
		tab2.setTextColor(getResources().getColor(R.color.major_detail_tablehost_title_text_normal));
		tab3.setTextColor(getResources().getColor(R.color.major_detail_tablehost_title_text_normal));
	}

	/**
	 * 无网络时 缓存使用
	 * 
	 * @param nUrl
	 * @param flag
	 */
	private void loadDataByCache(String nUrl, int flag, boolean isNetworkRequest) {
		// Replays a cached body through the same method a live response would use, looked up by
		// the exact request URL. The flags are 0 for detail, 1 for job prospects, 2 for schools,
		// where isNetworkRequest picks replace or append, and 3 for salary.
		String cache = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(nUrl);
		if (!TextUtils.isEmpty(cache)) {
			switch (flag) {
			case 0: {
				setDeatilResponse(cache);
			}
				break;
			case 1: {
				setEmploymentDirectionResponse(cache);
			}
				break;
			case 2: {
				try {
					setAademyResponse(cache, isNetworkRequest);
				} catch (Exception v) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
				}
			}
				break;
			case 3: {
				setSalaryResponse(cache);
			}
				break;
			}
		} else {

			// With no cache entry, only the detail case changes the screen, by hiding the intro.
			// The other flags leave their tabs in their empty state.
			switch (flag) {
			case 0: {
				expandable_TextView.setVisibility(View.GONE);

			}
				break; // 专业详情

			}
		}
	}

	/**
	 * 开设院校 解析json ,设置数据源
	 * 
	 * @param response
	 */
	final void setAademyResponse(String response, boolean isNetworkRequest) {
		// Cleared first, so a failed parse leaves null rather than the previous response.
		responseAademy = null;
		try {
			responseAademy = gson.fromJson(response, MajorQueryInfoAademyResponsModel.class);
		} catch (Exception e) {

			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (responseAademy != null) {
			// res is read without a null check. Both callers wrap this method in try, so an
			// envelope without res ends as the load error toast.
			List<MajorQueryAademyModelBaseModel> list = responseAademy.res.school_list;

			// A first-page load replaces the list and leaves it empty when the page has no
			// schools. A later page appends, and an empty or missing page shows the no-more toast
			// and leaves the list as it was.
			if (isNetworkRequest) {
				school_list.clear();
				if (list != null)
					school_list.addAll(list);
			} else {
				if (list != null && list.size() > 0)
					school_list.addAll(list);
				else {
					ToastUtil.showToast(getApplicationContext(), R.string.info_nomore_string, 1000);
				}
			}
			openAcademyAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 专业大多信息详情 解析json ,设置数据源
	 * 
	 * @param response
	 */
	final void setDeatilResponse(String response) {
		// Fills the header from the detail response and then starts the job prospect load. Job
		// prospects are therefore requested only after a detail parses, whether it came from the
		// network or from the cache.
		responseDetail = null;
		try {
			responseDetail = gson.fromJson(response, MajorQuerDetailInfoResponsModel.class);
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (responseDetail != null) {
			majorInfo_Name.setText(responseDetail.res.major_name);
			majorInfo_Degree.setText(responseDetail.res.degree);
			majorInfo_StudyTime.setText(responseDetail.res.study_time);
			expandable_TextView.setText(responseDetail.res.intro);
			majorIntro = responseDetail.res.intro;
			// An empty intro hides the expandable view, so the header leaves no blank block.
			if (TextUtils.isEmpty(responseDetail.res.intro)) {
				expandable_TextView.setVisibility(View.GONE);
			} else {
				expandable_TextView.setVisibility(View.VISIBLE);
			}
			majorInfo_RankEmployment.setText(responseDetail.res.employ_rank);
			majorInfo_AverageSalary.setText(responseDetail.res.salary_avg);

			// An is_focus of "1" gives the button the followed text and background; any other
			// value gives it the follow text and background.
			if (("1").equals(responseDetail.res.is_focus.trim())) {
				tvMajorAttention.setText("已关注");
				tvMajorAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_major_stat_hasattention));
			} else {
				tvMajorAttention.setText("关注");
				tvMajorAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_major_stat_attention));
			}

			// Chained here, so the job prospect request starts only once the detail has been
			// applied.
			initEmploymentDirection();
		}
	}

	/**
	 * 职业方向 解析json ,设置数据源
	 * 
	 * @param response
	 */
	final void setEmploymentDirectionResponse(String response) {
		// Stores the job prospect response and switches the adapter back to type 1. Its arrival
		// therefore selects the job prospect tab even if another tab was chosen in the meantime.
		responseEmploymentDirection = null;
		try {
			responseEmploymentDirection = gson.fromJson(response, EmploymentDirectionResponseModel.class);
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (responseEmploymentDirection != null) {
			openAcademyAdapter.setTypeValue(1);
			openAcademyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 就业薪资 解析json ,设置数据源
	 * 
	 * @param response
	 */
	final void setSalaryResponse(String response) {
		// Only stores the salary response and notifies the adapter. initSalaryData builds the
		// salary rows when the salary tab is bound.
		responseSalary = null;
		try {
			responseSalary = gson.fromJson(response, MajorQueryDetailSalaryResponseModel.class);
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (responseSalary != null) {
			openAcademyAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * With no user id, the login popup is shown instead. Otherwise a loaded detail is needed.
	 * changeMajor gets true when is_focus is not "1" and false when it is, and the callback writes
	 * the new state back into responseDetail, so the next tap goes the other way.
	 */
	private void attentionMajor() {

		if (TextUtils.isEmpty(mUserInfo.user_id)) {
			PopupWindow schoolconsultPop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_SchoolInfo);
			schoolconsultPop.showAtLocation(findViewById(R.id.RlMajorContent), Gravity.CENTER, 0, 0);
			schoolconsultPop.update();
		}

		else if (responseDetail != null && responseDetail.res != null && !TextUtils.isEmpty(major_id_value)) {
			MobclickAgent.onEvent(getApplicationContext(), "follow_major");
			AppUtils.changeMajor(MajorQueryInfoActivity.this, major_id_value,
					!responseDetail.res.is_focus.equals("1"), new ChangeMajorStat() {

						@Override
						public void changedMajorStatListener(boolean isAttention) {
							if (isAttention) {
								tvMajorAttention.setText("已关注");
								tvMajorAttention.setBackgroundDrawable(getResources().getDrawable(
										R.drawable.bg_major_stat_hasattention));
								responseDetail.res.is_focus = "1";
							} else {
								tvMajorAttention.setText("关注");
								tvMajorAttention.setBackgroundDrawable(getResources().getDrawable(
										R.drawable.bg_major_stat_attention));
								responseDetail.res.is_focus = "0";
							}
						}
					});
		}
	}

	private String getShareTitle(String majorTitle) {

		// String.valueOf turns a null name into "null", so the title gets the fixed suffix in
		// every case.
		return new StringBuilder(String.valueOf(majorTitle)).append("——示例应用推荐").toString();
	}

	/**
	 * Needs the network and a loaded detail. Without the network only the no-network toast
	 * appears, and without a detail nothing happens.
	 */
	private void shareMajor() {

		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			ToastUtil.showToast(getApplicationContext(), R.string.has_no_network, 1000);
			return;
		}
		if (responseDetail != null && responseDetail.res != null && !TextUtils.isEmpty(major_id_value)) {
			MobclickAgent.onEvent(this, "share_major");
			// Fills the inherited share fields before getShareLogin builds the popup. The intro is
			// the text, the major's web page URL is the link, the suffixed name is the title, the
			// operation type is 0 and the image is empty.
			shareTitle = majorIntro;
			shareNotDownADRESS = String.format(ApiUrls.majorIntroWebUrl, major_id_value);
			shareNewAppTitle = getShareTitle(responseDetail.res.major_name);
			opreateType = 0;
			shareImage = "";
			shareLoginPop = getShareLogin(MajorQueryInfoActivity.this);
			shareLoginPop.showAtLocation(findViewById(R.id.RlMajorContent), Gravity.CENTER, 0, 0);
			shareLoginPop.update();
		}
	}

	// 分享
	@Override
	public void OnShareComplete(Platform platform) {
		// All three share callbacks close the popup through OnPopClose and then toast the outcome.
		// On error, the toast shows the error text passed in.
		OnPopClose();
		ToastUtil.showTextToast(getApplicationContext(), "分享成功！", 1000);
	}

	@Override
	public void OnShareError(Platform platform, String error) {
		OnPopClose();
		ToastUtil.showTextToast(getApplicationContext(), error, 1000);
	}

	@Override
	public void OnShareCancel(Platform platform) {
		OnPopClose();
		ToastUtil.showTextToast(getApplicationContext(), "取消分享！", 1000);
	}

	/**
	 * Loads the job prospect text with function id 1. Online, the callback hides the loading
	 * indicator first, even when calls is not "0". Offline, the indicator is hidden and the cache
	 * is read with flag 1.
	 */
	protected void initEmploymentDirection() {

		String url = String.format(ApiUrls.majorJobProspectUrl, major_id_value);
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			if (majorStatusTip != null) {
				majorStatusTip.hide();
			}
			loadDataByCache(url, 1, true);
		} else {

			AppUtils.requestWithCallback(this, 1, url, new OnVolleyCallback() {

				@Override
				public void responseCallBack(int function, String calls, String response) {
					if (majorStatusTip != null) {
						majorStatusTip.hide();
					}
					switch (function) {

					case 1: {
						if (calls.equals("0")) {
							setEmploymentDirectionResponse(response);
						}
					}
						break;

					}
				}
			});
		}

	}

	/**
	 * requestWindowFeature has to run before any content is set, so it comes before
	 * setContentView. init, initLayout and initListener then run in that order, because the
	 * listeners need the views that initLayout finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_majorquery_info);
		init();
		initLayout();
		initListener();
	}

	/**
	 * Data loading starts here rather than in onCreate. The expansion flags are reset to collapsed
	 * on each attach.
	 */
	@Override
	public void onAttachedToWindow() {
		initData();
		expandableOperate = new ExpandAbleFlag();

		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// Clears the header and drops all responses. The next attach then starts empty, and
		// initMajorSalaryData cannot reuse the old salary data.
		majorInfo_Name.setText("");
		majorInfo_Degree.setText("");
		majorInfo_StudyTime.setText("");
		expandable_TextView.setText("");
		majorInfo_RankEmployment.setText("");
		majorInfo_AverageSalary.setText("");
		responseSalary = null;
		responseDetail = null;
		responseEmploymentDirection = null;
		responseAademy = null;
		majorIntro = "";
		majorIntro = null;
		super.onDetachedFromWindow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Only school rows open a detail. List positions count the header rows and the tab row
		// first, so index 3 is the first school: tapping index 5 opens school_list.get(2), and
		// taps on the header or the tab row are ignored.
		int type = openAcademyAdapter.getTypeValue();
		if (type == 2 && position >= 3) {
			position -= 3;
			if (position >= 0 && position < school_list.size()) {

				MobclickAgent.onEvent(getApplicationContext(), "college_detail");
				MajorQueryAademyModelBaseModel model = school_list.get(position);
				Intent intent = new Intent(MajorQueryInfoActivity.this, SchoolInfoActivity.class);

				// The school's uni_id is passed under the UNI_ID_FLAG key when SchoolInfoActivity
				// is started.
				intent.putExtra("UNI_ID_FLAG", model.uni_id);
				startActivity(intent);

			}

		}

	}

	/**
	 * Plain holder for the expanded state of the four salary ranking sections. All four start
	 * collapsed.
	 */
	class ExpandAbleFlag {

		// 地区排名
		public boolean salaryRankAreaIsExpand;
		// 待遇排名
		public boolean salaryRankMoneyIsExpand;
		// 经验排名
		public boolean salaryRankExperienceIsExpand;
		// 学历排名
		public boolean salaryRankEducationIsExpand;

		ExpandAbleFlag() {
			salaryRankAreaIsExpand = false;
			salaryRankMoneyIsExpand = false;
			salaryRankExperienceIsExpand = false;
			salaryRankEducationIsExpand = false;
		}
	}

	/**
	 * Serves all three tabs from one item layout. Row 0 is the in-list tab row, and the rows after
	 * it are one content row for types 1 and 3 or one row per school for type 2. It reads the
	 * activity's responses, school_list, total and expansion flags directly, and handles clicks on
	 * its own tabs and expand toggles.
	 */
	class MajaorInfoAdapter extends BaseAdapter implements OnClickListener {
		private int type;
		private Context mContext;

		public MajaorInfoAdapter(int type, Context context) {
			this.mContext = context;
			this.type = type;
		}

		public void setTypeValue(int type) {
			this.type = type;
		}

		public int getTypeValue() {
			return this.type;
		}

		@Override
		public int getCount() {

			// Job prospects and salary each get the tab row plus one content row. Schools get the
			// tab row plus one row per school, so 5 schools give 6 rows and an empty list gives
			// only the tab row.
			if (type == 1 || type == 3) {
				return 2;
			}

			if (school_list != null && school_list.size() > 0)
				return school_list.size() + 1;
			else
				return 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private void initViews(ViewHolder holders) {

			// Every row hides all four sections first, because a recycled view may still show the
			// section from its last position.
			holders.major_info_tabs.setVisibility(View.GONE);
			holders.intruduce.setVisibility(View.GONE);
			holders.opensalary.setVisibility(View.GONE);
			holders.openschool.setVisibility(View.GONE);

		}

		private void initTableHost(ViewHolder holders) {
			holders.tab1.setBackgroundColor(mContext.getResources().getColor(
					R.color.major_detail_tablehost_title_normal));
			holders.tab2.setBackgroundColor(mContext.getResources().getColor(
					R.color.major_detail_tablehost_title_normal));
			holders.tab3.setBackgroundColor(mContext.getResources().getColor(
					R.color.major_detail_tablehost_title_normal));

			holders.tab1.setTextColor(mContext.getResources().getColor(R.color.major_detail_tablehost_title_text_normal));
			holders.tab2.setTextColor(mContext.getResources().getColor(R.color.major_detail_tablehost_title_text_normal));
			holders.tab3.setTextColor(mContext.getResources().getColor(R.color.major_detail_tablehost_title_text_normal));
		}

		/**
		 * 初始化就业薪资数据
		 * 
		 * @param holders
		 */
		private void initSalaryData(ViewHolder holders) {

			// With no salary response, only the empty layout is shown. Otherwise each part follows
			// its data: the average line needs salary_avg and at least two salary_stair entries,
			// each ranking section shows when its list field is present, and the expand flags
			// decide which ranking lists are open.
			if (responseSalary == null) {
				holders.rlSalaryEmpty.setVisibility(View.VISIBLE);
				holders.ll_salary_content.setVisibility(View.GONE);
			} else {

				/**
				 * 求职平均薪资与折线图
				 */
				if (!TextUtils.isEmpty(responseSalary.res.salary_avg)) {
					holders.ll_salary_average_content.setVisibility(View.VISIBLE);
					holders.salary_chart_average.setText("￥" + responseSalary.res.salary_avg);
					if (responseSalary.res.salary_stair != null) {
						// Fewer than two stair entries hide the average block, even though its
						// text was already set, because lineView2 draws nothing with fewer than
						// two points.
						if (responseSalary.res.salary_stair.size() < 2) {
							holders.ll_salary_average_content.setVisibility(View.GONE);
						} else {
							holders.ll_salary_average_content.setVisibility(View.VISIBLE);
							lineView2(holders.ll_salary_chart);
						}
					} else {
						holders.ll_salary_average_content.setVisibility(View.GONE);
					}
				} else {
					holders.ll_salary_average_content.setVisibility(View.GONE);
				}

				/**
				 * 地区排名 数据处理
				 */
				if (responseSalary.res.city_top != null) {
					List<MajorDetailCityTopBaseModel> city_top = responseSalary.res.city_top;
					if (city_top != null && city_top.size() > 0) {
						// Old bars are removed before rebuilding, because a recycled row keeps the
						// views added at its last bind.
						holders.ll_rank_area.removeAllViews();
						for (int i = 0; i < city_top.size(); i++) {
							MajorDetailCityTopBaseModel city_top_model = city_top.get(i);
							ViewPrograssBarArea item = new ViewPrograssBarArea(mContext);
							// Bar width is the number before the ratio's last % times total,
							// divided by 100. With "25%" and total 312 that is 25 * 312 / 100 = 78
							// pixels in integer arithmetic. A ratio without % makes substring
							// throw, and a non-integer number makes parseInt throw.
							int with = (Integer.parseInt(city_top_model.ratio.substring(0,
									city_top_model.ratio.lastIndexOf("%"))) * total) / 100;
							// job_num must parse as an integer. i is passed as the item's rank
							// index.
							item.setItem(i, city_top_model.city, Integer.parseInt(city_top_model.job_num), with);
							holders.ll_rank_area.addView(item);
						}
					}

					// The section shows whenever city_top is present, even when the list is empty.
					holders.ll_rank_area_content.setVisibility(View.VISIBLE);
				} else {
					holders.ll_rank_area.removeAllViews();
					holders.ll_rank_area_content.setVisibility(View.GONE);
				}
				/**
				 * 待遇排名
				 */
				if (responseSalary.res.salary_ratio != null) {
					List<MajorDetailSalaryRatioBaseModel> salary_list = responseSalary.res.salary_ratio;
					if (salary_list != null && salary_list.size() > 0) {

						holders.ll_rank_money.removeAllViews();
						for (int i = 0; i < salary_list.size(); i++) {
							MajorDetailSalaryRatioBaseModel salary_job_model = salary_list.get(i);
							Drawable progress = mContext.getResources().getDrawable(
									R.drawable.progressbar_major_detail_salary);
							ViewPrograssBarPercent salary_job_item = new ViewPrograssBarPercent(mContext);
							// The percentage is parsed the same way as the city bars: "40%" gives
							// 40, which is passed as the progress value.
							int percent = Integer.parseInt(salary_job_model.ratio.substring(0,
									salary_job_model.ratio.lastIndexOf("%")));
							salary_job_item.setProgressInfo(salary_job_model.salary, progress, percent);
							holders.ll_rank_money.addView(salary_job_item);
						}
					}
					holders.ll_rank_salary_content.setVisibility(View.VISIBLE);
				} else {
					holders.ll_rank_money.removeAllViews();
					holders.ll_rank_salary_content.setVisibility(View.GONE);
				}
				/**
				 * 经验排名
				 */
				if (responseSalary.res.experience_ratio != null) {
					List<MajorDetailExperienceRatioBaseModel> experience_list = responseSalary.res.experience_ratio;

					if (experience_list != null && experience_list.size() > 0) {

						holders.ll_rank_experience.removeAllViews();
						for (int i = 0; i < experience_list.size(); i++) {
							MajorDetailExperienceRatioBaseModel experience_job_model = experience_list.get(i);
							Drawable progress = mContext.getResources().getDrawable(
									R.drawable.progressbar_major_detail_experience);
							ViewPrograssBarPercent experience_job_item = new ViewPrograssBarPercent(mContext);
							int percent = Integer.parseInt(experience_job_model.ratio.substring(0,
									experience_job_model.ratio.lastIndexOf("%")));
							experience_job_item.setProgressInfo(experience_job_model.experience, progress, percent);
							holders.ll_rank_experience.addView(experience_job_item);
						}
					}
					holders.ll_rank_experience_content.setVisibility(View.VISIBLE);
				} else {
					holders.ll_rank_experience.removeAllViews();
					holders.ll_rank_experience_content.setVisibility(View.GONE);
				}

				/**
				 * 学历要求
				 */
				if (responseSalary.res.degree_ratio != null) {
					List<MajorDetailDegreeRatioBaseModel> degree_list = responseSalary.res.degree_ratio;
					if (degree_list != null && degree_list.size() > 0) {

						holders.ll_rank_education.removeAllViews();
						for (int i = 0; i < degree_list.size(); i++) {
							MajorDetailDegreeRatioBaseModel degree_model = degree_list.get(i);
							Drawable progress = mContext.getResources().getDrawable(
									R.drawable.progressbar_major_detail_education);
							ViewPrograssBarPercent degree_item = new ViewPrograssBarPercent(mContext);
							int percent = Integer.parseInt(degree_model.ratio.substring(0,
									degree_model.ratio.lastIndexOf("%")));
							degree_item.setProgressInfo(degree_model.degree, progress, percent);
							holders.ll_rank_education.addView(degree_item);
						}
					}
					holders.ll_rank_education_content.setVisibility(View.VISIBLE);
				} else {
					holders.ll_rank_education.removeAllViews();
					holders.ll_rank_education_content.setVisibility(View.GONE);
				}

				// An expanded section shows its list, its divider and the off icon. A collapsed
				// section hides them and shows the on icon.
				if (expandableOperate.salaryRankAreaIsExpand) {
					holders.ll_rank_area.setVisibility(View.VISIBLE);
					holders.loadmore_salary_rank_area.setImageDrawable(getResources().getDrawable(
							R.drawable.schoolinfo_item_off));
					holders.line_area_2.setVisibility(View.VISIBLE);
				} else if (!expandableOperate.salaryRankAreaIsExpand) {
					holders.ll_rank_area.setVisibility(View.GONE);
					holders.loadmore_salary_rank_area.setImageDrawable(getResources().getDrawable(
							R.drawable.schoolinfo_item_on));
					holders.line_area_2.setVisibility(View.GONE);
				}

				if (expandableOperate.salaryRankMoneyIsExpand) {
					holders.ll_rank_money.setVisibility(View.VISIBLE);
					holders.loadmore_salary_rank_money.setImageDrawable(getResources().getDrawable(
							R.drawable.schoolinfo_item_off));
					holders.line_money_2.setVisibility(View.VISIBLE);
				} else if (!expandableOperate.salaryRankMoneyIsExpand) {
					holders.ll_rank_money.setVisibility(View.GONE);
					holders.loadmore_salary_rank_money.setImageDrawable(getResources().getDrawable(
							R.drawable.schoolinfo_item_on));
					holders.line_money_2.setVisibility(View.GONE);
				}

				if (expandableOperate.salaryRankExperienceIsExpand) {
					holders.ll_rank_experience.setVisibility(View.VISIBLE);
					holders.loadmore_salary_rank_experience.setImageDrawable(getResources().getDrawable(
							R.drawable.schoolinfo_item_off));
					holders.line_experience_2.setVisibility(View.VISIBLE);
				} else if (!expandableOperate.salaryRankExperienceIsExpand) {
					holders.ll_rank_experience.setVisibility(View.GONE);
					holders.loadmore_salary_rank_experience.setImageDrawable(getResources().getDrawable(
							R.drawable.schoolinfo_item_on));
					holders.line_experience_2.setVisibility(View.GONE);
				}

				// Education has no divider view, so only its list and icon change.
				if (expandableOperate.salaryRankEducationIsExpand) {
					holders.ll_rank_education.setVisibility(View.VISIBLE);
					holders.loadmore_salary_rank_education.setImageDrawable(getResources().getDrawable(
							R.drawable.schoolinfo_item_off));
				} else if (!expandableOperate.salaryRankEducationIsExpand) {
					holders.ll_rank_education.setVisibility(View.GONE);
					holders.loadmore_salary_rank_education.setImageDrawable(getResources().getDrawable(
							R.drawable.schoolinfo_item_on));
				}
			}

		}

		/**
		 * 初始化职业介绍数据
		 * 
		 * @param holders
		 */
		private void initIntruduceData(ViewHolder holders) {
			// Shows the job prospect text when the response has it, and the empty layout
			// otherwise. res is read without a check once the response exists.
			if (responseEmploymentDirection != null
					&& responseEmploymentDirection.res.job_prospect != null) {
				holders.employment_direction.setText(responseEmploymentDirection.res.job_prospect);
				holders.ll_direct_content.setVisibility(View.VISIBLE);
				holders.rlDirectEmpty.setVisibility(View.GONE);
			} else {
				holders.rlDirectEmpty.setVisibility(View.VISIBLE);
				holders.ll_direct_content.setVisibility(View.GONE);
			}
		}

		/**
		 * 关注院校
		 * 
		 * @param position
		 */
		final void AttentionSchool(int position) {
			// Adapter position 1 is the first school because row 0 is the tab row, so the position
			// is shifted down by one and checked against the list. changeSchool gets true when the
			// school is not yet followed. The callback stores "1" or "0" and rebinds, so the
			// button flips.
			final int mPosition = position - 1;
			if (school_list != null && school_list.size() > mPosition && mPosition >= 0) {
				MajorQueryAademyModelBaseModel model = school_list.get(mPosition);
				boolean isAttention = !("1").equals(model.is_focus);
				AppUtils.changeSchool(MajorQueryInfoActivity.this, model.uni_id, isAttention, new ChangeSchoolStat() {

					@Override
					public void changedSchoolStatListener(boolean isAttention) {
						if (isAttention) {
							school_list.get(mPosition).is_focus = "1";
							openAcademyAdapter.notifyDataSetChanged();
						} else {
							school_list.get(mPosition).is_focus = "0";
							openAcademyAdapter.notifyDataSetChanged();
						}

					}
				});
			}
		}

		/**
		 * A new instance is created on every bind with the row's adapter position, so a recycled
		 * button acts for the school it now shows.
		 */
		class OnSchoolAttentionClickListener implements OnClickListener {
			private int position;

			public OnSchoolAttentionClickListener(int pos) {

				this.position = pos;
			}

			@Override
			public void onClick(View v) {

				// A guest gets the login popup. A signed-in user toggles the follow state.
				if (TextUtils.isEmpty(mUserInfo.user_id)) {
					PopupWindow schoolconsultPop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_SchoolInfo);
					schoolconsultPop.showAtLocation(findViewById(R.id.RlMajorContent), Gravity.CENTER, 0, 0);
					schoolconsultPop.update();
				} else {

					AttentionSchool(position);
				}
			}
		}

		/**
		 * 初始化开设院校数据
		 * 
		 * @param holders
		 */
		private void initAcademyData(ViewHolder holders, int position) {

			// Shifts the adapter position down by one for the tab row, then fills the school's
			// name, follow button, tags and level. The number shown is the original adapter
			// position, so school index 0 reads "1".
			if (school_list != null) {
				position -= 1;
				if (position >= 0 && position < school_list.size()) {
					MajorQueryAademyModelBaseModel model = school_list.get(position);
					holders.major_query_detail_academy_name.setText(model.uni_name);
					if (("1").equals(model.is_focus)) {
						holders.tvSchoolAttentionInMajorInfo.setText("已关注");
						holders.tvSchoolAttentionInMajorInfo.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.bg_major_stat_hasattention));
					} else {
						holders.tvSchoolAttentionInMajorInfo.setText("关注");
						holders.tvSchoolAttentionInMajorInfo.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.bg_major_stat_attention));
					}
					// The 985 and 211 tags show only for the value "1". An empty uni_level hides
					// the level tag.
					if (("1").equals(model.is_985)) {
						holders.major_query_detail_academy_is985.setVisibility(View.VISIBLE);
					} else if (!("1").equals(model.is_985)) {
						holders.major_query_detail_academy_is985.setVisibility(View.GONE);
					}
					if (("1").equals(model.is_211)) {
						holders.major_query_detail_academy_is211.setVisibility(View.VISIBLE);
					} else if (!("1").equals(model.is_211)) {
						holders.major_query_detail_academy_is211.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(model.uni_level)) {
						holders.major_query_detail_academy_uni_level.setVisibility(View.VISIBLE);
						holders.major_query_detail_academy_uni_level.setText(model.uni_level);
					} else {
						holders.major_query_detail_academy_uni_level.setVisibility(View.GONE);
					}

					holders.major_query_detail_academy_number.setText(String.valueOf(position + 1));
				}

			}
		}

		/**
		 * Caches every view of the shared item layout. Each row therefore holds references to all
		 * four sections, whichever one it currently shows.
		 */
		class ViewHolder {

			// ll_rank_area 地区排名 布局
			LinearLayout ll_rank_area;

			// ll_rank_money 待遇排名 布局
			LinearLayout ll_rank_money;

			// ll_rank_experience 经验排名 布局
			LinearLayout ll_rank_experience;

			// ll_rank_education 学历排名 布局
			LinearLayout ll_rank_education;

			// loadmore_salary_rank_area 加载更多 地区排名 图标
			ImageView loadmore_salary_rank_area;

			// loadmore_salary_rank_money 加载更多 待遇排名 图标
			ImageView loadmore_salary_rank_money;

			// loadmore_salary_rank_experience 加载更多 经验排名 图标
			ImageView loadmore_salary_rank_experience;

			// loadmore_salary_rank_education 加载更多 学历排名 图标
			ImageView loadmore_salary_rank_education;

			// 分隔线
			View line_area_2;
			View line_money_2;
			View line_experience_2;

			// rl_loadmore_salary_rank_area 加载更多 地区排名 布局
			RelativeLayout rl_loadmore_salary_rank_area;

			// rl_loadmore_salary_rank_money 加载更多 待遇排名 布局
			RelativeLayout rl_loadmore_salary_rank_money;

			// rl_loadmore_salary_rank_experience 加载更多 经验排名 布局
			RelativeLayout rl_loadmore_salary_rank_experience;

			// rl_loadmore_salary_rank_education 加载更多 学历排名 布局
			RelativeLayout rl_loadmore_salary_rank_education;

			// 内容布局
			LinearLayout ll_rank_area_content;

			/**
			 * Containers shown or hidden per ranking section. The inner ll_rank_ lists are what
			 * the expand flags open and close.
			 */
			LinearLayout ll_rank_salary_content;

			LinearLayout ll_rank_experience_content;

			LinearLayout ll_rank_education_content;
			// 点击布局
			LinearLayout ll_loadmore_salary_rank_area;

			LinearLayout ll_loadmore_salary_rank_money;

			LinearLayout ll_loadmore_salary_rank_experience;

			LinearLayout ll_loadmore_salary_rank_education;
			// ll_salary_chart 折线图 布局
			LinearLayout ll_salary_chart;

			// tab1-tab3 标签头
			TextView tab1, tab2, tab3;
			/**
			 * Section roots. initViews hides all of them, and getView shows the one the row needs.
			 */
			LinearLayout major_info_tabs;

			LinearLayout intruduce;
			LinearLayout opensalary;
			RelativeLayout openschool;

			/**
			 * Empty and content layouts for the salary and job prospect sections. The data methods
			 * choose between them.
			 */
			RelativeLayout rlSalaryEmpty;
			LinearLayout ll_salary_content;
			LinearLayout ll_salary_average_content;

			TextView salary_chart_average;

			RelativeLayout rlDirectEmpty;
			LinearLayout ll_direct_content;

			TextView employment_direction;
			ImageView loadmore_employment_direction;

			TextView tvSchoolAttentionInMajorInfo;
			TextView major_query_detail_academy_name;
			TextView major_query_detail_academy_is985;
			TextView major_query_detail_academy_is211;
			TextView major_query_detail_academy_number;
			TextView major_query_detail_academy_uni_level;

		}

		/**
		 * Inflates a view and caches its holder once per new view, then reuses the holder through
		 * the tag. Row 0 becomes the tab row with the current type highlighted, and the other rows
		 * show the current type's section.
		 */
		@Override
		public View getView(int position, View convertView, android.view.ViewGroup parent) {
			ViewHolder holders;

			if (convertView == null) {
				convertView = View.inflate(this.mContext, R.layout.adapter_majorinfo_item, null);
				holders = new ViewHolder();
				holders.major_info_tabs = (LinearLayout) convertView.findViewById(R.id.major_info_tabs);

				holders.intruduce = (LinearLayout) convertView.findViewById(R.id.intruduce);
				holders.opensalary = (LinearLayout) convertView.findViewById(R.id.opensalary);
				holders.openschool = (RelativeLayout) convertView.findViewById(R.id.openschool);
				holders.rlSalaryEmpty = (RelativeLayout) convertView.findViewById(R.id.rlSalaryEmpty);
				holders.ll_salary_content = (LinearLayout) convertView.findViewById(R.id.ll_salary_content);

				holders.rlDirectEmpty = (RelativeLayout) convertView.findViewById(R.id.rlDirectEmpty);
				holders.ll_direct_content = (LinearLayout) convertView.findViewById(R.id.ll_direct_content);

				holders.tab1 = (TextView) convertView.findViewById(R.id.tab1);
				holders.tab2 = (TextView) convertView.findViewById(R.id.tab2);
				holders.tab3 = (TextView) convertView.findViewById(R.id.tab3);

				// ll_rank_area 地区排名 布局
				holders.ll_rank_area = (LinearLayout) convertView.findViewById(R.id.ll_rank_area);

				// ll_rank_money 待遇排名 布局
				holders.ll_rank_money = (LinearLayout) convertView.findViewById(R.id.ll_rank_money);

				// ll_rank_experience 经验排名 布局
				holders.ll_rank_experience = (LinearLayout) convertView.findViewById(R.id.ll_rank_experience);

				// ll_rank_education 学历排名 布局
				holders.ll_rank_education = (LinearLayout) convertView.findViewById(R.id.ll_rank_education);

				// loadmore_salary_rank_area 加载更多 地区排名 图标
				holders.loadmore_salary_rank_area = (ImageView) convertView.findViewById(R.id.loadmore_salary_rank_area);

				// loadmore_salary_rank_money 加载更多 待遇排名 图标
				holders.loadmore_salary_rank_money = (ImageView) convertView.findViewById(R.id.loadmore_salary_rank_money);

				// loadmore_salary_rank_experience 加载更多 经验排名 图标
				holders.loadmore_salary_rank_experience = (ImageView) convertView
						.findViewById(R.id.loadmore_salary_rank_experience);

				// loadmore_salary_rank_education 加载更多 学历排名 图标
				holders.loadmore_salary_rank_education = (ImageView) convertView
						.findViewById(R.id.loadmore_salary_rank_education);
				holders.rl_loadmore_salary_rank_area = (RelativeLayout) convertView
						.findViewById(R.id.rl_loadmore_salary_rank_area);
				holders.rl_loadmore_salary_rank_money = (RelativeLayout) convertView
						.findViewById(R.id.rl_loadmore_salary_rank_money);
				holders.rl_loadmore_salary_rank_experience = (RelativeLayout) convertView
						.findViewById(R.id.rl_loadmore_salary_rank_experience);
				holders.rl_loadmore_salary_rank_education = (RelativeLayout) convertView
						.findViewById(R.id.rl_loadmore_salary_rank_education);

				holders.line_area_2 = convertView.findViewById(R.id.line_area_2);
				holders.line_money_2 = convertView.findViewById(R.id.line_money_2);
				holders.line_experience_2 = convertView.findViewById(R.id.line_experience_2);
				holders.salary_chart_average = (TextView) convertView.findViewById(R.id.salary_chart_average);
				holders.ll_salary_average_content = (LinearLayout) convertView
						.findViewById(R.id.ll_salary_average_content);
				holders.ll_rank_area_content = (LinearLayout) convertView.findViewById(R.id.ll_rank_area_content);
				holders.ll_rank_salary_content = (LinearLayout) convertView.findViewById(R.id.ll_rank_salary_content);
				holders.ll_rank_experience_content = (LinearLayout) convertView
						.findViewById(R.id.ll_rank_experience_content);
				holders.ll_rank_education_content = (LinearLayout) convertView
						.findViewById(R.id.ll_rank_education_content);

				holders.ll_loadmore_salary_rank_area = (LinearLayout) convertView
						.findViewById(R.id.ll_loadmore_salary_rank_area);
				holders.ll_loadmore_salary_rank_money = (LinearLayout) convertView
						.findViewById(R.id.ll_loadmore_salary_rank_money);
				holders.ll_loadmore_salary_rank_experience = (LinearLayout) convertView
						.findViewById(R.id.ll_loadmore_salary_rank_experience);
				holders.ll_loadmore_salary_rank_education = (LinearLayout) convertView
						.findViewById(R.id.ll_loadmore_salary_rank_education);

				// ll_salary_chart 折线图 布局
				holders.ll_salary_chart = (LinearLayout) convertView.findViewById(R.id.ll_salary_chart);
				holders.loadmore_employment_direction = (ImageView) convertView
						.findViewById(R.id.loadmore_employment_direction);
				holders.employment_direction = (TextView) convertView.findViewById(R.id.employment_direction);

				holders.tvSchoolAttentionInMajorInfo = (TextView) convertView
						.findViewById(R.id.tvSchoolAttentionInMajorInfo);
				holders.major_query_detail_academy_name = (TextView) convertView
						.findViewById(R.id.major_query_detail_academy_name);
				holders.major_query_detail_academy_is211 = (TextView) convertView
						.findViewById(R.id.major_query_detail_academy_is211);
				holders.major_query_detail_academy_is985 = (TextView) convertView
						.findViewById(R.id.major_query_detail_academy_is985);
				holders.major_query_detail_academy_number = (TextView) convertView
						.findViewById(R.id.major_query_detail_academy_number);
				holders.major_query_detail_academy_uni_level = (TextView) convertView
						.findViewById(R.id.major_query_detail_academy_uni_level);
				convertView.setTag(holders);
			} else {
				holders = (ViewHolder) convertView.getTag();
			}
			initViews(holders);
			// Position 0 is the adapter's own tab row; counting the header rows, it sits at list
			// index 2.
			if (position == 0) {
				holders.major_info_tabs.setVisibility(View.VISIBLE);
				initTableHost(holders);
				if (type == 1) {// 职业方向
					holders.tab1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					holders.tab1.setTextColor(mContext.getResources().getColor(
							R.color.major_detail_tablehost_title_text_select));
				} else if (type == 2) {// 开设院校
					holders.tab2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					holders.tab2.setTextColor(mContext.getResources().getColor(
							R.color.major_detail_tablehost_title_text_select));
				} else if (type == 3) {// 就业薪资
					holders.tab3.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					holders.tab3.setTextColor(mContext.getResources().getColor(
							R.color.major_detail_tablehost_title_text_select));
				}
			}
			// 职业方向
			else if (type == 1) {
				holders.intruduce.setVisibility(View.VISIBLE);
				initIntruduceData(holders);

			}
			// 开设院校
			else if (type == 2) {
				holders.openschool.setVisibility(View.VISIBLE);
				initAcademyData(holders, position);
				holders.tvSchoolAttentionInMajorInfo.setOnClickListener(new OnSchoolAttentionClickListener(position));

			}
			// 就业薪资
			else if (type == 3) {
				holders.opensalary.setVisibility(View.VISIBLE);

				initSalaryData(holders);
			}
			// Listeners are set again on every bind. They all point at this adapter, so repeated
			// binds add no extra handlers.
			holders.tab1.setOnClickListener(this);
			holders.tab2.setOnClickListener(this);
			holders.tab3.setOnClickListener(this);
			holders.loadmore_employment_direction.setOnClickListener(this);
			holders.loadmore_salary_rank_area.setOnClickListener(this);
			holders.loadmore_salary_rank_money.setOnClickListener(this);
			holders.loadmore_salary_rank_experience.setOnClickListener(this);
			holders.loadmore_salary_rank_education.setOnClickListener(this);
			holders.ll_loadmore_salary_rank_area.setOnClickListener(this);
			holders.ll_loadmore_salary_rank_money.setOnClickListener(this);
			holders.ll_loadmore_salary_rank_experience.setOnClickListener(this);
			holders.ll_loadmore_salary_rank_education.setOnClickListener(this);

			holders.rl_loadmore_salary_rank_area.setOnClickListener(this);
			holders.rl_loadmore_salary_rank_money.setOnClickListener(this);
			holders.rl_loadmore_salary_rank_experience.setOnClickListener(this);
			holders.rl_loadmore_salary_rank_education.setOnClickListener(this);
			return convertView;
		}

		/**
		 * 画折线图
		 * 
		 * @param ll
		 */
		private void lineView2(LinearLayout ll) {

			// Draws the salary stair as a smooth line chart in thousands, and each money value
			// must parse as an integer. An unlabeled point 1000 lower comes before the first entry
			// and one 500 higher after the last, all divided by 1000 with truncation. Money 3000,
			// 5000 and 8000 give the points 2, 3, 5, 8, 8, since 8500 / 1000 = 8.
			List<MajorDetailSalaryStairBaseModel> all_points = responseSalary.res.salary_stair;
			
			// At least two entries are needed so the first and last branches below apply to
			// different entries. With one entry, only the leading padding point would be added.
			if(all_points==null||responseSalary.res.salary_stair.size()<2){
				return;
			}
			
			
			
			if (ll != null) {
				// Previous charts are removed, so a rebound recycled row holds a single chart.
				ll.removeAllViews();
				LineChartView mychar = new LineChartView(MajorQueryInfoActivity.this);
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				// offset is the pixel value for 3 dp. It serves as both the bottom margin and the
				// bottom padding.
				int offset=AppUtils.dpToPx(3, getApplicationContext());
				lp.setMargins(0, 0, 0, offset);
				mychar.setLayoutParams(lp);
				mychar.setPadding(0, 0, 0, offset);
				ll.addView(mychar);

				LineSet data = new LineSet();

				for (int i = 0; i < all_points.size(); i++) {
					MajorDetailSalaryStairBaseModel model = all_points.get(i);
					int value = Integer.valueOf(model.money);
					if (i == 0) {
						Point point = new Point("", (value - 1000) / 1000);
						data.addPoint(point);
						Point point1 = new Point(model.years, value / 1000);
						data.addPoint(point1);
					} else if (i == all_points.size() - 1) {
						Point point = new Point(model.years, value / 1000);
						data.addPoint(point);
						Point point1 = new Point("", (value + 500) / 1000);
						data.addPoint(point1);
					} else {
						Point point = new Point(model.years, value / 1000);
						data.addPoint(point);
					}

				}

				data.setThickness(10.0F);
				data.setDotsColor(Color.WHITE);
				data.setDotsStrokeColor(Color.rgb(255, 149, 85));
				data.setLineColor(Color.rgb(255, 149, 85));
				// A fill alpha of 77 out of 255 is about 30% opacity of the line color.
				data.setFillColor(Color.argb(77, 255, 149, 85));

				data.setSmooth(true);
				mychar.addData(data);
				mychar.setEnabled(true);
				Paint p = new Paint();
				p.setColor(Color.rgb(250, 250, 250));
				p.setStrokeWidth(AppUtils.dpToPx(1, MajorQueryInfoActivity.this));
				// Only horizontal grid lines are drawn, with a near-white paint 1 dp wide. The x
				// axis is shown and the y axis hidden.
				mychar.setGrid(GridType.HORIZONTAL, p);

				mychar.setAxisColor(Color.rgb(255, 149, 85));
				mychar.setXAxis(true);
				mychar.setYAxis(false);
				mychar.setLabelsSize(10.0F);
				mychar.setStep(5);
				mychar.setLabelsSpacing(10.0F);
				mychar.show();
			} else {
				return;
			}
		}

		/**
		 * Handles the in-list tab row and the ranking expand toggles. Tabs 1 and 3 disable pulling
		 * through completeRefresh, and tab 3 also loads salary. Tab 2 reloads the first school
		 * page and enables pull-up. Each toggle answers to three ids (icon, linear layout and
		 * relative layout) and flips one flag before rebinding.
		 */
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.tab1:
				// type is set directly here. The floating tabs do the same through setTypeValue.
				type = 1;
				notifyDataSetChanged();
				completeRefresh();
				break;
			case R.id.tab2:
				type = 2;
				initMajoraAademyData(true);
				notifyDataSetChanged();
				src_data.setMode(Mode.PULL_UP_TO_REFRESH);
				break;
			case R.id.tab3:
				type = 3;
				initMajorSalaryData();
				notifyDataSetChanged();
				completeRefresh();
				break;
			case R.id.rl_loadmore_salary_rank_area:
			case R.id.ll_loadmore_salary_rank_area:
			case R.id.loadmore_salary_rank_area:
				if (expandableOperate.salaryRankAreaIsExpand) {
					expandableOperate.salaryRankAreaIsExpand = false;
				} else {
					expandableOperate.salaryRankAreaIsExpand = true;
				}
				notifyDataSetChanged();
				break;

			case R.id.rl_loadmore_salary_rank_money:
			case R.id.ll_loadmore_salary_rank_money:
			case R.id.loadmore_salary_rank_money:
				if (expandableOperate.salaryRankMoneyIsExpand) {
					expandableOperate.salaryRankMoneyIsExpand = false;
				} else {
					expandableOperate.salaryRankMoneyIsExpand = true;
				}
				notifyDataSetChanged();
				break;
			case R.id.rl_loadmore_salary_rank_experience:
			case R.id.ll_loadmore_salary_rank_experience:
			case R.id.loadmore_salary_rank_experience:
				if (expandableOperate.salaryRankExperienceIsExpand) {
					expandableOperate.salaryRankExperienceIsExpand = false;
				} else {
					expandableOperate.salaryRankExperienceIsExpand = true;
				}
				notifyDataSetChanged();
				break;
			case R.id.rl_loadmore_salary_rank_education:
			case R.id.ll_loadmore_salary_rank_education:
			case R.id.loadmore_salary_rank_education:
				if (expandableOperate.salaryRankEducationIsExpand) {
					expandableOperate.salaryRankEducationIsExpand = false;
				} else {
					expandableOperate.salaryRankEducationIsExpand = true;
				}
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Closes and drops the share popup, so the next share builds a new one. Any exception from
	 * dismiss is only printed.
	 */
	@Override
	public void OnPopClose() {
		try {
			if (shareLoginPop != null) {
				shareLoginPop.dismiss();
				shareLoginPop = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
