/*
 * Loads a user's profile and posts in pages from userHomepageUrl, shows them, and lets the viewer
 * follow or unfollow that user. The first page (offset 0) also fills in the header and the follow
 * button; later pages start when the last row scrolls into view and only append posts. A follow
 * toggle goes through AppUtils.followUser. On success the button flips and, if the caller passed a
 * row, an onAttentionStateEvent is posted on the default EventBus. isLoading and hasMore limit
 * paging to one request at a time and stop it after an empty page.
 */
package com.jalsaza.universitystrategy.app;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onAttentionStateEvent;
import com.jalsaza.universitystrategy.model.MyInterface.StringTrueFalseResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityUserCenterResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityUserCenterUserInfoModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityUserPostModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 学生的个人主页：头像、昵称、签名、关注按钮和TA的帖子（userHomepageUrl，分页）。
 * Extras: "user_id" (whose page; none: the logged-in user's), "user_pic", and "attentionPosition" (the caller's list row,
 * told back through onAttentionStateEvent when the follow state changes).
 */
public class CommunityUserCenterActivity extends mBaseActivity implements View.OnClickListener {

	/**
	 * Id of the user whose page is shown; it stays null when there is neither a "user_id" extra
	 * nor a logged-in user.
	 */
	String seeUserId;
	/**
	 * Row in the calling list, or -1 when none was passed; with -1 no event is posted.
	 */
	private int attentionPosition;
	private ImageView ivHeader;
	private TextView tvNickname, tvSignature, tvAttention;
	private ListView lvList;
	private List<CommunityUserPostModel> posts = new ArrayList<CommunityUserPostModel>();
	private PostAdapter adapter;
	/**
	 * Follow state shown on tvAttention; it is set from the first page and flipped after each
	 * reported success.
	 */
	private boolean isFocus;
	private boolean isLoading;
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(getLayoutId());
		super.onCreate(savedInstanceState);
		seeUserId = getIntent().getStringExtra("user_id");
		if (seeUserId == null && mUserInfo != null) {
			// no user given (the 我的 tab): one's own page
			seeUserId = mUserInfo.user_id;
		}
		// The -1 default is the value onClick checks before posting an event.
		attentionPosition = getIntent().getIntExtra("attentionPosition", -1);
		findViewById(R.id.tvBack).setOnClickListener(this);
		ivHeader = (ImageView) findViewById(R.id.ivHeader);
		tvNickname = (TextView) findViewById(R.id.tvNickname);
		tvSignature = (TextView) findViewById(R.id.tvSignature);
		tvAttention = (TextView) findViewById(R.id.tvAttention);
		lvList = (ListView) findViewById(R.id.lvList);
		tvAttention.setOnClickListener(this);
		// One's own page has no follow button.
		if (mUserInfo != null && seeUserId != null && seeUserId.equals(mUserInfo.user_id)) {
			tvAttention.setVisibility(View.GONE);
		}
		// The caller's avatar is shown at once; showUserInfo replaces it if the first page carries
		// an avatar.
		String userPic = getIntent().getStringExtra("user_pic");
		if (!TextUtils.isEmpty(userPic)) {
			AppUtils.loadAvatar(ivHeader, userPic);
		}
		adapter = new PostAdapter();
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Posts of type "1" open HandleQuestionActivity and all others open
				// CommunityPostDetailActivity; post_id is passed, falling back to id when post_id
				// is empty.
				CommunityUserPostModel post = posts.get(position);
				Intent intent = new Intent(CommunityUserCenterActivity.this,
						"1".equals(post.type) ? HandleQuestionActivity.class : CommunityPostDetailActivity.class);
				intent.putExtra("post_id", TextUtils.isEmpty(post.post_id) ? post.id : post.post_id);
				intent.putExtra("post_title", "");
				intent.putExtra("intentReplyId", "zero");
				intent.putExtra("intentReplyReplyId", "zero");
				startActivity(intent);
			}
		});
		// The next page is asked for when the last row comes into view.
		lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// As in paging elsewhere, totalItemCount > 0 keeps the empty list from firing
				// before the first page; repeats are dropped by the isLoading check in loadData.
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMore) {
					loadData(posts.size());
				}
			}
		});
		loadData(0);
	}

	/**
	 * Package-visible and non-final, so another class in this package may override it; any layout
	 * returned must contain every view id that onCreate looks up.
	 */
	int getLayoutId() {
		return R.layout.activity_community_user_center;
	}

	/** Shows the profile part of the page. */
	void showUserInfo(CommunityUserCenterUserInfoModel user) {
		tvNickname.setText(user.nickname);
		// Without a signature, the province and subject names joined by a space are shown instead;
		// for example, "A" and "B" give "A B".
		tvSignature.setText(TextUtils.isEmpty(user.signature) ? user.prov_name + " " + user.subject_name : user.signature);
		if (!TextUtils.isEmpty(user.avatar)) {
			AppUtils.loadAvatar(ivHeader, user.avatar);
		}
	}

	private void loadData(final int breakCount) {
		if (isLoading) {
			return;
		}
		String uid = mUserInfo == null ? "" : mUserInfo.user_id;
		// The viewer's uid and token come first and the viewed user's id last; breakCount is the
		// number of posts already held.
		String url = String.format(ApiUrls.userHomepageUrl, uid, AppUtils.buildGkpToken(uid), breakCount, 30, seeUserId);
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				isLoading = true;
			}

			@Override
			public void onResponse(String response) {
				CommunityUserCenterResponseModel model;
				try {
					model = gson.fromJson(response, CommunityUserCenterResponseModel.class);
					if (model == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// A bad code or a missing res leaves hasMore unchanged, so the next scroll to the
				// end retries the same offset.
				if (!"0".equals(model.errcode) || model.res == null) {
					ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
					return;
				}
				// Only the first page clears the list and refreshes the header and follow state,
				// so a reload from 0 replaces posts instead of appending.
				if (breakCount == 0) {
					posts.clear();
					if (model.res.user_info != null) {
						showUserInfo(model.res.user_info);
					}
					setFocus("1".equals(model.res.is_focus));
				}
				// An empty or missing post list ends paging; a non-empty page, however short,
				// allows one more request.
				hasMore = model.res.post_list != null && model.res.post_list.size() > 0;
				if (hasMore) {
					posts.addAll(model.res.post_list);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Unlike an empty page, a network error leaves hasMore as it was, so the next
				// scroll retries.
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				isLoading = false;
			}
		});
	}

	private void setFocus(boolean focus) {
		isFocus = focus;
		tvAttention.setText(focus ? "已关注" : "+关注");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			finish();
			break;
		case R.id.tvAttention:
			// Following needs a logged-in user; without one a login prompt is shown and no request
			// is sent.
			if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.user_id)) {
				ToastUtil.show(getApplicationContext(), "请先登录", 1000);
				return;
			}
			// The request asks for the opposite of the current state: when isFocus is false,
			// !isFocus is true and the user is followed.
			AppUtils.followUser(getApplicationContext(), !isFocus, seeUserId, new StringTrueFalseResulCallback() {
				@Override
				public void onStringResul(String result, boolean success, boolean state) {
					if (success) {
						// The button flips only after success is reported. The event then carries
						// the new state as 1 for followed and 0 for not followed.
						setFocus(!isFocus);
						if (attentionPosition != -1) {
							onAttentionStateEvent event = new onAttentionStateEvent();
							event.attentionPosition = attentionPosition;
							event.attentionIsFocus = isFocus ? 1 : 0;
							EventBus.getDefault().post(event);
						}
					}
				}
			});
			break;
		}
	}

	private class PostAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return posts.size();
		}

		@Override
		public Object getItem(int position) {
			return posts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_community_user_center_post, parent, false);
			}
			CommunityUserPostModel post = posts.get(position);
			((TextView) convertView.findViewById(R.id.tvContent)).setText(AppUtils.toEmojiSpannable(getApplicationContext(), post.content, false));
			// The action time is used when present, otherwise the reply time; a null like or reply
			// count is shown as 0.
			String time = TextUtils.isEmpty(post.action_time) ? post.reply_time : post.action_time;
			((TextView) convertView.findViewById(R.id.tvTime)).setText(AppUtils.formatDateTime(time)
					+ "  赞 " + (post.good_num == null ? "0" : post.good_num) + "  回复 " + (post.reply_num == null ? "0" : post.reply_num));
			return convertView;
		}
	}
}
