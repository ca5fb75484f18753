/*
 * Runs the launch splash screen: it shows a background image and a countdown, then opens
 * MainActivity. onCreate sets up analytics, the HTTP client, push and message loading. Unless
 * ApiUrls.featureEnabled is set, it first shows the image URL cached from the last launch and
 * requests fresh splash info from the server. A background thread posts the remaining seconds to
 * mSplash1Handler, which updates tvTime and calls close() at zero. The isPauseLastTime flag is
 * shared by the UI and countdown threads and freezes the count while the share popup is open.
 * Skipping, tapping the ad image, and every share outcome all leave through close().
 */
package com.jalsaza.universitystrategy.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onNewNotificationEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.SplashInfoResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserMessageResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.VersionUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.NetImageView;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页面
 */
public class SplashActivity extends mBaseActivity implements
		OnClickListener,IShareListener {

	public static String FLAGPUSHKEY = "FLAGPUSHKEY";

	public static int Handler_CheckVersion_Over = 0;

	private NetImageView ivBg;
	/**
	 * Message code used by the countdown thread, checked in handleMessage and cleared in
	 * onDestroy.
	 */
	public static int Handler_Countdown = 1;

	/**
	 * Preference key holding the last splash image URL, so the next launch can show it before the
	 * request returns.
	 */
	private static final String SPLASH_IMG = "SPLASH_IMG";

	/**
	 * Stays null until setResponse parses the server data; openAD and initShowSharePop check this
	 * before using it.
	 */
	private SplashInfoResponseModel response = null;

	/**
	 * 分享内容
	 */
	private LinearLayout llShare = null;

	private PopupWindow shareLoginPop = null;

	/**
	 * Set on the UI thread and read by the countdown thread; while it is true, the thread keeps
	 * resending the same second without counting down.
	 */
	boolean isPauseLastTime = false;
	/**
	 * Seconds left; onCreate resets it to 3 before the thread starts.
	 */
	int lastTime = 5;
	TextView tvTime = null;

	private Thread lastTimethread = null;
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread even though the countdown
	 * thread sends the messages.
	 */
	Handler mSplash1Handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				if (msg.what == Handler_Countdown) {
					// msg.obj is the boxed lastTime, so it is compared as text; with a start of 3,
					// the label shows 3, 2 and 1, and the message carrying 0 closes the page.
					if ("0".equals(msg.obj.toString()))
						close();
					else
						tvTime.setText(msg.obj.toString());
				}
			} catch (Exception ex) {

			}
		}
	};

	/**
	 * 关闭
	 */
	final void close() {
		
		// Dismissing fires OnPopClose, which unpauses the count, but stopThread then sets the
		// pause flag again and interrupts the thread.
		if(shareLoginPop!=null){
			shareLoginPop.dismiss();
		}

		stopThread();
		startActivity(new Intent(SplashActivity.this, MainActivity.class));
		finish();
	}

	/**
	 * 数据初始化
	 */
	private void initData() {

		// Runs asynchronously; the body is parsed first as the base model to check errcode, and
		// only on success is it parsed again as the full splash model.
		HttpRequestManager.getString(ApiUrls.apiStartUrl,
				new HttpResponseCallback() {

					@Override
					public void onStart() {

					}

					@Override
					public void onResponse(String response) {
						InterfaceResponseBase baseModel = null;
						try {
							baseModel = HttpRequestManager.getGson().fromJson(
									response, InterfaceResponseBase.class);
							// A null parse result is treated like a parse failure and ignored
							// without any message.
							if (baseModel == null) throw new IllegalStateException();
						} catch (Exception ex) {
							return;
						}
						if (!"0".equals(baseModel.errcode))
							ToastUtil.show(getApplicationContext(),
									baseModel.errmsg, 1000);
						else {
							try {
								setResponse(response);
							} catch (Exception ex) {
								ToastUtil.show(getApplicationContext(),
										R.string.info_loaddata_error,
										1000);
							}
						}
					}

					@Override
					public void onFinsh() {

					}

					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.show(getApplicationContext(),
								R.string.connect_server_fail, 1000);
					}
				});
	}

	/**
	 * 初始数据配置
	 */
	private void initDataConfig() {

		try {
			MobclickAgent.setCatchUncaughtExceptions(true);// 友盟捕获异常
		} catch (Exception ex) {

		}
		
		// 初始化网络请求处理
		HttpRequestManager.init(getApplicationContext());
		AppUtils.initialize(getApplicationContext());
		// Runs after HttpRequestManager.init and AppUtils.initialize, because it uses both.
		setBaseHttpClientHeader();

	}

	/**
	 * 页面初始化
	 */
	private void initLayout() {
		llShare = (LinearLayout) findViewById(R.id.llShare);
		ivBg = (NetImageView) findViewById(R.id.ivBg);
		tvTime = (TextView) findViewById(R.id.tvTime);
	}

	/**
	 * 控件监听
	 */
	private void initListener() {
		findViewById(R.id.tvBreak).setOnClickListener(this);

		llShare.setOnClickListener(this);
	}

	/**
	 * 初始化个推
	 */
	private void initPush() {
		try {
			PushManager.getInstance().initialize(getApplicationContext());
			// The client id is read right after initialize; any failure is only logged, and the
			// launch continues.
			AppUtils.savePushClientId(this, PushManager.getInstance().getClientid(getApplicationContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void OnPopClose(){
		try {
			if(shareLoginPop!=null){
				shareLoginPop.dismiss();
				shareLoginPop = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Lets the countdown resume after the share popup closes.
		isPauseLastTime = false;
	}
	
	@Override
	public void OnShareCancel(Platform platform) {
		ToastUtil.show(getApplicationContext(), "取消分享！", 1000);
		// Every share outcome, including cancel and error, leaves the splash through close().
		close();
	}

	@Override
	public void OnShareComplete(Platform platform) {
		ToastUtil.show(getApplicationContext(), "分享成功！", 1000);
		close();
	}

	@Override
	public void OnShareError(Platform platform, String error) {
		ToastUtil.show(getApplicationContext(), error, 1000);
		close();
	}
	
	private void initShowSharePop() {
		try {
			// With no splash data there is nothing to share, so the entry is hidden and the
			// countdown keeps running.
			if (response == null || response.res == null) {
				isPauseLastTime = false;
				llShare.setVisibility(View.GONE);
				return;
			}

			if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
				ToastUtil.show(getApplicationContext(), R.string.has_no_network,
						1000);
				return;
			}

			shareLoginPop = getShareLogin(this);
			shareLoginPop.showAtLocation(findViewById(R.id.rlSplash1),
					Gravity.CENTER, 0, 0);

			// These two fields are not declared in this class, so they come from the base class.
			shareTitle =response.res.img_title;
			shareImage = response.res.image;
			
			shareLoginPop.setOnDismissListener(new OnDismissListener() {
				
				@Override
				public void onDismiss() {
					OnPopClose();
				}
			});
			// Freezes the countdown while the popup is visible; the dismiss listener above
			// unfreezes it.
			isPauseLastTime = true;
			shareLoginPop.update();
		} catch (Exception ex) {

		}
	}

	public void initImageLoader() {
		ImageLoader.getInstance().isInited();
	}

	/**
	 * 倒计时
	 */
	private void initStartLastTime() {
		isPauseLastTime = false;
		lastTimethread = new Thread() {
			public void run() {

				// Sends every value down to and including 0; with lastTime 3, it posts 3, 2, 1 and
				// 0 one second apart, then the decrement to -1 ends the loop.
				while (lastTime >= 0) {

					Message msg = Message.obtain();
					msg.what = Handler_Countdown;
					msg.obj = lastTime;
					mSplash1Handler.sendMessage(msg);

					try {
						Thread.sleep(1000);
					} catch (Exception ex) {
						// The interrupt from stopThread ends the sleep and lands here, which stops
						// the thread.
						break;
					}
					if (!isPauseLastTime) {
						lastTime--;
					}
				}

			}
		};
		lastTimethread.start();
	}

	private void openAD() {
		if (response == null || TextUtils.isEmpty(response.res.href))
			return;
		// close() has already started MainActivity and finished this page, so the browser opens on
		// top of the main screen.
		close();
		stopThread();
		Intent intent = new Intent(SplashActivity.this, BrowserActivity.class);
		intent.putExtra("BROWSER_URL_INFO", response.res.href);
		intent.putExtra("SHARE_OPT_TYPE", 0);
		startActivity(intent);
	}

	/**
	 * 数据结果
	 * 
	 * @param json 启动页接口返回的数据
	 */
	final void setResponse(String json) {
		try {
			response = HttpRequestManager.getGson().fromJson(json,
					SplashInfoResponseModel.class);

		} catch (Exception ex) {

			ToastUtil.show(getApplicationContext(), R.string.info_json_error,
					1000);

			return;
		}

		if (response != null) {
			UserPrefs helper = new UserPrefs(this);
			// Cached for the next launch, which reads it in onCreate.
			helper.putValue(SPLASH_IMG, response.res.image);

			ivBg.setImageUrl(response.res.image);
			// For type "1" the page offers sharing and the image is not clickable; for any other
			// type, tapping the image opens the link.
			if ("1".equals(response.res.type)) {
				llShare.setVisibility(View.VISIBLE);
			} else {
				llShare.setVisibility(View.GONE);
				ivBg.setOnClickListener(this);
			}
		}
	}

	private void stopThread() {
		try {

			// Freezes the count first, so no decrement can reach 0 and call close before the
			// interrupt takes effect.
			isPauseLastTime = true;
			if (lastTimethread == null) {
				return;
			}
			lastTimethread.interrupt();
		} catch (Exception ex) {
		}
	}

	private void unRegisterListener() {
		findViewById(R.id.tvBreak).setOnClickListener(null);
		if (llShare != null) {
			llShare.setOnClickListener(null);
		}
	}

	@Override
	public void onBackPressed() {

		// Back exits the app without opening MainActivity.
		stopThread();
		try {
			ImageLoader.getInstance().clearMemoryCache();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBg:
			openAD();
			break;
		case R.id.tvBreak:
			close();
			break;
		case R.id.llShare:
			initShowSharePop();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_splash1);
		super.onCreate(savedInstanceState);

		initLayout();
		initListener();
		initDataConfig();

		// When featureEnabled is set, no request is made and a fixed local image is shown.
		if (!ApiUrls.featureEnabled) {

			initData();
			ivBg.setDefaultImageResId(R.drawable.default_splash_bg);
			UserPrefs helper = new UserPrefs(this);
			ivBg.setImageUrl(helper.getValue(SPLASH_IMG));
		} else {
			ivBg.setDefaultImageResId(R.drawable.gaokao_splash_top_360_thefirst);
			ivBg.setImageUrl(null);
		}

		// Replaces the field's starting value of 5, so the splash lasts about three seconds.
		lastTime = 3;
		try {
			initStartLastTime();
		} catch (Exception ex) {
			ToastUtil.show(getApplicationContext(),
					R.string.info_start_time_error, 1000);
		}

		AppUtils.initActivity(this);
		LogUtils.log("Sreen", "getSreenWid:" + AppUtils.getScreenWidth(this) + " : "
				+ AppUtils.getScreenHeight((Activity) this));

		// mUserInfo comes from the base class.
		String userId = mUserInfo.user_id;

		AppUtils.saveUserKey(userId, AppUtils.getUserKey(userId));
		initPush();
		setRedDotState();

	}

	@Override
	protected void onDestroy() {
		stopThread();
		// Removes queued countdown messages, so a pending 0 cannot call close() after the page is
		// destroyed.
		mSplash1Handler.removeMessages(Handler_Countdown);
		try {
			ImageLoader.getInstance().clearMemoryCache();
			unRegisterListener();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		System.gc();
		super.onDestroy();
	}

	/**
	 * 初始化设置Header
	 */
	public void setBaseHttpClientHeader() {

		try {

			HttpRequestManager.addHeader("User-Agent", "android");
			HttpRequestManager.addHeader("GK_VERSION",
					VersionUtils.getVersion(this) + "");
			HttpRequestManager.addHeader("GK_APPTYPE", "1");

			new AppUtils();
			HttpRequestManager.addHeader("GK_UUID", AppUtils.getDeviceUuid(getApplicationContext()));

		} catch (Exception ex) {

		}
	}

	/**
	 * 获取提醒红点
	 */
	protected void setRedDotState() {

		// On a complete load, it saves the messages for the current user and posts a notification
		// event for other screens to pick up.
		AppUtils.loadUserMessages(this, new StringResulCallback() {

			@Override
			public void onStringResul(String info, final boolean complete) {
				if (complete) {

					UserMessageResponseModel response = null;
					try {
						response = gson.fromJson(info,
								UserMessageResponseModel.class);
					} catch (Exception ex) {

						ex.printStackTrace();
						return;
					}
					// A failed parse or a missing res field ends the callback without saving
					// anything or posting an event.
					if (response == null || response.res == null) {
						return;
					}

					if (response.res != null) {
						AppUtils.saveUserMessages(getApplicationContext(),
								response.res, mUserInfo);
					}
					
					onNewNotificationEvent event = new onNewNotificationEvent();
					event.type = 0;
					event.isReceive = true;
					event.content = "";
					EventBus.getDefault().post(event);
				}
			}
		});
	}

}
