/*
 * Shows a paged list of schools for the score, wenLiId and type passed in the launching Intent,
 * with four popup filters (area, school type, special, major) whose selections reload the list
 * from offset 0. initNetData builds one URL from the Intent values, the four selected filter ids
 * and a start offset. When offline it reads a cached response for that exact URL; otherwise it
 * requests the URL and caches successful replies. setNetResponse parses the JSON into ontainList,
 * replacing the list on a fresh load or appending on a pull-up, and tracks paging in
 * mNetRequestStateBean. Tapping a row opens school details, and each row's follow button toggles
 * following through AppUtils.changeSchool after a login check.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeSchoolStat;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.MyInterface.OnMajorItemSelectListener;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolCanObtainInfomodel;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolCanObtainResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.SimpleLoadingIndicator;
import com.jalsaza.universitystrategy.widget.AreaPopupWindow;
import com.jalsaza.universitystrategy.widget.AreaSelectListener;
import com.jalsaza.universitystrategy.widget.ImageDisplayType;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MajorSelectPopup;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.NetImageView;
import com.jalsaza.universitystrategy.widget.OnSpecialSelectListener;
import com.jalsaza.universitystrategy.widget.SchoolTypePopup;
import com.jalsaza.universitystrategy.widget.SchoolTypeSelectListener;
import com.jalsaza.universitystrategy.widget.SpecialPopup;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以拿到的大学
 * 
 */
public class SchoolCanObtainActivity extends mBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnMajorItemSelectListener, AreaSelectListener, SchoolTypeSelectListener,
		OnSpecialSelectListener {
	private MyAppTitle mNewAppTitle;
	/**
	 * Values from the launching Intent: scores, wenLiId and type go unchanged into every request
	 * URL, and typeTitle becomes the title bar text.
	 */
	private String wenLiId;
	private String type;
	private String typeTitle;
	private String scores;

	/**
	 * Pull-to-refresh list in Mode.BOTH: pulling down reloads from offset 0, and pulling up asks
	 * for the next page of 30.
	 */
	PullToRefreshListView src_data;
	/**
	 * setHasDataView swaps its visibility with src_data.
	 */
	private TextView llEmpty; // 无网络或者没有内容
	/**
	 * Raw area from the Intent; handleAreaParams substitutes "11" when it is null or empty before
	 * it goes into the URL.
	 */
	private String areaId;
	/**
	 * Login popup created by checkLogin when no user id is present.
	 */
	private PopupWindow pop = null;

	/**
	 * Dismiss listener for the filter popups. type is the menu number used by setMenuIsSelected (1
	 * area, 2 school type, 3 special, 4 major), and calling it with false on dismiss leaves all
	 * four menu labels unhighlighted.
	 */
	class MyOnDismissListener implements PopupWindow.OnDismissListener {
		private int type;

		public MyOnDismissListener(int type) {
			this.type = type;
		}

		@Override
		public void onDismiss() {
			if (type >= 1) {
				setMenuIsSelected(type, false);
			}
		}
	}

	// 分页相关字段
	NetRequestStateBean mNetRequestStateBean;
	private MyAdapter myAdapter;
	/**
	 * Rows shown by MyAdapter. The list is created once in initData and never reassigned, and
	 * setNetResponse only clears or appends to it, so the adapter always reads the same list
	 * instance.
	 */
	List<SchoolCanObtainInfomodel> ontainList;
	/**
	 * Small indicator for filter-triggered reloads (showMiniProgress), separate from the full
	 * status tip from getStatusTip that the first load uses.
	 */
	SimpleLoadingIndicator mStatusTip2;

	// 筛选相关字段
	private LinearLayout llOptMenu, llOptMenuArea, llOptMenuType, llOptMenuSpecial, llOptMenuMajor;
	private TextView tvOptMenuArea, tvOptMenuType, tvOptMenuSpecial, tvOptMenuMajor;
	private ImageView arrowMenuArea, arrowMenuType, arrowMenuSpecial, arrowMenuMajor;

	private AreaPopupWindow mSelectAreaPopupWindow;
	private MajorSelectPopup mSelectMajorPopupWindow;
	private SchoolTypePopup mSelectSchoolTypehPopupWindow;
	private SpecialPopup mSelectSpecialPopupWindow;

	/**
	 * Current filter ids. For area, special and major, "-" means no filter, and handleParams sends
	 * it as an empty string; for school type the reset value is "0", which is sent as is.
	 */
	private String selectedAreaId = "-";
	private String selectedTypeId = "0";
	private String selectedSpecialId = "-";
	private String selectedMajorId = "-";

	/**
	 * Holds the menu number last passed to setMenuIsSelected, including the call made on dismiss.
	 */
	private int OptMenuType = -1; // 筛选菜单类型 1地区，2学校类型，3特色，4专业

	/**
	 * Height given to each filter popup: the screen height minus the bottom of the filter bar,
	 * computed in initViewHeight.
	 */
	private int mHeight;
	/**
	 * Left and right list positions of the last committed major choice, passed back to
	 * MajorSelectPopup.selectMajor so that reopening the popup shows that choice.
	 */
	private int majorLeftPosition = 0, majorRightPosition = 0;
	/**
	 * True from a request's onStart until onFinsh or onErrorResponse; initNetData ignores calls
	 * while it is set.
	 */
	boolean isLoading = false;
	/**
	 * URL of the latest request, also used as the key when its response is saved in the interface
	 * cache.
	 */
	String urlStr = "";
	private int optType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_can_obtain);

		// Order matters: Intent values must be read before the title and URL use them, and views
		// must be bound before listeners. initData starts the first request only after the list
		// and adapter exist.
		initIntentData();
		initLayout();
		setMyAppTitle();
		initListener();
		initData();
	}

	private void initData() {
		mStatusTip2 = new SimpleLoadingIndicator(this);
		mNetRequestStateBean = new NetRequestStateBean();
		ontainList = new ArrayList<SchoolCanObtainInfomodel>();

		// BOTH enables the pull-down and pull-up gestures handled in initListener.
		src_data.setMode(Mode.BOTH);
		// 设置适配器
		myAdapter = new MyAdapter();
		// myAdapter is wrapped twice for row entry animations, and the outer wrapper is given the
		// inner ListView from getRefreshableView rather than the pull-to-refresh container.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(myAdapter);
		ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(swingBottomInAnimationAdapter);

		scaleInAnimationAdapter.setAbsListView(src_data.getRefreshableView());
		src_data.setAdapter(scaleInAnimationAdapter);

		// First load: replaces the list from offset 0 and shows the full progress indicator.
		initNetData(true, true, false, 0);
	}

	private void initIntentData() {
		// String extras are null when absent. areaId is later defaulted by handleAreaParams, while
		// the other values go straight into the URL.
		optType = getIntent().getIntExtra("optType", 0);
		type = getIntent().getStringExtra("type");
		typeTitle = getIntent().getStringExtra("typeTitle");
		scores = getIntent().getStringExtra("scores");
		wenLiId = getIntent().getStringExtra("wenLiId");
		areaId = getIntent().getStringExtra("selectAreaID");
		LogUtils.log(type);

	}

	private void initLayout() {
		// 绑定控件
		src_data = (PullToRefreshListView) findViewById(R.id.src_data);
		llEmpty = (TextView) findViewById(R.id.llEmpty);
		llOptMenu = (LinearLayout) findViewById(R.id.llOptMenu);
		llOptMenuArea = (LinearLayout) findViewById(R.id.llOptMenuArea);
		llOptMenuType = (LinearLayout) findViewById(R.id.llOptMenuType);
		llOptMenuSpecial = (LinearLayout) findViewById(R.id.llOptMenuSpecial);
		llOptMenuMajor = (LinearLayout) findViewById(R.id.llOptMenuMajor);

		tvOptMenuArea = (TextView) findViewById(R.id.tvOptMenuArea);
		tvOptMenuType = (TextView) findViewById(R.id.tvOptMenuType);
		tvOptMenuSpecial = (TextView) findViewById(R.id.tvOptMenuSpecial);
		tvOptMenuMajor = (TextView) findViewById(R.id.tvOptMenuMajor);

		arrowMenuArea = (ImageView) findViewById(R.id.arrowMenuArea);
		arrowMenuType = (ImageView) findViewById(R.id.arrowMenuType);
		arrowMenuSpecial = (ImageView) findViewById(R.id.arrowMenuSpecial);
		arrowMenuMajor = (ImageView) findViewById(R.id.arrowMenuMajor);
		// Runs before the layout pass, so the menu bar may have no screen position yet; onClick
		// recomputes the height in that case.
		initViewHeight();
	}

	private void initListener() {
		// 事件
		tvOptMenuArea.setOnClickListener(this);
		tvOptMenuType.setOnClickListener(this);
		tvOptMenuSpecial.setOnClickListener(this);
		tvOptMenuMajor.setOnClickListener(this);
		llOptMenuArea.setOnClickListener(this);
		llOptMenuType.setOnClickListener(this);
		llOptMenuSpecial.setOnClickListener(this);
		llOptMenuMajor.setOnClickListener(this);
		arrowMenuArea.setOnClickListener(this);
		arrowMenuType.setOnClickListener(this);
		arrowMenuSpecial.setOnClickListener(this);
		arrowMenuMajor.setOnClickListener(this);

		// 下拉、上拉监听
		src_data.setOnItemClickListener(this);
		src_data.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down: a fresh load from offset 0 with no indicator besides the pull header.
				initNetData(true, false, false, 0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The next offset is (requestCount + 1) * 30. After the first page requestCount is
				// 0, so the next start is 30; after that page it is 1, giving 60. -1 marks that
				// the last page came back empty.
				int startCount = -1;
				if (mNetRequestStateBean.hasData) {
					startCount = (mNetRequestStateBean.requestCount + 1) * 30;
				}
				// With nothing more to load, the refresh header is closed after 1 second and no
				// request is sent.
				if (ontainList == null || startCount == -1) {
					src_data.postDelayed(new Runnable() {
						@Override
						public void run() {
							src_data.onRefreshComplete();
						}
					}, 1000);
				} else {
					initNetData(false, false, false, startCount);
				}
			}
		});

	}

	/**
	 * isHeader replaces the list and resets paging; otherwise the page is appended. showProgress
	 * picks the full indicator and showMiniProgress the small one. startCount is the row offset,
	 * and the page size is fixed at 30.
	 */
	final void initNetData(final boolean isHeader, final boolean showProgress, final boolean showMiniProgress,
			int startCount) {
		// Calls made while a request is running are dropped, including pull gestures, whose header
		// that request's onFinsh closes.
		if (!isLoading) {
			// Argument order must match the placeholders of ApiUrls.gufenFullUrl. The four filter
			// ids pass through handleParams, and the user id is sent together with a token built
			// from it.
			urlStr = String.format(ApiUrls.gufenFullUrl, scores, wenLiId, handleAreaParams(areaId), type,
					handleParams(selectedAreaId), handleParams(selectedTypeId), handleParams(selectedSpecialId),
					handleParams(selectedMajorId), startCount, 30, mUserInfo.user_id,
					AppUtils.buildGkpToken(mUserInfo.user_id));
			LogUtils.log(urlStr);
			// Offline, only the cached response for the identical URL is used, so a cache hit
			// needs the same filters, offset and user.
			if (!AppUtils.isNetworkConnected(getApplicationContext())) {
				loadDataByCache(urlStr, isHeader);
			} else {
				HttpRequestManager.getString(urlStr, new HttpResponseCallback() {

					@Override
					public void onStart() {
						if (showProgress) {
							getStatusTip().show();
						} else if (showMiniProgress && mStatusTip2 != null) {
							mStatusTip2.show();
						}
						// The in-flight flag is raised when the manager reports the start of the
						// request.
						isLoading = true;
					}

					@Override
					public void onFinsh() {
						// Hides both indicators, whichever one was shown.
						getStatusTip().hide();
						if (mStatusTip2 != null) {
							mStatusTip2.hide();
						}
						isLoading = false;
						// runOnUiThread makes the header reset run on the UI thread, whatever
						// thread delivers this callback.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						});
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						isLoading = false;
						getStatusTip().hide();
						if (mStatusTip2 != null) {
							mStatusTip2.hide();
						}
						ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
						// Only a fresh load switches to the empty view on failure; a failed page
						// append leaves the current rows visible.
						if (isHeader) {
							setHasDataView(false);
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						});

					}

					@Override
					public void onResponse(String json) {
						// 验证与缓存
						InterfaceResponseBase baseModel;
						try {
							// This first parse reads only the base model to check errcode; the
							// full list is parsed in setNetResponse.
							baseModel = gson.fromJson(json, InterfaceResponseBase.class);
							if (baseModel == null) {
								return;
							}
						} catch (Exception e) {
							ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
							return;
						}
						// errcode "0" is success; any other value shows errmsg, and the response
						// is neither applied nor cached.
						if (!"0".equals(baseModel.errcode)) {
							ToastUtil.showToast(getApplicationContext(), baseModel.errmsg, 1000);
						} else {
							try {
								setNetResponse(json, isHeader);

							} catch (Exception e) {
								ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);

							}
							// 保存缓存
							try {
								GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr,
										json);
							} catch (Exception e) {
							}
						}
					}
				});
			}
		}
	}

	private void initViewHeight() {
		int[] loc = new int[2];
		llOptMenu.getLocationOnScreen(loc);
		int menuBottom = llOptMenu.getBottom();

		// Popup height is the screen height minus (the bar's top on screen + 50dp). For example, a
		// 1920px screen, bar top at 200px and 50dp = 150px at density 3 give mHeight = 1570. With
		// no screen position yet, menuBottom is 0 and mHeight equals the full screen height.
		if (loc[1] > 0) {
			menuBottom = loc[1] + AppUtils.dpToPx(50.0F, this);
		} else {
			menuBottom = 0;
		}

		mHeight = AppUtils.getScreenHeight(this) - menuBottom;
	}

	private void loadDataByCache(String url, boolean isHeader) {
		// 尝试从缓存中加载
		String json = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(url);
		if (!TextUtils.isEmpty(json)) {
			try {
				setNetResponse(json, isHeader);
			} catch (Exception e) {
				ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
		} else {
			if (isHeader) {
				setHasDataView(false);
			}
		}
		// Without a network request no onFinsh runs, so the pull header is closed here after 2
		// seconds.
		src_data.postDelayed(new Runnable() {

			@Override
			public void run() {
				src_data.onRefreshComplete();
			}
		}, 2000);
	}

	final void setHasDataView(boolean hasData) {
		// Exactly one of the list and llEmpty is visible. Once the list is hidden, only a later
		// fresh load that returns rows shows it again.
		if (hasData) {
			src_data.setVisibility(View.VISIBLE);
			llEmpty.setVisibility(View.GONE);
		} else {
			src_data.setVisibility(View.GONE);
			llEmpty.setVisibility(View.VISIBLE);
		}

	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setTitleBarOptions(false, true, true, false, true);
		mNewAppTitle.setAppTitle(typeTitle);
		mNewAppTitle.setLeftButtonStyle(true, ApiUrls.indentSpaces, 0);
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		// The title bar's left button behaves like the system back key.
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

			@Override
			public void onLeftButton2Click(View v) {
				onBackPressed();
			}
		});
	}

	// ///////////////////////内部类///////////////////////////
	class MyAdapter extends BaseAdapter {
		private int size;

		public MyAdapter() {
			// Logo edge in pixels, converted once from 60dp and sent as both width and height in
			// each logo URL; at density 2 it is 120.
			size = AppUtils.dpToPx(60.0F, getApplicationContext());
		}

		@Override
		public int getCount() {
			return ontainList == null ? 0 : ontainList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the model; the activity reads ontainList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			// Inflates a row only when no recycled view is given; a recycled row finds its child
			// views again through the viewHolder tag.
			if (convertView == null) {
				holder = new viewHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.adapter_school_can_obtain, null);
				holder.ivSchoolIcon = (NetImageView) convertView.findViewById(R.id.ivSchoolIcon);
				holder.tvScoreLine = (TextView) convertView.findViewById(R.id.tvScoreLine);
				holder.tvPlanNum = (TextView) convertView.findViewById(R.id.tvPlanNum);
				holder.tvSchoolName = (TextView) convertView.findViewById(R.id.tvSchoolName);
				holder.tvSchoolDesc = (TextView) convertView.findViewById(R.id.tvSchoolDesc);
				holder.tvAttention = (TextView) convertView.findViewById(R.id.tvAttention);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}

			// 关注按钮的点击交给 Activity 处理
			holder.tvAttention.setTag(position);
			holder.tvAttention.setOnClickListener(SchoolCanObtainActivity.this);
			SchoolCanObtainInfomodel infoModel = ontainList.get(position);
			// The default image is set before the null check, so a row with a null model still
			// shows the placeholder.
			holder.ivSchoolIcon.setDefaultImageResId(R.drawable.school_default_header);
			if (infoModel != null) {
				holder.tvSchoolName.setText(infoModel.uni_name);
				String logoUrl = String.format(ApiUrls.schoolLogoUrl, infoModel.uni_id, size, size);
				holder.ivSchoolIcon.loadImage(logoUrl, ImageDisplayType.CIRCLE);
				holder.tvScoreLine.setText(getScoreText(1, infoModel.low));
				holder.tvPlanNum.setText(getScoreText(2, infoModel.plan_num));
				holder.tvSchoolDesc.setText("专业录取:" + infoModel.major_rate);
				// is_focus "1" means followed and selects the followed text and background; any
				// other value shows the follow prompt.
				holder.tvAttention.setText(infoModel.is_focus.equals("1") ? "已关注" : "+关注");
				holder.tvAttention
						.setBackgroundResource(infoModel.is_focus.equals("1") ? R.drawable.bg_major_stat_hasattention
								: R.drawable.bg_school_stat_notattention);
			}
			return convertView;
		}
	}

	/**
	 * Cached child views of one row, stored as the row view's tag.
	 */
	class viewHolder {
		NetImageView ivSchoolIcon;
		TextView tvScoreLine;
		TextView tvPlanNum;
		TextView tvSchoolName;
		TextView tvSchoolDesc;
		TextView tvAttention;
	}

	/**
	 * 
	 * @param type
	 *            1是分数， 2是招生数
	 */
	final SpannableStringBuilder getScoreText(int type, String score) {
		// Builds a gray label, then the value in blue, then, for scores only, a gray unit suffix.
		// For type 2 and "120" the result is the enrolment label followed by a blue 120; for any
		// other type the label is empty.
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		String title = "";
		if (type == 1) {
			// 分数
			title = "15年录取分:";
		} else if (type == 2) {
			title = "招生数:";
		}
		SpannableString spannableString1 = new SpannableString(title);
		ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.rgb(0xa0, 0xa0, 0xa0));
		spannableString1.setSpan(foregroundColorSpan1, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(spannableString1);
		SpannableString spannableString2 = new SpannableString(score);
		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.rgb(0x60, 0xd0, 0xfe));
		spannableString2.setSpan(foregroundColorSpan2, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(spannableString2);
		if (type == 1) {
			SpannableString spannableString3 = new SpannableString("分");
			ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.rgb(0xa0, 0xa0, 0xa0));
			spannableString3.setSpan(foregroundColorSpan3, 0, "分".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(spannableString3);
		}
		return spannableStringBuilder;
	}

	@Override
	public void onClick(View v) {
		// mHeight equals the screen height only when initViewHeight ran before the bar had a
		// screen position, so it is recomputed at the first click after layout.
		if (mHeight == AppUtils.getScreenHeight(this)) {
			initViewHeight();
		}
		int id = v.getId();
		switch (id) {
		// Follow buttons act only for a logged-in user; otherwise checkLogin shows the login
		// popup.
		case R.id.tvAttention:
			if (checkLogin()) {
				clickAdapterAttention((Integer) v.getTag(), (TextView) v);
			}
			break;
		case R.id.llOptMenuArea:
		case R.id.tvOptMenuArea:
			// Each menu highlights its label, builds a new popup with the current filter id
			// preselected, anchors it to the bottom of llOptMenu, and unhighlights on dismiss
			// through MyOnDismissListener.
			setMenuIsSelected(1, true);
			mSelectAreaPopupWindow = new AreaPopupWindow(this, mHeight);
			mSelectAreaPopupWindow.setOnDismissListener(new MyOnDismissListener(1));
			mSelectAreaPopupWindow.setOnAreaSelectListener(this);
			mSelectAreaPopupWindow.setSelectedArea(selectedAreaId);
			mSelectAreaPopupWindow.showAtLocation(findViewById(R.id.llOptMenu),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.llOptMenuType:
		case R.id.tvOptMenuType:
			setMenuIsSelected(2, true);
			mSelectSchoolTypehPopupWindow = new SchoolTypePopup(this, mHeight, 10);
			mSelectSchoolTypehPopupWindow.setOnDismissListener(new MyOnDismissListener(2));
			mSelectSchoolTypehPopupWindow.setOnSchoolTypeSelectListener(this);
			mSelectSchoolTypehPopupWindow.setSelectedSchoolType(selectedTypeId);
			mSelectSchoolTypehPopupWindow.showAtLocation(findViewById(R.id.llOptMenu),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.llOptMenuSpecial:
		case R.id.tvOptMenuSpecial:
			setMenuIsSelected(3, true);
			mSelectSpecialPopupWindow = new SpecialPopup(this, mHeight, 10);
			mSelectSpecialPopupWindow.setOnSpecialSelectListener(this);
			mSelectSpecialPopupWindow.setOnDismissListener(new MyOnDismissListener(3));
			mSelectSpecialPopupWindow.setSelectedSpecial(selectedSpecialId);
			mSelectSpecialPopupWindow.showAtLocation(findViewById(R.id.llOptMenu),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.llOptMenuMajor:
		case R.id.tvOptMenuMajor:
			setMenuIsSelected(4, true);
			mSelectMajorPopupWindow = new MajorSelectPopup(this, mHeight, 10);
			// Reopens at the saved left and right positions of the last committed major.
			mSelectMajorPopupWindow.setSelectedSection(0);
			mSelectMajorPopupWindow.selectMajor(majorLeftPosition, majorRightPosition, selectedMajorId);
			mSelectMajorPopupWindow.setOnMajorItemSelectListener(this);
			mSelectMajorPopupWindow.setOnDismissListener(new MyOnDismissListener(4));
			mSelectMajorPopupWindow.showAtLocation(findViewById(R.id.llOptMenu),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置菜单选中状态 1地区，2学校类型，3特色，4专业
	 */
	final void setMenuIsSelected(int selectType, boolean isSelected) {
		// Each known menu number first resets all four labels, so at most one is highlighted; any
		// other number only records OptMenuType.
		OptMenuType = selectType;
		switch (selectType) {
		case 1:
			setMenuDefault();
			setSelectedMenuState(tvOptMenuArea, arrowMenuArea, isSelected);
			OptMenuType = 1;
			break;
		case 2:
			setMenuDefault();
			setSelectedMenuState(tvOptMenuType, arrowMenuType, isSelected);
			break;
		case 3:
			setMenuDefault();
			setSelectedMenuState(tvOptMenuSpecial, arrowMenuSpecial, isSelected);
			break;
		case 4:
			setMenuDefault();
			setSelectedMenuState(tvOptMenuMajor, arrowMenuMajor, isSelected);
			break;
		default:
			break;
		}
	}

	private void setMenuDefault() {
		setSelectedMenuState(tvOptMenuArea, arrowMenuArea, false);
		setSelectedMenuState(tvOptMenuType, arrowMenuType, false);
		setSelectedMenuState(tvOptMenuSpecial, arrowMenuSpecial, false);
		setSelectedMenuState(tvOptMenuMajor, arrowMenuMajor, false);
	}

	/**
	 * Selection shows through the label's text color and its right-hand drawable; the arrow
	 * ImageView is not touched here.
	 */
	private void setSelectedMenuState(TextView textView, ImageView arrow, boolean selected) {
		if (selected) {
			textView.setTextColor(getResources().getColor(R.color.school_mune_text_select_color));
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.major_index_selected), null);
		} else {
			textView.setTextColor(getResources().getColor(R.color.community_good_rank_mine_color));
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
					R.drawable.major_index_unselected), null);
		}
	}

	/**
	 * Left position picked in the major popup but not yet committed by choosing an item.
	 */
	private int tempmajorLeftPosition = 0;

	@Override
	public void OnMajorItemSelect(int branch, String parentId, String itemId, int leftPosition) {
		// branch 0 is a left-column pick and only remembers its position. Any other branch commits
		// both positions and the id, relabels the menu with parentId (or the default text for
		// "-"), and reloads from offset 0 with the small indicator.
		if (branch == 0) {
			tempmajorLeftPosition = leftPosition;
		} else {
			majorLeftPosition = tempmajorLeftPosition;
			majorRightPosition = leftPosition;
			selectedMajorId = itemId;
			if ("-".equals(itemId)) {
				tvOptMenuMajor.setText("专业");
			} else {
				tvOptMenuMajor.setText(parentId);
			}

			initNetData(true, false, true, 0);
		}
	}

	@Override
	public void OnPoPupSelectAreaClick(String id) {
		// id has the form "filterId,label", and input without a comma is ignored. "-" resets the
		// label to the default area text.
		if (!TextUtils.isEmpty(id) && id.contains(",")) {
			String[] strs = id.split(",");
			selectedAreaId = strs[0];
			if ("-".equals(selectedAreaId)) {
				tvOptMenuArea.setText("地区");
			} else {
				tvOptMenuArea.setText(strs[1]);
			}
			initNetData(true, false, true, 0);
		}
	}

	@Override
	public void OnPoPupSelectSchoolTypeClick(String id) {
		// Expects "filterId,label": "0" restores the default label, and any other id shows the
		// label part.
		String[] strs = id.split(",");
		selectedTypeId = strs[0];
		if ("0".equals(selectedTypeId)) {
			tvOptMenuType.setText("学校类型");
		} else {
			tvOptMenuType.setText(strs[1]);
		}
		initNetData(true, false, true, 0);
	}

	@Override
	public void OnPoPupSelectSpecialClick(String id) {
		// Same "filterId,label" form; "-" restores the default special label.
		String[] strs = id.split(",");
		selectedSpecialId = strs[0];
		if ("-".equals(selectedSpecialId)) {
			tvOptMenuSpecial.setText("特色");
		} else {
			tvOptMenuSpecial.setText(strs[1]);
		}
		initNetData(true, false, true, 0);
	}

	private String handleAreaParams(String params) {
		// A null or empty Intent area falls back to "11".
		return TextUtils.isEmpty(params) ? "11" : params;
	}

	private String handleParams(String params) {
		// Maps the "-" placeholder to an empty string; every other value, null included, is
		// returned unchanged.
		return (!TextUtils.isEmpty(params) && params.equals("-")) ? "" : params;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// The list reports positions that include a header row, so position 1 is ontainList index
		// 0.
		int itemPosition = position - 1;
		if (ontainList == null || itemPosition < 0 || itemPosition >= ontainList.size() || ontainList == null
				|| ontainList.get(itemPosition) == null) {
			return;
		}
		// Records an analytics event, then opens SchoolInfoActivity with the school's uni_id.
		MobclickAgent.onEvent(getApplicationContext(), "college_detail");
		startActivity(new Intent(this, SchoolInfoActivity.class).putExtra("UNI_ID_FLAG",
				ontainList.get(itemPosition).uni_id));
	}

	final void setNetResponse(String json, boolean isHeader) {
		SchoolCanObtainResponseModel schoolCanObtainResponseModel;
		// A parse failure shows a toast and leaves the list and paging state unchanged.
		try {
			schoolCanObtainResponseModel = gson.fromJson(json, SchoolCanObtainResponseModel.class);
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		// A null model or null res also leaves everything as it was.
		if (schoolCanObtainResponseModel != null && schoolCanObtainResponseModel.res != null) {
			// A fresh load clears first, so pull-down and filter changes replace the rows while
			// pull-up appends.
			if (isHeader) {
				ontainList.clear();
			}
			ontainList.addAll(schoolCanObtainResponseModel.res.school_list);
			if (isHeader) {
				// An empty first page hides the list. requestCount restarts at 0, so the next
				// pull-up asks for offset 30.
				mNetRequestStateBean.hasData = schoolCanObtainResponseModel.res.school_list.size() > 0;
				mNetRequestStateBean.requestCount = 0;
				setHasDataView(mNetRequestStateBean.hasData);
				// New animation wrappers around the same myAdapter are set on the list, as in
				// initData.
				SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
						myAdapter);
				ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(
						swingBottomInAnimationAdapter);
				scaleInAnimationAdapter.setAbsListView(src_data.getRefreshableView());
				src_data.setAdapter(scaleInAnimationAdapter);
			} else {
				// An empty appended page sets hasData false, after which pull-up only closes the
				// header.
				mNetRequestStateBean.hasData = schoolCanObtainResponseModel.res.school_list.size() > 0;
				mNetRequestStateBean.requestCount += 1;
				myAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 关注或者取消关注<br/>
	 * 
	 * 
	 */
	private void attentionSchool(final boolean isFollow, String schoolId, final TextView follow) {
		// isFollow true follows the school with schoolId and false unfollows it; the model is read
		// from the tapped row's tag at tap time.
		final SchoolCanObtainInfomodel clicked = ontainList.get((Integer) follow.getTag());
		AppUtils.changeSchool(this, schoolId, isFollow, new ChangeSchoolStat() {
			@Override
			public void changedSchoolStatListener(boolean isFollow) {
				// The school is taken when the button is tapped, and its is_focus is updated
				// here. The button is changed only while its row still shows that school, so
				// recycled rows show the right state.
				int pos = (Integer) follow.getTag();
				// Example: the row scrolls away and is rebound to position 12 for another school,
				// so the tag is 12 and ontainList.get(12) is not clicked; only the captured
				// model's is_focus changes.
				if (pos < 0 || pos >= ontainList.size() || ontainList.get(pos) != clicked) {
					clicked.is_focus = isFollow ? "1" : "0";
					return;
				}
				if (isFollow) {
					follow.setText("已关注");
					follow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_major_stat_hasattention));
					follow.setSelected(true);
					// Updating is_focus keeps the new state when getView rebinds this row.
					ontainList.get(pos).is_focus = "1";
				} else {
					follow.setText("+关注");
					follow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_school_stat_notattention));
					follow.setSelected(false);
					ontainList.get(pos).is_focus = "0";
				}
			}
		});
	}

	private void clickAdapterAttention(int position, TextView follow) {
		// Follows when the button text reads "+关注"; any other text unfollows.
		if (ontainList != null && ontainList.size() >= 0 && position >= 0) {
			SchoolCanObtainInfomodel scoreStatInfo = ontainList.get(position);
			if (scoreStatInfo != null) {
				if ("+关注".equals(follow.getText().toString())) {
					attentionSchool(true, scoreStatInfo.uni_id, follow);
				} else {
					attentionSchool(false, scoreStatInfo.uni_id, follow);
				}
			}
		}
	}

	private boolean checkLogin() {
		// Returns true only when mUserInfo has a non-empty user_id; otherwise it shows the login
		// popup centered on llMyContent and returns false. Any exception or error is logged and
		// counts as not logged in.
		boolean isLogin = false;
		try {
			if (TextUtils.isEmpty(mUserInfo.user_id)) {
				pop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
				pop.showAtLocation(findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
				pop.update();
				isLogin = false;
			} else {
				isLogin = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error error) {
			error.printStackTrace();
		}
		return isLogin;
	}
}
