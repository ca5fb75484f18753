/*
 * Shows the signed-in user's fans as a paged list of nickname and signature rows. onCreate sets up
 * the list and fetches the first page. onScroll asks for the next page whenever the last row is
 * visible, and loadData appends each page to userList, which the inner adapter reads directly.
 * isLoading and hasMore are owned by the request callbacks; they keep at most one fetch going and
 * stop fetching once a page comes back empty. Tapping a row opens that user's profile screen,
 * chosen by role.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.SeeMeUserInfoModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserGoodListResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝（type 1 用户，subType 2 粉丝）
 */
public class UserFansActivity extends mBaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	private MyAppTitle mNewAppTitle;
	private ListView lvFans;
	private int type;
	private int subType;
	/**
	 * This is the single source for the adapter and for onItemClick positions. Rows are only
	 * appended, never removed, so a tapped position always maps to the row drawn there.
	 */
	private List<SeeMeUserInfoModel> userList = new ArrayList<SeeMeUserInfoModel>();
	private MyAdapter mAdapter;
	/**
	 * Set true in onStart and false in onFinsh, so the flag covers the whole request; scroll
	 * events during that window are dropped by loadData.
	 */
	private boolean isLoading = false;
	/**
	 * Becomes false after a page returns zero rows and is never set back, so paging stops for good
	 * on this screen.
	 */
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_fans);
		type = getIntent().getIntExtra("type", 1);
		subType = getIntent().getIntExtra("subType", 2);
		setMyAppTitle();
		lvFans = (ListView) findViewById(R.id.lvFans);
		lvFans.setEmptyView(findViewById(R.id.tvEmpty));
		mAdapter = new MyAdapter();
		lvFans.setAdapter(mAdapter);
		lvFans.setOnItemClickListener(this);
		lvFans.setOnScrollListener(this);
		loadData();
	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setViewsVisibility(false, true, true, false, true);
		mNewAppTitle.setAppTitle("我的粉丝");
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			@Override
			public void onLeftButton2Click(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Loads the next page (offset = rows already shown, 30 a page) until a page comes back empty.
	 */
	private void loadData() {
		// This guard matters because onScroll calls in often. With a request in flight or the list
		// exhausted, nothing is sent.
		if (isLoading || !hasMore)
			return;
		String user_id = mUserInfo.user_id;
		String token = TextUtils.isEmpty(user_id) ? "" : AppUtils.buildGkpToken(user_id);
		// The offset is the number of rows already held. For example, after two full pages of 30
		// the third request asks for offset 60 with limit 30. A short page such as 12 rows still
		// leaves hasMore true, so one more request is made, and its empty reply ends paging.
		String url = String.format(ApiUrls.focusMyFansPagedUrl, user_id, token, userList.size(), 30);
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				isLoading = true;
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				UserGoodListResponseModel result;
				try {
					result = gson.fromJson(response, UserGoodListResponseModel.class);
					if (result == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// An error reply toasts errmsg without touching hasMore, so the next scroll to the
				// bottom retries the same offset.
				if (!"0".equals(result.errcode)) {
					ToastUtil.showToast(getApplicationContext(), result.errmsg, 1000);
					return;
				}
				// A null res changes nothing, neither the list nor hasMore.
				if (result.res != null) {
					hasMore = result.res.size() > 0;
					userList.addAll(result.res);
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				isLoading = false;
				getStatusTip().hide();
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 滑到底部加载下一页
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// This call repeats on every scroll callback while the last row is on screen;
			// loadData's guard turns the repeats into at most one request. totalItemCount > 0
			// keeps an empty list from firing here, since the first page comes from onCreate.
			loadData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SeeMeUserInfoModel user = userList.get(position);
		// Role "2" opens the teacher profile screen with only the user id. Every other role opens
		// the ordinary profile and also passes the avatar as user_pic.
		if ("2".equals(user.role)) {
			/** 教师个人中心 **/
			Intent intent = new Intent(this, CommunityTeacherUserCenterActivity.class);
			intent.putExtra("user_id", user.user_id);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CommunityUserCenterActivity.class);
			intent.putExtra("user_id", user.user_id);
			intent.putExtra("user_pic", user.avatar);
			startActivity(intent);
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return userList.size();
		}

		@Override
		public Object getItem(int position) {
			return userList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows reuse convertView when one is given, so only new rows are inflated from the
			// platform two-line layout.
			if (convertView == null) {
				convertView = LayoutInflater.from(UserFansActivity.this).inflate(android.R.layout.simple_list_item_2, null);
			}
			SeeMeUserInfoModel user = userList.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(user.nickname);
			((TextView) convertView.findViewById(android.R.id.text2)).setText(user.signature);
			return convertView;
		}
	}
}
