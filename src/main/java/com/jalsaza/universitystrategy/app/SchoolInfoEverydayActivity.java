/*
 * Shows a growing list of daily images fetched a page at a time from jitangUrl. onCreate builds
 * the list and requests the first page. Each pull-up at the end calls loadData again, which
 * appends the returned items to listInfos and tells the adapter to redraw. isLoading is set in
 * onStart and cleared in onFinsh, and it stops a second request from starting while one is
 * running. Tapping a row opens SchoolInfoBeautifulInfoActivity for that image's URL.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.interfaceModel.EverydayListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.EverydayInfo;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 心灵鸡汤：每日一图列表，点击看大图
 */
public class SchoolInfoEverydayActivity extends mBaseActivity implements View.OnClickListener {

	private PullToRefreshListView src_data;
	boolean isLoading = false;
	List<EverydayInfo> listInfos = new ArrayList<EverydayInfo>();
	private MyAdapter adapter;
	/**
	 * Width from AppUtils.getScreenWidth, used as both the width and the height of every row
	 * image.
	 */
	int imgSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_school_info_everyday);
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tvTitle)).setText("心灵鸡汤");
		findViewById(R.id.tvBack).setOnClickListener(this);
		imgSize = AppUtils.getScreenWidth(this);
		src_data = (PullToRefreshListView) findViewById(R.id.src_data);
		// The list can only be pulled from its end, so the empty pull-down handler never fires and
		// loading is append-only; the list is never cleared or reloaded from the start.
		src_data.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		src_data.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
		adapter = new MyAdapter();
		src_data.setAdapter(adapter);
		loadData();
	}

	final void loadData() {
		// A call made while a request is running is dropped, not queued.
		if (isLoading)
			return;
		// The offset is the count already shown.
		String url = String.format(ApiUrls.jitangUrl, listInfos.size());
		// With 20 items already listed, the URL is built with 20, so each request continues where
		// the last one ended; nothing is deduplicated if the server returns items already shown.
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				isLoading = true;
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				EverydayListResponseModel res;
				try {
					res = gson.fromJson(response, EverydayListResponseModel.class);
					if (res == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// There are three outcomes: a non-"0" errcode shows the server's errmsg, a
				// successful but empty page shows the no-more toast and leaves the list unchanged,
				// and only a non-empty page is appended.
				if (!"0".equals(res.errcode)) {
					ToastUtil.show(getApplicationContext(), res.errmsg, 1000);
				} else if (res.res == null || res.res.list == null || res.res.list.size() == 0) {
					ToastUtil.show(getApplicationContext(), R.string.info_nomore_string, 1000);
				} else {
					listInfos.addAll(res.res.list);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				// Releases the pull-up indicator and clears isLoading so the next pull can request
				// another page.
				getStatusTip().hide();
				src_data.onRefreshComplete();
				isLoading = false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvBack) {
			finish();
		}
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return listInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return listInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(SchoolInfoEverydayActivity.this, R.layout.adapter_image_schoolbutiful_item, null);
			}
			final EverydayInfo info = listInfos.get(position);
			ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivButifulImage);
			// The layout params are overwritten on every bind to make the image a square of side
			// imgSize, e.g. 1080 by 1080 when imgSize is 1080.
			ViewGroup.LayoutParams params = ivImage.getLayoutParams();
			params.width = imgSize;
			params.height = imgSize;
			ivImage.setLayoutParams(params);
			ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The placeholder is set before the load starts so a recycled row does not keep
			// showing the previous row's image.
			ivImage.setImageResource(R.drawable.empty_photo);
			AppUtils.loadHeaderImage(ivImage, info.img_url);
			((TextView) convertView.findViewById(R.id.tvName)).setText(info.img_title);
			// A new listener is created on each bind so it captures this row's info rather than
			// the one the recycled view last showed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SchoolInfoEverydayActivity.this, SchoolInfoBeautifulInfoActivity.class);
					intent.putExtra("STUDENT_IMAGE_URL_FLAG", info.img_url);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
