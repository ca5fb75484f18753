/*
 * Shows the signed-in user's followed majors in a swipe list, filled from the network or, when
 * offline, from a cached copy of the same response. onCreate sets up views and listeners, then
 * initData builds a fresh list and SwipeAdapter and calls initNetData. initNetData checks the
 * reply's errcode, passes it to setNetResponse to append rows, and saves it in the interface cache
 * keyed by URL. onResume calls initData again, so the list is rebuilt and refetched each time the
 * screen returns. Swiping a row asks AppUtils.changeMajor to drop the follow, and tapping a row or
 * the add controls opens other screens.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeMajorStat;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.MyMajorModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserCenterMyMajorResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.RightButtonClickListener;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.swipeList.ui.library.adapter.SwipeAdapter;
import com.swipeList.ui.library.adapter.SwipeAdapter.OnSwipDeleteClickListener;
import com.swipeList.ui.library.view.SwipeListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserMyMajorActivity extends mBaseActivity implements OnClickListener,OnItemClickListener ,OnSwipDeleteClickListener{

	private SwipeListView mSwipeListView;
	
	SwipeAdapter adapter;
	
	private MyAppTitle mNewAppTitle;
	
	List<MyMajorModel> majorList;
	
	private String user_id, user_pic;
	
	/**
	 * Set while a request is in flight; initNetData returns early while it is true, so overlapping
	 * loads are skipped.
	 */
	boolean isLoading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_my_major);
		init();
		initIntentData();
		initLayout();
		setMyAppTitle();
		initListener();
		initData();
	}
	
	private void init(){
		
	}
	private void initIntentData(){
		user_id = getIntent().getStringExtra("user_id");
		user_pic = getIntent().getStringExtra("user_pic");
	}
	private void initLayout(){
		mSwipeListView = (SwipeListView) findViewById(R.id.mSwipeListView);
	}
	private void initListener(){
		findViewById(R.id.tvAddMajor).setOnClickListener(this);
		findViewById(R.id.llAddMajor).setOnClickListener(this);
	}

	/**
	 * Replaces majorList and the adapter with new instances on every call. setNetResponse appends
	 * rather than replaces, so this reset is what stops rows piling up across onResume calls.
	 */
	private void initData(){
		majorList = new ArrayList<MyMajorModel>();
		adapter = new SwipeAdapter( this, majorList);
		adapter.setOnSwipDeleteClickListener(this);
		mSwipeListView.setAdapter(adapter);
		mSwipeListView.setOnItemClickListener(this);
		initNetData(true);
	}
	
	private void initNetData(final boolean isHeader) {
		if(isLoading == true)
			return;
		// This local shadows the field read from the intent, so the request uses the signed-in id
		// from mUserInfo. When that id is empty, no token is built.
		String user_id = mUserInfo.user_id;
		String gkpToken = "";
		if(!TextUtils.isEmpty(user_id)){
			gkpToken = AppUtils.buildGkpToken(user_id);
		}
		// The finished URL doubles as the cache key, so the offline branch finds data only when it
		// builds the same string that was saved after a successful load.
		final String urlStr = String.format(ApiUrls.majorMyFocusUrl, user_id,gkpToken);
		LogUtils.log("urlStr:" + urlStr);
		if (!AppUtils.isNetworkConnected(getApplicationContext())) { // 加载缓存数据
			loadDataByCache(urlStr, isHeader);
		} else {
			HttpRequestManager.getString(urlStr,new HttpResponseCallback() {
				
				@Override
				public void onStart() {
					getStatusTip().show();
					isLoading = true;
				}
				
				@Override
				public void onFinsh() {
					getStatusTip().hide();
					isLoading = false;
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					// Cleared here as well as in onFinsh, so a failed request cannot leave later
					// loads blocked.
					isLoading = false;
					ToastUtil.show(getApplicationContext(),R.string.connect_server_fail, 1000);
				}

				@Override
				public void onResponse(String response) {
					// The reply is parsed twice: first into the base model just to read errcode
					// and errmsg, then in setNetResponse into the full list model. A null parse is
					// turned into an exception so that both failure cases share one toast.
					InterfaceResponseBase mBaseResultModel;
					try {
						mBaseResultModel = gson.fromJson(response,InterfaceResponseBase.class);
						if (mBaseResultModel == null) throw new IllegalStateException();
					} catch (Exception e) {
						ToastUtil.show(getApplicationContext(),R.string.info_json_error, 1000);
						return;
					}
					if(!"0".equals(mBaseResultModel.errcode)){
						ToastUtil.showText(getApplicationContext(),mBaseResultModel.errmsg, 1000);
						return;
					}
					try {
						setNetResponse(response, isHeader);
					} catch (Exception e) {
						ToastUtil.show(getApplicationContext(),R.string.info_loaddata_error, 1000);
					}
					// The cache is written whenever errcode is "0", even if setNetResponse failed
					// above; write errors are ignored.
					try {
						GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, response);
					} catch (Exception e) {
					}
				}
			});

		}
	}

	private void loadDataByCache(String urlStr, boolean isHeader) {
		String cacheData = GaokaoDatabaseHelper.getInstance(
				getApplicationContext()).getInterfaceCache(urlStr);
		// With no cached entry nothing is loaded and no message is shown, so the list stays empty.
		if (!TextUtils.isEmpty(cacheData)) {
			try {
				setNetResponse(cacheData, isHeader);
			} catch (Exception e) {
				ToastUtil.show(getApplicationContext(),R.string.info_loaddata_error, 1000);
			}
		} 
	}
	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.initViewsVisible(false, true, true,false, true);
		mNewAppTitle.setAppTitle("我关注的专业");
		mNewAppTitle.setRightButton(true,  "关闭", 0);
		mNewAppTitle.setLeftButton(-1, -1,"   ");
		mNewAppTitle.setOnRightButtonClickListener(new RightButtonClickListener() {
			public void OnRightButtonClick(View v) {
				onBackPressed();
			}

		});
	}
	
	/**
	 * Appends the parsed major_list to majorList and invalidates the adapter. Clearing the list
	 * beforehand is left to initData.
	 */
	final void setNetResponse(String response,boolean isHeader) {
		UserCenterMyMajorResponseModel list = null;
		try {
			list = gson.fromJson(response,UserCenterMyMajorResponseModel.class);
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(),R.string.info_json_error, 1000);
			return;
		}
		if(list == null)
			return;
		// A parsed model with a null res or major_list throws here; the network and cache paths
		// both catch it.
		majorList.addAll(list.res.major_list);
		adapter.notifyDataSetInvalidated();
	}
	
	
	@Override
	protected void onDestroy() {
		// Cancels queued requests and detaches the click listeners; any exception is swallowed so
		// super.onDestroy still runs.
		try {
			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		} catch (Exception e) {
		}
		System.gc();
		super.onDestroy();
	}

	private void unRegisterListener() {
		findViewById(R.id.tvAddMajor).setOnClickListener(null);
		findViewById(R.id.llAddMajor).setOnClickListener(null);
	}

	@Override
	public void OnSwipDeleteClick(final MyMajorModel model) {
		String major_id = model.major_id;
		// Rows without a major_id are ignored. Otherwise the model is removed from majorList only
		// when the callback reports false.
		if(!TextUtils.isEmpty(major_id)){
			AppUtils.changeMajor(this, major_id, false, new ChangeMajorStat() {
				@Override
				public void changedMajorStatListener(boolean isSuccess) {
					if(isSuccess == false){
						majorList.remove(model);
						adapter.notifyDataSetInvalidated();
					}
				}
			});
		}
	}


	@Override
	public void onClick(View v) {
		Intent mIntent = null ;
		switch (v.getId()) {
		case R.id.tvAddMajor:
		case R.id.llAddMajor:
			mIntent = new Intent(UserMyMajorActivity.this,MajorQueryActivity.class);
			break;
		default:
			break;
		}
 		if(mIntent != null){
			startActivity(mIntent);
 			
 		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes majorList directly, which holds because the adapter was built on this
		// same list.
		if(majorList != null && majorList.size() > 0){
			MyMajorModel data = majorList.get(position);
			if(data != null){
				MobclickAgent.onEvent(getApplicationContext(), "major_detail");
				Intent mIntent = new Intent(this,MajorQueryInfoActivity.class);
				// The id reaches the detail screen through a static field rather than an intent
				// extra, so it must be set before startActivity.
				MajorQueryInfoActivity.major_id_value = data.major_id;
				startActivity(mIntent);
			}
		}
	}

	@Override
	public void onResume() {
		// Also runs right after onCreate, so initData runs twice on first open. The second
		// initNetData call returns early only while isLoading is set.
		initData();
		super.onResume();
	}
}
