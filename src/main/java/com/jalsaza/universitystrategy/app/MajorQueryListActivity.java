/*
 * Shows a screen of hot-major tags and a keyword search for majors, with results listed under two
 * header tabs that pick the benke or zhuanke part of one search response. Each load goes to the
 * network through HttpRequestManager, and a response with errcode "0" is also stored in the
 * GaokaoDatabaseHelper cache under its URL. When offline, the same URL is read back from that
 * cache instead. The last parsed search result is kept in responseSearchList, and
 * reSetMajorResponse rebuilds the shared searchList from it, which SearchListAdapter reads.
 * onCreate must bind views before it attaches listeners and creates the list and adapter, and all
 * of that must happen before data loads.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.MajorHotListInfoResponsModel;
import com.jalsaza.universitystrategy.model.MyInterface.MajorSearchHotInfoBaseModel;
import com.jalsaza.universitystrategy.model.MyInterface.MajorSearchListInfoResponsModel;
import com.jalsaza.universitystrategy.model.MyInterface.OnHotMajorItemClickListener;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewMajorRecommend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MajorQueryListActivity extends mBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnHotMajorItemClickListener
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_majorseach_list);
		init();
		initLayout();
		initListener();
		setListViewHead();
		initData();
	}
	
	private void setListViewHead()
	{
		// The header becomes row 0 of the ListView, so every result row's ListView position is one
		// more than its index in searchList.
		View view = View.inflate(MajorQueryListActivity.this, R.layout.view_major_seach_head, null);
		// The header is added before setAdapter; older Android versions require that order.
		src_data.addHeaderView(view);
		tvBen = (TextView) view.findViewById(R.id.tvBen);
		tvZhuan = (TextView) view.findViewById(R.id.tvZhuan);
		lineBen = (TextView) view.findViewById(R.id.line_ben);
		lineZhuan = (TextView) view.findViewById(R.id.line_zhuan);
		
		majorNumber = (TextView) view.findViewById(R.id.major_search_listview_head_majorNumber);
		majorNoticeLayout = (LinearLayout) view.findViewById(R.id.major_search_listview_head_notice);
		
		tvBen.setOnClickListener(this);
		tvZhuan.setOnClickListener(this);

		// The list and adapter are created here, before initData runs, because the offline path in
		// loadDataByCache can clear the list and refresh the adapter straight away.
		searchList = new ArrayList<MajorSearchHotInfoBaseModel>();
		searchListAdapter = new SearchListAdapter(this);
		src_data.setAdapter(searchListAdapter);
	}
	
	private void init()
	{
		intScreenWid = AppUtils.getScreenWidth(MajorQueryListActivity.this);
	}
	
	private void initData()
	{
		initMajorSearchHotData();
	}
	
	private void initLayout()
	{
		tvSearch = (TextView) findViewById(R.id.tvSearch);
		tvClose = (TextView) findViewById(R.id.tvClose);
		ivClearInput = (ImageView) findViewById(R.id.ivClearInput);
		marjor_search_tag = (ViewMajorRecommend) findViewById(R.id.marjor_search_tag);
		marjor_search_tag.setOnHotMajorItemClickListener(MajorQueryListActivity.this);
		src_data = (ListView) findViewById(R.id.lv_major_seach_result);
		etKeyWord = (EditText) findViewById(R.id.etKeyWord);
		etKeyWord.addTextChangedListener(watcher);
	}
	
	private void initListener()
	{
		tvClose.setOnClickListener(this);
		ivClearInput.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		src_data.setOnItemClickListener(this);
	}
	
	private void unRegisterListener()
	{
		if (tvClose != null)
			tvClose.setOnClickListener(null);
		if (ivClearInput != null)
			ivClearInput.setOnClickListener(null);
		if (tvSearch != null)
			tvSearch.setOnClickListener(null);
		if (src_data != null)
			src_data.setOnItemClickListener(null);
	}
	
	/**
	 * Set in onStart and cleared in onFinsh of either request, so a hot-tag load and a search
	 * block each other.
	 */
	boolean isLoading = false;
   	
	ListView src_data;
   	EditText etKeyWord;
   	ViewMajorRecommend marjor_search_tag;
   	private TextView tvSearch, tvClose, tvBen,tvZhuan, lineBen, lineZhuan;
   	/**
   	 * Selects which part of the search response is listed: 0 for benke (the default), 1 for
   	 * zhuanke, 2 for both merged.
   	 */
   	private int query_major_type = 0;
   	/**
   	 * Once a search is run this becomes false, and no code in this class sets it back to true.
   	 * From then on the text watcher stops switching between tags and list.
   	 */
   	boolean KeyNeedListener = true;
   	private LinearLayout majorNoticeLayout;
   	private TextView majorNumber;
   	private ImageView ivClearInput; 
   	
    private SearchListAdapter searchListAdapter;
   	/**
   	 * Package-visible because SearchListAdapter reads it directly on every getCount and getView
   	 * call.
   	 */
   	List<MajorSearchHotInfoBaseModel> searchList;
   	/**
   	 * Kept so a tab switch can re-filter the last result without a new request. It is null when
   	 * nothing is loaded or the last parse failed.
   	 */
   	private MajorSearchListInfoResponsModel responseSearchList;
  
   	
   	private int intScreenWid = 0;
   	
	 /*********************************************热门专业推荐********************************************************/
	private void initMajorSearchHotData()
	{
		// A call made while any request is in flight is dropped, not queued.
		if(isLoading)return;
		final String url = ApiUrls.majorSearchHotUrl;
		// When offline, the cached copy stored under the same URL by an earlier successful load is
		// shown instead.
		if(!AppUtils.isNetworkConnected(getApplicationContext())){
			boolean isIndex = true;//默认为主页热门推荐数据
			loadDataByCache(url, 0, isIndex);
		}else{
			HttpRequestManager.getString(url, new HttpResponseCallback()
			{
				
				@Override
				public void onStart()
				{
					getStatusTip().showLoading();
					isLoading = true;
				}
				
				@Override
				public void onFinsh()
				{
					getStatusTip().hideLoading();
					isLoading = false;
				}
				
				@Override
				public void onErrorResponse(VolleyError error)
				{
					ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
				}
				
				@Override
				public void onResponse(String response)
				{
					InterfaceResponseBase baseModel = null;
					try
					{
						baseModel = gson.fromJson(response, InterfaceResponseBase.class);
						if (baseModel == null) throw new IllegalStateException();
					}
					catch (Exception e)
					{
						ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					
					// Only errcode "0" counts as success. Any other value, including a missing
					// one, shows the server's errmsg and skips both display and caching.
					if (!"0".equals(baseModel.errcode))
					{
						ToastUtil.showToast(getApplicationContext(), baseModel.errmsg, 1000);
						return;
					}
					try
					{
						setHotResponse(response, true);
					}
					catch (Exception e)
					{
						ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
	
					}
					// The cache write runs after the display step even if that step threw, so a
					// response that failed to render is still cached.
					try
					{
						GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url, response);
					}
					catch (Exception e)
					{
					}
				}
			});
		}
	}
	
	 /*********************************************搜索专业信息********************************************************/
	private void initMajorListData(String majorname) {
		if(isLoading)return;
		String keyWord = "";
		try {
			// Percent-encodes the keyword as UTF-8; for example, a space becomes "+". If encoding
			// fails, keyWord stays empty and the search silently does nothing.
			keyWord = URLEncoder.encode(majorname, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if (!TextUtils.isEmpty(keyWord)) {
			// The encoded keyword fills the placeholder in the URL pattern. The full URL is also
			// the cache key, so an offline search finds only keywords that were searched online
			// before.
			final String url = String.format(ApiUrls.majorSearchUrl, keyWord);
			if(!AppUtils.isNetworkConnected(getApplicationContext())){
				loadDataByCache(url, 1, false);
			}else{
				HttpRequestManager.getString(url, new HttpResponseCallback()
				{
					
					@Override
					public void onStart()
					{
						getStatusTip().showLoading();
						isLoading = true;
					}
					
					@Override
					public void onFinsh()
					{
						getStatusTip().hideLoading();
						isLoading = false;
					}
					
					@Override
					public void onErrorResponse(VolleyError error)
					{
						ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
					}
					
					@Override
					public void onResponse(String response)
					{
						InterfaceResponseBase baseModel = null;
						try
						{
							baseModel = gson.fromJson(response, InterfaceResponseBase.class);
							if (baseModel == null) throw new IllegalStateException();
						}
						catch (Exception e)
						{
							ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
							return;
						}
						if (!"0".equals(baseModel.errcode))
						{
							ToastUtil.showToast(getApplicationContext(), baseModel.errmsg, 1000);
							return;
						}
						try
						{
							// setMajorResponse handles its own JSON errors. This catch covers what
							// reSetMajorResponse can throw, such as a non-numeric total.
							setMajorResponse(response, false);
						}
						catch (Exception e)
						{
							ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
		
						}
						try
						{
							GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url, response);
						}
						catch (Exception e)
						{
						}
					}
				});
			}
		}
	}
	
	/**
	 * Called by the tag view when a hot tag is tapped; it opens the detail page for that major.
	 */
	public void OnHotMajorItemClick(String majorName ,String majorId) {
		// 搜索详情
		changePage(majorName ,majorId);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvClose:
			onBackPressed();
			break;
		case R.id.ivClearInput:
			etKeyWord.setText("");
			break;
		case R.id.tvSearch:
			// The count notice is hidden while the search runs, and any rendering of results shows
			// it again.
			majorNoticeLayout.setVisibility(View.INVISIBLE);
			String majorname = etKeyWord.getText().toString().trim();
			if(TextUtils.isEmpty(majorname)){
				ToastUtil.showToast(getApplicationContext(), "专业名称不能为空!", 1000);
				return;
			}
			// Stops the watcher from toggling views, so later edits to the box do not hide the
			// results just shown.
			KeyNeedListener = false;
			hideSoftInput();
			initMajorListData(majorname);
			break;
		case R.id.tvBen:
		    InvisibleLine();
            lineBen.setVisibility(View.VISIBLE);
			query_major_type = 0;
			// Re-filters the stored response for the new tab; no request is sent.
			reSetMajorResponse();
			break;
		case R.id.tvZhuan:
            InvisibleLine();
            lineZhuan.setVisibility(View.VISIBLE);
			query_major_type = 1;
			reSetMajorResponse();
			break;
		default:
			break;
		}
	}
	
	private void InvisibleLine()
	{
		// Both underlines are hidden first so that only the selected tab's line is visible
		// afterwards.
		lineBen.setVisibility(View.INVISIBLE);
        lineZhuan.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 如果是网络原因,就读取本地数据库缓存
	 * type:
	 * 0:主页热门推荐数据
	 * 1:搜索列表数据
	 */
	private void loadDataByCache(String url , int type,boolean isIndex){
		// The URL is the cache key; an empty result means nothing was ever cached for it.
		String localHotJson = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(url);
		if (!TextUtils.isEmpty(localHotJson))
		{
			try
			{
				// Type 0 feeds the hot-tag view and type 1 the search list. Any other type leaves
				// the screen unchanged.
				if(type==0)setHotResponse(localHotJson,isIndex);
				else if(type==1)setMajorResponse(localHotJson,isIndex);
			}
			catch (Exception e)
			{
				ToastUtil.showToast(getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
		}else{
			//无缓存数据时清空列表
			if(searchListAdapter != null){
				searchList.clear();
				majorNoticeLayout.setVisibility(View.VISIBLE);
				majorNumber.setText("0");
				searchListAdapter.notifyDataSetChanged();
			}
			responseSearchList = null;
		}
	}
	
	final void setMajorResponse(String response,boolean isIndex)
	{
		// Cleared first, so a failed parse cannot leave an older result behind for the next tab
		// switch to show.
		responseSearchList = null;
		try
		{
			responseSearchList = gson.fromJson(response, MajorSearchListInfoResponsModel.class);
		}
		catch (Exception e1)
		{
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if(responseSearchList != null)reSetMajorResponse();
	}
	

	/**
	 * Empties searchList and refills it from responseSearchList according to query_major_type. It
	 * always ends with a count shown and the adapter notified. If there is no stored response, it
	 * does nothing.
	 */
	private void reSetMajorResponse()
	{
		if(responseSearchList != null){
			searchList.clear();
			switch (query_major_type) {
				case 0:
					if(!benIsEmpty())
					{
						searchList.addAll(responseSearchList.res.major_list.benke);
						String _num = responseSearchList.res.total.benke;
						// The count comes from the server's total, not the list size. A
						// non-numeric total throws NumberFormatException. From the network and
						// cache paths that is caught by the caller's toast.
						int benke_num = Integer.valueOf(_num);
						majorNoticeLayout.setVisibility(View.VISIBLE);
						majorNumber.setText(String.valueOf(benke_num));
						searchListAdapter.notifyDataSetChanged();
					}else{
						// Even when there is no data, the adapter is notified so the list drops
						// the rows that were just cleared.
						majorNoticeLayout.setVisibility(View.VISIBLE);
						majorNumber.setText("0");
						searchListAdapter.notifyDataSetChanged();
					}
					break;
				case 1:
					if(!zhuanIsEmpty())
					{
						searchList.addAll(responseSearchList.res.major_list.zhuanke);
						int zhuanke_num = Integer.valueOf(responseSearchList.res.total.zhuanke);
						majorNoticeLayout.setVisibility(View.VISIBLE);
						majorNumber.setText(String.valueOf(zhuanke_num));
						searchListAdapter.notifyDataSetChanged();
					}else{
						majorNoticeLayout.setVisibility(View.VISIBLE);
						majorNumber.setText("0");
						searchListAdapter.notifyDataSetChanged();
					}
					break;
				// Appends benke rows and then zhuanke rows, and sums the two server totals; for
				// example, totals "12" and "5" display 17.
				case 2:
					int total_num = 0;
					if(!benIsEmpty()){
						searchList.addAll(responseSearchList.res.major_list.benke);
						int benke_num = Integer.valueOf(responseSearchList.res.total.benke);
						total_num += benke_num;
					}
					if(!zhuanIsEmpty()){
						searchList.addAll(responseSearchList.res.major_list.zhuanke);
						int zhuanke_num = Integer.valueOf(responseSearchList.res.total.zhuanke);
						total_num += zhuanke_num;
					}
					majorNoticeLayout.setVisibility(View.VISIBLE);
					majorNumber.setText(String.valueOf(total_num));
					searchListAdapter.notifyDataSetChanged();
					break;
				default:
					majorNoticeLayout.setVisibility(View.VISIBLE);
					majorNumber.setText("0");
					searchListAdapter.notifyDataSetChanged();
					break;
			}
		}
	}
	
	/**
	 * Null-safe walk down the response. It is true if any level is missing or the list is empty,
	 * which guards the addAll and Integer.valueOf calls after it.
	 */
	private boolean benIsEmpty()
	{
		return responseSearchList == null || responseSearchList.res ==null || responseSearchList.res.major_list == null
				|| responseSearchList.res.major_list.benke == null || responseSearchList.res.major_list.benke.size()<=0;
	}
	private boolean zhuanIsEmpty()
	{
		return responseSearchList == null || responseSearchList.res ==null || responseSearchList.res.major_list == null
				|| responseSearchList.res.major_list.zhuanke == null || responseSearchList.res.major_list.zhuanke.size()<=0;
	}
	
	/*********************设置热门推荐数据*********************/
	final void setHotResponse(String response,boolean isIndex)
   	{
   		// A parse that yields null returns quietly, while a malformed body shows the JSON-error
   		// toast.
   		MajorHotListInfoResponsModel responseHotList = null;
   		try
   		{
   			responseHotList = gson.fromJson(response, MajorHotListInfoResponsModel.class);
   			if(responseHotList == null)return;
   		}
   		catch (Exception e1)
   		{
   			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
   			return;
   		}
		List<MajorSearchHotInfoBaseModel> apphot = responseHotList.res.major_list;
		// Only a non-null list reaches the tag view, so a response without major_list leaves the
		// current tags in place.
		if(apphot != null)
		{
			setHotData(apphot);
		}
   	}
	
	private void setHotData(List<MajorSearchHotInfoBaseModel> apphot)
	{
		// Measures again if the width read in init was not positive, because the tag view lays
		// tags out against this width.
		if(intScreenWid <= 0) intScreenWid = AppUtils.getScreenWidth(MajorQueryListActivity.this);
		marjor_search_tag.showMajors(MajorQueryListActivity.this, intScreenWid, apphot);
	}
	
	
	private TextWatcher watcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		// Non-empty text shows the result list in place of the tags, and clearing the box brings
		// the tags back, until the first search disables this.
		public void afterTextChanged(Editable s) {
			if(KeyNeedListener){
				if (etKeyWord.getText().length() > 0) {
					marjor_search_tag.setVisibility(View.GONE);
					src_data.setVisibility(View.VISIBLE);
				} else {
					marjor_search_tag.setVisibility(View.VISIBLE);
					src_data.setVisibility(View.GONE);
				}
			}
		}
	};
	
	protected void onDestroy()
	{
		// Listeners are detached before the superclass tears down; any exception there is
		// swallowed so destruction always goes on.
		try{unRegisterListener();}catch(Exception e){}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Only the id reaches MajorQueryActivity, under the "major_id" extra.
	 */
	private void changePage(String major_name ,String major_id) {
		Intent intent = new Intent(MajorQueryListActivity.this,
				MajorQueryActivity.class);
		intent.putExtra("major_id",major_id);
		startActivity(intent);
	}

	private void hideSoftInput() {
		if (etKeyWord != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is forced open and then closed against the input's window token, so it
			// ends up hidden.
			imm.showSoftInput(etKeyWord, InputMethodManager.SHOW_FORCED);
			imm.hideSoftInputFromWindow(etKeyWord.getWindowToken(), 0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts the header row. For example, position 3 maps to searchList index 2, and
		// tapping the header gives -1, which the bounds check ignores.
		int listPosition = position -1;
		if (searchList != null && listPosition >= 0 && listPosition < searchList.size()) {
			MajorSearchHotInfoBaseModel checkbean = searchList
					.get(position - 1);
			changePage(checkbean.major_name,checkbean.major_id);
		}
	}

}
