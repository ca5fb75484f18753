/*
 * Drives the community home screen, which shows a recommended feed and a followed-content
 * (attention) list as two panes of one layout, switched by two tab labels. Setup is deferred:
 * onCreate binds the layout and two bus subscriptions, and the host's InitIndexData call with tab
 * 2 then runs config, more subscriptions, view lookup, listeners and the first load. initNetData
 * builds the page URL for the chosen list and fetches it through HttpRequestManager, falling back
 * to a database cache when offline or on failure. setNetResponse and setAttentionResponse parse
 * the JSON into communityList or attentionList and refresh the matching adapter. The static
 * isRecommed flag records which pane is shown and steers refreshes, while EventBus events trigger
 * reloads, the new-attention dot and a timed notification banner that replaces the ad strip.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;

import de.greenrobot.event.EventBus;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.dao.AttentionCache;
import com.jalsaza.universitystrategy.model.EventBusModel.onAttentionChangeEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onAttentionStateEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeHomaTabEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onCommunityRefreshEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onHasNewAttentionEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onNewNotificationEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onUserLoginEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IIndexViewPagerInitData;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.BaseInfo.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomePostModel;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.FocusCenterModel;
import com.jalsaza.universitystrategy.model.interfaceModel.FocusCenterResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.RecommendTopicResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.StringResResponseModel;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.Bimp;
import com.jalsaza.universitystrategy.util.DataCleanManager;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.VersionUtils;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.ViewCommunityPost;
import com.jalsaza.universitystrategy.widget.LoadingFailureListener;
import com.jalsaza.universitystrategy.widget.NoticeDialog;
import com.jalsaza.universitystrategy.widget.TitlePopup;
import com.jalsaza.universitystrategy.widget.PostClickListener;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.LabeledDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页：推荐列表与关注列表
 */
public class CommunityActivity extends mBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,IIndexViewPagerInitData,IShareListener,LoadingFailureListener{
	/**
	 * Recommended feed list; initData sets it to Mode.BOTH, so pulling down reloads page one and
	 * pulling up appends the next page.
	 */
	PullToRefreshListView src_data;
	private PopupWindow shareLoginPop;
	
	/**
	 * Shows the summary of the first ad from the feed response; updateAd fills it together with
	 * adType and adUrl.
	 */
	private TextView tvAdContent;
	/**
	 * The ad strip and the notification banner below share one slot: setNotifyState makes exactly
	 * one of them visible.
	 */
	private RelativeLayout llNoticeContent;
	private RelativeLayout rlNotifyContent;
	
	/**
	 * Text put into tvNotify whenever the banner is shown; onNewNotificationEvent sets it, and a
	 * click on a post notification overwrites it with the post id.
	 */
	private String notifyText;
	private TextView tvNotify;
	/**
	 * Type of the last received notification, starting at -1; a "not received" event only clears
	 * the banner when its type matches this value.
	 */
	private int lastNotifyType=-1;
	 
	/**
	 * True while the recommend pane is shown. Being static, the value is shared by every instance
	 * of the activity in the process and survives recreation; setShowState is its only writer in
	 * this class, and refresh handlers read it to pick which list to reload.
	 */
	protected static boolean isRecommed = true;
	
	/**
	 * Drop-down menu opened from ivAddmenu; created in initDataAddMenu, and onTouchEvent dismisses
	 * it on any touch the activity handles itself.
	 */
	private TitlePopup titlePopup;
	/**
	 * Small marker on the attention tab label; shown by onHasNewAttentionEvent and hidden whenever
	 * the user opens or switches tabs or logs out.
	 */
	private View v_attention_icon;
	
	LinearLayout llRecommendContent;
	LinearLayout llAttentionContent;
	
	PullToRefreshListView lvAttentLista;
	
	/**
	 * Type code and target of the first ad, read by changeAdPage when the ad strip is tapped; both
	 * keep their old values if a later response carries no ad.
	 */
	private String adType;
	private String adUrl;
	/**
	 * Cache of followed items and the newest post id seen for each; the attention adapter reads it
	 * to decide the unread dot, and clicks write to it.
	 */
	AttentionCache attentionDao;
	
	View viewLineAttention;
	View viewLineRecommend;
	
	/**
	 * Width in pixels handed to every ViewCommunityPost row; set once in initLayout as screen
	 * width minus 26dp.
	 */
	int screenWidth =0;
	/**
	 * initNetData issues a request only while this is false.
	 */
	boolean isLoading = false;
	/**
	 * Lets onHasNewAttentionEvent show the attention dot once; it is cleared when the dot is shown
	 * and set again on login.
	 */
	private boolean isFirst = true;
	/**
	 * Tells loadDataByCache which list the cached text belongs to; initNetData assigns it just
	 * before every cache load because the cache callback carries no list flag.
	 */
	private boolean isCacheRecommend = true;
	
	/**
	 * Only the content view, the attention dot and two bus subscriptions are set up here; every
	 * other view field stays null until InitIndexData runs initLayout. This EventBus variant is
	 * given the name of the handler method to register.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);
		v_attention_icon = findViewById(R.id.v_attention_icon);
		MainActivity.addMonitort(this);
		attentionDao = AttentionCache.getInstance();
		try {
			EventBus.getDefault().register(this,"onChangeHomaTabEvent");
			EventBus.getDefault().register(this,"onHasNewAttentionEvent");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Prepares the shared HTTP client and image loader with the application context, then adds the
	 * default request headers; the headers must follow init so they land on the initialised
	 * client. Any exception is printed and setup continues.
	 */
	@SuppressWarnings("deprecation")
	private void initConfig(){
		try {
			//搭建环境
			HttpRequestManager.init(getApplicationContext());
			AppUtils.initImageLoader(getApplicationContext());
			setBaseHttpClientHeader();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Subscribes the four handlers that need the lists and views. It is reached only from the
	 * first-time branch of InitIndexData, so each handler is registered once; both exceptions and
	 * Errors are caught so a registration problem cannot stop setup.
	 */
	private void initEventBus() {
		try {
			LogUtils.log("onHasNewAttentionEvent ================45==================================:");
			EventBus.getDefault().register(this,"onUserLoginEvent");
			EventBus.getDefault().register(this,"onCommunityRefreshEvent");
			EventBus.getDefault().register(this,"onNewNotificationEvent");
			EventBus.getDefault().register(this,"onAttentionStateEvent");
		
		} catch (Exception e) {
			e.printStackTrace();
		}catch(Error e){
			e.printStackTrace();
		}
	}
	

	/**
	 * Looks up all pane views; must run before initListener and initData, which dereference these
	 * fields. With a 1080-pixel screen where 26dp is 78 pixels, screenWidth becomes 1002.
	 */
	private void initLayout() {
		screenWidth = AppUtils.getScreenWidth(this)-AppUtils.dpToPx(26, this);
		src_data = (PullToRefreshListView) findViewById(R.id.lvCommunity);
		tvAdContent = (TextView) findViewById(R.id.tvAdContent);
		llNoticeContent = (RelativeLayout) findViewById(R.id.llNoticeContent);
		rlNotifyContent = (RelativeLayout) findViewById(R.id.rlNotifyContent);
		tvNotify = (TextView) findViewById(R.id.tvNotify);
		llRecommendContent = (LinearLayout) findViewById(R.id.llRecommendContent);
		llAttentionContent = (LinearLayout) findViewById(R.id.llAttentionContent);
		viewLineAttention =findViewById(R.id.viewLineAttention);
		viewLineRecommend =findViewById(R.id.viewLineRecommend);
		
		lvAttentLista = (PullToRefreshListView) findViewById(R.id.lvAttentLista);
		// Mode.BOTH enables both pull directions on the attention list: pull down reloads page
		// one, pull up loads the page after the current item count.
		lvAttentLista.setMode(Mode.BOTH);
		
		initDataAddMenu();
	}
	
	/**
	 * Builds the four-entry menu; the click handler switches on the entry index, so the order of
	 * addItem calls must match the cases below.
	 */
	private void initDataAddMenu(){
		titlePopup = new TitlePopup(this);
		titlePopup.addItem(new LabeledDrawable(this,UiUtils.getString2(R.string.home_right_menu01),R.drawable.icon_look_for_person));
		titlePopup.addItem(new LabeledDrawable(this,UiUtils.getString2(R.string.home_right_menu02),R.drawable.icon_search_topic));
		titlePopup.addItem(new LabeledDrawable(this,UiUtils.getString2(R.string.home_right_menu03),R.drawable.icon_discovery));
		titlePopup.addItem(new LabeledDrawable(this,"发广播",R.drawable.icon_send_post_in_community));
		
		titlePopup.setOnItemClickListener(new TitlePopup.OnItemClickListener() {
			
			@Override
			public void onItemClick(int index) {
				// Stays null when the broadcast entry is chosen while logged out, so only the
				// login popup from checkLogin appears and no screen is started.
				Intent intent = null;
				switch (index) {
				case 0://找人
					intent = new Intent(getApplicationContext(),
							MainSearchActivity.class);
					intent.putExtra("flag", "person");
				break;
				
				case 1://搜索话题
					intent = new Intent(getApplicationContext(),
							MainSearchActivity.class);
					intent.putExtra("flag", "topic");
				break;
				
				case 2://发现
					MobclickAgent.onEvent(getApplicationContext(), "discover");
					intent = new Intent(getApplicationContext(),
							FloorShowActivity.class);
				break;
				
				case 3://发广播
					if (checkLogin()) {
						MobclickAgent.onEvent(getApplicationContext(), "send_say");
						intent = new Intent(getApplicationContext(),
								SendBoastActivity.class);
						intent.putExtra("ToWho", "all");
					}
				break;
				}
				
				if (intent != null) {
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Returns true when a user id is present. With an empty id it shows the login popup centred
	 * over llMyContent and returns false, and callers return early on that result.
	 */
	final boolean checkLogin(){
		boolean isLogin =false;
		if(TextUtils.isEmpty(mUserInfo.user_id)){
		    PopupWindow loginPop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
		    
			loginPop.showAtLocation((View) findViewById(R.id.llMyContent),
					Gravity.CENTER, 0, 0);
			// 更新popupWindow的状态
			loginPop.update();
		}else{
			isLogin =true;
		}
		 
		return isLogin;
	}
	
	/**
	 * Wires clicks and both refresh listeners; rlNotifyContent, lvAttentLista and src_data are
	 * read from fields, so initLayout must have run first. Item clicks are attached only to the
	 * attention list.
	 */
	private void initListener() {
		findViewById(R.id.llNoticeContent).setOnClickListener(this);
		findViewById(R.id.tvCommunitySendPost).setOnClickListener(this);
		
		findViewById(R.id.tvRecommend).setOnClickListener(this);
		findViewById(R.id.tvAttention).setOnClickListener(this);
		
		findViewById(R.id.ivAddmenu).setOnClickListener(this);
		findViewById(R.id.ivRanking).setOnClickListener(this);
		
		rlNotifyContent.setOnClickListener(this);
		lvAttentLista.setOnItemClickListener(this);
		
		// Pull-down on the feed list reloads page one of whichever pane isRecommed names, without
		// the failure view.
		src_data.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				if(isRecommed){
					initNetData(true, 0,false,true);	
				}else{
					initNetData(true, 0,false,false);	
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up appends only when the last feed page had items and the list is not
				// empty; the offset is the current count, so with 20 loaded items the request asks
				// for the page starting at 20.
				if(mNetRequestStateBean.hasData &&communityList!=null&&communityList.size()>0){
					initNetData(false, communityList.size(),false,true);
				}
			}

		});
		
		lvAttentLista.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
			 	initNetData(true, 0,false,false);	
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up on the attention list needs the last attention page to have held items;
				// the offset is attentionList.size() and isRecommed picks the list to request.
				if(mNetRequestStateBeanAtt.hasData &&attentionList!=null&&attentionList.size()>0){
					initNetData(false, attentionList.size(),false,isRecommed);
				}
			}

		});
		
	}
	
	/**
	 * Backing lists for the two adapters; both are created in initData, and a null communityList
	 * is how InitIndexData tells that setup has not run yet.
	 */
	List<CommunityHomeModel> communityList;
	List<FocusCenterModel> attentionList;
 	/**
 	 * Paging state per list: hasData says whether the last page held items and gates pull-up,
 	 * requestCount counts appended pages since the last first-page load.
 	 */
 	NetRequestStateBean mNetRequestStateBean;
 	NetRequestStateBean mNetRequestStateBeanAtt;
 	private MyAdapter mAdapter;
 	private MyAttentionAdapter mAttentionAdapter;
 	/**
 	 * URL of the latest request; the failure path, the cache lookup and the cache cleaner thread
 	 * all read this shared field.
 	 */
 	String urlStr;
 	
 	/**
 	 * 获取网络数据，无网络时读取缓存
 	 * @param goFirst 是否从第一页加载
 	 */
	final void initNetData(final boolean goFirst, final int currentCount,final boolean isShouLoadLView,final boolean isRecommend) {
        if(!isLoading){
        	if(isRecommend){
    			urlStr = String.format(ApiUrls.postFeedUrl,currentCount, ApiUrls.defaultPageSize,AppUtils.buildGkpToken(mUserInfo.user_id ) , mUserInfo.user_id);
    		}else{
        	    urlStr = String.format(ApiUrls.focusCenterV310Url,mUserInfo.user_id,AppUtils.buildGkpToken(mUserInfo.user_id),currentCount,ApiUrls.defaultPageSize);
    		}
            System.out.println("刷脸首页urlStr："+urlStr);
     		// With no network the request is skipped and cached text for the same URL is used
     		// straight away.
     		if(AppUtils.isNetworkConnected(getApplicationContext())){
     			HttpRequestManager.getString(urlStr, new StringResulCallback() {
     				
     				// Parses into the list that was requested and ends that list's refresh
     				// animation; the failure view is hidden only when the caller allowed it to be
     				// shown.
     				@Override
     				public void onSuccess(String result) { 
     					
     		        	if(isRecommend){
     	    				setNetResponse(result,goFirst);
     	    				src_data.onRefreshComplete(); 
     	    			}else{
     	    				setAttentionResponse(result,goFirst);
     	    				lvAttentLista.onRefreshComplete(); 
     	    			}
     					 
     					if(isShouLoadLView){
     						getLoadingFailreView().hide();
     					} 
     					
     		        }
     				
     				@Override
     				public void onFailure(Throwable t,int strMsg, String msg) {
     					// The message starts as the network error text and becomes the server
     					// failure text when the device is still connected, so a connected device
     					// with a failing server sees the second one.
     					msg =UiUtils.getString2(R.string.info_net_error);
     					if(AppUtils.isNetworkConnected(getApplicationContext())){
     						msg =UiUtils.getString2(R.string.info_connect_server_fail);
     					}
     					
     					ToastUtil.show(getApplicationContext(), msg, 1000);
     					// The failure view appears only for a first-page load whose caller asked
     					// for it; failed page appends just show the toast.
     					if(isShouLoadLView){
     					    if(goFirst){
     					        shouLoadingFailreView();
     					    }
     					}
     					// Even after a failure, whatever is cached for the URL is loaded into the
     					// requested list.
     					isCacheRecommend = isRecommend;
     					loadDataByCache(urlStr,goFirst);
     				} 
     				
     			});
     		}else{
     			isCacheRecommend = isRecommend;
     			loadDataByCache(urlStr,goFirst);
     		} 
        }
	}
	
	/**
	 * Reads the cached response for urlString, ends the refresh animation of the list named by
	 * isCacheRecommend, then parses the text through the same method a network response would use,
	 * so cached and live data update the lists identically.
	 */
	private void loadDataByCache(final String urlString, final boolean goFirst){
		
		String netcache = GaokaoDatabaseHelper
		.getInstance(getApplicationContext())
		.getInterfaceCache(urlString);
		
		if(isCacheRecommend){
			src_data.onRefreshComplete();
		}else{
			lvAttentLista.onRefreshComplete();
		}
		// Cached text is parsed as the feed or the attention list, matching the request. An empty
		// cache on a first-page load shows the failure view; on a later page it changes nothing.
		if(!TextUtils.isEmpty(netcache)){
			if(isCacheRecommend){
				setNetResponse(netcache,goFirst);
			}else{
				setAttentionResponse(netcache,goFirst);
			}
		}else{
			if(goFirst){
				shouLoadingFailreView();
			} 
		}
		 
		// The expiry check and cleanup run on a background thread after the cached text has been
		// read, so an entry due for cleaning is still shown this once. The helper decides expiry
		// from ApiUrls.cache_expire_time.
		new Thread() {
			public void run() {

				try {

					boolean isNeedClean = GaokaoDatabaseHelper
							.getInstance(getApplicationContext())
							.isCacheNeedClean(urlStr,
									ApiUrls.cache_expire_time);
					if (isNeedClean) {
						DataCleanManager.cleanInterfaceCache(
								getApplicationContext(), urlStr);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				super.run();
			}
		}.start();
	}
	
	
	/**
	 * Takes only the first ad; a null model, a missing or empty ad list, or a null first entry
	 * leaves the strip and adType/adUrl unchanged.
	 */
	private void updateAd(CommunityHomePostModel model){
		if(model!=null&&model.ad!=null&&model.ad.size()>0){
			if(model.ad.get(0)!=null){
				tvAdContent.setText(model.ad.get(0).summary);
				adType = model.ad.get(0).type;
			    adUrl = model.ad.get(0).url;
			}
		}
	}

	/**
	 * On a JSON parse error it shows a toast and returns with the list untouched. A first-page
	 * load replaces the feed only when the new page has items, so an empty first page keeps the
	 * old items on screen. For example, loading 20 items sets hasData true and requestCount 0; a
	 * following append of 0 items adds nothing, sets hasData false and stops pull-up paging.
	 */
	final void setNetResponse(String result, boolean isFirstLoad) {
		CommunityHomeResponseModel model = null;
        try {
        	model = gson.fromJson(result, CommunityHomeResponseModel.class);
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(),R.string.info_json_error, 1000);
            return;
        }
        
        if(model!=null&&model.res!=null){
    		if(isFirstLoad){
    			if(model.res.feed.size()>0){
    				communityList.clear();
    				communityList.addAll(model.res.feed);
    			}
    			
    			// The adapter is set again after a non-empty first load, which also returns the
    			// list to its top.
    			if(communityList.size()>0){
    				src_data.setAdapter(mAdapter);
    			}
    			
    			updateAd(model.res);
    			
    			mNetRequestStateBean.hasData = model.res.feed.size() > 0;
    			mNetRequestStateBean.requestCount = 0;
    			
    			
    		}else{
    			
    			if(model.res.feed.size()>0){
    				communityList.addAll(model.res.feed);
    			}
    			
    			mNetRequestStateBean.hasData = model.res.feed.size() > 0;
    			mNetRequestStateBean.requestCount += 1;
    		}
    		mAdapter.notifyDataSetChanged();
    		
    		
    	}
	}
	
	 
	/**
	 * Adds fixed client headers to the shared HttpRequestManager: the user agent, this app's
	 * version code, an app type and a device id. Any exception is swallowed, so missing headers do
	 * not stop startup.
	 */
	public void setBaseHttpClientHeader() {
		try {
			HttpRequestManager.addHeader("User-Agent", "android");
			HttpRequestManager.addHeader("GK_VERSION",
					String.valueOf(VersionUtils.getVersionCode(this)));
			HttpRequestManager.addHeader("GK_APPTYPE", "1");
			HttpRequestManager.addHeader("GK_UUID", AppUtils.getDeviceId2(getApplicationContext()));
		} catch (Exception e) { 
		}
	}
	
	/**
	 * Shows the failure view and makes this activity its click listener, so a tap reaches
	 * onLoadingFailreClick, which retries the first page.
	 */
	final void shouLoadingFailreView() {
		getLoadingFailreView().showFailure();
		getLoadingFailreView().failureView.setOnLoadingFailreClickListener(this);
	}
	/**
	 * 分享到第三方
	 */
	final void callThem(String shareNewAppTitle,String shareTitle,String shareNotDownADRESS) {
		shareImage = "";
		
		fromType=1;
		opreateType=0;
		this.shareTitle=shareTitle;
		this.shareNotDownADRESS = shareNotDownADRESS;
		this.shareNewAppTitle =shareNewAppTitle;
		
		shareLoginPop = getShareLogin(this);
		
		shareLoginPop.showAtLocation((View) findViewById(R.id.llMyContent),
				Gravity.CENTER, 0, 0);
		// 更新popupWindow的状态
		shareLoginPop.update();
		
	}
	
	/**
	 * The release of the back key returns false without reaching super, so the default back
	 * handling that runs on key release is skipped here; the key press and all other keys pass
	 * through.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		if( event.getKeyCode() == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_UP){
			return false;
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
 	 * 切换推荐和关注
 	 */
 	private void setShowState(boolean isRec,boolean switchAnim){
 		if(isRec){
 			isRecommed = true;
 			if(switchAnim){
 				Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_hide);
 				llAttentionContent.startAnimation(anim2);
 			
 				Animation anim = AnimationUtils.loadAnimation(this, R.anim.pull_left_in);
 				llRecommendContent.startAnimation(anim);
 				anim.setAnimationListener(new Animation.AnimationListener() {
 					
 					@Override
 					public void onAnimationStart(Animation animation) {
 						viewLineRecommend.setVisibility(View.VISIBLE);
 						viewLineAttention.setVisibility(View.INVISIBLE);
 					}
 					
 					@Override
 					public void onAnimationRepeat(Animation animation) {
 						
 					}
 					
 					@Override
 					public void onAnimationEnd(Animation animation) {
 						llRecommendContent.setVisibility(View.VISIBLE);
 						llAttentionContent.setVisibility(View.GONE);
 					}
 				});
 			}else{
 				// runOnUiThread runs the block at once when already on the UI thread and posts it
 				// otherwise.
 				runOnUiThread(new Runnable() {
 					
 					@Override
 					public void run() {
 						viewLineRecommend.setVisibility(View.VISIBLE);
 						viewLineAttention.setVisibility(View.INVISIBLE);
 						llRecommendContent.setVisibility(View.VISIBLE);
 						llAttentionContent.setVisibility(View.GONE);
 					}
 				});
 			}
 		}else{
 			MobclickAgent.onEvent(getApplicationContext(), "follow_list");
 			isRecommed = false;
 			if(switchAnim){
 				// The attention pane is made visible before its slide-in so the animation is
 				// drawn; it may still be GONE from an earlier switch.
 				llAttentionContent.setVisibility(View.VISIBLE);
 				Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_hide);
 				llRecommendContent.startAnimation(anim2);
 			
 				Animation anim = AnimationUtils.loadAnimation(this, R.anim.pull_right_in);
 				llAttentionContent.startAnimation(anim);
 				anim.setAnimationListener(new Animation.AnimationListener() {
 					
 					@Override
 					public void onAnimationStart(Animation animation) {
 						viewLineRecommend.setVisibility(View.INVISIBLE);
 						viewLineAttention.setVisibility(View.VISIBLE);
 					}
 					
 					@Override
 					public void onAnimationRepeat(Animation animation) {
 						
 					}
 					
 					@Override
 					public void onAnimationEnd(Animation animation) {
 						llRecommendContent.setVisibility(View.GONE);
 						llAttentionContent.setVisibility(View.VISIBLE);
 					}
 				});
 			}else{
 				viewLineRecommend.setVisibility(View.INVISIBLE);
				viewLineAttention.setVisibility(View.VISIBLE);
				llRecommendContent.setVisibility(View.GONE);
				llAttentionContent.setVisibility(View.VISIBLE);	
 			}
 		}
 	}
	
	/**
	 * Removes every bus subscription and detaches the click listeners before the activity is torn
	 * down; a failure is printed and destruction continues.
	 */
	@Override
	protected void onDestroy() { 
		
		try {
			EventBus.getDefault().unregister(this);
			unRegisterListener();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		System.gc();
		super.onDestroy();
		
	}
	/**
	 * The views found by id here come from the content view set in onCreate; rlNotifyContent and
	 * lvAttentLista are fields that are null until initLayout runs, hence their null checks.
	 */
	private void unRegisterListener(){
		findViewById(R.id.llNoticeContent).setOnClickListener(null);
		findViewById(R.id.tvCommunitySendPost).setOnClickListener(null);
		
		findViewById(R.id.tvRecommend).setOnClickListener(null);
		findViewById(R.id.tvAttention).setOnClickListener(null);
		
		findViewById(R.id.ivAddmenu).setOnClickListener(null);
		findViewById(R.id.ivRanking).setOnClickListener(null);
		if(rlNotifyContent!=null){
			rlNotifyContent.setOnClickListener(null);
		}
		
		if(lvAttentLista!=null){
			lvAttentLista.setOnItemClickListener(null);
		}
	}
	
	/**
	 * 设置关注成功与失败
	 * @param isVisibity 是否显示第一个按钮
	 */
	final void setShowAttentionBtn(boolean isVisibity,TextView tvName,TextView tv3){
		
		if(isVisibity){
			tvName.setVisibility(View.VISIBLE);
			tv3.setVisibility(View.GONE);
		}else{
			tvName.setVisibility(View.GONE);
		    tv3.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 通知总是在首页显示的处理方法
	 * @param isHationNotice 时候含有通知,true为有,false无
	 */
	final void setNotifyState(final boolean isHationNotice){
		tvNotify.setText("");
		if(isHationNotice){
			tvNotify.setText(notifyText);
			rlNotifyContent.setVisibility(View.VISIBLE);
			llNoticeContent.setVisibility(View.GONE);
		}else{
			rlNotifyContent.setVisibility(View.GONE);
			llNoticeContent.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * CountDownTimer.cancel does not call onFinish, so onFinish is called by hand to hide the
	 * banner; setNotifyState(false) then also covers the case of no timer.
	 */
	private void notifyExitStyte(){
		try {
			if(mMyCutDownTimer!=null){
				mMyCutDownTimer.cancel();
				mMyCutDownTimer.onFinish();
			}
			setNotifyState(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the server reply to a follow request. A parse failure or null model returns
	 * silently; any errcode other than "0" shows errmsg. On "0" the buttons switch to the followed
	 * state, the row is marked is_focus "1" and the follow is saved in the cache, keyed by type,
	 * the first post id or "0" when there are no posts, and subject_id for type "2" or user_id
	 * otherwise.
	 */
	protected void setAttendResponse(int position,TextView tvNeedAddState,TextView tvCancleState, String result) {
		StringResResponseModel result_model = null;
		try {
			result_model = new GsonBuilder().create().fromJson(result,StringResResponseModel.class);
			if(result_model == null) return;
		} catch (Exception e) {
			return;
		}
		
		if (!"0".equals(result_model.errcode)) {
			ToastUtil.show(getApplicationContext(), result_model.errmsg,1000);
			 
		} else {
			setShowAttentionBtn(false,tvNeedAddState,tvCancleState);
			// An out-of-range position still leaves the buttons in the followed state; only the
			// model and cache updates are skipped.
			if(attentionList==null||position>=attentionList.size()){
				return;
			}
			
			FocusCenterModel mapModel=attentionList.get(position);
			if(mapModel==null){
				return;
			}
			mapModel.is_focus = "1";
			if(mapModel.post_info!=null&&mapModel.post_info.size()>0){
				if("2".equals(mapModel.type)){
					attentionDao.saveAttentionByIds(mapModel.type, mapModel.post_info.get(0).id, mapModel.subject_id);	
				}else{
					attentionDao.saveAttentionByIds(mapModel.type, mapModel.post_info.get(0).id, mapModel.user_id);	
				}
				
			}else{
				if("2".equals(mapModel.type)){
					attentionDao.saveAttentionByIds(mapModel.type, "0", mapModel.subject_id);	
				}else{
					attentionDao.saveAttentionByIds(mapModel.type, "0", mapModel.user_id);	
				}
			}
			
		}
	}

	
	/**
	 * Creates both paging beans, lists and adapters before the first request, because the response
	 * parsers write into them without null checks. The parameter shadows the static field and only
	 * picks which list loads first, with the failure view allowed.
	 */
	private void initData(boolean isRecommed) {
		mNetRequestStateBean = new NetRequestStateBean();
		mNetRequestStateBeanAtt = new NetRequestStateBean();
		communityList = new ArrayList<CommunityHomeModel>();
		mAdapter =new MyAdapter();
		src_data.setMode(Mode.BOTH);
		src_data.setAdapter(mAdapter); 
		
		 
		attentionList = new ArrayList<FocusCenterModel>();
		mAttentionAdapter = new MyAttentionAdapter();
		lvAttentLista.setAdapter(mAttentionAdapter);
		 
 		if(isRecommed){
 			initNetData(true, 0,true,true);	
 		}else{
 			initNetData(true, 0,true,false);	
 		}
		
		 
	}
	
	/**
	 * Asks the server to swap the recommended topic on a feed card. A null parse result shows the
	 * JSON error toast; otherwise the card shows the returned topic id and title. On failure the
	 * toast text depends on connectivity, as in initNetData.
	 */
	final void changeRecommendTopic(final ViewCommunityPost post,final String bean_id,final String name,String subjectId,String subjectPostId){
		
		
		AppUtils.switchRecommendTopic(CommunityActivity.this, bean_id, subjectId, new StringResulCallback() {
			
			@Override
			public void onSuccess(String result) {
				RecommendTopicResponseModel model = gson.fromJson(result, RecommendTopicResponseModel.class);
				if (model == null) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				post.switchTopic(model.res.id,model.res.title);
				ToastUtil.show(getApplicationContext(), R.string.home_toast_notice4, 1000);
			}
			
			@Override
			public void onFailure(Throwable t, int errorSrt, String errorMsg) {
				String strMsg =UiUtils.getString2(R.string.info_net_error);
				if(AppUtils.isNetworkConnected(getApplicationContext())){
					strMsg = UiUtils.getString2(R.string.info_connect_server_fail);
				}
				ToastUtil.show(getApplicationContext(), strMsg, 1000);
			}
		});
		
		
	}
	
	/**
	 * Prepares a challenge share for a topic. Logged out, the image is empty and the title uses
	 * the fixed app name; logged in, the avatar and nickname are used. The link appends sid and
	 * uid query values, so topic 42 for user 7 ends in "sid=42&uid=7".
	 */
	final void friendAnswer(String bean_id,String name){
		if(TextUtils.isEmpty(mUserInfo.user_id)){
			shareImage ="";
			shareNewAppTitle ="学途  问你敢不敢回答";
		}else{
			shareImage =mUserInfo.avatar;
			shareNewAppTitle =mUserInfo.nickname+"  问你敢不敢回答";
		}
		
		fromType=1;
		opreateType=0;
		shareTitle="#"+name+"#";
		
		shareNotDownADRESS = ApiUrls.postShareSubjectUrl+"sid="+bean_id+"&uid="+mUserInfo.user_id;
		
		shareLoginPop = getShareLogin(CommunityActivity.this);
		shareLoginPop.showAtLocation((View) findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
		// 更新popupWindow的状态
		shareLoginPop.update();
		
	}
	
	/**
	 * Opens the post composer pre-filled with the topic id and name; a logged-out user gets the
	 * login popup instead.
	 */
	final void wantToSay(final String id, final String postTitle) {
		if (checkLogin()) { 
			MobclickAgent.onEvent(getApplicationContext(), "ask_topic");
			Intent mIntent = new Intent(CommunityActivity.this,CommunitySendPostActivity.class);
			mIntent.putExtra("topicId", id);
			mIntent.putExtra("topicName", postTitle);
			startActivity(mIntent);
		}
	}
	
	/**
	 * 更新关注
	 */
	public void onAttentionStateEvent(onAttentionStateEvent event){
		if(event!=null&&attentionList!=null){
			int position = event.attentionPosition;
			
			if(position<attentionList.size()&&position!=-1){
				int isAttention = event.attentionIsFocus;
				if(isAttention==0){
					initNetData(true, 0,false,false); 
				}else{
					FocusCenterModel mapModel=attentionList.get(position);
					mapModel.is_focus = isAttention==1?"1":"0";
					 mAttentionAdapter.notifyDataSetChanged();
				}
				
			}
		}
	}
	
	/**
	 * Any event with a tab index other than -1 hides the attention dot; only tab 2 with subType 2
	 * also switches to the attention pane.
	 */
	public void onChangeHomaTabEvent(onChangeHomaTabEvent event){
		if(event!=null&&event.tabIndex!=-1){
			v_attention_icon.setVisibility(View.GONE);
			
			if(event.tabIndex==2){
				if(event.subType==2){//关注的头像
					changeToAttentionStyle();
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ivRanking:
			MobclickAgent.onEvent(getApplicationContext(), "rank_community");
			MobclickAgent.onEvent(getApplicationContext(), "rank_person");
			intent = new Intent(this, UserRankingListActivity.class);
			break;
		case R.id.tvRecommend:
			// With feed items present it only switches panes (animated, and only when on
			// attention) and redraws. With an empty feed it switches and loads page one, allowing
			// the failure view.
			if(communityList.size()>0){
				if(!isRecommed){
					setShowState(true,true);
				}
				mAdapter.notifyDataSetChanged();
			}else{
				setShowState(true,true);
				initNetData(true, 0,true,true);
			}
			break;
		case R.id.tvAttention:
			// Opening attention hides the dot and tells other subscribers via
			// onAttentionChangeEvent. When the attention pane is already shown with items it just
			// redraws; otherwise changeToAttentionStyle switches and loads if empty.
			v_attention_icon.setVisibility(View.GONE);
			EventBus.getDefault().post(new onAttentionChangeEvent());
			if(!isRecommed&&attentionList.size()>0){
				mAttentionAdapter.notifyDataSetChanged();
				return;
			}
			changeToAttentionStyle();
			break;
		case R.id.ivAddmenu:
			if(titlePopup!=null){
				MobclickAgent.onEvent(getApplicationContext(), "bar_menu");
				titlePopup.show(v);
			}
			break;
		case R.id.tvCommunitySendPost:
			if(!checkLogin()){
				return;
			}
			MobclickAgent.onEvent(getApplicationContext(), "ask_home");
			intent = new Intent(this, CommunitySendPostActivity.class);
			break;
		case R.id.llNoticeContent:
			MobclickAgent.onEvent(getApplicationContext(), "ad_home");
			changeAdPage();
			break;
		// Tapping the banner stops the countdown and hides the banner at once. The tag holds the
		// raw notification content set in onNewNotificationEvent; for the sys#6 prefix the first
		// split element is the post id, which opens the question screen, and every other
		// notification opens the message list.
		case R.id.rlNotifyContent:
			try {
				if(mMyCutDownTimer!=null){
					mMyCutDownTimer.cancel();
					mMyCutDownTimer.onFinish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			setNotifyState(false);
			if(tvNotify==null){
				return;
			}
			//系统消息6携带帖子ID，其余消息进入消息列表
			if(((String) tvNotify.getTag()).startsWith("sys#6")){
				String postId = AppUtils.splitAfterPrefix("sys#6", (String) tvNotify.getTag())[0];
				notifyText = postId;
				if(TextUtils.isEmpty(postId)){
					return;
				}
				intent = new Intent(this, HandleQuestionActivity.class);
				intent.putExtra("post_id", postId);
				intent.putExtra("post_title", "");
				intent.putExtra("intentReplyId", "zero");
				intent.putExtra("intentReplyReplyId", "zero");
			}else{
				intent = new Intent(this, UserMyMessageActivity.class);
			}
			break;
		default:
			break;
		}
		
		if(intent!=null){
			startActivity(intent);
		}
	}
	
	/**
	 * A refresh event with needRefresh reloads page one of the feed, whichever pane is shown.
	 */
	public void onCommunityRefreshEvent(onCommunityRefreshEvent event){
		if(event!=null&&event.needRefresh){
			initNetData(true, 0,false,true);	
		}
	}
	
	/**
	 * Login re-arms the attention dot by resetting isFirst. Login and logout both reload the
	 * attention list when that pane is shown, since its content depends on the user; logout also
	 * hides the dot and clears the notification banner.
	 */
	public void onUserLoginEvent(onUserLoginEvent event){
		
		if(event!=null){
			if(event.isLogin){
				
				isFirst = true;
				if(!isRecommed){
					initNetData(true, 0,false,false); 
				}
			}else{
				
				v_attention_icon.setVisibility(View.GONE);
				if(!isRecommed){
					initNetData(true, 0,false,false); 
				}
				
				notifyExitStyte();
				 
			}
		}
	}
	
	/**
	 * adType is parsed as an int, so a non-numeric value throws NumberFormatException. Types 0 and
	 * 8 need a non-empty adUrl (a web page or a post id); types 1 to 3 need a logged-in user; 5
	 * posts a tab change to index 1; an unknown type starts nothing.
	 */
	private void changeAdPage(){
		if(!TextUtils.isEmpty(adType)){
			Intent intent = null;
			int type = Integer.parseInt(adType);
			switch (type) {
				case 0://h5 跳转
				    if(!TextUtils.isEmpty(adUrl)){
				    	intent = new Intent(this,BrowserActivity.class);
					    intent.putExtra("BROWSER_URL_INFO", adUrl);
						intent.putExtra("SHARE_OPT_TYPE", 0);
				    }
				break;
				case 1://帮助绑定电话
					if(!checkLogin()){
						return;
					}
					
					intent = new Intent(this, UserBindPhoneActivity.class);
				break;
				case 2://帮助刷脸认证
					if(!checkLogin()){
						return;
					}
					
					intent = new Intent(this, UserBrushFaceActivity.class);
				break;
				case 3://帮助补充信息
					if(!checkLogin()){
						return;
					}
					
					MobclickAgent.onEvent(getApplicationContext(), "edit_info");
					intent= new Intent(CommunityActivity.this, UserCompletePersonalInfoActivity.class);
					intent.putExtra("flag", "edit");
					intent.putExtra("user_id", mUserInfo.user_id);
					intent.putExtra("type", mUserInfo.type);
				break;
				case 4://帮助排行
					intent = new Intent(this, IndexSchoolRankActivity.class);
				break;
				case 5://切换首页标签
					// This event also reaches this activity's own onChangeHomaTabEvent, which
					// hides the attention dot but takes no further action for tab 1.
					onChangeHomaTabEvent  mEvent =new  onChangeHomaTabEvent();
					mEvent.tabIndex =1;   
					EventBus.getDefault().post(mEvent);
				break;
				case 6://专业精灵
					intent = new Intent(this, MajorQueryActivity.class);
				break;
				case 7://刷脸游戏
					checkLogin();
					
					intent = new Intent(this, BrushGameCameraActivity.class);
				break;
				
				case 8:
					//话题详情
					if(!TextUtils.isEmpty(adUrl)){
						 MobclickAgent.onEvent(getApplicationContext(), "detail_thread");
						 intent= new Intent(CommunityActivity.this, CommunityPostDetailActivity.class);
						 intent.putExtra("post_id", adUrl);
						 intent.putExtra("post_title", "");
						 intent.putExtra("intentReplyId", "zero");
						 intent.putExtra("intentReplyReplyId", "zero");
					}
				break;
			}
			
			if(intent!=null){
				startActivity(intent);
			}
		}
		
	}
	  
	/**
	 * The dot appears only for the first event with hasNew while isFirst is set; every later
	 * event, including another hasNew, hides it until login resets isFirst.
	 */
	public void onHasNewAttentionEvent(onHasNewAttentionEvent event){
		if(isFirst&&event.hasNew){
			v_attention_icon.setVisibility(View.VISIBLE);
			isFirst = false;
		}else{
			v_attention_icon.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 切换到关注列表，无数据时加载
	 */
	private void changeToAttentionStyle(){
		v_attention_icon.setVisibility(View.GONE);
		setShowState(false,true); 
		if(attentionList.size()<=0){
			initNetData(true, 0,true,false);	
		}
	}
	
	/**
	 * Ignored while logged out. A received notification of type 1 to 6 sets the banner text and
	 * stores the raw content as the tvNotify tag, then restarts the countdown, so the banner stays
	 * up for about a minute. A cleared notification hides the banner only when its type equals the
	 * last one received.
	 */
	public void onNewNotificationEvent(onNewNotificationEvent event){
		System.out.println("社区首页收到 新消息的通知---"+event.content);
		if(event!=null&&!TextUtils.isEmpty(mUserInfo.user_id)){
			if(event.isReceive){
				lastNotifyType = event.type;
				if(event.type==1||event.type==2||event.type==3||event.type==4||event.type==5||event.type==6){
					
					// For sys#6 content the banner shows the second split element; the banner
					// click later reads the first as the post id.
					if(event.content.startsWith("sys#6")){
						String contentArr[] = AppUtils.splitAfterPrefix("sys#6", event.content);
						notifyText = contentArr[1];
					}else{
						notifyText = AppUtils.getMessageTypeText(getApplicationContext(), event.type, event.content);
					}
					 
		    		if(tvNotify!=null){
		    			tvNotify.setTag(event.content);
		    		}
		    		
					if(mMyCutDownTimer!=null){
						mMyCutDownTimer.cancel();
						mMyCutDownTimer =null;
					}
					 // 1000*60 gives 60000 ms with a tick every 1000 ms, so onTick re-shows the
					 // banner about 60 times before onFinish hides it.
					 mMyCutDownTimer= new MyCutDownTimer(1000*60, 1000);
					if(mMyCutDownTimer!=null){
						mMyCutDownTimer.start();
					}
					
				}
			}else{
				
				if(lastNotifyType==event.type){
					if(event.type==1||event.type==2||event.type==3||event.type==4||event.type==5||event.type==6){
						
						notifyExitStyte();
						
					}
				} 
			}
		}
	}
	
	private MyCutDownTimer mMyCutDownTimer;

	/**
	 * Entry point called by the host when tabs are initialised or revisited. ApiUrls.pendingCount
	 * picks the first pane: 0 opens recommend, 1 opens attention, and any other value skips
	 * initData so the lists stay null and the next call takes the setup path again. pendingCount
	 * is reset to 0 afterwards.
	 */
	@Override
	public void InitIndexData(int initActivity) {
		boolean isHasNull = communityList==null;
            // Full setup runs only when this page is first shown as tab 2 and its lists do not
            // exist yet. Every later call only refreshes. That keeps listeners, adapters and bus
            // registrations from being created twice.
            if(initActivity==2&&isHasNull){
            	initConfig();
				initEventBus();
			    initLayout();
			    initListener();
			    if(ApiUrls.pendingCount==0){
			    	initData(true);
			    	setShowState(true,false);
			    }else if(ApiUrls.pendingCount ==1){
			    	initData(false);
			    	setShowState(false,false);
			    }
			    ApiUrls.pendingCount = 0;
            }else{
				if(mAdapter!=null){
					mAdapter.notifyDataSetChanged();
				}
				
    			// Revisits with the attention pane shown reload its first page; the feed is only
    			// redrawn.
    			if(!isRecommed){
    				initNetData(true, 0,false,false);	
    			}
				 
			}
            
            // Runs on every call, first-time or not.
            saveSharePic();
		
	}
	/**
	 * Saves the launcher icon for sharing; an OutOfMemoryError is caught as well, so a failure
	 * cannot end the activity.
	 */
	private void saveSharePic(){
		try {
			AppUtils.saveLauncherIcon(getApplicationContext());
		}catch(Exception e){
			e.printStackTrace();
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}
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
		
		
	}

	@Override
	public void OnShareComplete(Platform platform) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "分享成功！", 1000);
	}

	
	@Override
	public void OnShareError(Platform platform, String msg) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), msg, 1000);
	}
	@Override
	public void OnShareCancel(Platform platform) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "取消分享！", 1000);
		getLoadingFailreView().hide();
	}
	
	/**
	 * Needs focus_center to be non-null. Every followed id in focus_all is added to the cache
	 * before the list changes, so the unread dots compare against current data. Unlike the feed, a
	 * first-page load clears the list even when the new page is empty; for example, 0 items
	 * empties the pane and sets hasData false.
	 */
	protected void setAttentionResponse(String result, boolean isFirstLoad) {
		FocusCenterResponseModel model = null;
   	 	try {
   	 		model = gson.fromJson(result, FocusCenterResponseModel.class);
   	 	} catch (Exception e) {
     		ToastUtil.show(getApplicationContext(),R.string.info_json_error, 1000);
     		return;
   	 	}
     
   	 	if(model!=null&&model.res!=null&&model.res.focus_center!=null){
     		
			attentionDao.addAttentions(model.res.focus_all);

			if (isFirstLoad) {
				attentionList.clear();
				attentionList.addAll(model.res.focus_center);

				mNetRequestStateBeanAtt.hasData = model.res.focus_center.size() > 0;
				mNetRequestStateBeanAtt.requestCount = 0;
			} else {
				attentionList.addAll(model.res.focus_center);

				mNetRequestStateBeanAtt.hasData = model.res.focus_center.size() > 0;
				mNetRequestStateBeanAtt.requestCount+=1;
			}

         	mAttentionAdapter.notifyDataSetChanged();

     	}
   	 
   	 
    }
	 

	@Override
	public void onLoadingFailreClick(int type) {
		switch (type) {
		case 1:
			getLoadingFailreView().hide();
			initNetData(true, 0,true,isRecommed);	
			break;

		default:
			break;
		}
		
	}
	
	
	/**
	 * Countdown that keeps the notification banner visible on every tick and hides it when time
	 * runs out; onNewNotificationEvent replaces it for each new notification, and banner clicks,
	 * logout and clear events cancel it.
	 */
	final class MyCutDownTimer extends CountDownTimer {
		
		public MyCutDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			setNotifyState(true);
		}

		@Override
		public void onFinish() {
			setNotifyState(false);
		}
		
	}


	/**
	 * Feed adapter; each row is one ViewCommunityPost, created once and reused, and rebound on
	 * every call with the item, screenWidth and the shared mOnPostClickListener.
	 */
	final class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			
			return communityList==null?0:communityList.size();
		}

		@Override
		public Object getItem(int position) {
			return communityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
					
				if (contentView == null) {
					contentView = new ViewCommunityPost(CommunityActivity.this);
		        }
				
				CommunityHomeModel model_data = communityList.get(position);
				
				if(contentView instanceof ViewCommunityPost){			
					  
					((ViewCommunityPost)contentView).refreshViewPost(model_data, screenWidth, mOnPostClickListener);
				}	
				
				
			return contentView;
		}

	}
	
	/**
	 * Shared handler for actions on feed cards. onPostClick maps click types 1 to 4 to topic swap,
	 * composing, challenge sharing and sharing a link; any other type does nothing. Most other
	 * actions require login first.
	 */
	PostClickListener mOnPostClickListener =new PostClickListener() {
	    	
	    	/**
	    	 * 帖子卡片上的操作：1 换话题，2 想说点啥，3 好友回答，4 喊他们
	    	 */
	    	@Override
	    	public void onPostClick(ViewCommunityPost view, int clickType, String postId, String title, String topicId, String topicTitle, String url) {
	    		switch (clickType) {
	    		case 1:
	    			onChange(view, postId, title, topicId, topicTitle);
	    			break;
	    		case 2:
	    			onWantToSay(topicId, topicTitle, false);
	    			break;
	    		case 3:
	    			onFriendAnswer(topicId, topicTitle);
	    			break;
	    		case 4:
	    			callThem(title, topicTitle, url);
	    			break;
	    		}
	    	}
	    	
	    	/**
	    	 * 添加帖子到集合  说说 问答
	    	 */
	    	public void addPostToSelected(String postId,boolean isAdd){
	    		// Both selection methods write the same static Bimp.tempSelectPost collection, so
	    		// posts and replies share one selection.
	    		if(isAdd){
	    			Bimp.tempSelectPost.add(postId);
	    		}else{
	    			Bimp.tempSelectPost.remove(postId);
	    		}
	    	}
	    	
	    	/**
	    	 * 添加答案到集合  
	    	 */
	    	public void addReplyToSelected(String postId,boolean isAdd){
	    		if(isAdd){
	    			Bimp.tempSelectPost.add(postId);
	    		}else{
	    			Bimp.tempSelectPost.remove(postId);
	    		}
	    	}
	    	
	    	/**
	    	 * 举报
	    	 */
	    	public void onReport(String postId,String postContent,final int position) {
	    		 
	    		if(!checkLogin()){
    				return;
    			}
			}
	    	/**
	    	 * 更换话题
	    	 * @param mode
	    	 */
			public void onChange(ViewCommunityPost mode,String bean_id,String name,String subjectId,String subjectPostId){
	    		if(!checkLogin()){
    				return;
    			}
	    		changeRecommendTopic(mode,bean_id, name, subjectId, subjectPostId);
	    	}
	    	
	    	/**
	    	 * 刷脸认证
	    	 */
			public void onBrush(String mode) {
    			Intent intentBrush = new Intent(CommunityActivity.this, BrushfaceVerificationActivity.class);
    			startActivity(intentBrush);
				
			}
	    	/**
	    	 * 是实名认证
	    	 * @param user_id 用户者ID
	    	 * @param user_name 用户者名称
	    	 * @param user_ptype 用户祖认证类型
	    	 * @param user_pvalue 用户祖认证品牌
	    	 */
			public void onTalentcert(String user_id,String user_name,String user_ptype,String user_pvalue) {
	    		if(!checkLogin()){
    				return;
    			}
	    		AppUtils.Talentcert(CommunityActivity.this, user_id, user_name, user_ptype, user_pvalue);
	    	 
	    		
			}
	    	/**
	    	 * 发广播
	    	 */
			public void onNewcomment(String user_id,String user_name) {
	    		if(!checkLogin()){
    				return;
    			}
	    		MobclickAgent.onEvent(getApplicationContext(), "send_say");
				Intent intent = new Intent(CommunityActivity.this,SendBoastActivity.class);
				intent.putExtra("ToWho", "someone");
				intent.putExtra("user_id", user_id);
		     	CommunityActivity.this.startActivity(intent);
			}

	    	/**
	    	 * 分享贴子到第三方平台
	    	 * @param sharemodel
	    	 */
			public void onShareThem(CommunityHomeModel sharemodel) {
	    		if(!checkLogin()){
    				return;
    			}
	    		MobclickAgent.onEvent(getApplicationContext(), "share_thread");
				callThem(sharemodel.content, sharemodel.shareImage, sharemodel.shareUrl);
			}
	    	
	    	    
	    	/**
		     * 关注按钮的监听操作
		     */
			public void onAttetion(final FocusCenterModel mapModel, final TextView tvAttention,final PullToRefreshListView snsListView,final TextView tvCancle) {
	    		
	    		if(!checkLogin()){
    				return;
    			}
				
			}
	    	/**
		     * 好友回答
		     */
			public void onFriendAnswer(String bean_id, String name) {
	    		if(!checkLogin()){
    				return;
    			}
				MobclickAgent.onEvent(getApplicationContext(), "challenge");
				friendAnswer(bean_id, name);
			}
	    	/**
		     * 想说点啥
		     */
			public void onWantToSay(String id, String postTitle,boolean isNeedDeleteAttention) {
	    		if(!checkLogin()){
    				return;
    			}
	    		MobclickAgent.onEvent(getApplicationContext(), "ask_mission");
				wantToSay(id, postTitle);
				 
			}
		};

	/**
	 * Adapter for the attention list. A row's layout depends on model.type: "2" rows show a topic
	 * with its newest post, "3" rows show a score-based entry, other types show a user's post, and
	 * rows without posts show only a title.
	 */
	final class MyAttentionAdapter extends BaseAdapter {

		/**
		 * Placeholder images for the content picture while loading, for an empty URL and on
		 * failure.
		 */
		private final DisplayImageOptions options = new DisplayImageOptions.Builder()
		// 加载中显示的图片
		.showImageOnLoading(R.drawable.pic_loading_default2)
		// 地址为空时显示的图片
		.showImageForEmptyUri(R.drawable.pic_error_default2)
		// 加载失败显示的图片
		.showImageOnFail(R.drawable.pic_error_default2).build();
		
		/**
		 * Transparent placeholders so the gender icon area stays blank until its image loads or
		 * when it fails.
		 */
		private final DisplayImageOptions options_sex = new DisplayImageOptions.Builder()
		// 加载中显示的图片
		.showImageOnLoading(R.color.transparent)
		// 地址为空时显示的图片
		.showImageForEmptyUri(R.color.transparent)
		// 加载失败显示的图片
		.showImageOnFail(R.color.transparent).build();

		@Override
		public int getCount() {
			return attentionList==null?0:attentionList.size();
		}

		@Override
		public Object getItem(int position) {
			return attentionList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		
		@Override
		public View getView(final int position, View convertview, ViewGroup parent) {
			// Holder fields are looked up once per new row view and the holder is stored under the
			// item layout id. The picture height is 65% of the screen width minus 80dp; for a
			// 1080-pixel screen where 80dp is 240 pixels that is 840 * 0.65 = 546. ivImage0 and
			// ivImage1 share the same params object, so both get that height.
			if (convertview == null) {
				convertview = View.inflate(getApplicationContext(),
						R.layout.item_attention_viewpager, null);
				ViewHolder holder = new ViewHolder();
				
				holder.tvTime = (TextView) convertview
						.findViewById(R.id.tvTime);
				holder.tvUserName = (TextView) convertview
						.findViewById(R.id.tvUserName);
				holder.tvUserName2 = (TextView) convertview
						.findViewById(R.id.tvUserName2);
				holder.tvDot = (TextView) convertview.findViewById(R.id.tvDot);
				holder.tvContent = (TextView) convertview
						.findViewById(R.id.tvContent);
				holder.ivUserIcon = (ImageView) convertview
						.findViewById(R.id.ivUserIcon);
				holder.ivUserIcon2 = (ImageView) convertview
						.findViewById(R.id.ivUserIcon2);
				holder.tvReplyContent = (TextView) convertview
						.findViewById(R.id.tvReplyContent);
				holder.tvReplyNum = (TextView) convertview
						.findViewById(R.id.tvReplyNum);
				holder.btnLike = (ImageView) convertview
						.findViewById(R.id.btnLike);
				holder.tvTime2 = (TextView) convertview
						.findViewById(R.id.tvTime2);
				holder.btnLines= (TextView) convertview
						.findViewById(R.id.btnLines);
				holder.tvReply = (TextView) convertview
						.findViewById(R.id.tvReply);
				holder.tvNotAttention = (TextView) convertview
						.findViewById(R.id.tvNotAttention);
				holder.viewLinePad = (View) convertview
						.findViewById(R.id.viewLinePad);
				holder.tvThumbsNum= (TextView) convertview
						.findViewById(R.id.tvThumbsNum);
				
				holder.ivImage0= (ImageView) convertview
						.findViewById(R.id.ivImage0);
				holder.ivImage1= (ImageView) convertview
						.findViewById(R.id.ivImage1);
				holder.ivImage2= (ImageView) convertview
						.findViewById(R.id.ivImage2);
				holder.ivImage3= (ImageView) convertview
						.findViewById(R.id.ivImage3);
				holder.ivImage4= (ImageView) convertview
						.findViewById(R.id.ivImage4);
				holder.ivImage5= (ImageView) convertview
						.findViewById(R.id.ivImage5);
				
				holder.ivImage_Ans= (ImageView) convertview
						.findViewById(R.id.ivImage_Ans);
				
				holder.rlUserTopic= (RelativeLayout)convertview.findViewById(R.id.rlUserTopic);
				holder.v_attention_list= (View)convertview.findViewById(R.id.v_attention_list);
				holder.viewAnswerBigLine =(View)convertview.findViewById(R.id.viewAnswerBigLine);
				
				int width = AppUtils.getScreenWidth(CommunityActivity.this) - AppUtils.dpToPx(40*2, CommunityActivity.this); 
				LayoutParams params = holder.ivImage0.getLayoutParams();
				params.height = (int) (width*0.65f);
				holder.ivImage0.setLayoutParams(params);
				
				holder.ivImage1.setLayoutParams(params);
				
				holder.ivImage0.setScaleType(ScaleType.FIT_XY);
				holder.ivImage1.setScaleType(ScaleType.FIT_XY);
				
				holder.ivUserIcon.setTag(R.id.ivUserIcon, holder.ivUserIcon);
				holder.tvUserName.setTag(R.id.tvUserName, holder.tvUserName);
				holder.ivUserIcon2.setTag(R.id.ivUserIcon2, holder.ivUserIcon2);
				holder.tvUserName2.setTag(R.id.tvUserName2, holder.tvUserName2);
				holder.viewLinePad.setTag(R.id.viewLinePad, holder.viewLinePad);
				
				holder.rlUserTopic.setTag(R.id.rlUserTopic, holder.rlUserTopic);
				holder.v_attention_list.setTag(R.id.v_attention_list, holder.v_attention_list);
				holder.viewAnswerBigLine.setTag(R.id.viewAnswerBigLine, holder.viewAnswerBigLine);
				
				holder.ivImage0.setTag(R.id.ivImage0, holder.ivImage0);
				holder.ivImage1.setTag(R.id.ivImage1, holder.ivImage1);
				holder.ivImage2.setTag(R.id.ivImage2, holder.ivImage2);
				holder.ivImage3.setTag(R.id.ivImage3, holder.ivImage3);
				holder.ivImage4.setTag(R.id.ivImage4, holder.ivImage4);
				holder.ivImage5.setTag(R.id.ivImage5, holder.ivImage5);
				holder.ivImage_Ans.setTag(R.id.ivImage_Ans, holder.ivImage_Ans);
				
				convertview.setTag(R.id.item_attention_viewpager, holder);
			}
			// Recycled views get their holder back from the tag set above; a null model returns
			// the view unchanged.
			final ViewHolder holder = (ViewHolder) convertview.getTag(R.id.item_attention_viewpager);

			final  FocusCenterModel model = attentionList.get(position);
			
			if(model==null){
				return convertview;
			}
			
			// Rows are recycled, so the time label and unread dot are reset before each bind.
			holder.tvTime.setText("");
			holder.tvTime.setVisibility(View.GONE);
			holder.v_attention_list.setVisibility(View.GONE);
			// The dot uses the cache: getAttentionByIds returns a time for the first post and its
			// owner (subject_id for topics, user_id otherwise), and isInArrays returns an index
			// into post_info or -1. Any index other than -1 shows the dot.
			if(model.post_info!=null&&model.post_info.size()>0){
				if("2".equals(model.type)){
					long time = attentionDao.getAttentionByIds(model.type, model.post_info.get(0).id, model.subject_id,model.last_update_time);
					int poss = AppUtils.isInArrays(time, model.post_info);
					
					if(poss!=-1){
						holder.v_attention_list.setVisibility(View.VISIBLE);
					}
					
				}else{
					long time = attentionDao.getAttentionByIds(model.type, model.post_info.get(0).id, model.user_id,model.last_update_time);
					int poss = AppUtils.isInArrays(time, model.post_info);
					
					if(poss!=-1){
						holder.v_attention_list.setVisibility(View.VISIBLE);
					}
				}
			}
			
			holder.viewLinePad.setVisibility(View.GONE);
			
			// groupsex collects a type code while the row is bound; the image selection below
			// reads it.
			String groupsex ="";
			// Rows with no posts show only the topic title, if any. Topic rows read subject_info[0]
			// without a check, so the server must send it as non-empty.
			if(model.post_info==null||model.post_info.size()<=0){
				holder.tvUserName.setText(model.subject_info!=null&&model.subject_info.size()>0&&model.subject_info.get(0)!=null?model.subject_info.get(0).title:"");
				holder.tvContent.setText("");
				holder.tvReplyContent.setText("");
				holder.tvReplyNum.setText("");
				holder.ivImage0.setVisibility(View.GONE);
			}else if("2".equals(model.type)){//话题类型:2

				holder.tvUserName.setText(model.subject_info.get(0).title);
				holder.tvDot.setVisibility(View.GONE);
				
				//去掉计数器
				holder.tvTime.setVisibility(View.GONE);
				
				// Topic rows show post text for post type "0" and the question text for every
				// other type, always with the topic image as the icon.
				if("0".equals(model.post_info.get(0).type)){    //type post帖子  :0
					groupsex ="1";
					holder.tvContent.setText(model.post_info.get(0).content);
					
					holder.ivUserIcon.setVisibility(View.VISIBLE);
					holder.ivUserIcon.setScaleType(ScaleType.FIT_XY);
					ImageLoader.getInstance().displayImage(AppUtils.getPictureUrl(model.subject_info.get(0).image), holder.ivUserIcon);
				}else if ("1".equals(model.post_info.get(0).type)){   //type answer回答  :1
					groupsex ="0";
					holder.tvContent.setText(model.post_info.get(0).question);
					 
					holder.ivUserIcon.setVisibility(View.VISIBLE);
					holder.ivUserIcon.setScaleType(ScaleType.FIT_XY);
					ImageLoader.getInstance().displayImage(AppUtils.getPictureUrl(model.subject_info.get(0).image), holder.ivUserIcon);
				}else{   //type meetname 面基 :2  
					groupsex ="2";
					holder.tvContent.setText(model.post_info.get(0).question);
					 
					holder.ivUserIcon.setVisibility(View.VISIBLE);
					holder.ivUserIcon.setScaleType(ScaleType.FIT_XY);
					ImageLoader.getInstance().displayImage(AppUtils.getPictureUrl(model.subject_info.get(0).image), holder.ivUserIcon);
				}
				
				
				// Topic rows never show content pictures, likes or the reply button; the big
				// divider is hidden only for post type "2".
				holder.ivImage0.setVisibility(View.GONE);
				holder.ivImage1.setVisibility(View.GONE);
				holder.ivImage2.setVisibility(View.GONE);
				holder.ivImage3.setVisibility(View.GONE);
				holder.ivImage4.setVisibility(View.GONE);
				holder.ivImage5.setVisibility(View.GONE);
				holder.ivImage_Ans.setVisibility(View.GONE);
				
				if("2".equals(model.post_info.get(0).type)){
					holder.viewAnswerBigLine.setVisibility(View.GONE);
				}else{
					holder.viewAnswerBigLine.setVisibility(View.VISIBLE);
				}
				
				holder.tvReplyContent.setText(model.post_info.get(0).latest_replies);
				holder.tvReplyNum.setText(model.post_info.get(0).replies);
				holder.btnLike.setVisibility(View.GONE);
				holder.tvTime2.setVisibility(View.GONE);
				
				
				holder.btnLines.setVisibility(View.GONE);
				
				holder.tvReply.setVisibility(View.GONE);
				

				holder.tvThumbsNum.setVisibility(View.GONE);
				
			}else{
				
				// Non-topic rows read post_info[0]; rows with no posts were handled above.
				if("1".equals(model.post_info.get(0).type)){    //type answer回答  :1
					groupsex ="1";
					holder.tvContent.setText(model.post_info.get(0).question);
				}else if ("0".equals(model.post_info.get(0).type)){   //type post帖子  :0
					groupsex ="0";
					holder.tvContent.setText(model.post_info.get(0).content);
				}else{   //type meetname 面基 :2  
					groupsex ="2";
					holder.tvContent.setText(model.post_info.get(0).content);
				}
				
				
				holder.btnLike.setVisibility(View.VISIBLE);
				holder.ivUserIcon.setVisibility(View.VISIBLE);
				// For type "3" the name line shows the score with a label: is_valid "1" adds a
				// label chosen by quality "1", then by even "1", then a default; is_valid "2" uses
				// a fixed string; anything else shows the score alone. A score of 85 with is_valid
				// "0" shows "85分".
				if("3".equals(model.type)){
					 
					{//刷脸元素类型   刷脸 :3
						holder.ivUserIcon.setVisibility(View.VISIBLE);
						groupsex ="1";
						holder.ivUserIcon.setScaleType(ScaleType.FIT_XY);
						ImageLoader.getInstance().displayImage(AppUtils.getPictureUrl(model.post_info.get(0).sq_pic), holder.ivUserIcon);
						
						String quality="";
	        			if("1".equals(model.post_info.get(0).is_valid)){
	        				
	        				if("1".equals(model.post_info.get(0).quality)){
	        					quality = "(质量:差)"; 
	        				}else{
	        					if("1".equals(model.post_info.get(0).even)){
	        						quality =  "(一字眉)"; 
		        				}else{ 
		        					quality ="(无瑕疵)";
		        				}
	        					 
	        				}
	        				
	        				holder.tvUserName.setText(model.post_info.get(0).score+"分"+quality);
	        				
	        			}else if("2".equals(model.post_info.get(0).is_valid)){
	        				holder.tvUserName.setText(R.string.home_label_post_text02);
	        			}else{
	        				quality = "";
	        				holder.tvUserName.setText(model.post_info.get(0).score+"分"+quality); 
	        			}
	        			// An empty sex defaults to "0"; both branches call the same loader.
	        			String userSex ="0";
	        			if(!TextUtils.isEmpty(model.post_info.get(0).sex)){
	        				userSex = model.post_info.get(0).sex;
	        			}
	        			
	        			if("0".equals(userSex)){
	        				ImageLoader.getInstance().displayImage(AppUtils.getSexUrl(getApplicationContext(), userSex), holder.btnLike, options_sex);
	        			}else{
	        				ImageLoader.getInstance().displayImage(AppUtils.getSexUrl(getApplicationContext(),userSex), holder.btnLike, options_sex);
	        			}
	        			
	        			// The line under the name joins age and illustrated_name with a middle
	        			// dot, so age 18 and name X give "18·X"; groupsex gets the same values
	        			// with "##" separators.
	        			String attendTime = "";
	        			if(!TextUtils.isEmpty(model.post_info.get(0).age)){
	        				attendTime+=model.post_info.get(0).age+"·";
	        				groupsex +=model.post_info.get(0).age+"##";
	        			}else{
	        				groupsex +="0"+"##";
	        			}
	        			
	        			if(!TextUtils.isEmpty(model.post_info.get(0).illustrated_name)){
	        				attendTime+=model.post_info.get(0).illustrated_name;
	        				groupsex +=model.post_info.get(0).illustrated_name;
	        			}else{
	        				groupsex +="0"+"##";
	        			}
	        			
	        			if(!TextUtils.isEmpty(model.post_info.get(0).image_num)){
	        				groupsex +="##"+model.post_info.get(0).image_num;
	        			}
	        			
	        			holder.tvTime2.setText(attendTime);
	        			
	        			holder.tvReplyContent.setText(model.post_info.get(0).latest_replies);
	    				holder.tvReplyNum.setText(model.post_info.get(0).replies);
	        			
					}
					
				}else{
					// Ordinary rows: avatar only when one is given, nickname falling back to the
					// fixed anonymous label, and a gender icon for "0", "1", or "2" when sex is
					// empty.
					holder.ivUserIcon.setVisibility(View.VISIBLE);
					holder.ivUserIcon.setScaleType(ScaleType.FIT_XY);
					if(!TextUtils.isEmpty(model.post_info.get(0).user_avatar)){
						ImageLoader.getInstance().displayImage(AppUtils.getPictureUrl(model.post_info.get(0).user_avatar), holder.ivUserIcon);
					}
					
       			    holder.tvUserName.setText(model.post_info.get(0).nickname);
       			    if("0".equals(model.post_info.get(0).type)){
       			     	holder.tvContent.setText(model.post_info.get(0).content);
       			    }else{
        			    holder.tvContent.setText(model.post_info.get(0).question);
        		    }
       			    
        			if(TextUtils.isEmpty(model.post_info.get(0).nickname)){
        				holder.tvUserName.setText("匿名");
        			} 
        			  
        			holder.tvReplyContent.setText(model.post_info.get(0).latest_replies);
    				holder.tvReplyNum.setText(model.post_info.get(0).replies);
    				
    				if(TextUtils.isEmpty(model.post_info.get(0).sex)){
        				ImageLoader.getInstance().displayImage(AppUtils.getSexUrl(getApplicationContext(), "2"), holder.btnLike, options_sex);
    				}else{
    					
    					if("0".equals(model.post_info.get(0).sex)){
            				ImageLoader.getInstance().displayImage(AppUtils.getSexUrl(getApplicationContext(), "0"), holder.btnLike, options_sex);
    					}else{
    						ImageLoader.getInstance().displayImage(AppUtils.getSexUrl(getApplicationContext(), "1"), holder.btnLike, options_sex);
    					}
    					
    				} 
    				
    				holder.btnLike.setVisibility(View.VISIBLE);
    				holder.tvTime2.setVisibility(View.VISIBLE);
    				holder.tvTime2.setText( AppUtils.formatDateTime(model.post_info.get(0).update_date));
    				
    				holder.viewAnswerBigLine.setVisibility(View.VISIBLE); 
				}
				
				holder.btnLines.setVisibility(View.VISIBLE);
				
				holder.tvReply.setVisibility(View.VISIBLE);
				
  
				// Only one picture is shown, in ivImage0. When groupsex is "3", images1 is used;
				// otherwise has_pic decides: "1" uses images1, "2" and "5" use the first
				// "##"-separated entry of images2 or images9, and any other value means no
				// picture.
				String imgStr="";
				
				//0：不显示  1：单图  2：两图  3：三图  4：四图  5：九宫图
				//问答 说说的图片加载
                if("3".equals(groupsex)){ 
                	imgStr = model.post_info.get(0).images1;
                }else{
                	LogUtils.log("=======newWorkBeans=====has_pic=====2======"+model.post_info.get(0).has_pic+"body:"+model.post_info.get(0).body);
                	if("1".equals(model.post_info.get(0).has_pic)){
                		imgStr = model.post_info.get(0).images1;
                	}else if("2".equals(model.post_info.get(0).has_pic)){
                		String[] strArry = AppUtils.split2StringArr(model.post_info.get(0).images2, "##");
                        if(strArry!=null){
                        	if(strArry.length>0){
                        		imgStr =strArry[0];
                        	}
                        }
                	}else if("5".equals(model.post_info.get(0).has_pic)){
                		String[] strArry = AppUtils.split2StringArr(model.post_info.get(0).images9, "##");
                		LogUtils.log("=======newWorkBeans=====has_pic=====9======"+strArry);
                        if(strArry!=null){
                        	if(strArry.length>0){
                        		imgStr =strArry[0];
                        	}
                        }
                	}
                	 
                }
                
				// An empty choice hides all seven picture views; otherwise only ivImage0 is shown
				// and loaded.
				if(TextUtils.isEmpty(imgStr)){
					holder.ivImage0.setVisibility(View.GONE);
					holder.ivImage1.setVisibility(View.GONE);
					holder.ivImage2.setVisibility(View.GONE);
					holder.ivImage3.setVisibility(View.GONE);
					holder.ivImage4.setVisibility(View.GONE);
					holder.ivImage5.setVisibility(View.GONE);
					holder.ivImage_Ans.setVisibility(View.GONE);
				}else{
					holder.ivImage0.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(AppUtils.getPictureUrl(imgStr), holder.ivImage0,options); 
					
				}
				
			}

			
		    // A new listener is set on every bind so it captures this row's model, holder and
		    // position. Topic rows mark the newest post as seen and open the topic with its title
		    // and list position; type "1" and "3" rows mark the post seen and open the post detail
		    // for post type "0" or the question screen for "1"; type "3" rows with another post
		    // type show a NoticeDialog.
		    holder.rlUserTopic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) { 
					
					String type = model.type;
					if("2".equals(type)){
						Intent intent= new Intent(CommunityActivity.this, CommunityTopicDetailActivity.class);
						intent.putExtra("subject_id",model.subject_id);
						String subject_title = "";
			        	if(model.subject_info!=null&&model.subject_info.size()>0){
			        		if(model.subject_info.get(0)!=null){
			        			subject_title = model.subject_info.get(0).title; 
			        		}
			        	}
						
						// The newest post id, if any, is stored as seen before the topic opens, and
						// the dot is hidden right away.
						if(model.post_info!=null&&model.post_info.size()>0&&model.post_info.get(0)!=null){
							attentionDao.updatePostId(null, model.subject_id, model.post_info.get(0).id);
						}
						holder.v_attention_list.setVisibility(View.GONE);
						intent.putExtra("subject_title",subject_title);
						intent.putExtra("attentionPosition",(int)position);
			        	startActivity(intent);  
			        	 
			        }else if("1".equals(type)){
			        	
			        	if(model.post_info!=null&&model.post_info.size()>0&&model.post_info.get(0)!=null){ 
				        	attentionDao.updatePostId(model.user_id,null, model.post_info.get(0).id);
							holder.v_attention_list.setVisibility(View.GONE);
							if("0".equals(model.post_info.get(0).type)){
			        			Intent intent = new Intent(CommunityActivity.this,CommunityPostDetailActivity.class);
								intent.putExtra("post_id", model.post_info.get(0).id);
								intent.putExtra("post_title", model.post_info.get(0).content);
								intent.putExtra("intentReplyId", "zero");
								intent.putExtra("intentReplyReplyId", "zero");
								startActivity(intent);
							
			        		}else if("1".equals(model.post_info.get(0).type)){
								Intent intent = new Intent(CommunityActivity.this,HandleQuestionActivity.class);
								intent.putExtra("post_id", model.post_info.get(0).id);
								intent.putExtra("post_title", "");
								intent.putExtra("intentReplyId", "zero");
								intent.putExtra("intentReplyReplyId", "zero");
								startActivity(intent);
							}
			        	}
			        	
			        }else if("3".equals(type)){
			        	if(model.post_info!=null&&model.post_info.size()>0&&model.post_info.get(0)!=null){
				        	 attentionDao.updatePostId(model.user_id,null, model.post_info.get(0).id);
							holder.v_attention_list.setVisibility(View.GONE);
							
							if("0".equals(model.post_info.get(0).type)){
								MobclickAgent.onEvent(getApplicationContext(), "detail_thread");
				        		Intent intent= new Intent(CommunityActivity.this, CommunityPostDetailActivity.class);
								intent.putExtra("post_id", model.post_info.get(0).id);
								intent.putExtra("post_title", model.post_info.get(0).content);
								intent.putExtra("intentReplyId", "zero");
								intent.putExtra("intentReplyReplyId", "zero");
								startActivity(intent);
			        		}else if("1".equals(model.post_info.get(0).type)){
								Intent intent= new Intent(CommunityActivity.this, HandleQuestionActivity.class);
								intent.putExtra("post_id", model.post_info.get(0).id);
								intent.putExtra("post_title", "");
								intent.putExtra("intentReplyId", "zero");
								intent.putExtra("intentReplyReplyId", "zero");
								startActivity(intent);
							}else{
				        		try {
				        			NoticeDialog mDialog = new NoticeDialog(CommunityActivity.this, R.style.mydialog_dialog);
				        			mDialog.show();
								} catch (Exception e) {
									e.printStackTrace();
								}catch (Error e) {
									e.printStackTrace();
								}
								
				        	}
			        	}
			        }
				
				}
			});
			return convertview;

		}

	}
	
	/**
	 * Holds the row views found once per inflated attention item, so binding avoids repeated
	 * lookups.
	 */
	final class ViewHolder{
		ImageView ivImage0;
		ImageView ivImage1;
		ImageView ivImage2;
		ImageView ivImage3;
		ImageView ivImage4;
		ImageView ivImage5;
		ImageView ivImage_Ans;
		ImageView ivUserIcon;
		ImageView ivUserIcon2;
		
		TextView tvContent;
		TextView tvUserName;
		TextView tvUserName2;
		TextView tvDot;
		TextView tvTime;
		TextView tvReplyContent;
		ImageView btnLike;
		TextView btnLines;
		TextView tvReplyNum;
		TextView tvReply;
		TextView tvNotAttention;
		TextView tvTime2;
		TextView tvThumbsNum;
		View viewLinePad;
		 
		RelativeLayout rlUserTopic;
		
		View v_attention_list;
		View viewAnswerBigLine;
	}

	/**
	 * The pull-to-refresh list counts its header row, so the first item arrives as position 1 and
	 * is shifted to 0 here. The pane named by isRecommed decides which list the position indexes.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position--;
		if(isRecommed){
			if(communityList!=null&&position<communityList.size()){
	        	CommunityHomeModel mapModel = communityList.get(position);
	        	if(mapModel==null||TextUtils.isEmpty(mapModel.id)){
	        		return;
	        	}
	        	Intent intent = null;
	        	// Feed items: block type "0" opens the post; type "1" opens the redirect post for
	        	// redirect_type "0" or the browser for "1", with the whole model as the extra.
	        	// Other types start nothing.
	        	if("0".equals(mapModel.feed_block_type)){
	        		{
	        			 MobclickAgent.onEvent(getApplicationContext(), "detail_thread");
	        			 intent= new Intent(CommunityActivity.this, CommunityPostDetailActivity.class);
						 intent.putExtra("post_id", mapModel.id);
						 intent.putExtra("post_title", mapModel.content);
						 intent.putExtra("intentReplyId", "zero");
						 intent.putExtra("intentReplyReplyId", "zero");
					}
	        		
	        	}else if("1".equals(mapModel.feed_block_type)){
					//最新活动：点击以后跳转到这篇帖子  (redirect_type:0)
	        		if("0".equals(mapModel.redirect_type)){
						
						intent = new Intent(CommunityActivity.this,CommunityPostDetailActivity.class);
						intent.putExtra("post_id", mapModel.redirect_post);
						intent.putExtra("post_title", mapModel.title);
						intent.putExtra("intentReplyId", "zero");
						intent.putExtra("intentReplyReplyId", "zero");
						
						
	        		}else if("1".equals(mapModel.redirect_type)){//跳转H5页面:(redirect_type:1)
	        			intent = new Intent(CommunityActivity.this,BrowserActivity.class);
			        	intent.putExtra("BROWSER_URL_INFO", mapModel);
						intent.putExtra("SHARE_OPT_TYPE", 0);
	        		}
	        		
	        	}
	        	if(intent!=null){
					
					startActivity(intent);
				}
	        }
		}else{
			
			if(attentionList!=null&&position<attentionList.size()){
				FocusCenterModel model=attentionList.get(position);
				if(model==null){
					return;
				}
				
				// Attention items repeat the row-click logic: the newest post is marked seen in
				// the cache, the unread dot on the clicked view is hidden, then the matching
				// detail screen opens.
				if("1".equals(model.type)){
					
					if(model.post_info!=null&&model.post_info.size()>0&&model.post_info.get(0)!=null){
						{
							MobclickAgent.onEvent(getApplicationContext(), "detail_thread");
						 	 
							attentionDao.updatePostId(model.user_id,null, model.post_info.get(0).id);
							view.findViewById(R.id.v_attention_list).setVisibility(View.GONE);
							
							String type = model.post_info.get(0).type;
							
							if("0".equals(type)){
								Intent intentPostDetail0 = new Intent(CommunityActivity.this,CommunityPostDetailActivity.class);
								intentPostDetail0.putExtra("post_id", model.post_info.get(0).id);
								intentPostDetail0.putExtra("post_title", model.post_info.get(0).content);
								intentPostDetail0.putExtra("intentReplyId", "zero");
								intentPostDetail0.putExtra("intentReplyReplyId", "zero");
								startActivity(intentPostDetail0);
								
								
							}else if("1".equals(type)){
								Intent intentPostDetail0 = new Intent(CommunityActivity.this,HandleQuestionActivity.class);
								intentPostDetail0.putExtra("post_id", model.post_info.get(0).id);
								intentPostDetail0.putExtra("post_title","");
								intentPostDetail0.putExtra("intentReplyId", "zero");
								intentPostDetail0.putExtra("intentReplyReplyId", "zero");
								startActivity(intentPostDetail0);
							}else{
				        		try {
				        			NoticeDialog mDialog = new NoticeDialog(CommunityActivity.this, R.style.mydialog_dialog);
				        			mDialog.show();
								} catch (Exception e) {
									e.printStackTrace();
								}catch (Error e) {
									e.printStackTrace();
								}
								
				        	}
							
						}
					}
					
				}else if("2".equals(model.type)){
					Intent intent= new Intent(CommunityActivity.this, CommunityTopicDetailActivity.class);
					intent.putExtra("subject_id",model.subject_id);
					String subject_title = "";
		        	if(model.subject_info!=null&&model.subject_info.size()>0){
		        		if(model.subject_info.get(0)!=null){
		        			subject_title = model.subject_info.get(0).title; 
		        		}
		        	}
		        	
		        	// Topic items save the newest post id only when they have posts.
		        	if(model.post_info!=null&&model.post_info.size()>0&&model.post_info.get(0)!=null){
		        		attentionDao.updatePostId(null, model.subject_id, model.post_info.get(0).id);
		        	}
					view.findViewById(R.id.v_attention_list).setVisibility(View.GONE);
					
					intent.putExtra("subject_title",subject_title);
					intent.putExtra("attentionPosition",(int)position);
		        	startActivity(intent);  
				
				}else if("3".equals(model.type)){
					if(model.post_info!=null&&model.post_info.size()>0&&model.post_info.get(0)!=null){
						{
		        			
		        			attentionDao.updatePostId(model.user_id,null, model.post_info.get(0).id);
							view.findViewById(R.id.v_attention_list).setVisibility(View.GONE);
							
		        			String type = model.post_info.get(0).type;
							
							if("0".equals(type)){
								MobclickAgent.onEvent(getApplicationContext(), "detail_thread");
								Intent intentPostDetail0 = new Intent(CommunityActivity.this,CommunityPostDetailActivity.class);
								intentPostDetail0.putExtra("post_id", model.post_info.get(0).id);
								intentPostDetail0.putExtra("post_title", model.post_info.get(0).content);
								intentPostDetail0.putExtra("intentReplyId", "zero");
								intentPostDetail0.putExtra("intentReplyReplyId", "zero");
								startActivity(intentPostDetail0);
								
								
							}else if("1".equals(type)){
								Intent intentPostDetail0 = new Intent(CommunityActivity.this,HandleQuestionActivity.class);
								intentPostDetail0.putExtra("post_id", model.post_info.get(0).id);
								intentPostDetail0.putExtra("post_title","");
								intentPostDetail0.putExtra("intentReplyId", "zero");
								intentPostDetail0.putExtra("intentReplyReplyId", "zero");
								startActivity(intentPostDetail0);
							}else{
				        		try {
				        			NoticeDialog mDialog = new NoticeDialog(CommunityActivity.this, R.style.mydialog_dialog);
				        			mDialog.show();
								} catch (Exception e) {
									e.printStackTrace();
								}catch (Error e) {
									e.printStackTrace();
								}
								
				        	}
		        			
		        		}	
						
					}
					
						
		        }
				
				 
			}	
		}
        	 
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		titlePopup.dismiss();
		return super.onTouchEvent(event);
	}
	 
}
