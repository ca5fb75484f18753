/*
 * Checks a school name typed by the user against a verify endpoint and shows one of three result
 * panels. Tapping tvSearch runs searchData, which rejects an empty field, hides the keyboard and
 * sends the URL-encoded name. SchoolRealCallback then passes the raw response to setResponse.
 * setResponse parses the response, reveals the info area with the typed name, and shows llYes,
 * llNo or llSorry when res is "1", "2" or "3".
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolRealResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.net.URLEncoder;

public class SchoolRealActivity extends mBaseActivity implements
		View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views can be looked up right after it.
		this.setContentView(R.layout.activity_schoolreal);
		super.onCreate(savedInstanceState);
		initLayout();
		initListener();
		setMyAppTitle();
	}

	private EditText etUni_name;
	private TextView tvSearchUni_name;
	private TextView tvSearch;
	private LinearLayout llSearchInfo;
	private LinearLayout llYes;
	private LinearLayout llNo;
	private LinearLayout llSorry;
	private void initLayout() {
		etUni_name=(EditText)findViewById(R.id.etUni_name);
		tvSearchUni_name=(TextView)findViewById(R.id.tvSearchUni_name);
		tvSearch=(TextView)findViewById(R.id.tvSearch);
		llSearchInfo=(LinearLayout)findViewById(R.id.llSearchInfo);
		llYes=(LinearLayout)findViewById(R.id.llYes);
		llNo=(LinearLayout)findViewById(R.id.llNo);
		llSorry=(LinearLayout)findViewById(R.id.llSorry);
	}
	private void initListener() {
		tvSearch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvSearch:
				searchData();
				break;
		}

	}
	private void searchData()
	{
		// The check runs on untrimmed text, so a name made only of spaces passes here and is sent
		// as an empty string after trim.
		if(TextUtils.isEmpty(etUni_name.getText().toString()))
		{
			ToastUtil.showToastText(getApplicationContext(), "学校名称不能为空！", 1000);
		}
		else
		{
			AppUtils.hideSoftKeyboard(SchoolRealActivity.this);
			// This guard applies only to the getString call. The keyboard is hidden even when no
			// request is sent.
			if (!isLoading)
			HttpRequestManager.getString(
					String.format(ApiUrls.schoolVerifyUrl,
							URLEncoder.encode(
									etUni_name.getText().toString().trim()
							)
					), new SchoolRealCallback(this)
			);
		}
	}

	private SchoolRealResponseModel response;

	boolean isLoading = false;

	/**
	 * A first back press while the status tip is visible dismisses it and drops queued requests.
	 * The screen closes only when no tip is showing.
	 */
	@Override
	public void onBackPressed() {
		if (getStatusTip().isShowing()) {
			getStatusTip().dismiss();
			HttpRequestManager.resetRequestQueue();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * If parsing fails, a toast is shown and the panels keep whatever they showed before.
	 */
	final void setResponse(String result) {
		try {
			response = gson.fromJson(
					result,
					SchoolRealResponseModel.class);
		} catch (Exception e) {

			ToastUtil.showToast(
					getApplicationContext(),
					R.string.info_json_error,
					1000);

			return;
		}
		if (response != null) {

			if(llSearchInfo.getVisibility()!=View.VISIBLE)
				llSearchInfo.setVisibility(View.VISIBLE);
			// The name is read from the field when the response arrives, so any edit made after
			// sending is what gets displayed.
			tvSearchUni_name.setText(etUni_name.getText().toString());

			// The three panels are mutually exclusive. Any res other than "1", "2" or "3" leaves
			// them as they were.
			if("1".equals(response.res))
			{
				llYes.setVisibility(View.VISIBLE);
				llNo.setVisibility(View.GONE);
				llSorry.setVisibility(View.GONE);
			}
			else if("2".equals(response.res))
			{
				llYes.setVisibility(View.GONE);
				llNo.setVisibility(View.VISIBLE);
				llSorry.setVisibility(View.GONE);
			}
			else if("3".equals(response.res))
			{
				llYes.setVisibility(View.GONE);
				llNo.setVisibility(View.GONE);
				llSorry.setVisibility(View.VISIBLE);
			}
		}
	}

		private void unRegisterListener() {
			if(tvSearch!=null) {
				tvSearch.setOnClickListener(null);
			}
		}
		/**
		 * Exceptions from detaching the listener are swallowed so that super.onDestroy always
		 * runs.
		 */
		@Override
		protected void onDestroy() {
			try
			{
				unRegisterListener();
			}
			catch(Exception e)
			{

			}
			super.onDestroy();
		}
	private void setMyAppTitle() {

		MyAppTitle myNewAppTitle=(MyAppTitle)findViewById(R.id.myNewAppTitle);
		myNewAppTitle.setViewsVisible(false, true , true , false, true);
		// The title comes from a string resource, unlike the tag list screen, which uses an intent
		// extra.
		myNewAppTitle.setAppTitle(getString(R.string.toptitle_tool_SchoolRealActivity));
		myNewAppTitle.setRightButton(true,   ApiUrls.indentSpaces,0);
		myNewAppTitle.setLeftButton(-1,-1,"返回");
		myNewAppTitle.setOnLeftButton2ClickListener(new SchoolRealBackClickListener(this));
	}
}
