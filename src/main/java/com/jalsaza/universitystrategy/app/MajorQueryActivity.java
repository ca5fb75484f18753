/*
 * Shows a list of majors. The list is either a recommended list for the current majorType (0 after
 * selectBen, 1 after selectZhuan) or a list for a subject category picked in ViewMajorSelectIndex.
 * Each list is fetched through HttpRequestManager and saved under its URL in GaokaoDatabaseHelper;
 * when there is no network the list is read back from that cache. Tapping a row starts
 * MajorQueryInfoActivity inside a LocalActivityManager and slides its decor view up into
 * llMajorQueryDetail. The back key or ivClose slides it away again. The isLoading flag lets only
 * one fetch run at a time, and initPage hides every content area so that callers can show just the
 * one they need.
 */
package com.jalsaza.universitystrategy.app;

import android.annotation.SuppressLint;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.OnMajorItemSelectListener;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorListBasicInfoModel;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorListInfoResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewMajorSelectIndex;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the tabs and buttons, row taps, and category picks from ViewMajorSelectIndex,
 * all through this one object.
 */
public class MajorQueryActivity extends mBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnMajorItemSelectListener {

	private TextView tvBen, tvZhuan;
	private ImageView ivSeach;
	private RelativeLayout rl_search;
	private ListView src_data;
	private MajorListAdapter majorAdapter;
        /**
         * Static reference to this activity, assigned in both initLayout and onAttachedToWindow.
         */
        public static Context majorQueryContext;
	List<MajorListBasicInfoModel> majorList;
	private TextView tvMajorSelectName;
	private LinearLayout llSelectSubject;
	private ViewMajorSelectIndex subjectSelectArea;
	/**
	 * True while the subject category grid is showing. onClick reads it to decide whether
	 * switching majorType reloads the recommended list.
	 */
	private boolean SelectAreaIsOpen = false;
	/**
	 * True from the moment gongList embeds the detail view until backPressed starts closing it.
	 */
	private boolean MajorDetailIsOpen = false;
	private boolean recommendIsOpen = true;
	private View viewMajorEmpty;
        private Button ivClose;
        private ImageView ivArrowSeleceArea;
	RelativeLayout rlMajorqueryRoot;

	/**
	 * Decor view of the embedded MajorQueryInfoActivity, or null when no detail is showing or
	 * after the close animation ends.
	 */
	View viewMajorInfoActivity;
	LocalActivityManager manager = null;

	private List<MajorListBasicInfoModel> recomentList;
	private TextView tvRecommend;

	LinearLayout llMajorQueryDetail;

	/**
	 * Set in each request's onStart and cleared in onFinsh. While it is true, both fetch methods
	 * return at once, so a second request is dropped rather than queued.
	 */
	boolean isLoading = false;
	/**
	 * Holds the "major_id" intent extra. When it is non-empty, the activity opened straight onto a
	 * detail view, and the back key finishes the activity instead of going back to the list.
	 */
	private String intentMajorId = "";
	@Override
        protected void onCreate(Bundle savedInstanceState)
	{
		// The embedded-activity manager is created and given the saved state before the content
		// view exists, because gongList later starts activities through it.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		// The window feature must be requested before setContentView adds content; Android rejects
		// the request afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_majorquery);
		super.onCreate(savedInstanceState);
		// 初始化
		initLayout();
		initListener();
		initData();
                initIntentData();
	}
        
        @Override
        public void onAttachedToWindow() {
                majorQueryContext = this;
        	super.onAttachedToWindow();
        }
	

	@SuppressLint("NewApi")
	private void gongList(String major_id)
	{
		// Detaches any earlier detail view from its container so that the new decor view can be
		// added without an already-has-parent error.
		if (viewMajorInfoActivity != null && viewMajorInfoActivity.getParent() != null)
		{
			((ViewGroup) viewMajorInfoActivity.getParent()).removeAllViews();
		}
		viewMajorInfoActivity = null;

		MobclickAgent.onEvent(getApplicationContext(), "major_detail");

		Intent intent2 = new Intent(this, MajorQueryInfoActivity.class);
		// The id is handed to the child through its static field, set before startActivity runs.
		MajorQueryInfoActivity.major_id_value = major_id;
		// Reusing the id "MajorInfoActivity" makes the manager reuse or replace that one embedded
		// activity rather than stacking new ones.
		viewMajorInfoActivity = manager.startActivity("MajorInfoActivity", intent2).getDecorView();

		// addView throws if the view already has a parent, so the container is emptied first when
		// the manager returns the same decor view that is still attached.
		if (viewMajorInfoActivity.getParent() == llMajorQueryDetail)
		{
			// 原本就有，先删除，再加
			llMajorQueryDetail.removeAllViews();
		}

		llMajorQueryDetail.addView(viewMajorInfoActivity);
		llMajorQueryDetail.setVisibility(View.VISIBLE);
		MajorDetailIsOpen = true;

		// The list page fades out while the detail slides up. When the slide ends the list page
		// becomes GONE, so only the detail stays on screen.
		Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_hide);
		rlMajorqueryRoot.startAnimation(alphaAnim);

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		llMajorQueryDetail.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				runOnUiThread(new Runnable()
				{
					public void run() {
						rlMajorqueryRoot.setVisibility(View.GONE);
					}
				});

			}
		});

	}

	/**
	 * 按了back键
	 */
	private void backPressed()
	{
		// With a detail open, this call closes it. With nothing open, it finishes the activity.
		if (MajorDetailIsOpen == true)
		{
			MajorDetailIsOpen = false;

			// If no detail view exists, only the flag is cleared and the screen is left as it is.
			if (viewMajorInfoActivity != null)
			{
				final Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
				llMajorQueryDetail.startAnimation(animation2);

				// initPage hides every area, and then the list and the page root are shown and
				// faded back in while the detail slides down.
				initPage();
				src_data.setVisibility(View.VISIBLE);

				rlMajorqueryRoot.setVisibility(View.VISIBLE);

				Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
				rlMajorqueryRoot.startAnimation(alphaAnim);

				animation2.setAnimationListener(new Animation.AnimationListener()
				{

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					// After the slide-out, the detail view is removed and the field is cleared, so
					// that the next gongList starts with no leftover view.
					@Override
					public void onAnimationEnd(Animation animation) {
						runOnUiThread(new Runnable()
						{
							public void run() {
								llMajorQueryDetail.removeView(viewMajorInfoActivity);
								viewMajorInfoActivity = null;

							}
						});

					}
				});

			}

		} else
		{
			finish();
		}

	}


	/**
	 * 跳转到搜索列表页面
	 */
	private void gotoSeachPage()
	{
		Intent intent = new Intent(this, MajorQueryListActivity.class);
		startActivity(intent);
	}

	private void initData()
	{
		majorList = new ArrayList<MajorListBasicInfoModel>();
		recomentList = new ArrayList<MajorListBasicInfoModel>();
		majorAdapter = new MajorListAdapter();
		// The base adapter is wrapped twice for row animations. The outermost wrapper is bound to
		// the ListView and then set as its adapter, while data changes are still announced on
		// majorAdapter.
		SwingBottomInAnimationAdapter animatorAdapter = new SwingBottomInAnimationAdapter(majorAdapter);

		ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(animatorAdapter);
		scaleAdapter.setAbsListView(src_data);
		src_data.setAdapter(scaleAdapter);
		src_data.setOnItemClickListener(this);

		// 调整默认为推荐，加入选中颜色
		initRecommend();

		// 初始化推荐数据
		initRecommendData();
	}

	/**
	 * Opens the detail at once when the launching intent carries a non-empty "major_id".
	 */
	private void initIntentData()
	{
            AppUtils.saveLauncherIcon(getApplicationContext());
            intentMajorId = getIntent().getStringExtra("major_id");
            if(!TextUtils.isEmpty(intentMajorId)) {
                gongList(intentMajorId);
            }
	}

	/**
	 * 找到定义的view
	 */
	private void initLayout()
	{
                majorQueryContext=this;
		tvMajorSelectName = (TextView) findViewById(R.id.major_name_select);
		tvBen = (TextView) findViewById(R.id.tvBen);
		src_data = (ListView) findViewById(R.id.lvMajorList);
		tvZhuan = (TextView) findViewById(R.id.tvZhuan);
		ivSeach = (ImageView) findViewById(R.id.ivSeach);
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		rlMajorqueryRoot = (RelativeLayout) findViewById(R.id.rl_majorquery_page);
                tvRecommend = (TextView) findViewById(R.id.tvRecommend);
                ivClose = (Button) findViewById(R.id.ivClose);
		llSelectSubject = (LinearLayout)findViewById(R.id.ll_selectSubject);
		subjectSelectArea = (ViewMajorSelectIndex)findViewById(R.id.subjectSelectArea);
		subjectSelectArea.setOnMajorSelectItemListener(this);
		viewMajorEmpty = findViewById(R.id.major_query_empty);
		llMajorQueryDetail = (LinearLayout) findViewById(R.id.major_query_detail);

		ivArrowSeleceArea = (ImageView) findViewById(R.id.img_arrow_seleceArea);

	}

	/**
	 * 设置按纽点击事件
	 */
	private void initListener()
	{
		tvBen.setOnClickListener(this);
		tvZhuan.setOnClickListener(this);
		ivSeach.setOnClickListener(this);
		rl_search.setOnClickListener(this);
		tvRecommend.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		llSelectSubject.setOnClickListener(this);

	}

	/**
	 * 按学科加载专业列表
	 */
	private void initMajorListData(final String subject) {
		// Returns without doing anything while another fetch is running, so a category picked
		// during a load is ignored.
		if (isLoading)
		{
			return;
		}

		// 网络异常情况下，获取缓存内容
		final String url = String.format(ApiUrls.majorListUrl, subject);
		if (!AppUtils.isNetworkConnected(getApplicationContext()))
		{
			loadDataByCache(1, url, true);
			return;
		}

		HttpRequestManager.getString(url, new HttpResponseCallback() {

			@Override
			public void onResponse(String response) {
				InterfaceResponseBase retStatus;
				// A body that cannot be parsed, or that parses to null, shows the JSON error toast
				// and stops. Nothing is cached in that case.
				try {
					retStatus = gson.fromJson(response, InterfaceResponseBase.class);
					if (retStatus == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Any errcode other than the string "0" shows the server's errmsg and leaves the
				// list unchanged.
				if (!"0".equals(retStatus.errcode)) {
					ToastUtil.show(getApplicationContext(), retStatus.errmsg, 1000);
					return;
				}

				// 解析专业列表响应
				try {
					setMajorListResponse(1, response);
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
				}
				// 保存响应内容
				try {
					GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url, response);
				} catch (Exception e) {

				}
			}

			@Override
			public void onStart() {
				getStatusTip().showLoading();
				isLoading = true;
			}

			@Override
			public void onFinsh() {
				getStatusTip().hideLoading();
				isLoading = false;
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

		});
	}

	/**
	 * Resets the header to its recommended state: the recommend tab is highlighted, the category
	 * label goes back to its default text and color, and the category grid is closed.
	 */
	private void initRecommend()
	{
		//开启推荐页
		tvRecommend.setTextColor(getResources().getColor(R.color.major_seach_recommend_select));

		//推荐的选中
		tvMajorSelectName.setText("学科门类");
		tvMajorSelectName.setTextColor(getResources().getColor(R.color.major_seach_recommend_normal));

		subjectSelectArea.setVisibility(View.GONE);

		ivArrowSeleceArea.setImageResource(R.drawable.selector_major_query_index);
		SelectAreaIsOpen = false;

	}

	/**
	 * 初始化页面
	 */
	private void initPage()
	{
		// Hides every content area, including the empty view. Each caller then makes one of them
		// visible again.
		llMajorQueryDetail.setVisibility(View.GONE);
		src_data.setVisibility(View.GONE);
		subjectSelectArea.setVisibility(View.GONE);
		viewMajorEmpty.setVisibility(View.GONE);
	}

	private void initRecommendData()
	{

		if (isLoading)
		{
			return;
		}

		// 网络异常情况下，获取缓存内容
		final String url = String.format(ApiUrls.majorRecommendUrl, majorType);
		if (!AppUtils.isNetworkConnected(getApplicationContext()))
		{
			loadDataByCache(0, url, true);
			return;
		}

		HttpRequestManager.getString(url, new HttpResponseCallback() {

			@Override
			public void onResponse(String response) {
				InterfaceResponseBase retStatus;
				try {
					retStatus = gson.fromJson(response, InterfaceResponseBase.class);
					if (retStatus == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				if (!"0".equals(retStatus.errcode)) {
					ToastUtil.show(getApplicationContext(), retStatus.errmsg, 1000);
					return;
				}

				// 解析专业列表响应
				try {
					setMajorListResponse(0, response);
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
				}
				// 保存响应内容
				try {
					GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url, response);
				} catch (Exception e) {

				}
			}

			@Override
			public void onStart() {
				getStatusTip().showLoading();
				isLoading = true;
			}

			@Override
			public void onFinsh() {
				getStatusTip().hideLoading();
				isLoading = false;
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

		});
	}

	/**
	 * Replays a cached response for the given URL. When there is no cache, the list is emptied and
	 * the empty view is shown. showList is not read.
	 */
	private void loadDataByCache(int queryIndex, String url, boolean showList)
	{
		String cache = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(url);
		if (!TextUtils.isEmpty(cache))
		{
			try {
				setMajorListResponse(queryIndex, cache);
			} catch (Exception e) {
				ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
		} else
		{
			// Emptying the list happens only once the adapter exists, so this branch is skipped if
			// it runs before initData.
			if (majorAdapter != null)
			{
				majorList.clear();
				majorAdapter.notifyDataSetChanged();
				initPage();
				viewMajorEmpty.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Set to 0 by selectBen and to 1 by selectZhuan, and substituted into the recommended-list
	 * URL.
	 */
	private int majorType = 0;

	private void openSelectArea()
	{
		// Toggles the category grid. Opening it hides the list. Closing it restores the arrow icon
		// and shows the list again.
		if (subjectSelectArea == null || ivArrowSeleceArea == null)
		{
			return;
		}
		if (SelectAreaIsOpen == false)
		{
			initPage();
			subjectSelectArea.setVisibility(View.VISIBLE);

			ivArrowSeleceArea.setImageResource(R.drawable.major_index_selected);

			SelectAreaIsOpen = true;
		} else
		{
			initPage();
			ivArrowSeleceArea.setImageResource(R.drawable.selector_major_query_index);
			SelectAreaIsOpen = false;
			src_data.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears every click listener set in initListener, checking each view for null first. Called
	 * from onDestroy.
	 */
	private void unRegisterListener()
	{
		if (tvBen != null)
		{
			tvBen.setOnClickListener(null);
		}
		if (tvZhuan != null)
		{
			tvZhuan.setOnClickListener(null);
		}
		if (ivSeach != null)
		{
			ivSeach.setOnClickListener(null);
		}
		if (rl_search != null)
		{
			rl_search.setOnClickListener(null);
		}
		if (tvRecommend != null)
		{
			tvRecommend.setOnClickListener(null);
		}
		if (ivClose != null)
		{
			ivClose.setOnClickListener(null);
		}
		if (llSelectSubject != null)
		{
			llSelectSubject.setOnClickListener(null);
		}
	}

	/**
	 * 专业列表响应
	 */
	final void setMajorListResponse(int qeuryIndex, String response)
	{
		// Parses the full list response. A parse error shows the JSON toast here. A missing res or
		// major_list throws instead, and the callers turn that into the load-error toast.
		MajorListInfoResponseModel majorListResponse = null;
		try
		{
			majorListResponse = gson.fromJson(response, MajorListInfoResponseModel.class);
		} catch (Exception exception)
		{
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (majorListResponse == null)
		{
			return;
		}
		// majorList now points at the parsed list itself rather than a copy, and the adapter reads
		// it directly.
		majorList = majorListResponse.res.major_list;
		majorAdapter.notifyDataSetChanged();

		// An empty result hides all areas and shows the empty view. For example, a category with 0
		// majors leaves only the empty view on screen.
		if (majorList.size() < 1)
		{
			initPage();
			viewMajorEmpty.setVisibility(View.VISIBLE);
		}

		// Only recommended results (queryIndex 0) are copied into recomentList. Because addAll
		// makes a copy, a later majorList.clear() does not empty it.
		if (qeuryIndex == 0)
		{
			recomentList.clear();
			recomentList.addAll(majorListResponse.res.major_list);
		}

	}

	/**
	 * 专业列表adapter
	 */
	class MajorListAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return majorList.size();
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
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder viewHolder;

			// A new row is inflated only when no view is recycled. Its child views are cached in a
			// ViewHolder stored as the view's tag, so reused rows skip findViewById.
			if (convertView == null)
			{
				viewHolder = new ViewHolder();

				convertView = View.inflate(MajorQueryActivity.this, R.layout.adapter_majorlist_item, null);

				viewHolder.major_list_title = (TextView) convertView.findViewById(R.id.major_list_title);
				viewHolder.major_rank_employment = (TextView) convertView.findViewById(R.id.major_rank_employment);
				viewHolder.major_average_salary = (TextView) convertView.findViewById(R.id.major_average_salary);
				convertView.setTag(viewHolder);
			} else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			MajorListBasicInfoModel majorListModel = majorList.get(position);
			if (majorListModel == null)
			{
				return null;
			}

			// 填入数据
			viewHolder.major_list_title.setText(majorListModel.major_name);
			viewHolder.major_rank_employment.setText(majorListModel.employ_rank);
			viewHolder.major_average_salary.setText(majorListModel.salary_avg);

			return convertView;
		}

		class ViewHolder
		{
			TextView major_list_title;
			TextView major_rank_employment;
			TextView major_average_salary;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
		{
                        if(!TextUtils.isEmpty(intentMajorId)) {
                            finish();
                        }else{
                            backPressed();
                        }
		}
		return true;
	}

	@Override
	protected void onDestroy()
	{
		try
		{

			if (manager != null)
			{
				// Destroys the embedded detail activity before the listeners are cleared. Any
				// failure is printed and does not stop destruction.
				manager.removeAllActivities();
				manager = null;
			}

			unRegisterListener();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Ignores taps while the ListView has no rows. The tapped position is used directly as an
		// index into majorList.
		if (src_data == null || src_data.getChildCount() <= 0)
		{
			return;
		}

		String major_id = majorList.get(position).major_id;

		// Rows whose major_id is empty do not open a detail.
		if (!TextUtils.isEmpty(major_id))
		{
			gongList(major_id);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBen:
                        // Switching to majorType 0 reloads the recommended list only when the
                        // category grid is closed. The grid is told the new type in either case.
                        selectBen();
			if (SelectAreaIsOpen == false) {
				initPage();
				src_data.setVisibility(View.VISIBLE);
				// 初始化推荐页面
				initRecommend();
				// 初始化推荐数据
				initRecommendData();
			}
			
			if(subjectSelectArea!=null) {
				subjectSelectArea.setMajorType(0);
			}
			break;
		case R.id.tvZhuan:
                        // Same as the tvBen case but for majorType 1.
                        selectZhuan();
			if (SelectAreaIsOpen == false) {
				initPage();
				src_data.setVisibility(View.VISIBLE);
				// 初始化推荐页面
				initRecommend();
				// 初始化推荐数据
				initRecommendData();
			}
			
			if(subjectSelectArea!=null) {
				subjectSelectArea.setMajorType(1);
			}
			break;
			case R.id.rl_search:
			case R.id.ivSeach:
			gotoSeachPage();
			break;
		case R.id.ll_selectSubject:
			// recommendIsOpen is cleared here, before the grid is toggled.
			recommendIsOpen = false;
			openSelectArea();
			break;
		case R.id.tvRecommend:
			// 开启推荐页
			initPage();
			src_data.setVisibility(View.VISIBLE);
			initRecommend();
			recommendIsOpen = true;

			// 初始化推荐数据
			initRecommendData();
			break;
		case R.id.ivClose:
			backPressed();
			break;
		default:
			break;
		}

	}

	@Override
	public void OnMajorItemSelect(int code, String name, String subjectIds, int level)
	{
		tvMajorSelectName.setText(name);
		tvMajorSelectName.setTextColor(getResources().getColor(R.color.major_seach_recommend_select));
		tvRecommend.setTextColor(getResources().getColor(R.color.major_seach_recommend_normal));

		src_data.setVisibility(View.VISIBLE);
		subjectSelectArea.setVisibility(View.GONE);

		ivArrowSeleceArea.setImageResource(R.drawable.selector_major_query_index);
		SelectAreaIsOpen = false;

		initMajorListData(subjectIds);

	}
        /**
         * Selects majorType 0 and swaps the left and right tab backgrounds and text colors to
         * match. It does not fetch anything itself.
         */
        private void selectBen(){
            majorType = 0;
            tvBen.setBackgroundResource(R.drawable.rankingborder_left_selected);
            tvZhuan.setBackgroundResource(R.drawable.rankingborder_right_unselected);

            tvBen.setTextColor(Color.WHITE);
            tvZhuan.setTextColor(0xff48c8f7);
        }
        
        /**
         * Mirror of selectBen for majorType 1.
         */
        private void selectZhuan(){
            majorType = 1;
            tvBen.setBackgroundResource(R.drawable.rankingborder_left_unselected);
            tvZhuan.setBackgroundResource(R.drawable.rankingborder_right_selected);

            tvBen.setTextColor(0xff48c8f7);
            tvZhuan.setTextColor(Color.WHITE);
        }
}
