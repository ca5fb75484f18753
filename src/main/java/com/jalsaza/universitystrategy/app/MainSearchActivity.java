/*
 * One screen serves both search modes. isTopic is fixed in onCreate from isTopicSearch and picks
 * the title, hint, request URL, response model, list and row content. Subclasses change the mode
 * and layout through the two package-private hooks, which onCreate calls before wiring the views.
 * A search URL-encodes the trimmed key, sends the request, and on success replaces the current
 * mode's list before showResult refreshes the list and the no-data label. The status tip is shown
 * in onStart and hidden in onFinsh around each request.
 */
package com.jalsaza.universitystrategy.app;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySeachPostModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySeachPostResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySelectTopicResponseModel;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 圈子搜索。Extra "flag": "topic" 搜话题（subjectSearchUrl，点开话题页）；"person" 找人：按内容搜帖子
 * （postSearchUrl），点开发帖人的主页。
 */
public class MainSearchActivity extends mBaseActivity implements View.OnClickListener {

	/**
	 * Set once in onCreate and read by the adapter and by the item and response handlers, so one
	 * screen only ever fills and shows one of the two lists.
	 */
	boolean isTopic;
	EditText etKeyWord;
	/**
	 * Package-private, so a topic-search subclass can fill it before any search.
	 */
	List<CommunitySelectTopicModel> topics = new ArrayList<CommunitySelectTopicModel>();
	private List<CommunitySeachPostModel> posts = new ArrayList<CommunitySeachPostModel>();
	BaseAdapter adapter;
	private TextView tvNoData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getLayoutId is a hook, so a subclass's layout is inflated here; that layout must still
		// contain every id looked up below.
		setContentView(getLayoutId());
		super.onCreate(savedInstanceState);
		isTopic = isTopicSearch();
		((TextView) findViewById(R.id.tvTitle)).setText(isTopic ? "搜索话题" : "找人");
		etKeyWord = (EditText) findViewById(R.id.etKeyWord);
		etKeyWord.setHint(isTopic ? "输入话题关键字" : "输入帖子内容，找到发帖的人");
		tvNoData = (TextView) findViewById(R.id.tvNoData);
		findViewById(R.id.tvBack).setOnClickListener(this);
		findViewById(R.id.tvSearch).setOnClickListener(this);
		ListView lvList = (ListView) findViewById(R.id.lvList);
		adapter = new ResultAdapter();
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				if (isTopic) {
					intent = new Intent(MainSearchActivity.this, CommunityTopicDetailActivity.class);
					intent.putExtra("subject_id", topics.get(position).id);
					intent.putExtra("subject_title", topics.get(position).title);
				} else {
					intent = new Intent(MainSearchActivity.this, CommunityUserCenterActivity.class);
					intent.putExtra("user_id", posts.get(position).user_id);
					intent.putExtra("user_pic", "");
				}
				startActivity(intent);
			}
		});
	}

	int getLayoutId() {
		return R.layout.activity_main_search;
	}

	boolean isTopicSearch() {
		return "topic".equals(getIntent().getStringExtra("flag"));
	}

	private void search() {
		String key = etKeyWord.getText().toString().trim();
		// An empty or all-space key is refused with a toast and sends no request.
		if (TextUtils.isEmpty(key)) {
			ToastUtil.show(getApplicationContext(), "请输入关键字", 1000);
			return;
		}
		String url;
		try {
			// Both templates get the encoded key with 0 and 30, but topics pass the key last and
			// posts pass it first, each in its own template's order.
			url = isTopic ? String.format(ApiUrls.subjectSearchUrl, 0, 30, URLEncoder.encode(key, "UTF-8"))
					: String.format(ApiUrls.postSearchUrl, URLEncoder.encode(key, "UTF-8"), 0, 30);
		} catch (Exception e) {
			// URL encoding or formatting that throws ends the search silently, with no request and
			// no toast.
			return;
		}
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				try {
					if (isTopic) {
						CommunitySelectTopicResponseModel model = gson.fromJson(response, CommunitySelectTopicResponseModel.class);
						// A non-"0" errcode shows the server's message and keeps the old results
						// on screen.
						if (!"0".equals(model.errcode)) {
							ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
							return;
						}
						// New results replace the list instead of adding to it; a null res leaves
						// it empty.
						topics.clear();
						if (model.res != null) {
							topics.addAll(model.res);
						}
					} else {
						CommunitySeachPostResponseModel model = gson.fromJson(response, CommunitySeachPostResponseModel.class);
						if (!"0".equals(model.errcode)) {
							ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
							return;
						}
						posts.clear();
						if (model.res != null) {
							posts.addAll(model.res);
						}
					}
				} catch (Exception e) {
					// Any parse failure, including a null model from an empty body, shows the JSON
					// error toast and skips showResult.
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				showResult();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				getStatusTip().hide();
			}
		});
	}

	void showResult() {
		adapter.notifyDataSetChanged();
		// Checked after the refresh, so the count reflects the new results.
		tvNoData.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			finish();
			break;
		case R.id.tvSearch:
			search();
			break;
		}
	}

	private class ResultAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Each adapter method follows isTopic, so only the active mode's list is shown.
			return isTopic ? topics.size() : posts.size();
		}

		@Override
		public Object getItem(int position) {
			return isTopic ? topics.get(position) : posts.get(position);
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
			TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
			TextView tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
			if (isTopic) {
				CommunitySelectTopicModel topic = topics.get(position);
				tvName.setText("#" + topic.title + "#");
				tvDesc.setText(topic.desc);
			} else {
				CommunitySeachPostModel post = posts.get(position);
				tvName.setText(post.content);
				// A missing like or reply count is shown as 0.
				tvDesc.setText("赞 " + (post.good_num == null ? "0" : post.good_num) + "  回复 " + (post.reply_num == null ? "0" : post.reply_num));
			}
			return convertView;
		}
	}
}
