/*
 * Shows a paged list of schools from a search URL, narrowed by four filter menus (area, batch,
 * special, major) that each open a popup. Each popup callback stores the chosen id and reloads
 * from offset 0, while pull-down reloads and pull-up appends the next page of 30. Successful
 * responses are cached under their URL and read back from that cache when there is no network. The
 * list adapter renders straight from the activity's selectList, and follow toggles write the new
 * state back into that list so recycled rows stay correct.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolSelectResModel;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolSelectResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.Logger;
import com.jalsaza.universitystrategy.util.SimpleLoadingIndicator;
import com.jalsaza.universitystrategy.widget.AreaPopupWindow;
import com.jalsaza.universitystrategy.widget.AreaSelectListener;
import com.jalsaza.universitystrategy.widget.ImageDisplayType;
import com.jalsaza.universitystrategy.widget.MajorSelectPopup;
import com.jalsaza.universitystrategy.widget.NetImageView;
import com.jalsaza.universitystrategy.widget.OnBatchSelectListener;
import com.jalsaza.universitystrategy.widget.OnSpecialSelectListener;
import com.jalsaza.universitystrategy.widget.SelectBatchPopupWindow;
import com.jalsaza.universitystrategy.widget.SpecialPopup;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 高考选学校页面
 * 
 */
public class SchoolSelectActivity extends mBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		OnMajorItemSelectListener, AreaSelectListener, OnBatchSelectListener, OnSpecialSelectListener {

	/**
	 * Refreshable list whose inner ListView, wrapped in animation adapters, displays selectList.
	 */
	PullToRefreshListView src_data;// 主视图变量
	private TextView llEmpty;// 无数据时提醒

	private MyAdapter myAdapter;// 适配器
	private LinearLayout llOptMenu; // 顶部菜单容器
	private LinearLayout llOptMenuArea, llOptMenuBatch, llOptMenuSpecial, llOptMenuMajor;
	private TextView tvOptMenuArea, tvOptMenuBatch, tvOptMenuSpecial, tvOptMenuMajor; // 菜单内容标题容器
	private ImageView arrowMenuArea, arrowMenuBatch, arrowMenuSpecial, arrowMenuMajor;// 右向指示标区域

	/**
	 * The four filter ids use "-" for "no filter"; handleParams turns "-" or empty into "" before
	 * they go into the URL.
	 */
	private String selectedAreaId = "-"; // 选中地区标识
	private String selectedbatchId = "-";// 选中批次标识
	private String selectedSpecialId = "-";// 特色选项标识
	private String selectedMajorId = "-";// 选中专业标识

	/**
	 * Remembered positions passed back to the major popup so it reopens on the previous choice.
	 */
	private int majorLeftPosition = 0;// 专业选择左侧位置
	private int majorRightPosition = 0;// 专业选择右侧位置
	private int OptMenuType = -1;

	SimpleLoadingIndicator mStatusTip2;
	/**
	 * Height handed to every filter popup: screen height minus the computed bottom of the top menu
	 * (see initViewHeight).
	 */
	private int mHeight; // 控件大小

	private AreaPopupWindow mSelectAreaPopupWindow; // 地区弹出框
	private SelectBatchPopupWindow mSelectBatchPopupWindow;// 批次弹出框
	private SpecialPopup mSelectSpecialPopupWindow; // 特色弹出框
	private MajorSelectPopup mSelectMajorPopupWindow; // 专业弹出框

	List<SchoolSelectResModel> selectList; // 选学校列表

	/**
	 * Holds hasData and requestCount, which the pull-up handler turns into the next page offset.
	 */
	NetRequestStateBean mNetRequestStateBean;
	/**
	 * Blocks overlapping requests: set in the request's onStart and cleared in onFinsh or
	 * onErrorResponse.
	 */
	boolean isLoading = false; // 是否正在加载
	/**
	 * Last built request URL; onResponse caches the response under whatever URL this field holds
	 * at that moment.
	 */
	String urlStr = "";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_select);

		// Views must be bound before listeners attach to them, and initData creates selectList and
		// mNetRequestStateBean before the first request reads them.
		initIntentData();
		initLayout();
		initListener();
		initData();
	}

	/** 初始化请求参数 */
	private void initIntentData() {
	}

	/** 初始化自定义布局 */
	private void initLayout() {
		src_data = (PullToRefreshListView) findViewById(R.id.src_data);
		llEmpty = (TextView) findViewById(R.id.llEmpty);
		llOptMenu = (LinearLayout) findViewById(R.id.llOptMenu);
		llOptMenuArea = (LinearLayout) findViewById(R.id.llOptMenuArea);
		llOptMenuBatch = (LinearLayout) findViewById(R.id.llOptMenuBatch);
		llOptMenuSpecial = (LinearLayout) findViewById(R.id.llOptMenuSpecial);
		llOptMenuMajor = (LinearLayout) findViewById(R.id.llOptMenuMajor);

		tvOptMenuArea = (TextView) findViewById(R.id.tvOptMenuArea);
		tvOptMenuBatch = (TextView) findViewById(R.id.tvOptMenuBatch);
		tvOptMenuSpecial = (TextView) findViewById(R.id.tvOptMenuSpecial);
		tvOptMenuMajor = (TextView) findViewById(R.id.tvOptMenuMajor);

		arrowMenuArea = (ImageView) findViewById(R.id.arrowMenuArea);
		arrowMenuBatch = (ImageView) findViewById(R.id.arrowMenuBatch);
		arrowMenuSpecial = (ImageView) findViewById(R.id.arrowMenuSpecial);
		arrowMenuMajor = (ImageView) findViewById(R.id.arrowMenuMajor);

		// Runs before layout, when the menu usually has no screen position yet, so mHeight often
		// equals the full screen height; onClick recomputes it in that case.
		initViewHeight();
	}

	/** 初始化监听器 */
	private void initListener() {
		tvOptMenuArea.setOnClickListener(this);
		tvOptMenuBatch.setOnClickListener(this);
		tvOptMenuSpecial.setOnClickListener(this);
		tvOptMenuMajor.setOnClickListener(this);

		llOptMenuArea.setOnClickListener(this);
		llOptMenuBatch.setOnClickListener(this);
		llOptMenuSpecial.setOnClickListener(this);
		llOptMenuMajor.setOnClickListener(this);

		arrowMenuArea.setOnClickListener(this);
		arrowMenuBatch.setOnClickListener(this);
		arrowMenuSpecial.setOnClickListener(this);
		arrowMenuMajor.setOnClickListener(this);

		src_data.setOnItemClickListener(this);

		this.findViewById(R.id.topbarTitleBack).setOnClickListener(this);
		this.findViewById(R.id.topbarTitleSearch).setOnClickListener(this);

		// Pull-down reloads from offset 0 and replaces the list; pull-up requests the next page.
		src_data.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
				initNetData(true, false, false, 0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Offset is (requestCount + 1) * 30. After the first page requestCount is 0, so
				// start is 30; after one more page it is 60. When the last page came back empty,
				// hasData is false and start becomes -1.
				int start = mNetRequestStateBean.hasData ? (1 + mNetRequestStateBean.requestCount)
						* MyAdapter.PAGE_COUNT : -1;
				if ((selectList != null && start != -1))
					initNetData(false, false, false, start);
				else {
					// No request is made, so the pull-up indicator is closed after one second.
					src_data.postDelayed(new Runnable() {
						@Override
						public void run() {
							src_data.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
	}

	/** 初始化相关组件 */
	private void initData() {
		mStatusTip2 = new SimpleLoadingIndicator(this);
		// BOTH enables pull-down and pull-up on the same list.
		src_data.setMode(Mode.BOTH);
		mNetRequestStateBean = new NetRequestStateBean();

		selectList = new ArrayList<SchoolSelectResModel>();
		myAdapter = new MyAdapter(this);

		// Both animation wrappers share myAdapter; setAbsListView gives the scale-in wrapper the
		// ListView it animates.
		ScaleInAnimationAdapter animAdapter = new ScaleInAnimationAdapter(new SwingBottomInAnimationAdapter(myAdapter));
		animAdapter.setAbsListView(src_data.getRefreshableView());
		src_data.setAdapter(animAdapter);

		// First load replaces the list and shows the full-screen progress tip.
		initNetData(true, true, false, 0); // 加载网络数据
	}

	private void initViewHeight() {
		int[] location = new int[2];
		llOptMenu.getLocationOnScreen(location);
		int tabTop = llOptMenu.getBottom();
		// When the menu is on screen, tabTop is its screen y plus 50dp, otherwise 0. Example: y
		// 200px at density 2 gives 200 + 100 = 300, so a 1920px screen yields mHeight 1620.
		if (location[1] > 0)
			tabTop = location[1] + AppUtils.dpToPx(50.0F, this);
		else
			tabTop = 0;
		mHeight = AppUtils.getScreenHeight(this) - tabTop;
	}

	/**
	 * 初始化网络数据
	 * 
	 * @param isHeader
	 *            是否刷新
	 * @param showProgress
	 *            是否展示进度条
	 * @param showSubProgress
	 *            是否展示上部进度条
	 * @param start
	 *            计数器
	 */
	final void initNetData(final boolean isHeader, final boolean showProgress, final boolean showSubProgress,
			final int start) {
		// A request issued while another is loading is dropped, not queued.
		if (isLoading) {
			return;
		}

		try {
			// Fills the search URL template from empty slots, filter ids, the user's province,
			// offset, page size, user id and token. If formatting throws, urlStr keeps its
			// previous value.
			urlStr = String.format(ApiUrls.universitySearchUrl, "", handleParams(selectedAreaId), handleParams(selectedbatchId),
					handleAreaParams(mUserInfo.prov_id), handleParams(selectedSpecialId),
					handleParams(selectedMajorId), "", start, MyAdapter.PAGE_COUNT, mUserInfo.user_id,
					AppUtils.buildGkpToken(mUserInfo.user_id));
		} catch (Exception e) {
		}

		Logger.log("选大学urlStr：" + urlStr);
		// Offline, the same URL is used as the cache key, so cached data matches this exact filter
		// and page combination.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) { // 无网络加载缓存数据
			loadDataByCache(urlStr, isHeader);
			return;
		}

		HttpRequestManager.getString(urlStr, new HttpResponseCallback() {
			@Override
			public void onStart() {
				// Only one indicator is shown: the full tip when showProgress is set, otherwise
				// the smaller one when showSubProgress is set.
				if (showProgress) {
					getStatusTip().show();
				} else if (showSubProgress && mStatusTip2 != null) {
					mStatusTip2.show();
				}
				isLoading = true;
			}
			
			@Override
			public void onFinsh() {
				// Hides both indicators whichever one was shown, frees the loading guard and ends
				// the pull animation on the UI thread.
				getStatusTip().hide();
				if (mStatusTip2 != null) {
					mStatusTip2.hide();
				}

				isLoading = false;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						src_data.onRefreshComplete();
					}
				});
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure a header request swaps in the empty view; a failed pull-up leaves the
				// current list in place.
				isLoading = false;
				getStatusTip().hide();
				if (mStatusTip2 != null) {
					mStatusTip2.hide();
				}
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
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
			public void onResponse(String response) {
				InterfaceResponseBase mResponseBase;
				try{
					// The body is parsed first only for errcode and errmsg; setNetResponse parses
					// it again as the full school model.
					mResponseBase = gson.fromJson(response, InterfaceResponseBase.class);
				}
				catch(Exception ex1 ){
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				if (mResponseBase == null)
					return;
				// Only errcode "0" counts as success; any other value shows the server's errmsg
				// and nothing is stored or cached.
				if (!"0".equals(mResponseBase.errcode)) {
					ToastUtil.showText(getApplicationContext(), mResponseBase.errmsg, 1000);
				} else {
					try {
						setNetResponse(response, isHeader);
					} catch (Exception ex) {
						ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
					}

					try {
						// The response is cached even if setNetResponse threw; cache write
						// failures are ignored.
						GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, response);
					} catch (Exception ex) {
					}
				}
			}

		});
	}

	private void loadDataByCache(String cacheKey, final boolean isHeader) {
		// An empty cache entry on a header load shows the empty view; on a pull-up nothing
		// changes.
		String strInfo = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(cacheKey);

		if (!TextUtils.isEmpty(strInfo)) {
			setNetResponse(strInfo, isHeader);
		} else {
			if (isHeader) {
				setHasDataView(false);
			}
		}
		// Ends the pull animation after two seconds whether or not cached data was found.
		src_data.postDelayed(new Runnable() {
			@Override
			public void run() {
				src_data.onRefreshComplete();
			}
		}, 2000);
	}

	/** 设置是否有数据时的view显示状态 */
	final void setHasDataView(boolean hasData) {
		// The list and the empty-state text are shown alternately, never together.
		if (hasData) {
			src_data.setVisibility(View.VISIBLE);
			llEmpty.setVisibility(View.GONE);
		} else {
			src_data.setVisibility(View.GONE);
			llEmpty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置网络请求返回的数据
	 * 
	 * @param response
	 * @param isHeader
	 */
	final void setNetResponse(String response, boolean isHeader) {
		// A body that fails to parse or has no res list changes neither selectList nor the paging
		// state.
		SchoolSelectResponseModel mResponseModel;
		try{
			mResponseModel = gson.fromJson(response, SchoolSelectResponseModel.class);
		}catch(Exception exp){
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (mResponseModel == null || mResponseModel.res == null)
			return;

		// A header load replaces the list; any other load appends to it.
		if (isHeader) {
			selectList.clear();
		}
		selectList.addAll(mResponseModel.res);

		if (isHeader) {
			// After a header load requestCount is reset to 0 and hasData tells pull-up whether a
			// second page may exist.
			mNetRequestStateBean.hasData = mResponseModel.res.size() > 0;
			mNetRequestStateBean.requestCount = 0;
			setHasDataView(mNetRequestStateBean.hasData);

			// 重新设置动画
			ScaleInAnimationAdapter animAdapter = new ScaleInAnimationAdapter(
					new SwingBottomInAnimationAdapter(myAdapter));
			animAdapter.setAbsListView(src_data.getRefreshableView());
			// Setting a fresh animated adapter replays the entry animation for the new first page;
			// appends only notify the existing adapter.
			src_data.setAdapter(animAdapter);
		} else {
			myAdapter.notifyDataSetChanged();
			// An empty appended page sets hasData false, so the next pull-up sends no request. A
			// non-empty page moves requestCount on, for example from 0 to 1, making the next
			// offset 60.
			mNetRequestStateBean.hasData = mResponseModel.res.size() > 0;
			mNetRequestStateBean.requestCount++;
		}
	}

	/** 切换菜单选中状态 */
	final void setMenuIsSelected(int index, boolean isSelected) {
		// Indexes 1 to 4 are area, batch, special and major. Each first clears all four and then
		// styles the chosen one, so calling with false leaves every menu unselected. Other indexes
		// only update OptMenuType.
		OptMenuType = index;

		switch (index) {
		case 1:
			setMenuDefault();
			setSelectedMenuState(tvOptMenuArea, arrowMenuArea, isSelected);
			OptMenuType = 1;
			break;
		case 2:
			setMenuDefault();
			setSelectedMenuState(tvOptMenuBatch, arrowMenuBatch, isSelected);
			break;
		case 3:
			setMenuDefault();
			setSelectedMenuState(tvOptMenuSpecial, arrowMenuSpecial, isSelected);
			break;
		case 4:
			setMenuDefault();
			setSelectedMenuState(tvOptMenuMajor, arrowMenuMajor, isSelected);
			break;
		}
	}

	/** 重置菜单选中状态 */
	private void setMenuDefault() {
		setSelectedMenuState(tvOptMenuArea, arrowMenuArea, false);
		setSelectedMenuState(tvOptMenuBatch, arrowMenuBatch, false);
		setSelectedMenuState(tvOptMenuSpecial, arrowMenuSpecial, false);
		setSelectedMenuState(tvOptMenuMajor, arrowMenuMajor, false);
	}

	/** 设置菜单选中状态 */
	private void setSelectedMenuState(TextView tvMenuTitle, ImageView arrowMenu, boolean isSelected) {
		// Only the title's text colour and its right-hand drawable change to show the selection.
		if (isSelected) {
			tvMenuTitle.setTextColor(getResources().getColor(R.color.school_mune_text_select_color));
			tvMenuTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.major_index_selected), null);
		} else {
			tvMenuTitle.setTextColor(getResources().getColor(R.color.community_good_rank_mine_color));
			tvMenuTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.major_index_unselected), null);
		}
	}

	/** 设置学校标签（层次、985、211） */
	final void setSchoolTag(SchoolSelectResModel schoolInfo, TextView tvTagOne, TextView tvTagTwo, TextView tvTagThree) {
		// All three views are hidden first, so a null school leaves every tag invisible.
		tvTagOne.setVisibility(View.INVISIBLE);
		tvTagTwo.setVisibility(View.INVISIBLE);
		tvTagThree.setVisibility(View.INVISIBLE);
		List<String> tags = new ArrayList<String>();
		if (schoolInfo == null)
			return;

		// Tags are collected in a fixed order: level, then 985, then 211. Only non-empty or "1"
		// values count.
		if (!TextUtils.isEmpty(schoolInfo.uni_level)) {
			tags.add(schoolInfo.uni_level);
		}
		if ("1".equals(schoolInfo.is_985)) {
			tags.add("985");
		}
		if ("1".equals(schoolInfo.is_211)) {
			tags.add("211");
		}

		// The first N views are filled in collection order. Example: empty level with is_985 and
		// is_211 both "1" gives ["985","211"], so views one and two show them and view three stays
		// hidden.
		switch (tags.size()) {
		case 0:
			tvTagOne.setVisibility(View.INVISIBLE);
			tvTagTwo.setVisibility(View.INVISIBLE);
			tvTagThree.setVisibility(View.INVISIBLE);
			break;
		case 1:
			tvTagOne.setVisibility(View.VISIBLE);
			tvTagTwo.setVisibility(View.INVISIBLE);
			tvTagThree.setVisibility(View.INVISIBLE);
			tvTagOne.setText(tags.get(0));
			break;
		case 2:
			tvTagOne.setVisibility(View.VISIBLE);
			tvTagTwo.setVisibility(View.VISIBLE);
			tvTagThree.setVisibility(View.INVISIBLE);
			tvTagOne.setText(tags.get(0));
			tvTagTwo.setText(tags.get(1));
			break;
		case 3:
			tvTagOne.setVisibility(View.VISIBLE);
			tvTagTwo.setVisibility(View.VISIBLE);
			tvTagThree.setVisibility(View.VISIBLE);
			tvTagOne.setText(tags.get(0));
			tvTagTwo.setText(tags.get(1));
			tvTagThree.setText(tags.get(2));
			break;
		}
	}

	// 点击关注响应
	private void attentionSchool(boolean isAddFocus, String schoolId, final TextView tvAttention) {
		// A logged-out user gets the login popup and no follow change is made.
		if (checkLogin() == false) {
			return;
		}

		ChangeSchoolStat mChangeSchoolStat = new ChangeSchoolStat() {
			@Override
			public void changedSchoolStatListener(boolean isFocused) {
				// The row position comes from the tag getView set on this button. Writing is_focus
				// back into selectList keeps the new state when the row is recycled and rebound.
				int pos = (int) tvAttention.getTag();
				if (isFocused) { // 已关注状态-UI
					tvAttention.setText("已关注");
					tvAttention.setSelected(true);
					tvAttention.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_major_stat_hasattention));
					selectList.get(pos).is_focus = "1";
				} else {
					tvAttention.setText("+关注");
					tvAttention.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.bg_school_stat_notattention));
					tvAttention.setSelected(false);
					selectList.get(pos).is_focus = "0";
				}
			}
		};
		AppUtils.changeSchool(this, schoolId, isAddFocus, mChangeSchoolStat);
	}

	private boolean checkLogin() {
		// Login is judged solely by a non-empty user_id.
		if (!TextUtils.isEmpty(mUserInfo.user_id)) {// 已登录
			return true;
		}

		// Shows the login popup centred over llMyContent and reports not logged in.
		PopupWindow mPop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
		mPop.showAtLocation(findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
		mPop.update();
		return false;
	}

	private String handleParams(String params) {
		// Both empty and "-" map to "", the URL value for an unset filter.
		if (TextUtils.isEmpty(params))
			params = "";
		else if (params.equals("-"))
			params = "";
		return params;
	}

	private String handleAreaParams(String params) {
		// An empty province falls back to "11".
		if (TextUtils.isEmpty(params))
			params = "11";
		return params;
	}

	/** 选择学校 = 点击关注响应事件 */
	private void clickAdapterAttention(int pos, TextView tvAttention) {
		if (selectList == null || selectList.size() < 0 || pos < 0) {
			return;
		}

		SchoolSelectResModel schoolInfo;
		schoolInfo = selectList.get(pos);
		if (schoolInfo != null) {
			String strState = tvAttention.getText().toString();
			// The action is chosen from the button's current label: "+关注" means follow, any other
			// label means unfollow.
			if ("+关注".equals(strState)) {
				attentionSchool(true, schoolInfo.id, tvAttention);
			} else {
				attentionSchool(false, schoolInfo.id, tvAttention);
			}
		}
	}

	/** 选择地区 回调 */
	@Override
	public void OnPoPupSelectAreaClick(String SelectedName) {
		// The popup sends "id,name"; a value without a comma is ignored. An id of "-" restores the
		// default label "地区", otherwise the name part becomes the label. Example: "7,Name" sets id
		// "7" and label "Name".
		if (TextUtils.isEmpty(SelectedName) || !SelectedName.contains(","))
			return;

		selectedAreaId = SelectedName.split(",")[0];
		if ("-".equals(selectedAreaId)) { // 初始化选项名称
			tvOptMenuArea.setText("地区");
		} else {
			tvOptMenuArea.setText(SelectedName.split(",")[1]);
		}
		initNetData(true, false, true, 0); // 加载网络数据
	}

	/** 选择专业 回调 */
	@Override
	public void OnMajorItemSelect(int lefPostion, String majorName, String selectedId, int rightPositon) {
		// A call with lefPostion 0 only records rightPositon as the pending left position. Any
		// other call commits it. Example: (0, _, _, 3) then (1, "n", "42", 5) gives left 3, right
		// 5 and major id "42", then reloads.
		if (lefPostion == 0) {
			tempmajorLeftPosition = rightPositon;
		} else {
			majorLeftPosition = tempmajorLeftPosition;
			majorRightPosition = rightPositon;
			selectedMajorId = selectedId;
			if ("-".equals(selectedId)) { // 初始化选项名称
				tvOptMenuMajor.setText("专业");
			} else {
				tvOptMenuMajor.setText(majorName);
			}
			initNetData(true, false, true, 0); // 加载网络数据
		}

	}

	/**
	 * Pending left-column position held between the two major-popup callbacks.
	 */
	private int tempmajorLeftPosition = 0;

	/** 选择批次 回调 */
	@Override
	public void OnPoPupSelectBatchClick(String SelectedbatchId) {
		// Expects "id,name"; the name part is read only when the id is not "-", which resets the
		// label to "批次".
		selectedbatchId = SelectedbatchId.split(",")[0];
		if ("-".equals(selectedbatchId)) { // 初始化选项名称
			tvOptMenuBatch.setText("批次");
		} else {
			tvOptMenuBatch.setText(SelectedbatchId.split(",")[1]);
		}
		initNetData(true, false, true, 0); // 加载网络数据
	}

	/** 点击特色选择后回调 */
	@Override
	public void OnPoPupSelectSpecialClick(String SelectedId) {
		// Same "id,name" format as batch; "-" restores the label "特色".
		selectedSpecialId = SelectedId.split(",")[0];
		if ("-".equals(selectedSpecialId)) { // 初始化选项名称
			tvOptMenuSpecial.setText("特色");
		} else {
			tvOptMenuSpecial.setText(SelectedId.split(",")[1]);
		}
		initNetData(true, false, true, 0); // 加载网络数据
	}

	@Override
	public void onClick(View v) {
		// Still equal to the full screen height means initViewHeight ran before layout; by the
		// first click the menu has a real position.
		if (mHeight == AppUtils.getScreenHeight(this)) {
			initViewHeight();
		}
		switch (v.getId()) {
		case R.id.topbarTitleBack:
			onBackPressed();
			break;

		case R.id.tvAttention:// 选取关注
			// Follow buttons inside rows share this listener; their tag is the adapter position
			// set in getView.
			int pos = (int) v.getTag();
			clickAdapterAttention(pos, (TextView) v);
			break;

		case R.id.llOptMenuArea: // 常用菜单-按钮 地区
		case R.id.tvOptMenuArea:
			MobclickAgent.onEvent(getApplicationContext(), "filter_area");
			setMenuIsSelected(1, true);
			// Each click builds a new popup sized by mHeight and preselected with the current id.
			// Its dismiss listener clears the menu highlight.
			mSelectAreaPopupWindow = new AreaPopupWindow(this, mHeight);
			mSelectAreaPopupWindow.setAreaSelectListener(this);
			mSelectAreaPopupWindow.setSelectedArea(selectedAreaId);
			mSelectAreaPopupWindow.setOnDismissListener(new MyOnDismissListener(this, 1));
			mSelectAreaPopupWindow.showAtLocation(findViewById(R.id.llOptMenu), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		case R.id.llOptMenuBatch:// 常用菜单-按钮 批次
		case R.id.tvOptMenuBatch:
			MobclickAgent.onEvent(getApplicationContext(), "filter_batch");
			setMenuIsSelected(2, true);
			mSelectBatchPopupWindow = new SelectBatchPopupWindow(this, mHeight,10);
			mSelectBatchPopupWindow.setOnBatchSelectListener(this);
			mSelectBatchPopupWindow.setOnDismissListener(new MyOnDismissListener(this, 2));
			mSelectBatchPopupWindow.setSelectedBatch(selectedbatchId);
			mSelectBatchPopupWindow.showAtLocation(findViewById(R.id.llOptMenu), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.llOptMenuSpecial:// 常用菜单-按钮 特色
		case R.id.tvOptMenuSpecial:
			MobclickAgent.onEvent(getApplicationContext(), "filter_feature");
			setMenuIsSelected(3, true);
			mSelectSpecialPopupWindow = new SpecialPopup(this, mHeight,10);
			mSelectSpecialPopupWindow.setOnSpecialSelectListener(this);
			mSelectSpecialPopupWindow.setOnDismissListener(new MyOnDismissListener(this, 3));
			mSelectSpecialPopupWindow.setSelectedSpecial(selectedSpecialId);
			mSelectSpecialPopupWindow.showAtLocation(findViewById(R.id.llOptMenu), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.llOptMenuMajor:// 常用菜单-按钮 专业
		case R.id.tvOptMenuMajor:
			MobclickAgent.onEvent(getApplicationContext(), "filter_major");
			setMenuIsSelected(4, true);
			mSelectMajorPopupWindow = new MajorSelectPopup(this, mHeight,10);
			mSelectMajorPopupWindow.setOnMajorItemSelectListener(this);
			mSelectMajorPopupWindow.setOnDismissListener(new MyOnDismissListener(this, 4));
			// Reopens the major popup on section 0 and the remembered left and right positions.
			mSelectMajorPopupWindow.setSelectedSection(0);
			mSelectMajorPopupWindow.selectMajor(majorLeftPosition, majorRightPosition, selectedMajorId);
			mSelectMajorPopupWindow.showAtLocation(findViewById(R.id.llOptMenu), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.topbarTitleSearch:// 搜索
			startActivity(new Intent(this, SearchSchool.class));
			break;
		}
	}

	// 点击选学校响应事件
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The refreshable list's positions are one ahead of selectList, so one is subtracted;
		// position 0 and out-of-range rows are ignored.
		int pos = arg2 - 1; // 列表位置偏移一位
		if (selectList == null || pos < 0 || pos >= selectList.size() || selectList.get(pos) == null)
			return;

		MobclickAgent.onEvent(getApplicationContext(), "college_detail");
		startActivity(new Intent(this, SchoolInfoActivity.class).putExtra("UNI_ID_FLAG",
				selectList.get(pos).id));
	}

	/**
	 * Keeps no copy of the data: the count and each row come straight from activity.selectList.
	 * getItem and getItemId both return the position.
	 */
	static class MyAdapter extends BaseAdapter {
		static class viewHolder {
			TextView tvAttention;
			TextView tvSchoolPosition;
			TextView tvSchoolTagOne,tvSchoolTagTwo,tvSchoolTagThree;
			TextView tvSchoolName;
			TextView tvSchoolDesc;
			NetImageView ivSchoolIcon;
		}

		/**
		 * Page size sent in each request and multiplied into the pull-up offset.
		 */
		static final int PAGE_COUNT = 30;
		private final SchoolSelectActivity activity;
		/**
		 * 60dp in pixels, used as both width and height of the requested logo. At density 3 this
		 * is 180.
		 */
		private int size;

		public MyAdapter(SchoolSelectActivity activity) {
			this.activity = activity;
			size = AppUtils.dpToPx(60.0F, activity.getApplicationContext());
		}

		@Override
		public int getCount() {
			return activity.selectList == null ? 0 : activity.selectList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			viewHolder mViewHolder;
			// Inflates and caches child views only for a new row; a recycled row reuses its
			// viewHolder from the tag.
			if (convertView == null) {
				mViewHolder = new viewHolder();
				convertView = View.inflate(activity.getApplicationContext(), R.layout.adapter_school_select, null);
				mViewHolder.ivSchoolIcon = (NetImageView) convertView.findViewById(R.id.ivSchoolIcon);
				mViewHolder.tvSchoolPosition = (TextView) convertView.findViewById(R.id.tvSchoolPosition);
				mViewHolder.tvSchoolName = (TextView) convertView.findViewById(R.id.tvSchoolName);
				mViewHolder.tvSchoolDesc = (TextView) convertView.findViewById(R.id.tvSchoolDesc);
				mViewHolder.tvAttention = (TextView) convertView.findViewById(R.id.tvAttention);
				mViewHolder.tvSchoolTagOne = (TextView) convertView.findViewById(R.id.tvSchoolTagOne);
				mViewHolder.tvSchoolTagTwo = (TextView) convertView.findViewById(R.id.tvSchoolTagTwo);
				mViewHolder.tvSchoolTagThree = (TextView) convertView.findViewById(R.id.tvSchoolTagThree);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (viewHolder) convertView.getTag();
			}

			// The tag and listener are reset on every bind because a recycled button may have
			// belonged to another position.
			mViewHolder.tvAttention.setTag(position);
			mViewHolder.tvAttention.setOnClickListener(activity);

			SchoolSelectResModel schoolInfo = activity.selectList.get(position);
			// Placeholder shown until the network logo loads.
			mViewHolder.ivSchoolIcon.setDefaultImageResId(R.drawable.school_default_header);
			if (schoolInfo != null) {
				mViewHolder.tvSchoolName.setText(schoolInfo.uni_name);
				String imgUrl = String.format(ApiUrls.schoolLogoUrl, schoolInfo.id, size, size);
				mViewHolder.ivSchoolIcon.loadImage(imgUrl, ImageDisplayType.CIRCLE);
				mViewHolder.tvSchoolPosition.setText("NO." + schoolInfo.rank_num);
				mViewHolder.tvSchoolDesc.setText(schoolInfo.tips);
				// is_focus "1" means followed; the label set here is what clickAdapterAttention
				// later reads to choose follow or unfollow.
				mViewHolder.tvAttention.setText(schoolInfo.is_focus.equals("1") ? "已关注" : "+关注");
				mViewHolder.tvAttention.setBackgroundResource(schoolInfo.is_focus.equals("1") ? R.drawable.bg_major_stat_hasattention
						: R.drawable.bg_school_stat_notattention);
				activity.setSchoolTag(schoolInfo, mViewHolder.tvSchoolTagOne, mViewHolder.tvSchoolTagTwo, mViewHolder.tvSchoolTagThree);
			}
			return convertView;
		}
	}

	/**
	 * Clears the highlight of menu type 1 to 4 when its popup closes; types below 1 are ignored.
	 */
	static class MyOnDismissListener implements PopupWindow.OnDismissListener {

		private int type;
		private final SchoolSelectActivity activity;

		public MyOnDismissListener(SchoolSelectActivity activity, int type) {
			this.activity = activity;
			this.type = type;
		}

		@Override
		public void onDismiss() {
			if (type >= 1)
				activity.setMenuIsSelected(type, false);
		}
	}

}
