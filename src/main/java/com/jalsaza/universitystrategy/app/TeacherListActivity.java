/*
 * Pages through teachers from teacherListUrl, thirty at a time, into a pull-up list. onCreate sets
 * up the list and loads the first page. Each pull-up calls loadData, which formats the current
 * count and PAGE_SIZE into the URL, appends the returned teachers and refreshes the adapter.
 * isLoading spans onStart to onFinsh, so only one page request runs at a time. Tapping a row opens
 * the teacher's user center with that user_id.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.TeacherListModel;
import com.jalsaza.universitystrategy.model.interfaceModel.TeacherListResponseModel;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewTeacherItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师列表：首页"更多"进入，点击进入老师主页
 */
public class TeacherListActivity extends mBaseActivity implements View.OnClickListener {

	/**
	 * Sent as the second format argument of teacherListUrl, after the current count of teachers.
	 */
	private static final int PAGE_SIZE = 30;

	private PullToRefreshListView src_data;
	boolean isLoading = false;
	List<TeacherListModel> teachers = new ArrayList<TeacherListModel>();
	private MyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_teacher_list);
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tvTitle)).setText("名师");
		findViewById(R.id.tvBack).setOnClickListener(this);
		src_data = (PullToRefreshListView) findViewById(R.id.src_data);
		// Only pull-up is possible, so the empty onPullDownToRefresh is never triggered and the
		// list only grows.
		src_data.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		src_data.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		adapter = new MyAdapter();
		src_data.setAdapter(adapter);
		loadData();
	}

	final void loadData() {
		if (isLoading)
			return;
		// For example, after one full page teachers.size() is 30, so the second request is built
		// with 30 and 30.
		String url = String.format(ApiUrls.teacherListUrl, teachers.size(), PAGE_SIZE);
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				isLoading = true;
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				TeacherListResponseModel res;
				try {
					res = gson.fromJson(response, TeacherListResponseModel.class);
					if (res == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// A successful but empty page shows the no-more toast and leaves teachers
				// unchanged; pulling again repeats the same request.
				if (!"0".equals(res.errcode)) {
					ToastUtil.show(getApplicationContext(), res.errmsg, 1000);
				} else if (res.res == null || res.res.size() == 0) {
					ToastUtil.show(getApplicationContext(), R.string.info_nomore_string, 1000);
				} else {
					teachers.addAll(res.res);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				getStatusTip().hide();
				// Releases the pull indicator and clears isLoading so the next pull-up can request
				// the following page.
				src_data.onRefreshComplete();
				isLoading = false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvBack) {
			finish();
		}
	}

	final void openTeacher(TeacherListModel model) {
		Intent intent = new Intent(this, CommunityTeacherUserCenterActivity.class);
		intent.putExtra("user_id", model.user_id);
		startActivity(intent);
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return teachers.size();
		}

		@Override
		public Object getItem(int position) {
			return teachers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only if it is a ViewTeacherItem; otherwise a new one is
			// created.
			ViewTeacherItem item = convertView instanceof ViewTeacherItem ? (ViewTeacherItem) convertView : new ViewTeacherItem(TeacherListActivity.this);
			final TeacherListModel model = teachers.get(position);
			// good_total comes from the first teach_stat entry, so each teacher must carry at
			// least one entry.
			item.bind(model.user_id, model.nickname, model.teach_subject, model.teach_stat.get(0).good_total, model.avatar, model.teach_point);
			// Set on every bind so the click opens the teacher now shown, not the one the recycled
			// view last held.
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openTeacher(model);
				}
			});
			return item;
		}
	}
}
