/*
 * Shows the knowledge-point list for one exam subject. It fetches the list from a URL built from
 * the subject id and user id, saves each successful response in a local cache, and renders from
 * that cache when the device is offline. Picking a subject in the popup reloads the list through
 * initKpListData, and setKpListResponse turns the response into inflated rows. Tapping a row
 * stores its index in clickFlagMap for that subject, saves it, marks the row and opens a detail
 * screen. Countdown callbacks from myCutTimeView set canGrabQuestion and switch the header between
 * countdown and grab styles, while scroll callbacks move the grab bar into a floating container.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onScorllPositionEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IIndexViewPagerInitData;
import com.jalsaza.universitystrategy.model.MyInterface.OnCutTimeListener;
import com.jalsaza.universitystrategy.model.MyInterface.OnForecastSubjectClickListener;
import com.jalsaza.universitystrategy.model.MyInterface.ScrollPositionListener;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastKPListModel;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastKPListResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.widget.MyCutTimeView;
import com.jalsaza.universitystrategy.widget.MyFloatScrollView;
import com.jalsaza.universitystrategy.widget.ForecastSubjectPopup;
import com.jalsaza.universitystrategy.widget.ScrollListener;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * One object acts as the view click handler, the index initializer, the countdown listener and the
 * scroll listener, so each of those callbacks lands in a method of this class.
 */
public class ForecastActivity extends mBaseActivity implements OnClickListener,IIndexViewPagerInitData,OnCutTimeListener,ScrollListener {

	
	
	private LinearLayout llItemContent;
	private RelativeLayout rlTitle;
	private ImageView subjectIcon;
	TextView subject;
	//抢题区
	private static LinearLayout grabQuestions;
	private LinearLayout grabQuestionsParent;
	private LinearLayout llFloatContent;
	private RelativeLayout rlGrabView;
	
	
	/**
	 * Starts at 1 to match the first load in InitIndexData. It is the key into clickFlagMap and is
	 * passed as a string to the next screens.
	 */
	int currentSubject=1;//选择的科目
	/**
	 * Child index in llItemContent whose ivClickFlag is shown; 0 when the subject has no stored
	 * entry.
	 */
	int lastClickPosition=0;//选中背景的索引
	private MyCutTimeView myCutTimeView;//倒计时
	private MyFloatScrollView myFloatScrollView;//自定义ScrollView
	/**
	 * Scroll offset in pixels past which the grab bar floats; set by initData.
	 */
	private int titleHei;//头部高度
	ForecastSubjectPopup mSybjectWindow;//科目PopupWindow
	private TextView tvCutTimeNotice1,tvCutTimeNotice2,tvGrabNotice3;//倒计时提示信息
	/**
	 * Written only by the countdown callbacks; the grabQuestions click checks it before opening
	 * the grab screen.
	 */
	private boolean canGrabQuestion=false;//抢题是否可用
	
	/**
	 * Set true in the request's onStart and false in onFinsh or onErrorResponse. While it is true,
	 * subject choices and new loads are ignored.
	 */
	boolean isLoading=false;
	
	/**
	 * Maps a subject id to the index of the last tapped row. It is restored from stored counts and
	 * saved on every row tap and in onDestroy.
	 */
	HashMap<Integer, Integer> clickFlagMap=new HashMap<Integer, Integer>();//用来保存科目索引点击

	public ScrollPositionListener scorll = new ScrollPositionListener() {

		@Override
		public void scrollPosition(int position) {
		}
	};

	private void initData() {
		titleHei=AppUtils.dpToPx(50, this);
	}
	/**
	 * 初始化倒计时数据
	 */
	private void initCutTimeSchedule() {
		UserPrefs shared= new UserPrefs(this);
		// A fetch is triggered only when the stored schedule string is blank after trimming;
		// otherwise setCutTime reads the existing data.
		if(TextUtils.isEmpty(shared.getRecommendScheduleData().trim())){
			AppUtils.fetchUserData(this);
		}
	}
	
	/**
	 * 初始化布局,把全部布局从XML中加载出来
	 */
	private void initLayout() {
		grabQuestions=(LinearLayout) findViewById(R.id.grabQuestions);
		rlTitle=(RelativeLayout) findViewById(R.id.rlTitle);
		 llItemContent=(LinearLayout) findViewById(R.id.llItemContent);
		 llFloatContent=(LinearLayout) findViewById(R.id.floatContent);
		 grabQuestionsParent=(LinearLayout) findViewById(R.id.grabQuestionsParent);
		 
		 myFloatScrollView=(MyFloatScrollView) findViewById(R.id.myFloatScrollView);
		 // Scroll offsets are reported to onScroll below, which decides where the grab bar lives.
		 myFloatScrollView.setOnScrollListener(this);
		 
		 subject=(TextView) findViewById(R.id.subject);
		 subjectIcon=(ImageView) findViewById(R.id.subjectIcon);
		 
		 //倒计时
		 myCutTimeView=(MyCutTimeView) findViewById(R.id.myCutTimeView);
		 // State changes are delivered to onCutTime, onStartCutTime and onEndCutTime.
		 myCutTimeView.setOnCutTimeListener(this);
		 //倒计时头部信息提示
		tvCutTimeNotice1=(TextView) findViewById(R.id.cutTimeNotice1);
		tvCutTimeNotice2=(TextView) findViewById(R.id.cutTimeNotice2);
		tvGrabNotice3=(TextView) findViewById(R.id.tv_grab_notice3);
		 rlGrabView=(RelativeLayout) findViewById(R.id.tv_grab_view);
	}
	/**
	 * 为组件设置监听
	 */
	private void initListener() {
		grabQuestions.setOnClickListener(this);
		subject.setOnClickListener(this);
		subjectIcon.setOnClickListener(this);
		findViewById(R.id.tvBack).setOnClickListener(this);
	}
	
	private void initEventBus(){
		try {

			// Registers with a method name, so posted events go to onScorllPositionEvent below.
			// Exceptions are swallowed, for example when this object is already registered and
			// InitIndexData runs again.
			EventBus.getDefault().register(this, "onScorllPositionEvent");
		} catch (Exception e) {
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forecast);
		 // Restores per-subject tap positions before the first load, so the first rendered list
		 // marks the stored row.
		 HashMap<Integer, Integer> storedClickFlag = AppUtils.getStoredCounts(this);
			if(storedClickFlag!=null){
				clickFlagMap.clear();
				clickFlagMap.putAll(storedClickFlag);
				// currentSubject is still 1 here, so this reads subject 1's stored index.
				lastClickPosition=getLastClickPositionfromMap();
			}
		MainActivity.addMonitort(this);
		// Runs view lookup, listener setup, the first list load and the countdown setup.
		InitIndexData(1);
	}

	protected void onDestroy() {
		try {
			// Tap positions are saved first. An exception in any later step skips the steps after
			// it, but super.onDestroy still runs.
			AppUtils.saveCountMap(this, clickFlagMap);
			//取消请求
			HttpRequestManager.resetRequestQueue();
			EventBus.getDefault().unregister(this);
			unRegisterListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	};

	/**
	 * 显示科目选择框
	 */
	private void showSubjectItem() {

		// 获取标题在屏幕中的坐标，主要是为了判断Y坐标，方便计算科目选择框高度
		int[] location = new int[2];
		// location[1] is the title's top edge on screen; getBottom is measured in parent
		// coordinates.
		rlTitle.getLocationOnScreen(location);// 0 横坐标 1 纵坐标
		int y = rlTitle.getBottom();

		// Example: the title's screen top is 75 and its bottom in the parent is 150, so y = 225. A
		// top at or above 0 makes y = 0, and the popup gets the full screen height.
		if (location[1] > 0) {
			y += location[1];
		} else {
			y = 0;
		}

		// 箭头朝上，提示点击了
		selectSubjectIcon();
		// 获取屏幕高度，用来计算科目选择框高度
		int screenHeight = AppUtils.getScreenHeight(this);
		// Example: a screen height of 1920 with y = 225 gives popHeight = 1695.
		int popHeight = screenHeight - y;

		// 实例化科目选择框
		mSybjectWindow = new ForecastSubjectPopup(this, popHeight, itemsOnClick,
						currentSubject);

		mSybjectWindow.showAtLocation(findViewById(R.id.rlTitle),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	final void unSelectSubjectIcon() {
		subjectIcon.setImageResource(R.drawable.icon_forecast_arrow_down);
	}
	private void selectSubjectIcon() {
		subjectIcon.setImageResource(R.drawable.icon_forecast_arrow_up);
	}
	
	/**
	 * 科目选择框点击事件，点击后切换科目选中状态，选择科目后去服务器取知识点数据
	 */
	private OnForecastSubjectClickListener itemsOnClick = new OnForecastSubjectClickListener() {

		@Override
		public void OnForecastSubjectClick(View v, int position, int subjectID,
				String subjectName) {
			
			// The popup closes and the arrow resets before the isLoading check, so a choice made
			// during a load keeps the old subject.
			mSybjectWindow.dismiss();
			unSelectSubjectIcon();
			if (isLoading) {
				return;
			}
			subject.setText(subjectName);
			
			
			currentSubject=subjectID;
			// Reads the stored index of the newly chosen subject, so its list marks that subject's
			// own row.
			lastClickPosition=getLastClickPositionfromMap();
			//取数据
			initKpListData(currentSubject);
			//统计信息
			setUmengEvent(subjectID);
			
		}

	};

	/**
	 * Loads the list without changing currentSubject or the subject label.
	 */
	protected void seleSubjectItem(int subjectID) {
	
		//取数据
		initKpListData(subjectID);

	}
	/**
	 * Maps subject ids to analytics event names. Ids outside 1, 2 and 5–10 send no event.
	 */
	protected void setUmengEvent(int subjectID) {
		switch (subjectID) {
		case 1:
			MobclickAgent.onEvent(getApplicationContext(), "math_li");
			break;
		case 2:
			MobclickAgent.onEvent(getApplicationContext(), "math_wen");
			break;
		case 5:
			MobclickAgent.onEvent(getApplicationContext(), "physics");
			break;
		case 6:
			MobclickAgent.onEvent(getApplicationContext(), "chemistry");
			break;
		case 7:
			MobclickAgent.onEvent(getApplicationContext(), "biology");
			break;
		case 8:
			MobclickAgent.onEvent(getApplicationContext(), "history");
			break;
		case 9:
			MobclickAgent.onEvent(getApplicationContext(), "geography");
			break;
		case 10:
			MobclickAgent.onEvent(getApplicationContext(), "politics");
			break;

		default:
			break;
		}
	}
	
	/**
	 * 初始化知识点列表
	 * @param ctype_id
	 * 科目
	 * 
	 */
	final void initKpListData(final int ctype_id) {
		
		if (isLoading) {
			return;
		}
		
		String userId = getUserInfo().user_id;
		// A blank user id such as "  " becomes "", so the URL gets an empty user part.
		if(TextUtils.isEmpty(userId.trim())){
			userId="";
		}
		// The format receives the subject id first, then the user id.
		final String urlStr = String.format(ApiUrls.tikuKpListUrl, ctype_id,
				userId);
		LogUtils.log("urlStr:" + urlStr);
		// Offline reads go to the cache keyed by the exact URL, so a list appears only if this
		// subject and user id were fetched before.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			loadDataByCache(urlStr);
			return;
		}
		// 发起请求
				HttpRequestManager.getString(urlStr, new HttpResponseCallback() {

					@Override
					public void onStart() {
						// isLoading becomes true only here, not when getString is called.
						getStatusTip().showLoading();
						isLoading=true;
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						isLoading=false;
						ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
					}

					@Override
					public void onResponse(String response) {
						InterfaceResponseBase json;
						try {
							// Parses only the common envelope first to read errcode; the full
							// model is parsed in setKpListResponse.
							json = gson.fromJson(response,InterfaceResponseBase.class);
							if (json == null) throw new IllegalStateException();
						} catch (Exception e) {
							ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
							return;
						}
						// Only errcode "0" renders and caches the response; any other code shows
						// errmsg and leaves the current rows in place.
						if ("0".equals(json.errcode)) {
							// 显示数据
							try {
								setKpListResponse(response);
							} catch (Exception e) {
								ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
							}
							// 保存缓存数据
							try {
								// Runs after rendering, and cache write failures are ignored, so
								// the list on screen is unaffected.
								GaokaoDatabaseHelper
										.getInstance(
												getApplicationContext())
										.saveInterfaceCache(urlStr,
												response);
							} catch (Exception e) {
							}

						} else {
							ToastUtil.show(getApplicationContext(), json.errmsg, 1000);
						}

					}

					@Override
					public void onFinsh() {
						getStatusTip().hideLoading();
						isLoading=false;
					}
				});
	}
	/**
	 * 知识点列表
	 * 
	 * @param response
	 *            知识点返回数据
	 */
	final void setKpListResponse(String response) {
		
		ForecastKPListResponseModel json = null;
		try {
			json = gson.fromJson(response, ForecastKPListResponseModel.class);
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		
		// An empty result clears the previous subject's rows and returns.
		if(json==null || json.res.size()<=0){
			llItemContent.removeAllViews();
			return;
		}
		//删除当前所有知识点，重新加载
		llItemContent.removeAllViews();
		
		for (int i = 0; i < json.res.size(); i++) {
		
			     // Final copy of the loop index, captured by both click listeners below.
			     final  int position=i;
				 View inflate = LayoutInflater.from(this).inflate(R.layout.adapter_forecast_subject_list, null);
				//控件
				 TextView tvName=(TextView) inflate.findViewById(R.id.kpName);
				 TextView tvSubNu=(TextView) inflate.findViewById(R.id.kpSubNum);
				 TextView tvQuestionType=(TextView) inflate.findViewById(R.id.tvQuestionType);
				LinearLayout authorityForecast=(LinearLayout)inflate.findViewById(R.id.authorityForecast);
				 ForecastKPListModel model = json.res.get(i);
				final String kp_id=model.kp_id;
				final String kp_name=model.kp_name;
				if (model != null) {
					tvName.setText(model.kp_name);
					tvSubNu.setText(model.kp_sub_num);
					tvQuestionType.setText(AppUtils.getQuestionTypeName(model.kp_ctype));
				}
				
				//添加到布局中
				inflate.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						//友盟统计通用事件
						MobclickAgent.onEvent(getApplicationContext(), "zhishidian_list");
						//刷新背景
						lastClickPosition=position;
						//记录该科目点击位置
						if(clickFlagMap!=null){
							clickFlagMap.put(currentSubject, lastClickPosition);
							AppUtils.saveCountMap(ForecastActivity.this,clickFlagMap);
						}
						//刷新界面
						setLastClicFlag();
						
						//跳到下一个页面
						Intent intent = new Intent(ForecastActivity.this,ForecastTestPointListActivity.class);
						intent.putExtra("kp_id", kp_id);
						intent.putExtra("kp_name",kp_name);
						intent.putExtra("subject_id", String.valueOf(currentSubject));
						startActivity(intent);
					}
				});
				// Taps on the authorityForecast sub-view run this listener instead of the row's.
				// It opens ForecastAuthorityActivity without a subject id.
				authorityForecast.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						//友盟统计通用事件
						MobclickAgent.onEvent(getApplicationContext(), "forecast");
						//刷新选中背景
						lastClickPosition=position;
						//记录该科目点击位置
						if(clickFlagMap!=null){
							clickFlagMap.put(currentSubject, lastClickPosition);
							AppUtils.saveCountMap(ForecastActivity.this,clickFlagMap);
						}
						//刷新界面
						setLastClicFlag();
						
						//跳到专家预测页面
						Intent intent=new Intent(ForecastActivity.this,ForecastAuthorityActivity.class);
						intent.putExtra("kp_id", kp_id);
						intent.putExtra("kp_name", kp_name);
						startActivity(intent);
					}
				});
				llItemContent.addView(inflate);
			}
		//根据点击位置标识选中位置
		setLastClicFlag();
		}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.tvBack:
			onBackPressed();
			break;
		case R.id.subject://选择科目
			showSubjectItem();
			break;
		case R.id.subjectIcon://选择科目
			showSubjectItem();
			break;
		case R.id.grabQuestions:
			if (canGrabQuestion) {
				// With an empty user id a login popup is shown instead of opening the grab screen.
				if(TextUtils.isEmpty(mBaseActivity.mUserInfo.user_id)){
					PopupWindow loginPopup = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
					loginPopup.showAtLocation(findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
					loginPopup.update();
				}else{
					try {
						//友盟统计通用事件
						MobclickAgent.onEvent(getApplicationContext(), "exercise_get");
						//跳转到抢必考神题界面
						Intent intent=new Intent(this,ForecastMustTestQuestionActivity.class);
						intent.putExtra("subjectID",String.valueOf(currentSubject));
						startActivity(intent);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// Shown whenever the countdown callbacks have left canGrabQuestion false.
				ToastUtil.show(getApplicationContext(), "不在抓题时间段，请等候……", 1000);
			}
			break;
		}
	}
	
	/**
	 * 反注册监听
	 */
	private void unRegisterListener() {
		if(grabQuestions!=null){
			grabQuestions.setOnClickListener(null);
		}
		if(subject!=null){
			subject.setOnClickListener(null);
		}
		if(subjectIcon!=null){
			subjectIcon.setOnClickListener(null);
		}
		findViewById(R.id.tvBack).setOnClickListener(null);
	}
	@Override
	public void InitIndexData(int index) {
		// Only an empty map is replaced by the stored one; the stored map object itself becomes
		// clickFlagMap.
		if(clickFlagMap!=null && clickFlagMap.size()<=0){
            HashMap<Integer, Integer> storedClickFlag = AppUtils.getStoredCounts(this);
            if(storedClickFlag!=null){
                 clickFlagMap=storedClickFlag;
            }
        }
		initLayout();//把全部布局从XML中加载出来
		initListener();//为组件设置监听
		initEventBus();
		
		// Resets the flag so that the initial load below is not skipped.
		isLoading=false;
		initData();//初始化部分数据
		// Always loads subject 1, whatever currentSubject holds.
		initKpListData(1);//初始化知识点列表
		
		initCutTimeSchedule();// 初始化倒计时数据
		// Starts in countdown style; later myCutTimeView callbacks switch the style.
		changeToCutTimeStyle();//界面变成倒计时样式
		setCutTime();
	}
	
	/**
	 * 获取当前科目知识点的点击位置
	 * @return 返回知识点对应的点击标志
	 */
	final int getLastClickPositionfromMap(){
		// Example: with map {1:3, 5:0}, subject 1 gives 3, subject 5 gives 0 and subject 2 gives 0
		// because it is absent.
		return clickFlagMap==null ? 0: clickFlagMap.containsKey(currentSubject)? clickFlagMap.get(currentSubject) : 0;
	}
	
	/**
	 * Shows the mark only on the row at lastClickPosition. The other rows use INVISIBLE, which
	 * keeps their layout space.
	 */
	final void setLastClicFlag(){
		//根据点击位置标识选中位置
		if(llItemContent!=null && llItemContent.getChildCount()>0){
			for (int i = 0; i < llItemContent.getChildCount(); i++) {
				View childAt = llItemContent.getChildAt(i);
				ImageView ivClickFlag=(ImageView) childAt.findViewById(R.id.ivClickFlag);
				if(lastClickPosition==i){
					ivClickFlag.setVisibility(View.VISIBLE);
				}else{
					ivClickFlag.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	private void loadDataByCache(String url) {
		String interfaceCache = GaokaoDatabaseHelper.getInstance(getApplicationContext())
				.getInterfaceCache(url);
		// With an empty cache nothing is rendered, the old rows stay and no message is shown.
		if (!TextUtils.isEmpty(interfaceCache))
			try {
				setKpListResponse(interfaceCache);
			} catch (Exception e) {
				ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
	
	}
	
	/**
	 * 根据滚动位置显示或隐藏抢题栏
	 */
	public void onScorllPositionEvent(onScorllPositionEvent event) {
		if(event!=null){
			// firstPosition 1 hides the bar and 0 shows it; any other value leaves its visibility
			// unchanged.
			if(event.firstPosition==1){
				//大于一个,说明抢题不可见
				grabQuestions.setVisibility(View.GONE);
			}else if(event.firstPosition==0)
				grabQuestions.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 抢题栏滚动监听
	 */
	@Override
	public void onScroll(int scrollHei) {
		// Example: with titleHei 100, scrollHei 120 moves the bar to llFloatContent. The parent
		// check avoids adding a view that already has a parent, which Android rejects with an
		// exception.
		if(scrollHei>=titleHei){
			if(grabQuestions.getParent()!=llFloatContent){
				grabQuestionsParent.removeView(grabQuestions);
				llFloatContent.addView(grabQuestions);
				grabQuestions.setBackgroundColor(getResources().getColor(R.color.forecast_grab_top_color));
			}
		}else{
			if(grabQuestions.getParent()!=grabQuestionsParent){
				llFloatContent.removeView(grabQuestions);
				grabQuestionsParent.addView(grabQuestions);
				grabQuestions.setBackgroundColor(getResources().getColor(R.color.forecast_grab_nomal_color));
			}
		}
	}
	
	/**
	 * 倒计时状态变化
	 */
	@Override
	public void onCutTime(boolean status) {
		// The flag and the header style are always set together, true for grab style and false for
		// countdown style.
		if (status) {
			canGrabQuestion=true;
			setCutTimeChangeStyle(true);
		} else {
			setCutTimeChangeStyle(false);
			canGrabQuestion=false;
		}
	}
	
	/**
	 * 开始抢题
	 */
	@Override
	public void onStartCutTime(boolean status) {
		if (status) {
			//盼到开始抢题状态
			canGrabQuestion=true;
			setCutTimeChangeStyle(canGrabQuestion);
		} else {
			//倒计时正在进行
			setCutTimeChangeStyle(false);
			canGrabQuestion=false;
		}
		
	}

	/**
	 * 结束抢题
	 */
	@Override
	public void onEndCutTime(boolean status) {
		// When grabbing ends, the remaining times are read again through setCutTime and passed to
		// myCutTimeView.
		if (status) {
			//盼到结束抢题状态
			setCutTimeChangeStyle(false);
			setCutTime();
			canGrabQuestion=false;
		} else {
			//正在抢题中
			setCutTimeChangeStyle(true);
			canGrabQuestion=true;
		}
	}
	
	
	/**
	 * @param tag
	 *            是否是抢必考点题样式
	 */
	private void setCutTimeChangeStyle(boolean tag) {
		if (tag) {// 样式切换为抢必考点题中
			changeToGrabStyle();
		} else {// 切换为倒计时样式
			changeToCutTimeStyle();
		}
	}

	/**
	 * 切换为倒计时样式
	 */
	private void changeToCutTimeStyle() {
		// 设置倒计时说明
		tvCutTimeNotice1.setText("还有");tvCutTimeNotice2.setText("出现一道");
		tvGrabNotice3.setText("必考神题");tvGrabNotice3.setVisibility(View.VISIBLE);
		rlGrabView.setVisibility(View.GONE);
	}

	/**
	 * 切换为抢必考点题样式
	 */
	private void changeToGrabStyle() {
		// 设置倒计时说明
		tvCutTimeNotice1.setText("限时");tvCutTimeNotice2.setText("抢必考神题");
		tvGrabNotice3.setVisibility(View.GONE);
		rlGrabView.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 设置倒计时
	 */
	public void setCutTime() {
		// Reads two remaining-time values and passes both to myCutTimeView as decimal strings, so
		// a pair of -1 values arrives as "-1","-1".
		long[] scheduleRemainingTimes = AppUtils.getScheduleRemainingTimes(this);
		if (scheduleRemainingTimes[0] == -1 && scheduleRemainingTimes[1] == -1) {
			myCutTimeView.a(String.valueOf(-1), String.valueOf(-1));
		} else {
			myCutTimeView.a(String.valueOf(scheduleRemainingTimes[0]),
					String.valueOf(scheduleRemainingTimes[1]));
		}
	}

}
