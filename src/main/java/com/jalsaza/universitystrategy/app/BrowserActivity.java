package com.jalsaza.universitystrategy.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;

import de.greenrobot.event.EventBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeHomaTabEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onGoCommunityEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.MyInterface.ShareInfo;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.StringResResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.ClickThrottle;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.GrabRedEnvelopeDialog;
import com.jalsaza.universitystrategy.widget.NoticeDialog;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class BrowserActivity extends mBaseActivity implements View.OnClickListener,
		View.OnKeyListener, IShareListener {
	/**
	 * Intent extra keys read by initIntentData; only BROWSER_URL_INFO is required, and an empty
	 * value shows an error toast and finishes the activity.
	 */
	public static final String BROWSER_URL_INFO = "BROWSER_URL_INFO";
	public static final String BROWSER_SHAREIMAGPATH = "SHAREIMAGPATH";
	public static final String BROWSER_SHARE_OPT_TYPE = "SHARE_OPT_TYPE";
	/**
	 * When the extra stored under this key equals "isPush", mFinish opens MainActivity before
	 * closing.
	 */
	public static String BROWSER_ISPUSH = "BROWSER_ISPUSH_FLAG";
	TextView topbarTitleShare, topbarTitle;
	private TextView topbarTitleBack;
	WebView mWebView;
	/**
	 * Share data for the top-bar button: onReceivedTitle fills it with defaults, and showSource
	 * overwrites it with values from the page; needshare decides whether the button is visible.
	 */
	ShareInfo mShareInfo;
	private PopupWindow pop = null;
	String mTitle = "";
	private String shareImagePath = "";
	private String mWebUrl = "";
	/**
	 * Taken from the intent, default 0. A value of 2 logs an analytics event in shareH5, and a
	 * value of 1 makes OnShareComplete request a red envelope.
	 */
	private int optType = 0;
	private PopupWindow shareLoginPop;
	/**
	 * Replaced in initIntentData by the intent extra, which can be null; mFinish treats null like
	 * any value other than "isPush".
	 */
	private String pushFlag = "notPush";
	GrabRedEnvelopeDialog mRedbagDialog;
	/**
	 * Built during construction, so it is bound to the main looper. Share-button changes are
	 * routed here because showSource runs on the WebView's script thread, not the UI thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// true means hide; INVISIBLE keeps the button's space in the top bar.
				if ((Boolean) msg.obj) {
					topbarTitleShare.setVisibility(View.INVISIBLE);
				} else {
					topbarTitleShare.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_browser);
		super.onCreate(savedInstanceState);
		// Order matters: mShareInfo must exist before any title callback, mWebUrl must be set
		// before loadUrl, and views must be found before initListener attaches listeners to them.
		init();
		initIntentData();
		initLayout();
		initListener();
		loadUrl();
	}

	private void init() {
		mShareInfo = new ShareInfo();
	}

	private void initIntentData() {
		pushFlag = getIntent().getStringExtra(BROWSER_ISPUSH);
		shareImagePath = getIntent().getStringExtra(BROWSER_SHAREIMAGPATH);
		optType = getIntent().getIntExtra(BROWSER_SHARE_OPT_TYPE, 0);
		mWebUrl = getIntent().getStringExtra(BROWSER_URL_INFO);
		if (TextUtils.isEmpty(mWebUrl)) {
			ToastUtil.show(this, "数据错误", 1000);
			finish();
		} else {
			// mUserInfo comes from mBaseActivity; its fields are added to the page address before
			// loading.
			mWebUrl = AppUtils.appendUserParams(mWebUrl, mUserInfo);
			LogUtils.log("h5url：" + mWebUrl);
		}
	}

	private void initLayout() {
		// 预先将图片保存下来
		saveSharePic();
		topbarTitle = (TextView) findViewById(R.id.topbarTitle);
		topbarTitleShare = (TextView) findViewById(R.id.topbarTitleShare);
		topbarTitleBack = (TextView) findViewById(R.id.topbarTitleBack);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格
		WebSettings webSettings = mWebView.getSettings();
		// Page script must run, and it needs DOM storage, for the share-metadata query and the
		// bridge to work.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// The name "local_obj" must match the window.local_obj call built in getShareInfoFromJs.
		mWebView.addJavascriptInterface(new InJavaScriptLocalObj(this),
				"local_obj");

	}

	private void initListener() {
		topbarTitleBack.setOnClickListener(this);
		topbarTitleShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareH5();
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// The DOM is complete at this point, so the share meta elements can be read; the
				// loading indicator shown in loadUrl is also hidden here.
				getShareInfoFromJs();
				getStatusTip().hideLoading();
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtils.log("h5界面点击的url:" + url);
				boolean isUrlLoad = true;
				// ======================jump to native========================
				String type = getOptTypValueFromUrl(url, "type");
				if (url.indexOf("gaokao://") != -1
						&& url.indexOf("type=") != -1) {
					String path = url.replace("gaokao://", "");
					path = path.replace(" ", "");
					path = path.replace("type=", "");
					if (url.contains("&") && url.contains("schoolinfo")) {// 去掉type=schoolinfo&之后的字符
						String schoolinfo = path.substring(0,
								path.indexOf("&")).toLowerCase();
						if ("schoolinfo".equals(schoolinfo)) {
							// 统计-点击高校信息
							MobclickAgent.onEvent(getApplicationContext(),
									"college_detail");
							String uni_id = path.substring(path.indexOf("id=") + 3,
									path.length());
							// 跳转高校信息详情
							Intent infoIntent = new Intent(BrowserActivity.this,
									SchoolInfoActivity.class);
							infoIntent.putExtra("UNI_ID_FLAG", uni_id);
							startActivity(infoIntent);
						}
					} else if (url.contains("gaokao://native_control/type=")) {
						LogUtils.log("native_control:" + type);
						if ("1".equals(type)) {// 绑定手机
							if (checkLogin()) {
								Intent rz = new Intent(BrowserActivity.this,
										UserBindPhoneActivity.class);
								startActivity(rz);
							}
						} else if ("2".equals(type)) {// 人脸认证
							if (checkLogin()) {
								Intent rz = new Intent(BrowserActivity.this,
										UserBrushFaceActivity.class);
								startActivity(rz);
							}
						} else if ("3".equals(type)) {// 完善个人信息：edit
							if (checkLogin()) {
								// 统计-点击编辑个人信息
								MobclickAgent.onEvent(getApplicationContext(),
										"edit_info");
								Intent intent = new Intent(
										BrowserActivity.this,
										UserCompletePersonalInfoActivity.class);
								intent.putExtra("flag", "edit");
								intent.putExtra("user_id",
										mUserInfo.user_id);
								intent.putExtra("type",
										mUserInfo.type);
								startActivity(intent);
							}
						} else if ("4".equals(type)) {// 进入社区
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									toCommunity();
								}
							});
						} else if ("5".equals(type)) {// 学生个人中心
							String user_id = getOptTypValueFromUrl(url,
									"user_id");
							toStudentCenter(user_id);
						} else if ("6".equals(type)) {// 老师个人中心
							String user_id = getOptTypValueFromUrl(url,
									"user_id");
							toTeacherCenter(user_id);
						} else if ("7".equals(type)) {// 跳转到我
							toMyTab();
						} else if ("8".equals(type)) {// 跳转到问题回复
							String mPostId = getOptTypValueFromUrl(url,
									"post_id");
							toHandlerQuestion(mPostId);
						} else if ("9".equals(type)) {// 暂不支持
							notSupportFunctionDialog();
						} else if ("10".equals(type)) {// 暂不支持
							notSupportFunctionDialog();
						}
					}
					// ====================分享刷脸认证的图片===================
				} else if (url.contains("shualian_share")
						&& !TextUtils.isEmpty(url.substring(url
								.lastIndexOf("/") + 1))) {
					String shareTitle = mTitle;
					String shareDsc = "";
					shareFace(shareTitle, shareDsc, url);
					// ==============分享============================
				} else if ("share".equals(type)) {
					System.out.println("点击的分享位置:" + url);
					String shareTitle = mTitle;
					String shareDsc = "";
					shareRedEnvelope(shareTitle, shareDsc, url);
				} else {
					// The WebView loads the page itself, and super's result is returned.
					mWebView.loadUrl(url);
					isUrlLoad = super.shouldOverrideUrlLoading(view, url);
				}
				return isUrlLoad;
			}
		});
	}

	/**
	 * Shows the loading indicator that onPageFinished hides, installs the title-receiving client
	 * before loading, and routes key events from the WebView to onKey.
	 */
	private void loadUrl() {
		getStatusTip().showLoading();
		mWebView.setWebChromeClient(webChromeClient);
		mWebView.loadUrl(mWebUrl);
		mWebView.setOnKeyListener(this);
	}

	/**
	 * A push-launched screen may have nothing under it, so MainActivity is opened first; a null
	 * flag just finishes.
	 */
	private void mFinish() {
		if(pushFlag!=null){
			if (pushFlag.equals("isPush")) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		}else{
			finish();
		}
	}

	/**
	 * Catches Error as well as Exception, so a dialog that fails to show never ends the activity.
	 */
	final void notSupportFunctionDialog() {
		try {
			NoticeDialog nd = new NoticeDialog(this, R.style.mydialog_dialog);
			nd.show();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// mWebView is set to null after destroy, so the null checks in getShareInfoFromJs, onPause
		// and onResume skip it. Exceptions are swallowed so super.onDestroy always runs.
		try {
			if (mWebView != null) {
				mWebView.setVisibility(View.GONE);
				mWebView.destroy();
				mWebView = null;
			}
			if (mRedbagDialog != null) {
				mRedbagDialog.dismiss();
				mRedbagDialog.cancel();
				mRedbagDialog = null;
			}
			unRegisterListener();
		} catch (Exception e) {
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back key-down events are consumed without action, so the back behaviour runs once, on
		// key-up.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() != KeyEvent.ACTION_UP) {
			return true;
		}
		// Page history is unwound before the activity is closed; non-back keys return false and
		// stay with the WebView.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !mWebView.canGoBack()) {
			mFinish();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// The on-screen back button mirrors the hardware back key handled in onKey.
		switch (v.getId()) {
		case R.id.topbarTitleBack:
			if (mWebView != null) {
				LogUtils.log("mWebView.canGoBack():" + mWebView.canGoBack());
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					mFinish();
				}
			} else {
				mFinish();
			}
			break;
		}
		if (ClickThrottle.isFastClick()) {

		}
	}

	@Override
	public void onPause() {
		// Pauses and resumes the WebView together with the activity.
		if (mWebView != null) {
			mWebView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (mWebView != null) {
			mWebView.onResume();
		}
		super.onResume();
	}

	/**
	 * Each new title resets share data to app defaults (slogan, site address, title as
	 * description, needshare "yes") and shows the button. It then asks the page for its own
	 * values, which replace these if the page provides them.
	 */
	WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			topbarTitle.setText(title);
			mTitle = title;
			// =======================================================
			// 设置分享参数
			mShareInfo.shareTitle = ApiUrls.appSlogan;// 分享标题
			mShareInfo.shareIcon = "";// 分享图标
			mShareInfo.shareUrl = ApiUrls.gaokaoWapUrl;// 分享链接
			mShareInfo.shareDsc = mTitle;// 分享文字
			mShareInfo.needshare = "yes";
			setShareButState();
			getShareInfoFromJs();
			// =======================================================
		}
	};

	// =================================================
	// js与端交互
	// ============================================
	final class InJavaScriptLocalObj {
		/**
		 * Bridge object seen by page script as window.local_obj; it writes into the owning
		 * activity's mShareInfo.
		 */
		final BrowserActivity activity;

		InJavaScriptLocalObj(BrowserActivity context) {
			activity = context;
		}

		// H5页面调用app设置分享数据
		@JavascriptInterface
		public void showSource(String shareTitle, String shareDsc,
				String shareIcon, String shareUrl, String mNeedshare) {
			// Argument order matches the script in getShareInfoFromJs: title, description, icon,
			// url, needshare. If any of the five meta elements is missing, reading .content on
			// null throws in the page and this method is never called, so the defaults stay.
			LogUtils.log("shareTitle:" + shareTitle);
			LogUtils.log("shareDsc:" + shareDsc);
			LogUtils.log("shareUrl:" + shareUrl);
			LogUtils.log("icon:" + shareIcon);
			LogUtils.log("needshare:" + mNeedshare);
			activity.mShareInfo.shareTitle = shareTitle;
			activity.mShareInfo.shareDsc = shareDsc;
			activity.mShareInfo.shareUrl = shareUrl;
			activity.mShareInfo.shareIcon = shareIcon;
			activity.mShareInfo.needshare = mNeedshare;
			setShareButState();
		}
	}

	/**
	 * 获取分享所用到的内容
	 */
	final void getShareInfoFromJs() {
		try {
			if (mWebView != null) {
				// Runs in the page; the values come back later through showSource, not before this
				// call returns.
				mWebView.loadUrl("javascript:window.local_obj.showSource(document.getElementById('sharetitle').content,document.getElementById('sharedsc').content,document.getElementById('shareimg').content,document.getElementById('shareurl').content,document.getElementById('needshare').content);");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据返回的数据是否需要显示分享按钮
	 * 
	 */
	final void setShareButState() {
		// The button is shown only when needshare is exactly "yes"; null, empty or any other value
		// hides it.
		if (mShareInfo == null) {
			hideShareButton(true);
		} else if (TextUtils.isEmpty(mShareInfo.needshare)) {
			hideShareButton(true);
		} else if ("yes".equals(mShareInfo.needshare)) {
			hideShareButton(false);
		} else {
			hideShareButton(true);
		}
	}

	/**
	 * 隐藏分享按钮
	 */
	private void hideShareButton(boolean isHide) {
		// Posts to mHandler so the view change runs on the main thread, which lets this be called
		// from the bridge thread.
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = isHide;
		mHandler.sendMessage(msg);
	}

	/**
	 * 跳转学生个人中心
	 * 
	 * @param user_id
	 */
	protected void toStudentCenter(String user_id) {
		// 统计-学生个人中心
		MobclickAgent.onEvent(getApplicationContext(), "homepage");
		// user_id is "" when the link had no user_id parameter; the picture extra is always empty.
		Intent maintenanceIntent = new Intent(this,
				CommunityUserCenterActivity.class);
		maintenanceIntent.putExtra("user_id", user_id);
		maintenanceIntent.putExtra("user_pic", "");
		startActivity(maintenanceIntent);
	}

	/**
	 * 跳转老师
	 * 
	 * @param user_id
	 */
	protected void toTeacherCenter(String user_id) {
		Intent mTeacherCenterIntent = new Intent(this,
				CommunityTeacherUserCenterActivity.class);
		mTeacherCenterIntent.putExtra("user_id", user_id);
		startActivity(mTeacherCenterIntent);
	}

	/**
	 * 问题回复
	 * 
	 * @param post_id
	 *            问题ID
	 */
	protected void toHandlerQuestion(String post_id) {
		Intent handleQuestionIntent = new Intent(this,
				HandleQuestionActivity.class);
		handleQuestionIntent.putExtra("post_id", post_id);
		handleQuestionIntent.putExtra("post_title", "");
		// "zero" is passed for both reply ids, with an empty title.
		handleQuestionIntent.putExtra("intentReplyId", "zero");
		handleQuestionIntent.putExtra("intentReplyReplyId", "zero");
		startActivity(handleQuestionIntent);
	}

	/**
	 * 比较easy的，分享
	 * 
	 * @param shareTitle
	 * @param shareDsc
	 * @param shareNotDownADRESS
	 */
	private void shareNews(String shareTitle, String shareDsc,
			String shareNotDownADRESS) {
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), R.string.has_no_network,
					1000);
		} else {
			this.shareTitle = shareTitle;
			this.shareNotDownADRESS = shareNotDownADRESS;
			shareImage = shareImagePath;
			shareNewAppTitle = ApiUrls.appSlogan;
			opreateType = 0;
			shareLoginPop = getShareLogin(this);
			shareLoginPop.showAtLocation(
					findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
			shareLoginPop.update();
		}
	}

	/**
	 * 分享刷脸成功的图片
	 * 
	 * @param shareTitle
	 *            标题
	 * @param shareDsc
	 *            内容
	 * @param shareNotDownADRESS
	 *            网页地址
	 */
	final void shareFace(String shareTitle, String shareDsc,
			String shareNotDownADRESS) {
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), R.string.has_no_network,
					1000);
		} else {
			// These share fields are inherited from mBaseActivity and are set before getShareLogin
			// builds the popup. opreateType 1 is used only for this face share, and the image is
			// the path passed in the intent.
			this.shareTitle = shareTitle;
			this.shareNotDownADRESS = shareNotDownADRESS;
			shareImage = shareImagePath;
			shareNewAppTitle = ApiUrls.appSlogan;
			opreateType = 1;
			shareLoginPop = getShareLogin(this);
			shareLoginPop.showAtLocation(
					findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
			shareLoginPop.update();
		}
	}

	/**
	 * h5分享，自带的参数
	 */
	final void shareH5() {
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), R.string.has_no_network,
					1000);
		} else {
			getShareInfoFromJs();
			// Only checks that needshare is non-empty, unlike setShareButState, which needs "yes".
			// The page description becomes shareTitle, and the page title becomes
			// shareNewAppTitle.
			if (!TextUtils.isEmpty(mShareInfo.needshare)
					&& !TextUtils.isEmpty(mShareInfo.shareUrl)) {
				if (!TextUtils.isEmpty(mShareInfo.shareIcon)) {
					shareImage = mShareInfo.shareIcon;
				} else {
					shareImage = "";
				}
				if (optType == 2) {
					// 统计-分享
					MobclickAgent.onEvent(this, "share_news");
				}
				opreateType = 0;
				shareTitle = mShareInfo.shareDsc;
				shareNotDownADRESS = mShareInfo.shareUrl;
				shareNewAppTitle = mShareInfo.shareTitle;
				shareLoginPop = getShareLogin(this);
				shareLoginPop.showAtLocation(findViewById(R.id.llMyContent),
						Gravity.CENTER, 0, 0);
				shareLoginPop.update();
			}
		}
	}

	/**
	 * 预先保存图片，免去每次都需要加载一次
	 */
	private void saveSharePic() {
		try {
			// OutOfMemoryError is caught as well, so a failed image save does not stop initLayout.
			AppUtils.saveShareImage(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * 红包分享
	 * 
	 * @param shareTitle
	 * @param shareDsc
	 * @param shareNotDownADRESS
	 */
	final void shareRedEnvelope(String shareTitle, String shareDsc,
			String shareNotDownADRESS) {
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), R.string.has_no_network,
					1000);
		} else {
			// Same setup as shareFace, but with opreateType 0.
			this.shareTitle = shareTitle;
			this.shareNotDownADRESS = shareNotDownADRESS;
			shareImage = shareImagePath;
			shareNewAppTitle = ApiUrls.appSlogan;
			opreateType = 0;
			shareLoginPop = getShareLogin(this);
			shareLoginPop.showAtLocation(findViewById(R.id.llMyContent),
					Gravity.CENTER, 0, 0);
			shareLoginPop.update();
		}
	}

	/**
	 * 检查是否登录
	 * 
	 */
	final boolean checkLogin() {
		// Returns false and opens the login popup when user_id is empty, or when anything throws;
		// callers start the target screen only on true.
		boolean login = false;
		try {
			if (TextUtils.isEmpty(mUserInfo.user_id)) {
				pop = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
				pop.showAtLocation(findViewById(R.id.llMyContent),
						Gravity.CENTER, 0, 0);
				pop.update();
			} else {
				login = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return login;
	}

	/**
	 * 跳转至我
	 */
	final void toMyTab() {

		onChangeHomaTabEvent event = new onChangeHomaTabEvent();
		// Tab 3 is requested on the bus, then this screen closes so the receiver's screen is
		// visible.
		event.tabIndex = 3;
		EventBus.getDefault().post(event);

		finish();
	}

	/**
	 * 跳转至社区
	 */
	final void toCommunity() {
		onGoCommunityEvent event = new onGoCommunityEvent();
		// Posts the community event for a listener elsewhere, then closes this screen.
		EventBus.getDefault().post(event);
		finish();
	}

	/**
	 * 取消注册的监听器
	 */
	private void unRegisterListener() {
		// Clears the top-bar click listeners during onDestroy.
		if (topbarTitleBack != null) {
			topbarTitleBack.setOnClickListener(null);
		}
		if (topbarTitleShare != null) {
			topbarTitleShare.setOnClickListener(null);
		}
	}

	@Override
	public void OnPopClose() {
		try {
			// Nulling the popup after dismiss lets every share callback call this safely more than
			// once.
			if (shareLoginPop != null) {
				shareLoginPop.dismiss();
				shareLoginPop = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnShareCancel(Platform plat) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "取消分享！", 1000);
		// Also hides the base class's load-failure view.
		getLoadingFailreView().hide();
	}

	@Override
	public void OnShareComplete(Platform plat) {
		OnPopClose();
		// optType 1 from the intent turns a completed share into a red-envelope request for the
		// current user.
		if (optType == 1) {
			String access_token = AppUtils.getAccessToken(mUserInfo.user_id);
			AppUtils.grabRedEnvelope(this, mUserInfo.user_id, access_token,
					new StringResulCallback() {

						@Override
						public void onStringResul(String result, boolean isSuccess) {
							StringResResponseModel mStringResResponseModel = null;
							try {
								Gson gson = new GsonBuilder().create();
								mStringResResponseModel = gson.fromJson(result,
										StringResResponseModel.class);
								// An empty or unparseable reply ends without a dialog; only a
								// parse failure shows a toast.
								if (mStringResResponseModel == null) {
									return;
								}
							} catch (Exception e) {
								ToastUtil.show(BrowserActivity.this,
										R.string.info_json_error,
										1000);
								return;
							}

							// A non-"0" errcode shows errmsg. On success, state "0" shows errmsg
							// and any other state shows res, in a dialog kept in mRedbagDialog so
							// onDestroy can close it.
							if (!"0".equals(mStringResResponseModel.errcode)) {
								ToastUtil.show(BrowserActivity.this,
										mStringResResponseModel.errmsg,
										1000);
							} else {
								String msg = "";
								if ("0"
										.equals(mStringResResponseModel.state)) {
									msg = mStringResResponseModel.errmsg;
								} else {
									msg = mStringResResponseModel.res;
								}
								mRedbagDialog = new GrabRedEnvelopeDialog(
										BrowserActivity.this,
										R.style.mydialog_dialog);
								mRedbagDialog.setMessage(msg);
								mRedbagDialog.show();
							}
						}
					});
		} else {
			ToastUtil.show(getApplicationContext(), "分享成功！", 1000);
		}
	}

	@Override
	public void OnShareError(Platform plat, String errorStr) {
		// Closes the share popup and shows the platform's error text as given.
		OnPopClose();
		ToastUtil.show(getApplicationContext(), errorStr, 1000);

	}

	/**
	 * 获取参数
	 * 
	 * @param url
	 * @param optType
	 * @return
	 */
	final String getOptTypValueFromUrl(String url, String optType) {
		String result = "";
		try {
			if (TextUtils.isEmpty(optType)) {
				return result;
			}
			if (TextUtils.isEmpty(url)) {
				return result;
			}
			if (!url.contains(optType + "=")) {
				return result;
			}
			String[] strings = url.split(optType + "=");
			if (strings.length < 2) {
				return result;
			}
			if (TextUtils.isEmpty(strings[1])) {
				return result;
			}
			result = strings[1];
			if (result.contains("&")) {
				result = result.split("&")[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}
}
