/*
 * Shares content to five social platforms through ShareSDK and offers a bottom share sheet that
 * starts those shares. getInstance keeps one helper per live context, and the constructor builds
 * the dialog whose buttons reach the no-argument share methods through ShareClickListener. Those
 * methods read title, text, URL and image settings held in fields and report results through this
 * object's PlatformActionListener toasts. The public methods that take parameters instead receive
 * all content and a listener from the caller, trim text to per-platform lengths, and skip the
 * share with a toast when the client app is missing.
 */
package com.jalsaza.universitystrategy.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/*
 * 分享帮助类
 * 单例模式
 */
public class ShareHelper implements PlatformActionListener {

	/** 上下文 */
	private Context context;
	/** 上下文引用 */
	private static WeakReference<Context> contextRef = null;

	/**
	 * 私有的构造方法
	 */
	private ShareHelper(Context context) {
		// Field initializers, including clickListener, run before this body, so the listener
		// already exists when initDialog attaches it. The strong context field is used by the
		// share methods, while the static weak reference only decides in getInstance whether the
		// helper can be reused.
		this.context = context;

		// 上下文引用
		contextRef = new WeakReference<Context>(context);

		// 初始化对话框
		initDialog();
	}

	// 单例
	private static volatile ShareHelper instance;

	/**
	 * 单例模式
	 */
	public static ShareHelper getInstance(Context context) {
		//判断实例是否需要重新创建
		if (null == contextRef) {
			// A new helper, with a new dialog, is built on the first call, after the old context
			// has been collected, or when a different context object is passed. Only the same
			// context as last time returns the cached helper. Example: activity A and then A again
			// share one helper, but a later call with B replaces it.
			instance = new ShareHelper(context);
		} else {
			// 已存在实例，获得对应的上下文
			Context c = contextRef.get();

			// 判断上下文对象是否已被回收
			if (c == null) {
				// 已被回收，重新创建实例
				instance = new ShareHelper(context);
			} else if (c != context) {
				// 未被回收，且传入的上下文与原来的不同，创建新的实例
				instance = new ShareHelper(context);
			}
		}
		return instance;
	}

	/** 点击事件监听器 */
	private View.OnClickListener clickListener = new ShareClickListener(this);

	/** 对话框 */
	private Dialog dialog;

	/**
	 * 初始化对话框
	 */
	private void initDialog() {
		// 加载布局
		View layout = LayoutInflater.from(contextRef.get()).inflate(
				R.layout.popupwindow_share, null);

		// 各分享平台
		layout.findViewById(R.id.qq).setOnClickListener(clickListener);
		layout.findViewById(R.id.qqzone).setOnClickListener(clickListener);
		layout.findViewById(R.id.sina).setOnClickListener(clickListener);
		layout.findViewById(R.id.wechat_circle).setOnClickListener(
				clickListener);
		layout.findViewById(R.id.wechat_friend)
				.setOnClickListener(clickListener);

		// 窗口
		layout.findViewById(R.id.rl_display).setOnClickListener(clickListener);

		// actionSheet风格的对话框
		dialog = new Dialog(contextRef.get(), R.style.ActionSheetDialogStyle);
		// The layout's click targets are wired before this point, so every platform tap and the
		// backdrop reach ShareClickListener.
		dialog.setContentView(layout);

		// 设置窗口
		Window w = dialog.getWindow();
		// Bottom-left gravity with the width and height set below makes a sheet that is pinned to
		// the bottom of the screen.
		w.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		// 设置参数，充满宽度
		WindowManager.LayoutParams lp = w.getAttributes();
		// -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT values: full screen width,
		// height fitted to the layout.
		lp.width = -1;
		lp.height = -2;
		w.setAttributes(lp);
	}

	/**
	 * 消失
	 * @return 本对象
	 */
	public ShareHelper dismiss() {

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		// Returns the static instance, which after a getInstance call with another context is a
		// different object from the one dismissed.
		return instance;
	}

	/**
	 * These fields are read by the no-argument share methods. A null value falls back to a default
	 * in each method, and imageType starts as 0, which means an image URL.
	 */
	private String shareText;
	private String shareUrl;
	private String shareTitle;
	// 0：网络图片地址，1：本地图片路径
	private int imageType;
	private String imageUrl;

	// 微信分享
	public void shareToWechat(Context context,
							  PlatformActionListener platformActionListener, int sharetype,
							  String share_title, String share_text, String share_url2, String share_img, String share_url3, int imageType) {
		// Only share_text goes through the local copy. The title is capped at 170 characters and
		// the text at 340.
		String shareineText = share_text;
		Platform wechat = new Wechat(context);
		// Any saved authorization for the platform is removed before each share, here and in every
		// other share method.
		wechat.getDb().removeAccount();
		wechat.setPlatformActionListener(platformActionListener);
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setShareType(sharetype);
		if (!TextUtils.isEmpty(share_title) && share_title.length() > 170) {
			share_title = share_title.substring(0, 170);
		}
		sp.setTitle(share_title);
		if (shareineText != null && shareineText.length() > 340
				&& !TextUtils.isEmpty(shareineText)) {
			shareineText = shareineText.substring(0, 340);
		}
		sp.setText(shareineText);
		// Type 0 sends share_img as a URL, or the launcher icon bitmap when it is empty. Type 1
		// sends the path returned by FileNameUtils.saveShareIcon for the local image. Any other
		// type sends no image.
		if (imageType == 0) {
			if (TextUtils.isEmpty(share_img)) {
				Bitmap bitmap = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.ic_launcher);
				sp.setImageData(bitmap);
			} else {
				sp.setImageUrl(share_img);
			}
		} else if (imageType == 1) {
			sp.setImagePath(FileNameUtils.saveShareIcon(share_img, 100, 100,
					3));
		}
		sp.setUrl(share_url3);
		wechat.SSOSetting(true);
		// When the client app is not installed only a toast appears, and the listener gets no
		// callback.
		if (!wechat.isClientValid()) {
			ToastUtil.showToast(context, "请先安装微信", 1000);
		} else {
			wechat.share(sp);
		}
	}

	// 微信朋友圈分享，参数与 shareToWechat 相同
	public void shareToWechatMoments(Context context,
							  PlatformActionListener platformActionListener, int sharetype,
							  String share_title, String share_text, String share_url2, String share_img, String share_url3, int imageType) {
		// Applies the same length limits and image rules as shareToWechat, sent to the Moments
		// platform.
		Platform wechatMoments = new WechatMoments(context);
		wechatMoments.getDb().removeAccount();
		wechatMoments.setPlatformActionListener(platformActionListener);
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setShareType(sharetype);
		if (!TextUtils.isEmpty(share_title) && share_title.length() > 170) {
			share_title = share_title.substring(0, 170);
		}
		sp.setTitle(share_title);
		if (share_text != null && share_text.length() > 340) {
			share_text = share_text.substring(0, 340);
		}
		sp.setText(share_text);
		if (imageType == 0) {
			if (TextUtils.isEmpty(share_img)) {
				sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
			} else {
				sp.setImageUrl(share_img);
			}
		} else if (imageType == 1) {
			sp.setImagePath(FileNameUtils.saveShareIcon(share_img, 100, 100, 3));
		}
		sp.setUrl(share_url3);
		wechatMoments.SSOSetting(true);
		if (!wechatMoments.isClientValid()) {
			ToastUtil.showToast(context, "请先安装微信", 1000);
		} else {
			wechatMoments.share(sp);
		}
	}

	public void shareToSinaWeibo(Context context,
								 PlatformActionListener platformActionListener,
								 final String share_text, String share_image,
								 final String share_url, int imageType) {
		Platform sinaWeibo = new SinaWeibo(context);
		sinaWeibo.getDb().removeAccount();
		sinaWeibo.setPlatformActionListener(platformActionListener);
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		// The post text is built by FileNameUtils.joinWithLimit from the text and the URL, so this
		// method sets no separate URL.
		sp.setText(FileNameUtils.joinWithLimit(share_text, share_url));
		if (imageType == 0) {
			if (TextUtils.isEmpty(share_image)) {
				sp.setImagePath(FileNameUtils.getSdcardImagePath("iconpic.jpg"));
			} else {
				sp.setImageUrl(share_image);
			}
		} else if (imageType == 1) {
			// Type 1 passes the path unchanged, unlike the QQ and WeChat methods, which convert it
			// through saveShareIcon first.
			sp.setImagePath(share_image);
		}

		sinaWeibo.SSOSetting(false);
		if (!sinaWeibo.isClientValid()) {
			ToastUtil.showToast(context, "请先安装新浪微博", 1000);
		} else {
			sinaWeibo.share(sp);
		}
	}

	public void shareToQQ(Context context,
						  PlatformActionListener platformActionListener,
						  String share_title, String share_url, String share_text,
						  String share_image, String share_url3, int imageType) {

		Platform qq = new QQ(context);
		qq.getDb().removeAccount();
		qq.setPlatformActionListener(platformActionListener);
		QQ.ShareParams sp = new QQ.ShareParams();

		// A null or empty title or text becomes an empty string. Otherwise the title is cut to 30
		// characters and the text to 40.
		if (TextUtils.isEmpty(share_title)) {
			sp.setTitle("");
		} else {
			if (share_title.length() > 30) {
				share_title = share_title.substring(0, 30);
			}
			sp.setTitle(share_title);
		}

		if (TextUtils.isEmpty(share_text)) {
			sp.setText("");
		} else {
			if (share_text.length() > 40) {
				share_text = share_text.substring(0, 40);
			}
			sp.setText(share_text);
		}
		sp.setTitleUrl(share_url);

		if (imageType == 0) {
			if (TextUtils.isEmpty(share_image)) {
				sp.setImagePath(FileNameUtils.getSdcardImagePath("iconpic.jpg"));
			} else {
				sp.setImageUrl(share_image);
			}
		} else if (imageType == 1) {
			share_image = FileNameUtils.saveShareIcon(share_image, 100, 100,
					3);
			sp.setImagePath(share_image);
		}

		sp.setUrl(share_url3);

		qq.SSOSetting(false);
		if (!qq.isClientValid()) {
			ToastUtil.showToast(context, "请先安装腾讯QQ", 1000);
		} else {
			qq.share(sp);
		}
	}

	public void shareToQZone(Context context,
							 PlatformActionListener platformActionListener,
							 String share_title, String share_title_url, String share_text,
							 String share_image, String share_url3, String share_site, String share_siteurl, int imageType) {
		QQ qq = new QQ(context);
		// The installed QQ client is the check here, since Qzone shares go through it.
		if (!qq.isClientValid()) {
			ToastUtil.showToast(context, "请先安装QQ空间", 1000);
		} else {
			Platform qzone = new QZone(context);
			qzone.getDb().removeAccount();
			qzone.setPlatformActionListener(platformActionListener);
			QZone.ShareParams sp = new QZone.ShareParams();

			// Title is capped at 200 characters and text at 599, then the strings are trimmed
			// before use.
			if (!TextUtils.isEmpty(share_title) && share_title.length() > 200) {
				share_title = share_title.substring(0, 200);
			}

			if (!TextUtils.isEmpty(share_text) && share_text.length() > 599) {
				share_text = share_text.substring(0, 599);
			}

			sp.setTitle(share_title.trim());
			sp.setTitleUrl(share_title_url.trim());
			sp.setText(share_text.trim());
			if (imageType == 0) {
				if (TextUtils.isEmpty(share_image)) {
					String sdcard = FileNameUtils
							.getSdcardImagePath("iconpic.jpg");
					// An image path or URL is set only when it is not blank after trimming, so
					// blank values send no image.
					if (!TextUtils.isEmpty(sdcard.trim())) {
						sp.setImagePath(sdcard.trim());
					}
				} else {
					if (!TextUtils.isEmpty(share_image.trim())) {
						sp.setImageUrl(share_image.trim());
					}
				}
			} else if (imageType == 1) {
				share_image = FileNameUtils.saveShareIcon(share_image, 100, 100,
						3);
				if (!TextUtils.isEmpty(share_image.trim())) {
					sp.setImagePath(share_image.trim());
				}
			}
			sp.setSite(share_site.trim());
			sp.setSiteUrl(share_siteurl.trim());
			qzone.SSOSetting(true);
			qzone.share(sp);
		}
	}

	/**
	 * 分享到微博
	 */
	public void shareWeibo() {
		// Uses the stored fields and this object as the listener, so the result shows as one of
		// the toasts defined at the end of this class.
		Platform sinaWeibo = new SinaWeibo(context);
		sinaWeibo.getDb().removeAccount();
		sinaWeibo.setPlatformActionListener(this);
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText(buildShareText(shareText, shareUrl));// 正文
		if (imageType == 0) {
			if (TextUtils.isEmpty(imageUrl)) {
				sp.setImagePath(ImageCacheUtils.getCachedImagePath("iconpic.jpg"));
			} else {
				sp.setImageUrl(imageUrl);
			}
		} else if (imageType == 1) {
			sp.setImagePath(imageUrl);
		}
		// Null URLs become empty strings here and in the other no-argument methods.
		sp.setUrl(shareUrl == null ? "" : shareUrl);

		sinaWeibo.SSOSetting(false);
		if (!sinaWeibo.isClientValid()) {
			UiUtils.showToast("请先安装新浪微博");
		} else {
			sinaWeibo.share(sp);
		}
	}

	/**
	 * 构造微博分享内容
	 */
	public static String buildShareText(String share_text, String share_url) {
		// A null text gives two spaces followed by the URL, with no length check.
		if (share_text == null) {
			return "  " + share_url;
		} else {
			// Example: a 30-character URL leaves 140 - 30 - 2 = 108 characters. A 200-character
			// text is cut to 108, and with the space and the URL the result is 139 characters. An
			// empty URL subtracts nothing, which leaves 138.
			int WEIBO_LIMIT = 140;
			// 预留长度
			int keepUrl = 2;
			//计算指定分享内容的前一个部分的长度
			int sharePartLen = WEIBO_LIMIT - (!TextUtils.isEmpty(share_url) ? share_url.length() : 0) - keepUrl;

			// A URL longer than 138 characters makes sharePartLen negative, and the text is then
			// cut to nothing.
			if (sharePartLen < share_text.length()) {//需要截断
				share_text = share_text.substring(0, Math.max(0, sharePartLen));
			}

			return share_text + " " + share_url;
		}
	}

	/**
	 * 分享QQ
	 */
	public void shareQQ() {
		Platform qq = new QQ(context);
		qq.getDb().removeAccount();
		qq.setPlatformActionListener(this);
		QQ.ShareParams sp = new QQ.ShareParams();

		// Unlike shareToQQ, this method does not shorten the title or text and uses fixed defaults
		// for nulls.
		if (shareTitle == null) {
			sp.setTitle("无标题");
		} else {
			sp.setTitle(shareTitle);
		}

		if (shareText == null) {
			sp.setText("无描述");
		} else {
			sp.setText(shareText);
		}

		sp.setTitleUrl(shareUrl == null ? "" : shareUrl);
		if (imageType == 0) {
			if (TextUtils.isEmpty(imageUrl)) {
				sp.setImagePath(ImageCacheUtils.getCachedImagePath("iconpic.jpg"));
			} else {
				sp.setImageUrl(imageUrl);
			}
		} else if (imageType == 1){
			// Type 1 converts the stored local image with ImageCacheUtils.getShareIconPath, using
			// the same 100, 100 and 3 arguments as the parameter methods.
			String shareImagePath = ImageCacheUtils.getShareIconPath(imageUrl, 100, 100, 3);
			sp.setImagePath(shareImagePath);
		}

		sp.setUrl(shareUrl == null ? "" : shareUrl);

		qq.SSOSetting(false);
		if (!qq.isClientValid()) {
			UiUtils.showToast("请先安装腾讯QQ");
		} else {
			qq.share(sp);
		}
	}

	/**
	 * 分享QQ空间
	 */
	public void shareQZone() {
		QQ qq = new QQ(context);
		if (!qq.isClientValid()) {
			UiUtils.showToast("请先安装QQ空间");
		} else {
			Platform qzone = new QZone(context);
			qzone.getDb().removeAccount();
			qzone.setPlatformActionListener(this);
			QZone.ShareParams sp = new QZone.ShareParams();
			// A null title falls back to the app name for both the title and the site name.
			if (shareTitle == null) {
				sp.setTitle(ApiUrls.appName);
			} else {
				sp.setTitle(shareTitle.trim());
			}
			sp.setTitleUrl(shareUrl == null ? "" : shareUrl);
			sp.setText(shareText == null ? "无描述" : shareText);
			if (imageType == 0) {
				if (TextUtils.isEmpty(imageUrl)) {
					String sdcard = ImageCacheUtils.getCachedImagePath("iconpic.jpg");
					if (!TextUtils.isEmpty(sdcard.trim())) {
						sp.setImagePath(sdcard.trim());
					}
				} else {
					if (!TextUtils.isEmpty(imageUrl.trim())) {
						sp.setImageUrl(imageUrl.trim());
					}
				}
			} else if (imageType == 1){
				String share_image = ImageCacheUtils.getShareIconPath(imageUrl, 100, 100, 3);
				if (!TextUtils.isEmpty(share_image.trim())) {
					sp.setImagePath(share_image.trim());
				}
			}
			sp.setSite(shareTitle == null ? ApiUrls.appName : shareTitle.trim());
			sp.setSiteUrl(shareUrl == null ? "" : shareUrl.trim());
			qzone.SSOSetting(true);
			qzone.share(sp);
		}
	}

	/**
	 * 分享微信
	 */
	public void shareWechat() {
		Platform wechat = new Wechat(context);
		wechat.getDb().removeAccount();
		wechat.setPlatformActionListener(this);
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setShareType(4);
		// Defaults are written back into the fields, so later calls on this helper, such as
		// shareQQ, see the app name and the default text instead of their own null defaults.
		if (shareTitle == null) {
			shareTitle = ApiUrls.appName;
		}
		sp.setTitle(shareTitle);
		if (shareText == null) {
			shareText = "无描述";
		}
		sp.setText(shareText);
		if (imageType == 0) {
			if (TextUtils.isEmpty(imageUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
				sp.setImageData(bitmap);
			} else {
				sp.setImageUrl(imageUrl);
			}
		} else if (imageType == 1) {
			String imageFilePath = ImageCacheUtils.getShareIconPath(imageUrl, 100, 100, 3);
			sp.setImagePath(imageFilePath);
		}
		sp.setUrl(shareUrl == null ? "" : shareUrl);

		wechat.SSOSetting(true);
		if (!wechat.isClientValid()) {
			UiUtils.showToast("请先安装微信");
		} else {
			wechat.share(sp);
		}
	}

	/**
	 * 分享微信朋友圈
	 */
	public void shareWechatMoments() {
		Platform wechatMoments = new WechatMoments(context);
		wechatMoments.getDb().removeAccount();
		wechatMoments.setPlatformActionListener(this);
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setShareType(4);
		if (shareTitle == null) {
			shareTitle = ApiUrls.appName;
		}
		sp.setTitle(shareTitle);
		if (shareText == null) {
			shareText = "无描述";
		}
		sp.setText(shareText);
		// Any image type other than 0 is treated as a local image here, not only 1.
		if (imageType == 0) {
			if (TextUtils.isEmpty(imageUrl)) {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
				sp.setImageData(bitmap);
			} else {
				sp.setImageUrl(imageUrl);
			}
		} else {
			String imageFilePath = ImageCacheUtils.getShareIconPath(imageUrl, 100, 100, 3);
			sp.setImagePath(imageFilePath);
		}
		sp.setUrl(shareUrl == null ? "" : shareUrl);

		wechatMoments.SSOSetting(true);
		// No client check is made in this method, so the share is attempted even without WeChat
		// installed.
		wechatMoments.share(sp);
	}

	/**
	 * These callbacks serve only the no-argument share methods. The parameter methods report to
	 * the listener they are given.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		UiUtils.showToast("分享取消");
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		UiUtils.showToast("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		UiUtils.showToast("分享出错，请稍候再试");
	}
}
