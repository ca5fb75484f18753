/*
 * Shows a pull-to-refresh list of schools for one tag, using the tag id and display name passed in
 * as intent extras. onCreate reads the extras, binds the views, attaches a refresh listener and
 * wraps the list adapter in scale-in and swing-from-bottom animation adapters, then asks for the
 * first page. loadData builds the request URL from the tag id and a row offset, and a callback
 * object hands the raw response text to setResponse. setResponse parses that text, appends the
 * schools to mSchool_list and switches between the list and the empty view.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsaza.universitystrategy.R;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolRankListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolListBySchoolTagActivity extends mBaseActivity {
	PullToRefreshListView src_data;
	List<SchoolInfo> mSchool_list;
	private SchoolListBySchoolTagAdapter mSchoolListAdapter;
	private LinearLayout llEmpty;
	private String SCHOOL_TAG_ID="SCHOOL_TAG_ID";
	private String tag_id="";
	private String SCHOOL_TAG_NAME="SCHOOL_TAG_NAME";
	private String tag_name="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place when the base class's
		// onCreate runs.
		this.setContentView(R.layout.activity_schoollist_bycity);
		super.onCreate(savedInstanceState);

		// initIntent must come first because loadData needs tag_id and setMyAppTitle needs
		// tag_name.
		initIntent();
		initLayout();
		initListener();
		initData();
		setMyAppTitle();

	}

	private void initIntent()
	{
		// getStringExtra gives null for a missing extra, and String.format would then put "null"
		// into the request URL.
		tag_id=getIntent().getStringExtra(SCHOOL_TAG_ID);
		tag_name=getIntent().getStringExtra(SCHOOL_TAG_NAME);
	}
	private void initLayout() {
		src_data = (PullToRefreshListView) findViewById(R.id.src_data);
		// BOTH enables pull-down and pull-up gestures on the list.
		src_data.setMode(PullToRefreshBase.Mode.BOTH);
		llEmpty=(LinearLayout)findViewById(R.id.llEmpty);
	}

	private void initListener() {
		src_data
				.setOnRefreshListener(new SchoolListBySchoolTagRefreshListener(this));
	}

	private void initData() {
		// The list and adapter must exist before loadData, which clears or measures mSchool_list
		// and notifies the adapter.
		mSchool_list = new ArrayList<SchoolInfo>();
		mSchoolListAdapter = new SchoolListBySchoolTagAdapter(this);
		ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(
				new SwingBottomInAnimationAdapter(mSchoolListAdapter));

		// The animation adapter is given the inner ListView, not the pull-to-refresh wrapper.
		scaleInAnimationAdapter.setAbsListView(src_data.getRefreshableView());
		src_data.setAdapter(scaleInAnimationAdapter);

		loadData(true);
	}

	boolean isLoading = false;
	private SchoolRankListResponseModel response;

	/**
	 * isHeader marks a first-page load. If parsing fails, a toast is shown and the current list is
	 * left unchanged.
	 */
	final void setResponse(String result, final boolean isHeader) {
		try {
			response = gson.fromJson(result, SchoolRankListResponseModel.class);
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (response != null) {

			// Rows are appended. A header load has already emptied the list in loadData, so it
			// ends up holding only the new page.
			mSchool_list.addAll(response.res.school_list);
			if (mSchool_list.size() > 0) {
				src_data.setVisibility(View.VISIBLE);
				llEmpty.setVisibility(View.GONE);
				mSchoolListAdapter.notifyDataSetChanged();
				if (!isHeader) {
					// For example, with 40 rows shown and a total of "40", a pull-up shows the
					// no-more toast. A non-numeric total makes parseInt throw.
					if (mSchool_list.size() >= Integer
							.parseInt(response.res.total)) {
						ToastUtil.showToast(getApplicationContext(), R.string.info_nomore_string,
								1000);
					}
				}
			} else {
				// An empty result after loading hides the list and shows llEmpty instead.
				src_data.setVisibility(View.GONE);
				llEmpty.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The offset is 0 after clearing for a header load, and otherwise the current row count (for
	 * example 20 rows gives start 20). Nothing is sent while isLoading is set.
	 */
	final void loadData(final boolean isHeader) {
		if (!isLoading) {
			int start = 0;
			if (isHeader) {
				mSchool_list.clear();
				mSchoolListAdapter.notifyDataSetChanged();
				start = 0;
			} else {
				start = mSchool_list.size();
			}

			HttpRequestManager.getString(String
					.format(ApiUrls.tagSchoolUrl, tag_id,
							start), new SchoolListBySchoolTagCallback(this, isHeader));

		}
	}


	/**
	 * Back during a load stops the refresh indicator, hides the status tip, clears the flag and
	 * resets the request queue. Only a back press with no load running closes the screen.
	 */
	@Override
	public void onBackPressed() {
		if (isLoading) {
			src_data.onRefreshComplete();
			getStatusTip().dismiss();
			isLoading = false;
			HttpRequestManager.resetRequestQueue();
		} else {
			finish();
		}
	}

	private void setMyAppTitle() {

		MyAppTitle myNewAppTitle=(MyAppTitle)findViewById(R.id.myNewAppTitle);
		myNewAppTitle.setViewsVisible(false, true , true , false, true);
		myNewAppTitle.setAppTitle(tag_name);
		// The title shows the tag name from the intent, and the left button is labelled for going
		// back.
		myNewAppTitle.setRightButton(true,   ApiUrls.indentSpaces,0);
		myNewAppTitle.setLeftButton(-1,-1,"返回");
		myNewAppTitle.setOnLeftButton2ClickListener(new SchoolListBySchoolTagBackClickListener(this));
	}
}
