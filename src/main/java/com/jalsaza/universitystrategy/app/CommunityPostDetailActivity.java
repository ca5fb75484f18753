/*
 * Shows one community post with its paged replies, and lets a signed-in user reply (optionally
 * with pictures), upvote the post or a reply, report, share or delete. onCreate runs the init
 * steps in a fixed order, and initData starts the first load through initNetData. Each response
 * goes to setNetResponse, which fills the header through updateData on a refresh and replaces or
 * extends communityReplyList for MyAdapter to draw. A reply runs from onInputViewClick through
 * uploadPicToServer (when pictures are chosen) to initReplyData, then setReplyResponse and
 * addToLacalList, with replyId choosing between the post ("0") and a top-level reply. The
 * isLoading flag is set by the detail, reply, upvote, report and delete requests and by the
 * picture upload; while it is set, initNetData and initReplyData return at once and the adapter
 * footers change.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;

import com.ixrofen.apppickimagev3.ui.PhotoWallTActivity;
import com.ixrofen.apppickimagev3.utils.ScreenUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvevik.androidemojidemo.OnInputViewClickListener;
import com.pelvevik.androidemojidemo.ParseEmojiMsgUtil;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeHomaTabEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.MyInterface.NetworkListener;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiInfolModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiReplylModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetailModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetailReplyResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetailResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostUpdateInfoResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDeleteReplyResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityTopicDetailJoinModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.BitmapHelp;
import com.jalsaza.universitystrategy.util.PeriscopeLayout;
import com.jalsaza.universitystrategy.util.TopicClickListener;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.VersionUtils;
import com.jalsaza.universitystrategy.util.ImageSelectionManager;
import com.jalsaza.universitystrategy.util.PicUploadCache;
import com.jalsaza.universitystrategy.util.ContentLongClickListener;
import com.jalsaza.universitystrategy.util.UserCenterClickListener;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.OssManager;
import com.jalsaza.universitystrategy.widget.CommunityPicture;
import com.jalsaza.universitystrategy.widget.FloatKeyboardMonitor;
import com.jalsaza.universitystrategy.widget.InputViewT;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.ViewCommunityTopicHeader;
import com.jalsaza.universitystrategy.widget.ViewGenderAndXingzuo;
import com.jalsaza.universitystrategy.widget.LoadingFailureListener;
import com.jalsaza.universitystrategy.widget.PostOptionPopup;
import com.jalsaza.universitystrategy.widget.PostOptionListener;
import com.jalsaza.universitystrategy.widget.TaskNoticePopup;
import com.jalsaza.universitystrategy.widget.HeaderInterClickListener;
import com.jalsaza.universitystrategy.widget.CancelFocusDialog;
import com.jalsaza.universitystrategy.widget.CancelFocusListener;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子详情
 */
public class CommunityPostDetailActivity extends mBaseActivity implements OnClickListener,OnInputViewClickListener,IShareListener,LoadingFailureListener,PostOptionListener,HeaderInterClickListener,CancelFocusListener{
	
	/**
	 * Post id read from the intent; it goes into every detail URL, the reply form, upvote, report,
	 * delete and the share link.
	 */
	String post_id;
	private String post_title;
	private String post_nickName;
	/**
	 * Author id, taken from the first user entry in updateData; onClick compares it with the
	 * signed-in user to pick the option mode of the three-dot menu.
	 */
	String userId;
	/**
	 * Sent as reply_id with each reply. "0" targets the post itself; a top-level reply's id is
	 * stored here when that reply row or its hint icon is tapped.
	 */
	String replyId;
	/**
	 * Kept so OnPopClose can dismiss the share popup and drop the reference.
	 */
	private PopupWindow shareLoginPop;
	PullToRefreshListView src_data;
	ListView lv;
	CommunityPostDetailActivity.MyAdapter mAdapter;
	/**
	 * Top-level replies from every loaded page, in server order, with local replies inserted by
	 * addToLacalList. Adapter position p maps to index p-1. onDestroy sets it to null, after which
	 * getCount returns 0.
	 */
	List<CommunityPostDetaiReplylModel> communityReplyList;
	private LinearLayout llBottom;
	private TextView tvTitle,tvCommunitContent,tvCommunityNickName,tvOwnerAreaSubject,tvCommunityOwnerReply,tvCommunityReplyPost,tvCommunitReplyTime,tvTopicTitle;
	TextView tvCommunityOwnerAttention;
	private ViewGenderAndXingzuo mViewGenderAndXingzuo;
	private ImageView ivThreePoint,ivCommunityOwnerAttention,ivCommunityOwnerReply;
	private RoundedImageView ivOwnerHeadView;
	private CommunityPicture mCommunityPicture;
	private ViewCommunityTopicHeader mViewUserGoodHeader;
	private View vGoodHeaderBottomLine;
	private FloatKeyboardMonitor mFloatKeyboardMonitor;
	public final static String FLAG_POSTID = "post_id";
	public final static String FLAG_POSTTITLE = "post_title";
	public static final int COMMUNITY_CODE_PICTURE = 120;
	public static final String FLAG_INTENTREPLYID = "intentReplyId";
	public static final String FLAG_INTENTREPLYREPLYID = "intentReplyReplyId";
	public static final String FLAG_POSTISPUSH = "isPush";
	/**
	 * "zero" means no reply to jump to: initData then uses the plain list URL, and setNetResponse
	 * skips scrolling. initIntentData overwrites this with the intent extra.
	 */
	String intentReplyId = "zero";
	String intentReplyReplyId = "zero";
	int screenWidth = 0;
	/**
	 * Compared with FLAG_POSTISPUSH in initIntentData and changeMainTab to handle an activity
	 * opened from a push.
	 */
	private String isPush = "notPush";//判断是否是来自推送
	/**
	 * Shared busy flag: set in doStart or before the upload, cleared in doFinish or the upload
	 * callbacks. It also picks which footer views MyAdapter returns.
	 */
	boolean isLoading = false;
	PeriscopeLayout mPeriscopeLayout;
	InputViewT mInputViewT;
	/**
	 * Local paths of pictures chosen for the next reply. A non-empty list makes a send upload them
	 * first; it is emptied after a successful reply.
	 */
	List<String> slectedPicPath;
	/**
	 * Upload index to the object key returned by the upload, so getUploadImgIds can join the keys
	 * in selection order whatever order the uploads finish in.
	 */
	Map<Integer,String> upLoadSuccesssMap;
	/**
	 * Post detail from the last refresh. setReplyNumber and the adapter read it; addToLacalList
	 * changes its reply_num locally.
	 */
	CommunityPostDetaiInfolModel info;
	String urlStr;
	/**
	 * hasData and requestCount drive pull-up paging; requestCount is the index of the last page
	 * appended, and pull-up asks for requestCount + 1.
	 */
	NetRequestStateBean mNetRequestStateBean;
	/**
	 * Runs first in onCreate, so the map and paging state exist before any request or callback
	 * uses them.
	 */
	private void init(){
		screenWidth = AppUtils.getScreenWidth(this)-AppUtils.dip2px(88, this);
		ScreenUtils.initScreen(this);
		upLoadSuccesssMap = new HashMap<Integer, String>();
		mNetRequestStateBean = new NetRequestStateBean();
	}
	private void initIntentData(){
		// When the extra equals FLAG_POSTISPUSH, the HTTP manager, app config and request headers
		// are set up here before the first request. Failures are only printed.
		isPush = getIntent().getStringExtra(FLAG_POSTISPUSH);
		if(FLAG_POSTISPUSH.equals(isPush)){
			//推送初始化
			try {
				HttpRequestManager.init(getApplicationContext());
				AppUtils.initAppConfig(getApplicationContext());
				setBaseHttpClientHeader();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		post_id = getIntent().getStringExtra(FLAG_POSTID);
		post_title = getIntent().getStringExtra(FLAG_POSTTITLE);
		// Starts at "0", so a reply sent before any row is tapped goes to the post.
		replyId = "0";
		intentReplyId = getIntent().getStringExtra(FLAG_INTENTREPLYID);
		intentReplyReplyId = getIntent().getStringExtra(FLAG_INTENTREPLYREPLYID);
	}
	private void initLayout(){
		mFloatKeyboardMonitor = (FloatKeyboardMonitor) findViewById(R.id.mFloatKeyboardMonitor);
		// Post header, inflated without a parent and added to the list below. Its click areas all
		// route to onClick through this activity.
		View v = LayoutInflater.from(this).inflate(R.layout.header_postdetail_view, null);
		v.findViewById(R.id.llAnim).setOnClickListener(this);
		v.findViewById(R.id.llShare).setOnClickListener(this);
		v.findViewById(R.id.llAttention).setOnClickListener(this);
		v.findViewById(R.id.llReport).setOnClickListener(this);
		v.findViewById(R.id.llOwnerReply).setOnClickListener(this);
		vGoodHeaderBottomLine = v.findViewById(R.id.vGoodHeaderBottomLine);
		mViewUserGoodHeader = (ViewCommunityTopicHeader) v.findViewById(R.id.mViewUserGoodHeader);
		
		mViewGenderAndXingzuo = (ViewGenderAndXingzuo) v.findViewById(R.id.mViewGenderAndXingzuo);
		ivThreePoint = (ImageView) v.findViewById(R.id.ivThreePoint);
		tvCommunitContent = (TextView) v.findViewById(R.id.tvCommunitContent);
		tvCommunityNickName = (TextView) v.findViewById(R.id.tvCommunityNickName);
		tvCommunitReplyTime = (TextView) v.findViewById(R.id.tvCommunitReplyTime);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvOwnerAreaSubject = (TextView) v.findViewById(R.id.tvOwnerAreaSubject);
		ivOwnerHeadView = (RoundedImageView) v.findViewById(R.id.ivOwnerHeadView);
		ivCommunityOwnerAttention = (ImageView) v.findViewById(R.id.ivCommunityOwnerAttention);
		ivCommunityOwnerReply = (ImageView) v.findViewById(R.id.ivCommunityOwnerReply);
		tvCommunityOwnerAttention = (TextView) v.findViewById(R.id.tvCommunityOwnerAttention);
		tvCommunityOwnerReply = (TextView) v.findViewById(R.id.tvCommunityOwnerReply);
		tvTopicTitle = (TextView) v.findViewById(R.id.tvTopicTitle);
		mCommunityPicture = (CommunityPicture) v.findViewById(R.id.mCommunityPicture);
		mCommunityPicture.setPicBgColor(getResources().getColor(R.color.community_postdetail_bg_color));
		
		llBottom = (LinearLayout) findViewById(R.id.llBottom);
		// The input bar stays hidden until showSoftInput makes it visible.
		llBottom.setVisibility(View.GONE);
		mInputViewT = (InputViewT) findViewById(R.id.mInputViewT);
		mInputViewT.setScreenWidth(AppUtils.getScreenWidth(this));
		mInputViewT.setOnInputViewClickListener(this);
		
		src_data = (PullToRefreshListView)findViewById(R.id.lvCommunityDetailList);
		lv = src_data.getRefreshableView();
		// The header is added here, before initData sets the adapter. Older Android versions
		// reject a header view added after setAdapter.
		lv.addHeaderView(v);
		// BOTH enables pull-down refresh (page 0) and pull-up load of the next page. The two are
		// told apart in onRefresh through getCurrentMode().
		src_data.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		tvCommunityReplyPost = (TextView) findViewById(R.id.tvCommunityReplyPost);
		mPeriscopeLayout = (PeriscopeLayout) findViewById(R.id.mPeriscopeLayout);
	}
	private void initData(){
		SpannableString s = AppUtils.getEmojiSpannable(this, post_title, false);
		tvTitle.setText(s);
		slectedPicPath = new ArrayList<String>();
		communityReplyList = new ArrayList<CommunityPostDetaiReplylModel>();
		
		mAdapter = new CommunityPostDetailActivity.MyAdapter(this);
		src_data.setAdapter(mAdapter);
		// With no reply to locate, the plain URL is used. Otherwise the showDialog argument
		// selects postInfoLocUrl, which also carries intentReplyId.
		if("zero".equals(intentReplyId)){
			initNetData(true, true, false, 0);
		}else{
			initNetData(true, true, true, 0);
		}
	}
	/**
	 * 注册事件
	 */
	private void initListener(){
		findViewById(R.id.tvBack).setOnClickListener(this);
		tvCommunityReplyPost.setOnClickListener(this);
		ivCommunityOwnerAttention.setOnClickListener(this);
		ivCommunityOwnerReply.setOnClickListener(this);
		ivThreePoint.setOnClickListener(this);
		src_data.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-down reloads page 0 as a refresh without the loading dialog. Pull-up
				// appends the next page only while hasData is set.
				if(refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START){
					initNetData(true, false,false, 0);
				}else{
					if (mNetRequestStateBean.hasData) {
						initNetData(false, false,false, mNetRequestStateBean.requestCount + 1);
					} else {
						ToastUtil.show(getApplicationContext(), R.string.has_no_more_data, 1000);
						// With no more pages, no request runs, so the pull spinner is stopped here
						// 200 ms later through postDelayed.
						src_data.postDelayed(new Runnable() {

							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						}, 200);
					}

				}
			}
		});
		
		tvCommunitContent.setOnLongClickListener(new ContentLongClickListener(this));
		
		// Both keyboard callbacks are empty; the listener is removed again in unRegisterListener.
		mFloatKeyboardMonitor.setOnKeyBoardStateChangeListener(new FloatKeyboardMonitor.OnKeyBoardStateChangeListener() {
			@Override
			public void keyBoardShow(int height) {
			}
			@Override
			public void keyBoardHide(int height) {
			}
		});
	}
	@Override
	public void onResume() {
		// Re-initialises the HTTP manager with the application context on every resume, before the
		// base class's onResume.
		HttpRequestManager.init(getApplicationContext());
		super.onResume();
	}
	
	
	/**
	 * 获得详情的返回数据(帖子跟详情一起返回)
	 */
	final void initNetData(final boolean isRefresh,final boolean showLoading,final boolean showDialog,final int requestCount){
		// A call made while another request runs is dropped. The running request's doFinish still
		// stops the pull spinner.
		if(isLoading)return;
		if(!showDialog){
			// Format arguments in order: post id, page index, page size 30, token for the user,
			// user id; the locating form appends intentReplyId.
			urlStr = String.format(ApiUrls.postInfoUrl,post_id,requestCount,30,AppUtils.getGkpToken(mUserInfo.user_id),mUserInfo.user_id);
		}else{
			urlStr = String.format(ApiUrls.postInfoLocUrl,post_id,requestCount,30,AppUtils.getGkpToken(mUserInfo.user_id),mUserInfo.user_id,intentReplyId);
		}
		LogUtils.log("urlStr"+urlStr);
		// Offline, the stored response for this exact URL is replayed. Only page-0 refreshes are
		// stored, so an offline pull-up finds nothing, and because it is not a refresh no failure
		// view appears.
		if(!AppUtils.isNetworkAvailable(getApplicationContext())){
			//没有网络
			loadDataByCache(urlStr, isRefresh);
			src_data.postDelayed(new Runnable() {

				@Override
				public void run() {
					src_data.onRefreshComplete();
				}
			}, 200);
			return;
		}
		HttpRequestManager.getString(urlStr, new NetworkListener<String>() {
			@Override
			public void doStart() {
				// The loading dialog is optional, but the busy flag is set in every case so that
				// overlapping loads are rejected.
				if(showLoading)getLoadingProgreeDialog().show();
				isLoading = true;
			}
			@Override
			public void doFinish() {
				isLoading = false;
				getLoadingProgreeDialog().dismiss();
				src_data.onRefreshComplete();
			}

			@Override
			public void doSuccess(String result) {
				// 把数据缓存到数据库
				if (isRefresh) {
					// Stored only for refreshes, keyed by the URL string, which is what
					// loadDataByCache looks up when offline.
					GaokaoDatabaseHelper.getInstance(getApplicationContext()).addInterfaceCache(urlStr, "getString",
							result);
				}
				setNetResponse(result,isRefresh);
			}
			@Override
			public void doFailure(Throwable error, String content) {
				if (isRefresh)
					shouLoadingFailreView();
			}

		});
		}
	/**
	 * Adds fixed request headers: platform, version code, app type and device uuid. Any exception
	 * is swallowed.
	 */
	public void setBaseHttpClientHeader(){
		try {
			HttpRequestManager.addHeader("User-Agent", "android");
			HttpRequestManager.addHeader("GK_VERSION", VersionUtils.getVersionCode(this)+"");//版本号
			HttpRequestManager.addHeader("GK_APPTYPE", "1");
			HttpRequestManager.addHeader("GK_UUID", AppUtils.getUuid(getApplicationContext()));
		} catch (Exception e) {
		}
		
	}
	/**
	 * Reply i sits at adapter position i+1, behind the spacer row, and the post header precedes
	 * the adapter, giving i+2. For example, a match at index 3 selects position 5. The search runs
	 * only with more than one reply loaded; otherwise, or with no match, position 0 is returned.
	 */
	protected int getTargetPosition() {
		int position = 0;
		if(communityReplyList!=null && communityReplyList.size()>1){
			for (int i = 0; i < communityReplyList.size(); i++) {
				CommunityPostDetaiReplylModel reply = communityReplyList.get(i);
				if(reply!=null && intentReplyId!=null && intentReplyId.equals(reply.id)){
					position = i+2;
					break;
				}
			}
		}
		return position; 
	}
	
	/**
	 * 获取到服务器数据，填充列表
	 * @param response
	 * @param isRefresh
	 */
	final void setNetResponse(String response,boolean isRefresh){
		// A parse failure shows a JSON-error toast and leaves the list as it was.
		CommunityPostDetailResponseModel model;
		try{
			model = gson.fromJson(response, CommunityPostDetailResponseModel.class);
		}catch(Exception e){
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if(model!=null && model.res!=null){
			// The header is rebuilt only on refresh, so appended pages never touch the post info.
			if(isRefresh)updateData(model.res);
			// A page with no replies leaves the list, hasData and requestCount unchanged, so the
			// next pull-up asks for the same page index again.
			if(model.res.reply.size()>0){
				if(isRefresh){
					communityReplyList.clear();
					communityReplyList.addAll(model.res.reply);
					mNetRequestStateBean.hasData = model.res.reply.size() > 0 ? true : false;
					// A refresh restarts paging at 0 and each appended page adds one. For example:
					// refresh gives 0, pull-up requests 1 and on success stores 1, and the next
					// pull-up requests 2.
					mNetRequestStateBean.requestCount = 0;
				}else{
					communityReplyList.addAll(model.res.reply);
					mNetRequestStateBean.hasData = model.res.reply.size() > 0 ? true : false;
					mNetRequestStateBean.requestCount = mNetRequestStateBean.requestCount + 1;
				}
			}
			mAdapter.notifyDataSetChanged();
			// Jumping to the target reply happens only on refresh and only when a reply id came
			// with the intent.
			if(isRefresh && !"zero".equals(intentReplyId))runOnUiThread(new Runnable() {
				@Override
				public void run() {
					lv.setSelection(getTargetPosition());
				}
			});
		}
	}
	
	/**
	 * Empty or missing cache data shows the retry view, but only for refreshes.
	 */
	private void loadDataByCache(String cacheUrl, boolean isRefresh) {
		String cacheData = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(cacheUrl);
		if (!TextUtils.isEmpty(cacheData)) {
			//直接使用缓存数据
			setNetResponse(cacheData, isRefresh);
		} else {
			if (isRefresh) {
				shouLoadingFailreView();
			}
		}
	}
	/**
	 * Fills the header from data.info; author fields come only from the first entry in info.user.
	 */
	private void updateData(CommunityPostDetailModel data){
		if(data == null)
		return;
		if(data.info!=null){
			info = data.info;
			tvCommunitReplyTime.setText(data.info.create_time);
			// The default area and subject text is set first, so a post without user entries still
			// shows it.
			tvOwnerAreaSubject.setText(getResources().getString(R.string.community_default_areaandsubject));
			String userPic = "";
			if(data.info.user!=null && data.info.user.size()>0){
				userId = data.info.user.get(0).user_id;
				post_nickName = data.info.user.get(0).nickname;
				userPic = data.info.user.get(0).avatar;
				String default_area = this.getResources().getString(R.string.community_default_area);
				// Province and subject fall back to their resource defaults when empty, then show
				// as "area  |  subject".
				if(!TextUtils.isEmpty(data.info.user.get(0).prov_name))default_area = data.info.user.get(0).prov_name;
				String default_subject = this.getResources().getString(R.string.community_default_subject);
				if(!TextUtils.isEmpty(data.info.user.get(0).subject_name))default_subject = data.info.user.get(0).subject_name;
				tvOwnerAreaSubject.setText(default_area+"  |  "+default_subject);
				mViewGenderAndXingzuo.setGenderAndXingzuo(data.info.user.get(0).gender, data.info.user.get(0).xingzuo_id);
			}
			AppUtils.loadAvatar(ivOwnerHeadView, userPic);
			if(data.info.user!=null && data.info.user.size()>0){
				ivOwnerHeadView.setOnClickListener(new UserCenterClickListener(this,data.info.user.get(0).user_id,data.info.user.get(0).avatar,data.info.user.get(0).role));
				tvCommunityNickName.setOnClickListener(new UserCenterClickListener(this,data.info.user.get(0).user_id,data.info.user.get(0).avatar,data.info.user.get(0).role));
			}
			
			// The title bar takes the post content in place of the intent title, and post_title is
			// updated so sharing uses it. The plain span set on tvCommunitContent is then replaced
			// by the link-aware text from handlerContentText.
			SpannableString s = AppUtils.getEmojiSpannable(this, data.info.content, false);
			tvTitle.setText(s);
			post_title = data.info.content;
			tvCommunitContent.setText(s);
			SpannableStringBuilder builder = handlerContentText(data.info.content);
			tvCommunitContent.setText(builder);
			// LinkMovementMethod is needed for the MyURLSpan links built by handlerContentText to
			// receive taps.
			tvCommunitContent.setMovementMethod(LinkMovementMethod.getInstance());
			tvCommunityNickName.setText(AppUtils.formatNickname(post_nickName));
			// An empty or "0" count shows the label "赞"; any other value goes through
			// AppUtils.formatGoodNum.
			if(TextUtils.isEmpty(data.info.good_num)){
				tvCommunityOwnerAttention.setText("赞");
			}else{
				if("0".equals(data.info.good_num)){
					tvCommunityOwnerAttention.setText("赞");
				}else{
					tvCommunityOwnerAttention.setText(AppUtils.formatGoodNum(data.info.good_num));
				}
			}
			if(data.info.img!=null){
				if(data.info.img.size()>0){
					mCommunityPicture.setVisibility(View.VISIBLE);
					// Pictures are sized to the screen width minus 10 dp; a null or empty list
					// hides the picture area.
					mCommunityPicture.setPictures(data.info.img, true, AppUtils.getScreenWidth(this)-AppUtils.dip2px(10, this));
					
				}else{
					mCommunityPicture.setVisibility(View.GONE);
				}
			}else{
				mCommunityPicture.setVisibility(View.GONE);
			}
			// Only the first subject is shown, wrapped as "#title#", and it opens that topic
			// through TopicClickListener.
			if(data.info.subject_info!=null){
				if(data.info.subject_info.size()>0){
					tvTopicTitle.setText("#"+data.info.subject_info.get(0).title+"#");
					tvTopicTitle.setOnClickListener(new TopicClickListener(this, data.info.subject_info.get(0).id,data.info.subject_info.get(0).title));
					tvTopicTitle.setVisibility(View.VISIBLE);
				}else{
					tvTopicTitle.setVisibility(View.GONE);
				}
			}else{
				tvTopicTitle.setVisibility(View.GONE);
			}
			setReplyNumber(data.info);
			setJoinUserHeader(data.info.good_user);
			
		}
		
	}
	/**
	 * 设置回复数
	 */
	private void setReplyNumber(CommunityPostDetaiInfolModel postInfo){
		// Same rule as the upvote count: empty or "0" shows the label "回复", otherwise the
		// formatted number.
		if(TextUtils.isEmpty(postInfo.reply_num)){
			tvCommunityOwnerReply.setText("回复");
		}else if("0".equals(postInfo.reply_num)){
			tvCommunityOwnerReply.setText("回复");
		}else{
			tvCommunityOwnerReply.setText(AppUtils.formatReplyNum(postInfo.reply_num));
		}
	}
	/**
	 * 设置赞头像
	 */
	final void setJoinUserHeader(List<UserInfoModelNew> userList){
		// Copies each upvoting user into a join model for the avatar strip. The list size is
		// passed as the count text; an empty list hides the strip and its bottom line.
		List<CommunityTopicDetailJoinModel> list = new ArrayList<CommunityTopicDetailJoinModel>();
		CommunityTopicDetailJoinModel join;
		for (UserInfoModelNew user : userList) {
			join = new CommunityTopicDetailJoinModel();
			join.avatar = user.avatar;
			join.nickname = user.nickname;
			join.user_id = user.user_id;
			join.role = user.role;
			list.add(join);
		}
		if(list.size()>0){
			//设置赞头像
			mViewUserGoodHeader.setVisibility(View.VISIBLE);
			vGoodHeaderBottomLine.setVisibility(View.VISIBLE);
			mViewUserGoodHeader.setJoinData(list, String.valueOf(list.size()),3);
			mViewUserGoodHeader.setOnHeaderInterClickListener(this);
		}else{
			mViewUserGoodHeader.setVisibility(View.GONE);
			vGoodHeaderBottomLine.setVisibility(View.GONE);
		}
	}
	private SpannableStringBuilder handlerContentText(String value){
		SpannableStringBuilder reStr = new SpannableStringBuilder();
		try {
			if(!TextUtils.isEmpty(value)){
			if(value.contains("http")){
				String[] v = value.split("http");
				// "abchttp" splits to ["abc"] because trailing empty strings are dropped, so it
				// falls to the else branch and the whole value is shown as text.
				if(v.length>1){
					reStr.append(AppUtils.getEmojiSpannable(this, v[0], false));
					for (int i = 1; i < v.length; i++) {
						String url = "http"+v[i];
						String leftText = "";
						if(url.contains(" ")){
							//取出可用网址
							leftText = url.substring(url.indexOf(" "),url.length());
							url = url.substring(0,url.indexOf(" "));
						}
						Pattern regex = Pattern.compile("(^http|^https)\\:\\/\\/.+");
						Matcher match = regex.matcher(url);
						if(match.find()){
							//有网址存在
							SpannableString urlInfo = new SpannableString(url);
							urlInfo.setSpan(new MyURLSpan(this,url), 0, url.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置可用链接
							reStr.append(urlInfo);
						}else{
							//没有网址
							reStr.append(AppUtils.getEmojiSpannable(this, url, false));
						}
						reStr.append(AppUtils.getEmojiSpannable(this, leftText, false));
						
					}
				}else{
					reStr.append(AppUtils.getEmojiSpannable(this, value, false));
				}
			}else{
				reStr.append(AppUtils.getEmojiSpannable(this, value, false));
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reStr;
	}
	@Override
	public void onInputViewClick(int msgType, int position, SpannableString content) {
	}
	@Override
	public void onInputViewClick(int msgType, int position, Editable content) {
		switch (msgType) {
		// Type 3 is the send action. Content over 300 characters is refused with a toast, and the
		// bar and input are hidden before sending.
		case 3:
			if(TextUtils.isEmpty(content)) {
				ToastUtil.show(getApplicationContext(), "请输入内容", 1000);
				return;
			}
			if(content.length() < 1) {
				ToastUtil.show(getApplicationContext(), "内容长度必须大于1个字符", 1000);
				return;
			}

			if(content.length() > 300) {
				ToastUtil.show(getApplicationContext(), "内容长度必须小于于300个字符", 1000);
				return;
			}
			llBottom.setVisibility(View.GONE);
			if(mInputViewT!=null)mInputViewT.hideInput();
			// With pictures chosen, the reply is sent from the upload's onSuccessAll instead of
			// here.
			if(slectedPicPath.size()>0){
				getStatusTip().show();
				uploadPicToServer(content);
			}else{
				initReplyData(content,true);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onInputViewClick(int msgType, int position, String path) {
		switch (msgType) {
		// Type 6 removes the picture at position and republishes the remaining paths to
		// PicUploadCache.
		case 6:
			slectedPicPath.remove(position);
			mInputViewT.setPictures(slectedPicPath, true);
			PicUploadCache.getInstance().clear();
			PicUploadCache.getInstance().setPaths(slectedPicPath);
			break;
		case 8:
			// Type 8 previews the chosen local files with isNetPic false, starting at the tapped
			// index; empty paths are skipped.
			if(slectedPicPath!=null && slectedPicPath.size()>0){
				ArrayList<String> list = new ArrayList<String>();
				for (String slectedPath : slectedPicPath) {
					if(!TextUtils.isEmpty(slectedPath)){
						list.add(slectedPath);
					}
				}
				MobclickAgent.onEvent(this, "view_pic");
				Intent intent = new Intent(this, CommunityPreviewPicActivity.class);
				intent.putStringArrayListExtra("imgs", list);
				intent.putExtra("needLocation", true);
				intent.putExtra("isNetPic", false);
				intent.putExtra("index", position);
				startActivity(intent);
			}
			break;
		case 4:
			//添加图片
			if(slectedPicPath.size()>0)return;
			ImageSelectionManager.getInstance().clear();
			Intent intentPictures = new Intent(this,PhotoWallTActivity.class);
			startActivityForResult(intentPictures, COMMUNITY_CODE_PICTURE);
			break;
		case 7:
			ImageSelectionManager.getInstance().clear();
			Intent intentPictures2 = new Intent(this,PhotoWallTActivity.class);
			startActivityForResult(intentPictures2, COMMUNITY_CODE_PICTURE);
			break;
		default:
			break;
		}
	}
	/**
	 * For each path: read the bitmap, rotate it by its stored orientation, save it as
	 * temp-uploadpicN.jpg in the cache and upload that file with index N. isLoading stays set
	 * until onSuccessAll or onFailure.
	 */
	private void uploadPicToServer(final Editable content){
		upLoadSuccesssMap.clear();
		if(slectedPicPath.size()>0){
			isLoading = true;
			for (int i = 0; i < slectedPicPath.size(); i++) {
				String path2 = slectedPicPath.get(i);
				Bitmap p = AppUtils.rotateBitmap(AppUtils.readBitmap(path2),AppUtils.readPictureDegree(path2));
				AppUtils.saveBitmap(getApplicationContext(), p, "temp-uploadpic"+i+".jpg");
				String q = AppUtils.getCacheFilePath(getApplicationContext(), "temp-uploadpic"+i+".jpg");
				OssManager.getInstance().loadConfig(this);
				OssManager.getInstance().uploadFile(this, q, i, 1, new OssManager.UploadImageCallBack(){
					@Override
					public void onSuccess(String objectKey, String imgUrl, int index) {
						upLoadSuccesssMap.put(index, objectKey);
					}
					@Override
					public void onSuccessAll() {
						// isLoading must be cleared before initReplyData, which returns at once
						// while the flag is set.
						isLoading = false;
						getStatusTip().hide();
						initReplyData(content,true);
					}
					@Override
					public void onFailure(String objectKey, String output, int index,String errMsg) {
						//上传图片出错，清除图片
						upLoadSuccesssMap.clear();
						getStatusTip().hide();
						ToastUtil.show(getApplicationContext(), "上传图片失败", 1000);
						isLoading = false;
					}
				});
			}
		}
	}
	/**
	 * Keys are sorted so the object keys follow selection order. For example, {1:"b", 0:"a"} gives
	 * "a#b". An empty map gives "".
	 */
	private String getUploadImgIds() {
		String reStr = "";
		if(upLoadSuccesssMap==null)return reStr;
		if (upLoadSuccesssMap!=null && upLoadSuccesssMap.size() > 0) {
			Object[] obj = upLoadSuccesssMap.keySet().toArray();
			Arrays.sort(obj);
			for (int i = 0; i < obj.length; i++) {
				int key = (Integer) obj[i];
				String value = upLoadSuccesssMap.get(key);
				LogUtils.log(key+"       "+value);
				reStr = reStr + value + "#";
			}
		}
		if (reStr.endsWith("#")) {
			reStr = reStr.substring(0, reStr.length() - 1);
		}
		return reStr;
	}
	
	final void initReplyData(final Editable editable,final boolean netRequestStatus){
		
		if(isLoading)return;
		// Emoji spans in the editor are turned into message text for the content field; the length
		// checks use the editor's own length.
		String content = ParseEmojiMsgUtil.convertToMsg(editable, this);
		if(TextUtils.isEmpty(editable)) {
			ToastUtil.show(this, "请输入内容！", 1000);
			return;
		}
		
		if(editable.length() < 1) {
			ToastUtil.show(getApplicationContext(), "内容长度必须大于1个字符", 1000);
			return;
		}

		if(editable.length() > 300) {
			ToastUtil.show(getApplicationContext(), "内容长度必须小于于300个字符", 1000);
			return;
		}
		
		
		
		String urlStr = String.format(ApiUrls.replySendUrl);
		LogUtils.log("urlStr:"+urlStr);
		// Without network the send stops silently: no toast, and the text stays in the input.
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			return;
		}
		String imgs = getUploadImgIds();
		if(TextUtils.isEmpty(imgs)){
			 imgs = "";
		}
		// Form fields for the reply: user id, token, post id, target reply id ("0" for the post),
		// converted content and the '#'-joined picture keys.
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("uid", mUserInfo.user_id);
		maps.put("gkptoken", AppUtils.getGkpToken(mUserInfo.user_id));
		maps.put("post_id", post_id);
		maps.put("reply_id", replyId);
		maps.put("content", content);
		maps.put("img", imgs);
		HttpRequestManager.postLongForm(urlStr, maps, new NetworkListener<String>() {

			@Override
			public void doStart() {
				getLoadingProgreeDialog().show();
				isLoading = true;
			}

			@Override
			public void doFinish() {
				isLoading = false;
				getLoadingProgreeDialog().dismiss();
			}

			@Override
			public void doSuccess(String arg0) {
				setReplyResponse(arg0);
				return;

			}

			@Override
			public void doFailure(Throwable arg0, String arg1) {
				ToastUtil.show(getApplicationContext(), R.string.info_pull_error,1000);
			}

		});
	}
	 /**
	  * Success needs errcode "0", a state other than "0" and at least one reply in res. An error
	  * code or state "0" toasts errmsg; a null model returns with no message.
	  */
	 final void setReplyResponse(String response){
		CommunityPostDetailReplyResponseModel model;
		try{
			model = gson.fromJson(response, CommunityPostDetailReplyResponseModel.class);
			if(model==null)return;
		}catch(Exception e){
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if(!"0".equals(model.errcode)){
			ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
		}else{
			if("0".equals(model.state)){
				ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
			}else{
				if(model.res.size()>0){
					if(mInputViewT!=null)mInputViewT.clearEditText();
					ToastUtil.show(getApplicationContext(), "回复成功", 1000);
					// The task popup appears only when the first ext_1 entry has show_task "1"; it
					// shows that entry's task_process.
					if(model.ext_1!=null && model.ext_1.size()>0 && model.ext_1.get(0)!=null && "1".equals(model.ext_1.get(0).show_task)){
						//显示任务进度
						TaskNoticePopup mTaskNoticePopup = new TaskNoticePopup(getApplicationContext());
						mTaskNoticePopup.showTaskGold(model.ext_1.get(0).task_process);
						mTaskNoticePopup.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
					}
					// Only the first returned reply is inserted locally; the list is not reloaded.
					addToLacalList(model.res.get(0));
					mAdapter.notifyDataSetChanged();
					// The selection is cleared before setPictures, so the input shows an empty
					// picture row for the next reply.
					clearPicSelectData();
					mInputViewT.setPictures(slectedPicPath, true);
				}
			}
		}
	}
	/**
	 * Inserts a reply the server just accepted without reloading. A reply_id of "0" is a top-level
	 * reply: it goes to the top and the post's reply count goes up by one, where a count that is
	 * not a number is left unchanged. Otherwise the reply is appended under the parent reply with
	 * that id, and the current user joins the parent's user list, where the names are looked up.
	 * If the parent is not in the loaded pages, the reply is treated as top-level.
	 */
	private void addToLacalList(CommunityPostDetaiReplylModel res) {
		if(communityReplyList==null)return;
		if("0".equals(res.reply_id)){
			communityReplyList.add(0, res);
			//添加数据成功，更新回复数
			int replyNum = 0;
			try {
				// For example, reply_num "12" becomes "13" and the header label updates. A
				// non-numeric count throws, which is caught, and the label stays as it was.
				replyNum = Integer.parseInt(info.reply_num);
				info.reply_num = String.valueOf(replyNum+1);
				setReplyNumber(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			int matchPosition = getMatchIndex(res.reply_id);
			if(matchPosition!=-1){
				//其中一条回复的回复
				List<UserInfoModelNew> userList = new ArrayList<UserInfoModelNew>();
				UserInfoModelNew userInfo = new UserInfoModelNew();
				userInfo.nickname = mUserInfo.nickname;
				userInfo.avatar = mUserInfo.openpic;
				userInfo.user_id = mUserInfo.user_id;
				userList.add(userInfo );
				// The user is appended without a duplicate check. The name lookups in getView stop
				// at the first entry with a matching user_id.
				communityReplyList.get(matchPosition).user.addAll(userList);
				if(communityReplyList.get(matchPosition).reply != null){
					// Adding at index size() appends, so a nested reply goes after the existing
					// ones.
					communityReplyList.get(matchPosition).reply.add(communityReplyList.get(matchPosition).reply.size(),res);
				}else{
					List<CommunityPostDetaiReplylModel> localReplyList = new ArrayList<CommunityPostDetaiReplylModel>();
					communityReplyList.get(matchPosition).reply = localReplyList;
					communityReplyList.get(matchPosition).reply.add(0,res);
				}
			}else{
				communityReplyList.add(0, res);
				//添加数据成功，更新回复数
				int replyNum = 0;
				try {
					replyNum = Integer.parseInt(info.reply_num);
					info.reply_num = String.valueOf(replyNum+1);
					setReplyNumber(info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 根据回复id获取其在回复列表中的位置
	 * @return
	 */
	private int getMatchIndex(String replyId){
		int reInt = -1;
		if(communityReplyList==null)return reInt;
		if(communityReplyList.size()>0){
			for (int i = 0; i < communityReplyList.size(); i++) {
				if(replyId.equals(communityReplyList.get(i).id)){
					return i;
				}
			}
		}
		return reInt;
	}
	/**
	 * With no user id it shows the login popup and returns false; callers act only on true.
	 */
	final boolean checkLogin(){
		boolean reBoolean = false;
		if(TextUtils.isEmpty(mUserInfo.user_id)){
			PopupWindow loginPop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
			loginPop.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
			loginPop.update();
		}else{
			reBoolean = true;
		}
		return reBoolean;
	}
	private void clearPicSelectData(){
		slectedPicPath.clear();
		upLoadSuccesssMap.clear();
		ImageSelectionManager.getInstance().clear();
		PicUploadCache.getInstance().clear();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.tvBack){
			onBackPressed();
		}else if(id == R.id.tvCommunityReplyPost || id == R.id.llOwnerReply || id == R.id.ivCommunityOwnerReply){
			if(checkLogin()){
				MobclickAgent.onEvent(getApplicationContext(), "state_reply");
				// The post-level reply buttons reset the target to "0" before opening the input.
				replyId = "0";
				showSoftInput(post_nickName,true);
			}
		}else if (id == R.id.ivThreePoint){
			//更多tips
			PostOptionPopup mPostOptionPopup = new PostOptionPopup(this);
			if(mUserInfo!=null){
				// Mode 0 is used when the signed-in user wrote the post, otherwise mode 1.
				// OnPostOptClick maps position 0 to report and 1 to delete.
				if(userId!=null && userId.equals(mUserInfo.user_id)){
					mPostOptionPopup.setOptionMode(0);
				}else{
					mPostOptionPopup.setOptionMode(1);
				}
			}else{
				mPostOptionPopup.setOptionMode(1);
			}
			mPostOptionPopup.setOptListener(this);
			mPostOptionPopup.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			
			
		}else if (id == R.id.llReport){
			if(checkLogin()){
				MobclickAgent.onEvent(getApplicationContext(), "report");
				if(!TextUtils.isEmpty(post_id)){
					//举报帖子
					reportPost(post_id,"");
				}
			}
		}else if (id == R.id.llAnim){
			// Tapping the header's blank area closes the input bar.
			hideSoftInput();
		}else if (id == R.id.llShare){
			//分享
			sharePost();
		}else if (id == R.id.llAttention || id == R.id.ivCommunityOwnerAttention){
			//关注楼主帖子
			if(checkLogin()){
				if(!TextUtils.isEmpty(post_id)){
					attentionOwnerPost();//点赞
				}
			}
		}
	}
	
	private void changeReplyText(boolean isReply){
		if(isReply){
			tvCommunityReplyPost.setText("回复");
		}else{
			tvCommunityReplyPost.setText("提交");
		}
	}
	
	/**
	 * true shows the plain "请输入" hint; false shows "回复" plus the given nickname. Every caller in
	 * the adapter passes the post author's nickname.
	 */
	final void showSoftInput(String nickName,boolean isInstantReply){
		llBottom.setVisibility(View.VISIBLE);
		mInputViewT.focusEditView();
		if(isInstantReply){
			mInputViewT.setHintText("请输入");
			mInputViewT.setReplyObject(true);
		}else{
			mInputViewT.setReplyObject(false);
			mInputViewT.setHintText("回复"+AppUtils.formatNickname(nickName));
		}
	}
	
	final void hideSoftInput(){
		llBottom.setVisibility(View.GONE);
		mInputViewT.hideInput();
	}
	@Override
	public void onBackPressed() {
		// When the emotion panel is showing, back only closes the panels and the bar and the page
		// stays. Otherwise changeMainTab runs before the base handling.
		InputMethodManager ipt = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		boolean isOpen=ipt.isActive();
		if(mInputViewT!=null){
			if(mInputViewT.getEmotionIsShow()){
				mInputViewT.hideAllPanels();
				llBottom.setVisibility(View.GONE);
				return;
			}else{
				changeMainTab();
			}
		}else{
			if(isOpen){
				if(mInputViewT!=null)mInputViewT.hideInput();
				changeMainTab();
			}else{
				changeMainTab();
			}
		}
		//点击了系统返回键
		super.onBackPressed();
	}
	/**
	 * A null or empty isPush, or any value other than FLAG_POSTISPUSH, just finishes. From a push
	 * it starts MainActivity and posts an onChangeHomaTabEvent with tabIndex 2 through EventBus
	 * before finishing.
	 */
	private void changeMainTab(){
		if(TextUtils.isEmpty(isPush)){
			finish();
		}else if(FLAG_POSTISPUSH.equals(isPush)){
			//从推送过来
			startActivity(new Intent(this, MainActivity.class));
			onChangeHomaTabEvent mTab = new onChangeHomaTabEvent();
			mTab.tabIndex = 2;
			de.greenrobot.event.EventBus.getDefault().post(mTab);
			finish();
		}else{
			finish();
		}
	}
	/**
	 * Row layout: getCount is the reply count plus 3. Position 0 returns a 100-height spacer
	 * row, the second-to-last row is the loading footer and the last row is the "no more" footer.
	 * Every other position p shows communityReplyList.get(p - 1). For example, 3 replies give 6
	 * rows: spacer 0, replies at 1 to 3, loading at 4, no-more at 5.
	 */
	private class MyAdapter extends BaseAdapter{

		private Context context;
		private LayoutInflater mInflater;
		public MyAdapter(Context context){
			this.context = context;
			this.mInflater = LayoutInflater.from(this.context);
		}
		@SuppressWarnings("deprecation")
		@Override
		public int getCount() {
			// The three extra rows are the spacer and the two footers; a null list, after
			// onDestroy, gives no rows.
			if(communityReplyList==null)return 0;
			return communityReplyList.size()+3;
		}

		@Override
		public Object getItem(int position) {
			return communityReplyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommunityPostDetailActivity.MyAdapter.ViewHolder holder;
			if(convertView==null){
				holder = new CommunityPostDetailActivity.MyAdapter.ViewHolder();
				convertView = mInflater.inflate(R.layout.comminuty_topic_detail_list_item, null);
				holder.tvPoint  = (TextView) convertView.findViewById(R.id.tvPoint);
				holder.tvNickName = (TextView) convertView.findViewById(R.id.tvNickName);
				holder.ivHeadView = (RoundedImageView) convertView.findViewById(R.id.ivHeadView);
				holder.tvGoodNum = (TextView) convertView.findViewById(R.id.tvGoodNum);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
				holder.tvReplyTitle = (TextView) convertView.findViewById(R.id.tvReplyTitle);
				holder.llPostDetailListItem = (LinearLayout) convertView.findViewById(R.id.llPostDetailListItem);
				holder.ivInstant = (ImageView) convertView.findViewById(R.id.ivInstant);
				holder.llSecond = (LinearLayout) convertView.findViewById(R.id.llReplyList);
				holder.ivReplyGoodImg = (ImageView) convertView.findViewById(R.id.ivReplyGoodImg);
				holder.mReplyGenderAndXingzuo = (ViewGenderAndXingzuo) convertView.findViewById(R.id.mViewGenderAndXingzuo);
				convertView.setTag(holder);
			}else{
				holder = (CommunityPostDetailActivity.MyAdapter.ViewHolder) convertView.getTag();
			}
			// In the two footer rows llSecond is emptied and hidden before the footer view is
			// returned, so nested replies from a recycled reply row do not show there.
			if(position == mAdapter.getCount()-1){
				//如果是最后一条数据，显示没有更多数据
				holder.llSecond.removeAllViews();
				holder.llSecond.setVisibility(View.GONE);
				return isLoading ? getNoDataHeightView(convertView, 0) : getNoMoreViewForList(convertView);
			}
			
			// only one of the two footers shows: loading while a page loads, else no more
			if(position == mAdapter.getCount()-2){
				holder.llSecond.removeAllViews();
				holder.llSecond.setVisibility(View.GONE);
				return isLoading ? getLoadingViewForList(convertView) : getNoDataHeightView(convertView, 0);
			}
			
			//隐藏掉不相关的几项
			holder.llSecond.setVisibility(View.VISIBLE);
			// llSecond is made visible before the spacer check, and then hidden again for the
			// spacer row.
			if(position == 0){
				holder.llSecond.removeAllViews();
				holder.llSecond.setVisibility(View.GONE);
				return getNoDataHeightView(convertView, 100);
			}
			// A recycled tip row gets its own content back.
			getListItemRow(convertView);
			final CommunityPostDetaiReplylModel item = communityReplyList.get(position-1);
			if(item==null)return convertView;
			String userPic = "";
			if(item.user!=null && item.user.size()>0){
				userPic = item.user.get(0).avatar;
				holder.mReplyGenderAndXingzuo.setGenderAndXingzuo(item.user.get(0).gender,item.user.get(0).xingzuo_id);
			}
			// Avatars are loaded through the circle-cropping bitmap utility from SERVERIP plus the
			// stored path.
			BitmapUtils mbitmapUtils = BitmapHelp.getCircleBitmapUtils(getApplicationContext());
			//设置动态头像
			mbitmapUtils.display(holder.ivHeadView, ApiUrls.SERVERIP+userPic);
			holder.tvNickName.setText(AppUtils.formatNickname(item.nickname));
			// Color, label and icon are reset on every bind because rows are recycled, and a
			// reused row would otherwise keep the upvoted look.
			holder.tvGoodNum.setTextColor(getResources().getColor(R.color.gray_color));
			holder.tvGoodNum.setText("赞");
			holder.ivReplyGoodImg.setImageResource(R.drawable.community_attention_bg_black);
			if(TextUtils.isEmpty(item.good_num)){
			}else{
				if("0".equals(item.good_num)){
				}else{
					holder.tvGoodNum.setText(AppUtils.formatGoodNum(item.good_num));
				}
			}
			LogUtils.log("------positon---------"+(info==null));
			if(info!=null){
				LogUtils.log("good_list:"+info.good_list.size());
				LogUtils.log("good:"+info.good);
				LogUtils.log("userId:"+userId);
				LogUtils.log("mUserInfo.user_id:"+mUserInfo.user_id);
				// The red color and count apply only when this user has upvoted the reply
				// (reply_good "1") and the post info has loaded.
				if("1".equals(item.reply_good)){
						holder.tvGoodNum.setTextColor(getResources().getColor(R.color.comunity_attention_red_color));
						holder.tvGoodNum.setText(AppUtils.formatGoodNum(item.good_num));
						holder.ivReplyGoodImg.setImageResource(R.drawable.community_attention_bg);
					LogUtils.log("position:------good_num:"+item.good_num);
					
				}
			}
			// An empty add_time shows "最近".
			if(TextUtils.isEmpty(item.add_time)){
				holder.tvTime.setText("最近");
			}else{
				holder.tvTime.setText(item.add_time);
			}
			// Only the first image is shown as a thumbnail. Tapping it previews all non-empty
			// images of the reply from index 0 as network pictures.
			if(item.img!=null){
				if(item.img.size()>0){
					holder.ivInstant.setVisibility(View.VISIBLE);
					mbitmapUtils.display(holder.ivInstant,ApiUrls.SERVERIP+item.img.get(0));
					holder.ivInstant.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							//图片点击
							ArrayList<String> list = new ArrayList<String>();
							// The previewer puts the image host in front of these paths itself.
							for (String replyPic : item.img) {
								if(!TextUtils.isEmpty(replyPic)){
									list.add(replyPic);
								}

							}
							MobclickAgent.onEvent(CommunityPostDetailActivity.this, "view_pic");
							Intent intent = new Intent(CommunityPostDetailActivity.this, CommunityPreviewPicActivity.class);
							intent.putStringArrayListExtra("imgs", list);
							intent.putExtra("needLocation", true);
							intent.putExtra("isNetPic", true);
							intent.putExtra("index", 0);
							startActivity(intent);
						}
					});
				}else{
					holder.ivInstant.setVisibility(View.GONE);
				}
			}else{
				holder.ivInstant.setVisibility(View.GONE);
			}
			
			SpannableStringBuilder replyContent = handlerContentText(item.content);
			holder.tvReplyTitle.setText(replyContent);
			holder.tvReplyTitle.setMovementMethod(LinkMovementMethod.getInstance());
			// Nested replies are rebuilt on each bind. The first name comes from from_user_id and
			// the second from the nested reply's user_id, both looked up in the parent's user
			// list. A name with no match keeps the layout's default text.
			if(item.reply!=null && item.reply.size()>0){
				//有二级回复
				holder.llSecond.removeAllViews();
				String first_user_id;
				for (final CommunityPostDetaiReplylModel reply : item.reply) {
					View v = mInflater.inflate(R.layout.comminuty_topic_detail_list_reply_item, null);
					first_user_id = reply.from_user_id;
					for (UserInfoModelNew info : item.user) {
						if(info.user_id.equals(first_user_id)){
							((TextView)v.findViewById(R.id.tvName)).setText(AppUtils.formatNickname(info.nickname));
							break;
						}
					}
					for (UserInfoModelNew info : item.user) {
						if(info.user_id.equals(reply.user_id)){
							((TextView)v.findViewById(R.id.tvSayName)).setText(AppUtils.formatNickname(info.nickname));
							break;
						}
					}
					((TextView)v.findViewById(R.id.tvReplyTime)).setText(reply.add_time);
					((ImageView)v.findViewById(R.id.ivHint)).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(checkLogin()){
								// The target is the parent reply's id, not the nested one, so the
								// answer attaches under the same top-level reply that
								// addToLacalList finds through getMatchIndex.
								replyId = item.id;
								showSoftInput(post_nickName,false);
							}
						}
					});
					
					v.findViewById(R.id.tvReportReply).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(checkLogin()){
								MobclickAgent.onEvent(getApplicationContext(), "report_ex");
								if(!TextUtils.isEmpty(reply.id))reportPost(reply.id, "");//举报回复
								
							}
						}
					});
					
					SpannableStringBuilder replyContentSpe = handlerContentText(reply.content);
					((TextView)v.findViewById(R.id.tvReplyContent)).setText(replyContentSpe);
					((TextView)v.findViewById(R.id.tvReplyContent)).setMovementMethod(LinkMovementMethod.getInstance());
					
					
					holder.llSecond.addView(v);
				}
			}else{
				holder.llSecond.removeAllViews();
				holder.llSecond.setVisibility(View.GONE);
			}
			
			// The role is passed only when an avatar path exists; otherwise "-1" goes to
			// UserCenterClickListener.
			String openPic = "-1";
			if(!TextUtils.isEmpty(userPic)){
				openPic = item.user.get(0).role;
			}
			convertView.findViewById(R.id.llUserInfoApprove).setOnClickListener(new UserCenterClickListener(CommunityPostDetailActivity.this, item.user_id,userPic,openPic));
			holder.ivHeadView.setOnClickListener(new UserCenterClickListener(CommunityPostDetailActivity.this, item.user_id,userPic,openPic));
			
			holder.llPostDetailListItem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//点击回复
					if(checkLogin()){
						MobclickAgent.onEvent(getApplicationContext(), "reply_reply");
						replyId = item.id;
						showSoftInput(post_nickName,false);
					}
				}
			});
			// Final copy of the holder for the callbacks below, which use its good icon and count
			// view.
			final CommunityPostDetailActivity.MyAdapter.ViewHolder holder2 = holder;
			holder.tvGoodNum.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(checkLogin()){
						//点赞
						try {
							int[] location = new int[2];  
							holder2.ivReplyGoodImg.getLocationInWindow(location);  
							//图片动画
							AppUtils.showHeartAnimation(CommunityPostDetailActivity.this,mPeriscopeLayout, location,AppUtils.dip2px(50, CommunityPostDetailActivity.this));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The count view is unclickable from doStart to doFinish, which blocks a
						// second tap while the request is pending.
						AppUtils.upvoteReply(context, item.id,new NetworkListener<String>(){
							@Override
							public void doStart() {
								holder2.tvGoodNum.setClickable(false);
								isLoading = true;
							}

							@Override
							public void doFinish() {
								isLoading = false;
								holder2.tvGoodNum.setClickable(true);
							}

							@Override
							public void doSuccess(String arg0) {
								setHandlerReplyGoodResponse(arg0,item.id,holder2.ivReplyGoodImg);
								return;

							}

							@Override
							public void doFailure(Throwable arg0, String arg1) {
								ToastUtil.show(getApplicationContext(), R.string.info_pull_error,1000);
							}

							private void setHandlerReplyGoodResponse(String response ,String replyId,ImageView ivStatus){
								CommunityPostUpdateInfoResponseModel model;
								try{
									model = gson.fromJson(response, CommunityPostUpdateInfoResponseModel.class);
									if(model==null)return;
								}catch(Exception e){
									ToastUtil.show(CommunityPostDetailActivity.this, R.string.info_json_error, 1000);
									return;
								}
								if("0".equals(model.errcode)){
									if("1".equals(model.state)){
										if(model.res!=null){
											ToastUtil.show(CommunityPostDetailActivity.this, "点赞成功", 1000);
											int pos = -1;
											// The reply is looked up again by id in the current
											// list once the response arrives.
											for (int i = 0; i < communityReplyList.size(); i++) {
												if(replyId.equals(communityReplyList.get(i).id)){
													pos = i;
													break;
												}
											}
											if(pos!=-1){
												int goodNum = -1;
												try {
													// For example, good_num "4" becomes "5" and
													// reply_good becomes "1". A non-numeric count
													// throws, and nothing changes after the success
													// toast.
													goodNum = Integer.parseInt(communityReplyList.get(pos).good_num);
													++goodNum;
													communityReplyList.get(pos).good_num = String.valueOf(goodNum);
													communityReplyList.get(pos).reply_good = "1";
													mAdapter.notifyDataSetChanged();
													ivStatus.setImageResource(R.drawable.community_attention_bg);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}
									}else{
										ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
									}
								}else{
									ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
								}
							}
						});
					}
				}
			});
			
			
			return convertView;
		}

		 class ViewHolder {
			TextView tvPoint,tvNickName,tvGoodNum,tvTime,tvReplyTitle;
			ImageView ivReport,ivInstant,ivReplyGoodImg;
			RoundedImageView ivHeadView;
			LinearLayout llSecond,llPostDetailListItem;
			ViewGenderAndXingzuo mReplyGenderAndXingzuo;
		}
	}
	final boolean findUserByUid(List<UserInfoModelNew> userList,UserInfoModelNew findUser){
		boolean reB = false;
		if(userList==null)return reB;
		if(findUser==null)return reB;
		if(userList.size()>0){
			for (UserInfoModelNew user : userList) {
				if(user.user_id.equals(findUser.user_id))return true;
			}
		}
		return reB;
	}
	
	@Override
	public void OnPostOptClick(int position) {
		// Position 0 reports the post; position 1 asks to delete it.
		switch (position) {
		case 0:
			reportPost(post_id, "");
			break;
		case 1:
			deletePost();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 删除帖子
	 */
	private void deletePost(){
		checkLogin();
		// Deletion goes through a confirmation dialog; its callback onCancelFocusClick does the
		// request on position 1.
		CancelFocusDialog dialog = new CancelFocusDialog(this, R.style.mydialog_dialog);
		dialog.setMessage("记忆无法抹去，确定要删除？");
		dialog.setButtonTexts("再想想", "确定");
		dialog.setListener(this);
		dialog.show();
	}
	@Override
	public void onCancelFocusClick(int position, int type) {
		switch (position) {
		case 1:
			//删除
			showLoadingProgress();
			AppUtils.deletePost(this, post_id, new NetworkListener<String>(){
				@Override
				public void doStart() {
					isLoading = true;
				}

				@Override
				public void doFinish() {
					isLoading = false;
					dissmisProgreeDialog();
				}

				@Override
				public void doSuccess(String arg0) {
					setDeletePostResponse(arg0);
					return;

				}

				@Override
				public void doFailure(Throwable arg0, String arg1) {
					ToastUtil.show(getApplicationContext(), R.string.drop_failure, 1000);
				}

				private void setDeletePostResponse(String response){
					CommunityTopicDeleteReplyResponseModel model;
					try{
						model = gson.fromJson(response, CommunityTopicDeleteReplyResponseModel.class);
						// A null model is turned into an exception, so it gets the same failure
						// toast as bad JSON.
						if (model == null) throw new IllegalStateException();
					}catch(Exception e){
						ToastUtil.show(CommunityPostDetailActivity.this, R.string.drop_failure, 1000);
						return;
					}
					if("0".equals(model.errcode)){
						if("1".equals(model.state)){
							if(model.res!=null){
								ToastUtil.show(CommunityPostDetailActivity.this, "删除成功", 1000);
								deletePostUpdateData();
							}
						}else{
							ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
						}
					}else{
						ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
					}
					
				}

				// Broadcasts the deleted post id to listeners of CommunityDetailActivity's action,
				// then leaves through onBackPressed, which also handles the push case.
				private void deletePostUpdateData(){
					Intent i = new Intent(CommunityDetailActivity.ACTION_DELETE_COOPDATE_POST);
					i.putExtra(CommunityDetailActivity.FLAG_POST_DELET_ID, post_id);
					sendBroadcast(i);
					onBackPressed();
				}
			});
			break;
		default:
			break;
		}
		
	}
	@Override
	public void OnShareComplete(Platform platform) {
		// Each share outcome closes the share popup, toasts the result and hides the failure view.
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "分享成功！", 1000);
		getLoadingFailreView().hide();
	}
	@Override
	public void OnShareCancel(Platform platform) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "取消分享！", 1000);
		getLoadingFailreView().hide();
	}
	@Override
	public void OnShareError(Platform platform, String arg1) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), arg1, 1000);
		getLoadingFailreView().hide();
	}
	@Override
	public void OnPopClose() {
		try {
			if (shareLoginPop != null) {
				shareLoginPop.dismiss();
				shareLoginPop = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		getLoadingFailreView().hide();
	}
	@Override
	public void onLoadingFailreClick(int position) {
		// Position 1 is the retry action: it hides the failure view and reloads page 0 with the
		// loading dialog.
		switch (position) {
		case 1:
			getLoadingFailreView().hide();
			initNetData(true,true,false, 0);
			break;
		default:
			break;
		}
		
	}
	private void sharePost() {
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), R.string.has_no_network, 1000);
			return;
		}
		MobclickAgent.onEvent(getApplicationContext(), "share_thread");
		// The share fields inherited from the base activity are set before getShareLogin builds
		// the popup. The link is postShareInfoUrl plus the post id, with no image.
		shareTitle = post_title;
		shareNotDownADRESS = ApiUrls.postShareInfoUrl+post_id;
		shareImage = "";
		shareNewAppTitle = ApiUrls.appSlogan;
		shareLoginPop = getShareLogin(this);
		shareLoginPop.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
		shareLoginPop.update();
	}
	
	/**
	 * 给帖子点赞
	 */
	private void attentionOwnerPost(){
		// The analytics event is logged before the login check, so it counts taps by signed-out
		// users too.
		MobclickAgent.onEvent(getApplicationContext(), "upvote_thread");
		if(checkLogin()){
			try {
				int[] location = new int[2];  
				ivCommunityOwnerAttention.getLocationInWindow(location);  
				//图片动画
				AppUtils.showHeartAnimation(this,mPeriscopeLayout, location,AppUtils.dip2px(50, this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppUtils.upvotePost(this,post_id, "",new NetworkListener<String>(){
				@Override
				public void doStart() {
					isLoading = true;
				}

				@Override
				public void doFinish() {
					isLoading = false;
				}

				@Override
				public void doSuccess(String arg0) {
					setHandlerAttentionResponse(arg0);
					return;

				}

				@Override
				public void doFailure(Throwable arg0, String arg1) {
					ToastUtil.show(getApplicationContext(), R.string.info_pull_error,1000);
				}

				private void setHandlerAttentionResponse(String response){
					CommunityPostUpdateInfoResponseModel model;
					try{
						model = gson.fromJson(response, CommunityPostUpdateInfoResponseModel.class);
						if(model==null)return;
					}catch(Exception e){
						ToastUtil.show(CommunityPostDetailActivity.this, R.string.info_json_error, 1000);
						return;
					}
					if("0".equals(model.errcode)){
						if("1".equals(model.state)){
							if(model.res!=null){
								ToastUtil.show(CommunityPostDetailActivity.this, "点赞成功", 1000);
								//点赞数加1
								try {
									// The icon turns red before parsing. The label shows
									// info.good_num plus one, for example "7" shows 8; info itself
									// is not updated. A non-numeric count leaves the old label.
									ivCommunityOwnerAttention.setImageResource(R.drawable.community_attention_bg_red);
									int goodNum = Integer.parseInt(info.good_num);
									++goodNum;
									tvCommunityOwnerAttention.setText(String.valueOf(goodNum));
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						}else{
							ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
						}
					}else{
						ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
					}
					
				}
			});
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// resultCode is not checked; the picker's state lives in ImageSelectionManager. Its picks
		// are appended, the manager is cleared and PicUploadCache is given the full current list.
		switch (requestCode) {
		case COMMUNITY_CODE_PICTURE:
			//相册
			if(slectedPicPath==null || ImageSelectionManager.getInstance().getSelectedPaths()==null)return;
			if(ImageSelectionManager.getInstance().getSelectedPaths().size()>0){
				slectedPicPath.addAll(ImageSelectionManager.getInstance().getSelectedPaths());
			}
			mInputViewT.setPictures(slectedPicPath,false);
			ImageSelectionManager.getInstance().clear();
			PicUploadCache.getInstance().clear();
			PicUploadCache.getInstance().setPaths(slectedPicPath);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		// Order matters: init creates the map and paging state, initLayout finds the views that
		// initListener wires up, and initData, which starts the first request, runs last.
		super.onCreate(arg0);
		setContentView(R.layout.activity_community_postdetail);
		init();
		initIntentData();
		initLayout();
		initListener();
		initData();
		AppUtils.initPageContext(getApplicationContext());
	}
	/**
	 * Reports a post or reply id after a login check. A success without res, or any error, toasts
	 * the server's errmsg.
	 */
	private void reportPost(String mId,String reportContent){
		if(checkLogin()){
			//在登陆状态下才可以举报帖子
			AppUtils.reportContent(this, mId, reportContent, new NetworkListener<String>(){

				@Override
				public void doStart() {
					isLoading = true;
					getLoadingProgreeDialog().show(5000);
				}

				@Override
				public void doFinish() {
					isLoading = false;
					getLoadingProgreeDialog().dismiss();
				}

				@Override
				public void doSuccess(String arg0) {
					setReportResponse(arg0);
					return;

				}

				@Override
				public void doFailure(Throwable arg0, String arg1) {
					ToastUtil.show(getApplicationContext(), R.string.info_pull_error,1000);
				}

				private void setReportResponse(String response){
					CommunityPostUpdateInfoResponseModel model;
					try{
						model = gson.fromJson(response, CommunityPostUpdateInfoResponseModel.class);
						if(model==null)return;
					}catch(Exception e){
						ToastUtil.show(CommunityPostDetailActivity.this, R.string.info_json_error, 1000);
						return;
					}
					if("0".equals(model.errcode)){
						if("1".equals(model.state)){
							if(model.res!=null){
								ToastUtil.show(CommunityPostDetailActivity.this, "举报成功", 1000);
							}else{
								ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
							}
						}else{
							ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
						}
					}else{
						ToastUtil.show(CommunityPostDetailActivity.this, model.errmsg, 1000);
					}
				}
			});
		}
	}

	/**
	 * Shows the shared failure view and routes its retry clicks to onLoadingFailreClick.
	 */
	final void shouLoadingFailreView(){
		getLoadingFailreView().show();
		getLoadingFailreView().view.setOnLoadingFailreClickListener(this);
	}
	@Override
	protected void onDestroy() {
		// Resets the request queue, clears the picture selection and its singletons, drops the
		// post info and reply list, and removes listeners. Any exception is swallowed, so
		// super.onDestroy still runs.
		try {
			HttpRequestManager.resetRequestQueue();
			clearPicSelectData();//清除选择的图片
			if(info != null)info = null;
			if(communityReplyList!=null){
				communityReplyList.clear();
				communityReplyList = null;
			}
			unRegisterListener();
		} catch (Exception e) {
		}
		System.gc();
		super.onDestroy();
	}
	private void unRegisterListener(){
		findViewById(R.id.tvBack).setOnClickListener(null);
		if(tvCommunityReplyPost!=null)tvCommunityReplyPost.setOnClickListener(null);
		if(ivCommunityOwnerAttention!=null)ivCommunityOwnerAttention.setOnClickListener(null);
		if(ivCommunityOwnerReply!=null)ivCommunityOwnerReply.setOnClickListener(null);
		if(ivThreePoint!=null)ivThreePoint.setOnClickListener(null);
		if(tvCommunitContent!=null)tvCommunitContent.setOnLongClickListener(null);
		if(mFloatKeyboardMonitor!=null)mFloatKeyboardMonitor.setOnKeyBoardStateChangeListener(null);
	}
	@Override
	public void onHeaderInterClick(CommunityTopicDetailJoinModel info,int position,int type) {
		// Type 0 is an avatar tap: role "2" opens the teacher center, any other role the user
		// center with the avatar. Type 100 opens the upvote list for the post id with optType 0.
		if(type==0){
			//点击了头像
			MobclickAgent.onEvent(getApplicationContext(), "topic_person_list");
			if(info!=null){
				String user_id = info.user_id;
				if(!TextUtils.isEmpty(user_id)){
					if("2".equals(info.role)){
						Intent intent = new Intent(CommunityPostDetailActivity.this, CommunityTeacherUserCenterActivity.class);
						intent.putExtra("user_id", user_id);
						startActivity(intent);
					}else{
						MobclickAgent.onEvent(getApplicationContext(), "homepage");
						Intent intent = new Intent(CommunityPostDetailActivity.this, CommunityUserCenterActivity.class);
						intent.putExtra("user_id", user_id);
						intent.putExtra("user_pic", info.avatar);
						startActivity(intent);
					}
				}
			}
		}else if(type == 100){
			//点击了赞列表
			if(this.info!=null){
				if(!TextUtils.isEmpty(this.info.id)){
					MobclickAgent.onEvent(getApplicationContext(), "upvote_list");
					Intent intent = new Intent(CommunityPostDetailActivity.this, UserGoodListActivity.class);
					intent.putExtra("mId", this.info.id);
					intent.putExtra("optType", 0 );
					startActivity(intent);
				}
			}
		}
		
	}
}
