/*
 * Builds the home screen from one JSON index response: a self-scrolling banner pager, a countdown
 * title, a speed-news line, live and teacher lists, a red-envelope button and a grid of tool
 * shortcuts. onCreate finds the views and sets the listeners. initData then shows the response
 * cached in the local database and requests a fresh one. Every parsed response goes through
 * setResponse into updatePage, which stores it in the res field and rebuilds each section. Click
 * handlers later read res and toosList to pick the screen to open, and many targets require
 * checkLogin. A background executor drives the banner through mHandler until onDestroy stops it.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeHomaTabEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IIndexViewPagerInitData;
import com.jalsaza.universitystrategy.model.MyInterface.IndexModel;
import com.jalsaza.universitystrategy.model.MyInterface.IndexModelFunction;
import com.jalsaza.universitystrategy.model.MyInterface.IndexRegBagModel;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.DayLoginResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForceUpdateModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForceUpdateResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.IndexResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.IndexSpeedNewsModel;
import com.jalsaza.universitystrategy.model.interfaceModel.IndexTopAdModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.LiveListModel;
import com.jalsaza.universitystrategy.model.interfaceModel.TeacherListModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.ClickThrottle;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.jalsaza.universitystrategy.widget.CustomPullToRefreshScrollView;
import com.jalsaza.universitystrategy.widget.ForceUpdateDialog;
import com.jalsaza.universitystrategy.widget.ImageDisplayType;
import com.jalsaza.universitystrategy.widget.LabeledDrawable;
import com.jalsaza.universitystrategy.widget.MyGridView;
import com.jalsaza.universitystrategy.widget.NetImageView;
import com.jalsaza.universitystrategy.widget.NoticeDialog;
import com.jalsaza.universitystrategy.widget.OnTitleItemClickListener;
import com.jalsaza.universitystrategy.widget.TitlePopup;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewLiveItem;
import com.jalsaza.universitystrategy.widget.ViewTeacherItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Home activity that is its own click, item-click and page-change listener, and implements
 * IIndexViewPagerInitData so a host can ask it to reload.
 */
public class IndexActivity extends mBaseActivity implements OnPageChangeListener,OnClickListener,OnItemClickListener,IIndexViewPagerInitData{
	/**
	 * Banner ads from the last response. The pager adapter and the page-selection logic index into
	 * it modulo its size, so it must be non-null before any page is built or selected.
	 */
	List<IndexTopAdModel> picList;
	public static String SELECT_AREA_SELECTID = "SELECT_AREA_SELECTID";
	ViewPager mViewPager;
	private MyPagerAdapter mPagerAdapter;
	private ScheduledExecutorService scheduledExecutorService;
	CustomPullToRefreshScrollView src_data;
	private TextView tvIndexTitle ;
	private TextView tvSpeedNesTitle ;
	private LinearLayout llVpPoint;
	private ImageView ivGrabRedEnvelope;
	private LinearLayout llLiveContent;
	private LinearLayout llTeacherContent;
	/**
	 * Tool grid entries. updatePage replaces them as a whole, and both MyToolAdapter and
	 * onItemClick read them by position.
	 */
	List<IndexModelFunction> toosList;
	private MyGridView gvTools;
	private MyToolAdapter mToolAdapter;
	/**
	 * Checked by InitIndexData, which requests a reload only while this is still null.
	 */
	IndexResponseModel response = null;
	/**
	 * Pixel height given to each tool cell, computed once in init.
	 */
	int toolItemHeight;
    private TitlePopup titlePopup;
    
	 /**
	  * Guards loadData against overlapping requests. It is set in a request's onStart and cleared
	  * in onFinsh, or forced to false by InitIndexData.
	  */
	 boolean isLoading = false;
	/**
	 * Created on the main thread, so messages posted from the executor thread change the pager on
	 * the UI thread. Message 0 moves the banner forward one page; the endless adapter always has a
	 * next page.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:
				mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
				break;
			}
		}
	};
	/**
	 * Shows the update dialog only when the model carries a download link; a null model or an
	 * empty link does nothing.
	 */
	protected void showForceUpdate(ForceUpdateModel res) {
		if(res == null||TextUtils.isEmpty(res.download)){
			return;
		}
		ForceUpdateDialog dialog = new ForceUpdateDialog(this);
		dialog.setUpdateInfo(res);
		dialog.show();
	}
	/**
	 * Width of one cell in a four-column row, minus twice half a dp. For example, on a 1080px-wide
	 * screen where half a dp rounds to 1px, this gives 270 - 2 = 268.
	 */
	private void init(){
		toolItemHeight = AppUtils.getScreenWidth(this) / 4 - AppUtils.dpToPx(0.5f, getApplicationContext()) * 2;
	}
	
	/**
	 * Order matters here. Both lists and adapters must exist before loadDataByCache, because
	 * setResponse reaches updatePage, which clears picList and toosList and reattaches
	 * mPagerAdapter. The cache fills the screen at once, and loadData then replaces it with
	 * network data.
	 */
	private void initData(){
		picList = new ArrayList<IndexTopAdModel>();
		mPagerAdapter = new MyPagerAdapter(this);
		mViewPager.setAdapter(mPagerAdapter);
		toosList = new ArrayList<IndexModelFunction>();
		mToolAdapter = new MyToolAdapter(this);
		gvTools.setAdapter(mToolAdapter);
		loadDataByCache(ApiUrls.indexUrl);
		loadData();
		// The first advance comes 5 seconds after start, then 5 seconds after each previous run
		// ends. The task only posts a message; the pager itself moves on the UI thread.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(this), 5, 5, TimeUnit.SECONDS);
	}
	
	private void initDataAddMenu() {
         // 实例化标题栏弹窗 
        titlePopup = new TitlePopup(this);
        // 给标题栏弹窗添加子项 
        titlePopup.addItem(new LabeledDrawable(this,UiUtils.getString2(R.string.home_right_menu01),R.drawable.icon_look_for_person));
        titlePopup.addItem(new LabeledDrawable(this,UiUtils.getString2(R.string.home_right_menu02),R.drawable.icon_search_topic));
        titlePopup.addItem(new LabeledDrawable(this,UiUtils.getString2(R.string.home_right_menu03),R.drawable.icon_discovery));
        titlePopup.addItem(new LabeledDrawable(this,UiUtils.getString2(R.string.home_right_menu04),R.drawable.icon_send_post_in_community));
        // Positions follow the addItem order above: 0 to 2 open the same community screen on
        // different tabs via selectIndex, and 3 opens the post composer. Each needs a logged-in
        // user; otherwise checkLogin shows the login popup and nothing is started.
        titlePopup.setOnItemClickListener(new OnTitleItemClickListener() {

			@Override
			public void onItemClick(LabeledDrawable ld, int position) {
				Intent intent = null;
				switch (position) {
				case 0:
					if(checkLogin()){
				         MobclickAgent.onEvent(getApplicationContext(),"find_user");
						intent = new Intent(IndexActivity.this,CommunityHotTopicActivity.class).putExtra("selectIndex", 0);
					}else{
						return;
					}
					break;
				case 1:
					if(checkLogin()){
				         MobclickAgent.onEvent(getApplicationContext(),"topic_home");
						intent = new Intent(IndexActivity.this,CommunityHotTopicActivity.class).putExtra("selectIndex", 1);
					}else{
						return;
					}
					
					break;

				case 2:
					if(checkLogin()){
				         MobclickAgent.onEvent(getApplicationContext(),"day_select");
						intent = new Intent(IndexActivity.this,CommunityHotTopicActivity.class).putExtra("selectIndex", 2);
					}else{
						return;
					}
					
					break;

				case 3:
					if(checkLogin()){
				         MobclickAgent.onEvent(getApplicationContext(),"ask_home");
						intent = new Intent(IndexActivity.this,CommunitySendPostActivity.class);
					}else{
						return;
					}
					
					break;
				}
				
				if(intent != null){
					startActivity(intent);
				}
			}
        });
        
	}
	/**
	 * Fetches through AppUtils.fetchPushList. When the reply parses and errcode is "0", its res
	 * part goes to showForceUpdate. A parse failure toasts a JSON error, a nonzero errcode toasts
	 * the server's errmsg, and a failed fetch is ignored.
	 */
	private void initForceUpdate(){
		AppUtils.fetchPushList(this, new StringResulCallback() {
			
			@Override
			public void onStringResul(String result, boolean isSuccess) {
				if(isSuccess){
					ForceUpdateResponseModel res =null;
					try{
						GsonBuilder gsonb = new GsonBuilder();
						Gson gson = gsonb.create();
						res = gson.fromJson(result, ForceUpdateResponseModel.class);
						// Gson returns null for empty input, so this sends that case down the same
						// parse-error path.
						if (res == null) throw new IllegalStateException();
					}
					catch(Exception e){
						ToastUtil.showResource(IndexActivity.this, R.string.info_json_error, 1000);
						return;
					}
					if(!"0".equals(res.errcode)){
						ToastUtil.showText(IndexActivity.this, res.errmsg, 1000);
					}
					else{			
						"1".equals(res.res.type);
						showForceUpdate(res.res);
					}
					
				}
			}
		});
		
	}
	/**
	 * Must run before initListener and initData, which use the views found here. The popup menu is
	 * built first, so ivAddmenu clicks and onTouchEvent find titlePopup already set.
	 */
	private void initLayout() {
		initDataAddMenu();
		this.src_data = ((CustomPullToRefreshScrollView) this
				.findViewById(R.id.src_data));
		// Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
		this.src_data.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		
		gvTools = (MyGridView) findViewById(R.id.gvTools);
		llLiveContent =  (LinearLayout) findViewById(R.id.llLiveContent);
		llTeacherContent =  (LinearLayout) findViewById(R.id.llTeacherContent);
		
	
		
		this.mViewPager = (ViewPager) this.findViewById(R.id.mViewPager);
		this.tvSpeedNesTitle = (TextView) this.findViewById(R.id.tvSpeedNesTitle);
		this.tvIndexTitle = (TextView) this.findViewById(R.id.tvIndexTitle);
		this.llVpPoint = (LinearLayout) this.findViewById(R.id.llVpPoint);
		this.ivGrabRedEnvelope = (ImageView) this.findViewById(R.id.ivGrabRedEnvelope);
		
	}
	
	private void initListener() {
		this.src_data
		.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// A pull while a request is still running does nothing; loadData repeats the same
				// check.
				if(!isLoading){
					loadData();
					
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
			}
		});
		gvTools.setOnItemClickListener(this);
		findViewById(R.id.ivLiveList).setOnClickListener(this);
		findViewById(R.id.ivTeacherList).setOnClickListener(this);
		findViewById(R.id.ivAddmenu).setOnClickListener(this);
		ivGrabRedEnvelope.setOnClickListener(this);
		findViewById(R.id.ivHeadLines).setOnClickListener(this);
		findViewById(R.id.llExpressNews).setOnClickListener(this);
		mViewPager.setOnPageChangeListener(this);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.avtivity_index);
		super.onCreate(savedInstanceState);

		// Any exception or error during setup is printed and swallowed, so the activity stays open
		// even if a later step such as initData never ran.
		try{
		init();
		initLayout();
		initListener();
		initData();
		MainActivity.addMonitort(this);
		userDayLogin();
		initForceUpdate();
		}catch(Exception e){
			e.printStackTrace();
		}catch(Error e){
			e.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		// Stops the auto-scroll task, then drops any page-advance message already queued, so
		// mHandler does not touch the pager after destruction.
		if(scheduledExecutorService != null){
			scheduledExecutorService.shutdownNow();
		}
		mHandler.removeMessages(0);
		// Cleanup failures are printed and ignored so that super.onDestroy still runs.
		try{
		HttpRequestManager.resetRequestQueue();
		EventBus.getDefault().unregister(this);
		unRegisterListener();
		}catch(Exception e){
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// A back press while the loading tip is shown only hides the tip and resets the shared
		// request queue; a later press leaves the screen.
		if(getStatusTip().isShowing()){
			getStatusTip().dismiss();
			HttpRequestManager.resetRequestQueue();
		}
		else{
			this.src_data.onRefreshComplete();
			// When this screen is hosted inside MainActivity as a child activity, the host handles
			// back instead of this screen finishing on its own.
			if(this.getParent() instanceof MainActivity){
				((MainActivity) this.getParent()).onBackPressed();
			}
			else{
				finish();
			}
		}

	}
	/**
	 * Reads the response loadData last stored under this URL. An empty or missing cache leaves the
	 * screen as it is, and a failure while applying it shows a load-error toast.
	 */
	private void loadDataByCache(String url){
		GaokaoDatabaseHelper mDatabaseHelper = GaokaoDatabaseHelper.getInstance(this);
		String resString = mDatabaseHelper.getInterfaceCache(url);
		if(!TextUtils.isEmpty(resString)){
			try{
				this.setResponse(resString);
			}catch(Exception e){
				ToastUtil.showResource(IndexActivity.this, R.string.info_loaddata_error, 1000);
			}
		}
	}
	/**
	 * Without a network it falls back to the cache and closes the pull spinner after one second.
	 * With a network it fetches the index URL, applies the reply, then caches it.
	 */
	final void loadData(){
		if(!isLoading){
			final String url = ApiUrls.indexUrl;
			LogUtils.log("首页："+url);
			if(!AppUtils.isNetworkConnected(this)){
				loadDataByCache(url);
				src_data.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						src_data.onRefreshComplete();
					}
				}, 1000);
			}
			else{
				HttpRequestManager.getString(url,new HttpResponseCallback() {
					
					@Override
					public void onStart() {
						// A pull-down already shows its own spinner, so the status tip appears
						// only for loads not started by pulling.
						if(src_data.getState()!=PullToRefreshBase.State.REFRESHING){
							getStatusTip().show();
						}				
						isLoading = true;
				}
					
					@Override
					public void onResponse(String response) {
						InterfaceResponseBase base = null;
						try{
							// The reply is first parsed only as the common envelope to check
							// errcode; setResponse parses the full model again.
							base = HttpRequestManager.getGson().fromJson(response, InterfaceResponseBase.class);
							if (base == null) throw new IllegalStateException();
							
						}
						catch(Exception e){
							ToastUtil.showResource(IndexActivity.this, R.string.info_json_error, 1000);
							return;
						}
						// errcode "0" means success. Anything else shows errmsg and leaves both
						// the screen and the cache unchanged.
						if(!"0".equals(base.errcode)){
							ToastUtil.showText(IndexActivity.this, base.errmsg, 1000);
						}
						else{
							try{
								setResponse(response);
							}catch(Exception e){
								ToastUtil.showResource(IndexActivity.this, R.string.info_loaddata_error, 1000);
								onError();
							}
							// Cached only after a successful errcode, under the same URL key that
							// loadDataByCache reads. A failure to store is ignored, so the data on
							// screen is unaffected.
							try{
								GaokaoDatabaseHelper.getInstance(IndexActivity.this).saveInterfaceCache(url, response);
							}catch(Exception e){
								
							}
						}
					}
					
					@Override
					public void onFinsh() {
						// The one-second delay keeps the spinner visible briefly even when a reply
						// is fast.
						src_data.postDelayed(new Runnable() {
							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						}, 1000);
						getStatusTip().dismiss();	
						isLoading = false;
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {
						getStatusTip().dismiss();
						ToastUtil.showResource(IndexActivity.this, R.string.inf_connect_server_fail, 1000);
						src_data.postDelayed(new Runnable() {
							@Override
							public void run() {
								src_data.onRefreshComplete();
							}
						}, 1000);
					}
				});
			}
		}

	}
	
	final void onError(){
	}
	
	/**
	 * Parses the full index model and passes its res part to updatePage. A JSON failure toasts and
	 * returns. Exceptions thrown from updatePage reach the caller, which toasts a load error.
	 */
	final void setResponse(String respone){
		IndexResponseModel res=  null;
		try{
			res = HttpRequestManager.getGson().fromJson(respone, IndexResponseModel.class);
			if(res==null) return;			
		}
		catch(Exception e){
			ToastUtil.showResource(this, R.string.info_json_error, 1000);
			return;
		}
		updatePage(res.res);
	}
	
	private void openHeadLine(){
		Intent i = new Intent(IndexActivity.this, NewsIndexActivity.class);
		startActivity(i);
	}
	private void openLiveList(){
		Intent i = new Intent(IndexActivity.this, LiveListActivity.class);
		i.putExtra("optType", 0);
		i.putExtra("uid", "");
		startActivity(i);
	}
	private void openTeacherList(){
		Intent i = new Intent(IndexActivity.this, TeacherListActivity.class);
		startActivity(i);
	}
	
	

	@Override
	public void onClick(View v) {
		// ClickThrottle.isFastClick drops taps that follow the previous one too quickly, so a
		// double tap opens only one screen.
		if(!ClickThrottle.isFastClick()){
			switch(v.getId()){
				case R.id.ivAddmenu:
				if (null != titlePopup) {
			         MobclickAgent.onEvent(getApplicationContext(),"bar_menu");
			    }
	        	titlePopup.show(v);
				break;
				case R.id.ivTeacherList:
			         MobclickAgent.onEvent(getApplicationContext(),"teacher_list");
					openTeacherList();
					break;
				case R.id.ivHeadLines:
			         MobclickAgent.onEvent(getApplicationContext(),"bar_news");
					openHeadLine();
					break;
					
				case R.id.llExpressNews:
			         MobclickAgent.onEvent(getApplicationContext(),"news");
					this.SpeedNews();
					break;
				case R.id.ivLiveList:
			         MobclickAgent.onEvent(getApplicationContext(),"live_list");
					openLiveList();
					break;
				case R.id.ivGrabRedEnvelope:
			         MobclickAgent.onEvent(getApplicationContext(),"gift");
					openRedBag();
					break;
			
			}
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	int currentIndex;
	/**
	 * The adapter reports Integer.MAX_VALUE pages, so the page index is reduced modulo the banner
	 * count. With 3 ads, page 7 gives 7 % 3 = 1 and the second dot is highlighted. With no ads
	 * nothing changes.
	 */
	@Override
	public void onPageSelected(int currentIndex) {
		if(picList.size()>0){
			this.currentIndex = currentIndex % picList.size() ;
			setEmotionPagerStata(this.currentIndex);
		}
	}
	
	/**
	 * Highlights the dot at position and resets all the others. A position not below the dot count
	 * leaves every dot unchanged.
	 */
	private void setEmotionPagerStata(int position) {
		if (llVpPoint == null) {
			return;
		}
		int childCount = llVpPoint.getChildCount();
		if (position < childCount) {
			for (int i = 0; i < childCount; i++) {
				View childAt = llVpPoint.getChildAt(i);
				if (i == position) {
					childAt.setBackgroundResource(R.drawable.icon_index_banner_selected);
				} else {
					childAt.setBackgroundResource(R.drawable.icon_index_banner_normal);
				}
			}
		}
	}
	/**
	 * Only visible tools (show not "0") whose entry mFunctionState accepts do anything. The id is
	 * parsed as an integer, so a non-numeric id makes parseInt throw.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index, long id) {
		if(toosList != null&&index < toosList.size()){
			IndexModelFunction t = toosList.get(index);
			
			if(t!=null&&!"0".equals(t.show)&&!TextUtils.isEmpty(t.id)){
				if(mFunctionState(t)){
					Intent intent = null ;
					// Ids 2 to 6 and 8 open their url in the browser only when icon_type is "0";
					// otherwise the intent stays null and nothing starts. Id 1 opens the forecast
					// screen and id 7 a coupon page for the current user. Ids 3 and 7 require
					// login first.
					switch(Integer.parseInt(t.id)){
						case 1:
					         MobclickAgent.onEvent(getApplicationContext(),"exercise_tab");
							intent = new Intent(IndexActivity.this, ForecastActivity.class);
							break;
						case 2:
					         MobclickAgent.onEvent(getApplicationContext(),"mokao");
							if("0".equals(t.icon_type)){ 

								if(!TextUtils.isEmpty(t.url)){
									intent = new Intent(IndexActivity.this,BrowserActivity.class);
									intent.putExtra("BROWSER_URL_INFO",t.url);
									intent.putExtra("SHARE_OPT_TYPE",0 );
								}
								else{
									return;
								}
								
							}
							break;
						case 3:
							if(checkLogin()){
								if("0".equals(t.icon_type)){
									if(!TextUtils.isEmpty(t.url)){

										intent = new Intent(IndexActivity.this,BrowserActivity.class);
										intent.putExtra("BROWSER_URL_INFO",t.url);
										intent.putExtra("SHARE_OPT_TYPE",0 );
									}
									else{
										return;
									}
								}

								
							}else{
								return;
							}
							break;
						case 4:
							 MobclickAgent.onEvent(getApplicationContext(),"study_news");
							 
								if("0".equals(t.icon_type)){							
									if(!TextUtils.isEmpty(t.url)){

										intent = new Intent(IndexActivity.this,BrowserActivity.class);
										intent.putExtra("BROWSER_URL_INFO",t.url);
										intent.putExtra("SHARE_OPT_TYPE",0 );
									}
									else{
										return;
									}
								}

							break;
						case 5:
							 MobclickAgent.onEvent(getApplicationContext(),"teacher_say");
								if("0".equals(t.icon_type)){
									if(!TextUtils.isEmpty(t.url)){

										intent = new Intent(IndexActivity.this,BrowserActivity.class);
										intent.putExtra("BROWSER_URL_INFO",t.url);
										intent.putExtra("SHARE_OPT_TYPE",0 );
									}
									else{
										return;
									}
								}
							break;
						case 6:
							 MobclickAgent.onEvent(getApplicationContext(),"article");
							if("0".equals(t.icon_type)){							
								if(!TextUtils.isEmpty(t.url)){
									intent = new Intent(IndexActivity.this,BrowserActivity.class);
									intent.putExtra("BROWSER_URL_INFO",t.url);
									intent.putExtra("SHARE_OPT_TYPE",0 );
								}
								else{
									return;
								}
							}
							
						break;
						case 7:
							if(checkLogin()){
							         MobclickAgent.onEvent(getApplicationContext(),"free");
								String url = ApiUrls.couponUrl;
								// 链接带上用户ID及其加盐MD5签名
								url = String.format(url, mUserInfo.user_id,AppUtils.md5Hex(mUserInfo.user_id +"YOUR_SIGN_SALT"));
								intent = new Intent(IndexActivity.this,BrowserActivity.class);
								intent.putExtra("BROWSER_URL_INFO",url);
								intent.putExtra("SHARE_OPT_TYPE",0);
							}
							else{
								return;
							}

							break;
						case 8:
							if("0".equals(t.icon_type)){							
								if(!TextUtils.isEmpty(t.url)){
									intent = new Intent(IndexActivity.this,BrowserActivity.class);
									intent.putExtra("BROWSER_URL_INFO",t.url);
									intent.putExtra("SHARE_OPT_TYPE",0 );
								}
								else{
									return;
								}
							}
							break;
					}
					if(intent!=null){
						startActivity(intent);
					}
				}
			}
		}
		
	}
	/**
	 * Decides whether a tool is usable. Id "7" always is. icon_type "0" tools need a non-empty
	 * url. icon_type "1" tools are usable except ids 2 to 6 and 8. Any other icon_type is not. For
	 * example, id "4" with icon_type "1" gives false, so the grid shows its ivToolOpen marker and
	 * a tap does nothing.
	 */
	final boolean  mFunctionState(IndexModelFunction f){
		boolean flag = false;
		if(f!=null){
			if("7".equals(f.id)){
				flag = true;
			}
			else if("0".equals(f.icon_type)){
				if(!TextUtils.isEmpty(f.url)){
					flag = true;
				}
			}
			else if("1".equals(f.icon_type)){
				if("2".equals(f.id)||"3".equals(f.id)||"4".equals(f.id)||"5".equals(f.id)||"6".equals(f.id)||"8".equals(f.id)){
					
				}
				else{
					flag = true;
				}
			}

		}
		
		return flag;
	}
	/**
	 * Runs on the executor thread every 5 seconds. It touches no views itself and only posts
	 * message 0, which mHandler handles on the UI thread.
	 */
	private class ViewPagerTask implements Runnable {
		final IndexActivity activity;
		ViewPagerTask(IndexActivity activity){
			this.activity = activity;
		}
		@Override
		public void run() {
			// onPageSelected also overwrites currentIndex. The page actually shown is taken from
			// the pager's current item in mHandler.
			activity.currentIndex = activity.currentIndex + 1;
			activity.mHandler.sendEmptyMessage(0);
		}

	}
	/**
	 * Reports the daily login through AppUtils.fetchUserProfile. When errcode is "0", state is not
	 * "0" and ext_1.show_task is "1", it shows a task-progress toast with the returned
	 * task_process. A parse failure, a null reply or a nonzero errcode is ignored silently.
	 */
	private void userDayLogin(){

		AppUtils.fetchUserProfile(this, new StringResulCallback() {
			
			@Override
			public void onStringResul(String result, boolean isSuccess) {
				LogUtils.log("每日登陆"+result);
				if(isSuccess){
					DayLoginResponseModel response = null;
					try{
						// gson is not declared in this class, so this uses the field inherited
						// from mBaseActivity.
						response = gson.fromJson(result,DayLoginResponseModel.class);
					}
					catch(Exception e){
						return;
					}
					if(null==response)return;
					if(!"0".equals(response.errcode)){
						return;
					}
					else{
						if(!"0".equals(response.state)){
							if(null!=response.ext_1){
								if("1".equals(response.ext_1.show_task)){
									ToastUtil.showTaskProgress(getApplicationContext(), 2, 5, response.ext_1.task_process, 0);
								}
							}
						}
					}
				}
			}
			});
	}
	
	/**
	 * Same as the three-argument form with share type 0; banner clicks use it.
	 */
	final void changeAdPage(String re,String url){
		changeAdPage(re, url, 0);
	}

	/** shareOptType: 1 for the red envelope, whose share earns the reward */
	final void changeAdPage(String re,String url,int shareOptType){

		// re is the server's redirect type, parsed as an integer: an empty re does nothing and a
		// non-numeric one makes parseInt throw. Types 1, 2, 3 and 7 need login. Type 0 opens url
		// in the browser, and type 8 treats url as a post id. Type 5 starts no activity but posts
		// an EventBus event asking for home tab 1. Types outside 0 to 8 do nothing.
		if(!TextUtils.isEmpty(re)){
			Intent i = null;
			switch(Integer.parseInt(re)){
				case 0:
					if(!TextUtils.isEmpty(url)){
						i = new Intent(this,BrowserActivity.class);
						i.putExtra("BROWSER_URL_INFO",url);
						i.putExtra("SHARE_OPT_TYPE", shareOptType);
					}
					break;
				case 1:
					if(checkLogin()){
						i = new Intent(this, UserBindPhoneActivity.class);
					}
					else{
						return;
					}

					break;
				case 2:
					if(checkLogin()){
						i = new Intent(this, UserBrushFaceActivity.class);
					}
					else{
						return;
					}

					break;
				case 3:
					if(checkLogin()){
					         MobclickAgent.onEvent(getApplicationContext(),"edit_info");
							i = new Intent(this,UserCompletePersonalInfoActivity.class);
							i.putExtra("flag", "edit");
							i.putExtra("user_id", mUserInfo.user_id);
							i.putExtra("type", mUserInfo.type);
					}
					else{
						return;
					}

				
					
					
					break;
				case 4:
					i = new Intent(this, IndexSchoolRankActivity.class);
					break;
				case 5:
					onChangeHomaTabEvent event = new onChangeHomaTabEvent();
					event.tabIndex = 1;
					EventBus.getDefault().post(event);
					break;
				case 6:
					i = new Intent(this, MajorQueryActivity.class);
					break;
				case 7:
					if(checkLogin()){
						i = new Intent(this, BrushGameCameraActivity.class);
					}else{
						return;
					}
					
					break;
				case 8:
					if(!TextUtils.isEmpty(url)){
						       MobclickAgent.onEvent(getApplicationContext(),"detail_thread");
						i = new Intent(this,CommunityPostDetailActivity.class);
						i.putExtra("post_id", url);
						i.putExtra("post_title", "");
						i.putExtra("intentReplyId","zero");
						 i.putExtra("intentReplyReplyId","zero");
					}

					break;
					
			}
			if(i!=null){
				startActivity(i);
			}
		}
	}
	private void openRedBag(){
		// Acts only on the first red-envelope entry and passes share type 1. checkLogin runs
		// before the data checks, so a logged-out tap shows the login popup even when there is no
		// red envelope.
		if(checkLogin()&&res!=null&&res.redbag!=null&&res.redbag.size()>0){
			if(checkLogin())
				changeAdPage(res.redbag.get(0).redirect_type, res.redbag.get(0).url, 1);
		}

	}
	/**
	 * A user counts as logged in when mUserInfo.user_id is non-empty. Otherwise the login popup is
	 * shown centred over llMyContent and false is returned, and every caller then stops.
	 */
	final boolean checkLogin(){
		if(TextUtils.isEmpty(mUserInfo.user_id)){
			PopupWindow initPop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
			initPop.showAtLocation(findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
			initPop.update();
			return false;
		}
		return true;
	}
	
	/**
	 * Called through IIndexViewPagerInitData. With flag 0 and no stored response, it clears
	 * isLoading so loadData's guard cannot block the reload; other flags do nothing.
	 */
	@Override
	public void InitIndexData(int flag) {
		try{
		    LogUtils.log("getSreenWid:"+AppUtils.getScreenWidth(this)+" : " + AppUtils.getScreenHeight(this));
		}catch(Exception e){
		}
		if(response==null){
			if(flag==0){
				isLoading = false;
				loadData();
			}
		}
	}
	
	/**
	 * Keeps the list index given at creation and, when clicked, reads the live entry at that index
	 * from whatever res holds at that moment.
	 */
	class OnLiveItemClickListener implements OnClickListener{
		final IndexActivity activity;
		private int position;
		public OnLiveItemClickListener(IndexActivity activity,int position){
			this.activity = activity;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			
			if(position!=-1&&activity.res!=null&&activity.res.live!=null&&activity.res.live.size()>0){
				// Type "1" opens the question screen for the post; any other type only shows a
				// NoticeDialog.
				if(activity.res.live.get(position).type.equals("1")){
					
					Intent HandleLiveIntent = new Intent(IndexActivity.this, HandleQuestionActivity.class);
							HandleLiveIntent.putExtra("post_id",activity.res.live.get(position).post_id);
							HandleLiveIntent.putExtra("post_title", "");
							HandleLiveIntent.putExtra("intentReplyId", "zero");
							HandleLiveIntent.putExtra("intentReplyReplyId", "zero");
					activity.startActivity(HandleLiveIntent);
				}else{
					new NoticeDialog(activity, R.style.mydialog_dialog).show();
					
			
				}
				
			}
		
		}
		
	}
	/**
	 * When clicked, opens the user centre of the teacher at its index in the current res.teacher
	 * list.
	 */
	class OnTeacherItemClickListener implements OnClickListener{
		final IndexActivity activity;
		private int position;
		public OnTeacherItemClickListener(IndexActivity activity,int position){
			this.activity = activity;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if(position!=-1&&activity.res!=null&&activity.res.teacher!=null&&activity.res.teacher.size()>0){
				Intent intent = new Intent(activity, CommunityTeacherUserCenterActivity.class);
				intent.putExtra("user_id", activity.res.teacher.get(position).user_id);
				activity.startActivity(intent);
			}
		}
	}
	/**
	 * Last applied index model. updatePage sets it, and the click handlers, openRedBag and
	 * SpeedNews read it.
	 */
	IndexModel res;
	/**
	 * Opens the first speed-news entry in the browser; with no response or no entries, a tap does
	 * nothing.
	 */
	@SuppressWarnings("static-access")
	private void SpeedNews(){
		if(res!=null){
			List<IndexSpeedNewsModel> list = res.speed_news;
			if(list!=null&&list.size()>0){
				IndexSpeedNewsModel speedNews = 	list.get(0);
				if(speedNews!=null){
					Intent intent = new Intent(IndexActivity.this,BrowserActivity.class);
					intent.putExtra("BROWSER_URL_INFO",speedNews.url);
					intent.putExtra("SHARE_OPT_TYPE", 0);
					startActivity(intent);
				}
			}
		}
	}
	/**
	 * Stores res before rebuilding, so the click listeners created below resolve their indices
	 * against this same model. Each section is cleared and built again rather than updated in
	 * place.
	 */
	private void updatePage(IndexModel res){
		this.res = res;
		if(res!=null){
			// Countdown line built from current_year and days.
			tvIndexTitle.setText("距"+res.current_year+"高考"+res.days+"天");
		}
		if(res.speed_news!=null&&res.speed_news.size()>0){
			tvSpeedNesTitle.setText(res.speed_news.get(0).title);
		}
		
		//loadLiveInfo
		llLiveContent.removeAllViews();
		int index=0;
		List<LiveListModel> mLiveList = res.live;
		// Adds one row per live entry. Each non-null entry must have at least one user, whose
		// nickname and teaching source are shown. A null entry still adds an empty row with no
		// click listener, which keeps row positions aligned with res.live.
		while(index<mLiveList.size()){			
			LiveListModel model = mLiveList.get(index);
			ViewLiveItem mViewLiveItem = new ViewLiveItem(this);
			if(model!=null){
				mViewLiveItem.bindFields(0, model.type, model.icon, model.title, model.user.get(0).nickname,model.user.get(0).teach_source, model.start_time, model.live_tag, model.live_status);
				 mViewLiveItem.setOnClickListener(new OnLiveItemClickListener(this, index));
			}
			llLiveContent.addView(mViewLiveItem);
			index++;
		}
		
		
		llTeacherContent.removeAllViews();
		index=0;
		List<TeacherListModel> mTeacherList = res.teacher;
		// Same pattern for teachers; the like count comes from good_total in the first teach_stat
		// entry.
		while(index<mTeacherList.size()){
			TeacherListModel model = mTeacherList.get(index);
			ViewTeacherItem mViewTeacherItem = new ViewTeacherItem(this);
			if(model!=null){
				mViewTeacherItem.bind(model.user_id, model.nickname, model.teach_subject, model.teach_stat.get(0).good_total, model.avatar, model.teach_point);
				mViewTeacherItem.setOnClickListener(new OnTeacherItemClickListener(this, index));
			}
			llTeacherContent.addView(mViewTeacherItem);
			index++;
		}
		
		
		
		List<IndexTopAdModel> mTopAdList = res.top_ad;
		// picList is refilled in place because MyPagerAdapter and onPageSelected both read this
		// same list object.
		picList.clear();
		picList.addAll(mTopAdList);
	
		llVpPoint.removeAllViews();
		if (mTopAdList != null && mTopAdList.size() > 0) {// 设置emotionPager对应的点
			// Adds one 5dp square dot per ad, each with a 5dp left margin; onPageSelected later
			// highlights one of them.
			for (int i = 0; i < mTopAdList.size(); i++) {
				View pointView = new View(this); // 小圆点
				pointView.setBackgroundResource(R.drawable.icon_index_banner_normal);
				int pointWidth = AppUtils.dpToPx(5, this);
				LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(pointWidth, pointWidth);
				mLayoutParams.setMargins(pointWidth, 0, 0, 0);

				pointView.setLayoutParams(mLayoutParams);
				llVpPoint.addView(pointView);
			}
		}
		// Setting the adapter again makes the pager drop its pages and build new ones from the
		// refreshed picList.
		mViewPager.setAdapter(mPagerAdapter);
		setEmotionPagerStata(0);
		// The button is hidden by default and shown only when the first red-envelope entry exists,
		// using that entry's icon.
		ivGrabRedEnvelope.setVisibility(View.GONE);
		List<IndexRegBagModel> listRegBag = res.redbag;
		if(listRegBag!=null&&listRegBag.size()>0&&listRegBag.get(0)!=null){
			ivGrabRedEnvelope.setVisibility(View.VISIBLE);
			AppUtils.loadDefaultPic(ivGrabRedEnvelope,listRegBag.get(0).icon);
		}
		
		// toosList is updated in place and the grid is then redrawn from it.
		if(toosList != null){
			toosList.clear();
			toosList.addAll(res.function_icon);
		}
		if(mToolAdapter!=null)
			mToolAdapter.notifyDataSetChanged();

	}
	
	
	/**
	 * Grid adapter over the activity's toosList; getCount returns 0 while the list is null.
	 */
	class MyToolAdapter extends BaseAdapter{
		final IndexActivity activity;
		MyToolAdapter(IndexActivity activity){
			this.activity = activity;
		}
		@Override
		public int getCount() {
			return activity.toosList==null?0:activity.toosList.size();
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
			ViewHolder holder = null;
			// Inflates only when no recycled view is offered, keeping the child lookups in a
			// ViewHolder stored as the view's tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.adapter_index_tool, null);
				holder.ivToolImg = (ImageView) convertView.findViewById(R.id.ivToolImg);
				holder.tvToolName  = (TextView) convertView.findViewById(R.id.tvToolName);
				holder.ivToolOpen = (ImageView)convertView.findViewById(R.id.ivToolOpen);
				holder.rlToolRoot = (RelativeLayout) convertView.findViewById(R.id.rlToolRoot);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			IndexModelFunction t = activity.toosList.get(position);
			AppUtils.loadDefaultPic(holder.ivToolImg, t.icon);
			holder.tvToolName.setText(t.title);
			holder.ivToolOpen.setVisibility(View.INVISIBLE);
			// The ivToolOpen marker appears only on tools that mFunctionState rejects, which are
			// the same ones onItemClick ignores.
			if(IndexActivity.this.mFunctionState(t)){
				holder.ivToolOpen.setVisibility(View.INVISIBLE);
			}
			else{
				holder.ivToolOpen.setVisibility(View.VISIBLE);
			}
			
			// Every cell gets the fixed height computed in init, matching the quarter-width
			// columns.
			LinearLayout.LayoutParams rlToolRootParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.toolItemHeight);
			holder.rlToolRoot.setLayoutParams(rlToolRootParms);
			return convertView;
		}
		
		class ViewHolder{
			public ImageView ivToolImg;
			public TextView tvToolName;
			public ImageView ivToolOpen;
			public RelativeLayout rlToolRoot;
		}
		
	}
	/**
	 * Banner adapter that reports Integer.MAX_VALUE pages so auto-scroll can keep moving forward;
	 * each page shows the picList entry at its position modulo the list size.
	 */
	class MyPagerAdapter extends PagerAdapter {
		final IndexActivity activity;
		MyPagerAdapter(IndexActivity activity){
			this.activity = activity;
		}
		
	
		@Override
		 public int getCount() {
	            return Integer.MAX_VALUE;
	    }
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		@Override
	    public Object instantiateItem(View arg0, final int arg1) {
			// A new page view is inflated for every position; with an empty picList the page has
			// no image and no click action.
			View indexViewPagerItem =  LayoutInflater.from(activity).inflate(R.layout.adapter_index_ad, null);
			NetImageView ivIndexAd = (NetImageView) indexViewPagerItem.findViewById(R.id.ivIndexAd);
			if(activity.picList != null && activity.picList.size() > 0){
				ivIndexAd.setDefaultImageResId(R.drawable.empty_photo);
				// For example, with 4 ads, position 10 shows entry 10 % 4 = 2.
				final IndexTopAdModel model = activity.picList.get(arg1 % activity.picList.size());
				ivIndexAd.loadImage(model.pic, ImageDisplayType.DEFAULT);
				
				final String redirect_type =model.redirect_type;
				final String url=model.url;
				ivIndexAd.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// redirect_type and url are captured per page, so each banner opens its
						// own target through changeAdPage.
						changeAdPage(redirect_type, url);
					}
				});
				
			}
			((ViewPager) arg0).addView(indexViewPagerItem);
			return  indexViewPagerItem;
		}
		
		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			((ViewPager)arg0).removeView((View)arg2);
		}
	 }

	/**
	 * Detaches the listeners set in initListener; onDestroy calls it.
	 */
	private void unRegisterListener() {
		if(gvTools != null){
			gvTools.setOnItemClickListener(null);
		}
		findViewById(R.id.ivLiveList).setOnClickListener(null);
		findViewById(R.id.ivTeacherList).setOnClickListener(null);
		findViewById(R.id.ivAddmenu).setOnClickListener(null);
		if(ivGrabRedEnvelope != null){
			ivGrabRedEnvelope.setOnClickListener(null);
		}
		findViewById(R.id.ivHeadLines).setOnClickListener(null);
		findViewById(R.id.llExpressNews).setOnClickListener(null);
		mViewPager.setOnPageChangeListener(null);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes the title popup.
		titlePopup.dismiss();
		return super.onTouchEvent(event);
	}
}
