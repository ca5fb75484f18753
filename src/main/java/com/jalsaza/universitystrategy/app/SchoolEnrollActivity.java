/*
 * Lets the user pick a province, an arts or science track and a school, then fetches that school's
 * admission score lines by year and draws them as rows with alternating backgrounds. The province
 * and school come from SelectAreaActivity and SearchSchool. They arrive as EventBus events, and
 * the handlers accept an event only when its fromFlag equals the random selectAreaFromFlag this
 * instance handed out. A search in loadData checks that a school is chosen and that no request is
 * running. It then checks the errcode and errmsg envelope before setResponse parses the full model
 * and rebuilds the rows. onDestroy resets the request queue, unregisters from EventBus and
 * detaches the click and touch listeners.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectSchoolChangedEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolEnrollListResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolEnrollItemModel;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

// 院校历年录取分数
public class SchoolEnrollActivity extends mBaseActivity implements View.OnClickListener {
	ScrollView svData;
	/**
	 * True from a request's onStart until onFinsh or a back press; while set, loadData sends
	 * nothing, so searches cannot overlap.
	 */
	boolean isLoading = false;
	private TextView tvSelectArea, tvWen, tvLi, tvSchoolName;
	private RelativeLayout rlEmpty;
	private LinearLayout llListHeader, llList;
	/**
	 * A random number drawn once in initData and sent to both picker screens. The event handlers
	 * compare it with event.fromFlag by exact double equality, so it only matches if the value
	 * comes back unchanged.
	 */
	private double selectAreaFromFlag = 0;
	/**
	 * 0 means no school has been chosen yet, and loadData refuses to search in that state.
	 */
	private int selectschool_Uni_id = 0;
	private int selectAreaID = 0;
	/**
	 * false selects science, sent as "2" in the URL; true selects arts, sent as "1".
	 */
	private boolean isWen = false;
	ImageView ivBackTop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_schoolenroll);
		super.onCreate(savedInstanceState);
		initLayout();
		initListener();
		setMyAppTitle();
		initEventBus();
		initData();
	}

	private void initData() {
		selectAreaFromFlag = Math.random();
		// parseInt throws NumberFormatException if the stored default province id is not a plain
		// integer.
		selectAreaID = Integer.parseInt(mUserInfo.getDefaultProvID());
		tvSelectArea.setText(mUserInfo.getDefaultProvName());
	}

	private void initEventBus() {
		try {
			// Handlers are registered by method-name prefix, so renaming the two event methods
			// below would stop them being called. Any registration exception is swallowed, leaving
			// the screen without picker updates.
			EventBus.getDefault().register(this, "onSelectAreaChangedEvent");
			EventBus.getDefault().register(this, "onSelectSchoolChangedEvent");
		} catch (Exception e) {
		}
	}

	private void initLayout() {
		svData = (ScrollView) findViewById(R.id.svData);

		tvSelectArea = (TextView) findViewById(R.id.tvSelectArea);
		tvWen = (TextView) findViewById(R.id.tvWen);
		tvLi = (TextView) findViewById(R.id.tvLi);
		tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);

		llListHeader = (LinearLayout) findViewById(R.id.llListHeader);
		llList = (LinearLayout) findViewById(R.id.llList);
		rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);
		ivBackTop = (ImageView) findViewById(R.id.ivBackTop);
	}

	private void initListener() {
		svData.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// Within 10 pixels of the top, the back-to-top button is hidden; any further
					// down, it is shown. This is checked only on move events.
					if (svData.getScrollY() < 10) {
						// 表示在滚动到顶部.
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
				// Returning false lets the ScrollView still receive the touch and do its normal
				// scrolling.
				return false;
			}
		});

		findViewById(R.id.llSelectArea).setOnClickListener(this);
		tvWen.setOnClickListener(this);
		tvLi.setOnClickListener(this);
		tvSchoolName.setOnClickListener(this);
		findViewById(R.id.tvSearch).setOnClickListener(this);
		ivBackTop.setOnClickListener(this);
	}

	private void loadData() {
		if (0 == selectschool_Uni_id) {
			ToastUtil.show(getApplicationContext(), "请输入正确的学校！", 1000);
			return;
		}
		if (!isLoading) {
			// Example: province 11, science track and school 123 give format(schoolLineUrl, 11,
			// "2", 123).
			String url = String.format(ApiUrls.schoolLineUrl, selectAreaID, isWen ? "1" : "2", selectschool_Uni_id);
			HttpRequestManager.getString(url, new HttpResponseCallback() {

				@Override
				public void onStart() {
					getStatusTip().show();
					isLoading = true;
				}

				@Override
				public void onResponse(String dataJson) {
					InterfaceResponseBase twoInterfaces = null;
					try {
						// The bare envelope is parsed first, only to read errcode and errmsg. A
						// null result is turned into an exception so it gets the same JSON-error
						// toast as malformed input.
						twoInterfaces = gson.fromJson(dataJson, InterfaceResponseBase.class);
						if (twoInterfaces == null) throw new IllegalStateException();
					} catch (Exception ex) {
						ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					// Only errcode "0" with an empty errmsg counts as success; anything else
					// toasts the server's errmsg.
					if ("0".equals(twoInterfaces.errcode) && TextUtils.isEmpty(twoInterfaces.errmsg)) {
						try {
							// Exceptions thrown while building rows, such as a missing res or
							// list, are turned into the load-error toast here.
							setResponse(dataJson);
						} catch (Exception ex) {
							ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
						}
					} else {
						ToastUtil.show(getApplicationContext(), twoInterfaces.errmsg, 1000);
					}

				}

				@Override
				public void onFinsh() {
					getStatusTip().hide();
					// Clearing the flag here is what lets the next search run.
					isLoading = false;
				}

				@Override
				public void onErrorResponse(VolleyError ex) {
					ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
				}
			});
		}
	}

	private void selectArea() {
		Intent mIntent = new Intent(this, SelectAreaActivity.class);
		// The picker also receives this instance's flag; the result event must carry it back, or
		// onSelectAreaChangedEvent ignores it.
		mIntent.putExtra(IndexActivity.SELECT_AREA_SELECTID, selectAreaID);
		mIntent.putExtra("SELECT_AREA_FROM_LONG_FLAG", selectAreaFromFlag);
		startActivity(mIntent);
	}

	private void selectSchool() {
		Intent mIntent = new Intent(this, SearchSchool.class);
		mIntent.putExtra("SELECT_SCHOOL_ID_FLAG", selectschool_Uni_id);
		mIntent.putExtra("SELECT_SCHOOL_NAME_FLAG", tvSchoolName.getText().toString());
		mIntent.putExtra("SELECT_SCHOOL_FROM_LONG_FLAG", selectAreaFromFlag);
		startActivity(mIntent);
	}

	private void selectSubTypeLi() {
		tvLi.setBackgroundResource(R.drawable.bg_index_search_area_wen_select);
		ColorStateList tvTextColorSecondary = getResources().getColorStateList(R.color.index_button_wenli_textcolor_select);
		tvLi.setTextColor(tvTextColorSecondary);

		tvWen.setBackgroundResource(R.drawable.bg_index_search_area_wen_unselect);
		tvTextColorSecondary = getResources().getColorStateList(R.color.index_button_wenli_textcolor_unselect);
		tvWen.setTextColor(tvTextColorSecondary);

		isWen = false;
	}

	private void selectSubTypeWen() {
		tvWen.setBackgroundResource(R.drawable.bg_index_search_area_wen_select);
		ColorStateList tvTextColorSecondary = getResources().getColorStateList(R.color.index_button_wenli_textcolor_select);
		tvWen.setTextColor(tvTextColorSecondary);

		tvLi.setBackgroundResource(R.drawable.bg_index_search_area_wen_unselect);
		tvTextColorSecondary = getResources().getColorStateList(R.color.index_button_wenli_textcolor_unselect);
		tvLi.setTextColor(tvTextColorSecondary);

		isWen = true;
	}

	private void setMyAppTitle() {
		MyAppTitle appTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		appTitle.setButtonsVisible(false, true, true, false, true);
		appTitle.setAppTitle(getString(R.string.toptitle_tool_SchoolEnrollActivity));
		appTitle.setTitleStyle(true, ApiUrls.indentSpaces, 0);
		appTitle.setLeftButton(-1, -1, "返回");
		appTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

			@Override
			public void onLeftButton2Click(View view) {
				onBackPressed();
			}
		});

	}

	/**
	 * Parses the full list model and replaces the visible rows: an empty list shows rlEmpty, and a
	 * non-empty list shows the header and one inflated row per year.
	 */
	final void setResponse(String dataJson) {
		try {
			response = gson.fromJson(dataJson, SchoolEnrollListResponseModel.class);
		} catch (Exception ex) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (null != response) {
			// A null res or list throws here; when called from loadData, that reaches its catch
			// and becomes the load-error toast.
			int couts = response.res.list.size();
			if (0 == couts) {
				llListHeader.setVisibility(View.GONE);
				llList.setVisibility(View.GONE);
				rlEmpty.setVisibility(View.VISIBLE);
			} else {
				if (llListHeader.getVisibility() != View.VISIBLE) {
					llListHeader.setVisibility(View.VISIBLE);
				}
				llList.setVisibility(View.VISIBLE);
				rlEmpty.setVisibility(View.GONE);
				// Old rows are cleared first, so a repeated search replaces the table instead of
				// appending to it.
				llList.removeAllViews();
				for (int i = 0; i < couts; i++) {
					SchoolEnrollItemModel item = response.res.list.get(i);
					View vMajor = View.inflate(getApplicationContext(), R.layout.view_tool_schoolenroll_item, null);
					TextView tvYear = (TextView) vMajor.findViewById(R.id.tvYear);
					TextView tvAvg = (TextView) vMajor.findViewById(R.id.tvAvg);
					TextView tvLowest = (TextView) vMajor.findViewById(R.id.tvLowest);
					TextView tvShengKong = (TextView) vMajor.findViewById(R.id.tvShengKong);
					TextView tvBatch = (TextView) vMajor.findViewById(R.id.tvBatch);

					tvYear.setText(item.year);
					tvAvg.setText(item.avg);
					tvLowest.setText(item.low);
					tvShengKong.setText(item.shengkong);
					tvBatch.setText(item.batch);

					// Even indexes (0, 2, …) get the "singel" colour and odd ones the "double"
					// colour, so the first row always uses the singel colour.
					if (0 == i % 2) {
						vMajor.setBackgroundResource(R.color.tool_gkcf_luqu_singel);
					} else {
						vMajor.setBackgroundResource(R.color.tool_gkcf_luqu_double);
					}
					llList.addView(vMajor);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// All three cleanup steps share one try, so an exception in an earlier step skips the
			// later ones.
			HttpRequestManager.resetRequestQueue();
			EventBus.getDefault().unregister(this);
			unRegisterListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}

	private void unRegisterListener() {
		findViewById(R.id.llSelectArea).setOnClickListener(null);
		if (null != tvWen) {
			tvWen.setOnClickListener(null);
		}
		if (null != tvLi) {
			tvLi.setOnClickListener(null);
		}
		if (null != tvSchoolName) {
			tvSchoolName.setOnClickListener(null);
		}
		findViewById(R.id.tvSearch).setOnClickListener(null);

		if (null != svData) {
			svData.setOnTouchListener(null);
		}

	}

	@Override
	public void onBackPressed() {
		// While a request is showing its indicator, back cancels the request instead of leaving.
		// isLoading is cleared here so a new search is allowed.
		if (getStatusTip().isShowing()) {
			getStatusTip().hide();
			HttpRequestManager.resetRequestQueue();
			isLoading = false;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Holds the last parsed list; only setResponse reads it.
	 */
	private SchoolEnrollListResponseModel response;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llSelectArea:
			selectArea();
			break;
		case R.id.tvWen:
			selectSubTypeWen();
			break;
		case R.id.tvLi:
			selectSubTypeLi();
			break;
		case R.id.tvSchoolName:
			selectSchool();
			break;
		case R.id.tvSearch:
			loadData();
			break;
		case R.id.ivBackTop:
			svData.scrollTo(0, 0);
			// Hidden directly, because the touch listener only updates the button while the user
			// is dragging.
			ivBackTop.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	// 选择地区
	public void onSelectAreaChangedEvent(onSelectAreaChangedEvent event) {
		// Events raised by pickers that other screens opened carry a different flag and are
		// ignored here.
		if (null != event && event.fromFlag == this.selectAreaFromFlag) {
			selectAreaID = event.areaID;
			tvSelectArea.setText(event.areaName);
		}
	}

	// 选择学校
	public void onSelectSchoolChangedEvent(onSelectSchoolChangedEvent event) {
		// A matching event supplies the uni_id that loadData needs before it will search.
		if (null != event && event.fromFlag == this.selectAreaFromFlag) {
			selectschool_Uni_id = event.uni_id;
			tvSchoolName.setText(event.uni_name);
		}
	}

}
