/*
 * Searches score lines for a specialty by name, within a chosen area and an arts/science track
 * (wen or li), and shows the results as rows in a pull-to-refresh scroll view. Tapping Search
 * starts a fresh query at offset 0. Pulling up asks for the next page, using the number of rows
 * already loaded as the offset. searchData copies the form into a SearchItem, builds the URL and
 * sends it through HttpRequestManager; setResponse then parses the page, appends it to
 * mToolSpecialtyItemModelLis and inflates one row per item into llList. The isLoading flag keeps
 * requests from overlapping, and area changes arrive as onSelectAreaChangedEvent posts on
 * EventBus.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.ToolSpecialtyListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.ToolSpecialtyItemModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.CustomPullToRefreshScrollView;
import com.jalsaza.universitystrategy.widget.CustomScrollView;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ToolSpecialtyActivity extends mBaseActivity implements OnClickListener {
	
	/**
	 * Parameters of the latest search, rewritten on every searchData call, so a pull-up page uses
	 * the current form values rather than those of the first query.
	 */
	SearchItem searchItem;
	private TextView tvSelectArea;
	private EditText etSpecialtyName;
	private TextView tvWen;
	private TextView tvLi;
	
	/**
	 * Every row loaded since the last refresh; its size is the start offset of the next page.
	 */
	public List<ToolSpecialtyItemModel> mToolSpecialtyItemModelLis;

    /**
     * Set in onStart and cleared in onFinsh or on back press; while it is true, searchData and the
     * pull handlers send nothing.
     */
    boolean isLoading=false;
    /**
     * Random value in [0,1), set once in initData and passed to the area picker as
     * SELECT_AREA_FROM_LONG_FLAG.
     */
    private double selectAreaFromFlag=0;
    private int selectAreaID=0;
    /**
     * False by default, so wenli "2" is sent until tvWen is tapped.
     */
    private boolean isWen=false;
    
    CustomPullToRefreshScrollView src_data;
    private ToolSpecialtyListResponseModel response;
    private LinearLayout llList;
    private LinearLayout llListHeader;
    private RelativeLayout rlEmpty;
    ImageView ivBackTop;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_toolspecialty);
		super.onCreate(savedInstanceState);
		
		// initLayout must run first, because initListener and initData use the view fields it
		// assigns and would hit null otherwise.
		initLayout();
		initListener();
		initEventBus();
		initData();
		setMyAppTitle();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		selectAreaFromFlag=Math.random();
		mToolSpecialtyItemModelLis=new ArrayList<ToolSpecialtyItemModel>();
		
		// parseInt throws NumberFormatException if the stored default province ID is not a plain
		// integer, which aborts onCreate.
		selectAreaID=Integer.parseInt(mUserInfo.getDefaultProvID());
		tvSelectArea.setText(mUserInfo.getDefaultProvName());
		
		searchItem=new SearchItem();
	}
	
	/**
	 * 初始化eventBus
	 */
	private void initEventBus(){
		try{
			// Any registration failure is swallowed, so the screen then keeps its default area for
			// good.
			EventBus.getDefault().register(this,"onSelectAreaChangedEvent");
		}catch(Exception ex){
		}
	}
	
	/**
	 * 初始化布局
	 */
	private void initLayout(){
		src_data=(CustomPullToRefreshScrollView)findViewById(R.id.src_data);
		// Stays disabled until setResponse first gets rows and switches to PULL_FROM_END, which
		// allows only pull-up paging.
		src_data.setMode(Mode.DISABLED); //初次展示时禁用上下拉刷新
		
		tvSelectArea=(TextView)findViewById(R.id.tvSelectArea);
		etSpecialtyName=(EditText)findViewById(R.id.etSpecialtyName);
		tvWen=(TextView)findViewById(R.id.tvWen);
		tvLi=(TextView)findViewById(R.id.tvLi);
		
		llListHeader=(LinearLayout)findViewById(R.id.llListHeader);
		llList=(LinearLayout)findViewById(R.id.llList);
		rlEmpty=(RelativeLayout)findViewById(R.id.rlEmpty);
		ivBackTop=(ImageView)findViewById(R.id.ivBackTop);
	}
	
	private void initListener(){
		findViewById(R.id.llSelectArea).setOnClickListener(this);
		
		tvWen.setOnClickListener(this);
		tvLi.setOnClickListener(this);
		
		findViewById(R.id.tvSearch).setOnClickListener(this);
		
		 src_data.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				if (!isLoading) {
					searchData(true);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (!isLoading) {
					searchData(false);
				}
			}
		});
		 
		 ((CustomScrollView)src_data.getRefreshableView()).setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						// Hides the back-to-top button within 10 pixels of the top. It is checked
						// only on ACTION_MOVE, so scrolling that continues after the finger lifts
						// does not update it.
						if (((CustomScrollView)src_data.getRefreshableView()).getScrollY() < 10) {
							if (ivBackTop.getVisibility() != View.GONE) {
								ivBackTop.setVisibility(View.GONE);
							}
						} else {
							if (ivBackTop.getVisibility() != View.VISIBLE) {
								ivBackTop.setVisibility(View.VISIBLE);
							}
						}

						break;
					default:
						break;
					}
					// Returning false leaves the touch to the scroll view, so scrolling and
					// pulling still work.
					return false;
				}
			});
		 
		 ivBackTop.setOnClickListener(this);
	}

	
	 @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llSelectArea:
			selectArea();
			break;
		case R.id.ivBackTop:
			((CustomScrollView)src_data.getRefreshableView()).scrollTo(0, 0);
			ivBackTop.setVisibility(View.GONE);
			break;
		case R.id.tvSearch:
			searchData(true);
			break;
		case R.id.tvWen:
			selectSubTypeWen();
			break;
		case R.id.tvLi:
			selectSubTypeLi();
			break;
		}
	}
	 
	 final void searchData(final boolean isRefresh){
		 // Every search needs a specialty name and takes the currently chosen area.
			if (TextUtils.isEmpty(etSpecialtyName.getText().toString())) {
				ToastUtil.showToast(getApplicationContext(), "请输入专业名称", 1000);
				return ;
			}
			
			// The SearchItem is overwritten even when a load is running and the request below is
			// skipped.
			searchItem.selectAreaID = selectAreaID;
			searchItem.SpecialtyName = etSpecialtyName.getText().toString();
			searchItem.wenli = isWen?"1":"2";
			
			AppUtils.hideSoftKeyboard(ToolSpecialtyActivity.this);
			
			if (!isLoading) {
				int start=0;
				
				// On refresh the rows and the list are cleared before the request is sent, so a
				// failed request leaves the list empty.
				if (isRefresh) {
					llList.removeAllViews();
					
					mToolSpecialtyItemModelLis.clear();
				}else{
					// Example: with 20 rows loaded, start is 20 and the server is asked for rows
					// from offset 20.
					start=mToolSpecialtyItemModelLis.size();
				}
				
				// Format arguments in order: area ID, track ("1" wen, "2" li), URL-encoded trimmed
				// name, start offset.
				String url=String.format(ApiUrls.majorLineUrl, searchItem.selectAreaID,searchItem.wenli,URLEncoder.encode(searchItem.SpecialtyName.trim()),start);
				
				HttpRequestManager.getString(url, new HttpResponseCallback() {

					@Override
					public void onResponse(String response) {

						InterfaceResponseBase jsonResponse = null;
						
						try {
							// Parsed first only into the base type to read errcode and errmsg;
							// setResponse parses the same body again into the full model.
							jsonResponse = gson.fromJson(response, InterfaceResponseBase.class);
						} catch (Exception e) {
							ToastUtil.showToast(getApplicationContext(),
									R.string.info_json_error, 1000);
							return;
						}

						if (jsonResponse == null) {
							ToastUtil.showToast(getApplicationContext(),
									R.string.info_json_error, 1000);
							return;
						}

						// Success needs errcode "0" and an empty errmsg; any other case shows
						// errmsg as the toast.
						if ("0".equals(jsonResponse.errcode)&&TextUtils.isEmpty(jsonResponse.errmsg)) {
							try {
								setResponse(response,isRefresh);
							} catch (Exception e) {
								ToastUtil.showToast(getApplicationContext(),
										R.string.info_loaddata_error, 1000);
							}
						} else {
							ToastUtil.showToast(getApplicationContext(),
									jsonResponse.errmsg, 1000);
						}
					}

					@Override
					public void onStart() {
						// The blocking status tip is shown only when the pull header is not
						// already showing a refresh.
						if (src_data.getState() != State.REFRESHING) {
							getStatusTip().show();
						}

						isLoading = true;
					}

					@Override
					public void onFinsh() {
						// Ends the pull animation, hides the tip and releases the isLoading guard.
						src_data.onRefreshComplete();
						getStatusTip().hide();

						isLoading = false;
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.showToast(getApplicationContext(),
								R.string.connect_server_fail, 1000);
					}
				});
			}
	 }
	 
	 private void selectArea() {
			Intent mIntent = new Intent(ToolSpecialtyActivity.this, SelectAreaActivity.class);
			// Passes the current area so the picker can start from it.
			mIntent.putExtra(IndexActivity.SELECT_AREA_SELECTID, selectAreaID);
			mIntent.putExtra("SELECT_AREA_FROM_LONG_FLAG", selectAreaFromFlag);
			startActivity(mIntent);
	}
	 
	 /**
	  * Only restyles the two buttons and sets isWen; no search runs until Search is tapped or the
	  * list is pulled.
	  */
	 private void selectSubTypeLi(){
		 tvLi.setBackgroundResource(R.drawable.bg_index_search_area_wen_select);
		 ColorStateList csl= (ColorStateList)getResources().getColorStateList(R.color.index_button_wenli_textcolor_select);
		 tvLi.setTextColor(csl);
		 
		 tvWen.setBackgroundResource(R.drawable.bg_index_search_area_wen_unselect);
		 ColorStateList csl1= (ColorStateList)getResources().getColorStateList(R.color.index_button_wenli_textcolor_unselect);
		 tvWen.setTextColor(csl1);
		 
		 isWen=false;
	 }

	 private void selectSubTypeWen(){
		 tvWen.setBackgroundResource(R.drawable.bg_index_search_area_wen_select);
		 ColorStateList csl= (ColorStateList)getResources().getColorStateList(R.color.index_button_wenli_textcolor_select);
		 tvWen.setTextColor(csl);
		 
		 tvLi.setBackgroundResource(R.drawable.bg_index_search_area_wen_unselect);
		 ColorStateList csl1= (ColorStateList)getResources().getColorStateList(R.color.index_button_wenli_textcolor_unselect);
		 tvLi.setTextColor(csl1);
		 
		 isWen=true;
	 }
	
	/**
	 * Snapshot of the query form; its defaults are replaced before any URL is built.
	 */
	class SearchItem {
		int selectAreaID; // 选择的地区ID
		String SpecialtyName; //  专业名字
		String wenli; //  文理科ID

		SearchItem() {
			this.selectAreaID = 0;
			this.SpecialtyName = "";
			this.wenli = "";
		}
		
	}
	
	/**
	 * 监听地区变化
	 */
	public void onSelectAreaChangedEvent(onSelectAreaChangedEvent event){
		// Only updates selectAreaID and the label; the next search takes it.
		if (event != null) {
			selectAreaID=event.areaID;
			tvSelectArea.setText(event.areaName);
		}
	}
	
	
	/**
	 * llSelectArea and tvSearch are looked up again and not null-checked, unlike the cached
	 * fields.
	 */
	private void unRegisterListener(){
		findViewById(R.id.llSelectArea).setOnClickListener(null);
		if (tvWen!=null) {
			tvWen.setOnClickListener(null);
		}
		if (tvLi!=null) {
			tvLi.setOnClickListener(null);
		}
		
		findViewById(R.id.tvSearch).setOnClickListener(null);
		
		if (src_data!=null) {
			((CustomScrollView)src_data.getRefreshableView()).setOnTouchListener(null);
		}
		if (ivBackTop!=null) {
			ivBackTop.setOnClickListener(null);
		}
	}

	
	@Override
	protected void onDestroy() {
		try{
			// All cleanup shares one try, so if unregister throws, unRegisterListener is skipped
			// and the stack trace is printed.
			HttpRequestManager.resetRequestQueue();
			
			//取消EventBus
			EventBus.getDefault().unregister(this);
			
			unRegisterListener();
		}catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The tip is shown only for non-pull loads, so back cancels those; during a pull refresh
		// it leaves the screen.
		if (getStatusTip().isShowing()) {
			//如果正在进行读取任务，则取消任务，关闭进度条
			getStatusTip().hide();
			HttpRequestManager.resetRequestQueue();
			src_data.onRefreshComplete();
			// Cleared here directly so a new search can start after the cancelled request.
			isLoading = false;
		}else {
			super.onBackPressed();
		}
	}
	
	 final void setResponse(String res,boolean isRefresh) {
			try {
				response = gson.fromJson(res, ToolSpecialtyListResponseModel.class);
			} catch (Exception e) {
				ToastUtil.showToast(getApplicationContext(),
						R.string.info_json_error, 1000);
				return;
			}

			if (response != null) {
				// If res or its list is null this throws, and the try in onResponse shows the
				// load-data error toast.
				mToolSpecialtyItemModelLis.addAll(response.res.list);
				
				// Tests the whole list, not this page, so an empty later page keeps earlier rows
				// visible and goes to the no-more branch.
				if (mToolSpecialtyItemModelLis.size() > 0) {
					if (llList.getVisibility() != View.VISIBLE) {
						llList.setVisibility(View.VISIBLE);
					}

					if (rlEmpty.getVisibility() != View.GONE) {
						rlEmpty.setVisibility(View.GONE);
					}

					// From the first result on, only pull-up is enabled, for loading more pages.
					src_data.setMode(Mode.PULL_FROM_END);

					if (response.res.list.size() > 0) {
						if(llListHeader.getVisibility()!=View.VISIBLE){
							llListHeader.setVisibility(View.VISIBLE);
						}
						
						int count=response.res.list.size();
						
						for (int i = 0; i < count; i++) {
							final ToolSpecialtyItemModel model = response.res.list.get(i);
							
							View itemView=View.inflate(getApplicationContext(), R.layout.view_tool_specialty_item, null);
							
							TextView tvYear=(TextView)itemView.findViewById(R.id.tvYear);
							TextView tvMajor_name=(TextView)itemView.findViewById(R.id.tvMajor_name);
							TextView tvUni_name=(TextView)itemView.findViewById(R.id.tvUni_name);
							TextView tvBath=(TextView)itemView.findViewById(R.id.tvBath);
							TextView tvAvg=(TextView)itemView.findViewById(R.id.tvAvg);
							
							tvYear.setText(model.year);
							tvMajor_name.setText(model.major_name);
							tvUni_name.setText(model.uni_name);						
							tvBath.setText(model.batch);
							tvAvg.setText(model.avg);
							
							tvMajor_name.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									MobclickAgent.onEvent(getApplicationContext(), "major_detail");
									Intent mIntent=new Intent(ToolSpecialtyActivity.this, MajorQueryInfoActivity.class);
									// The major ID goes through a static field of
									// MajorQueryInfoActivity, not an Intent extra.
									MajorQueryInfoActivity.major_id_value=model.major_id;
									startActivity(mIntent);
								}
							});
							
							tvUni_name.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									MobclickAgent.onEvent(getApplicationContext(), "college_detail");
									Intent mIntent=new Intent(ToolSpecialtyActivity.this,SchoolInfoActivity.class);
									mIntent.putExtra("UNI_ID_FLAG", model.uni_id);
									startActivity(mIntent);
								}
							});
							
							// Stripes restart at i = 0 for each page. Example: after a 5-row page
							// ending on index 4 (single colour), the next page starts with the
							// single colour again.
							if (i%2==0) {
								itemView.setBackgroundResource(R.color.tool_gkcf_luqu_singel);
							}else{
								itemView.setBackgroundResource(R.color.tool_gkcf_luqu_double);
							}
							
							llList.addView(itemView);
						}
						
						// After a pull-up load, scrolls down 30 dp so the first newly added rows
						// come into view.
						if (!isRefresh) {
							((CustomScrollView)src_data.getRefreshableView()).scrollTo(((CustomScrollView)src_data.getRefreshableView()).getScrollX(),
									((CustomScrollView)src_data.getRefreshableView()).getScrollY()+AppUtils.dpToPx(30, getApplicationContext()));
						}
					} else {

						// parseInt on total can throw; the exception reaches the catch in
						// onResponse. Example: 40 rows loaded with total "40" shows the no-more
						// toast.
						if (mToolSpecialtyItemModelLis.size() >= (Integer.parseInt(response.res.total))) {
							ToastUtil.showToast(getApplicationContext(),
									R.string.info_nomore_string,
									1000);
						}
					}
				} else {
					// Runs only when nothing has been loaded since the last refresh, showing the
					// empty view instead of the list and header.
					llListHeader.setVisibility(View.GONE);
					llList.setVisibility(View.GONE);
					rlEmpty.setVisibility(View.VISIBLE);
				}
			}
		}
	 
	
	private void setMyAppTitle() {
		// 设置title栏
		MyAppTitle myNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		myNewAppTitle.setButtonVisibility(false, true, true, false, true);
		myNewAppTitle.setAppTitle(getString(R.string.toptitle_tool_toolspecialty));
		myNewAppTitle.setTitleStyle(true,ApiUrls.indentSpaces,0);
		myNewAppTitle.setLeftButton2(-1, -1, "返回");
		myNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			
			@Override
			public void onLeftButton2Click(View v) {
				// The left button goes through onBackPressed, so while a load shows the tip it
				// cancels the load instead of leaving.
				ToolSpecialtyActivity.this.onBackPressed();
			}
		});
	}
}
