/*
 * Shows a grid of images of one type ("0" or "1") for one university, and loads more from the
 * server when the user pulls up at the end. Each request sends the university id, the type and the
 * count of items already held. A response is parsed first as a base envelope to check errcode and
 * errmsg, then as the list model whose items are appended to listInfos. isLoading, set in onStart
 * and cleared in onFinsh, blocks new requests while one is running. Back cancels a running request
 * instead of closing, and tapping a cell opens the detail screen with that cell's image URL.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.EverydayListResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.usuallyModel.EverydayInfo;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolInfoBeautifulListActivity extends mBaseActivity {
	
	PullToRefreshGridView src_data;

	EverydayListResponseModel response;
	
	
	private String UNI_ID_FLAG="UNI_ID_FLAG";
	private String uni_id="";
	
	private String UNI_BEAUTIFUL_TYPE_FLAG="UNI_BEAUTIFUL_TYPE_FLAG";
	/**
	 * These values match the types that the pager host passes in.
	 */
	private String UNI_BEAUTIFUL_TYPE_XIAOHUA_FLAG="0";
	private String UNI_BEAUTIFUL_TYPE_XIAOCAO_FLAG="1";
	private String beautifulType="";
	
	
	/**
	 * listCounts is the number of items held and the third argument of the request URL. For
	 * example, after one response of 10 items the next request is sent with 10.
	 */
	int listCounts=0;
	boolean isLoading=false;
	MyAdapter adapter;
	List<EverydayInfo> listInfos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_schoolinfo_beautifullist1);
		super.onCreate(savedInstanceState);
		initIntentData();
		initLayout();
		initListener();
		initData();
	}
	
	int imgSize=0;
	private void initData() {
		// Each cell is a square half the screen width; for example, a 1080 px wide screen gives
		// 540 px cells.
		imgSize=AppUtils.getScreenWidth(this)/2;
		listInfos=new ArrayList<EverydayInfo>();
		adapter=new MyAdapter();
		src_data.setAdapter(adapter);
		loadData();
	}

	private void initIntentData() {
		uni_id=getIntent().getStringExtra(UNI_ID_FLAG);
		beautifulType=getIntent().getStringExtra(UNI_BEAUTIFUL_TYPE_FLAG);
	}
	
	private void initLayout() {
		src_data= (PullToRefreshGridView) findViewById(R.id.src_data);
		// In PULL_FROM_END mode only the pull-up at the end of the grid triggers loading, which is
		// why onPullDownToRefresh is empty.
		src_data.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}
	private void initListener() {
		
		
		src_data.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
			
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

				if (isLoading == false) {
					loadData();
				}
			}
		});
	}
	
	final void loadData() {
		// Calls made while isLoading is true do nothing.
		if (isLoading==false) {
			// The URL format is filled with uni_id, beautifulType and listCounts, in that order.
			String url = String.format(ApiUrls.schoolHuacaoUrl, uni_id,beautifulType,listCounts);

			HttpRequestManager.getString(url, new HttpResponseCallback() {

				@Override
				public void onStart() {
					isLoading = true;
				}

				@Override
				public void onResponse(String result) {
					InterfaceResponseBase responseBase = null;
					try {
						responseBase = gson.fromJson(result, InterfaceResponseBase.class);
					} catch (Exception e) {
						ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					if (responseBase == null) {
						ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					// Even with errcode "0", an errmsg equal to the no_more_data_for_beautiful
					// string means no more items, so only a toast is shown. Any other errcode
					// shows errmsg as the toast.
					if ("0".equals(responseBase.errcode)) {
						try {
							if(getResources().getString(R.string.no_more_data_for_beautiful).equals(responseBase.errmsg)){
								ToastUtil.show(getApplicationContext(), "没有更多数据！", 1000);
							}
							else{
								// Any exception from setResponse, such as a non-numeric total or a
								// missing res, ends up in this catch and shows the load-error
								// toast.
								setResponse(result);
							}
						} catch (Exception e) {
							ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
						}

					} else {

						ToastUtil.show(getApplicationContext(), responseBase.errmsg, 1000);

					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
				}

				@Override
				public void onFinsh() {
					// Runs whatever the outcome: it ends the pull indicator and clears isLoading
					// so the next pull can load.
					src_data.onRefreshComplete();
					isLoading = false;
				}
			});
		}
	}

	final void setResponse(String result) {
		try {
			response = gson.fromJson(result, EverydayListResponseModel.class);
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}

		if (response != null )  {
			// total arrives as a string and is compared with the count held. For example, if total
			// is "25" and 25 items are held, only the no-more toast is shown and nothing is
			// appended.
			if(listCounts==Integer.parseInt(response.res.total)){
				ToastUtil.show(getApplicationContext(), R.string.info_nomore_string, 1000);
			}
			else{
				if (response.res.list.size() > 0) {
					listInfos.addAll(response.res.list);
				}
				// The count is taken from the list size after appending, not from the response. So
				// 10 held plus 8 received gives 18 for the next request.
				listCounts = listInfos.size();
				adapter.notifyDataSetChanged();
			}
		}

	}
	class MyAdapter extends BaseAdapter{

		MyAdapter() {
			super();
		}

		class ViewHolder {
			ImageView ivButifulImage;
			TextView tvName;
		}
		
		@Override
		public int getCount() {
			return listInfos.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the item; getView reads listInfos directly.
			return position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final EverydayInfo info = listInfos.get(position);
			if (info == null) { return null; }
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(SchoolInfoBeautifulListActivity.this).inflate(R.layout.adapter_image_schoolbutiful_item, null);
				viewHolder.ivButifulImage=(ImageView)convertView.findViewById(R.id.ivButifulImage);
				viewHolder.tvName=(TextView)convertView.findViewById(R.id.tvName);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// Each bind forces the image to a square of imgSize and resets it to empty_photo
			// before the new load. A recycled cell therefore does not keep showing its previous
			// image.
			ViewGroup.LayoutParams params= viewHolder.ivButifulImage.getLayoutParams();
			params.width=imgSize;
			params.height=imgSize;
			viewHolder.ivButifulImage.setLayoutParams(params);
			viewHolder.ivButifulImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.ivButifulImage.setImageResource(R.drawable.empty_photo);
			AppUtils.loadHeaderImage(viewHolder.ivButifulImage,info.img_url);
			viewHolder.tvName.setText(info.img_title);
			
			// The listener is set again on every bind, so a recycled cell opens the URL of the
			// item it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(SchoolInfoBeautifulListActivity.this, SchoolInfoBeautifulInfoActivity.class);
					// The extra key matches STUDENT_IMAGE_URL_FLAG, which
					// SchoolInfoBeautifulInfoActivity reads.
					intent.putExtra("STUDENT_IMAGE_URL_FLAG", info.img_url);
					SchoolInfoBeautifulListActivity.this.startActivity(intent);
				}
			});
			return convertView;
		}
	}
	@Override
	public void onBackPressed() {
		// While loading, back ends the pull indicator, clears the guard and resets the request
		// queue instead of closing. A second back press then finishes the screen.
		if (isLoading) {
			src_data.onRefreshComplete();
			isLoading = false;
			HttpRequestManager.resetRequestQueue();
		}
		else{
			finish();
		}
	}
}
