/*
 * Shows a paged, pull-to-refresh list of activity images fetched as JSON, falls back to a database
 * cache when offline, and opens a browser screen for the tapped item's url. onCreate wires the
 * layout, title bar and listeners, then initData builds the adapter and issues the first request.
 * initNetData builds the paged URL, drops requests while one is in flight, and hands successful
 * bodies to setNetResponse, which replaces or appends postList and updates the paging state.
 * MyAdapter reads postList straight from the activity, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.NetRequestStateBean;
import com.jalsaza.universitystrategy.model.interfaceModel.BrilliantActivitiesResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.BrilliantActivitiesResponseModel.BrilliantActivitiesResModel.BrilliantActivitiesListModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.NetImageView;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩活动
 */
public class BrilliantActivitiesActivity extends mBaseActivity implements
		AdapterView.OnItemClickListener {
	
	private MyAppTitle mNewAppTitle;
	PullToRefreshListView src_data;
	/**
	 * Written only by setNetResponse and read by MyAdapter and onItemClick; created in initData,
	 * so it is non-null once onCreate has run.
	 */
	List<BrilliantActivitiesListModel> postList;
	/**
	 * hasData and requestCount decide the offset of the next pull-up load.
	 */
	NetRequestStateBean mNetRequestStateBean;
	/**
	 * Set in onStart and cleared in onFinsh or onErrorResponse; while it is true, initNetData
	 * ignores new calls.
	 */
	boolean isLoading=false;

	private MyAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brilliant_activities);
		// initLayout must run first because the listener and data setup both use src_data.
		initLayout();
		setMyAppTitle();
		initListener();
		initData();
	}

	private void initData() {
		src_data.setMode(Mode.BOTH);
		postList = new ArrayList<BrilliantActivitiesListModel>();
		mNetRequestStateBean=new NetRequestStateBean();
		mAdapter=new MyAdapter(this);
		// Two animation adapters wrap mAdapter, and the outer one is bound to the inner ListView
		// of the pull-to-refresh widget.
		ScaleInAnimationAdapter animAdapter=new ScaleInAnimationAdapter(new SwingBottomInAnimationAdapter(mAdapter));
		animAdapter.setAbsListView(src_data.getRefreshableView());
		src_data.setAdapter(animAdapter);	
		// The first load starts at offset 0 in refresh mode, which replaces the list and shows the
		// loading tip.
		initNetData(true,true,0);
	}

	private void initLayout() {
		src_data = (PullToRefreshListView) findViewById(R.id.src_data);
	}

	private void initListener() {
		src_data.setOnItemClickListener(this);
		src_data.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {//滑到顶部
				// Pulling down reloads from offset 0 without the loading tip and replaces the
				// current items.
				initNetData(true,false,0);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//滑到底部
				
				int pagenumber=-1;//分页加载起始位置
				if(mNetRequestStateBean.hasData)//如果有数据
					{
					// The offset is one page past those already loaded: after the first refresh
					// requestCount is 0, giving 30; after one successful load-more it is 1, giving
					// 60.
					pagenumber=(mNetRequestStateBean.requestCount + 1)*30;	
					}
				// When the last page came back empty, hasData is false and pagenumber stays -1, so
				// only the refresh indicator is closed.
				if(postList==null||pagenumber==-1)
				{
					src_data.postDelayed(new Runnable() {
						@Override
						public void run() {
							src_data.onRefreshComplete();
						}
					}, 1000);
					return;
				}else
					initNetData(false,false,pagenumber);

			}
		});
	}

	final void initNetData(final boolean onRefresh,final boolean showProgress,int from) {

		if(isLoading){return;}
		// The URL is filled with the offset, a page size of 30, the user id and a token built from
		// it. The full URL is also the cache key, so each offset is cached separately.
		final String url=String.format(ApiUrls.findActivityListUrl,from,30,mUserInfo.user_id,AppUtils.buildGkpToken(mUserInfo.user_id));
		LogUtils.log(url);
		
		//没有网络情况，加载缓存
		if(!AppUtils.isNetworkConnected(getApplicationContext())){
			// Offline, the cached response for this exact URL is applied instead of a request.
			loadDataByCache(url, onRefresh);
			return;
		}
		
		HttpRequestManager.getString(url,new HttpResponseCallback(){

			@Override
			public void onStart() {
				if(showProgress)
					getStatusTip().showLoading();
				isLoading=true;
			}

			@Override
			public void onFinsh() {
				getStatusTip().hideLoading();			
				isLoading=false;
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
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
				src_data.postDelayed(new Runnable() {
					@Override
					public void run() {
						src_data.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onResponse(String arg0) {
				InterfaceResponseBase baseModel;
				try {
					baseModel = new GsonBuilder().create().fromJson(arg0, InterfaceResponseBase.class);
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				if (baseModel == null) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Only errcode "0" counts as success; any other code shows the server's errmsg.
				if (!"0".equals(baseModel.errcode)) {
					String reason = baseModel.errmsg;
					ToastUtil.showToast(getApplicationContext(), reason, 1000);
				} else {
					// A failure inside setNetResponse only shows a toast, and the raw body is
					// still cached afterwards; cache write errors are ignored.
					try{setNetResponse(arg0,onRefresh);}catch(Exception ex){ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);}
					try{
						GaokaoDatabaseHelper dbHelper=GaokaoDatabaseHelper.getInstance(getApplicationContext());
						dbHelper.saveInterfaceCache(url, arg0);
					}catch(Exception ex){}
				}
			}
		});
	}
	
	private void loadDataByCache(String url, boolean onRefresh)
	{

		GaokaoDatabaseHelper dbHelper=GaokaoDatabaseHelper.getInstance(getApplicationContext());
		String cache = dbHelper.getInterfaceCache(url);
		// A missing or empty cache leaves the list as it is, but the refresh indicator is still
		// closed below.
		if(!TextUtils.isEmpty(cache))
		{
			setNetResponse(cache,onRefresh);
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
		mNewAppTitle.setViewsVisible(false, true, true, false, true);
		mNewAppTitle.setAppTitle("精彩活动");
		mNewAppTitle.setLeftTitle(true,ApiUrls.indentSpaces,0);
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		// The left title button behaves like the system back key.
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			
			@Override
			public void onLeftButton2Click(View view) {
				onBackPressed();
			}
		});
		
	}

	final void setNetResponse(final String result,final boolean onRefresh) {
		BrilliantActivitiesResponseModel  baseModel;
		try {
			baseModel = new GsonBuilder().create().fromJson(result, BrilliantActivitiesResponseModel.class);
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		// A body without res or activity_list is ignored and changes neither the list nor the
		// paging state.
		if (baseModel == null||baseModel.res==null||baseModel.res.activity_list==null) 
			return;
		if (onRefresh)
			postList.clear();
		if(baseModel.res.activity_list.size()>0)
			postList.addAll(baseModel.res.activity_list);
		// A refresh resets requestCount to 0, while a load-more adds one to it. In both cases an
		// empty page sets hasData to false, which stops further pull-up loads.
		if (onRefresh) {
			mNetRequestStateBean.hasData = baseModel.res.activity_list.size()>0;
			mNetRequestStateBean.requestCount = 0;
		} else {
			mNetRequestStateBean.hasData = baseModel.res.activity_list.size()>0;
			mNetRequestStateBean.requestCount = mNetRequestStateBean.requestCount + 1;
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Subtracts one to skip the header row that the pull-to-refresh list places before the
		// data rows, so row 1 maps to postList index 0.
		position=position-1;
		if(postList==null||postList.size()<=0||position>=postList.size())
			return;
		BrilliantActivitiesListModel model=postList.get(position);
		if(model==null||TextUtils.isEmpty(model.url))
			return;
		Intent intent=new Intent(this,BrowserActivity.class);
		// Passes the item's url and share option 0 to BrowserActivity.
		intent.putExtra("BROWSER_URL_INFO", model.url);
		intent.putExtra("SHARE_OPT_TYPE", 0);
		startActivity(intent);
	}
	
	/**
	 * Row count comes from the activity's postList. getItem and getItemId both return the position
	 * rather than the model.
	 */
	class MyAdapter extends BaseAdapter{
		BrilliantActivitiesActivity activity;
		
		MyAdapter(BrilliantActivitiesActivity adapter){
			this.activity=adapter;
		}
		
		@Override
		public int getCount() {
			return activity.postList==null?0:activity.postList.size();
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
			ViewHolder itemHolder;
			if(convertView==null){
				itemHolder=new ViewHolder(this);
				// The row view and its holder are created only when there is no recycled view;
				// recycled rows reuse the holder stored in the tag.
				convertView=LayoutInflater.from(activity).inflate(R.layout.adapter_brilliant_activities, null);
				itemHolder.nIvPic=(NetImageView)convertView.findViewById(R.id.nIvPic);
				convertView.setTag(itemHolder);
			}else{
				itemHolder=(ViewHolder)convertView.getTag();
			}
			// The placeholder is set again on every bind, because a recycled row still holds the
			// previous item's image settings.
			itemHolder.nIvPic.setDefaultImageResId(R.drawable.empty_photo);

			BrilliantActivitiesListModel item = activity.postList.get(position);
			// The image address is imageOssBaseUrl followed by the item's img path.
			String url=ApiUrls.imageOssBaseUrl+item.img;
	  		itemHolder.nIvPic.setImageUrl(url);
			return convertView;
		}
		
		
		/**
		 * Stored in the row's tag so the image view is looked up only once per inflated row.
		 */
		class ViewHolder{
			NetImageView nIvPic;
			final MyAdapter adapter;
			
			ViewHolder(MyAdapter adapter){
				this.adapter=adapter; 
			}
			
		}

		
	}
}
