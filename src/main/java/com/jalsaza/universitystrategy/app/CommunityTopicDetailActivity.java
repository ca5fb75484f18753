/*
 * Shows one community topic: a header with the topic's title, description, follower and post
 * counts, participant avatars and a follow button, above a pull-to-refresh list of the topic's
 * posts. onCreate runs init, initIntentData, initLayout, initListener and initData in that order,
 * and initData fires the first request. initNetData fetches 30 posts per page by offset, or reads
 * the cached response for the same URL when offline. Both routes go through setNetResponse, which
 * fills communityPostList, updates the paging state in mNetRequestStateBean and refreshes the
 * header via updateData. The follow button's text ("+关注" or "已关注") doubles as the follow state:
 * updateData and setAttendResponse write it, while onClick and notifyAttentionChange read it.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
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
import com.jalsaza.universitystrategy.dao.AttentionCache;
import com.jalsaza.universitystrategy.model.EventBusModel.onAttentionStateEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.MyInterface.StringTrueFalseResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDetaiPostModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDetailJoinModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDetailModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDetailResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.StringResResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.widget.CancelFocusDialog;
import com.jalsaza.universitystrategy.widget.CancelFocusListener;
import com.jalsaza.universitystrategy.widget.HeaderInterClickListener;
import com.jalsaza.universitystrategy.widget.LoadingFailureListener;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewCommunityPost;
import com.jalsaza.universitystrategy.widget.ViewCommunityTopicHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 话题详情界面
 */
public class CommunityTopicDetailActivity extends mBaseActivity implements OnClickListener,IShareListener,LoadingFailureListener,HeaderInterClickListener,CancelFocusListener{
	/**
	 * 视图区域
	 */
	private TextView tvFansNum,tvPostNum,tvCommunityContent,tvCommunityTitle,tvAttention;
	/**
	 * Pull-to-refresh list of posts; its mode is set to BOTH, so pull-down (refresh) and pull-up
	 * (load more) both reach the listener in initListener.
	 */
	PullToRefreshListView src_data;
	private LinearLayout llCommunityTopicHeader;
	private ViewCommunityTopicHeader mViewCommunityTopicHeader;
	private ImageView ivHeadView;
	private TextView tvSendPost,tvTitle;
	/**
	 * Pixel width left for post images, passed to every row's setPictures; stays 0 until init
	 * runs.
	 */
	int screenWidth = 0; 
	/**
	 * Both values come from the launching intent; subject_id is used in the list URL, the share
	 * link, follow calls and the attention cache.
	 */
	private String subject_id,subject_title;//话题id
	/**
	 * Set true in onStart and false in onFinsh or onErrorResponse; initNetData returns early while
	 * it is true, so a pull made during a request is dropped.
	 */
	boolean isLoading=false;//列表是否正在加载
	
	/**
	 * Shared by setNetResponse, which fills it, and MyAdapter, which reads it; created in initData
	 * before the first request.
	 */
	List<CommunityTopicDetaiPostModel> communityPostList;//列表数据
	private MyAdapter mAdapter; //列表适配器
	/**
	 * hasData records whether the last page returned posts; requestCount counts load-more pages
	 * since the last refresh, and both drive the pull-up offset.
	 */
	NetRequestStateBean mNetRequestStateBean;
	/**
	 * Kept so OnPopClose can dismiss the share popup and drop the reference.
	 */
	private PopupWindow  shareLoginPop;
	//帖子图片可用宽度
	private void init(){
		// Screen width minus 26dp; for example, 1080px at density 3 gives 1080 - 78 = 1002px.
		screenWidth=AppUtils.getScreenWidth(this)-AppUtils.dpToPx(26,this);
	}

	/**
	 * 初始化intent数据
	 */
	private void initIntentData(){
		// Missing extras leave these null; the later steps use them as they are.
		subject_id=getIntent().getStringExtra("subject_id");
		subject_title=getIntent().getStringExtra("subject_title");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initLayout looks up views, and initData runs last because
		// it uses the views and the adapter target made earlier.
		setContentView(R.layout.activity_community_topicdetail);
		init();
		initIntentData();
		initLayout();
		initListener();
		initData();	
		AppUtils.saveLauncherIcon(getApplicationContext());
	}

	/**
	 * 初始化布局元素
	 */
	private void initLayout(){
		tvSendPost=(TextView) findViewById(R.id.tvSendPost);
		// The header is inflated without a parent and added to the list, so its widgets must be
		// looked up on headerView and not on the activity.
		View headerView = LayoutInflater.from(this).inflate(R.layout.header_topicdetail_view, null);
		tvFansNum = (TextView) headerView.findViewById(R.id.tvFansNum);
		tvPostNum = (TextView) headerView.findViewById(R.id.tvPostNum);
		tvAttention = (TextView) headerView.findViewById(R.id.tvAttention);
		llCommunityTopicHeader=(LinearLayout)headerView.findViewById(R.id.llCommunityTopicHeader);
		mViewCommunityTopicHeader=(ViewCommunityTopicHeader)headerView.findViewById(R.id.mViewCommunityTopicHeader);
		tvCommunityContent = (TextView) headerView.findViewById(R.id.tvCommunityContent);
		tvCommunityTitle = (TextView) headerView.findViewById(R.id.tvCommunityTitle);

		ivHeadView=(ImageView)headerView.findViewById(R.id.ivHeadView);

		tvTitle  = (TextView) findViewById(R.id.tvTitle);
		src_data = (PullToRefreshListView) findViewById(R.id.lvCommunityDetailList);
		// The header is added here, before initData calls setAdapter.
		src_data.getRefreshableView().addHeaderView(headerView);
		src_data.setMode(Mode.BOTH);
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener(){
		tvAttention.setOnClickListener(this);
		tvSendPost.setOnClickListener(this);
		findViewById(R.id.tvBack).setOnClickListener(this);
		findViewById(R.id.tvPostShare).setOnClickListener(this);//分享
		//用户点击监听器
		mViewCommunityTopicHeader.setOnHeaderInterClickListener(this);
		//下拉上拉监听
		src_data.setOnRefreshListener(new OnRefreshListener2<ListView>() {//上拉刷新下拉刷新监听

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always restarts at offset 0 as a refresh, with no blocking progress.
				initNetData(true,0,false);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Offset is the index of the next page: after a refresh requestCount is 0, giving
				// (0+1)*30 = 30; after one more page it is 1, giving 60. -1 means there is nothing
				// more to load.
				int offset=-1;
				if(mNetRequestStateBean.hasData){
					offset=(mNetRequestStateBean.requestCount+1)*30;
				}else{
					offset=-1;
				}
				boolean isRefresh=false;//是否是下拉刷新
				// With no more data, no request is sent; the delayed onRefreshComplete only ends
				// the pull-up indicator.
				if(communityPostList!=null && offset!=-1)
				initNetData(isRefresh, offset,false);
				else{
					src_data.postDelayed(new Runnable() {
						@Override
						public void run() {
							src_data.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		// Uses the intent title until updateData replaces it with the server's title.
		tvTitle.setText("#"+subject_title+"#");
		mNetRequestStateBean=new NetRequestStateBean();
		communityPostList=new ArrayList<CommunityTopicDetaiPostModel>();
		mAdapter = new MyAdapter();
		src_data.setAdapter(mAdapter);
		// The first load blocks the screen with a progress indicator; later pulls do not.
		initNetData(true,0,true);
	}
	
	/**
	 * 初始化网络请求
	 * @param isRefresh
	 * @param offset
	 * showBlockProgress 是否阻塞界面，展示进度条
	 */
	final void initNetData(final boolean isRefresh,int offset,final boolean showBlockProgress){
		// Only one request runs at a time; see isLoading.
		if(isLoading)
			return;
		// The URL encodes offset, page size 30, topic, user and token. The same string is the
		// cache key, so offline reads only hit a page fetched earlier with identical parameters.
		final String url=String.format(ApiUrls.subjectListUrl, offset,30,subject_id,mUserInfo.user_id,AppUtils.buildGkpToken(mUserInfo.user_id));
		if(AppUtils.isNetworkConnected(getApplicationContext())){
				HttpRequestManager.getString(url, new HttpResponseCallback() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Only refresh requests (first load, pull-down, retry) show the failure
						// view; a failed load-more only shows a toast.
						if(isRefresh){//说明是第一次加载
							shouLoadingFailreView();
						}
						isLoading = false;
						ToastUtil.showRes(getApplicationContext(), R.string.connect_server_fail,1000);
						// The indicator is stopped through runOnUiThread.
						runOnUiThread(new Runnable() {
							public void run() {
								src_data.onRefreshComplete();
							}
						}); 
					}

					@Override
					public void onFinsh() {
						// Dismisses the blocking progress whether or not it was shown.
						getStatusTip().dismissProgress();
						isLoading = false;						
						runOnUiThread(new Runnable() {
							public void run() {
								src_data.onRefreshComplete();
							}
						}); 
					}

					@Override
					public void onResponse(String response) {
						// The response is first parsed into the common envelope just to check
						// errcode; a null parse result is handled like a parse error.
						InterfaceResponseBase mInterfaceResponseBase=null;
						try{
							mInterfaceResponseBase=gson.fromJson(response,
									InterfaceResponseBase.class);
							if (mInterfaceResponseBase == null) throw new IllegalStateException();
						}catch(Exception ex)
						{
							ToastUtil.showRes(getApplicationContext(),R.string.info_json_error,1000);
							return;
						};
						// errcode "0" means success; any other value shows the server's errmsg and
						// leaves the list unchanged.
						if(!"0".equals(mInterfaceResponseBase.errcode)){
							ToastUtil.showText(getApplicationContext(),mInterfaceResponseBase.errmsg,1000);
						}else
						{
							try {
								// The same response is parsed again into the full topic model; a
								// failure there only shows a toast.
								setNetResponse(response, isRefresh);
							} catch (Exception e) {
								ToastUtil.showRes(getApplicationContext(),R.string.info_loaddata_error,1000);
							}try {
								// Only successful responses are cached, keyed by URL; a failure to
								// save is ignored, so display is not affected.
								GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url, response);
							} catch (Exception e2) {
								
							}
						}
					}

					@Override
					public void onStart() {
						// Marks loading before the request runs; the progress shows only when the
						// caller asked for it.
						if(showBlockProgress)
						getStatusTip().showProgress();
						isLoading = true;					
					}
				});
		}else{
			// Offline path: cached data is applied, then the refresh indicator is stopped on the
			// next UI cycle.
			loadDataByCache(url,isRefresh);
			src_data.post(new Runnable() {
				@Override
				public void run() {
					src_data.onRefreshComplete();
				}
			});
		}
	}

	/**
	 * 通过缓存数据根据url
	 * @param url
	 * @param isRrefresh
	 */
	private void loadDataByCache(final String url, boolean isRrefresh) {
		// A cache hit is handled exactly like a network response. A miss shows the failure view
		// only for a refresh, so a load-more with no cache changes nothing.
		String cacheperact=GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(url);
		if(!TextUtils.isEmpty(cacheperact)){
			try {
				setNetResponse(cacheperact, isRrefresh);
			} catch (Exception e) {
				ToastUtil.showRes(getApplicationContext(),R.string.info_loaddata_error,1000);
			}
		}
		else{
			if(isRrefresh)
				shouLoadingFailreView();
		}
	}

	/**
	 * 主动通知关注状态改变
	 */
	private void notifyAttentionChange(){
		// attentionPosition defaults to -1, meaning the caller wants no event. Otherwise the
		// button text maps to 0 (not followed) or 1 (followed). Any other text leaves
		// attentionIsFocus at its default.
		int postion= getIntent().getIntExtra("attentionPosition", -1);
		if(postion!=-1){
			onAttentionStateEvent mOnAttentionStateEvent=new onAttentionStateEvent();
			mOnAttentionStateEvent.attentionPosition=postion;
			if(tvAttention!=null){
				if((tvAttention.getText()+"").equals("+关注")){
					mOnAttentionStateEvent.attentionIsFocus=0;
				}else if((tvAttention.getText()+"").equals("已关注")){
					mOnAttentionStateEvent.attentionIsFocus=1;
				}
			}
			EventBus.getDefault().post(mOnAttentionStateEvent);
		}
	}
	/**
	 * 设置列表的右侧关注标识
	 * @param focusNum
	 * @param attention
	 */
	private void setAttentionStata(String focusNum,ImageView attention){
		// Empty count shows the plain icon; otherwise the string is parsed as an int and any value
		// above 0 shows the selected icon. Non-numeric text makes parseInt throw.
		if(TextUtils.isEmpty(focusNum)){
			attention.setImageResource(R.drawable.icon_community_attention);
			return;
		};
		if(Integer.parseInt(focusNum)>0){
			attention.setImageResource(R.drawable.icon_community_attention_selected);
		}else{
			attention.setImageResource(R.drawable.icon_community_attention);
		}
	}
	/**
	 * 设置网络返回数据
	 * @param response
	 */
	final void setNetResponse(String response,boolean isRefresh) {
		// Parse errors show a toast and leave the list and header untouched.
		CommunityTopicDetailResponseModel mCommunityTopicDetailResponseModel=null;
		try{
			mCommunityTopicDetailResponseModel=gson.fromJson(response,
					CommunityTopicDetailResponseModel.class);
		}catch(Exception ex)
		{
			ToastUtil.showRes(getApplicationContext(),R.string.info_json_error,1000);
			return;
		};
		if(mCommunityTopicDetailResponseModel!=null){
			// A refresh replaces the list only when the page has posts, so an empty refresh keeps
			// the old posts. Paging restarts from requestCount 0.
			if(isRefresh){
				if(mCommunityTopicDetailResponseModel.res.post.size()>0){
					communityPostList.clear();
					communityPostList.addAll(mCommunityTopicDetailResponseModel.res.post);
				}
				mNetRequestStateBean.hasData=mCommunityTopicDetailResponseModel.res.post.size()>0?true:false;
				mNetRequestStateBean.requestCount=0;//初始化数据
			}else{
				// Load-more appends and counts the page even when it is empty. hasData then
				// becomes false, which stops further pull-up requests.
				if(mCommunityTopicDetailResponseModel.res.post.size()>0){
					communityPostList.addAll(mCommunityTopicDetailResponseModel.res.post);
				}
				mNetRequestStateBean.hasData=mCommunityTopicDetailResponseModel.res.post.size()>0?true:false;
				mNetRequestStateBean.requestCount=mNetRequestStateBean.requestCount+1;//更新请求计数器
			}
			// Rows are redrawn before the header is updated from the same response's res.
			mAdapter.notifyDataSetChanged();
			updateData(mCommunityTopicDetailResponseModel.res);
		}
	}

	/**
	 * Binds each post in communityPostList to a ViewCommunityPost row. getItem and getItemId both
	 * return the position, not the post model.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports 0 rows before initData creates the list.
			return communityPostList==null?0:communityPostList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are ViewCommunityPost instances built in code; the holder is stored in the
			// row's tag so recycled rows skip the cast.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView =  new ViewCommunityPost(CommunityTopicDetailActivity.this);
				holder.mViewCommunityPost=(ViewCommunityPost)convertView;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A null entry leaves the recycled row showing whatever it held before.
			final CommunityTopicDetaiPostModel mCommunityTopicDetaiPostModel=communityPostList.get(position);
			if(mCommunityTopicDetaiPostModel!=null){
				holder.mViewCommunityPost.setPostContent(mCommunityTopicDetaiPostModel.content);//设置帖子内容	
				holder.mViewCommunityPost.setContentTapListener(mCommunityTopicDetaiPostModel.id,mCommunityTopicDetaiPostModel.content,mCommunityTopicDetaiPostModel.type);//设置内容点击事件
				holder.mViewCommunityPost.setReplyTime("0", mCommunityTopicDetaiPostModel.reply_time, "");//设置回复时间
				holder.mViewCommunityPost.setGoodNum(mCommunityTopicDetaiPostModel.good_num);
				holder.mViewCommunityPost.setSeeMeNum(mCommunityTopicDetaiPostModel.view_num);
				holder.mViewCommunityPost.setPictures(mCommunityTopicDetaiPostModel.img,true,screenWidth);
				holder.mViewCommunityPost.updateSealTag(mCommunityTopicDetaiPostModel.top,mCommunityTopicDetaiPostModel.tag_id,true);
				holder.mViewCommunityPost.updateSealTag(mCommunityTopicDetaiPostModel.top,mCommunityTopicDetaiPostModel.tag_id,false);
				holder.mViewCommunityPost.setDefaultAreaSubject();
				// Only the first user entry is used; the user fields are set only when the list
				// exists and is non-empty.
				if(mCommunityTopicDetaiPostModel.user!=null&&mCommunityTopicDetaiPostModel.user.size()>0){
					holder.mViewCommunityPost.setUserName(mCommunityTopicDetaiPostModel.user.get(0).nickname);//设置用户名
					// A null province falls back to "北京" and a null subject falls back to "理科".
					String prov_name = mCommunityTopicDetaiPostModel.user.get(0).prov_name==null?"北京":mCommunityTopicDetaiPostModel.user.get(0).prov_name;
					String subject_name = mCommunityTopicDetaiPostModel.user.get(0).subject_name==null?"理科":mCommunityTopicDetaiPostModel.user.get(0).subject_name;
					holder.mViewCommunityPost.setAreaSubject(prov_name, subject_name);//设置用户省份学科
					holder.mViewCommunityPost.setGenderXingzuo(mCommunityTopicDetaiPostModel.user.get(0).gender, mCommunityTopicDetaiPostModel.user.get(0).xingzuo_id);//设置用户性别星座
					holder.mViewCommunityPost.setUserHeader(mCommunityTopicDetaiPostModel.user.get(0).avatar);//设置用户头像
					holder.mViewCommunityPost.setHeadClickListener(mCommunityTopicDetaiPostModel.user.get(0).user_id,mCommunityTopicDetaiPostModel.user.get(0).avatar,mCommunityTopicDetaiPostModel.user.get(0).role);//设置头像监听
					holder.mViewCommunityPost.setNickNameClickListener(mCommunityTopicDetaiPostModel.user.get(0).user_id,mCommunityTopicDetaiPostModel.user.get(0).avatar,mCommunityTopicDetaiPostModel.user.get(0).role);//设置昵称监听
				}
				holder.mViewCommunityPost.setPostType("0");//贴子类型
				String feed_block_type = "0";
				// A null or empty feed_block_type becomes "0" before it is passed to both click
				// listeners.
				if(TextUtils.isEmpty(mCommunityTopicDetaiPostModel.feed_block_type)){
					feed_block_type = "0";
				}else{
					feed_block_type = mCommunityTopicDetaiPostModel.feed_block_type;
				}
				holder.mViewCommunityPost.setRootClickListener(feed_block_type,mCommunityTopicDetaiPostModel.redirect_type, mCommunityTopicDetaiPostModel.id, mCommunityTopicDetaiPostModel.redirect_post, mCommunityTopicDetaiPostModel.redirect_url,mCommunityTopicDetaiPostModel.type);//设置根容器跳转新的页面
				holder.mViewCommunityPost.setContentClickListener(feed_block_type,mCommunityTopicDetaiPostModel.redirect_type, mCommunityTopicDetaiPostModel.id, mCommunityTopicDetaiPostModel.redirect_post, mCommunityTopicDetaiPostModel.redirect_url,mCommunityTopicDetaiPostModel.type);//设置内容跳转新的页面
			}	
			return convertView;
		}

		/**
		 * Holds the single row view so getView can reuse it without looking it up again.
		 */
		class ViewHolder {
			ViewCommunityPost mViewCommunityPost;
		}
	}

	/**
	 * 显示加载失败界面
	 */
	final void shouLoadingFailreView(){
		// The failure view's clicks come back to onLoadingFailreClick.
		getLoadingFailreView().showFailure();
		getLoadingFailreView().failureView.setOnLoadingFailreClickListener(this);
	}

	
	@Override
	protected void onDestroy() {
		try{
			// Cleanup errors are swallowed so super.onDestroy always runs.
			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		}catch(Exception e){
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * 取消监听器，防止内存泄漏
	 */
	private void unRegisterListener(){
		// tvAttention is null-checked; the back and share views are looked up again from the
		// layout.
		if(tvAttention!=null)
			tvAttention.setOnClickListener(null);
		findViewById(R.id.tvBack).setOnClickListener(null);
		findViewById(R.id.tvPostShare).setOnClickListener(null);//分享
		if(mViewCommunityTopicHeader!=null)
			mViewCommunityTopicHeader.setOnHeaderInterClickListener(this);
		
		
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Only the send-post case builds an intent; the other cases act directly, and the intent
		// is started after the switch.
		switch (v.getId()) {
		case R.id.tvBack:
			onBackPressed();
			break;
		case R.id.tvAttention:
			// A user without a user_id gets the login popup and nothing else happens.
			if(TextUtils.isEmpty(mUserInfo.user_id)){//未登录
				PopupWindow popwindow=getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
				popwindow.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
				popwindow.update();	
				return;
			};
			// Following happens at once. Unfollowing first asks for confirmation, and the dialog's
			// confirm comes back through onCancelFocusClick.
			if("+关注".equals(tvAttention.getText().toString().trim())){
				attentionTopic(true);
			}else if("已关注".equals(tvAttention.getText().toString().trim())){
				CancelFocusDialog mCancelFocusDialog=new CancelFocusDialog(CommunityTopicDetailActivity.this, R.style.mydialog_dialog);
				mCancelFocusDialog.setMessage("确定取消关注？");
				mCancelFocusDialog.setListener(CommunityTopicDetailActivity.this);
				mCancelFocusDialog.show();
			}
			break;
		case R.id.tvSendPost:
			if(TextUtils.isEmpty(mUserInfo.user_id)){//未登录
				PopupWindow popwindow=getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
				popwindow.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
				popwindow.update();	
				return;
			};
			/***
			 * umeng自定义事件，问话题
			 */
			MobclickAgent.onEvent(getApplicationContext(), "ask_topic");
			// The send-post screen receives the topic id and name under the keys "topicId" and
			// "topicName".
			intent=new Intent(CommunityTopicDetailActivity.this,CommunitySendPostActivity.class);
			intent.putExtra("topicId", subject_id);
			intent.putExtra("topicName", subject_title);
			break;
		case R.id.tvPostShare:
			shareTopic();
			break;
		default:
			break;
		}
		if(intent!=null)
			this.startActivity(intent);
	}
	
	/**
	 * 更新布局
	 */
	private void updateData(CommunityTopicDetailModel model) {
		// Nothing is updated when the response carries no info block.
		if(model.info!=null){
			//1是，0否
			if("1".equals(model.info.is_focus)){
				tvAttention.setText("已关注");
				tvAttention.setBackgroundResource(R.drawable.rounded_rectangle_hasattention);
				tvAttention.setTextColor(0xffffffff);
				tvAttention.setPadding(AppUtils.dpToPx(15,getApplicationContext()), 0, AppUtils.dpToPx(15,getApplicationContext()), 0);
			}else{
				tvAttention.setText("+关注");	
				tvAttention.setBackgroundResource(R.drawable.icon_green_attention);
				tvAttention.setTextColor(0xff79d6fb);
				tvAttention.setPadding(AppUtils.dpToPx(15,getApplicationContext()), 0, AppUtils.dpToPx(15,getApplicationContext()), 0);
			}
			tvAttention.setVisibility(View.VISIBLE);
			
			// Counts are prefixed with "关注" and "帖子" after formatting by AppUtils.formatCountCn.
			tvFansNum.setText("关注"+AppUtils.formatCountCn(model.info.fans_num));
			tvPostNum.setText("帖子"+AppUtils.formatCountCn(model.info.post_num));
			tvCommunityContent.setText(model.info.desc);
			tvCommunityTitle.setText("#"+model.info.title+"#");
			tvTitle.setText("#"+model.info.title+"#");
			List<CommunityTopicDetailJoinModel> join_users=model.info.join_user;		
			// The participant strip is shown only when join_user is non-null and has at least one
			// entry; otherwise it is hidden.
			String join_num="-1";
			if(join_users!=null)
			if(join_users.size()>0){//至少有一个参与用户
				join_num=model.info.join_num;
				if(mViewCommunityTopicHeader!=null){
					llCommunityTopicHeader.setVisibility(View.VISIBLE);
					mViewCommunityTopicHeader.setJoinData(join_users, join_num,0);
				}
			}else{//没有数据
				llCommunityTopicHeader.setVisibility(View.GONE);
			}else
				llCommunityTopicHeader.setVisibility(View.GONE);
			
			// A rounded placeholder is set first, then the image at imageOssBaseUrl plus the
			// relative path loads into it at 80dp with radius 15. An empty img leaves the header
			// image unchanged.
			if(!TextUtils.isEmpty(model.info.img)){
				BitmapDrawable bitmapDrawable=(BitmapDrawable)getResources().getDrawable(R.drawable.empty_photo);
				ivHeadView.setImageBitmap(AppUtils.toRoundedCorners(bitmapDrawable.getBitmap(),15));  
				String imgUrl=ApiUrls.imageOssBaseUrl+model.info.img;
				AppUtils.loadRoundImage(AppUtils.dpToPx(80,this), ivHeadView,imgUrl,15);		
			}			
		}
	}

	
	/**
	 * 分享话题
	 * */
	private void shareTopic() {
		// Sharing needs the network; without it, only a toast is shown.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			ToastUtil.showRes(getApplicationContext(), R.string.has_no_network,1000);
			return;
		}
			// Logged-out users share with no image and a generic title; logged-in users share with
			// their avatar and nickname.
			if(TextUtils.isEmpty(mUserInfo.user_id)){
				shareImage="";
				shareNewAppTitle="高考帮  问你敢不敢回答";
			}else{
				shareImage=mUserInfo.avatar;
				shareNewAppTitle=mUserInfo.nickname+"  问你敢不敢回答";
			}
			shareTitle="#"+subject_title+"#";
			// The link carries the topic id and the current user_id, which is empty when logged
			// out.
			shareNotDownADRESS=ApiUrls.postShareSubjectUrl+"sid="+subject_id+"&uid="+mUserInfo.user_id;
			opreateType=0;
			shareLoginPop=getShareLogin(this);
			shareLoginPop.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
			shareLoginPop.update();	
	}

	@Override
	public void OnPopClose() {
		try{
			if(shareLoginPop!=null){
				shareLoginPop.dismiss();
				shareLoginPop=null;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}

	@Override
	public void OnShareCancel(Platform arg0) {
		this.OnPopClose();
		ToastUtil.showText(getApplicationContext(), "取消分享！",1000);
		// Cancelling also hides the failure view.
		getLoadingFailreView().hideFailure();
	}

	@Override
	public void OnShareComplete(Platform arg0) {
		this.OnPopClose();
		ToastUtil.showText(getApplicationContext(), "分享成功！",1000);
	}

	@Override
	public void OnShareError(Platform arg0, String arg1) {
		this.OnPopClose();
		ToastUtil.showText(getApplicationContext(), arg1,1000);
	}

	@Override
	public void onLoadingFailreClick(int clickType) {
		switch(clickType){
		case 1:
			getLoadingFailreView().hideFailure();
			initNetData(true, 0,true);
			break;
		default :break;}		
	}
	
	@Override
	public void onBackPressed() {
		// The follow-state event is posted before the activity finishes, so the caller's list can
		// update.
		notifyAttentionChange();
		super.onBackPressed();
	}


	/**
	 * 话题关注/取消关注
	 */
	private void attentionTopic(boolean isAddLike){
		// Only successful responses are applied; add tells setAttendResponse which way the follow
		// state changed.
		AppUtils.followTopic(this, isAddLike, subject_id, new StringTrueFalseResulCallback() {
			@Override
			public void onStringResul(String response, boolean is_success, boolean add) {
				if(is_success)
					setAttendResponse(add, response);
			}
		});
	}
	
	
	/**
	 * Parse failures and null results return silently. A non-zero errcode shows errmsg. Success
	 * updates the button to match add and saves or removes the topic in AttentionCache, both with
	 * the same "2" first argument.
	 */
	protected void setAttendResponse(boolean add, String response) {
		StringResResponseModel m=null;
		try{
			GsonBuilder gsonb = new GsonBuilder();
			Gson gson = gsonb.create();
			m = gson.fromJson(response,
					StringResResponseModel.class);
		}catch(Exception e){
			return ;
		}
		if(m==null)
			return ;
		if(!"0".equals(m.errcode)){
			ToastUtil.showText(getApplicationContext(), m.errmsg,1000);
		}else{
			if(add){
				tvAttention.setText("已关注");
				tvAttention.setBackgroundResource(R.drawable.rounded_rectangle_hasattention);
				tvAttention.setTextColor(0xffffffff);
				tvAttention.setPadding(AppUtils.dpToPx(15,getApplicationContext()), 0, AppUtils.dpToPx(15,getApplicationContext()), 0);
				AttentionCache.getInstance().saveAttentionByIds("2", "0", subject_id);
			}
			else{
				tvAttention.setText("+关注");
				tvAttention.setBackgroundResource(R.drawable.icon_green_attention);
				tvAttention.setTextColor(0xff79d6fb);
				tvAttention.setPadding(AppUtils.dpToPx(15,getApplicationContext()), 0, AppUtils.dpToPx(15,getApplicationContext()), 0);
				AttentionCache.getInstance().removeAttentionByIds("2", subject_id);
			}
		}
	}

	@Override
	public void onCancelFocusClick(int postion, int type) {
		// Only position 1, the confirm choice, unfollows; other positions are ignored.
		switch(postion){
		case 1://确定
			//取消关注
			attentionTopic((false));
			break;
		}
	}


	@Override
	public void onHeaderInterClick(CommunityTopicDetailJoinModel mCommunityTopicHeaderUseModel,
			int clickPosition, int type) {
		// Only type 0, a tap on a participant, is handled. Role "2" opens
		// CommunityTeacherUserCenterActivity; any other role opens CommunityUserCenterActivity
		// with the avatar as well. An empty user_id opens nothing.
		switch(type){
		case 0://用户点击
			MobclickAgent.onEvent(getApplicationContext(), "topic_person_list");
			if(mCommunityTopicHeaderUseModel!=null){
				String user_id=mCommunityTopicHeaderUseModel.user_id;
				if(!TextUtils.isEmpty(user_id)){
					if("2".equals(mCommunityTopicHeaderUseModel.role)){
						Intent mIntent=new Intent(this,CommunityTeacherUserCenterActivity.class);
						mIntent.putExtra("user_id", user_id);
						startActivity(mIntent);
					}else{
						MobclickAgent.onEvent(getApplicationContext(), "homepage");
						Intent mIntent=new Intent(this,CommunityUserCenterActivity.class);
						mIntent.putExtra("user_id", user_id);
						mIntent.putExtra("user_pic", mCommunityTopicHeaderUseModel.avatar);
						startActivity(mIntent);
					}
				}
				
			}
			break;
		}
		
		
	}

}
