/*
 * Base activity that the app's screens can extend for shared behaviour. It keeps a static user
 * cache loaded from UserPrefs, and builds a login popup and a share popup whose taps are handled
 * by the package's listener classes. As PlatformActionListener it receives share SDK results,
 * posts them through UIHandler back to handleMessage, and handleMessage forwards them to the
 * IShareListener given to getShareLogin. Each resume reports the page to MobclickAgent and calls
 * HttpRequestManager.init. Other helpers manage one loading dialog and turn recycled list rows
 * into tip rows and back.
 */
package com.jalsaza.universitystrategy.BaseInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import de.greenrobot.event.EventBus;
import com.google.gson.Gson;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.app.SplashActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onChangeUserInfoEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.LoadingFailView;
import com.jalsaza.universitystrategy.util.LoadingIndicator;
import com.jalsaza.universitystrategy.util.ShareHelper;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.widget.LoadingDialog;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class mBaseActivity extends FragmentActivity implements Handler.Callback,
		PlatformActionListener {
	/**
	 * Page name reported to MobclickAgent in onResume and onPause; a subclass can set its own
	 * before those run.
	 */
	public String mPageTitle = "mBaseActivity";
	/**
	 * Static, so one cached user is shared by every activity; it is filled from UserPrefs
	 * on first access and replaced by initUserInfo.
	 */
	public static UserInfoModelNew mUserInfo = null;
	private LoadingIndicator mStatusTip;
	private LoadingFailView mLoadingFailreView;
	/**
	 * Static and filled in onCreate from HttpRequestManager.getGson, except while the activity
	 * being created is a SplashActivity.
	 */
	public static Gson gson = null;

	/**
	 * Created on first call and kept for this activity; getStatusTip below follows the same
	 * pattern.
	 */
	public LoadingFailView getLoadingFailreView() {
		if (mLoadingFailreView == null) {
			mLoadingFailreView = new LoadingFailView(mBaseActivity.this);
		}
		return mLoadingFailreView;
	}

	public LoadingIndicator getStatusTip() {
		if (mStatusTip == null) {
			mStatusTip = new LoadingIndicator(mBaseActivity.this);
		}
		return mStatusTip;
	}

	/**
	 * Package-visible so the login listener classes can dismiss it and set it to null, which makes
	 * the next getLoginPop inflate a new popup.
	 */
	PopupWindow loginPop = null;

	/**
	 * Inflates view_point_login into a full-screen, focusable popup only when none is cached, then
	 * attaches the cancel, backdrop and login handlers; LoginPopSource reaches ThirdLoginActivity
	 * through ThirdLoginListener. Exceptions are swallowed, so the caller gets whatever loginPop
	 * holds at that point.
	 */
	public PopupWindow getLoginPop(int LoginPopSource) {
		View pop = null;
		try {
			if (loginPop == null) {
				pop = View.inflate(mBaseActivity.this,
						R.layout.view_point_login, null);
				loginPop = new PopupWindow(pop, LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, true);
				loginPop.setBackgroundDrawable(new BitmapDrawable());
				loginPop.setAnimationStyle(R.style.PopupShareAnimation);
			}

			pop.findViewById(R.id.tvCancel).setOnClickListener(
					new LoginPopCancelListener(mBaseActivity.this));
			pop.setOnClickListener(new LoginPopBackgroundListener(
					mBaseActivity.this));
			pop.findViewById(R.id.tvLogin).setOnClickListener(
					new ThirdLoginListener(mBaseActivity.this, LoginPopSource));
		} catch (Exception e) {
		}
		return loginPop;
	}

	/**
	 * Same steps as the one-argument form, but with the WithContext listener classes.
	 */
	public PopupWindow getLoginPop(int LoginPopSource, final Context mContext) {
		View pop = null;
		try {
			if (loginPop == null) {
				pop = View.inflate(mBaseActivity.this,
						R.layout.view_point_login, null);
				loginPop = new PopupWindow(pop, LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, true);
				loginPop.setBackgroundDrawable(new BitmapDrawable());
				loginPop.setAnimationStyle(R.style.PopupShareAnimation);
			}

			pop.findViewById(R.id.tvCancel)
					.setOnClickListener(
							new LoginPopCancelWithContextListener(
									mBaseActivity.this));
			pop.setOnClickListener(new LoginPopBackgroundWithContextListener(
					mBaseActivity.this));
			pop.findViewById(R.id.tvLogin).setOnClickListener(
					new ThirdLoginWithContextListener(mBaseActivity.this,
							LoginPopSource));
		} catch (Exception e) {
		}
		return loginPop;
	}

	/**
	 * Reads UserPrefs only while the static cache is empty, so every activity sees the same object
	 * until initUserInfo replaces it.
	 */
	public UserInfoModelNew getUserInfo() {
		if (mUserInfo == null) {
			UserPrefs sp = new UserPrefs(mBaseActivity.this);
			mUserInfo = sp.getUserInfo();
		}
		return mUserInfo;
	}

	/**
	 * A null info saves an empty UserInfoModelNew; in both branches the cache is reread from
	 * UserPrefs so it matches what was stored. On an exception the old cache stays in place.
	 */
	public void initUserInfo(UserInfoModelNew info) {
		try {
			if (info == null) {
				UserPrefs sp = new UserPrefs(
						getApplicationContext());
				sp.saveUserInfo(new UserInfoModelNew());
				mUserInfo = sp.getUserInfo();
			} else {
				UserPrefs sp = new UserPrefs(
						getApplicationContext());
				sp.saveUserInfo(info);
				mUserInfo = sp.getUserInfo();
			}

		} catch (Exception e) {

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ssu must be set before any share listener runs, since they all call through it.
		ssu = ShareHelper.getInstance(mBaseActivity.this);
		if (!(this instanceof SplashActivity) && gson == null) {
			gson = HttpRequestManager.getGson();
		}
		// Runs only while the static cache is empty: it loads the user, then posts
		// onChangeUserInfoEvent so EventBus subscribers can refresh, all before super.onCreate.
		if (mUserInfo == null) {
			getUserInfo();
			onChangeUserInfoEvent event = new onChangeUserInfoEvent();
			EventBus.getDefault().post(event);
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * Returns a plain View, so a lookup passed straight to an overloaded method (such as
	 * PopupWindow.showAtLocation) picks the View form.
	 */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Every start, including ThirdLoginActivity from the login popup, slides in from the right;
	 * startActivityForResult below uses the same pair.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.activity_come_from_right,
				R.anim.activity_come_to_left);

	}

	/**
	 * Does not call super: it sets the reverse slide pair and finishes the activity directly.
	 */
	@Override
	public void onBackPressed() {
		overridePendingTransition(R.anim.activity_back_from_left,
				R.anim.activity_back_to_right);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.activity_come_from_right,
				R.anim.activity_come_to_left);

	}

	/** 取消分享 */
	public static final int DO_SHARE_CANCLE = 1;
	/** 分享成功 */
	public static final int DO_SHARE_COMPLETE = 2;
	/** 分享失败 */
	public static final int DO_SHARE_ERROR = 3;
	/** 失败——未安装微信客户端 */
	public static final int DO_SHARE_ERROR_NoInstallWechat = 4;

	/**
	 * HttpRequestManager.init runs on every resume, so its client, cookie store, Gson and queue
	 * are rebuilt each time. Error is caught as well as Exception so a failing analytics or setup
	 * call still lets super.onResume run.
	 */
	@Override
	public void onResume() {

		try {
			MobclickAgent.onPageStart(mPageTitle);
			MobclickAgent.onResume(getApplicationContext()); // 统计时长

			HttpRequestManager.init(getApplicationContext());

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	/**
	 * Closes the page started in onResume, with the same catch of both Exception and Error.
	 */
	@Override
	public void onPause() {
		try {
			MobclickAgent.onPageEnd(mPageTitle);
			MobclickAgent.onPause(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		super.onPause();

	}

	/**
	 * Shared by showLoadingProgress, hideLoadingProgress and getLoadingProgreeDialog; hiding sets
	 * it to null, so the next show builds a new dialog.
	 */
	private LoadingDialog mLoadingDialog;

	// 分享操作
	ShareHelper ssu;
	/**
	 * Set by getShareLogin and called directly by SharePopCloseListener; while it is null,
	 * handleMessage drops share results.
	 */
	IShareListener mIShareListener;
	/**
	 * Built on the first getShareLogin call and reused after that.
	 */
	private PopupWindow sharePop = null;

	/** 用于记录分享类型 */
	String shareType = "";

	/**
	 * Platform names that the click listeners copy into shareType and that onError compares
	 * against.
	 */
	String shareType_WeCharFriendMoment = WechatMoments.NAME;
	String shareType_WeChatFriden = Wechat.NAME;
	String shareType_SinaWeibo = SinaWeibo.NAME;
	String shareType_QQZone = QZone.NAME;
	String shareType_QQFriend = QQ.NAME;
	/** 分享标题 */
	public String shareTitle = "";
	/** 图片 */
	public String shareImage = "";

	/** 操作类型 */
	public int opreateType = 0;

	/** 引用分享界面的 0--默认状态 1 新软件分享 */
	public int fromType = 0;

	/** 新app分享 ---所要跳转的页面地址 */
	public String shareNotDownADRESS = "";
	/** 新app分享 ---app分享标题 */
	public String shareNewAppTitle = "";

	/**
	 * Routes the result code in arg1 to the listener, with the Platform in obj; for example
	 * onComplete posts arg1 = 2, which calls OnShareComplete. Unknown codes are ignored, and false
	 * is returned in every case.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (mIShareListener == null) {
			return false;
		}
		switch (msg.arg1) {
		case DO_SHARE_CANCLE:// 取消
			mIShareListener.OnShareCancel((Platform) msg.obj);
			break;
		case DO_SHARE_COMPLETE:// 完成
			mIShareListener.OnShareComplete((Platform) msg.obj);
			break;
		case DO_SHARE_ERROR:// 失败
			mIShareListener.OnShareError((Platform) msg.obj, "分享失败！");
			break;
		case DO_SHARE_ERROR_NoInstallWechat:// 分享失败 ... 请先安装微信客户端
			mIShareListener.OnShareError((Platform) msg.obj, "请先安装微信客户端！");
			break;
		}
		return false;
	}

	/**
	 * Defaults to ApiUrls.gaokaoWapUrl; getShareLogin replaces it when shareNotDownADRESS is
	 * non-empty, and every share listener reads it.
	 */
	String SHARE_ADRESS = ApiUrls.gaokaoWapUrl;

	/**
	 * Callers set the share fields before calling. The listener is stored on every call, but the
	 * popup is wired only when it is first built.
	 */
	public PopupWindow getShareLogin(IShareListener listener) {
		if (!TextUtils.isEmpty(shareNotDownADRESS)) {
			SHARE_ADRESS = shareNotDownADRESS;
		}
		if (TextUtils.isEmpty(shareNewAppTitle)) {
			// With no app title set, the app name is used for the new-app share.
			shareNewAppTitle = ApiUrls.appName;
		}
		mIShareListener = listener;
		try {
			if (sharePop == null) {
				View pop = View.inflate(getApplicationContext(),
						R.layout.activity_pop_shareinfo, null);
				sharePop = new PopupWindow(pop, LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, true);
				sharePop.setBackgroundDrawable(new BitmapDrawable());
				sharePop.setAnimationStyle(R.style.PopupShareAnimation);

				// Each platform has a container, an icon and a text view, all sharing one listener
				// so a tap anywhere in the row shares.
				pop.findViewById(R.id.llWeCharFrendMoment).setOnClickListener(
						WeCharFrendMoment_OnclickListener);
				pop.findViewById(R.id.ivWeCharFrendMoment).setOnClickListener(
						WeCharFrendMoment_OnclickListener);
				pop.findViewById(R.id.tvWeCharFrendMoment).setOnClickListener(
						WeCharFrendMoment_OnclickListener);

				pop.findViewById(R.id.llWeChatFrend).setOnClickListener(
						WeChatFrend_OnclickListener);
				pop.findViewById(R.id.ivWeChatFrend).setOnClickListener(
						WeChatFrend_OnclickListener);
				pop.findViewById(R.id.tvWeChatFrend).setOnClickListener(
						WeChatFrend_OnclickListener);

				pop.findViewById(R.id.llSinaWeiBo).setOnClickListener(
						SinaWeiBo_OnclickListener);
				pop.findViewById(R.id.ivSinaWeiBo).setOnClickListener(
						SinaWeiBo_OnclickListener);
				pop.findViewById(R.id.tvSinaWeiBo).setOnClickListener(
						SinaWeiBo_OnclickListener);

				pop.findViewById(R.id.llQQZeno).setOnClickListener(
						QQZeno_OnclickListener);
				pop.findViewById(R.id.ivQQZeno).setOnClickListener(
						QQZeno_OnclickListener);
				pop.findViewById(R.id.tvQQZeno).setOnClickListener(
						QQZeno_OnclickListener);

				pop.findViewById(R.id.llQQFriend).setOnClickListener(
						QQFriend_OnclickListener);
				pop.findViewById(R.id.ivQQFriend).setOnClickListener(
						QQFriend_OnclickListener);
				pop.findViewById(R.id.tvQQFriend).setOnClickListener(
						QQFriend_OnclickListener);

				pop.findViewById(R.id.ivShareClose).setOnClickListener(
						ShareClose_OnclickListener);
			}
		} catch (Exception e) {
		}
		return sharePop;
	}

	// 微信朋友圈
	private View.OnClickListener WeCharFrendMoment_OnclickListener = new WeChatMomentsClickListener(
			mBaseActivity.this);

	// 微信好友
	private View.OnClickListener WeChatFrend_OnclickListener = new WeChatClickListener(
			mBaseActivity.this);

	// 新浪微博
	private View.OnClickListener SinaWeiBo_OnclickListener = new SinaWeiboClickListener(
			mBaseActivity.this);

	// QQ空间
	private View.OnClickListener QQZeno_OnclickListener = new QZoneClickListener(
			mBaseActivity.this);

	// QQ好友
	private View.OnClickListener QQFriend_OnclickListener = new QQClickListener(
			mBaseActivity.this);

	// 关闭分享
	private View.OnClickListener ShareClose_OnclickListener = new SharePopCloseListener(
			mBaseActivity.this);

	/** 回调处理，所有平台都一样 */
	@Override
	public void onCancel(Platform plat, int action) {

		Message msg = new Message();

		msg.arg1 = DO_SHARE_CANCLE;

		msg.arg2 = action;

		msg.obj = plat;
		// UIHandler delivers the message back to handleMessage on this same object; arg2 keeps the
		// SDK action code.
		UIHandler.sendMessage(msg, this);

	}

	/** 回调处理，所有平台都一样 */
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {

		Message msg = new Message();

		msg.arg1 = DO_SHARE_COMPLETE;

		msg.arg2 = action;

		msg.obj = plat;

		UIHandler.sendMessage(msg, this);

	}

	/**
	 * 回调处理 此处针对微信分享提示信息修改
	 */
	@Override
	public void onError(Platform plat, int action, Throwable t) {

		t.printStackTrace();

		Message msg = new Message();

		// shareType was set by the tapped click listener. A missing WeChat client on either WeChat
		// target gets code 4 and its install prompt; any other error gets code 3.
		if ((shareType == shareType_WeCharFriendMoment || shareType == shareType_WeChatFriden)
				&& (t instanceof WechatClientNotExistException)) {
			msg.arg1 = DO_SHARE_ERROR_NoInstallWechat;
			UIHandler.sendMessage(msg, this);

		} else {
			msg.arg1 = DO_SHARE_ERROR;

			msg.arg2 = action;

			msg.obj = plat;

			UIHandler.sendMessage(msg, this);

		}

	}

	/**
	 * Reuses the current dialog or builds one with the mydialog_dialogT style.
	 */
	public void showLoadingProgress() {

		if (null == mLoadingDialog) {

			mLoadingDialog = new LoadingDialog(mBaseActivity.this,
					R.style.mydialog_dialogT);

		}

		mLoadingDialog.show();

	}

	/**
	 * Dismisses and cancels the dialog, then drops it so the next show starts with a new dialog.
	 */
	public void hideLoadingProgress() {

		if (null != mLoadingDialog) {

			mLoadingDialog.dismiss();

			mLoadingDialog.cancel();

			mLoadingDialog = null;

		}

	}

	/** The loading dialog, made on first use. */
	public LoadingDialog getLoadingProgreeDialog() {
		if (null == mLoadingDialog) {
			mLoadingDialog = new LoadingDialog(mBaseActivity.this,
					R.style.mydialog_dialogT);
		}
		return mLoadingDialog;
	}

	/**
	 * Same as hideLoadingProgress.
	 */
	public void dissmisProgreeDialog() {
		hideLoadingProgress();
	}

	/** 列表最后一行：没有更多数据 */
	public View getNoMoreViewForList(View convertView) {
		return getListTipRow(convertView, "没有更多了", LayoutParams.WRAP_CONTENT);
	}

	/** 列表倒数第二行：加载中 */
	public View getLoadingViewForList(View convertView) {
		return getListTipRow(convertView, "正在加载…", LayoutParams.WRAP_CONTENT);
	}

	/** 列表里只占高度的空行 */
	public View getNoDataHeightView(View convertView, int height) {
		return getListTipRow(convertView, "", height);
	}

	/** Undoes getListTipRow on a recycled row: its children are shown again and the tip hidden. */
	public View getListItemRow(View convertView) {
		// Acts only on rows that already hold a tip. All children, the tip included, are shown
		// again, then the tip alone is hidden.
		if (convertView instanceof ViewGroup && convertView.findViewWithTag("list_tip_row") != null) {
			ViewGroup row = (ViewGroup) convertView;
			for (int i = 0; i < row.getChildCount(); i++) {
				row.getChildAt(i).setVisibility(View.VISIBLE);
			}
			row.findViewWithTag("list_tip_row").setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Turns a list row into a one-line tip: its own children are hidden and a centred text of the
	 * given height is shown in their place.
	 */
	private View getListTipRow(View convertView, String text, int height) {
		// Rows that are not ViewGroups are returned unchanged, so no tip is shown for them.
		if (!(convertView instanceof ViewGroup)) {
			return convertView;
		}
		ViewGroup row = (ViewGroup) convertView;
		TextView tip = (TextView) row.findViewWithTag("list_tip_row");
		// This also hides an existing tip for now; it is shown again at the end.
		for (int i = 0; i < row.getChildCount(); i++) {
			row.getChildAt(i).setVisibility(View.GONE);
		}
		// Each row gets one tip, found again by its tag when the row is recycled.
		if (tip == null) {
			tip = new TextView(this);
			tip.setTag("list_tip_row");
			tip.setGravity(Gravity.CENTER);
			row.addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		}
		// The height is set again on every call, since a recycled tip may carry the height from an
		// earlier getNoDataHeightView call.
		tip.getLayoutParams().height = height;
		// Only wrap-content tips get 20 px of padding above and below; getNoDataHeightView(v, 120)
		// gives a 120 px tip with no padding and empty text.
		tip.setPadding(0, height == LayoutParams.WRAP_CONTENT ? 20 : 0, 0, height == LayoutParams.WRAP_CONTENT ? 20 : 0);
		tip.setText(text);
		tip.setVisibility(View.VISIBLE);
		return convertView;
	}
}
