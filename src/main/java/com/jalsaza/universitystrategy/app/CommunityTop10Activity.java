/*
 * Shows the community's top-10 posts in a pull-to-refresh list, fetched from the findTop10Url
 * endpoint or, when the device is offline, from a cached copy of the last accepted response stored
 * under the same URL. onCreate wires the views and listeners, then starts the first load; the
 * network path and the cache path both end in setNetResponse, which parses the JSON, fills
 * communityList and tells the adapter to redraw. The isLoading flag, set in the request's onStart
 * and cleared when it finishes or fails, stops a new request from starting while one is still
 * running. Post actions such as switching topics, composing a post or sharing go through
 * mOnPostClickListener, and the IShareListener callbacks close the share popup.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.RecommendTopicResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.PostClickListener;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewCommunityPost;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommunityTop10Activity extends mBaseActivity implements IShareListener {
	/** 自定义标题栏 **/
	private MyAppTitle mNewAppTitle;
	
	/**
	 * The list view that owns the pull-to-refresh gestures; onRefreshComplete is always posted one
	 * second after a load ends.
	 */
	PullToRefreshListView src_data;
	
	/**
	 * True from the request's onStart until onFinsh or onErrorResponse; initNetData does nothing
	 * while it is set.
	 */
	boolean isLoading = false;
	/**
	 * Width given to each row's picture layout; computed in init before any row is bound.
	 */
	int screenWidth = 0;
	private MyAdapter mAdapter;
	/**
	 * Paging state: hasData is false once a load returns an empty top10 list, and requestCount
	 * counts appended loads since the last refresh.
	 */
	NetRequestStateBean mNetRequestStateBean;
	/**
	 * Backing rows for MyAdapter; created in initData and replaced or extended only by
	 * setNetResponse.
	 */
	List<CommunityHomeModel> communityList;
	/**
	 * The share popup currently shown, or null; OnPopClose dismisses it and clears it.
	 */
	private PopupWindow shareLoginPop;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communitytop10);
		
		// Order matters: initLayout must run before initListener and initData because both use
		// src_data, and init sets screenWidth before any row is drawn.
		init();
		initLayout();
		setMyAppTitle();
		initListener();
		initData();
	}
	
	private void init() {
		// Full screen width minus the pixel value of 26dp; if dpToPx returns 78, a 1080-pixel
		// screen gives 1002.
		screenWidth = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(26f, this);
	}
	
	private void initData() {
		mNetRequestStateBean = new NetRequestStateBean();
		communityList = new ArrayList<CommunityHomeModel>();
		mAdapter = new MyAdapter();
		
		src_data.setMode(Mode.PULL_DOWN_TO_REFRESH);
		src_data.setAdapter(mAdapter);
		
		// First load replaces the list and shows no progress indicator.
		initNetData(true, false, 0);
	}
	
	private void initLayout() {
		src_data = (PullToRefreshListView) findViewById(R.id.src_data);
	}
	
	private void initListener() {
		src_data.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				initNetData(true, false, 0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stays -1 when the last load returned no rows, which ends the gesture without a
				// request; after one refresh with data, requestCount 0 gives (0 + 1) * 30 = 30.
				int startCount = -1;
				if (mNetRequestStateBean.hasData) {
					startCount = (mNetRequestStateBean.requestCount + 1) * 30;
				}
				
				if (communityList == null || startCount == -1) {
					src_data.postDelayed(new Runnable() {
						@Override
						public void run() {
							src_data.onRefreshComplete();
						}
					}, 1000);
				} else {
					initNetData(false, false, startCount);
				}
			}
		});
	}
	
	final void initNetData(final boolean isHeader, final boolean showProgress,int startCount) {
		if (!isLoading) {
			// The URL holds only the user id and its token, so it also serves as the cache key in
			// both loadDataByCache and saveInterfaceCache.
			final String urlStr = String.format(ApiUrls.findTop10Url, mUserInfo.user_id,AppUtils.buildGkpToken(mUserInfo.user_id));
			if (!AppUtils.isNetworkConnected(getApplicationContext())) {
				// Offline loads read the cache and never touch isLoading.
				loadDataByCache(urlStr,isHeader);
			} else {
				HttpRequestManager.getString(urlStr, new HttpResponseCallback(){
					@Override
					public void onFinsh() {
						// Runs after either outcome, so the loading tip is hidden and the lock
						// released whether or not parsing succeeded.
						getStatusTip().hideLoading();
						isLoading = false;
						src_data.postDelayed(new Runnable() {
							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						}, 1000);
					}
					@Override
					public void onErrorResponse(VolleyError error) {
						isLoading = false;
						ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
						src_data.postDelayed(new Runnable() {
							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						}, 1000);
					}
					@Override
					public void onResponse(String response) {
						InterfaceResponseBase responseModel = null;
						try {
							Gson gson = new GsonBuilder().create();
							responseModel = gson.fromJson(response, InterfaceResponseBase.class);
						} catch (Exception e) {
							ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
							return;
						}
						if (responseModel == null) {
							ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
							return;
						}
						// The server reports success with errcode "0"; any other code shows the
						// server's own errmsg and leaves the list and cache unchanged.
						if (!"0".equals(responseModel.errcode)) {
							ToastUtil.show(getApplicationContext(), responseModel.errmsg, 1000);
						} else {
							try {
								setNetResponse(response, isHeader);
							} catch (Exception e) {
								ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
							}
							// The cache is written after a success code even when setNetResponse
							// threw, and a failed write is ignored so it cannot disturb the shown
							// list.
							try {
								GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, response);
							} catch (Exception e) {
							}
						}
					}
					
					@Override
					public void onStart() {
						if (showProgress) {
							getStatusTip().showLoading();
						}
						isLoading = true;
					}
				});
			}
		}
	}

	private void loadDataByCache(String urlStr,final boolean isHeader) {
		String response = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(urlStr);
		// An empty or absent cache leaves the current rows as they are, but the refresh animation
		// is still ended below.
		if (!TextUtils.isEmpty(response)) {
			setNetResponse(response,isHeader);
		} 
		src_data.postDelayed(new Runnable() {
			@Override
			public void run() {
				src_data.onRefreshComplete();
			}
		}, 1000);
	}
	
	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setButtonVisibility(false, true, true, false, true);
		mNewAppTitle.setAppTitle("高考帮帖子TOP10");
		mNewAppTitle.setRightButton(true, ApiUrls.indentSpaces, 0);
		mNewAppTitle.setLeftButton2(-1, -1, "返回");
		// The back button on the title bar behaves like the system back key.
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			@Override
			public void onLeftButton2Click(View view) {
				onBackPressed();
			}
		});
	}
	
	/**
	 * Kept in each row view's tag so a recycled row finds its post view without a new lookup.
	 */
	class ViewHolder {
		ViewCommunityPost mViewCommunityPost;
	}
	
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return communityList == null ? 0 : communityList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the model; callers needing the post must read
			// communityList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A new ViewCommunityPost is built only when the list has no recycled row to reuse.
			if (convertView == null) {
				mHolder = new ViewHolder();
				
				ViewCommunityPost mViewCommunityPost = new ViewCommunityPost(CommunityTop10Activity.this);
				mHolder.mViewCommunityPost = mViewCommunityPost;
				mViewCommunityPost.setTag(mHolder);
				convertView = mViewCommunityPost;
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			
			CommunityHomeModel mModel = communityList.get(position);
			if (mModel != null) {
				mHolder.mViewCommunityPost.setPostContent(mModel.content);
				
				mHolder.mViewCommunityPost.setReplyTime("0", mModel.reply_time, mModel.title);
				mHolder.mViewCommunityPost.setGoodNum(mModel.good_num);
				mHolder.mViewCommunityPost.setSeeMeNum(mModel.view_num);
				
				mHolder.mViewCommunityPost.setPictures(mModel.img, true, screenWidth);
				
				mHolder.mViewCommunityPost.updateSealTag(mModel.top,mModel.tag_id, true);
				mHolder.mViewCommunityPost.updateSealTag(mModel.top, mModel.tag_id, false);
				
				// Reset before the user check so a recycled row does not keep the previous post's
				// area and subject when this post has no user.
				mHolder.mViewCommunityPost.setDefaultAreaSubject();
				if (mModel.user != null && mModel.user.size() > 0) {
					mHolder.mViewCommunityPost.setUserName(mModel.user.get(0).nickname);
					
					// A missing province or subject falls back to "北京" and "理科".
					String areaName = mModel.user.get(0).prov_name == null ? "北京" : mModel.user.get(0).prov_name;
					String subjectName = mModel.user.get(0).subject_name == null ? "理科" : mModel.user.get(0).subject_name;
					mHolder.mViewCommunityPost.setAreaSubject(areaName, subjectName);
					mHolder.mViewCommunityPost.setGenderXingzuo(mModel.user.get(0).gender, mModel.user.get(0).xingzuo_id);
					mHolder.mViewCommunityPost.setUserHeader(mModel.user.get(0).avatar);
					mHolder.mViewCommunityPost.setHeadClickListener(mModel.user.get(0).user_id, mModel.user.get(0).avatar, mModel.user.get(0).role);
					mHolder.mViewCommunityPost.setNickNameClickListener(mModel.user.get(0).user_id, mModel.user.get(0).avatar, mModel.user.get(0).role);
				}
				
				// A null or empty subject_info list clears the topic tag with empty strings, again
				// so recycled rows show nothing stale.
				if (mModel.subject_info != null) {
					if (mModel.subject_info.size() > 0) {
						mHolder.mViewCommunityPost.setTopicTag(mModel.subject_info.get(0).title , mModel.subject_info.get(0).id);
					} else {
						mHolder.mViewCommunityPost.setTopicTag("", "");
					}
				} else {
					mHolder.mViewCommunityPost.setTopicTag("", "");
				}
				
				// Old action listeners are cleared before the click targets are bound to this
				// post's redirect data.
				mHolder.mViewCommunityPost.clearActionClickListeners();
				mHolder.mViewCommunityPost.setRootClickListener("0",mModel.redirect_type,mModel.id,mModel.redirect_post,mModel.redirect_url, mModel.type);
				mHolder.mViewCommunityPost.setContentClickListener("0", mModel.redirect_type, mModel.id, mModel.redirect_post, mModel.redirect_url, mModel.type);
				mHolder.mViewCommunityPost.setPostType("0");
			}
			
			return convertView;
		}
	}
	
	PostClickListener mOnPostClickListener = new PostClickListener() {
		// Click types other than 1 to 4 are ignored; types 3 and 4 log an analytics event before
		// sharing.
		@Override
		public void onPostClick(ViewCommunityPost view,int clickType, String post_id, String userId,
				String topicId, String topicTitle, String picUrl) {
			// 1: topic title, 2: want to say, 3: friend answer, 4: call them
			switch (clickType) {
			case 1:
				changeRecommendTopic(view,post_id,userId,topicId,topicTitle);
				break;
			case 2:
				wantToSay(topicId,topicTitle);
				break;
			case 3:
				MobclickAgent.onEvent(getApplicationContext(), "feed_topic_share");
				friendAnswer(topicId,topicTitle);
				break;
			case 4:
				MobclickAgent.onEvent(getApplicationContext(), "feed_call");
				callThem(userId, topicTitle, picUrl);
				break;
			}
		}
	};
	
	/**
	 * Asks the server for another recommended topic for this post view; parse failures, null
	 * models and non-success results return quietly and leave the view unchanged.
	 */
	final void changeRecommendTopic(final ViewCommunityPost view, final String id, final String title, String topicId, String topicTitle) {
		AppUtils.switchRecommendTopic(this, id, topicId, new StringResulCallback() {
			@Override
			public void onStringResul(String response, boolean isSuccess) {
				if (isSuccess) {
					RecommendTopicResponseModel responseModel = null;
					try {
						Gson gson = new GsonBuilder().create();
						responseModel = gson.fromJson(response, RecommendTopicResponseModel.class);
						if (responseModel == null) throw new IllegalStateException();
					} catch (Exception e) {
						return;
					}
					if ("0".equals(responseModel.errcode)) {
						// Only state "1" updates the view: the new topic's title and id are shown,
						// the action listeners are rebound to that topic, and the post type
						// switches to "2".
						if ("1".equals(responseModel.state)) {
							view.setTopicTitle(title);
							view.setTopicMessage(responseModel.res.title);
							view.setActionClickListeners(mOnPostClickListener, view, id, title, responseModel.res.id,
									responseModel.res.title);
							view.setPostType("2");
						}
					}
				}
			}});
	}
	
	final void wantToSay(String topicId, String topicName) {
		// Opens the post composer for the topic only for a logged-in user; otherwise checkLogin
		// shows the login popup.
		if (checkLogin()) {
			MobclickAgent.onEvent(getApplicationContext(), "ask_topic");
			Intent mIntent = new Intent(CommunityTop10Activity.this,CommunitySendPostActivity.class);
			mIntent.putExtra("topicId", topicId);
			mIntent.putExtra("topicName", topicName);
			startActivity(mIntent);
		}
	}
	
	private boolean checkLogin() {
		boolean isLogined = true;
		// An empty user_id counts as logged out; the login popup is centred on the llMyContent
		// view and false is returned.
		if (TextUtils.isEmpty(mUserInfo.user_id)) {
			isLogined = false;
			PopupWindow loginPop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
			loginPop.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
			loginPop.update();
		}
		return isLogined;
	}
	
	final void callThem(String nickname, String topicTitle, String picUrl) {
		// These share fields come from the base class and are all set before getShareLogin builds
		// the popup.
		shareImage = "";
		fromType = 1;
		opreateType = 0;
		shareTitle = topicTitle;
		shareNotDownADRESS = picUrl;
		shareNewAppTitle = nickname;
		this.shareLoginPop = getShareLogin(CommunityTop10Activity.this);
		this.shareLoginPop.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
		this.shareLoginPop.update();
	}
	
	final void friendAnswer(String topicId, String topicName) {
		// Logged-out users share with no image and a generic title; logged-in users share their
		// avatar and nickname.
		if (TextUtils.isEmpty(mUserInfo.user_id)) {
			shareImage = "";
			shareNewAppTitle = "高考帮  问你敢不敢回答";
		} else {
			shareImage = mUserInfo.avatar;
			shareNewAppTitle = mUserInfo.nickname + "  问你敢不敢回答";
		}

		fromType = 1;
		opreateType = 0;
		// The topic name is wrapped in hashes, so "X" becomes "#X#"; the link carries the topic id
		// and the user id, which is empty when logged out.
		shareTitle = "#" + topicName + "#";
		shareNotDownADRESS = ApiUrls.postShareSubjectUrl + "sid=" + topicId + "&uid=" + mUserInfo.user_id;
		this.shareLoginPop = getShareLogin(CommunityTop10Activity.this);
		this.shareLoginPop.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
		this.shareLoginPop.update();
	}
	
	final void setNetResponse(String response,boolean isHeader) {
		CommunityHomeResponseModel responseModel = null;
		try {
			Gson gson = new GsonBuilder().create();
			responseModel = gson.fromJson(response, CommunityHomeResponseModel.class);
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		// A response without res or top10 returns before the list is cleared, so a malformed
		// refresh keeps the rows already shown.
		if (responseModel == null || responseModel.res == null || responseModel.res.top10 == null) {
			return;
		}
		
		// A header load replaces the rows; any other load appends to them.
		if (isHeader) {
			communityList.clear();
		}
		
		if (responseModel != null) {
			if (responseModel.res.top10.size() > 0) {
				communityList.addAll(responseModel.res.top10);
			}
		}
		
		// For example, a refresh returning ten posts sets hasData true and requestCount 0, and a
		// following appended load that returns none sets hasData false and requestCount 1.
		if (isHeader) {
			if (responseModel != null && responseModel.res != null && responseModel.res.top10 != null) {
				mNetRequestStateBean.hasData = responseModel.res.top10.size() > 0;
				mNetRequestStateBean.requestCount = 0;
			}
		} else {
			if (responseModel != null && responseModel.res != null && responseModel.res.top10 != null) {
				mNetRequestStateBean.hasData = responseModel.res.top10.size() > 0;
				mNetRequestStateBean.requestCount = mNetRequestStateBean.requestCount + 1;
			}
		}
		
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Each share outcome closes the popup first, then shows a toast; errors show the message
	 * passed in.
	 */
	@Override
	public void OnShareCancel(Platform arg0) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "取消分享！", 1000);
	}

	@Override
	public void OnShareComplete(Platform arg0) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "分享成功！", 1000);
	}

	@Override
	public void OnShareError(Platform arg0, String arg1) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), arg1, 1000);
	}

	@Override
	public void OnPopClose() {
		try {
			// Clearing the field makes repeat calls do nothing; an exception from dismiss is
			// printed and not rethrown.
			if (shareLoginPop != null) {
				shareLoginPop.dismiss();
				shareLoginPop = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
