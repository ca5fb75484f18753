/*
 * Shows the majors offered by one university, fetched from the server using the university id
 * passed in the launching intent. onCreate reads the intent extras, binds the views and then sends
 * the request. The callback first parses the reply as a generic envelope to check errcode. Only
 * when errcode is "0" does setResponse parse the same text into the full major model, build a
 * SchoolSpecialtyInfoAdapter for the expandable list and open the first group. initData returns at
 * once while isLoading is true; onStart sets that flag and onFinsh clears it.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorInfoResponseModel;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 高校专业信息列表
 */
public class SchoolSpecialtyInfoActivity extends mBaseActivity {
	private MyAppTitle mNewAppTitle;
	/**
	 * Intent extra key for the university id; the caller must put the id under this exact string.
	 */
	private String UNI_ID_FLAG = "UNI_ID_FLAG";
	private String uni_id = "";
	private String UNI_NAME_FLAG = "UNI_NAME_FLAG";
	private String uni_name = "";
	private MajorInfoResponseModel response;

	ExpandableListView elvList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_schoolinfo_specialtyinfo);
		super.onCreate(savedInstanceState);
		// Must run before initData, because the request URL is built from uni_id.
		initIntentData();
		initLayout();
		initListener();
		initData();
		setMyAppTitle();

	}

	@Override
	public void onBackPressed() {
		// Both the hardware back key and the title's left button (wired in setMyAppTitle) end up
		// here and only close the screen.
		finish();
	}

	private void initIntentData() {
		// If the extra is absent, getStringExtra returns null and replaces the empty-string
		// default.
		uni_id = getIntent().getStringExtra(UNI_ID_FLAG);
		uni_name = getIntent().getStringExtra(UNI_NAME_FLAG);
	}

	private void initLayout() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		elvList = (ExpandableListView) findViewById(R.id.elvList);
	}

	private void initListener() {

	}

	boolean isLoading = false;

	private void initData() {
		if (isLoading) {
			return;
		}
		// uni_id is filled into the format specifier of the schoolMajorListUrl template.
		final String url = String.format(ApiUrls.schoolMajorListUrl, uni_id);

		HttpRequestManager.getString(url, new HttpResponseCallback() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);

			}

			@Override
			public void onFinsh() {
				getStatusTip().hideLoading();
				isLoading = false;
			}

			@Override
			public void onResponse(String result) {
				InterfaceResponseBase response;
				try {
					// This first pass reads only the shared errcode/errmsg envelope. Gson returns
					// null for empty input, so a null result is thrown here and shows the same
					// JSON error toast as a parse failure.
					response = gson.fromJson(result, InterfaceResponseBase.class);
					if (response == null) throw new IllegalStateException();
				} catch (Exception e) {// 解析错误
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Only errcode "0" is success; any other code shows the server's errmsg text.
				if ("0".equals(response.errcode)) {
					try {
						// The same raw text is parsed a second time into the full model. Any
						// exception while building the list shows the load-data error instead.
						setResponse(result);
					} catch (Exception e) {
						ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
					}
				} else {
					ToastUtil.show(getApplicationContext(), response.errmsg, 1000);
				}

			}

			@Override
			public void onStart() {
				getStatusTip().showLoading();
				isLoading = true;
			}

		});

	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.initViewsVisible(false, true, true, false, true);
		mNewAppTitle.setLeftTitle(true, ApiUrls.indentSpaces, 0);
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

			@Override
			public void onLeftButton2Click(View view) {
				onBackPressed();
			}
		});
	}

	/**
	 * Parses the full major model and replaces the response field. It then sets the title from
	 * res.title when res is present and attaches a new adapter every time it is called.
	 */
	final void setResponse(String result) {

		try {
			response = gson.fromJson(result, MajorInfoResponseModel.class);

		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (response != null) {
			if (response.res != null) {
				mNewAppTitle.setAppTitle(response.res.title);
			}
			SchoolSpecialtyInfoAdapter mAdapter = new SchoolSpecialtyInfoAdapter(this);
			mAdapter.setData(response);
			elvList.setAdapter(mAdapter);
			if (mAdapter.getGroupCount() > 0) {
				// expandGroup is posted to the view's queue, so it runs after the list has taken
				// the new adapter rather than during setAdapter.
				elvList.post(new Runnable() {

					@Override
					public void run() {
						elvList.expandGroup(0);
					}
				});

			}

		}
	}
}
