/*
 * Hosts a tabbed news screen. It fetches a tab list and an optional banner ad, builds one tab
 * header per entry in llTop, and fills a pager whose pages are NewsIndexListActivity instances
 * embedded through a LocalActivityManager. onCreate reads the start tab and push flag, binds
 * views, requests data and sets the title bar; a reply whose errcode is "0" goes to setResponse.
 * Tab clicks and pager page changes both go through selectTabs, which keeps the selection markers
 * and the current page in step. For push launches the activity prepares the HTTP client, image
 * loader and headers itself, and back starts MainActivity.
 */
package com.jalsaza.universitystrategy.app;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.NewsIndexResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.VersionUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.NoScrollViewPager;
import com.jalsaza.universitystrategy.widget.ToastUtil;

public class NewsIndexActivity extends ActivityGroup implements OnPageChangeListener{
	/**
	 * Intent extra keys: the first carries the tab index to open, the second the push marker
	 * compared against "isPush".
	 */
	public static String NEWSINDEZ_TABINDEX_FLAG = "NEWSINDEZ_TABINDEX_FLAG";
	public static String NEWSINDEZ_ISPUSH = "NEWSINDEZ_ISPUSH_FLAG";
	private int tabIndex = 0;//默认0
	private String pushFlag = "notPush";//是直接打开，还是由推送消息打开的
	
	/**
	 * Created in initData before the request is sent, then used by the callback and by
	 * setResponse.
	 */
	Gson gson;
	boolean isLoading = false;
	/**
	 * Last parsed reply; the pager adapter and the ad click listener read it after setResponse.
	 */
	NewsIndexResponseModel response;
	
	private LinearLayout llTop;
	private NoScrollViewPager vpNewsContent;
	private ImageView ivAd;
	
	private LoadingIndicator mStatusTip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The embedded-activity manager is created in single mode, so at most one hosted page
		// activity stays resumed, and it gets the saved state. instantiateItem needs it non-null.
		manager = new LocalActivityManager(this,true);
		manager.dispatchCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Any Exception or Error during setup is printed and swallowed, so a failure leaves a
		// partly built screen instead of a crash.
		try{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_news_index);
			
			AppUtils.initImageLoader(getApplicationContext());
			
			initIntent();
			initLayout();
			initListener();
			initData();
			setMyAppTitle();
			
		}catch(Exception e){
			e.printStackTrace();
		}catch(Error e){
			e.printStackTrace();
		}
	}
	
	private void setMyAppTitle() {
		MyAppTitle title = (MyAppTitle)findViewById(R.id.myNewAppTitle);
		title.setDisplayOptions(false, true, true, false, true);
		title.setAppTitle(getString(R.string.toptitle_news_index));
		title.setLeftButton(true, ApiUrls.indentSpaces, 0);
		title.setLeftButton2(-1, -1, "返回");
		title.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

			@Override
			public void onLeftButton2Click(View view) {
				// The title's second left button behaves like the system back key, push handling
				// included.
				onBackPressed();
			}
			
		
		});
	}

	private void initIntent(){
		tabIndex = getIntent().getIntExtra(NEWSINDEZ_TABINDEX_FLAG, 0);//默认0
		// Null when the extra is absent; onBackPressed checks for that.
		pushFlag = getIntent().getStringExtra(NEWSINDEZ_ISPUSH);
		// Only push launches prepare the HTTP queue, image loader and headers here, before
		// initData sends its request.
		if ("isPush".equals(pushFlag)){
			try {
				HttpRequestManager.init(getApplicationContext());
				
				AppUtils.initImageLoader(getApplicationContext());
				
				setBaseHttpClientHeader();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	private void initData(){
		if(!isLoading){
			
			gson = new GsonBuilder().create();
			
			HttpRequestManager.getString(ApiUrls.newsUrl, new HttpResponseCallback(){

				@Override
				public void onErrorResponse(VolleyError error) {
					ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
				}

				@Override
				public void onFinsh() {
					isLoading = false;
				}

				@Override
				public void onResponse(String msg) {
					InterfaceResponseBase result;
					try{
						result = gson.fromJson(msg, InterfaceResponseBase.class);
						if (result == null) throw new IllegalStateException();
					}catch(Exception e){
						ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					
					// An errcode other than "0" shows the server message; a failure inside
					// setResponse shows the load-error toast.
					if(!"0".equals(result.errcode)){
						ToastUtil.showToast(getApplicationContext(), result.errmsg, 1000);
					}else{
						try{
							setResponse(msg);
						}catch(Exception e){
							ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
						}
					}
				}

				@Override
				public void onStart() {
					isLoading = true;
				}
				
			});
			
		}
	}
	
	private void initLayout(){
		llTop = (LinearLayout)findViewById(R.id.llTop);
		vpNewsContent = (NoScrollViewPager)findViewById(R.id.vpNewsContent);  
		ivAd = (ImageView)findViewById(R.id.ivAd);
	}
	
	private void initListener(){
		//监听事件
		vpNewsContent.setOnPageChangeListener(this);
	}
	
	final void selectTabs(int tabIndex){
		//改变tabs的状态
		int tabsCount = llTop.getChildCount();
		// Only the child at tabIndex shows its marker and moves the pager. An index outside
		// 0..count-1 hides every marker and leaves the page unchanged.
		for(int i=0; i<tabsCount; i++){
			if (i == tabIndex){
				llTop.getChildAt(i).findViewById(R.id.viewSelect).setVisibility(View.VISIBLE);
				vpNewsContent.setCurrentItem(tabIndex);
			}else{
				llTop.getChildAt(i).findViewById(R.id.viewSelect).setVisibility(View.INVISIBLE);
			}
		}
	}
	
	final void setResponse(String msg){
		try{
			response = gson.fromJson(msg, NewsIndexResponseModel.class);
		}catch(Exception e){
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		
		if(response != null){
			//广告相关
			if(!TextUtils.isEmpty(response.res.ads_img)){//加载广告
				
				ivAd.setVisibility(View.VISIBLE);
				// Any pending load into ivAd is cancelled before the new one starts.
				ImageLoader.getInstance().cancelDisplayTask(ivAd);
				
				// Images are cached on disk only and decoded as RGB_565, which takes half the
				// memory per pixel of ARGB_8888.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.showImageOnLoading(0)
				.showImageForEmptyUri(0)
				.showImageOnFail(0)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
				
				ImageLoader.getInstance().displayImage(response.res.ads_img, ivAd, options);
				ivAd.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(NewsIndexActivity.this, BrowserActivity.class);
						// The click reads response at tap time and passes the ad link and share
						// type 0 to BrowserActivity.
						intent.putExtra("BROWSER_URL_INFO", response.res.ads_href);
						intent.putExtra("SHARE_OPT_TYPE", 0);	
						startActivity(intent);
					}
					
				});
			}
			
			
			// Headers are appended in list order, so child i of llTop matches pager position i and
			// tab_list.get(i).
			int tabsCount = response.res.tab_list.size();
			for(int i=0; i<tabsCount; i++){
				//解决i变量下面内部类Listener中无法使用的问题
				final int thisTabIndex = i;
				View	textVieItemLayout = View.inflate(getApplicationContext(), R.layout.view_news_index_tabwidget_item, null);
				TextView tvTabName = (TextView)textVieItemLayout.findViewById(R.id.tvTabName);
				// The weight 3.0 from the constructor is overwritten with 1, so every tab has
				// weight 1 and the row's spare width is split evenly among them.
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3.0F);
				lp.weight = 1;
				textVieItemLayout.setLayoutParams(lp);
				tvTabName.setText(response.res.tab_list.get(i).tab_name);
				
				//初始化的时候处理选中问题
				if (i == 0){
					textVieItemLayout.findViewById(R.id.viewSelect).setVisibility(View.VISIBLE);
				}else{
					textVieItemLayout.findViewById(R.id.viewSelect).setVisibility(View.INVISIBLE);
				}
				
				textVieItemLayout.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
							
						selectTabs(thisTabIndex);
					}
				});
				llTop.addView(textVieItemLayout);
			}
			
			try{
				// The adapter is set only after the headers exist; adapter failures, Errors
				// included, are printed and skipped.
				vpNewsContent.setAdapter(new MyPageAdapter());
			}catch(Exception e){
				e.printStackTrace();
			}catch(Error e){
				e.printStackTrace();
			}
			
			// The requested tab falls back to 0 when it is past the last header: with 3 tabs,
			// tabIndex 5 fails 5 <= 2 and the first tab is selected.
			if (tabIndex <= llTop.getChildCount()-1){
				selectTabs(tabIndex);
			}else{
				selectTabs(0);
			}
			
		}
	}
	
	private void unRegisterListener(){
		if (vpNewsContent != null){
			vpNewsContent.setOnPageChangeListener(null);
		}
	}
	
	public LoadingIndicator getStatusTip() {
		if (mStatusTip == null) {
			mStatusTip = new LoadingIndicator(this);
		}
		return mStatusTip;
	}
	
	@Override
	public void onBackPressed() { 
		try {
			// While the loading tip is showing, back only hides it and resets the request queue,
			// so the activity stays open.
			if (getStatusTip().isShowing()) {
				getStatusTip().hide();
				HttpRequestManager.resetRequestQueue();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Push launches open MainActivity before finishing; a null or any other flag just
		// finishes.
		if (pushFlag != null){
			if (pushFlag.equals("isPush")){
				Intent intent = new Intent(this,MainActivity.class);
				startActivity(intent);
				finish();
			}else{
				finish();
			}
		}else{
			finish();
		}
		
	} 
	
	
	@Override
	protected void onDestroy() {
		
		try{
			// Releases memory-cached images, destroys every embedded page activity and detaches
			// the page listener. Errors are printed so super.onDestroy still runs.
			ImageLoader.getInstance().clearMemoryCache();
			
			if (manager != null) {
				manager.removeAllActivities();
				manager = null;
			}
			
			unRegisterListener();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
		// Page changes from the pager use the same selection path as tab clicks.
		selectTabs(position);
		
	}
	
	/*-----------------------------MyPageAdapter------------------------------------*/
	LocalActivityManager manager = null;

	/**
	 * Each page is the decor view of an embedded NewsIndexListActivity, and that view is also the
	 * page key, which fits the identity test in isViewFromObject.
	 */
	class MyPageAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// There are zero pages until a reply with a tab list has been parsed.
			return ((response != null)&&(response.res != null)&&(response.res.tab_list != null))?response.res.tab_list.size():0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			Intent intent = new Intent(NewsIndexActivity.this, NewsIndexListActivity.class);
			// The tab id comes from the same position in tab_list, or is "0" when the list is
			// missing or empty.
			String tabId = ((response != null)&&(response.res != null)&&(response.res.tab_list != null)&&(response.res.tab_list.size() > 0))?response.res.tab_list.get(position).tab_id:"0";
			intent.putExtra(NewsIndexListActivity.NEWSTABID_FLAG, tabId);
			// Embedded activities are keyed "view"+position, so page 2 uses "view2" in the
			// manager.
			Window w = manager.startActivity("view"+position, intent);

			View view = w.getDecorView();
			((ViewPager) container).addView(view);
			
			return view;
		}

	}
	
	public void setBaseHttpClientHeader() {
		try {
			// 手机相关一些信息
			HttpRequestManager.addHeader("User-Agent", "android");
			// Headers name the platform, version code, app type 1 and a device id. Any failure is
			// ignored and leaves whatever headers were already added.
			HttpRequestManager.addHeader("GK_VERSION", String.valueOf(VersionUtils.getVersionCode(this)));
			HttpRequestManager.addHeader("GK_APPTYPE", "1");
			
			new AppUtils();
			HttpRequestManager.addHeader("GK_UUID", AppUtils.getDeviceId2(getApplicationContext()));
		} catch (Exception e) { 

		}
	}
	
	
	
}
