/*
 * Shows school rankings as a paging carousel whose pages are the windows of hosted
 * IndexSchoolRankListActivity instances. onCreate sets up the LocalActivityManager, reads which
 * rank to open at, wires the arrow buttons and the pager, and requests the rank list. Once layout
 * is done, it posts a message that may show a one-time guide popup. A successful response starts
 * one hosted activity per rank entry and gives their decor views to an adapter that reports
 * Integer.MAX_VALUE pages and maps each position to a view by modulo, so swiping wraps around.
 * Selecting a page sets the tab title from the same parsed response.
 */
package com.jalsaza.universitystrategy.app;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolRankLTabResponseModel;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexSchoolRankActivity extends mBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager vpSchoolList;
	private TextView tvTabName;
	/**
	 * Hosts the per-rank activities. It receives dispatchCreate with the saved state before any
	 * child is started.
	 */
	LocalActivityManager manager = null;
	private ArrayList<View> lisView;
	private String RANKID_Falg = "RANKID_Falg";

	/**
	 * Compared with each entry's rank_id to choose the opening tab; the default "0" is used when
	 * no extra is given.
	 */
	private String randID = "0";
	private SchoolRankLTabResponseModel response;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		setContentView(R.layout.activity_index_schoolrank);
		super.onCreate(savedInstanceState);
		initIntentData();
		initLayout();
		initListener();
		initData();
		setMyAppTitle();

		
		// The post runs after the content view is attached, so the popup shown from initFirstStyle
		// has a window to anchor to.
		findViewById(R.id.llSchoolRankContent).post(new Runnable() {

			@Override
			public void run() {
				mSchoolRankHandler.sendEmptyMessage(0);
			}
		});
	}

	Handler mSchoolRankHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0)
				initFirstStyle();
		};
	};

	/**
	 * isLoading is set in onStart and cleared in onFinsh, so a call made while a request is in
	 * flight is ignored.
	 */
	private void initData() {
		if (isLoading == false) {
			HttpRequestManager.getString(String.format(ApiUrls.rankListUrl, 0), new HttpResponseCallback() {

				@Override
				public void onErrorResponse(VolleyError error) {
					ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
				}

				@Override
				public void onFinsh() {
					getStatusTip().hideLoading();
					isLoading = false;
				}

				@Override
				public void onResponse(String json) {
					InterfaceResponseBase response;
					try {
						response = gson.fromJson(json, InterfaceResponseBase.class);
						if (response == null) throw new IllegalStateException();
					} catch (Exception e) {
						ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					// Only errcode "0" counts as success; any other code shows the server's
					// errmsg.
					if (!"0".equals(response.errcode)) {
						ToastUtil.showMessage(getApplicationContext(), response.errmsg, 1000);
					} else {
						try {
							// The same JSON is parsed again into the full model. A null res or
							// rank_list throws inside setResponse and is reported here.
							setResponse(json);
						} catch (Exception e) {
							ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
							onError();
						}
					}
				}

				@Override
				public void onStart() {
					getStatusTip().showLoading();
					isLoading = true;
				}

			});
		}
	}

	/**
	 * 显示第一次Style
	 */
	final void initFirstStyle() {
		// The first-open flag is cleared as soon as the popup is shown, so it appears at most once
		// while the stored preference holds. The -1 sizes make it fill the screen, and tapping
		// ibBg dismisses it.
		final UserPrefs helper = new UserPrefs(this);
		if (helper.isFirstOpenRanklist()) {
			View view = View.inflate(this, R.layout.view_firstopen_ranklist, null);
			final PopupWindow window = new PopupWindow(view, -1, -1, true);
			window.setBackgroundDrawable(new BitmapDrawable());
			window.setAnimationStyle(R.style.PopupShareAnimation);
			window.showAtLocation(findViewById(R.id.llSchoolRankContent), Gravity.CENTER, 0, 0);
			window.update();
			view.findViewById(R.id.ibBg).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					window.dismiss();
				}
			});
			helper.setFirstOpenRanklist(false);
		}
	}

	private void initIntentData() {
		if (getIntent().getStringExtra(RANKID_Falg) != null) {
			randID = getIntent().getStringExtra(RANKID_Falg);
		}
	}

	private void initLayout() {
		this.tvTabName = (TextView) findViewById(R.id.tvTabName);
		this.vpSchoolList = (ViewPager) findViewById(R.id.vpSchoolList);
	}

	private void initListener() {
		findViewById(R.id.ivLeft).setOnClickListener(this);
		findViewById(R.id.ivRight).setOnClickListener(this);
		vpSchoolList.setOnPageChangeListener(this);
	}
	/**
	 * 加载数据出错
	 */
	final void onError() {
	}

	private void setMyAppTitle() {
		MyAppTitle mAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mAppTitle.setTitleViewsVisibility(false, true, true, false, true);
		mAppTitle.setAppTitle(getString(R.string.toptitle_schoolRank));
		mAppTitle.setLeftButton(-1, -1, "返回");
		mAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

			@Override
			public void onLeftButton2Click(View leftView) {
				onBackPressed();
			}
		});
	}

	/**
	 * Every entry gets a hosted activity under id "A"+i. Only entries with a non-empty school_list
	 * receive extras and can become the opening tab.
	 */
	final void setResponse(String json) {
		try {
			response = gson.fromJson(json, SchoolRankLTabResponseModel.class);
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (response != null) {
			int count = response.res.rank_list.size();
			
			lisView = new ArrayList<View>();
			for (int i = 0; i < count; i++) {
				Intent inta = new Intent(IndexSchoolRankActivity.this, IndexSchoolRankListActivity.class);
				if(response.res.rank_list.get(i).school_list!=null&&response.res.rank_list.get(i).school_list.size()>0){
					inta.putExtra("RANK_SCHOOLLIST_FLAG",response.res.rank_list.get(i));
					inta.putExtra("RANK_ID_FLAG",response.res.rank_list.get(i).rank_id);
					if(randID.equals(response.res.rank_list.get(i).rank_id)){
						currentTabIndex=i;
					}
				}
				lisView.add(manager.startActivity("A" + i, inta).getDecorView());
			}
			SchoolListPagerAdapter schoolListPagerAdapter = new SchoolListPagerAdapter(lisView);
			vpSchoolList.setAdapter(schoolListPagerAdapter);
			// Starting far from 0 leaves room to page left. For example, with 4 ranks and a match
			// at index 2, the item is 2 + 40 = 42, which maps to view 42 % 4 = 2.
			vpSchoolList.setCurrentItem(currentTabIndex+10*response.res.rank_list.size());
			schoolListPagerAdapter.notifyDataSetChanged();
			// The hosted activities are stopped while their decor views stay inside the pager.
			manager.dispatchStop();
		}
	}
	

	private void unRegisterListener() {
		findViewById(R.id.ivLeft).setOnClickListener(null);
		findViewById(R.id.ivRight).setOnClickListener(null);
		if(vpSchoolList!=null)
		{
			vpSchoolList.setOnPageChangeListener(null);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * currentTabIndex is written by setResponse and read by the adapter when it tags views.
	 */
	int currentTabIndex = 0;
	boolean isLoading = false;

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Maps a virtual page to its rank entry, e.g. 42 with 4 views gives entry 2.
		int index = arg0 % lisView.size();
		tvTabName.setText(response.res.rank_list.get(index).rank_name);
	}

	class SchoolListPagerAdapter extends PagerAdapter {
		List<View> list = new ArrayList<View>();

		public SchoolListPagerAdapter(ArrayList<View> lisView) {
			list = lisView;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// With few pages the same view can be requested for removal after it was re-added at
			// another position (the jump to the starting tab): it stays while a page on screen
			// or beside it uses it. Any exception is swallowed so paging continues.
			int current = ((ViewPager) container).getCurrentItem();
			// For example, with 3 views, current item 31 and position 28 being destroyed, 31 % 3
			// == 28 % 3 == 1, so view 1 is still on screen and is kept.
			for (int near = current - 1; near <= current + 1; near++) {
				if (near != position && near % list.size() == position % list.size())
					return;
			}
			try {
				((ViewPager) container).removeView(list.get(position % list.size()));
			} catch (Exception e) {
			}
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View child = list.get(position % list.size());
			// The tag marks views whose index is within one of the opening tab. This uses plain ±1
			// on the index, without wrapping.
			if (position % list.size() == currentTabIndex || position % list.size() == (currentTabIndex + 1) || position % list.size() == (currentTabIndex - 1))
				child.setTag("true");
			else
				child.setTag("false");
			// A view still shown at its old position moves to the new one.
			if (child.getParent() != null)
				((ViewPager) container).removeView(child);
			((ViewPager) container).addView(child, 0);
			return list.get(position % list.size());
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// On notifyDataSetChanged, pages tagged "true" report POSITION_NONE, so the pager
			// destroys and re-instantiates them; the others keep their place.
			if (((View) object).getTag().toString().equals("true"))
				return POSITION_NONE;
			return POSITION_UNCHANGED;
		}

		@Override
		public int getCount() {
			// A non-empty list reports a practically endless count, and positions are wrapped with
			// % list.size() everywhere else.
			return list.isEmpty() ? 0 : Integer.MAX_VALUE;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left arrow stops at item 0. The right arrow compares against the pager's attached
		// child count plus one.
		case R.id.ivLeft:
			if (vpSchoolList.getCurrentItem() != 0) {
				vpSchoolList.setCurrentItem(vpSchoolList.getCurrentItem() - 1);
			}
			break;
		case R.id.ivRight:
			if (vpSchoolList.getCurrentItem() != vpSchoolList.getChildCount() + 1) {
				vpSchoolList.setCurrentItem(vpSchoolList.getCurrentItem() + 1);
			}
			break;
		}

	}
	/**
	 * Drops the page views, removes every hosted activity and detaches the listeners; any
	 * exception is printed so that super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			if (lisView != null) {
				lisView.clear();
				lisView = null;
			}
			if(manager!=null)
			{
				manager.removeAllActivities();
				manager=null;
			}
			unRegisterListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
