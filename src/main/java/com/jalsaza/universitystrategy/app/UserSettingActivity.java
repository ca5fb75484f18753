/*
 * Runs the settings screen, which shows either a login row or a logout row depending on whether
 * the cached user info has a user_id, and offers cache clearing, feedback and about pages.
 * onCreate finds the views, sets up the title and click listeners, registers for login events and
 * picks the row to show. It then starts a background task that adds up the cache directories and
 * writes the total into tvCacheSize. Logging out goes through a confirmation dialog that calls
 * back onCancelFocusClick; on success the cached user is replaced with an empty one and logout
 * events are posted on EventBus. Both static AsyncTasks keep a reference to the activity and write
 * tvCacheSize directly.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onTopicChangedEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onUserLoginEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.DirectoryHelper;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.widget.CancelFocusDialog;
import com.jalsaza.universitystrategy.widget.CancelFocusListener;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.io.File;

public class UserSettingActivity extends mBaseActivity implements View.OnClickListener, CancelFocusListener {
	private MyAppTitle mNewAppTitle;
	private RelativeLayout rlExitLogin;
	/**
	 * Left package-visible because both static tasks write the cache size text into it from
	 * onPostExecute.
	 */
	TextView tvCacheSize;
	private RelativeLayout rlLogin;
	/**
	 * Set true when the logout request starts, and back to false on finish or on a network error.
	 */
	boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		initLayout();
		setMyAppTitle();
		initListener();
		initEventBus();
		initData();
		// Started after initLayout so tvCacheSize is already found when the task posts its result;
		// an exception from execute is only printed, so the screen still opens.
		try {
			new CalculateSizeTask(this).execute("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initEventBus() {
		try {
			// Any exception from registration is ignored so the screen still opens.
			EventBus.getDefault().register(this,"onUserLoginEvent");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown is wrapped so a failure in any step still lets super.onDestroy run.
		try {
			HttpRequestManager.resetRequestQueue();
			EventBus.getDefault().unregister(this);
			unRegisterListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}

	/** 注销点击监听 */
	private void unRegisterListener() {
		// This list matches initListener view for view; add or remove ids in both places together.
		findViewById(R.id.rlExitLogin).setOnClickListener(null);
		findViewById(R.id.tvExitLogin).setOnClickListener(null);
		findViewById(R.id.rlLogin).setOnClickListener(null);
		findViewById(R.id.tvLogin).setOnClickListener(null);
		findViewById(R.id.rlClearCache).setOnClickListener(null);
		findViewById(R.id.ivClearCache).setOnClickListener(null);
		findViewById(R.id.tvClearCache).setOnClickListener(null);
		findViewById(R.id.tvCacheSize).setOnClickListener(null);
		findViewById(R.id.rlFeedback).setOnClickListener(null);
		findViewById(R.id.ivFeedbackLeftIcon).setOnClickListener(null);
		findViewById(R.id.tvFeedback).setOnClickListener(null);
		findViewById(R.id.rlAbout).setOnClickListener(null);
		findViewById(R.id.ivAboutLeftIcon).setOnClickListener(null);
		findViewById(R.id.tvAbout).setOnClickListener(null);
	}

	private void initData() {
		// TextUtils.isEmpty treats both null and "" as not logged in.
		if (!TextUtils.isEmpty(mUserInfo.user_id)) {// 用户已经登录
			setExitStyle(true);
		} else {
			setExitStyle(false);
		}
	}

	private void initListener() {
		// Each row and its inner icon and text share this listener, so a tap on any part of a row
		// reaches the same case in onClick.
		findViewById(R.id.rlExitLogin).setOnClickListener(this);
		findViewById(R.id.tvExitLogin).setOnClickListener(this);
		findViewById(R.id.rlLogin).setOnClickListener(this);
		findViewById(R.id.tvLogin).setOnClickListener(this);
		findViewById(R.id.rlClearCache).setOnClickListener(this);
		findViewById(R.id.ivClearCache).setOnClickListener(this);
		findViewById(R.id.tvClearCache).setOnClickListener(this);
		findViewById(R.id.tvCacheSize).setOnClickListener(this);
		findViewById(R.id.rlFeedback).setOnClickListener(this);
		findViewById(R.id.ivFeedbackLeftIcon).setOnClickListener(this);
		findViewById(R.id.tvFeedback).setOnClickListener(this);
		findViewById(R.id.rlAbout).setOnClickListener(this);
		findViewById(R.id.ivAboutLeftIcon).setOnClickListener(this);
		findViewById(R.id.tvAbout).setOnClickListener(this);
	}

	private void initLayout() {
		tvCacheSize = (TextView) findViewById(R.id.tvCacheSize);
		rlExitLogin = (RelativeLayout) findViewById(R.id.rlExitLogin);
		rlLogin = (RelativeLayout) findViewById(R.id.rlLogin);
	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);

		mNewAppTitle.setOptions(false, true, true, false,true);
		mNewAppTitle.setAppTitle("设置");
		mNewAppTitle.setRightButton(true, ApiUrls.indentSpaces, 0);
		mNewAppTitle.setLeftButton2(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			
			@Override
			public void onLeftButton2Click(View Button) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Stays null for cases that do not navigate (logout, login, cache, and feedback when not
		// logged in), so only the about and logged-in feedback cases start an activity below.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rlExitLogin:
		case R.id.tvExitLogin:
			// The user's choice comes back through onCancelFocusClick, which this activity
			// implements.
			CancelFocusDialog dialog = new CancelFocusDialog(UserSettingActivity.this, R.style.mydialog_dialog);
			dialog.setMessage("确定要退出登录吗？");
			dialog.setListener(this);
			dialog.show();
			break;
		case R.id.rlLogin:
		case R.id.tvLogin:
			Login();
			break;
		case R.id.rlFeedback:
		case R.id.ivFeedbackLeftIcon:
		case R.id.tvFeedback:
			// When the user is not logged in, checkLogin has already shown the login popup, so
			// nothing is started here.
			if (checkLogin()) {//判断账户是否登录
				intent = new Intent();
				intent.setClass(this, FeedbackActivity.class);
			}
			break;
		case R.id.rlAbout:
		case R.id.ivAboutLeftIcon:
		case R.id.tvAbout:
			intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			break;
		case R.id.rlClearCache:
		case R.id.ivClearCache:
		case R.id.tvClearCache:
		case R.id.tvCacheSize:
			clearCache();
			break;
		}
		if (null != intent) {
			startActivity(intent);
		}
	}

	private boolean checkLogin() {
		boolean flag = true;
		if (TextUtils.isEmpty(mUserInfo.user_id)) {
			// The popup is centred over llMyContent; it is shown only when user_id is empty, and
			// the method then returns false.
			PopupWindow view = getLoginPop(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
			view.showAtLocation(findViewById(R.id.llMyContent), Gravity.CENTER, 0, 0);
			view.update();
			flag = false;
		}
		return flag;
	}

	private void Login() {
		// Does nothing when a user is already logged in; otherwise it opens the third-party login
		// screen tagged with the my-index source flag.
		if (TextUtils.isEmpty(mUserInfo.user_id)) {
			Intent intent = null;
			intent = new Intent(this, ThirdLoginActivity.class);
			intent.putExtra(ThirdLoginActivity.ThiredLoginSource_Flag, ThirdLoginActivity.ThiredLoginSource_MyIndexLogin);
			startActivity(intent);
		}
	}

	private void clearCache() {
		// The activity is passed to execute as the Context argument, though the task uses its own
		// activity field.
		new ClearCacheTask(this).execute(this);
	}

	/**
	 * A null event is ignored; a login event shows the logout row only if mUserInfo now has a
	 * user_id, while a logout event always switches to the login row.
	 */
	public void onUserLoginEvent(onUserLoginEvent event) {
			if (event != null) {
				if (event.isLogin) {
					if (!TextUtils.isEmpty(mUserInfo.user_id)) {// 用户已经登录
						setExitStyle(true);
					}
				} else {
					setExitStyle(false);
				}
			}
		}

	@Override
	public void onCancelFocusClick(int action, int index) {
		switch (action) {
		// 退出登录
		case 1:
			ExitLogin();
			break;
		}
	}

	private void ExitLogin() {

		HttpRequestManager.getString(ApiUrls.logoutUrl, new HttpResponseCallback() {

			@Override
			public void onResponse(String response) {
				InterfaceResponseBase responseBase;
				try {
					// A null result from Gson, for example for an empty body, is turned into an
					// exception so it gets the same JSON-error toast as malformed text.
					responseBase = gson.fromJson(response, InterfaceResponseBase.class);
					if (responseBase == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Success requires errcode to be exactly the string "0"; any other value,
				// including null, shows the server's errmsg and keeps the user logged in.
				if (!"0".equals(responseBase.errcode)) {
					ToastUtil.showToast(getApplicationContext(), responseBase.errmsg, 1000);
					return;
				}
				// 退出成功,即将缓存的user_id清除
				ToastUtil.showToast(getApplicationContext(), "退出登录成功！", 1000);
				// Runs on the UI thread because it changes views. Saving a user with an empty
				// user_id makes later isEmpty checks treat the app as logged out. Other screens
				// are then told through EventBus, with the topic reply flag set to false and
				// isLogin set to false.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						UserInfoModelNew userInfo = new UserInfoModelNew();
						userInfo.user_id = "";
						initUserInfo(userInfo);
						setExitStyle(false);
		                onTopicChangedEvent ca = new onTopicChangedEvent();
		                ca.IsReleaseReply_sum = false;
		                EventBus.getDefault().post(ca);			
		                onUserLoginEvent cu = new onUserLoginEvent();
		                cu.isLogin = false;
		                EventBus.getDefault().post(cu);		
		                LogUtils.logError("UserLoginEvent" , "UserSetting onUserLoginEvent:==================================");
					}
				});
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network failure the logout row stays visible, since the user is still
				// logged in.
				isLoading = false;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setExitStyle(true);
					}
				});
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onStart() {
				isLoading = true;
			}

			@Override
			public void onFinsh() {
				// Called when the request completes; it dismisses the base activity's status tip
				// and clears the loading flag.
				getStatusTip().dismiss();
				isLoading = false;
			}
		});

	}

	/**
	 * Keeps exactly one of the two rows visible: logout when logged in, login otherwise.
	 */
	protected void setExitStyle(boolean islogin) {
		if (islogin) {
			rlExitLogin.setVisibility(View.VISIBLE);
			rlLogin.setVisibility(View.GONE);
		} else {
			rlLogin.setVisibility(View.VISIBLE);
			rlExitLogin.setVisibility(View.GONE);
		}
	}

	// 计算缓存大小
	public static class CalculateSizeTask extends AsyncTask<String, Integer, Long> {
		/**
		 * Being a static nested class, the task has no hidden outer reference; this field is its
		 * only link for the context and for tvCacheSize.
		 */
		final UserSettingActivity activity;

		public CalculateSizeTask(UserSettingActivity activity) {
			this.activity = activity;
		}

		// 递归计算目录大小
		private long dirSize(File dir) {
			// A missing path counts as 0. Directories add only what they contain; for example,
			// a.txt of 100 bytes plus sub/b of 50 bytes gives 150.
			if (dir.exists()) {
				long result = 0;
				// listFiles returns null when the path is not a readable directory; such a directory
				// counts as 0 bytes.
				File[] fileList = dir.listFiles();
				if (fileList == null) {
					return result;
				}
				for (int i = 0; i < fileList.length; i++) {
					// Recursive call if it's a directory
					if (fileList[i].isDirectory()) {
						result += dirSize(fileList[i]);
					} else {
						// Sum the file size in bytes
						result += fileList[i].length();
					}
				}
				return result;
			}
			return 0;
		}

		@Override
		protected Long doInBackground(String... params) {
			long result = 0;
			// Two locations are added: the image loader's per-app cache directory and the app
			// directory that DirectoryHelper returns for an empty name.
			File cacheFile = StorageUtils.getIndividualCacheDirectory(activity.getApplicationContext());
			result += dirSize(cacheFile);

			String filePath = new DirectoryHelper().getDir(activity, "").getPath();
			// If walking the second directory throws, the exception is ignored and the first
			// directory's total is still returned.
			try {
				File file = new File(filePath);
				result += dirSize(file);
			} catch (Exception e) {

			}
			return result;
		}

		@Override
		protected void onPostExecute(Long result) {
			super.onPostExecute(result);
			// Divides by 1048576 (1024 × 1024) to get megabytes; for example, 5242880 bytes gives
			// 5.00 and the text "5.00M".
			float size = ((float) result) / 1048576;
			activity.tvCacheSize.setText(String.format("%1$.2fM", size));
		}
	}

	// 清除缓存
	public static class ClearCacheTask extends AsyncTask<Context, Integer, Boolean> {

		/**
		 * Same single link to the activity as in CalculateSizeTask, used for the status tip and
		 * tvCacheSize.
		 */
		final UserSettingActivity activity;

		public ClearCacheTask(UserSettingActivity activity) {
			this.activity = activity;
		}

		@Override
		protected Boolean doInBackground(Context... params) {
			// Clears both caches held by the image loader before deleting the app directory; the result is
			// always true, so the success toast and the "0.00M" reset always run.
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			
			// Deletes the same app directory that CalculateSizeTask measured; the image loader's
			// cache is cleared through its own API above.
			String filePath = new DirectoryHelper().getDir(activity, "").getPath();
			AppUtils.deleteRecursively(new File(filePath));
			return true;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the status tip before the background work; onPostExecute dismisses it whatever
			// the result.
			activity.getStatusTip().show();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				ToastUtil.showToast(activity, R.string.setting_cacheclear_success, 0);
				// Sets the text directly instead of measuring again.
				activity.tvCacheSize.setText("0.00M");
			}
			activity.getStatusTip().dismiss();
		}

	}

}
