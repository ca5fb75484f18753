/*
 * Shows a pull-to-refresh grid of users, fetched 30 at a time from one of two list endpoints
 * chosen by the intent's optType, and opens a user's center page on tap. onCreate reads the
 * intent, binds views and listeners, then initData loads the first page; pull-down reloads offset
 * 0 and pull-up asks for the next offset. initNetData posts the request, or reads the cached
 * response for the same URL when offline, and both paths feed setNetResponse, which fills userList
 * and updates the paging state. The isLoading flag, set in onStart and cleared in onFinsh or
 * onErrorResponse, blocks a second request while one is running.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SeeMeUserInfoModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserGoodListResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewGenderAndXingzuo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserGoodListActivity extends mBaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Id taken from the intent and formatted into the request URL as its first argument.
	 */
	private String mId;

	private GridView goodList;
	/**
	 * Picks the endpoint: 0 uses postGoodListUrl and 1 uses userGoodUrl; any other value leaves
	 * urlStr as it was.
	 */
	private int optType;
	private MyAdapter mAdapter;
	private MyAppTitle mNewAppTitle;
	/**
	 * Paging state: hasData tells whether the last page held any rows, and requestCount counts
	 * pages appended since the last first-page load.
	 */
	NetRequestStateBean mNetRequestStateBean;
	List<SeeMeUserInfoModel> userList;
	PullToRefreshGridView src_data;
	/**
	 * True from a request's onStart until its onFinsh or onErrorResponse; initNetData does nothing
	 * while it is set.
	 */
	boolean isLoading = false;
	/**
	 * Last URL built by initNetData, also used as the key under which a successful response is
	 * cached and read back offline.
	 */
	String urlStr = "";

	/**
	 * Must run after initLayout because it sets the adapter on goodList; the first load shows the
	 * progress tip and starts at offset 0.
	 */
	private void initData() {
		mNetRequestStateBean = new NetRequestStateBean();
		userList = new ArrayList<SeeMeUserInfoModel>();
		mAdapter = new MyAdapter();
		goodList.setAdapter(mAdapter);
		initNetData(true, true, 0);
	}

	private void initIntentData() {
		mId = getIntent().getStringExtra("mId");
		optType = getIntent().getIntExtra("optType", 0);

	}

	private void initLayout() {
		// The layout's goodList id names the pull-to-refresh wrapper; the inner GridView gets the
		// adapter and the click listener.
		src_data = (PullToRefreshGridView) findViewById(R.id.goodList);
		goodList = src_data.getRefreshableView();
	}

	private void initListerner() {
		goodList.setOnItemClickListener(this);
		src_data.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull-down always reloads from offset 0 without the progress tip; setNetResponse
				// then clears the list before adding rows.
				initNetData(true, false, 0);
			}

			/**
			 * 在此方法中，经常请求加载的是下一页的数据。
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// -1 means there is no next page. Example: after the first page requestCount is 0,
				// so the next offset is (0+1)*30 = 30; once that page is appended it is 1, giving
				// 60. After an empty page hasData is false and no request is made.
				int pageCount = -1;
				if (mNetRequestStateBean.hasData) {
					pageCount = (mNetRequestStateBean.requestCount + 1)
							* 30;
				}
				/**
				 * 判断是否还有下一页的数据
				 */
				if (userList == null || pageCount == -1) {
					// The refresh indicator still has to be closed; the one-second delay lets it
					// show briefly before hiding.
					src_data.postDelayed(new Runnable() {
						@Override
						public void run() {
							src_data.onRefreshComplete();
						}
					}, 1000);
				} else {
					// Not a first page and no progress tip, so the result is appended to the list.
					initNetData(false, false, pageCount);
				}
			}
		});
	}

	/**
	 * 网络请求数据
	 * 
	 * @param ishead
	 *            是否是第一页
	 * @param showProgress
	 *            是否显示加载进度
	 * @param pageCount
	 *            数据起始位置
	 */
	final void initNetData(final boolean ishead, final boolean showProgress,
			final int pageCount) {
		// While a request is in flight the call is dropped; that request's onFinsh or
		// onErrorResponse closes the refresh indicator.
		if (!isLoading) {
			// The token stays empty when the user has no id; both values are still sent as form
			// fields.
			String gkpToken = "";
			String user_id = mUserInfo.user_id;
			if (!TextUtils.isEmpty(user_id)) {
				gkpToken = AppUtils.buildGkpToken(user_id);
			}
			if (optType == 0) {
				// Format arguments are the id, the start offset and the page size of 30.
				urlStr = String.format(ApiUrls.postGoodListUrl, mId, pageCount,
						30);
			} else if (optType == 1) {
				urlStr = String.format(ApiUrls.userGoodUrl, mId, pageCount,
						30);
			}
			LogUtils.log("urlStr:" + urlStr);
			boolean isNetworkConnected = AppUtils
					.isNetworkConnected(getApplicationContext());
			if (!isNetworkConnected) {
				// Offline, only a stored response for this exact URL can be shown, so only offsets
				// fetched before will appear; with no cache the list is left as is.
				loadDataByCache(urlStr, ishead);
				src_data.post(new Runnable() {
					@Override
					public void run() {
						src_data.onRefreshComplete();
					}
				});
			} else {
				final HashMap<String, String> map = new HashMap<String, String>();
				map.put("uid", user_id);
				map.put("gkptoken", gkpToken);
				HttpRequestManager.postForm(urlStr, map,
						new HttpResponseCallback() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Clearing the flag here lets the next gesture request again after
								// a failure.
								isLoading = false;
								ToastUtil
										.showToast(getApplicationContext(),
												R.string.connect_server_fail,
												1000);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										src_data.onRefreshComplete();
									}
								});
							}

							@Override
							public void onFinsh() {
								// Hides the loading tip even when showProgress was false.
								getStatusTip().hideLoading();
								isLoading = false;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										src_data.onRefreshComplete();
									}
								});
							}

							@Override
							public void onResponse(String response) {
								InterfaceResponseBase baseModel = null;
								try {
									// Parsed first only as the base model to check errcode; "0"
									// means success, anything else shows errmsg and leaves the
									// list untouched.
									baseModel = gson.fromJson(response,
											InterfaceResponseBase.class);
								} catch (Exception e) {
									ToastUtil.showToast(
											getApplicationContext(),
											R.string.info_json_error,
											1000);
									return;
								}
								if (baseModel == null) {
									ToastUtil.showToast(
											getApplicationContext(),
											R.string.info_json_error,
											1000);
									return;
								}
								if (!"0".equals(baseModel.errcode)) {
									ToastUtil.showToast(
											getApplicationContext(),
											baseModel.errmsg, 1000);
									return;
								}

								// setNetResponse handles its own parse failure; this catch covers
								// any other exception while filling the list.
								try {
									setNetResponse(response, ishead);
								} catch (Exception e) {
									ToastUtil
											.showToast(
													getApplicationContext(),
													R.string.info_loaddata_error,
													1000);
								}
								// 网络请求成功,保存数据，下次提供观看
								try {
									// Cached only after the errcode check passes, keyed by urlStr,
									// for the offline path; a storage failure is ignored.
									GaokaoDatabaseHelper.getInstance(
											getApplicationContext())
											.saveInterfaceCache(urlStr,
													response);
								} catch (Exception e) {

								}

							}

							@Override
							public void onStart() {
								if (showProgress) {
									getStatusTip().showLoading();
								}
								// The flag is set here rather than at the call, so it depends on
								// the request manager calling onStart.
								isLoading = true;
							}
						});
			}
		}

	}

	private void loadDataByCache(String urlStr, boolean ishead) {
		String interfaceCache = GaokaoDatabaseHelper.getInstance(
				getApplicationContext()).getInterfaceCache(urlStr);
		if (!TextUtils.isEmpty(interfaceCache)) {
			setNetResponse(interfaceCache, ishead);
		}
	}

	// 初始化标题
	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setViewsVisibility(false, true, true, false, true);
		mNewAppTitle.setAppTitle("点赞列表");
		mNewAppTitle.setTitleOptions(true, ApiUrls.indentSpaces, 0);
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			@Override
			public void onLeftButton2Click(View button) {
				onBackPressed();
			}
		});
	}

	/**
	 * 处理网络返回结果
	 * 
	 * @param responseString
	 * @param ishead
	 *            是否是头部请求
	 */
	final void setNetResponse(String responseString, boolean ishead) {
		// On a parse failure a toast is shown and the current list and paging state are kept.
		UserGoodListResponseModel responseModel = null;
		try {
			responseModel = gson.fromJson(responseString,
					UserGoodListResponseModel.class);
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(),
					R.string.info_json_error, 1000);
			return;
		}

		if (responseModel != null) {
			// For a first page the list is cleared even when res is null; hasData and requestCount
			// change only when res is present.
			if (ishead) {
				userList.clear();
				if (responseModel.res != null) {
					mNetRequestStateBean.hasData = responseModel.res.size() > 0 ? true
							: false;
					mNetRequestStateBean.requestCount = 0;
				}
			} else {
				if (responseModel.res != null) {
					mNetRequestStateBean.hasData = responseModel.res.size() > 0 ? true
							: false;
					// Counts appended pages so the next pull-up offset moves forward by 30.
					mNetRequestStateBean.requestCount += 1;
				}
			}
			if (responseModel.res != null) {
				userList.addAll(responseModel.res);
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	// 注销监听
	private void unRegisterListener() {
		// Removes this activity as the grid's click listener during teardown.
		if (goodList != null) {
			goodList.setOnItemClickListener(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_good_list);
		initIntentData();
		initLayout();
		setMyAppTitle();
		initListerner();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Any failure during cleanup is swallowed so super.onDestroy still runs.
		try {
			unRegisterListener();
			HttpRequestManager.resetRequestQueue();
		} catch (Exception e) {

		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes userList directly, matching the adapter, which shows userList in
		// order.
		SeeMeUserInfoModel seeMeUserInfoModel = userList.get(position);
		if (seeMeUserInfoModel != null
				&& !TextUtils.isEmpty(seeMeUserInfoModel.user_id)) {
			// Role "2" opens the teacher center with only user_id; any other role records the
			// "homepage" analytics event and also passes the avatar.
			if ("2".equals(seeMeUserInfoModel.role)) {
				/** 教师个人中心 **/
				Intent intent = new Intent(UserGoodListActivity.this,
						CommunityTeacherUserCenterActivity.class);
				intent.putExtra("user_id", seeMeUserInfoModel.user_id);
				startActivity(intent);
			} else {
				// 进入个人中心
				MobclickAgent.onEvent(getApplicationContext(), "homepage");
				Intent intent = new Intent(UserGoodListActivity.this,
						CommunityUserCenterActivity.class);
				intent.putExtra("user_id", seeMeUserInfoModel.user_id);
				intent.putExtra("user_pic", seeMeUserInfoModel.avatar);
				startActivity(intent);
			}
		}

	}

	/**
	 * Reads userList directly, so any change to the list must be followed by notifyDataSetChanged,
	 * as setNetResponse does.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return userList == null ? 0 : userList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the model; onItemClick reads the model from
			// userList itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Row views are recycled, and the holder stored as the view's tag avoids repeated
			// findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(UserGoodListActivity.this).inflate(
						R.layout.adapter_good_girdview_item, null);
				holder.headerImage = (RoundedImageView) convertView
						.findViewById(R.id.headerImage);
				holder.userName = (TextView) convertView
						.findViewById(R.id.userName);
				holder.mViewGenderAndXingzuo = (ViewGenderAndXingzuo) convertView
						.findViewById(R.id.mViewGenderAndXingzuo);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SeeMeUserInfoModel seeMeUserInfoModel = userList
					.get(position);
			if (seeMeUserInfoModel != null) {
				String user_pic = seeMeUserInfoModel.avatar;
				// An empty avatar shows the default header icon; otherwise AppUtils loads the
				// picture from the avatar URL.
				if (TextUtils.isEmpty(user_pic)) {
					holder.headerImage
							.setImageResource(R.drawable.topic_default_header_icon);
				} else {
					AppUtils.loadDefaultPic(holder.headerImage, user_pic);
				}
				holder.userName.setText(seeMeUserInfoModel.nickname);
				holder.mViewGenderAndXingzuo.setGenderAndXingzuo(
						seeMeUserInfoModel.gender,
						seeMeUserInfoModel.xingzuo_id);
			}
			return convertView;
		}

	}

	/**
	 * Holds the three child views of one grid cell so a recycled cell can be refilled without
	 * looking them up again.
	 */
	class ViewHolder {
		RoundedImageView headerImage;
		TextView userName;
		ViewGenderAndXingzuo mViewGenderAndXingzuo;

	}
}
