/*
 * Lets the user enter an exam score, pick the arts or science stream and a province. It then
 * either asks the server for matching university categories (type 0) or opens a web page about
 * same-score candidates (any other type). The province choice comes back from SelectAreaActivity
 * as an onSelectAreaChangedEvent through EventBus, which is registered in onCreate and
 * unregistered in onDestroy. For type 0 the score is checked to lie in 1..900 before it is posted
 * with RequestHelper.postForm. A non-empty cate_list in the reply starts
 * ScoresFinduniversityListActivity with the same score, stream id and area id.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.FinduniversityResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.RequestHelper;
import com.jalsaza.universitystrategy.util.UiUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

public class ScoresFinduniversityActivity extends mBaseActivity implements View.OnClickListener {
	private MyAppTitle mNewAppTitle;

	private TextView tvWenke;
	private TextView tvLike;
	private TextView tvSelectArea;
	private EditText etScores;

	/**
	 * Read from the "type" intent extra with default 0. Both the title and the confirm button test
	 * only for 0, so any other value behaves like 1.
	 */
	private int type = 0;// 0找大学 1同分考生

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoresfinduniversity);
		// Order matters: setMyAppTitle needs type from here, and initEventBus, initListener and
		// initData all use views bound in initLayout.
		initIntentDada();
		initLayout();
		initEventBus();
		initListener();
		setMyAppTitle();

		initData();
	}

	private void initIntentDada() {
		type = getIntent().getIntExtra("type", 0);
	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.initViewsVisible(false, true, true, false, true);
		if(type==0){
			mNewAppTitle.setAppTitle(getResources().getString(R.string.scores_select_univisty));
		}else{
			mNewAppTitle.setAppTitle("同分考生去向");
		}
		mNewAppTitle.setLeftTitle(true, ApiUrls.indentSpaces, 0);
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

			@Override
			public void onLeftButton2Click(View view) {
				onBackPressed();
			}
		});
	}

	private void initData() {
		// The province name and id come from the stored user info. An empty id keeps the field
		// default, and a non-numeric id falls back to the same default, 11.
		tvSelectArea.setText(mUserInfo.getDefaultProvName());
		if (!TextUtils.isEmpty(mUserInfo.getDefaultProvID())) {
			try {
				selectAreaID = Integer.parseInt(mUserInfo.getDefaultProvID());
			} catch (Exception e) {
				selectAreaID = 11;
				e.printStackTrace();
			}
		}
	}

	private void initEventBus() {
		try {
			// Registers the handler by its method name "onSelectAreaChangedEvent". Any exception
			// from registering is swallowed, in which case area changes are not delivered.
			EventBus.getDefault().register(this, "onSelectAreaChangedEvent");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initLayout() {
		tvSelectArea = (TextView) findViewById(R.id.tvSelectArea);
		etScores = (EditText) findViewById(R.id.etScores);
		tvWenke = (TextView) findViewById(R.id.tvWen);
		tvLike = (TextView) findViewById(R.id.tvLi);
		// A profile subtype of "1" preselects the arts toggle; anything else, including null,
		// preselects science.
		if ("1".equals(mUserInfo.subtype)) {
			tvWenke.setSelected(true);
		} else {
			tvLike.setSelected(true);
		}
	}

	private void initListener() {
		findViewById(R.id.tvSure).setOnClickListener(this);
		findViewById(R.id.ll_choose_area).setOnClickListener(this);

		tvLike.setOnClickListener(this);
		tvWenke.setOnClickListener(this);

		etScores.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Hides the keyboard on Done but returns false, so the editor's default handling
				// still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					UiUtils.hideKeyboard(v);
				}
				return false;
			}
		});
	}

	// 监听地区选择改变事件
	public void onSelectAreaChangedEvent(onSelectAreaChangedEvent event) {
		if (event != null) {
			selectAreaID = event.areaID;
			tvSelectArea.setText(event.areaName);
		}
	}

	/**
	 * Sent both to the area picker and in the request; it stays 11 until the user info or an event
	 * replaces it.
	 */
	int selectAreaID = 11;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_choose_area:
			// Passes the current id so the picker knows the current choice. The new choice comes
			// back as an EventBus event, not through onActivityResult.
			startActivity(new Intent(this, SelectAreaActivity.class)
					.putExtra(IndexActivity.SELECT_AREA_SELECTID, selectAreaID));

			break;
		case R.id.tvWen:
			// The two toggles behave as one radio pair: each click selects one and clears the
			// other.
			tvWenke.setSelected(true);
			tvLike.setSelected(false);
			break;
		case R.id.tvLi:
			tvWenke.setSelected(false);
			tvLike.setSelected(true);
			break;
		case R.id.tvSure:
			if(type==0){
				findUniversity();
			}else{
				Intent mIntent=new Intent(this,BrowserActivity.class);
				// Same-score mode skips score checks and opens the browser on a URL built from the
				// user id and a token made by AppUtils.buildGkpToken.
				mIntent.putExtra("BROWSER_URL_INFO",String.format(ApiUrls.tongfenIndexUrl, mUserInfo.user_id,AppUtils.buildGkpToken(mUserInfo.user_id)));
				mIntent.putExtra("SHARE_OPT_TYPE",0);
				startActivity(mIntent);
			}
			break;

		default:
			break;
		}
	}

	String scores;

	private void findUniversity() {
		// Kept as the trimmed text; this string, not the parsed int, is what is sent and
		// forwarded.
		scores = etScores.getText().toString().trim();
		if (TextUtils.isEmpty(scores)) {
			ToastUtil.show(getApplicationContext(), "请输入分数！", 1000);
			return;
		} else {
			try {
				int score = Integer.parseInt(scores);
				// Bounds are inclusive, so "600" passes and "950" or "0" is rejected. Text such as
				// "6a0" throws NumberFormatException and shows the "not a score" toast.
				if (score > 900 || score < 1) {
					UiUtils.showToast(R.string.info_input_fraction_error1);
					return;
				}
				UiUtils.hideKeyboard(getCurrentFocus());
			} catch (Exception e) {
				UiUtils.showToast("你输入的不是分数吧");
				return;

			}
		}
		// The loading tip shown here is hidden first thing in the callback, whether or not the
		// request succeeded.
		getStatusTip().showLoading();
		String wenLiId;
		// Stream id "1" means the arts toggle, matching the subtype test in initLayout; otherwise
		// "2".
		if (tvWenke.isSelected()) {
			wenLiId = "1";
		} else {
			wenLiId = "2";
		}
		RequestHelper.postForm(scores, wenLiId, String.valueOf(selectAreaID), "", new StringResulCallback() {

			@Override
			public void onStringResul(String result, boolean isSuccess) {
				getStatusTip().hideLoading();
				if (!isSuccess) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				FinduniversityResponseModel response;
				try {
					response = gson.fromJson(result, FinduniversityResponseModel.class);
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				if (response == null) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
				} else {
					// Here a state of "0" is the failure case, and its errmsg is shown.
					if ("0".equals(response.state)) {
						ToastUtil.show(getApplicationContext(), response.errmsg, 1000);
					} else {
						if (response.res == null) {
							ToastUtil.show(getApplicationContext(), response.errmsg, 1000);
						} else {
							if (response.res.cate_list == null) {
								ToastUtil.show(getApplicationContext(), response.errmsg, 1000);
							} else {
								// An empty list does nothing: no toast and no navigation. The area
								// id is passed on as a String.
								if (response.res.cate_list.size() > 0) {
									startActivity(new Intent(ScoresFinduniversityActivity.this, ScoresFinduniversityListActivity.class).putStringArrayListExtra("cate_list", response.res.cate_list).putExtra("scores", scores).putExtra("wenLiId", wenLiId).putExtra("selectAreaID", String.valueOf(selectAreaID)));
								}
							}
						}
					}
				}
			}
		});
	}
}
