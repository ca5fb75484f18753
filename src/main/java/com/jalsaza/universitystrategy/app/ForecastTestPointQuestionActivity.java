/*
 * Presents forecast questions in a ViewPager and fills a static array, sized to total_num, from
 * the server or, when offline, from the interface cache keyed by the request URL. In
 * "TestPointList" mode it loads up to ten questions at a time into a window from
 * firstQuestionPositon up to loadQuestinlistLenght. Reaching either edge of that window extends it
 * forward or backward. In "myQuestionList" mode a single request fills the array and nothing is
 * uploaded. Visited and answered questions' got-it flags go into SelectionRegistry, and
 * submitResult uploads them on back press, on the submit button or when the last question is
 * mastered, then opens the report screen on success.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.ForecastMyQuestionCallback;
import com.jalsaza.universitystrategy.model.MyInterface.OnForecastHasLookQuestionListener;
import com.jalsaza.universitystrategy.model.MyInterface.OnForecastQuestionChangeListener;
import com.jalsaza.universitystrategy.model.MyInterface.OnForecastQuestionMasterListener;
import com.jalsaza.universitystrategy.model.MyInterface.QuestionViewPagerInitData;
import com.jalsaza.universitystrategy.model.MyInterface.UploadQuestionResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionInfoModelNet;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastQuestionInfoResponseModelNet;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.SelectionRegistry;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives question changes, answer reveals and mastery results through the three listener
 * interfaces, and routes them to the pager and the registry.
 */
public class ForecastTestPointQuestionActivity extends mBaseActivity implements View.OnClickListener,OnForecastHasLookQuestionListener,OnForecastQuestionChangeListener,
	OnForecastQuestionMasterListener{
	
	/**
	 * Static so that getCurrentQuestion can read it without an instance; initData sizes it to
	 * total_num, and each slot stays null until its page has been fetched.
	 */
	static ForecastQuestionInfoModelNet[] questionList;
	/**
	 * Index of the selected page; getCurrentQuestion, the monitor dispatch in onPageSelected and
	 * onBackPressed's last-question check all read it.
	 */
	static int currentQuesionIndex = 0;
	ViewPager vpQuestionContent;
	private TextView tvReLoadData;
	/**
	 * Sent as break_count; setNetResponse also reads it as the first slot to fill on a backward
	 * load.
	 */
	private int brakCount = 0;// 请求的位置.
	/**
	 * Inclusive start of the loaded window; selecting this page, when it is above 0, requests the
	 * questions before it.
	 */
	int firstQuestionPositon =0; // 已加载题目的起始位置
	/**
	 * Exclusive end of the loaded window; selecting the page just below it requests the next page
	 * while the end is below total_num.
	 */
	int loadQuestinlistLenght=0;
	private TextView tvSubmit;
	private String kp_id, completed_num, subjectId,date;
	String total_num;
	TextView pageNumber;
	private TextView pageTotal;
	private View reloadingQuestionLayout;
	/**
	 * Monitors are looked up by page position, so registration order must match page order.
	 */
	private static List<QuestionViewPagerInitData> questionMonitor;
	private int pageSize = 10;
	boolean isLoading = false; // 进入的时候默认为 未记载.
	boolean submitBtn = false; // 提交按钮
	/**
	 * Maps question id to whether its answer was revealed; onDestroy sets it to null, after which
	 * handSlidingQuestResult records nothing.
	 */
	static HashMap<String, Boolean> hasLookMap; // 是否已经看过答案
	String showType;
	private ForecastTestPointQuestionPagerAdapter mAdapter;
	boolean callBackMaster = false;
	/**
	 * Adds a monitor only once, so repeated registration of the same object does not shift the
	 * indexes.
	 */
	public static void addQuestionMonitort(QuestionViewPagerInitData lstener) {
		List<QuestionViewPagerInitData> lisMonitor = getLisMonitors();
		if (!lisMonitor.contains(lstener))
			lisMonitor.add(lstener);
	}

	ViewPager.OnPageChangeListener vpPicListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			setISeeData(position - 1, position); // 记录是否展开过答案

			if (showType.equals("myQuestionList")) {
				setPageNumber(String.valueOf(position + 1));
				currentQuesionIndex = position;
			} else {// 需要进行判断是否要进行加载数据.
				if (pageNumber == null)
					return;
				if (questionList == null)
					return;
				// Example: questions 0..9 loaded (end 10) and total 25; selecting page 9 requests
				// break_count 10 and pagesize 10.
				if (position == (loadQuestinlistLenght - 1)
						&& loadQuestinlistLenght<Integer.parseInt(total_num)) { // 代表 加载到了当前已经加载的数据的最后一个.
					initNetData(false,true); // 往后加载数据
				} else if (position == firstQuestionPositon&&firstQuestionPositon>0) { // 应该加载更多数据
					initNetData(false,false); // 往前加载数据.
				}

				setPageNumber(String.valueOf(position + 1));
				

				// Read by the monitor below and by getCurrentQuestion().
				currentQuesionIndex = position;

			}

			// Pages without a registered monitor are skipped.
			if (currentQuesionIndex < getLisMonitors().size()) {
				getLisMonitors().get(currentQuesionIndex).InitQuestionData(currentQuesionIndex);
			}
			
            // In test-point mode the submit view is shown on the last question, which is page 0
            // when there is only one question, and hidden on other pages; collected mode always
            // hides it.
            if(showType.equals("TestPointList")){//如果属于这种类型就要进行提交数据
            	
            
			if (position+1 == Integer.valueOf(total_num)) { // 如果当前的
																			// 已经是最后一题了.
					showSubmit();
				} else if(position==0&&Integer.valueOf(total_num)==1){//只有一道题
                	 showSubmit();
                } else {
					dismissSubmit();
				}
			}else if(showType.equals("myQuestionList")){  //如果是这种类型就不需要进行数据的提交.
				dismissSubmit();
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {
			boolean isMyQuestion=showType.equals("myQuestionList");
			if(isMyQuestion){//我的题目
			
			}else {
				// Keeps at most the three latest offsets and flags three zero offsets in a row.
				// With fewer than three stored, the get calls can throw, and the empty catch ends
				// the call.
				try {
							arPx.add((double) positionOffset);
							// 只保留最近三次的偏移量
							if (arPx.size() == 4)
								arPx.remove(0);
	
							if (!isMyQuestion&&arPx.get(0) == 0.0&& arPx.get(1) == 0.0 && arPx.get(2) == 0.0) {
								isScroll = true;
							}
	
							// On the first or last page after three still offsets, the history is
							// emptied so the count starts over; the flag is then reset on every
							// call.
							if (isScroll&& vpQuestionContent.getCurrentItem() == 0) {
								arPx.clear();
	
							} else if (isScroll&& vpQuestionContent.getCurrentItem() == (questionList.length - 1)) {
								arPx.clear();
							}
	
	
							isScroll = false;
						} catch (Exception e) {
						}
			}
		
		}

		List<Double> arPx = new ArrayList<Double>();
		boolean isScroll = false;

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	boolean hasSubmit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forecast_testpoint_question);
		// initIntentData must run first, because initLayout and initData parse total_num and
		// completed_num and branch on showType; initData creates questionList and starts the first
		// load.
		initIntentData();
		initLayout();
		initListener();
		isLoading = false;
		initData();
		// The shared registry is emptied here for this screen.
		SelectionRegistry.getInstance().getItems().clear();
	}


	final void dissMissReload() {
		vpQuestionContent.setVisibility(View.VISIBLE);
		reloadingQuestionLayout.setVisibility(View.GONE);
		
	}

	/**
	 * Returns null when nothing is loaded or the index is past the end, and also when the selected
	 * slot has not been fetched yet.
	 */
	public static ForecastQuestionInfoModelNet getCurrentQuestion() {
		if (questionList == null
				|| currentQuesionIndex >= questionList.length) {
			return null;
		}

		return questionList[currentQuesionIndex];
	}


	/**
	 * Records the last question's server flag, if that slot is loaded, using the same mapping of
	 * "0" to "2" as handSlidingQuestResult.
	 */
	private void handLastQuestResult() {
		if (questionList == null || questionList.length <= 0)
			return;
		int quetotal = Integer.parseInt(total_num);
		// questionList is created with total_num slots, so this holds whenever initData has run.
		if(questionList.length==quetotal){
			// 用户选中的答案记录.
			ForecastQuestionInfoModelNet que = questionList[quetotal - 1];
			if (que == null)
				return;

			if (que.user_got_it.equals("0"))
				SelectionRegistry.getInstance().addItem(que.id, "2", false);
			else
				SelectionRegistry.getInstance().addItem(que.id,
						que.user_got_it, false);
		}
	}
	protected void setISeeData(int previous,int current){
		
		// Example: moving to page 3 records questions 2 and 3; moving to page 0 passes -1, which
		// handSlidingQuestResult rejects.
		if((previous<current&&previous>=0)||current==0)
			handSlidingQuestResult(previous);
		if(current>=0)
		handSlidingQuestResult(current);
	}
    /**
     * Copies a loaded question's got-it flag into the registry, storing "2" when it is "0" and the
     * flag itself otherwise. Out-of-range positions, empty slots and a null hasLookMap are
     * ignored.
     */
    private void handSlidingQuestResult(int position) {
		
    	if (questionList == null || questionList.length <= 0)
			return;
		if (hasLookMap == null)
			return;
		if(position>(questionList.length-1)||position<0)
			return;
    	ForecastQuestionInfoModelNet que = questionList[position];
		if (que == null)
			return;
		
		if (que.user_got_it.equals("0"))
			SelectionRegistry.getInstance().addItem(que.id, "2", false);
		else
			SelectionRegistry.getInstance().addItem(que.id,
					que.user_got_it, false);
    }
    

	private void initData() {
		hasLookMap = new HashMap<String, Boolean>();

		// Sized to the full count so every question keeps its absolute page position;
		// Integer.valueOf throws if total_num is not numeric.
		questionList = new ForecastQuestionInfoModelNet[Integer.valueOf(total_num)];

		mAdapter = new ForecastTestPointQuestionPagerAdapter(this, questionList);
		vpQuestionContent.setAdapter(mAdapter);
		vpQuestionContent.setOnPageChangeListener(vpPicListener);
		if (questionList != null)
		setPageNumber(String.valueOf(Integer.parseInt(completed_num)+1));
		// The window starts one before index completed_num so the previous question is loaded too:
		// completed_num 5 gives a start of 4, while 0 and 1 both start at 0.
		if(Integer.parseInt(completed_num)==0)//从头开始学,只标记从0的位置为第一个
			firstQuestionPositon = 0;
		else if(Integer.parseInt(completed_num)==1)//也只标记为1的位置为第一个
			firstQuestionPositon = 0;
		else if(Integer.parseInt(completed_num)>1)
			firstQuestionPositon = Integer.parseInt(completed_num)-1;

		if (showType.equals("TestPointList")) {
			// 默认第一次加载.
			initNetData(true,true);
		} else if (showType.equals("myQuestionList")) {
			initMyQuestionData();
		}

	}
	private void initIntentData() {
		kp_id = getIntent().getStringExtra("kp_id");
		completed_num = getIntent().getStringExtra("completed_num");
		total_num = getIntent().getStringExtra("total_num");
		showType = getIntent().getStringExtra("showType");
		subjectId = getIntent().getStringExtra("subjectId");
		date =getIntent().getStringExtra("date");
	}
	



	private void initLayout() {
		vpQuestionContent = (ViewPager) findViewById(R.id.vpQuestionContent);
		
		reloadingQuestionLayout = findViewById(R.id.reloadingQuestionLayout);
		tvReLoadData = (TextView) findViewById(R.id.tvReLoadData);
		pageNumber = (TextView) findViewById(R.id.pageNumber);
		pageTotal = (TextView) findViewById(R.id.pageTotal);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		findViewById(R.id.tvClose).setOnClickListener(this);
		findViewById(R.id.ivShare).setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		if(Integer.valueOf(total_num)==1){ //数据只有一道题.
			if (showType.equals("myQuestionList")) {
				dismissSubmit();
			}else {
				showSubmit();
			}
		}else {
			dismissSubmit();
		}
	}

	private void initListener() {
		tvReLoadData.setOnClickListener(this);
	}
	/**
	 * 初始化错题数据.
	 */
	private void initMyQuestionData(){
		// A blank user id is sent as an empty string.
		String user_id = getUserInfo().user_id;
		if (TextUtils.isEmpty(user_id.trim()))
			user_id = "";
		getStatusTip().show();
		StringBuilder sb = new StringBuilder(ApiUrls.tikuCollectQuestionsUrl);
		sb.append("?uid=").append(user_id);
		sb.append("&subject=").append(subjectId);
		sb.append("?date=").append(date);
		final String url = sb.toString();
		// When offline, the response cached under this same URL is shown; when online, a
		// successful fetch is saved under it before it is displayed.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			loadDataByCache(url,true,true);
			getStatusTip().dismiss();
		}else {
			AppUtils.fetchForecastQuestions(this, user_id, subjectId, date, new ForecastMyQuestionCallback() {
				
				@Override
				public void onMyQuestionCallback(String response) {
					dissMissReload();
					getStatusTip().dismiss();
					GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url,response); //保存数据.
					setNetResponse(response,true,true);
				
				}
				
				@Override
				public void onFaild(String reason) {
					getStatusTip().dismiss();
					showReload();
				}
			});
		}
	}
	/**
	 * 初始化数据
	 * @param isHeader 代表是否是 初始加载
	 * @param addRightData 代表是否加在数据的后面
	 */
	final void initNetData(boolean isHeader,boolean addRightData) {

		// onStart sets isLoading and onFinsh and onErrorResponse clear it, so edge selections
		// during a request are dropped, not queued.
		if (isLoading)
			return;

		if(addRightData){
			
			if(TextUtils.isEmpty(completed_num.trim())){
				if (isHeader) {
					brakCount = 0;
				} else {
					brakCount = loadQuestinlistLenght;
				}
			}else if (Integer.parseInt(completed_num)>0) { // 代表当前答题不为0 初始化加载的时候 代表答题的题目.
				if (isHeader) {
					brakCount = Integer.parseInt(completed_num)-1;
					loadQuestinlistLenght = Integer.parseInt(completed_num)-1;
				} else {
					brakCount = loadQuestinlistLenght;
				}
			} else {
				brakCount = loadQuestinlistLenght;//加载的长度.
			}
			
			pageSize = 10; // 需要获取十个题目进行使用.
		}else{
		
			// A backward load takes up to ten questions before the window start. From 14 it asks
			// for 4..13; from 4 it asks for 0..3, with pagesize 4.
			if (firstQuestionPositon - pageSize >= 0) {
				brakCount = firstQuestionPositon - pageSize;
				pageSize = 10;
			} else { // 不够一页数据，从开始加载
				brakCount = 0;
				pageSize = firstQuestionPositon;
			}
		
		}
		
		String urlStr = String.format(ApiUrls.tikuPullByKidUrl);
		System.out.println("urlStr:" + urlStr);
		String user_id = getUserInfo().user_id;
		if (TextUtils.isEmpty(user_id.trim()))
			user_id = "";
		
		// A negative offset is clamped to 0.
		if(brakCount<0)
			brakCount = 0;
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", user_id);
		params.put("kid", kp_id);
		params.put("break_count", String.valueOf(brakCount));
		params.put("pagesize", String.valueOf(pageSize));

		// The POST goes to the bare URL with form params; this query-string URL serves as the
		// cache key for both saving and the offline lookup.
		StringBuilder sb = new StringBuilder(ApiUrls.tikuPullByKidUrl);
		sb.append("?uid=").append(user_id);
		sb.append("&kid=").append(kp_id);
		sb.append("&break_count=").append(String.valueOf(brakCount));
		sb.append("&pagesize=").append(String.valueOf(pageSize));
		
		
		final String url = sb.toString();
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			loadDataByCache(url,isHeader,addRightData);
		} else {
			final boolean mIsHeader = isHeader;
			final boolean mAddRightData = addRightData;
			HttpRequestManager.postForm(urlStr, params,
					new HttpResponseCallback() {
						@Override
						public void onResponse(String response) {
							InterfaceResponseBase res;
							try {
								// Parsed as the base type first to check errcode; only "0" counts
								// as success, and only then is the body shown and cached.
								res = gson.fromJson(response,
										InterfaceResponseBase.class);
								if (res == null) throw new IllegalStateException();
							} catch (Exception e) {
								ToastUtil.showToast(
										getApplicationContext(),
										R.string.info_json_error,
										1000);
								showReload();
								return;
							}
							if (!"0".equals(res.errcode)) {
								ToastUtil.showToast(
										getApplicationContext(),
										res.errmsg, 1000);
							} else {
								try {
									setNetResponse(response,
											mIsHeader,mAddRightData);
								} catch (Exception e) {
									ToastUtil.showToast(
											getApplicationContext(),
											R.string.info_loaddata_error,
											1000);
								}

								// A failed cache write is ignored, so the display is unaffected.
								try {
									GaokaoDatabaseHelper.getInstance(
											getApplicationContext())
											.saveInterfaceCache(url,
													response);
									}catch (Exception e) {
									}

							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							showReload();
							isLoading = false;
							getStatusTip().dismiss();
							System.out.println("volleyError");
						}

						@Override
						public void onStart() {
							isLoading = true;
							getStatusTip().show();
						}

						@Override
						public void onFinsh() {
							isLoading = false;
							getStatusTip().dismiss();
						}
					});
		}

	}

	/**
	 * 根据缓存显示数据
	 */
	private void loadDataByCache(String url,boolean isHeader,boolean addRightData) {
		String cacheStr = GaokaoDatabaseHelper.getInstance(
				getApplicationContext()).getInterfaceCache(url);
		if (!TextUtils.isEmpty(cacheStr)) {
			try {
				setNetResponse(cacheStr,isHeader,addRightData);
			} catch (Exception e) {
				ToastUtil.showToast(getApplicationContext(),
						R.string.info_loaddata_error, 1000);
			}
		} else {
			showReload();
		}
	
	}

	/**
	 * 对请求回来的数据进行处理
	 * @param isHeaderLoad 是否接头,代表从前面还是从后面进行的写入
	 * @param addRightData 代表是否添加在右面
	 */
	final void setNetResponse(String response,boolean isHeaderLoad,boolean addRightData) {
		// The pager is shown before parsing, and a parse failure switches back to the reload view.
		dissMissReload();
		// 需要把res 读取出来
		ForecastQuestionInfoResponseModelNet res = null;
		try {

			res = gson.fromJson(response,
					ForecastQuestionInfoResponseModelNet.class);
			if (res == null)
				return;
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(),
					R.string.info_json_error, 1000);
			showReload();
			return;
		}
		// Questions the server already marks as answered are registered here, so they are uploaded
		// even if they are never visited.
		if (res.res != null && res.res.size() > 0) {
			for (int i = 0; i < res.res.size(); i++) {
				if (!res.res.get(i).user_got_it.equals("0"))
					SelectionRegistry.getInstance().addItem(
							res.res.get(i).id, res.res.get(i).user_got_it,
							false);
			}
		}
		if (addRightData) { // 向后追加
			// The first load writes from firstQuestionPositon, which equals break_count here. It
			// then selects index completed_num, matching the page number completed_num + 1 set in
			// initData.
			if (isHeaderLoad) { //第一次加载
				for (int i = firstQuestionPositon; i < firstQuestionPositon + res.res.size(); i++) {
					questionList[i] = res.res.get(i - firstQuestionPositon);
				}
				vpQuestionContent.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				loadQuestinlistLenght = firstQuestionPositon + res.res.size();
				vpQuestionContent.setCurrentItem(Integer.valueOf(completed_num));
				if(Integer.valueOf(completed_num)>=0)
					handSlidingQuestResult(Integer.valueOf(completed_num));
				LogUtils.log("首次加载 ——加载数据完成了-------------------");
			} else {
				if (res.res.size() > 0) { // 说明还有数据可以加载
					// Appends after the window end and skips any slot at or beyond total_num.
					// Example: end 10 and ten results fill 10..19, reselect page 9 and move the
					// end to 20.
					for (int i = loadQuestinlistLenght; i < loadQuestinlistLenght+ res.res.size(); i++) {
						
						if (i- loadQuestinlistLenght < res.res.size()&& i- loadQuestinlistLenght >= 0) {
							if(i < Integer.parseInt(total_num))
							questionList[i] = res.res.get(i - loadQuestinlistLenght);
						}
					}
					vpQuestionContent.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
					vpQuestionContent.setCurrentItem(loadQuestinlistLenght - 1);
					loadQuestinlistLenght = loadQuestinlistLenght+res.res.size();
					if((loadQuestinlistLenght-1)>=0)
						handSlidingQuestResult((loadQuestinlistLenght-1));
				} else {
					ToastUtil.showToast(getApplicationContext(),
							"没有更多", 1000);
				}
			}
			mAdapter.notifyDataSetChanged();
		} else { // 向前面追加
			// Fills slots from brakCount and reselects the old window start so the user stays on
			// the same question; the window start then moves to brakCount.
			if (res.res.size() > 0) { // 说明还有数据可以加载
				for (int i = 0; i < res.res.size(); i++) {
					questionList[ brakCount + i] = res.res.get(i);
				}
				mAdapter.notifyDataSetChanged();
				// Only a backward load that reached index 0 from a start below 10 records that
				// page's result here.
				if(brakCount==0&&firstQuestionPositon<10){
					vpQuestionContent.setAdapter(mAdapter);
					vpQuestionContent.setCurrentItem(firstQuestionPositon);
					if(firstQuestionPositon>=0)
						handSlidingQuestResult(firstQuestionPositon);
				}else{
					
					vpQuestionContent.setAdapter(mAdapter);
					vpQuestionContent.setCurrentItem(firstQuestionPositon);
				}
				firstQuestionPositon = brakCount;
			} else {
				ToastUtil.showToast(getApplicationContext(),
						"没有更多", 1000);
			}
		}
	}

	/**
	 * Shows the current number and "/" plus total_num in two separate views, e.g. "5" and "/25".
	 */
	final void setPageNumber(String numberStr) {
	
		pageNumber.setText(numberStr);
	
		pageTotal.setText("/" + total_num);
	}

	final void showReload() {
		vpQuestionContent.setVisibility(View.GONE);
		reloadingQuestionLayout.setVisibility(View.VISIBLE);
	}

	protected void showSubmit() {
		tvSubmit.setVisibility(View.VISIBLE);
	}

	protected void dismissSubmit() {
		tvSubmit.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {

		// The last question is recorded only when leaving from it. The upload callback acts only
		// if submitBtn or callBackMaster was set earlier.
		if (questionList != null
				&& currentQuesionIndex == (questionList.length - 1))
			handLastQuestResult();

		submitResult();
		super.onBackPressed();
	}

	private void submitResult() {
		
		MobclickAgent.onEvent(getApplicationContext(), "submit");
		// Collected mode uploads nothing, although the analytics event above is still sent.
		if (showType.equals("myQuestionList")) { //如果是从我的题全部过度过来的.
			return;
		}
	
		String key = SelectionRegistry.getInstance().getJoinedItems(true);
		String value = SelectionRegistry.getInstance().getJoinedItems(false);
		System.out.println("==========================");
		System.out.println("key:" + key);
		System.out.println("value:" + value);
		System.out.println("==========================");
		// Nothing is uploaded when the joined key string is blank, or once a successful upload has
		// set hasSubmit.
		if (TextUtils.isEmpty(key.trim())) {
			return;
		}else if (hasSubmit) {  //已经提交了.
			return;
		}else{
			
			AppUtils.uploadQuestionResult(this, key, value, new UploadQuestionResulCallback() {
				
				@Override
				public void uploadResul(boolean isSubmitScuess) {
					// A button submit shows a toast, while a mastery-triggered submit stays
					// silent. On success either one opens the report and finishes this screen; on
					// failure hasSubmit stays false, so a later attempt can upload again.
					if(submitBtn){
						if(isSubmitScuess){
							hasSubmit=true;
							ToastUtil.showToast(ForecastTestPointQuestionActivity.this, "提交成功！", 1000);
							changeReportPage();
						}else{
							hasSubmit=false;
							ToastUtil.showToast(ForecastTestPointQuestionActivity.this, "提交失败！", 1000);
						}
					}else if(callBackMaster){//代表是点击最后一题然后回调了..
						if(isSubmitScuess){
							hasSubmit=true;
							changeReportPage();
						}else{
							hasSubmit=false;
						}
					}
				}
			});
			
		}
		
		
	
	}

	protected void changeReportPage() {
		// Without both ids no report is opened and this screen stays open.
		if (TextUtils.isEmpty(kp_id.trim()) || TextUtils.isEmpty(subjectId.trim())) {
				return;
		}
		
		Intent intent = new Intent(this, ForecastSchoolReportActivity.class);
		intent.putExtra("kp_id", kp_id);
		intent.putExtra("subjectId", subjectId);
		startActivity(intent);
		finish();
	}

	@Override
	public void OnForecastQuestionChange(boolean isNext) {
	
		if (questionList != null) {
			// Bounded by the pager's range, so "next" on the last page and "back" on the first
			// page only log the event.
			int cuIndex = vpQuestionContent.getCurrentItem();
			if (isNext) {
				
				MobclickAgent.onEvent(getApplicationContext(), "next");
				if (cuIndex < questionList.length - 1)
					vpQuestionContent.setCurrentItem(vpQuestionContent
							.getCurrentItem() + 1);
			} else {
				
				MobclickAgent.onEvent(getApplicationContext(), "back");
				if (cuIndex >= 1)
					vpQuestionContent.setCurrentItem(vpQuestionContent
							.getCurrentItem() - 1);
			}
		}
	
	}

	@Override
	public void OnForecastQuestionHasLook(String questionId, boolean isSeen) {
		
		MobclickAgent.onEvent(getApplicationContext(), "answer");
		if (hasLookMap != null)
			hasLookMap.put(questionId, isSeen);
	}

	@Override
	public void OnForecastQuestionMaster(boolean isGot, String questionID,
			final boolean isNext) {

		// Stores "1" for mastered and "2" for not, the same values produced from server flags, but
		// with true as the third argument instead of false.
		SelectionRegistry.getInstance().addItem(questionID,
				isGot ? "1" : "2", true);
		
		MobclickAgent.onEvent(getApplicationContext(), "get");
		if (questionList != null) {
			// Mastering the question in the final slot submits automatically; if that slot is not
			// loaded yet, nothing is submitted.
			ForecastQuestionInfoModelNet question = questionList[questionList.length - 1];
			if (question != null && isGot
					&& questionID.equals(question.id)) {
				callBackMaster = true;
				submitResult();
				
			}
		}
		if (isNext && questionList != null
				&& (vpQuestionContent.getCurrentItem() + 1) < questionList.length)
			vpQuestionContent.setCurrentItem(vpQuestionContent
					.getCurrentItem() + 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Repeats the initial request for the current mode.
		case R.id.tvReLoadData: //点击重新加载.
			if (showType.equals("TestPointList")) {
				initNetData(true,true);
			} else if (showType.equals("myQuestionList")) {
				initMyQuestionData();
			}
		
			break;
		case R.id.tvSubmit:
			// Set before submitResult so the upload callback reports the outcome with a toast.
			submitBtn = true;
			handLastQuestResult();
			submitResult();
			break;
		case R.id.tvClose:
			onBackPressed();
			break;

		default:
			break;
		}
	}
	private void unRegisterListener() {
		if (tvReLoadData != null)
			tvReLoadData.setOnClickListener(null);
	}
	

	@Override
	protected void onDestroy() {
		// Static fields outlive the activity, so the monitors, the reveal map and the shared
		// registry are cleared here; any exception is printed and destruction continues.
		try {
			clearMonitors();
			if(hasLookMap!=null){
				hasLookMap.clear();
				hasLookMap = null;
			}
			SelectionRegistry.getInstance().getItems().clear();
			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}

	public static void clearMonitors() {
		if (questionMonitor != null)
			questionMonitor.clear();
	}
	/**
	 * Creates the list on first use, so callers never receive null.
	 */
	public static List<QuestionViewPagerInitData> getLisMonitors() {
		if (questionMonitor == null)
			questionMonitor = new ArrayList<QuestionViewPagerInitData>();
		return questionMonitor;
	}
}
