/*
 * Runs a message centre with four tabs over one list: system messages, replies, likes and profile
 * visitors. onCreate clears the unread counts, wires the tab labels and selects tab 0. selectTab
 * resets the shared list and paging flags, and loadData fetches into items through a callback that
 * drops any reply whose tab or generation no longer matches. System messages are merged into a
 * local database and always shown from it in full, while the other three tabs page by offset.
 * onItemClick and the adapter both switch on each item's runtime type: the first opens a browser,
 * post or profile, and the second fills the two text lines.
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
import com.jalsaza.universitystrategy.model.MyInterface.UserReplyPostModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SeeMeUserInfoModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserGoodModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserGoodResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserReplyPostResponeModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserSeeMeResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserSystemMessageModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserSystemMessageResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.MessageCountManager;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：系统消息、回复、赞、谁看过我
 */
public class UserMyMessageActivity extends mBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/**
	 * The array index equals the tab number used by currentTab, loadData and setNetResponse: 0
	 * system, 1 reply, 2 good, 3 see-me.
	 */
	private static final int[] TAB_IDS = { R.id.tvTabSystem, R.id.tvTabReply, R.id.tvTabGood, R.id.tvTabSeeMe };

	private MyAppTitle mNewAppTitle;
	private ListView lvMessage;
	private MyAdapter mAdapter;
	/**
	 * Holds whichever model type the current tab loads. The adapter and onItemClick tell rows
	 * apart with instanceof, and selectTab clears the list on every switch.
	 */
	private List<Object> items = new ArrayList<Object>();
	private int currentTab = 0;
	/**
	 * Incremented on every selectTab, including reselecting the same tab. Each request captures
	 * the value, so a late reply from an earlier selection is ignored.
	 */
	private int loadGeneration = 0;
	private boolean isLoading = false;
	private boolean hasMore = true;
	private String user_id;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_my_message);
		// The id and token are computed once here and reused by every request and database call on
		// this screen; an empty id gives an empty token.
		user_id = mUserInfo.user_id;
		token = TextUtils.isEmpty(user_id) ? "" : AppUtils.buildGkpToken(user_id);
		setMyAppTitle();
		// 进入消息中心即清除各类型（0-6）的未读标记
		for (int type = 0; type <= 6; type++) {
			MessageCountManager.getInstance(this).updateUnreadCount(user_id, type, 0, "", false);
		}
		for (int id : TAB_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		lvMessage = (ListView) findViewById(R.id.lvMessage);
		lvMessage.setEmptyView(findViewById(R.id.tvEmpty));
		mAdapter = new MyAdapter();
		lvMessage.setAdapter(mAdapter);
		lvMessage.setOnItemClickListener(this);
		lvMessage.setOnScrollListener(this);
		selectTab(0);
	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setViewsVisibility(false, true, true, false, true);
		mNewAppTitle.setAppTitle("我的消息");
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			@Override
			public void onLeftButton2Click(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Clicking the current tab again also calls selectTab, which reloads that tab from its
		// first page.
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (v.getId() == TAB_IDS[i]) {
				selectTab(i);
			}
		}
	}

	/**
	 * Shows one tab from its first page.
	 */
	private void selectTab(int tab) {
		currentTab = tab;
		// Example: onCreate selects tab 0, making the generation 1. Tapping Reply makes it 2, so
		// the tab-0 reply still in flight, which carries generation 1, is discarded.
		loadGeneration++;
		// Only the label at index tab gets the highlight colour; all others get the second colour.
		for (int i = 0; i < TAB_IDS.length; i++) {
			((TextView) findViewById(TAB_IDS[i])).setTextColor(i == tab ? 0xff2bb0f0 : 0xff666666);
		}
		items.clear();
		// Notifying right after clearing empties the list on screen at once, instead of showing
		// the old tab's rows until the new page arrives.
		mAdapter.notifyDataSetChanged();
		hasMore = true;
		// A reply for the previous tab is dropped in onResponse, so it must not block this load.
		isLoading = false;
		loadData();
	}

	/**
	 * 系统消息取比本地最大ID新的消息存入本地后显示全部本地消息；其他标签按 break_count 分页，每页30条
	 */
	private void loadData() {
		if (isLoading || !hasMore)
			return;
		// tab and generation are copied into finals so each callback can compare them with the
		// fields as they stand when the reply arrives.
		final int tab = currentTab;
		final int generation = loadGeneration;
		String url;
		if (tab == 0) {
			// Asks only for system messages newer than the largest id stored locally for this
			// user. The full local set is shown afterwards, so items.size() plays no part for this
			// tab.
			int max = GaokaoDatabaseHelper.getInstance(this).getMaxMid(user_id);
			url = String.format(ApiUrls.pullSystemUrl, max, user_id, token);
		} else if (tab == 1) {
			// The offset is the number of rows already shown, and the page size is 30. For
			// example, after one full page the second request asks for offset 30.
			url = String.format(ApiUrls.pullReplyUrl, user_id, token, items.size(), 30);
		} else if (tab == 2) {
			url = String.format(ApiUrls.pullPostGoodUrl, user_id, token, items.size(), 30);
		} else {
			url = String.format(ApiUrls.pullSeeMeUrl, user_id, token, items.size(), 30);
		}
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				isLoading = true;
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				// Stale replies return before any parsing, so they never touch items or hasMore.
				if (tab != currentTab || generation != loadGeneration)
					return;
				InterfaceResponseBase base;
				try {
					// The body is parsed here as the common base only to check errcode;
					// setNetResponse parses it again into the tab's own model.
					base = gson.fromJson(response, InterfaceResponseBase.class);
					if (base == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				if (!"0".equals(base.errcode)) {
					ToastUtil.showToast(getApplicationContext(), base.errmsg, 1000);
					return;
				}
				// Exceptions from the second parse or from parseInt on a message id are caught
				// here. They are reported as a load error rather than a JSON error.
				try {
					setNetResponse(tab, response);
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
				// 网络失败时系统消息显示本地保存的
				if (tab == 0 && tab == currentTab && generation == loadGeneration) {
					items.clear();
					items.addAll(GaokaoDatabaseHelper.getInstance(getApplicationContext()).getUserMessages(user_id, 0, 0));
					hasMore = false;
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFinsh() {
				// A stale request leaves isLoading alone, because selectTab already cleared it and
				// a newer request may now own it.
				if (tab == currentTab && generation == loadGeneration) {
					isLoading = false;
				}
				getStatusTip().hide();
			}
		});
	}

	private void setNetResponse(int tab, String response) {
		List<?> list;
		if (tab == 0) {
			GaokaoDatabaseHelper db = GaokaoDatabaseHelper.getInstance(getApplicationContext());
			// Each message is stored under its numeric id. The last column is redirect_url for
			// redirect type "0" and redirect_post for any other type. A non-numeric id throws
			// mid-loop, and the rows before it stay stored.
			List<UserSystemMessageModel> res = gson.fromJson(response, UserSystemMessageResponseModel.class).res;
			if (res != null) {
				for (UserSystemMessageModel m : res) {
					db.insertUserMessage(Integer.parseInt(m.id), user_id, m.type, m.redirect_type, m.title, m.create_time,
							"0".equals(m.redirect_type) ? m.redirect_url : m.redirect_post);
				}
			}
			// The list is rebuilt from the database instead of appending the reply, so the tab
			// always shows the full local set, not just the new rows.
			items.clear();
			list = db.getUserMessages(user_id, 0, 0);
			// The system tab never pages; later scroll events do nothing until a tab is selected
			// again.
			hasMore = false;
		} else if (tab == 1) {
			list = gson.fromJson(response, UserReplyPostResponeModel.class).res;
		} else if (tab == 2) {
			list = gson.fromJson(response, UserGoodResponseModel.class).res;
		} else {
			list = gson.fromJson(response, UserSeeMeResponseModel.class).res;
		}
		if (list != null) {
			if (tab != 0) {
				// For the paged tabs an empty page ends paging; the system tab keeps the false set
				// above.
				hasMore = list.size() > 0;
			}
			items.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 滑到底部加载下一页
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// loadData's isLoading and hasMore guard turns the repeated calls near the bottom into
			// at most one request.
			loadData();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = items.get(position);
		String postId = null;
		// A system message of redirect type "0" with a URL opens in the in-app browser. Type "1"
		// falls through to the post screen with redirect_post, and anything else does nothing.
		if (item instanceof UserSystemMessageModel) {
			UserSystemMessageModel m = (UserSystemMessageModel) item;
			if ("0".equals(m.redirect_type) && !TextUtils.isEmpty(m.redirect_url)) {
				Intent intent = new Intent(this, BrowserActivity.class);
				intent.putExtra(BrowserActivity.BROWSER_URL_INFO, m.redirect_url);
				startActivity(intent);
				return;
			} else if ("1".equals(m.redirect_type)) {
				postId = m.redirect_post;
			}
		} else if (item instanceof UserReplyPostModel) {
			postId = ((UserReplyPostModel) item).post_id;
		} else if (item instanceof UserGoodModel) {
			UserGoodModel g = (UserGoodModel) item;
			// A like entry without its post object yields no id, so the tap is ignored.
			postId = g.post == null ? null : g.post.id;
		} else if (item instanceof SeeMeUserInfoModel) {
			SeeMeUserInfoModel user = (SeeMeUserInfoModel) item;
			Intent intent;
			// Visitors with role "2" open the teacher profile. Everyone else opens the ordinary
			// profile, which also gets the avatar.
			if ("2".equals(user.role)) {
				intent = new Intent(this, CommunityTeacherUserCenterActivity.class);
			} else {
				intent = new Intent(this, CommunityUserCenterActivity.class);
				intent.putExtra("user_pic", user.avatar);
			}
			intent.putExtra("user_id", user.user_id);
			startActivity(intent);
			return;
		}
		// Every source opens the post screen with an empty title and "zero" for both reply ids.
		if (!TextUtils.isEmpty(postId)) {
			Intent intent = new Intent(this, CommunityPostDetailActivity.class);
			intent.putExtra("post_id", postId);
			intent.putExtra("post_title", "");
			intent.putExtra("intentReplyId", "zero");
			intent.putExtra("intentReplyReplyId", "zero");
			startActivity(intent);
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(UserMyMessageActivity.this).inflate(android.R.layout.simple_list_item_2, null);
			}
			TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
			TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);
			Object item = items.get(position);
			if (item instanceof UserSystemMessageModel) {
				UserSystemMessageModel m = (UserSystemMessageModel) item;
				text1.setText(m.title);
				text2.setText(m.create_time);
			} else if (item instanceof UserReplyPostModel) {
				UserReplyPostModel r = (UserReplyPostModel) item;
				// The reply's author is the first entry of r.user, or an empty name when that list
				// is null or empty.
				String name = (r.user != null && r.user.size() > 0) ? r.user.get(0).nickname : "";
				text1.setText(name + "回复了你：" + r.content);
				text2.setText(r.reply_time);
			} else if (item instanceof UserGoodModel) {
				UserGoodModel g = (UserGoodModel) item;
				text1.setText(g.join_user_total + "人赞了你的帖子");
				text2.setText(g.post == null ? "" : g.post.content);
			} else {
				// Any row that is not one of the first three types is cast to SeeMeUserInfoModel,
				// so only the four tab models may be put into items.
				SeeMeUserInfoModel u = (SeeMeUserInfoModel) item;
				text1.setText(u.nickname + "看过你");
				text2.setText(u.prov_name);
			}
			return convertView;
		}
	}
}
