/*
 * Runs the personal-center screen. It shows the stored user profile (name, ID, area and subject,
 * medal, gold-brick, fan and follow counts, avatar) and switches the page between a logged-in
 * layout and a logged-out placeholder layout. onCreate binds the views and wires the click and
 * pull-to-refresh listeners. It registers EventBus handlers by method name, paints the local user
 * data, then fetches fresh profile data from the server, or from the database cache when offline.
 * Network and cached responses both pass through setResponse, which stores the user info, repaints
 * and broadcasts a login event. Most menu clicks go through checkLogin, which blocks anonymous
 * users with a login popup.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.CreditActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onAttentionChangeEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeHomaTabEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeUserInfoEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeUserMedalInfoEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onNewNotificationEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onSignSchoolEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onUserLoginEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IIndexViewPagerInitData;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.LoginResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserRegisterResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.CustomPullToRefreshScrollView;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.RightButtonClickListener;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.widget.ViewGenderAndXingzuo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MyActivity extends mBaseActivity implements OnClickListener, IIndexViewPagerInitData {
	// 成员变量定义
	// 控件定义
	CustomPullToRefreshScrollView src_data;
	/**
	 * Shows gender and the xingzuo_id value passed in by initLocalUserInfo; it is hidden
	 * (INVISIBLE) in the logged-out layout.
	 */
	private ViewGenderAndXingzuo mViewGenderAndXingzuo;
	private MyAppTitle mNewAppTitle;
	private RoundedImageView riStudentIcon;
	private TextView tvOpenuname;
	private ImageView ivHeaderBg;
	private TextView tvUserId;
	private TextView tvLogin;
	private TextView tvAreaSubject;

	private TextView tvNewGoldBrick;
	private TextView tvNewMyMedal;
	private LinearLayout llNewAttention;
	private LinearLayout llNewFans;
	private TextView tvNewFans;
	private TextView tvNewAttention;

	private LinearLayout llNewGoldBrick;
	private LinearLayout llNewMyMedal;

	private RelativeLayout llMedalContent;
	private ImageView myMessageReddot;

	/**
	 * Holds the latest login popup built by checkLogin; each blocked click replaces it with a new
	 * one.
	 */
	private PopupWindow pop = null;

	private ImageView rightArrowShop;
	private ImageView rightArrowMyPost;
	private LinearLayout llBindPhone;
	private ImageView rightArrowMyMessage;
	private ImageView rightArrowUniversity;
	private ImageView rightArrowMyMajor;
	private ImageView rightArrowQuestion;
	private ImageView rightArrowDiscount;
	private ImageView rightArrowGaokaoMemory;
	private ImageView rightArrow_my_volunteer;

	/** 是否正在刷新数据 */
	boolean isLoading = false;
	/**
	 * Raised in onStart of the profile request and lowered on error, on finish, or when
	 * setResponse throws; while it is true, initNetUerInfoData only closes the refresh spinner.
	 */
	boolean isLoadingUserInfo = false;

	/**
	 * Returns true only when the shared user info has a non-empty user_id. Otherwise it builds a
	 * login popup tagged with the MyIndexLogin source, shows it centred over llMyContent, and
	 * returns false. Any Exception or Error while doing this is printed and also yields false, so
	 * callers simply return.
	 */
	private boolean checkLogin() {
		boolean islogin = false;
		try {
			if (TextUtils.isEmpty(mUserInfo.user_id)) {
				pop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
				pop.showAtLocation(findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
				pop.update();

				islogin = false;
			} else {
				islogin = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return islogin;
	}

	private void clickBindPhone() {
		if (checkLogin() == false) {
			return;
		}

		MobclickAgent.onEvent(getApplicationContext(), "my_phone");

		Intent intent = new Intent(MyActivity.this, UserBindPhoneActivity.class);
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void clickDiscount() {
		if (checkLogin() == false) {
			return;
		}
		// The sign is the MD5 hex of user_id followed by a fixed suffix; cashUrl is a format
		// string that takes user_id and then that sign, in that order.
		String signStr = mUserInfo.user_id + "gaokaopai";
		String _sign = AppUtils.md5Hex(signStr);
		String cashUrl = String.format(ApiUrls.cashUrl, mUserInfo.user_id, _sign);
		Intent intent = new Intent(MyActivity.this, BrowserActivity.class);
		intent.putExtra("BROWSER_URL_INFO", cashUrl);
		intent.putExtra("SHARE_OPT_TYPE", 0);
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Opens the profile editor in edit mode and passes the current user_id and type as extras; it
	 * is reached from the title bar's right button.
	 */
	final void clickEdit() {
		if (!checkLogin()) {
			return;
		}

		MobclickAgent.onEvent(getApplicationContext(), "edit_info");
		Intent intent = new Intent(MyActivity.this, UserCompletePersonalInfoActivity.class);
		intent.putExtra("flag", "edit"); // 传入flag，如果有值代表编辑资料activity
		intent.putExtra("user_id", mUserInfo.user_id);
		intent.putExtra("type", mUserInfo.type);
		startActivity(intent);
	}

	private void clickGaokaoMemory() {
		if (checkLogin() == false) {
			return;
		}

		Intent intent = new Intent(MyActivity.this, BrowserActivity.class);
		intent.putExtra("BROWSER_URL_INFO", ApiUrls.gaokaoHuiyiUrl);
		intent.putExtra("SHARE_OPT_TYPE", 0);
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void clickGodQuestion() {
		if (checkLogin() == false) {
			return;
		}

		MobclickAgent.onEvent(getApplicationContext(), "my_exercise");
		Intent intent = new Intent(MyActivity.this, ForecastMyQuestionActivity.class);

		if (intent != null) {
			startActivity(intent);
		}
	}

	private void clickGoldBrick() {
		if (checkLogin() == false) {
			return;
		}
		// 点击金砖
		MobclickAgent.onEvent(getApplicationContext(), "my_money");

		Intent intent = new Intent(this, UserMyGoldBrickActivity.class); // 我的金砖
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Unlike the other handlers, an anonymous user here goes straight to the login activity
	 * instead of the popup. Role "2" opens the teacher user center with the user_id extra; any
	 * other role, including null, opens the ordinary user center and logs the homepage analytics
	 * event.
	 */
	private void clickHeader() {
		if (null == getUserInfo()) {
			return;
		}
		Intent intent = null;

		if (TextUtils.isEmpty(mUserInfo.user_id)) {
			goLogin();
			return;
		}

		if (!TextUtils.isEmpty(mUserInfo.user_id)) {
			if ("2".equals(mUserInfo.role)) {
				intent = new Intent(this, CommunityTeacherUserCenterActivity.class);
				intent.putExtra("user_id", mUserInfo.user_id);
			} else {
				// 如果是自己,进入我的主页
				MobclickAgent.onEvent(getApplicationContext(), "homepage");

				intent = new Intent(this, CommunityUserCenterActivity.class);
			}
		}

		if (intent != null) {
			startActivity(intent);
		}

	}

	private void clickMajor() {
		if (checkLogin() == false) {
			return;
		}

		Intent intent = new Intent(MyActivity.this, UserMyMajorActivity.class);

		if (intent != null) {
			startActivity(intent);
		}

	}

	private void clickMedal() {
		if (checkLogin() == false) {
			return;
		}

		MobclickAgent.onEvent(getApplicationContext(), "my_medal");
		Intent intent = new Intent(this, UserCenterMedalActivity.class); // 我的勋章
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void clickMyMessage() {
		if (checkLogin() == false) {
			return;
		}

		MobclickAgent.onEvent(getApplicationContext(), "my_msg");
		Intent intent = new Intent(this, UserMyMessageActivity.class); // 我的消息
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void clickMyPost() {
		if (checkLogin() == false) {
			return;
		}
		MobclickAgent.onEvent(getApplicationContext(), "my_thread");

		Intent intent = new Intent(MyActivity.this, UserMyPostActivity.class);
		intent.putExtra("user_id", mUserInfo.user_id);

		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Uses the same role split as clickHeader, but it is reached from the title bar's second left
	 * button and is guarded by the login popup rather than goLogin.
	 */
	final void clickMypage() {
		if (checkLogin() == false) {
			return;
		}

		if ("2".equals(mUserInfo.role)) {
			Intent intent = new Intent(this, CommunityTeacherUserCenterActivity.class);
			intent.putExtra("user_id", mUserInfo.user_id);
			startActivity(intent);
		} else {
			MobclickAgent.onEvent(getApplicationContext(), "homepage");
			Intent intent = new Intent(this, CommunityUserCenterActivity.class);
			startActivity(intent);
		}
	}

	// 进入设置界面
	private void clickSetting() {
		Intent intent = new Intent(this, UserSettingActivity.class);
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Opens the credit store in CreditActivity with fixed nav and title colours;
	 * AppUtils.appendUserParams adds the current user's parameters to the store URL. onClick logs
	 * the mall analytics event before this login check, so the event fires for anonymous users
	 * too.
	 */
	private void clickShop() {
		if (checkLogin() == false) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(MyActivity.this, CreditActivity.class);
		intent.putExtra("navColor", "#ffffff");
		intent.putExtra("titleColor", "#474747");

		String url = AppUtils.appendUserParams(ApiUrls.duibaUrl, mUserInfo);

		intent.putExtra("url", url);
		LogUtils.log("商城URl:" + url);
		startActivity(intent);
	}

	private void clickUniversity() {
		if (checkLogin() == false) {
			return;
		}

		MobclickAgent.onEvent(getApplicationContext(), "my_uni");
		Intent intent = new Intent(this, MySchoolListActivity.class);
		if (intent != null) {
			startActivity(intent);
		}
	}

	/** 完成刷新 */
	final void completeRefresh() {
		// Calls onRefreshComplete 1000 ms after the request, so the pull-to-refresh header stays
		// visible for about a second even when a refresh is rejected at once (already loading, no
		// user, offline).
		src_data.postDelayed(new Runnable() {
			@Override
			public void run() {
				src_data.onRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * Passes the MyIndexLogin source flag, the same value checkLogin gives getLoginPop, so both
	 * login routes are tagged alike.
	 */
	private void goLogin() {
		Intent intent = new Intent(MyActivity.this, ThirdLoginActivity.class);
		intent.putExtra(ThirdLoginActivity.ThiredLoginSource_Flag, ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
		startActivity(intent);
	}

	/**
	 * Registers this activity once per handler name; each string must match a public method below
	 * exactly, or that handler receives nothing. Any exception is ignored and the remaining
	 * registrations after it are skipped.
	 */
	private void initEventBus() {
		try {
			EventBus.getDefault().register(MyActivity.this, "onUserLoginEvent");// 用户登录触发事件
			EventBus.getDefault().register(MyActivity.this, "onChangeUserInfoEvent");// 用户资料更改事件
			EventBus.getDefault().register(MyActivity.this, "onSignSchoolEvent");// 签约学校事件
			EventBus.getDefault().register(MyActivity.this, "onChangeUserMedalInfoEvent");// 用户勋章信息更改事件
			EventBus.getDefault().register(MyActivity.this, "onNewNotificationEvent"); // 提示收到新消息
		} catch (Exception e) {
		}
	}

	/**
	 * Must run right after setContentView and before setMyAppTitle, initListener and any paint
	 * method, because those dereference these fields without null checks.
	 */
	private void initLayout() {
		// UI对象定义
		tvUserId = (TextView) findViewById(R.id.tvUserId);
		riStudentIcon = (RoundedImageView) findViewById(R.id.riStudentIcon);
		tvOpenuname = (TextView) findViewById(R.id.tvOpenuname);
		tvAreaSubject = (TextView) findViewById(R.id.tvAreaSubject);
		tvNewGoldBrick = (TextView) findViewById(R.id.tvNewGoldBrick);
		tvNewMyMedal = (TextView) findViewById(R.id.tvNewMyMedal);
		myMessageReddot = (ImageView) findViewById(R.id.myMessageReddot);
		mViewGenderAndXingzuo = (ViewGenderAndXingzuo) findViewById(R.id.mViewGenderAndXingzuo);
		ivHeaderBg = (ImageView) findViewById(R.id.ivHeaderBg);
		src_data = (CustomPullToRefreshScrollView) findViewById(R.id.src_data);
		// Pull-down only; the pull-up callback in initListener is empty.
		src_data.setMode(Mode.PULL_DOWN_TO_REFRESH);
		tvLogin = (TextView) findViewById(R.id.tvLogin);
		llBindPhone = (LinearLayout) findViewById(R.id.llBindPhone);
		llMedalContent = (RelativeLayout) findViewById(R.id.llMedalContent);

		rightArrowShop = (ImageView) findViewById(R.id.rightArrowShop);
		rightArrowMyPost = (ImageView) findViewById(R.id.rightArrowMyPost);
		rightArrowMyMessage = (ImageView) findViewById(R.id.rightArrowMyMessage);
		rightArrowUniversity = (ImageView) findViewById(R.id.rightArrowUniversity);
		rightArrowMyMajor = (ImageView) findViewById(R.id.rightArrowMyMajor);
		rightArrowQuestion = (ImageView) findViewById(R.id.rightArrowQuestion);
		rightArrowDiscount = (ImageView) findViewById(R.id.rightArrowDiscount);
		rightArrowGaokaoMemory = (ImageView) findViewById(R.id.rightArrowGaokaoMemory);
		rightArrow_my_volunteer = (ImageView) findViewById(R.id.rightArrow_my_volunteer);

		llNewGoldBrick = (LinearLayout) findViewById(R.id.llNewGoldBrick);
		llNewMyMedal = (LinearLayout) findViewById(R.id.llNewMyMedal);

		llNewFans = (LinearLayout) findViewById(R.id.llNewFans);
		llNewAttention = (LinearLayout) findViewById(R.id.llNewAttention);

		tvNewFans = (TextView) findViewById(R.id.tvNewFans);
		tvNewAttention = (TextView) findViewById(R.id.tvNewAttention);

	}

	/**
	 * Makes this activity the single click handler for every menu row, then hooks pull-down
	 * refresh to the network profile fetch.
	 */
	private void initListener() {
		// UI事件注册
		findViewById(R.id.riStudentIcon).setOnClickListener(this);
		findViewById(R.id.tvOpenuname).setOnClickListener(this);
		findViewById(R.id.rlGodQuestion).setOnClickListener(this);
		findViewById(R.id.rlUniversity).setOnClickListener(this);
		findViewById(R.id.rlDiscount).setOnClickListener(this);
		findViewById(R.id.tvSetting).setOnClickListener(this);
		findViewById(R.id.llSetting).setOnClickListener(this);
		findViewById(R.id.rlMyMajor).setOnClickListener(this);
		findViewById(R.id.rl_my_volunteers).setOnClickListener(this);
		llBindPhone.setOnClickListener(this);
		findViewById(R.id.rlMyMessage).setOnClickListener(this);
		findViewById(R.id.rlMyPost).setOnClickListener(this);
		findViewById(R.id.rlShop).setOnClickListener(this);
		findViewById(R.id.rlGaokaoMemory).setOnClickListener(this);

		tvNewGoldBrick.setOnClickListener(this);
		tvNewMyMedal.setOnClickListener(this);
		tvLogin.setOnClickListener(this);
		llNewGoldBrick.setOnClickListener(this);
		llNewMyMedal.setOnClickListener(this);

		llNewFans.setOnClickListener(this);
		llNewAttention.setOnClickListener(this);
		src_data.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// A pull while the third-party login request is running (isLoading) starts no
				// fetch and only schedules the spinner to close.
				if (!isLoading) {
					initNetUerInfoData();
				} else {
					completeRefresh();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			}
		});
	}

	/**
	 * Paints the views from mUserInfo alone, with no network call, so onCreate, the EventBus
	 * handlers and every parsed response reuse it. The logged-in layout requires a non-empty
	 * user_id; otherwise setExitStyle(false) resets everything to placeholders. An exception is
	 * printed and leaves the views painted up to that point.
	 */
	final void initLocalUserInfo() {
		try {
			if (!TextUtils.isEmpty(mUserInfo.user_id)) {
				setExitStyle(true);
				tvOpenuname.setText(AppUtils.truncateWithEllipsis(mUserInfo.nickname));
				tvOpenuname.setTextColor(getResources().getColor(R.color.community_username_color));

				tvUserId.setVisibility(View.VISIBLE);
				tvUserId.setText("ID :  " + mUserInfo.show_userid);

				String area = getResources().getString(R.string.community_default_area);
				if (!TextUtils.isEmpty(mUserInfo.prov_name)) {
					area = mUserInfo.prov_name;
				}

				String subject = getResources().getString(R.string.community_default_subject);
				// A subtype of "1" shows 文科; any other non-empty value, for example "2", shows 理科;
				// an empty subtype keeps the default string.
				if (!TextUtils.isEmpty(mUserInfo.subtype)) {
					if (mUserInfo.subtype.equals("1")) {
						subject = "文科";
					} else {
						subject = "理科";
					}
				}

				tvAreaSubject.setVisibility(View.VISIBLE);
				tvAreaSubject.setText(area + "   |   " + subject);

				// 勋章数
				if (!TextUtils.isEmpty(mUserInfo.medal_num)) {
					tvNewMyMedal.setText(mUserInfo.medal_num);
				} else {
					tvNewMyMedal.setText("0");
				}
				// 金砖数
				if (!TextUtils.isEmpty(mUserInfo.mygold_num)) {
					tvNewGoldBrick.setText(mUserInfo.mygold_num);
				} else {
					tvNewGoldBrick.setText("0");
				}

				// 粉丝数 关注数
				if (mUserInfo.stat != null && mUserInfo.stat.size() > 0 && mUserInfo.stat.get(0) != null) {
					tvNewFans.setText(AppUtils.formatCountDefaultZero(mUserInfo.stat.get(0).fans_num));
					tvNewAttention.setText(AppUtils.formatCountDefaultZero(mUserInfo.stat.get(0).focus_num));
				}

				// Cancels any pending load on the avatar view before starting the new one. The
				// options cache on disk only, decode to RGB_565, and use the not-logged-in icon
				// for an empty URL or a failed load.
				ImageLoader.getInstance().cancelDisplayTask(riStudentIcon);
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).showImageForEmptyUri(R.drawable.icon_user_not_login).showImageOnFail(R.drawable.icon_user_not_login).bitmapConfig(Config.RGB_565).build();
				ImageLoader.getInstance().displayImage(mUserInfo.avatar, riStudentIcon, options);
				mViewGenderAndXingzuo.setGenderAndXingzuo(mUserInfo.gender, mUserInfo.xingzuo_id);
				mViewGenderAndXingzuo.setVisibility(View.VISIBLE);
			} else {
				setExitStyle(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the profile for the current user_id. The formatted request URL also serves as the
	 * cache key for offline use. Every early exit calls completeRefresh, so a pull never leaves
	 * the spinner open.
	 */
	final void initNetUerInfoData() {
		if (isLoadingUserInfo) {
			completeRefresh();
			return;
		}

		String user_id = mUserInfo.user_id;
		if (TextUtils.isEmpty(user_id)) {
			completeRefresh();
			return;
		}
		// The sign comes from AppUtils.buildGkpToken(user_id), and userMyInfoUrl is formatted with
		// user_id and then that sign.
		String sign = AppUtils.buildGkpToken(user_id);
		String tag = String.format(ApiUrls.userMyInfoUrl, user_id, sign);

		// When offline, the last stored response for this exact URL is replayed through
		// setResponse; if the cache is empty, nothing changes on screen.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) { // 判断是否有网络
			completeRefresh();
			loadDataByCache(tag);
		} else {
			HttpRequestManager.getString(tag, new HttpResponseCallback() {

				@Override
				public void onErrorResponse(VolleyError error) {
					isLoadingUserInfo = false;
					completeRefresh();
				}

				@Override
				public void onFinsh() {
					completeRefresh();
					getStatusTip().dismiss();
					isLoadingUserInfo = false;
				}

				@Override
				public void onResponse(String response) {
					InterfaceResponseBase base;
					try { // 判断是否为异常返回
						base = gson.fromJson(response, InterfaceResponseBase.class);
					} catch (Exception e) {
						return;
					}

					if (base == null) {
						return;
					}

					// Accepts only errcode "0" with an errmsg other than the accounts_frozen text;
					// any other code, or a frozen account, returns without touching the displayed
					// data. The empty branch is the pass-through case.
					if ("0".equals(base.errcode) && !getResources().getString(R.string.accounts_frozen).equals(base.errmsg)) {

					} else {
						return;
					}

					try { // 解析数据
						// If setResponse throws, the busy flag is cleared here; onFinsh clears it
						// as well.
						setResponse(response);
					} catch (Exception e) {
						isLoadingUserInfo = false;
					}
				}

				@Override
				public void onStart() {
					isLoadingUserInfo = true;
				}

			});
		}
	}

	/**
	 * Reads the stored response for the given URL key; a null or empty entry is skipped, so stale
	 * views stay as they are.
	 */
	private void loadDataByCache(String tag) {
		String response = GaokaoDatabaseHelper.getInstance(getApplicationContext()).getInterfaceCache(tag);
		if (!TextUtils.isEmpty(response)) {
			setResponse(response);
		}
	}

	/**
	 * Repeats the third-party login with the stored opentoken, opentotime, openid, opentype,
	 * openuname and openpic fields, then repaints from the result. isLoading guards it; onStart
	 * raises the flag together with the status tip, and error, finish and the back key lower it.
	 */
	private void loadInterFaceUserInfo() {
		if (isLoading) {
			return;
		}
		if (TextUtils.isEmpty(mUserInfo.user_id)) {
			setExitStyle(false);
		} else {

			if (!TextUtils.isEmpty(mUserInfo.user_id)) {
				setExitStyle(true);
			}

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("opentoken", mUserInfo.opentoken);
			params.put("opentotime", mUserInfo.opentotime);
			params.put("openid", mUserInfo.openid);
			params.put("opentype", mUserInfo.opentype);
			params.put("openuname", mUserInfo.openuname);
			params.put("openpic", mUserInfo.openpic);
			HttpRequestManager.postForm(ApiUrls.thirdPartyLoginUrl, params, new HttpResponseCallback() {

				@Override
				public void onErrorResponse(VolleyError error) {
					isLoading = false;
					// On a network error the user sees the connect_server_fail toast for 1000 ms,
					// and the current views are left unchanged.
					ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
				}

				@Override
				public void onFinsh() {
					getStatusTip().dismiss();
					isLoading = false;
				}

				@Override
				public void onResponse(String response) {
					LoginResponseModel model;
					try {
						model = gson.fromJson(response, LoginResponseModel.class);
						if (model == null) {
							return;
						}
					} catch (Exception e) {
						return;
					}
					// Unlike the profile fetch, this result is applied without an errcode check,
					// and no login event is posted.
					initUserInfo(model.res);
					initLocalUserInfo();
				}

				@Override
				public void onStart() {
					getStatusTip().show();
					isLoading = true;
				}
			});

		}
	}

	/**
	 * Builds the logged-out layout: placeholder name and colour, hidden ID and area line, zeroed
	 * gold and medal counters, default avatar, login button shown, and the bind-phone row, arrows,
	 * badge block and header background hidden. Fan and follow counts and the unread dot are not
	 * reset here.
	 */
	private void setDefaultUserInfo() {
		tvOpenuname.setText(getResources().getString(R.string.notic_user_not_loading));
		tvOpenuname.setTextColor(getResources().getColor(R.color.user_not_loading_color));
		tvAreaSubject.setVisibility(View.GONE);
		tvAreaSubject.setText("");

		tvNewGoldBrick.setText("0");
		tvNewMyMedal.setText("0");

		tvUserId.setVisibility(View.GONE);
		tvUserId.setText("");

		mViewGenderAndXingzuo.setVisibility(View.INVISIBLE);
		ivHeaderBg.setVisibility(View.INVISIBLE);

		riStudentIcon.setImageResource(R.drawable.icon_user_not_login);

		llBindPhone.setVisibility(View.GONE);
		tvLogin.setVisibility(View.VISIBLE);

		rightArrowShop.setVisibility(View.INVISIBLE);
		rightArrowMyPost.setVisibility(View.INVISIBLE);
		rightArrowMyMessage.setVisibility(View.INVISIBLE);
		rightArrow_my_volunteer.setVisibility(View.INVISIBLE);

		rightArrowUniversity.setVisibility(View.INVISIBLE);
		rightArrowMyMajor.setVisibility(View.INVISIBLE);
		rightArrowQuestion.setVisibility(View.INVISIBLE);
		rightArrowDiscount.setVisibility(View.INVISIBLE);
		rightArrowGaokaoMemory.setVisibility(View.INVISIBLE);

		llMedalContent.setVisibility(View.GONE);
	}

	/**
	 * Configures the title bar: the right button labelled 修改 runs clickEdit, and the second left
	 * button labelled 个人主页 runs clickMypage.
	 */
	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setTitleElementsVisible(false, true, true, false, true);
		mNewAppTitle.setAppTitle("我");
		mNewAppTitle.setRightButton(true, "修改", 0);
		mNewAppTitle.setLeftButton2(-1, -1, "个人主页");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {

			@Override
			public void onLeftButton2Click(View view) {
				clickMypage();
			}
		});
		mNewAppTitle.setOnRightButtonClickListener(new RightButtonClickListener() {
			@Override
			public void OnRightButtonClick(View paramView) {
				clickEdit();
			}
		});
	}

	/**
	 * Serves as the shared sink for network and cached responses. JSON that fails to parse shows
	 * the info_json_error toast, and a null model returns silently. After initUserInfo stores
	 * model.res and the views are repainted, it posts onUserLoginEvent.
	 */
	final void setResponse(String response) {
		UserRegisterResponseModel model;
		try {
			model = gson.fromJson(response, UserRegisterResponseModel.class);
			if (model == null) {
				return;
			}
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		initUserInfo(model.res);
		initLocalUserInfo();
		LogUtils.logError("UserLoginEvent", "My onUserLoginEvent:==================================");
		// isLogin depends only on whether user_id is non-empty after the update. This activity is
		// registered for that event, so its own onUserLoginEvent runs as well.
		if (!TextUtils.isEmpty(mUserInfo.user_id)) {
			onUserLoginEvent event = new onUserLoginEvent();
			event.isLogin = true;
			EventBus.getDefault().post(event);
		} else {
			onUserLoginEvent event = new onUserLoginEvent();
			event.isLogin = false;
			EventBus.getDefault().post(event);
		}
	}

	/**
	 * Runs from onDestroy and detaches this activity as the click listener of the views it set.
	 */
	private void unRegisterListener() {
		// UI事件注销
		findViewById(R.id.riStudentIcon).setOnClickListener(null);
		findViewById(R.id.tvOpenuname).setOnClickListener(null);
		findViewById(R.id.rlGodQuestion).setOnClickListener(null);
		findViewById(R.id.rlUniversity).setOnClickListener(null);
		findViewById(R.id.rlDiscount).setOnClickListener(null);
		findViewById(R.id.tvSetting).setOnClickListener(null);
		findViewById(R.id.llSetting).setOnClickListener(null);
		findViewById(R.id.rlMyMajor).setOnClickListener(null);
		if (null != llBindPhone) {
			llBindPhone.setOnClickListener(null);
		}
		if (null != tvLogin) {
			tvLogin.setOnClickListener(null);
		}
		findViewById(R.id.rlMyMessage).setOnClickListener(null);
		findViewById(R.id.rlMyPost).setOnClickListener(null);
		findViewById(R.id.rlShop).setOnClickListener(null);

		if (null != tvNewGoldBrick) {
			tvNewGoldBrick.setOnClickListener(null);
		}
		if (null != tvNewMyMedal) {
			tvNewMyMedal.setOnClickListener(null);
		}
	}

	/**
	 * Serves as the IIndexViewPagerInitData hook. The position argument is not used, and the
	 * method only refreshes the unread-message red dot; onCreate calls it with 3.
	 */
	@Override
	public void InitIndexData(int position) {

		try {
			AppUtils.updateUnreadVisibility(this, mUserInfo, myMessageReddot);
			LogUtils.log("我的：resume");
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {

		// While the status tip is showing, the back key cancels the tip instead of leaving: it
		// dismisses the tip, calls HttpRequestManager.resetRequestQueue, and clears isLoading so
		// that a new login request can start.
		if (getStatusTip().isShowing())// 判断是否有导航ProgressDialog弹窗
		{
			getStatusTip().dismiss();
			HttpRequestManager.resetRequestQueue();
			isLoading = false;
		} else {

			// When hosted inside MainActivity, the back key goes to the parent, so the container,
			// not this tab, decides what back does.
			if (getParent() instanceof MainActivity) {
				MainActivity main = (MainActivity) getParent();
				main.onBackPressed();
				return;
			} else {
				finish();
			}
		}
	}

	// 方法名须与注册时传入的名称一致
	public void onChangeUserInfoEvent(onChangeUserInfoEvent event) {
		// Repaints only for a logged-in user; for an anonymous user the logged-out layout is left
		// as it is.
		if (event == null) {
			return;
		}
		if (!TextUtils.isEmpty(mUserInfo.user_id)) {
			initLocalUserInfo();
		}
	}

	// 方法名须与注册时传入的名称一致
	public void onChangeUserMedalInfoEvent(onChangeUserMedalInfoEvent event) {
		// Repaints the whole profile, which includes the medal and gold counters, but only for a
		// logged-in user.
		if (event == null) {
			return;
		}
		if (!TextUtils.isEmpty(mUserInfo.user_id)) {
			initLocalUserInfo();
		}
	}

	// 事件监听
	@Override
	public void onClick(View view) {
		// Routes clicks by view id; several ids share a case, for example both the avatar and the
		// name run clickHeader.
		switch (view.getId()) {
		case R.id.riStudentIcon:
		case R.id.tvProv_name:
		case R.id.tvOpenuname:
			clickHeader();
			break;
		case R.id.tvSetting:
		case R.id.llSetting:
			clickSetting();
			break;
		case R.id.tvLogin:
			goLogin();
			break;
		case R.id.llBindPhone:
			clickBindPhone();
			break;
		case R.id.llNewGoldBrick:
		case R.id.tvNewGoldBrick:
			clickGoldBrick();
			break;

		case R.id.llNewMyMedal:
		case R.id.tvNewMyMedal:
			clickMedal();
			break;
		case R.id.llNewFans:
			// 我的粉丝
			MobclickAgent.onEvent(getApplicationContext(), "my_fans");

			// Opens the fans list with type 1 and subType 2 and does not go through checkLogin.
			Intent intent = new Intent(this, UserFansActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("subType", 2);
			startActivity(intent);
			break;
		case R.id.llNewAttention:
			// Opens no screen: it sets ApiUrls.pendingCount to 1, posts onChangeHomaTabEvent
			// asking for tab 2 with subType 2, then posts onAttentionChangeEvent.
			ApiUrls.pendingCount = 1;
			onChangeHomaTabEvent event = new onChangeHomaTabEvent();
			event.tabIndex = 2;
			event.subType = 2;
			EventBus.getDefault().post(event);

			EventBus.getDefault().post(new onAttentionChangeEvent());
			break;

		case R.id.rlShop: // 商城
			MobclickAgent.onEvent(getApplicationContext(), "mall");
			clickShop();
			break;
		case R.id.rlGaokaoMemory:
			clickGaokaoMemory();
			break;
		case R.id.rlMyPost:
			clickMyPost();
			break;
		case R.id.rlMyMessage:
			clickMyMessage();
			break;
		case R.id.rlUniversity:
		case R.id.tvUniversityIcon:
			clickUniversity();
			break;
		case R.id.rlMyMajor:
			clickMajor();
			break;
		case R.id.rl_my_volunteers:
			// The analytics event is logged before the login check, so it counts anonymous taps
			// too.
			MobclickAgent.onEvent(getApplicationContext(), "my_zhiyuan");

			if (checkLogin()) {
				startActivity(new Intent(MyActivity.this, MyVolunteerActivity.class));
			}
			break;
		case R.id.rlGodQuestion:
			clickGodQuestion();
			break;
		case R.id.rlDiscount:
			clickDiscount();
			break;
		default:
			break;
		}
	}

	// 生命周期事件定义
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: views are bound before the title, listeners and first paint use them.
		// Local data is painted first, so stored info shows at once, and the network fetch then
		// updates it.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.avtivity_my);
		MainActivity.addMonitort(this);

		// 初始化UI布局
		initLayout();
		setMyAppTitle();
		initListener();// 注册事件
		initEventBus();// 加载EventBus
		initLocalUserInfo();
		initNetUerInfoData();
		InitIndexData(3);

	}

	@Override
	protected void onDestroy() {
		// All teardown steps share one try, so an exception in an earlier step skips the later
		// ones, including the EventBus unregister.
		try {
			unRegisterListener();
			ImageLoader.getInstance().clearMemoryCache();
			HttpRequestManager.resetRequestQueue();
			EventBus.getDefault().unregister(MyActivity.this);// 取消注册
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Updates the unread red dot only for a logged-in user.
	 */
	public void onNewNotificationEvent(onNewNotificationEvent event) {
		if (event == null) {
			return;
		}
		if (!TextUtils.isEmpty(mUserInfo.user_id)) {
			AppUtils.updateUnreadVisibility(this, mUserInfo, myMessageReddot);
		}
	}

	// 方法名须与注册时传入的名称一致
	public void onSignSchoolEvent(onSignSchoolEvent event) {
	}

	// 方法名须与注册时传入的名称一致
	public void onUserLoginEvent(onUserLoginEvent event) {
		// A login event with an empty user_id leaves the profile views unchanged, but any non-null
		// event refreshes the unread dot.
		if (event != null) {
			if (event.isLogin) {
				if (!TextUtils.isEmpty(mUserInfo.user_id)) {
					setExitStyle(true);
					initLocalUserInfo();
				}
			} else {
				setExitStyle(false);
			}
			AppUtils.updateUnreadVisibility(this, mUserInfo, myMessageReddot);
		}
	}

	/**
	 * true shows the logged-in extras (badge block, bind-phone row, arrows, header background) and
	 * hides the login button; it fills in no text, which is left to initLocalUserInfo. false hands
	 * over to setDefaultUserInfo.
	 */
	protected void setExitStyle(boolean bool) {
		if (bool) { // 已登录
			llMedalContent.setVisibility(View.VISIBLE); // 金砖和勋章内容显示出来

			llBindPhone.setVisibility(View.VISIBLE);
			tvLogin.setVisibility(View.GONE);

			rightArrowShop.setVisibility(View.VISIBLE);
			rightArrowMyPost.setVisibility(View.VISIBLE);
			rightArrowMyMessage.setVisibility(View.VISIBLE);
			rightArrow_my_volunteer.setVisibility(View.VISIBLE);

			rightArrowUniversity.setVisibility(View.VISIBLE);
			rightArrowMyMajor.setVisibility(View.VISIBLE);
			rightArrowQuestion.setVisibility(View.VISIBLE);
			rightArrowDiscount.setVisibility(View.VISIBLE);
			rightArrowGaokaoMemory.setVisibility(View.VISIBLE);

			ivHeaderBg.setVisibility(View.VISIBLE);
		} else {
			setDefaultUserInfo();
		}
	}
}
