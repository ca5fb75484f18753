/*
 * Hosts four child activities as the pages of a pager that cannot be swiped, and keeps the page in
 * step with a bottom TabView, with tab index N showing page N. onCreate builds the
 * LocalActivityManager, then the views, config, pager listener, pages, EventBus subscriptions and
 * the map manager, in that order, because later steps use the views found by initLayout. While in
 * the foreground it asks for location fixes until the server resolves a province, which is then
 * saved to preferences. EventBus events switch tabs, re-login the chat service, refresh the unread
 * badge on tab 3, and fetch the followed list after login to set the tab 2 badge. A static monitor
 * list lets page components be told when their page is selected.
 */
package com.jalsaza.universitystrategy.app;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.dao.AttentionCache;
import com.jalsaza.universitystrategy.model.EventBusModel.onAttentionChangeEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeHomaTabEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onGoCommunityEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onGoGrabEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onHasNewAttentionEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onNewNotificationEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onRebindPushEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onUserLoginEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IIndexViewPagerInitData;
import com.jalsaza.universitystrategy.model.interfaceModel.FocusCenterResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.ProvInfoResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.GsonHelper;
import com.jalsaza.universitystrategy.util.JsonResponseListener;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.util.VersionUtils;
import com.jalsaza.universitystrategy.widget.NoScrollViewPager;
import com.jalsaza.universitystrategy.widget.TabChangeListener;
import com.jalsaza.universitystrategy.widget.TabView;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActivityGroup implements View.OnClickListener, TabChangeListener {

	protected static final String TAG =  MainActivity.class.getSimpleName();
	
	public static final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";
	private NoScrollViewPager vpContent;
	TabView mTabView;

	/**
	 * Filled from the default display in initDataConfig; both stay 0 until that step runs.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	/**
	 * Intent extra key read by initIntentData; the value "isPush" makes the activity open on tab
	 * 2.
	 */
	public static String TOPIC_OPERATE_TYPE = "push";
	public static String TOPIC_ABOUTMY_TYPE_PUSH = "isPush";
	LocalActivityManager manager = null;

	boolean isfirstLoad = true;
	/**
	 * Set by the first back press and cleared 2000 ms later; a second press while it is set exits.
	 */
	boolean mIsPrepareLogout = false;

	/**
	 * True once school info is in the database, either already present or after the import thread
	 * finishes; onBackPressed clears the school data when this is still false on exit.
	 */
	boolean isInputSchoolInfo = false;
	/**
	 * Imports the school data string resource into the database off the UI thread. A Thread object
	 * can be started only once, so initInputSchoolInfo starts it only when the database lacks
	 * school info. An Exception leaves the flag false; an Error is only printed.
	 */
	Thread inputSchoolInfothread = new Thread() {
		@Override
		public void run() {
			try {
				String strXml = getResources().getString(R.string.temp);
				GaokaoDatabaseHelper.getInstance(MainActivity.this).importSchoolInfo(strXml);
				isInputSchoolInfo = true;
			} catch (Exception e) {
				isInputSchoolInfo = false;
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	};

	private UserInfoModelNew mUserInfo;

	private BMapManager mBMapMan;
	private String mStrKey = "YOUR_BAIDU_MAP_KEY";
	private LocationListener mLocationListener = null;
	/**
	 * Becomes true once a province has been saved; it then stops location requests in onResume and
	 * makes the next fix call stopGpsRequest.
	 */
	boolean isHaveAddress = false;

	public String operateType = "noPush";
	/**
	 * onResume calls initIntentData every time, so this limits the push jump to tab 2 to once per
	 * activity instance.
	 */
	boolean isPushHandled = false;
	/**
	 * Keeps the reconnect toast to at most once per 15 seconds.
	 */
	boolean showNetReconnect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// The manager must exist and receive the saved state before initData starts the child
		// activities inside it.
		manager = new LocalActivityManager(this, true); 
        manager.dispatchCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
		// Exceptions and Errors are swallowed here, so a failing step skips the later ones and the
		// activity stays up partly initialised.
		try {
			setContentView(R.layout.activity_main);
			initLayout();
			initDataConfig();
			initListener();
			initData();
			initEventBus();
			initGps();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Static, so it outlives any one instance; initDataConfig clears it on each create. A
	 * monitor's index in this list is taken as its page position by onPageSelected and onResume,
	 * so registration order decides which page each monitor serves.
	 */
	private static List<IIndexViewPagerInitData> lisMonitor ;
	
	
	/**
	 * Appends in call order; a monitor already in the list is ignored.
	 */
	public static void addMonitort(IIndexViewPagerInitData indexViewPagerInitData) {
		if (!getLisMonitors().contains(indexViewPagerInitData)) {
			getLisMonitors().add(indexViewPagerInitData);
		}
	}
	
	public static List<IIndexViewPagerInitData> getLisMonitors() {
		if (lisMonitor == null) {
			lisMonitor = new ArrayList<IIndexViewPagerInitData>();
		}
		return lisMonitor;
	}

	public static void clearMonitors() {
		if (lisMonitor != null) {
			lisMonitor.clear();
		}
	}

	/**
	 * Copies "schoolinfo.db" on a background thread; a failure is only printed.
	 */
	private void copyDB() {
		new Thread() {
			@Override
			public void run() {
				try {
					AppUtils.copyDatabase(getApplicationContext(), "schoolinfo.db", false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	

	/**
	 * Only builds the map manager and the listener; nothing listens until onResume requests
	 * updates. If any step throws, mLocationListener stays null, and onResume and onPause then
	 * skip all location work.
	 */
	private void initGps() {
		if (!isHaveAddress) {
			try {
				mBMapMan = new BMapManager(this);
				// Key errors are only reported through MainKeyListener; location updates are
				// requested later in onResume.
				mBMapMan.init(mStrKey, new MainKeyListener(this));

				mLocationListener = new LocationListener() {

					@Override
					public void onLocationChanged(Location location) {
						// Each non-null fix triggers its own province request until one succeeds,
						// so several fixes that arrive before the first reply each send a request.
						if (location != null) {
							if (isHaveAddress) {
								stopGpsRequest();
							} else {
								// Coordinates become text by string concatenation, for example
								// latitude 39.9 and longitude 116.4 fill the URL as "39.9" and
								// "116.4".
								String urlStr = String.format(ApiUrls.userLocationUrl, location.getLatitude() + "", location.getLongitude() + "");
								LogUtils.log("location:" + urlStr);
								HttpRequestManager.getString(urlStr, new HttpResponseCallback() {

									@Override
									public void onStart() {

									}

									@Override
									public void onResponse(String url) {
										// First parse only the shared base model to read errcode;
										// a parse failure or null result drops the reply silently,
										// and only errcode "0" goes on to the full parse.
										InterfaceResponseBase responseBase;
										try {
											responseBase = HttpRequestManager.getGson().fromJson(url, InterfaceResponseBase.class);
											if (responseBase == null) throw new IllegalStateException();
										} catch (Exception e) {
											return;
										}
										if ("0".equals(responseBase.errcode)) {
											ProvInfoResponseModel provinceInfoInterface = null;
											try {
												provinceInfoInterface = HttpRequestManager.getGson().fromJson(url, ProvInfoResponseModel.class);
											} catch (Exception e) {
												ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
												return;
											}

											// Writes into the user info shared through
											// mBaseActivity, then saves the province on its own
											// and the whole user info to preferences.
											mBaseActivity.mUserInfo.gps_prov_id = provinceInfoInterface.res.prov_id;
											mBaseActivity.mUserInfo.gps_prov_name = provinceInfoInterface.res.prov_name;

											UserPrefs sph = new UserPrefs(getApplicationContext());
											sph.saveGpsProvince(provinceInfoInterface.res.prov_id, provinceInfoInterface.res.prov_name);
											sph.saveUserInfo(mBaseActivity.mUserInfo);
											isHaveAddress = true;
										}
									}

									@Override
									public void onFinsh() {

									}

									@Override
									public void onErrorResponse(VolleyError error) {

									}
								});
							}
						}
					}
				};
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Guarded on the listener because initGps may have failed before creating it; both stopping
	 * steps swallow any throwable.
	 */
	final void stopGpsRequest() {
		if (mLocationListener != null) {
			try {
				mBMapMan.getLocationManager().removeUpdates(mLocationListener);
				mBMapMan.stop();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}

	private void initIntentData() {
		// A missing extra becomes "noPush", so the equals call below never sees null.
		operateType = getIntent().getStringExtra(TOPIC_OPERATE_TYPE);
		if (operateType == null) {
			operateType = "noPush";
		}

		if (operateType.equals("isPush") && !isPushHandled) {
			isPushHandled = true;
			mTabView.setCurrentTab(2);
			vpContent.setCurrentItem(2);
		}
	}

	/**
	 * Runs only while the pager is empty. Child ids "A" to "D" start the index, volunteer,
	 * community and my activities, and their decor views become pages 0 to 3 in that order,
	 * matching the tab indexes. Any failure shows a load-error toast.
	 */
	private void initData() {
		try {
			if (vpContent.getChildCount() <= 0) {
				final List<View> list = new ArrayList<View>();
				Intent intent_grab = new Intent(this, IndexActivity.class);
				Intent intent_survive = new Intent(this, VolunteerActivity.class);
				Intent intent_community = new Intent(this, CommunityActivity.class);
				Intent intent_my = new Intent(this, MyActivity.class);

				list.add(manager.startActivity("A", intent_grab).getDecorView());
				list.add(manager.startActivity("B", intent_survive).getDecorView());
				list.add(manager.startActivity("C", intent_community).getDecorView());
				list.add(manager.startActivity("D", intent_my).getDecorView());
				
				vpContent.setAdapter(new MainPagerAdapter(this, (ArrayList<View>) list));
				manager.dispatchStop();  
				
				//下面设置为false
				isUserMove = false;
			}
		} catch (Exception e) {

			ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
		}
	}

	/**
	 * Subscribes by method name, so each handler must be a public method with exactly that name;
	 * onDestroy unregisters all of them.
	 */
	private void initEventBus() {
		EventBus.getDefault().register(this, "onRebindPushEvent");
		EventBus.getDefault().register(this, "onGoGrabEvent");
		EventBus.getDefault().register(this, "onGoCommunityEvent");
		EventBus.getDefault().register(this, "onChangeHomaTabEvent");
		EventBus.getDefault().register(this, "onNewNotificationEvent");
		EventBus.getDefault().register(this, "onUserLoginEvent");
		EventBus.getDefault().register(this, "onAttentionChangeEvent");
	}

	private void initListener() {
		vpContent.setOnPageChangeListener(vpPicListener); 
	}
	
	boolean isUserMove = true;
	ViewPager.OnPageChangeListener vpPicListener = new ViewPager.OnPageChangeListener() { 
        @Override 
        public void onPageSelected(int position) {
			try {
				// Notifies the monitor at the selected position. If fewer monitors are registered
				// than the position needs, for example two monitors and page 3, get throws and the
				// exception is only printed.
				if (getLisMonitors().size() > 0) {
					if (getLisMonitors().get(position) != null) {
						getLisMonitors().get(position).InitIndexData(position);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				e.printStackTrace();
			} 
        } 
        @Override 
        public void onPageScrolled(int arg0, float arg1, int arg2) { 

        } 
        @Override 
        public void onPageScrollStateChanged(int arg0) { 
        	// Programmatic tab changes set isUserMove to false; it returns to true once the pager
        	// settles into the idle state.
        	if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
        		isUserMove = true;
			}
        } 
    };
    
    
	private void initLayout() {
		vpContent = (NoScrollViewPager)findViewById(R.id.vpContent); 
		// Swiping is off, so pages change only through the tabs, events and push intents; tab 0 is
		// selected first.
		vpContent.setNoScroll(true);
		mTabView = (TabView) findViewById(R.id.mTabView);
		mTabView.setOnTabChangeListener(this);
		mTabView.setCurrentTab(0);
	}

	public void initDataConfig() {
		try {
			// Checks for app updates on any network, not only Wi-Fi.
			UmengUpdateAgent.update(this);
			UmengUpdateAgent.setUpdateOnlyWifi(false);

		} catch (Exception e) {
			try {
				e.printStackTrace();

			} catch (Exception e2) {

			}
		} catch (Error e) {
			try {
				e.printStackTrace();

			} catch (Exception e2) {

			}
		}

		try {
			// 初始化 list
			clearMonitors();
			
			initInputSchoolInfo();

			// 适配屏幕 start
			WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
			screenHeight = wm.getDefaultDisplay().getHeight();
			screenWidth = wm.getDefaultDisplay().getWidth();
			
			// The HTTP manager must be initialised before setBaseHttpClientHeader adds headers to
			// it, and the whole block swallows failures.
			HttpRequestManager.init(getApplicationContext());
			AppUtils.initImageLoader(getApplicationContext());
			
			setBaseHttpClientHeader();
		} catch (Exception e) {

		}
	}

	private void initInputSchoolInfo() {
		try {
			// A failure here leaves isInputSchoolInfo false and the import thread not started.
			isInputSchoolInfo = GaokaoDatabaseHelper.getInstance(this).hasSchoolInfo();
			if (!isInputSchoolInfo) {
				inputSchoolInfothread.start();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Reads the stored user again from preferences on each call and replaces the cached mUserInfo.
	 */
	private UserInfoModelNew getUserInfoModel() {

		mUserInfo = new UserPrefs(getApplicationContext()).getUserInfo();
		return mUserInfo;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}

	}

	@Override
	protected void onDestroy() {
		
		// Stops and destroys the map manager, unregisters from EventBus, drops queued HTTP
		// requests and destroys the child activities; failures are printed so super.onDestroy
		// still runs.
		try {
			if (mBMapMan != null) {
				mBMapMan.stop();
				mBMapMan.destroy();
			}
			EventBus.getDefault().unregister(this);
			HttpRequestManager.resetRequestQueue();
			if (manager != null) {
				manager.removeAllActivities();
				manager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		try {
			// Updates are requested only while no province is known.
			if (!isHaveAddress && mLocationListener != null) {
				mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
				mBMapMan.start();
			}
			initIntentData();
			MobclickAgent.onResume(this
					.getApplicationContext());

			LogUtils.log("main的：resume");
			setUnreadTag();
			// When exactly four monitors are registered, the one at index 3, for the "my" page, is
			// refreshed on each resume.
			if(getLisMonitors().size() == 4){
				if (getLisMonitors().get(3) != null) {
					getLisMonitors().get(3).InitIndexData(3);
				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Location updates run only between onResume and onPause; onResume asks again while no
		// province is known.
		if (mLocationListener != null) {
			stopGpsRequest();
		}
		
		MobclickAgent.onPause(this
				.getApplicationContext());
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// The first press only shows a toast and arms exit for 2000 ms; a second press inside that
		// window exits.
		if (!mIsPrepareLogout) {
			Toast.makeText(getApplicationContext(), R.string.news_exit_twice_string, Toast.LENGTH_SHORT).show();
			mIsPrepareLogout = true;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mIsPrepareLogout = false;
				}
			}, 2000);
		} else {
			try {
				// Stops the import thread and, if the import has not finished, clears the
				// half-written school data so the next launch's hasSchoolInfo check starts the
				// import again. If any cleanup step throws, the process is ended with System.exit.
				inputSchoolInfothread.interrupt();
				if (!isInputSchoolInfo) {
					GaokaoDatabaseHelper.getInstance(this).clearSchoolInfo();
				}
				clearMonitors();

				HttpRequestManager.resetRequestQueue();
				ImageLoader.getInstance().stop();
				ImageLoader.getInstance().destroy();
				finish();
			} catch (Exception e) {
				ToastUtil.show(getApplicationContext(), "退出有问题", 1000);
				System.exit(0);
			}
		}
	}
	

	public void onGoGrabEvent(onGoGrabEvent event) {
		goGrabStyle();
	}
	
	public void onAttentionChangeEvent(onAttentionChangeEvent event) {
		// A change in followed items clears the tab 2 badge.
		mTabView.setTabState(2, false);

	}
	

	public void onGoCommunityEvent(onGoCommunityEvent event) {
		goCommunityStyle();
	}
	
	/**
	 * Tab 3's badge follows AppUtils.hasUnread only for a user with a non-empty user_id. When the
	 * cached user lacks an id it is reloaded from preferences once, and with no user or no id the
	 * badge is cleared.
	 */
	private void setUnreadTag() {
		if (mUserInfo == null) {
			mUserInfo = getUserInfoModel();
		}
		if (mUserInfo == null) {
			if (mTabView != null) {
				mTabView.setTabState(3, false);
			}
		} else {
			if (TextUtils.isEmpty(mUserInfo.user_id)) {
				mUserInfo = getUserInfoModel();
			}

			if (TextUtils.isEmpty(mUserInfo.user_id)) {
				if (mTabView != null) {
					mTabView.setTabState(3, false);
				}
			} else {
			
				if (mTabView != null) {
					mTabView.setTabState(3, AppUtils.hasUnread(this, mUserInfo));
				}
			}
		}
		
	}

	public void onChangeHomaTabEvent(onChangeHomaTabEvent event) {
		if (event != null) {
			// An index of -1 is ignored. Otherwise isUserMove is set false, then the tab and the
			// pager move to the same index.
			if (event.tabIndex != -1 && event.tabIndex != -1) {
				isUserMove = false;
				mTabView.setCurrentTab(event.tabIndex);
				vpContent.setCurrentItem(event.tabIndex);
			}

		}
	}

	public void onRebindPushEvent(onRebindPushEvent event) {
		if (event != null) {
			// With reBind set, the stored user logs in to the chat service again. The toast shows
			// only when no other app is in the foreground and none has been shown in the last 15
			// seconds.
			if (event.reBind) {

				initHuanxin();

				 try {
					if(!AppUtils.isOtherAppForeground(getApplicationContext()) && !showNetReconnect){
						ToastUtil.show(getApplicationContext(), R.string.inf_connect_server_reconnect, 1000);
						showNetReconnect = true;
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								showNetReconnect = false;

							}
						}, 15000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}
	
	private void initHuanxin() {
		UserPrefs prefsHelper = new UserPrefs(getApplicationContext());
		UserInfoModelNew infoModelNew = prefsHelper.getUserInfo();
		// Logs in only a stored user with a non-empty id; the token is built from that id.
		if( infoModelNew != null && !TextUtils.isEmpty(infoModelNew.user_id)){
			String userId = infoModelNew.user_id;
			AppUtils.loginHuanxin(userId, AppUtils.buildGkpToken(userId));
		}
	}
	
	/**
	 * True once the followed-list request has answered, whether it succeeded or failed, and reset
	 * on logout; while true, later login events send no new request.
	 */
	boolean hasInited ;

	public void onUserLoginEvent(onUserLoginEvent event) {
		LogUtils.logError("UserLoginEvent" ,"Main received");
		
		if (event != null) {
			if (event.isLogin) {
				initNetData();
				setUnreadTag();
			} else {
				hasInited = false;
				if (mTabView != null) {
					mUserInfo = null;
					mTabView.setTabState(2, false);
					mTabView.setTabState(3, false);
				}

			}
		}
	}
	
	private void initNetData() {

		// 拉取关注
		mUserInfo = getUserInfoModel();
		if (mUserInfo != null) {
			
			if(!hasInited){
				// Requests the first page, offset 0 and the default page size. The request tag
				// "attention" lets onTabChange cancel it.
				String urlStr = String.format(ApiUrls.focusCenterV310Url, mUserInfo.user_id, AppUtils.buildGkpToken(mUserInfo.user_id), 0 , ApiUrls.defaultPageSize);
				LogUtils.logError("UserLoginEvent" ,"urlStr："+ApiUrls.focusCenterV310Url);
				GsonHelper.getInstance().get(urlStr, new JsonResponseListener(){

					@Override
					public void onResponse(String url) {
						hasInited = true;
						AttentionCache cache = AttentionCache.getInstance();
						FocusCenterResponseModel responseModel = GsonHelper.getInstance().fromJson(url,
								FocusCenterResponseModel.class);
						// Only a non-empty followed list can raise the badge.
						if (responseModel != null && responseModel.res != null && responseModel.res.focus_all != null && responseModel.res.focus_all.size() != 0) {

							// The cache is updated first: storing a newer post id is what flags an item new.
							cache.addAttentions(responseModel.res.focus_all);

							// Checks the first item first, then any item. Either way tab 2 gets a
							// badge, and the event is posted, only when tab 2 is not showing or
							// the community page is in its recommended view.
							if(cache.hasNewAttention(responseModel.res.focus_all.get(0))){
								if(mTabView.getCurrentIndex() != 2 || CommunityActivity.isRecommed){
									mTabView.setTabState(2, true);
									onHasNewAttentionEvent event = new onHasNewAttentionEvent();
									event.hasNew = true;
									EventBus.getDefault().post(event);
								}
							}else if(cache.hasAnyNewAttention()){
								if(mTabView.getCurrentIndex() != 2 || CommunityActivity.isRecommed){
									mTabView.setTabState(2, true);
									onHasNewAttentionEvent event = new onHasNewAttentionEvent();
									event.hasNew = true;
									EventBus.getDefault().post(event);
								}
							}
						}

					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// A failure also counts as done, so a later login in the same session does
						// not retry.
						hasInited = true;
					}

				}).setTag((Object) "attention");
			}
			
		}

		
	}

	
	public void onNewNotificationEvent(onNewNotificationEvent event) {
		if (event != null) {
			setUnreadTag();
		}
	}

	/**
	 * Adds these headers through HttpRequestManager for later requests; the device id comes from
	 * AppUtils, and any failure is swallowed.
	 */
	public void setBaseHttpClientHeader(){
		try {
			  HttpRequestManager.addHeader("User-Agent","android");
			  HttpRequestManager.addHeader("GK_VERSION", VersionUtils.getVersion(this)+"");
			  HttpRequestManager.addHeader("GK_APPTYPE", "1");
			  AppUtils appUtils = new AppUtils();
			  HttpRequestManager.addHeader("GK_UUID", AppUtils.getDeviceId2(getApplicationContext()));
		} catch (Exception e) {

		}
	}
	
	
	private void goGrabStyle() {
		mTabView.setCurrentTab(1);
		vpContent.setCurrentItem(1);
	}
	
	private void goCommunityStyle() {
		mTabView.setCurrentTab(2);
		vpContent.setCurrentItem(2);
	}

	@Override
	public void onTabChange(int tabIndex) {
		if(vpContent != null){
			vpContent.setCurrentItem(tabIndex);
		}
		
		// Opening tab 2 cancels a pending followed-list request so its reply cannot set a badge
		// afterwards. Unless the community page is in its recommended view, it also clears the
		// badge and posts hasNew false.
		if(tabIndex == 2){
			// 取消未完成的关注请求
			GsonHelper.getRequestQueue().cancelAll("attention");
			if(!CommunityActivity.isRecommed){
				mTabView.setTabState(2, false);
				onHasNewAttentionEvent event = new onHasNewAttentionEvent();
				event.hasNew = false;
				EventBus.getDefault().post(event);
			}
		}
		
	}

}
