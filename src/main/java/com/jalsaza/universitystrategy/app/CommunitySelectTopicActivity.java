/*
 * Shows a paged list of topics and returns the tapped one to the caller. onCreate loads the first
 * page at offset 0, and the scroll listener requests the next page at offset topics.size() once
 * the last row is visible. isLoading and hasMore guard loadTopics, so only one request runs at a
 * time and paging stops after an empty page or a network error. Each page is appended to topics,
 * which the adapter reads directly.
 */
package com.jalsaza.universitystrategy.app;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 发帖时选择话题：列出话题（subjectCategoryUrl，分页），选中的话题以 "subjectTitle"、"subjectId"
 * 返回给发帖页。
 */
public class CommunitySelectTopicActivity extends mBaseActivity {

	/**
	 * One list shared by the adapter, the item click and the paging offset; it only grows.
	 */
	private List<CommunitySelectTopicModel> topics = new ArrayList<CommunitySelectTopicModel>();
	private TopicAdapter adapter;
	/**
	 * Set in onStart and cleared in onFinsh, so scroll events during a request do not start a
	 * second one.
	 */
	private boolean isLoading;
	/**
	 * Cleared by an empty page or a request error; once false it is never set again, so scrolling
	 * stops asking for pages.
	 */
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_community_select_topic);
		super.onCreate(savedInstanceState);
		findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView lvSelectTopic = (ListView) findViewById(R.id.lvSelectTopic);
		adapter = new TopicAdapter();
		lvSelectTopic.setAdapter(adapter);
		lvSelectTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// The tapped topic's title and id go back with RESULT_OK under these two keys.
				data.putExtra("subjectTitle", topics.get(position).title);
				data.putExtra("subjectId", topics.get(position).id);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		lvSelectTopic.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// totalItemCount > 0 stops the empty list from triggering a load before the first
				// page arrives; onScroll fires often, and the isLoading check in loadTopics drops
				// the repeats.
				if (totalItemCount > 0 && hasMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadTopics(topics.size());
				}
			}
		});
		loadTopics(0);
	}

	/**
	 * breakCount is the number of topics already held, so each request continues after the last
	 * topic shown.
	 */
	private void loadTopics(int breakCount) {
		if (isLoading) {
			return;
		}
		// Without a user, an empty uid is sent and the token is built from that same empty value.
		String uid = mUserInfo == null ? "" : mUserInfo.user_id;
		String url = String.format(ApiUrls.subjectCategoryUrl, breakCount, 30, 1, uid, AppUtils.buildGkpToken(uid));
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				isLoading = true;
			}

			@Override
			public void onResponse(String response) {
				CommunitySelectTopicResponseModel model;
				try {
					model = gson.fromJson(response, CommunitySelectTopicResponseModel.class);
					if (model == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// An error code shows errmsg and leaves hasMore unchanged, so the next scroll to
				// the bottom sends the same request again.
				if (!"0".equals(model.errcode)) {
					ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
					return;
				}
				// Only a page with no items ends the list; a page that is only partly full leaves
				// hasMore true, so one more request is made before paging stops.
				hasMore = model.res != null && model.res.size() > 0;
				if (hasMore) {
					topics.addAll(model.res);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				hasMore = false;
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				isLoading = false;
			}
		});
	}

	private class TopicAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public Object getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_main_search, parent, false);
			}
			// Views are recycled, so both text fields are set on every call; the title is wrapped
			// as "#title#".
			CommunitySelectTopicModel topic = topics.get(position);
			((TextView) convertView.findViewById(R.id.tvName)).setText("#" + topic.title + "#");
			((TextView) convertView.findViewById(R.id.tvDesc)).setText(topic.desc);
			return convertView;
		}
	}
}
