/*
 * Shows one Q&A post with the question text and pictures in a list header and the answers below in
 * pages from the post-info endpoint. onCreate wires the list and requests page 0. Scrolling to the
 * end requests the next page, tracked by page and hasMore, and isLoading drops overlapping
 * requests. A page-0 response clears the answers and redraws the question, and later pages append.
 * A sent answer is posted from the input box and, on success, put at the top of the shared replies
 * list without a reload. The adapter passes authorId and intentReplyId to every row.
 */
package com.jalsaza.universitystrategy.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiInfolModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiReplylModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetailReplyResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetailResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.CommunityPicture;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewHandleQuestionLiveItem;

/**
 * 答疑帖：问题、图片和回答（postInfoUrl，按页），下方输入框回答（replySendUrl）。
 * Extras: "post_id", "post_title", "intentReplyId" (a reply to highlight, "zero" for none), "isPush".
 */
public class HandleQuestionActivity extends mBaseActivity implements View.OnClickListener {

	private String postId;
	private String intentReplyId;
	/**
	 * Starts empty and is set only when a page-0 response carries at least one user. Every row
	 * receives it when bound.
	 */
	private String authorId = "";
	private TextView tvQuestionText;
	private CommunityPicture mCommunityPicture;
	private EditText etContent;
	private List<CommunityPostDetaiReplylModel> replies = new ArrayList<CommunityPostDetaiReplylModel>();
	private ReplyAdapter adapter;
	/**
	 * Holds the next page index to request. 0 means nothing has loaded yet, which the scroll
	 * listener uses to hold off paging until page 0 arrives.
	 */
	private int page = 0;
	private boolean isLoading;
	/**
	 * Turns false once a page comes back with no replies, and after that scrolling stops
	 * requesting.
	 */
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_handle_question);
		super.onCreate(savedInstanceState);
		postId = getIntent().getStringExtra("post_id");
		intentReplyId = getIntent().getStringExtra("intentReplyId");
		String title = getIntent().getStringExtra("post_title");
		if (!TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.tvTitle)).setText(title);
		}
		findViewById(R.id.tvBack).setOnClickListener(this);
		findViewById(R.id.tvSend).setOnClickListener(this);
		etContent = (EditText) findViewById(R.id.etContent);
		ListView lvList = (ListView) findViewById(R.id.lvList);
		View header = getLayoutInflater().inflate(R.layout.header_handle_question, null);
		tvQuestionText = (TextView) header.findViewById(R.id.tvQuestionText);
		mCommunityPicture = (CommunityPicture) header.findViewById(R.id.mCommunityPicture);
		// The header is added before setAdapter, which older ListView versions require.
		lvList.addHeaderView(header);
		adapter = new ReplyAdapter();
		lvList.setAdapter(adapter);
		lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// onScroll fires on every scroll step and after layout, so this test runs often
				// and loadData's isLoading check drops repeats. The condition is true when the
				// last row is visible. For example, with the header plus 30 replies totalItemCount
				// is 31, so 22 + 9 >= 31 requests page 1.
				if (page > 0 && hasMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadData(page);
				}
			}
		});
		loadData(0);
	}

	/** post-info pages by page index, 30 replies a page. */
	private void loadData(final int pageIndex) {
		if (isLoading) {
			return;
		}
		// A logged-out viewer can still read the post, and uid is then sent empty.
		String uid = mUserInfo == null ? "" : mUserInfo.user_id;
		// Fills postInfoUrl in this order: post id, page index, page size 30, token, uid. The
		// placeholders in the URL must follow the same order.
		String url = String.format(ApiUrls.postInfoUrl, postId, pageIndex, 30, AppUtils.buildGkpToken(uid), uid);
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				// The flag is raised in onStart and lowered in onFinsh, so it covers the whole
				// request whatever the outcome.
				isLoading = true;
			}

			@Override
			public void onResponse(String response) {
				CommunityPostDetailResponseModel model;
				try {
					model = gson.fromJson(response, CommunityPostDetailResponseModel.class);
					// Gson returns null for an empty body, and throwing routes that case to the
					// same parse-error toast.
					if (model == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// On a non-zero errcode or a missing res, the list, page and hasMore stay as they
				// were, so the same page is asked for again on the next scroll.
				if (!"0".equals(model.errcode) || model.res == null) {
					ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
					return;
				}
				// Only page 0 clears the list and redraws the question. Later pages just append.
				if (pageIndex == 0) {
					replies.clear();
					if (model.res.info != null) {
						showQuestion(model.res.info);
					}
				}
				// An empty or missing reply list ends paging, though page still advances below.
				hasMore = model.res.reply != null && model.res.reply.size() > 0;
				if (hasMore) {
					replies.addAll(model.res.reply);
				}
				// For example, after page 0 loads, page becomes 1 and the scroll listener asks for
				// page 1 next.
				page = pageIndex + 1;
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				isLoading = false;
			}
		});
	}

	private void showQuestion(CommunityPostDetaiInfolModel info) {
		// If the user list is missing or empty, authorId keeps its previous value.
		if (info.user != null && info.user.size() > 0) {
			authorId = info.user.get(0).user_id;
		}
		tvQuestionText.setText(AppUtils.toEmojiSpannable(getApplicationContext(), info.content, false));
		if (info.img != null && info.img.size() > 0) {
			mCommunityPicture.setVisibility(View.VISIBLE);
			// Pictures get the screen width less 20dp. Rows use the width less 80dp.
			mCommunityPicture.setPictures(info.img, true, AppUtils.getScreenWidth(this) - AppUtils.dip2px(20, this));
		} else {
			mCommunityPicture.setVisibility(View.GONE);
		}
	}

	/** Answers the question: uid, gkptoken, post_id, reply_id "0", content, img "". */
	private void sendReply() {
		// The text is trimmed before the length check, so whitespace-only input counts as length 0
		// and is rejected.
		final String content = etContent.getText().toString().trim();
		if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.user_id)) {
			ToastUtil.show(getApplicationContext(), "请先登录", 1000);
			return;
		}
		if (content.length() < 1 || content.length() > 300) {
			ToastUtil.show(getApplicationContext(), "内容长度必须在1到300个字符之间", 1000);
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", mUserInfo.user_id);
		params.put("gkptoken", AppUtils.buildGkpToken(mUserInfo.user_id));
		params.put("post_id", postId);
		params.put("reply_id", "0");
		params.put("content", content);
		params.put("img", "");
		HttpRequestManager.postLongForm(ApiUrls.replySendUrl, params, new HttpResponseCallback() {
			@Override
			public void onStart() {
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				CommunityPostDetailReplyResponseModel model;
				try {
					model = gson.fromJson(response, CommunityPostDetailReplyResponseModel.class);
					if (model == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Success needs errcode "0", a state other than "0" and at least one returned
				// reply. Only the first returned reply is inserted, at index 0, so the new answer
				// shows first.
				if ("0".equals(model.errcode) && !"0".equals(model.state) && model.res != null && model.res.size() > 0) {
					replies.add(0, model.res.get(0));
					adapter.notifyDataSetChanged();
					// The input is cleared only on success, so a failed send keeps the typed text.
					etContent.setText("");
					ToastUtil.show(getApplicationContext(), "回答成功", 1000);
				} else {
					ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
				}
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

	/** Opened from a push, no screen of the app is behind it: back goes to the main screen. */
	@Override
	public void finish() {
		// The extra must equal the string "isPush" exactly. Because finish itself is overridden,
		// the back button and every other finish call open the main screen first.
		if ("isPush".equals(getIntent().getStringExtra("isPush"))) {
			startActivity(new Intent(this, MainActivity.class));
		}
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			finish();
			break;
		case R.id.tvSend:
			sendReply();
			break;
		}
	}

	private class ReplyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return replies.size();
		}

		@Override
		public Object getItem(int position) {
			return replies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only when it is a ViewHandleQuestionLiveItem. Otherwise a
			// new row is built.
			ViewHandleQuestionLiveItem item = convertView instanceof ViewHandleQuestionLiveItem
					? (ViewHandleQuestionLiveItem) convertView : new ViewHandleQuestionLiveItem(HandleQuestionActivity.this);
			// A null authorId is passed as an empty string.
			item.bindModel(replies.get(position), authorId == null ? "" : authorId, intentReplyId,
					AppUtils.getScreenWidth(HandleQuestionActivity.this) - AppUtils.dip2px(80, HandleQuestionActivity.this));
			return item;
		}
	}
}
