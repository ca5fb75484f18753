/*
 * Lists live sessions in pages of 30: either all of them, or, when optType is 1, only those of the
 * teacher given by uid. Pages load when the screen opens and on each pull-up. The offset sent is
 * the count already held, so every page that adds items moves the next request forward. Tapping a
 * row opens the Q&A screen for type "1" and a notice dialog for any other type.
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
import com.jalsaza.universitystrategy.model.interfaceModel.LiveListModel;
import com.jalsaza.universitystrategy.model.interfaceModel.LiveListResponseModel;
import com.jalsaza.universitystrategy.widget.NoticeDialog;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewLiveItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表：首页"更多"进入；optType为1时只列出uid这位老师的直播
 */
public class LiveListActivity extends mBaseActivity implements View.OnClickListener {

	private static final int PAGE_SIZE = 30;

	private PullToRefreshListView src_data;
	/**
	 * 1 selects the teacher's list. Any other value selects the general list, including the
	 * default 0 when the extra is missing.
	 */
	private int optType;
	private String uid;
	boolean isLoading = false;
	List<LiveListModel> lives = new ArrayList<LiveListModel>();
	private MyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_live_list);
		super.onCreate(savedInstanceState);
		optType = getIntent().getIntExtra("optType", 0);
		uid = getIntent().getStringExtra("uid");
		((TextView) findViewById(R.id.tvTitle)).setText("直播");
		findViewById(R.id.tvBack).setOnClickListener(this);
		src_data = (PullToRefreshListView) findViewById(R.id.src_data);
		// Only pull-from-end is enabled, which is why onPullDownToRefresh can stay empty.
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
		String url;
		if (optType == 1) {
			// The offset is lives.size(), not a page number. After two full pages the next request
			// starts at 60, and a short page moves the offset by its own length.
			url = String.format(ApiUrls.liveListByTeacherUrl, lives.size(), PAGE_SIZE, uid);
		} else {
			url = String.format(ApiUrls.liveListUrl, lives.size(), PAGE_SIZE);
		}
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				// isLoading is set here and cleared in onFinsh, so a second pull during a request
				// is ignored by the check above.
				isLoading = true;
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				LiveListResponseModel res;
				try {
					res = gson.fromJson(response, LiveListResponseModel.class);
					if (res == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				if (!"0".equals(res.errcode)) {
					ToastUtil.show(getApplicationContext(), res.errmsg, 1000);
				} else if (res.res == null || res.res.size() == 0) {
					ToastUtil.show(getApplicationContext(), R.string.info_nomore_string, 1000);
				} else {
					lives.addAll(res.res);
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
				// Called on success and failure alike, this releases the pull indicator so the
				// next pull-up can start.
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

	// 文字答疑打开答疑页，其他类型提示去网页端
	final void openLive(LiveListModel model) {
		if ("1".equals(model.type)) {
			Intent intent = new Intent(this, HandleQuestionActivity.class);
			intent.putExtra("post_id", model.post_id);
			// With an empty title the Q&A screen keeps its layout title, and "zero" is passed as
			// the reply to highlight.
			intent.putExtra("post_title", "");
			intent.putExtra("intentReplyId", "zero");
			intent.putExtra("intentReplyReplyId", "zero");
			startActivity(intent);
		} else {
			new NoticeDialog(this, R.style.mydialog_dialog).show();
		}
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return lives.size();
		}

		@Override
		public Object getItem(int position) {
			return lives.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewLiveItem item = convertView instanceof ViewLiveItem ? (ViewLiveItem) convertView : new ViewLiveItem(LiveListActivity.this);
			final LiveListModel model = lives.get(position);
			// The click listener is set again on every bind, so a recycled row opens the model now
			// at its position, not the one it showed before.
			item.bind(0, model);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openLive(model);
				}
			});
			return item;
		}
	}
}
