/*
 * Shared static helpers for an Android client, covering network checks, request tokens, device id,
 * screen units, image loading, bitmap edits, text formatting, local storage and server calls. Call
 * initialize once with any Context before using the helpers. It keeps the application context for
 * context() and configures the shared ImageLoader that every display and load method below relies
 * on. The request helpers get the current user through user() and uid(), sign each request with
 * buildGkpToken, and pass the response to a listener built around the caller's callback. Many
 * public methods are aliases that forward to one implementation, so a change in the target reaches
 * every alias.
 */
package com.jalsaza.universitystrategy.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.AuthCodeResponseModel;
import com.jalsaza.universitystrategy.GKApplication;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeMajorStat;
import com.jalsaza.universitystrategy.model.MyInterface.ChangeSchoolStat;
import com.jalsaza.universitystrategy.model.MyInterface.ForecastMyQuestionCallback;
import com.jalsaza.universitystrategy.model.MyInterface.NetworkListener;
import com.jalsaza.universitystrategy.model.MyInterface.OnVolleyCallback;
import com.jalsaza.universitystrategy.model.MyInterface.StringImageViewResulCallback;
import com.jalsaza.universitystrategy.model.MyInterface.StringIntResulCallback;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.MyInterface.StringTrueFalseResulCallback;
import com.jalsaza.universitystrategy.model.MyInterface.UploadQuestionResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityHomeModel;
import com.jalsaza.universitystrategy.model.interfaceModel.Count;
import com.jalsaza.universitystrategy.model.interfaceModel.ForecastRecommendScheduleResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserMessageModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.pelvevik.androidemojidemo.MsgFaceUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 公共工具：网络状态、用户令牌、屏幕尺寸、图片加载、文字格式、本地保存和常用的服务器请求
 */
public class AppUtils {

	/** 为 true 时把启动异常记到本地的错误日志 */
	public static boolean enabled = ApiUrls.debugEnabled;

	/**
	 * Application context set by initialize. It stays null until then, and context() falls back to
	 * GKApplication.getContext() while it is null.
	 */
	private static Context appContext;

	/**
	 * Indexed by zodiac id minus one, so id "1" maps to element 0 and id "12" to element 11.
	 * zodiacIndex enforces that range before any lookup.
	 */
	private static final String[] ZODIAC_NAMES = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };

	// ---------------------------------------------------------------- 初始化

	public static void initialize(Context context) {
		// Only the application context is kept, so the static field never holds an Activity that
		// could outlive its screen.
		appContext = context.getApplicationContext();
		// The image loader is set up here so that every later displayImage call finds it
		// initialised, whichever of the init aliases ran first.
		initImageLoader(appContext);
	}

	/**
	 * initAppConfig, initPageContext and initActivity all forward to initialize, and each is safe
	 * to call repeatedly because initImageLoader returns early once set up.
	 */
	public static void initAppConfig(Context context) {
		initialize(context);
	}

	public static void initPageContext(Context context) {
		initialize(context);
	}

	public static void initActivity(Activity activity) {
		initialize(activity);
	}

	/** 图片加载只配置一次 */
	public static void initImageLoader(Context context) {
		// ImageLoader is a process-wide singleton. The early return keeps the first configuration
		// and lets every later init call do nothing.
		if (ImageLoader.getInstance().isInited()) {
			return;
		}
		// These defaults apply whenever a display call passes no options of its own: keep bitmaps
		// in both the memory cache and the disk cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		// The disk cache has no size limit and lives in the app's own cache directory from
		// StorageUtils. Three threads cap how many images load at once.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context.getApplicationContext()).defaultDisplayImageOptions(options)
				.diskCache(new UnlimitedDiskCache(StorageUtils.getIndividualCacheDirectory(context)))
				.threadPoolSize(3).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Lets helpers that take no Context, such as appendToShoppingList and saveUserKey, still reach
	 * storage before initialize has run.
	 */
	private static Context context() {
		return appContext != null ? appContext : GKApplication.getContext();
	}

	// ---------------------------------------------------------------- 网络状态

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and the null check turns
		// that case into false. isNetworkAvailable and isNetWorkUseable return the same result.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isNetWorkUseable(Context context) {
		return isNetworkConnected(context);
	}

	// ---------------------------------------------------------------- 令牌与设备

	public static String md5Hex(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The text is encoded as UTF-8 before hashing, so the digest of non-ASCII text does
			// not depend on the device charset.
			byte[] bytes = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff and formatting with %02x gives two lowercase hex digits per
				// byte, so the result is always 32 characters long.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including a null text that throws inside the try, yields an empty
			// string instead of an exception.
			return "";
		}
	}

	/** 用户请求的令牌，由用户id算出 */
	public static String buildGkpToken(String uid) {
		// The token is the MD5 hex of the user id followed by the literal suffix, so uid "42"
		// hashes "42gkptoken". A null uid hashes the suffix alone, which is the same as for a
		// guest with uid "". The six alias getters below all return this value.
		return md5Hex((uid == null ? "" : uid) + "gkptoken");
	}

	public static String getGkpToken(String uid) {
		return buildGkpToken(uid);
	}

	public static String buildUserToken(String uid) {
		return buildGkpToken(uid);
	}

	public static String getUserToken(String uid) {
		return buildGkpToken(uid);
	}

	public static String getUserSign(String uid) {
		return buildGkpToken(uid);
	}

	public static String getAccessToken(String uid) {
		return buildGkpToken(uid);
	}

	public static String getUserKey(String uid) {
		return buildGkpToken(uid);
	}

	public static void saveUserKey(String uid, String key) {
		// The value is stored under a per-user key built from the uid, so different users on one
		// device keep separate entries.
		new UserPrefs(context()).putValue("gaokao_userkey_" + uid, key);
	}

	/** 本机标识：第一次生成后保存 */
	public static String getDeviceId2(Context context) {
		UserPrefs prefs = new UserPrefs(context);
		// The id is read from UserPrefs first, so after the first call every later call returns
		// the same stored UUID.
		String id = prefs.getValue("gaokao_device_uuid");
		// An empty stored value counts as missing, so a new random UUID is generated and saved in
		// its place.
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			prefs.putValue("gaokao_device_uuid", id);
		}
		return id;
	}

	public static String getDeviceUuid(Context context) {
		return getDeviceId2(context);
	}

	public static String getUuid(Context context) {
		return getDeviceId2(context);
	}

	/** 给网页地址加上用户参数 */
	public static String appendUserParams(String url, UserInfoModelNew user) {
		String uid = user == null || user.user_id == null ? "" : user.user_id;
		// Picks the joiner so the query stays well formed: "page" gets "?", "page?" and
		// "page?a=1&" get nothing, and "page?a=1" gets "&". The url must be non-null. A missing
		// user or user_id sends an empty uid.
		String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
		return url + sep + "uid=" + uid + "&gkptoken=" + buildGkpToken(uid);
	}

	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// An absent metaData bundle gives "". A missing key goes through
			// String.valueOf(Object) and gives the text "null". A lookup exception also gives "".
			return info.metaData == null ? "" : String.valueOf(info.metaData.get(key));
		} catch (Exception e) {
			return "";
		}
	}

	// ---------------------------------------------------------------- 屏幕

	public static int dpToPx(float dp, Context context) {
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 15dp at density
		// 1.5 gives 22.5 + 0.5 = 23px. dip2px and dipToPx are aliases.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(float dp, Context context) {
		return dpToPx(dp, context);
	}

	public static int dipToPx(float dp, Context context) {
		return dpToPx(dp, context);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** 等级条的宽度：屏宽减去两边各15dp */
	public static int getLeftMargin(Activity activity) {
		// Example: a 1080px-wide screen at density 3 gives 1080 - dpToPx(30) = 1080 - 90 = 990px.
		return getScreenWidth(activity) - dpToPx(30, activity);
	}

	public static void hideSoftKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void copyToClipboard(Context context, CharSequence text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	public static Animation loadRotateAnimation(Context context) {
		// Rotates a full turn around the view's own centre, since both pivots are RELATIVE_TO_SELF
		// at 0.5.
		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		// INFINITE repeat with a LinearInterpolator gives a spinner at constant speed. The default
		// interpolator would slow down and speed up at the start and end of every turn.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}

	public static void showHeartAnimation(Activity activity, PeriscopeLayout layout, int[] location, int size) {
		layout.addBubble(location, size);
	}

	/** 除本应用外是否有别的应用在前台（本应用不在前台） */
	public static boolean isOtherAppForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		// A null process list is treated as the app not being in the foreground.
		if (list == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo info : list) {
			if (info.processName.equals(context.getPackageName())) {
				// Returns false only when this app's own process reports IMPORTANCE_FOREGROUND.
				// Any other importance makes it true.
				return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		// Also true when this app's process is not in the list at all.
		return true;
	}

	public static boolean isSdcardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// ---------------------------------------------------------------- 图片加载

	private static DisplayImageOptions imageOptions(int defaultRes) {
		// One placeholder resource serves for loading, empty-URI and failed loads. Each call
		// builds a new options object with the memory and disk cache turned on.
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static void displayImage(ImageView view, String url) {
		ImageLoader.getInstance().displayImage(url, view, imageOptions(R.drawable.pic_loading_default2));
	}

	public static void loadDefaultPic(ImageView view, String url) {
		displayImage(view, url);
	}

	public static void loadAvatar(ImageView view, String url) {
		// Avatars use the header placeholder. loadTopicImage and displayAvatar route through here,
		// so topic images get the same placeholder.
		ImageLoader.getInstance().displayImage(url, view, imageOptions(R.drawable.topic_default_header_icon));
	}

	public static void displayAvatar(ImageView view, String url) {
		loadAvatar(view, url);
	}

	public static void loadTopicImage(ImageView view, String url) {
		loadAvatar(view, url);
	}

	/** 花草照片：相对路径在 college_header 下 */
	public static void loadHeaderImage(ImageView view, String url) {
		// Relative paths are resolved against ApiUrls.collegeHeaderBaseUrl by absoluteUrl. Full
		// http URLs pass through unchanged.
		displayImage(view, absoluteUrl(ApiUrls.collegeHeaderBaseUrl, url));
	}

	/** 学校大图：相对路径在 sch_img 下 */
	public static void loadPhotoImage(ImageView view, String url, int height, int width) {
		ImageLoader.getInstance().displayImage(absoluteUrl(ApiUrls.schoolImageBaseUrl, url), view,
				imageOptions(R.drawable.school_default_header));
	}

	public static void loadSchoolImage(ImageView view, String uniId, int size) {
		// The size value fills both the width and the height slot of ApiUrls.schoolLogoUrl, so the
		// logo is requested as a square.
		ImageLoader.getInstance().displayImage(String.format(ApiUrls.schoolLogoUrl, uniId, size, size),
				view, imageOptions(R.drawable.school_default_header));
	}

	public static void loadSquareImage(ImageView view, String uniId, int width, int height) {
		displayImage(view, String.format(ApiUrls.schoolImageUrl, uniId, width, height));
	}

	public static void loadPostImage(ImageView view, String newsId, int size) {
		displayImage(view, String.format(ApiUrls.newsImageUrl, newsId, size, size));
	}

	/** 方形裁剪后圆角显示 */
	public static void loadRoundImage(int size, ImageView view, String url, int radius) {
		ImageLoader.getInstance().displayImage(url, view, imageOptions(R.drawable.pic_loading_default2),
				new BlurredImageListener());
	}

	public static void loadImageWithCallback(ImageView view, String url, StringImageViewResulCallback callback) {
		ImageLoader.getInstance().displayImage(url, view, imageOptions(R.drawable.pic_loading_default2),
				new ImageViewCallbackListener(callback));
	}

	private static String absoluteUrl(String base, String url) {
		// Empty input comes back as is. Anything starting with "http" is already absolute, which
		// covers https too, so the base is not added.
		if (TextUtils.isEmpty(url) || url.startsWith("http")) {
			return url;
		}
		// A leading slash is dropped before joining, so "/a.jpg" and "a.jpg" both become the base
		// followed by "a.jpg".
		return base + (url.startsWith("/") ? url.substring(1) : url);
	}

	/** 圈子图片的相对路径 */
	public static String getPictureUrl(String path) {
		return absoluteUrl(ApiUrls.imageOssBaseUrl, path);
	}

	/** 性别图标：1 男，0 女，其余未知 */
	public static String getSexUrl(Context context, String sex) {
		// "1" selects the male icon and "0" the female icon. null and any other value fall through
		// to the unknown icon.
		int res = "1".equals(sex) ? R.drawable.icon_community_man_two
				: "0".equals(sex) ? R.drawable.icon_community_woman_two : R.drawable.icon_sex_unknown;
		return "drawable://" + res;
	}

	// ---------------------------------------------------------------- 位图

	public static Bitmap decodeSampledBitmap(String path, float maxSize) {
		return ImageCacheUtils.decodeFileSampled(path, maxSize);
	}

	public static Bitmap readBitmap(String path) {
		return decodeSampledBitmap(path, 800f);
	}

	/** 上传前压缩到200KB以内 */
	public static Bitmap decodeCompressedBitmap(String path) {
		// The bitmap is first decoded with a maximum size of 800, then handed to
		// ImageCacheUtils.compressToSize with 200.
		return ImageCacheUtils.compressToSize(decodeSampledBitmap(path, 800f), 200);
	}

	public static int getExifRotation(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations map to degrees. The mirrored and transposed EXIF
			// orientations and ORIENTATION_NORMAL fall to 0, so the image is left unrotated. The
			// result is meant for rotateBitmap.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			// An unreadable file or a file without EXIF data also counts as no rotation.
			return 0;
		}
	}

	public static int readPictureDegree(String path) {
		return getExifRotation(path);
	}

	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		// A null bitmap or an angle of 0 returns the same instance, so callers must not assume
		// they own a new copy.
		if (bitmap == null || angle == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// The last argument, true, turns on bitmap filtering so rotated edges are smoothed. The
		// overload below only swaps the parameter order.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
		return rotateBitmap(angle, bitmap);
	}

	/** 前置摄像头的照片左右翻转 */
	public static Bitmap mirrorBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// Scaling x by -1 flips the image horizontally. createBitmap moves the result back into
		// positive coordinates, so the output keeps the original size.
		matrix.postScale(-1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap cropSquare(Bitmap bitmap) {
		// Takes the centred square of the shorter side. For 300x200 the size is 200, the x offset
		// is (300-200)/2 = 50 and the y offset is 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
				(bitmap.getHeight() - size) / 2, size, size);
	}

	public static Bitmap toRoundedCorners(Bitmap bitmap, float radius) {
		// ARGB_8888 keeps an alpha channel, so the clipped corners stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle is drawn first as a mask. With SRC_IN, the bitmap drawn next keeps
		// only the pixels that fall inside that mask, so the order of these two draws matters.
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static void saveBitmapToCache(Context context, Bitmap bitmap, String name) {
		ImageCacheUtils.saveBitmap(bitmap, name);
	}

	public static void saveBitmap(Context context, Bitmap bitmap, String name) {
		saveBitmapToCache(context, bitmap, name);
	}

	public static String findCachedFile(Context context, String name) {
		// Only builds the path inside ImageCacheUtils' default cache directory. It does not check
		// that the file exists. getCacheFilePath is an alias.
		return new File(ImageCacheUtils.getDefaultCacheDir(), name).getAbsolutePath();
	}

	public static String getCacheFilePath(Context context, String name) {
		return findCachedFile(context, name);
	}

	/** 分享时没有图片就用应用图标 */
	public static void saveLauncherIcon(Context context) {
		ImageCacheUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher),
				"iconpic.jpg");
	}

	public static void saveShareImage(Context context) {
		saveLauncherIcon(context);
	}

	public static void clearDirectory(String path) {
		// listFiles returns null for a path that is not a directory or cannot be read, and then
		// nothing is deleted.
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (File file : files) {
				deleteRecursively(file);
			}
		}
	}

	public static void deleteRecursively(File file) {
		if (file.isDirectory()) {
			// A directory is emptied first through clearDirectory, which calls back here for each
			// child. File.delete does not remove a directory that still has contents.
			clearDirectory(file.getAbsolutePath());
		}
		file.delete();
	}

	/** 把 assets 里的数据库复制到应用的数据库目录，已有且不覆盖时跳过 */
	public static void copyDatabase(Context context, String name, boolean overwrite) throws IOException {
		File target = context.getDatabasePath(name);
		// With overwrite false, an existing database file is left untouched and the asset is not
		// read.
		if (target.exists() && !overwrite) {
			return;
		}
		// getDatabasePath does not create the databases folder, so the parent directories are made
		// before the FileOutputStream opens the file.
		target.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(name);
		OutputStream out = new FileOutputStream(target);
		byte[] buffer = new byte[8192];
		int n;
		// Copies in 8KB chunks until read returns -1 at end of stream. Streams are closed only
		// after a successful copy.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
	}

	// ---------------------------------------------------------------- 文件名

	public static String getFileName(String path) {
		// With no '/', lastIndexOf gives -1, so the whole string is returned.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** 上传图片的新名字：日期目录加时间与随机数，保留扩展名 */
	public static String generateImageFileName(String name) {
		int dot = name.lastIndexOf('.');
		// The extension is taken from the last dot, dot included, so "photo.png" keeps ".png". A
		// name without a dot gets ".jpg".
		String ext = dot >= 0 ? name.substring(dot) : ".jpg";
		// Result looks like "upload/<yyyyMMdd>/<millis><0..9999>.png". The random number has no
		// padding, so the name length varies. The date folder uses the device clock.
		return "upload/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/"
				+ System.currentTimeMillis() + (int) (Math.random() * 10000) + ext;
	}

	/** OSS 上的路径：缩略图放在同目录的 thumb 下 */
	public static String buildFacePath(boolean thumb, String fileName, int index) {
		if (!thumb) {
			return fileName;
		}
		int slash = fileName.lastIndexOf('/');
		// Inserts "thumb/" after the last slash, so "upload/d/1.jpg" becomes
		// "upload/d/thumb/1.jpg". With no slash, slash is -1 and "1.jpg" becomes "thumb/1.jpg".
		return fileName.substring(0, slash + 1) + "thumb/" + fileName.substring(slash + 1);
	}

	// ---------------------------------------------------------------- 文字

	/** 万以上显示为“x.x万” */
	public static String formatCountCn(String count) {
		// null or empty input is shown as "0". formatCount, formatCountDefaultZero, formatGoodNum
		// and formatReplyNum all route here.
		if (TextUtils.isEmpty(count)) {
			return "0";
		}
		try {
			// Surrounding spaces are trimmed before parsing, so " 7 " gives "7".
			int n = Integer.parseInt(count.trim());
			if (n >= 10000) {
				// One decimal place, rounded. "15000" gives 1.5万 and "12345" gives 1.2万. Values
				// below 10000 are printed as plain integers.
				return String.format(Locale.CHINA, "%.1f万", n / 10000f);
			}
			return String.valueOf(n);
		} catch (NumberFormatException e) {
			// Text that is not a number is returned as it came in.
			return count;
		}
	}

	public static String formatCount(String count) {
		return formatCountCn(count);
	}

	public static String formatCountDefaultZero(String count) {
		return formatCountCn(count);
	}

	public static String formatGoodNum(String count) {
		return formatCountCn(count);
	}

	public static String formatReplyNum(String count) {
		return formatCountCn(count);
	}

	public static String formatDecimal(float value) {
		// A fixed Locale.CHINA keeps '.' as the decimal separator on any device locale. For
		// example, 3.14f gives "3.1".
		return String.format(Locale.CHINA, "%.1f", value);
	}

	/** 昵称超过8个字截断加省略号 */
	public static String truncateWithEllipsis(String name) {
		if (name == null) {
			return "";
		}
		// Counts UTF-16 chars, not visible characters. A 10-char name keeps its first 8 and gets
		// "…" added, and an 8-char name is returned whole.
		return name.length() > 8 ? name.substring(0, 8) + "…" : name;
	}

	public static String formatNickname(String name) {
		return truncateWithEllipsis(name);
	}

	public static String formatNickName(String name) {
		return truncateWithEllipsis(name);
	}

	/** "yyyy-MM-dd HH:mm:ss" 显示为 "MM-dd HH:mm" */
	public static String formatDateTime(String time) {
		// Input shorter than 16 chars, the length of "yyyy-MM-dd HH:mm", is returned unchanged,
		// and null becomes "".
		if (time == null || time.length() < 16) {
			return time == null ? "" : time;
		}
		// Indexes 5 to 15 cover the "MM-dd HH:mm" part of "yyyy-MM-dd HH:mm:ss", dropping the year
		// and the seconds.
		return time.substring(5, 16);
	}

	/** 取时间中的 "HH:mm" */
	public static String extractTimeOfDay(String time) {
		if (time == null || time.length() < 16) {
			return time == null ? "" : time;
		}
		// Indexes 11 to 15 hold "HH:mm" in "yyyy-MM-dd HH:mm:ss". The same length guard as
		// formatDateTime applies.
		return time.substring(11, 16);
	}

	public static String[] split2StringArr(String text, String separator) {
		if (TextUtils.isEmpty(text)) {
			return new String[0];
		}
		// Pattern.quote makes the separator literal. Without it, "|" would be regex alternation
		// and split between every character. As with any String.split, trailing empty fields are
		// dropped.
		return text.split(Pattern.quote(separator));
	}

	/** "sys#6#帖子id#文字" 去掉前缀后拆成 {帖子id, 文字} */
	public static String[] splitAfterPrefix(String prefix, String text) {
		// Text without the prefix is used whole. A single leading '#' left over, when the prefix
		// was given without its last '#', is removed next.
		String rest = text.startsWith(prefix) ? text.substring(prefix.length()) : text;
		if (rest.startsWith("#")) {
			rest = rest.substring(1);
		}
		// The limit of 2 splits only at the first '#', so a '#' inside the message stays in the
		// text. For example, "123#a#b" gives {"123", "a#b"}.
		String[] parts = rest.split("#", 2);
		// With no '#', the result is padded to {rest, ""}, so callers can always read index 1.
		return parts.length > 1 ? parts : new String[] { parts[0], "" };
	}

	/** 把 [1f601] 样式的表情码换成表情图片，withLinks 时网址可点 */
	public static SpannableString toEmojiSpannable(Context context, String text, boolean withLinks) {
		// null text becomes an empty spannable, so the loops below always have a string to search.
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		String content = spannable.toString();
		// Every emoji is drawn as a 20dp square, which is about one line of text.
		int size = dpToPx(20, context);
		// faceImgNames and faceImgs are paired by index, and the loop stops at the shorter array
		// so every name has an image.
		for (int i = 0; i < MsgFaceUtils.faceImgNames.length && i < MsgFaceUtils.faceImgs.length; i++) {
			String face = MsgFaceUtils.faceImgNames[i];
			// Searches the unchanged plain text, so adding spans never shifts the positions being
			// searched. Every occurrence of each code is replaced.
			int start = content.indexOf(face);
			while (start >= 0) {
				// A fresh Drawable is fetched for each occurrence, so every ImageSpan has its own
				// bounds object.
				android.graphics.drawable.Drawable d = context.getResources().getDrawable(MsgFaceUtils.faceImgs[i]);
				d.setBounds(0, 0, size, size);
				spannable.setSpan(new ImageSpan(d, face), start, start + face.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Continues after the matched code, so neighbouring repeats like "[x][x]" both get
				// a span.
				start = content.indexOf(face, start + face.length());
			}
		}
		if (withLinks) {
			// Links are added after the emoji spans, over the same spannable. getEmojiSpannable,
			// buildContentSpannable and formatContent all return this result.
			Linkify.addLinks(spannable, Linkify.WEB_URLS);
		}
		return spannable;
	}

	public static SpannableString getEmojiSpannable(Context context, String text, boolean withLinks) {
		return toEmojiSpannable(context, text, withLinks);
	}

	public static SpannableString buildContentSpannable(Context context, String text, boolean withLinks) {
		return toEmojiSpannable(context, text, withLinks);
	}

	public static SpannableString formatContent(Context context, String text, boolean withLinks) {
		return toEmojiSpannable(context, text, withLinks);
	}

	// ---------------------------------------------------------------- 星座、题型、消息

	private static int zodiacIndex(String id) {
		try {
			// The id is trimmed before parsing. A null id throws inside the try and ends up as -1
			// like any other bad input.
			int i = Integer.parseInt(id.trim());
			// Maps "1".."12" to 0..11. Anything outside that range gives -1, which callers check
			// before indexing.
			return i >= 1 && i <= 12 ? i - 1 : -1;
		} catch (Exception e) {
			return -1;
		}
	}

	public static String getZodiacNameById(String id) {
		int i = zodiacIndex(id);
		// An invalid id gives an empty name. getConstellationDesc then picks its prompt to
		// complete the profile.
		return i < 0 ? "" : ZODIAC_NAMES[i];
	}

	public static String getConstellationName(String id) {
		return getZodiacNameById(id);
	}

	public static int getZodiacIcon(String id) {
		int[] icons = { R.drawable.xingzuo_1, R.drawable.xingzuo_2, R.drawable.xingzuo_3, R.drawable.xingzuo_4,
				R.drawable.xingzuo_5, R.drawable.xingzuo_6, R.drawable.xingzuo_7, R.drawable.xingzuo_8,
				R.drawable.xingzuo_9, R.drawable.xingzuo_10, R.drawable.xingzuo_11, R.drawable.xingzuo_12 };
		int i = zodiacIndex(id);
		// For an invalid id, falls back to the unknown-sex drawable as a neutral icon.
		return i < 0 ? R.drawable.icon_sex_unknown : icons[i];
	}

	public static int getConstellationIcon(String id) {
		return getZodiacIcon(id);
	}

	public static String getConstellationDesc(String id) {
		String name = getZodiacNameById(id);
		return TextUtils.isEmpty(name) ? "完善资料，找到同星座的小伙伴" : "找找和你一样是" + name + "的小伙伴";
	}

	public static String getCityDesc(String provName) {
		return "看看" + provName + "的同学们都在关注什么";
	}

	/** 知识点题型：1 选择题，2 填空题，3 解答题 */
	public static String getQuestionTypeName(String type) {
		if ("1".equals(type)) {
			return "选择题";
		} else if ("2".equals(type)) {
			return "填空题";
		} else if ("3".equals(type)) {
			return "解答题";
		}
		// Any other code, including null, is shown as "综合题".
		return "综合题";
	}

	/** 消息提醒的文字：1 回复，2 点赞，3 粉丝，5 看过我，其余为系统消息 */
	public static String getMessageTypeText(Context context, int type, String content) {
		// Codes 4, 6 and any other value fall to the system-message string. The content argument
		// is not used.
		switch (type) {
		case 1:
			return context.getString(R.string.user_message_notify_reply);
		case 2:
			return context.getString(R.string.user_message_notify_good);
		case 3:
			return context.getString(R.string.user_message_notify_fans);
		case 5:
			return context.getString(R.string.user_message_notify_seeme);
		default:
			return context.getString(R.string.user_message_notify_system);
		}
	}

	/** 列表里 id 等于 postId 的位置，没有时为 -1 */
	public static int isInArrays(long postId, List<CommunityHomeModel> posts) {
		// A null list is treated like a list without a match.
		if (posts == null) {
			return -1;
		}
		for (int i = 0; i < posts.size(); i++) {
			// The numeric id is compared as text, so 123L matches id "123". An entry whose id is
			// null never matches.
			if (String.valueOf(postId).equals(posts.get(i).id)) {
				return i;
			}
		}
		return -1;
	}

	// ---------------------------------------------------------------- 校验

	public static boolean validatePhone(Context context, String phone) {
		// Accepts exactly 11 digits starting with 1. On failure the user sees a toast, so callers
		// only need to check the boolean.
		if (!Pattern.matches("^1\\d{10}$", phone)) {
			ToastUtil.show(context, "请输入正确的手机号", 1000);
			return false;
		}
		return true;
	}

	/** 获取短信验证码（type 1：注册，2：找回密码，3：绑定手机） */
	public static void requestAuthCode(final mBaseActivity activity, String phone, String type) {
		final Context context = activity.getApplicationContext();
		// An invalid number returns before any request, so the status tip is never shown.
		if (!validatePhone(context, phone))
			return;
		// The URL carries the phone, the type code and md5Hex(phone). The format slots of
		// ApiUrls.smsAuthCodeUrl must follow that order.
		String url = String.format(ApiUrls.smsAuthCodeUrl, phone, type, md5Hex(phone));
		// The status tip is shown in onStart and hidden in onFinsh. Toasts use the application
		// context captured above, not the activity.
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
				activity.getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				AuthCodeResponseModel result;
				try {
					result = new Gson().fromJson(response, AuthCodeResponseModel.class);
					// Gson returns null for an empty body. Throwing here sends that case to the
					// same JSON-error toast as malformed input.
					if (result == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.showToast(context, R.string.info_json_error, 1000);
					return;
				}
				// Only errcode "0" counts as success. Otherwise the server's errmsg is shown as
				// is.
				if (!"0".equals(result.errcode)) {
					ToastUtil.showToast(context, result.errmsg, 1000);
				} else {
					ToastUtil.showToast(context, "验证码已发送", 1000);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showToast(context, R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				activity.getStatusTip().hide();
			}
		});
	}

	public static boolean validatePassword(Context context, String password) {
		// The length limits include both ends, so 6 and 20 characters pass while 5 and 21 fail.
		if (password.length() < 6 || password.length() > 20) {
			ToastUtil.show(context, "密码为6-20位", 1000);
			return false;
		}
		return true;
	}

	public static String replaceSize40To100(String url) {
		// Only a trailing "/40" path segment is changed, so ".../40" becomes ".../100". Other URLs
		// and null pass through.
		if (url != null && url.endsWith("/40")) {
			return url.substring(0, url.length() - 3) + "/100";
		}
		return url;
	}

	// ---------------------------------------------------------------- 本地保存

	/** 旧版本以 Base64 保存的序列化对象 */
	public static Object deserializeObject(String text) throws IOException, ClassNotFoundException {
		// Empty or null input returns null without reading any bytes.
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		// The text is Base64-decoded with DEFAULT flags and the bytes are read back as one
		// serialized Java object.
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
		Object obj = in.readObject();
		in.close();
		return obj;
	}

	/** 追加到本地错误日志 */
	public static void appendToShoppingList(String text) {
		try {
			// Opened in append mode, so each call adds one UTF-8 line to error.log in the cache
			// directory of context(). I/O errors are only printed.
			FileOutputStream out = new FileOutputStream(new File(context().getCacheDir(), "error.log"), true);
			out.write((text + "\n").getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveLoginInfo(Context context, String account, String password) {
		Count count = new Count();
		count.account = account;
		count.psw = password;
		// The account and password are stored as one Count JSON string. getCountObject reads it
		// back and returns null when nothing is stored.
		new UserPrefs(context).saveCountInfo(new Gson().toJson(count));
	}

	public static Count getCountObject(Context context) {
		String json = new UserPrefs(context).getCountInfo();
		return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Count.class);
	}

	public static void savePushClientId(Activity activity, String clientId) {
		new UserPrefs(activity).putValue("gaokao_getui_clientid", clientId);
	}

	public static HashMap<Integer, Integer> getStoredCounts(Activity activity) {
		String json = new UserPrefs(activity).getForecastClickData();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// An anonymous TypeToken keeps the generic type, so Gson builds HashMap<Integer, Integer>
		// with Integer keys and values instead of its default types. Nothing stored yields null,
		// not an empty map.
		return new Gson().fromJson(json, new TypeToken<HashMap<Integer, Integer>>() {
		}.getType());
	}

	public static void saveCountMap(Activity activity, HashMap<Integer, Integer> map) {
		new UserPrefs(activity).saveForecastClickData(new Gson().toJson(map));
	}

	private static long parseTime(String time) throws java.text.ParseException {
		// Strings longer than 8 chars are parsed as full "yyyy-MM-dd HH:mm:ss" timestamps.
		if (time.length() > 8) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
		}
		String day = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA).format(new Date());
		// A short value like "08:30" is read as that time today. Today's date, including its
		// trailing space, is prefixed before parsing with "yyyy-MM-dd HH:mm".
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(day + time).getTime();
	}

	/**
	 * 抢题倒计时：{距下一时段开始的毫秒数, 该时段还剩的毫秒数}，没有时段时为 {-1, -1}
	 */
	public static long[] getScheduleRemainingTimes(Activity activity) {
		// Stays {-1, -1} when nothing is stored, when no period has a future stop, or when parsing
		// fails. A failure happens before any slot is written.
		long[] result = { -1, -1 };
		String json = new UserPrefs(activity).getRecommendScheduleData();
		if (TextUtils.isEmpty(json)) {
			return result;
		}
		try {
			ForecastRecommendScheduleResponseModel model = new Gson().fromJson(json,
					ForecastRecommendScheduleResponseModel.class);
			long now = System.currentTimeMillis();
			// Begin and stop lists are paired by index, and the loop stops at the shorter list.
			// The stored JSON is written elsewhere, for example after fetchUserData.
			for (int i = 0; i < model.res.begin_period.size() && i < model.res.stop_period.size(); i++) {
				long begin = parseTime(model.res.begin_period.get(i));
				long stop = parseTime(model.res.stop_period.get(i));
				// Picks the first period that has not ended yet, so the list order decides which
				// one is used.
				if (stop > now) {
					// Zero when the period has already started. With now 10:00 and a period 12:00
					// to 13:00, this is 7200000 ms.
					result[0] = Math.max(0, begin - now);
					// The time left counts from whichever is later, the start or now. For 09:00 to
					// 11:00 at 10:00 it is 3600000 ms, and for 12:00 to 13:00 it is the full
					// 3600000 ms.
					result[1] = stop - Math.max(begin, now);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// ---------------------------------------------------------------- 消息红点

	public static void saveUserMessages(Context context, List<UserMessageModel> messages, UserInfoModelNew user) {
		// Guests and users without an id store nothing. hasUnread applies the same guard.
		if (user == null || TextUtils.isEmpty(user.user_id)) {
			return;
		}
		GaokaoDatabaseHelper helper = GaokaoDatabaseHelper.getInstance(context);
		for (UserMessageModel m : messages) {
			try {
				// The stored header is the avatar of the first last_user, or "" when that list is
				// missing or empty.
				String header = m.last_user != null && m.last_user.size() > 0 ? m.last_user.get(0).avatar : "";
				helper.saveUserMessageList(user.user_id, Integer.parseInt(m.type), Integer.parseInt(m.total),
						header, false);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	public static void updateMessageUnread(Context context, List<UserMessageModel> messages, UserInfoModelNew user) {
		saveUserMessages(context, messages, user);
	}

	public static boolean hasUnread(Activity activity, UserInfoModelNew user) {
		if (user == null || TextUtils.isEmpty(user.user_id)) {
			return false;
		}
		GaokaoDatabaseHelper helper = GaokaoDatabaseHelper.getInstance(activity);
		// Checks notify types 0 through 6 and stops at the first one with a count above zero.
		for (int type = 0; type <= 6; type++) {
			if (helper.getHasNotify(user.user_id, type) > 0) {
				return true;
			}
		}
		return false;
	}

	public static void updateUnreadVisibility(Activity activity, UserInfoModelNew user, ImageView dot) {
		dot.setVisibility(hasUnread(activity, user) ? View.VISIBLE : View.GONE);
	}

	// ---------------------------------------------------------------- 环信

	public static void loginHuanxin(String userName, String password) {
		// Login runs asynchronously in EMChatManager, and its outcome goes to
		// HuanxinLoginCallback.
		EMChatManager.getInstance().login(userName, password, new HuanxinLoginCallback());
	}

	/** 后台注册环信账号，注册后登录 */
	public static void registerHuanxinSilently(String userName, String password) {
		// Each call starts a new thread for the registration task, so it never blocks the caller's
		// thread. The result goes to HuanxinRegisterResultHandler.
		new Thread(new HuanxinAccountRegisterTask(userName, password, new HuanxinRegisterResultHandler())).start();
	}

	// ---------------------------------------------------------------- 服务器请求

	private static UserInfoModelNew user(Context context) {
		// The user held in memory by mBaseActivity wins. The stored profile in UserPrefs is read
		// only when that is null.
		if (mBaseActivity.mUserInfo != null) {
			return mBaseActivity.mUserInfo;
		}
		return new UserPrefs(context).getUserInfo();
	}

	private static String uid(Context context) {
		UserInfoModelNew user = user(context);
		// A guest, or a user without an id, gives an empty uid. The daily-login and message calls
		// check for this.
		return user == null || user.user_id == null ? "" : user.user_id;
	}

	private static String encode(String text) {
		try {
			// URL-encodes as UTF-8, so spaces become '+'. null is encoded as an empty string, and
			// an encoding failure also yields "".
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** 关注 / 取消关注学校 */
	public static void changeSchool(Activity activity, String uniId, boolean add, ChangeSchoolStat callback) {
		String uid = uid(activity);
		String url = String.format(add ? ApiUrls.focusUrl : ApiUrls.unfocusUrl, uniId, uid, buildGkpToken(uid));
		// The activity is cast to mBaseActivity, so it must be one or a ClassCastException
		// follows. The same rule holds for every helper below that casts its Activity.
		HttpRequestManager.getString(url, new FollowSchoolResponseListener((mBaseActivity) activity, add, callback));
	}

	/** 关注 / 取消关注专业 */
	public static void changeMajor(Activity activity, String majorId, boolean add, ChangeMajorStat callback) {
		String uid = uid(activity);
		// Format slots are filled as major id, uid, token. The focus and unfocus URLs must both
		// follow that order.
		String url = String.format(add ? ApiUrls.majorFocusUrl : ApiUrls.majorUnfocusUrl, majorId, uid,
				buildGkpToken(uid));
		HttpRequestManager.getString(url,
				new ChangeMajorStatResponseListener((mBaseActivity) activity, callback, add));
	}

	/** 关注 / 取消关注用户 */
	public static void followUser(Context context, boolean add, String userId, StringTrueFalseResulCallback callback) {
		String uid = uid(context);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("gkptoken", buildGkpToken(uid));
		params.put("user_id", userId);
		// The add flag chooses the endpoint and is also passed to the listener, so the callback
		// can tell follow from unfollow.
		HttpRequestManager.postForm(add ? ApiUrls.focusDoUserUrl : ApiUrls.focusUndoUserUrl, params,
				new FlaggedStringListener(callback, add));
	}

	/** 关注 / 取消关注话题 */
	public static void followTopic(Context context, boolean add, String subjectId, StringTrueFalseResulCallback callback) {
		String uid = uid(context);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("gkptoken", buildGkpToken(uid));
		params.put("subject_id", subjectId);
		HttpRequestManager.postForm(add ? ApiUrls.focusDoSubjectUrl : ApiUrls.focusUndoSubjectUrl, params,
				new FlaggedStringCallbackListener(callback, add));
	}

	/** 换一个推荐话题 */
	public static void switchRecommendTopic(Activity activity, String id, String subjectId, StringResulCallback callback) {
		// This overload wraps the StringResulCallback in ToastErrorStringListener. The overload
		// below passes the caller's HttpResponseCallback straight through, so that caller handles
		// errors itself.
		HttpRequestManager.getString(String.format(ApiUrls.postRefreshRecommendUrl, id, subjectId),
				new ToastErrorStringListener(callback, (mBaseActivity) activity));
	}

	public static void switchRecommendTopic(Activity activity, String id, String subjectId, HttpResponseCallback callback) {
		HttpRequestManager.getString(String.format(ApiUrls.postRefreshRecommendUrl, id, subjectId), callback);
	}

	/** 分享红包活动后领取 */
	public static void grabRedEnvelope(Activity activity, String uid, String token, StringResulCallback callback) {
		HttpRequestManager.getString(String.format(ApiUrls.hongbaoShareCallbackUrl, uid, token),
				new ProgressStringListener((mBaseActivity) activity, callback));
	}

	/** 强制更新信息 */
	public static void fetchPushList(Activity activity, StringResulCallback callback) {
		// Requests ApiUrls.appVersionUrl. The activity argument is not used.
		HttpRequestManager.getString(ApiUrls.appVersionUrl, new SimpleStringListener(callback));
	}

	/** 每日登录 */
	public static void fetchUserProfile(Activity activity, StringResulCallback callback) {
		String uid = uid(activity);
		// Returns early for a guest, so in that case the callback is never called.
		if (uid.length() == 0) {
			return; // 游客不每日登录
		}
		HttpRequestManager.getString(String.format(ApiUrls.dayLoginUrl, uid, buildGkpToken(uid)),
				new DailyLoginListener((mBaseActivity) activity, callback));
	}

	/** 未读消息数，从本地最大的消息id之后取 */
	public static void loadUserMessages(Activity activity, StringResulCallback callback) {
		String uid = uid(activity);
		if (uid.length() == 0) {
			return; // 游客没有消息
		}
		// The largest local message id for this uid is sent first in the URL. Guests return early,
		// and the callback is not called for them.
		int max = GaokaoDatabaseHelper.getInstance(activity).getMaxMid(uid);
		HttpRequestManager.getString(String.format(ApiUrls.pullUnreadUrl, max, uid, buildGkpToken(uid)),
				new CategoryListResponseListener((mBaseActivity) activity, callback));
	}

	public static void fetchLatestMessageId(Activity activity, StringResulCallback callback) {
		loadUserMessages(activity, callback);
	}

	/** 上传个推的cid */
	public static void uploadClientId(Activity activity, String clientId) {
		String uid = uid(activity);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("gkptoken", buildGkpToken(uid));
		params.put("cid", clientId);
		// There is no guest check here, so a guest sends an empty uid with the token built from an
		// empty id.
		HttpRequestManager.postForm(ApiUrls.getuiClientIdUrl, params, new PushCidUploadListener());
	}

	/** 购买勋章 */
	public static void fetchPagedIntList(Activity activity, String medalId, String uid, String token, int position,
			StringIntResulCallback callback) {
		// The caller supplies uid and token itself. position is passed to the listener together
		// with the callback.
		HttpRequestManager.getString(String.format(ApiUrls.buyMedalUrl, medalId, uid, token),
				new IntCodeCallbackListener((mBaseActivity) activity, callback, position));
	}

	/** 佩戴 / 取下勋章，isShow 为 1 佩戴 */
	public static void fetchPagedList(Activity activity, String medalId, String uid, String token, String isShow,
			int position, StringIntResulCallback callback) {
		HttpRequestManager.getString(String.format(ApiUrls.showMedalUrl, medalId, uid, token, isShow),
				new StringIntCallbackListener((mBaseActivity) activity, callback, position));
	}

	/** 某天收藏的题目 */
	public static void fetchForecastQuestions(Activity activity, String uid, String subject, String date,
			ForecastMyQuestionCallback callback) {
		// The query is built by plain concatenation, so uid, subject and date are sent exactly as
		// given.
		String url = ApiUrls.apiBaseUrl + "/tiku-getUserCollectQuestionsList&uid=" + uid + "&subject=" + subject
				+ "&date=" + date;
		HttpRequestManager.getString(url, new ForecastMyQuestionResponseListener((mBaseActivity) activity, callback));
	}

	/** 上传做题结果：key 为题目id，value 为对应结果，都以 | 分隔 */
	public static void uploadQuestionResult(Activity activity, String key, String value,
			UploadQuestionResulCallback callback) {
		String uid = uid(activity);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("gkptoken", buildGkpToken(uid));
		params.put("key", key);
		params.put("value", value);
		// key and value are sent as separate form fields. Their '|'-separated entries are matched
		// by position, so the two lists must have the same count.
		HttpRequestManager.postForm(ApiUrls.tikuUploadResultUrl, params,
				new UploadQuestionResponseListener((mBaseActivity) activity, callback));
	}

	/** 推荐的抢题时段，保存到本地 */
	public static void fetchUserData(Activity activity) {
		// Only the activity goes to the listener, and there is no callback. The countdown in
		// getScheduleRemainingTimes reads its schedule from UserPrefs.
		HttpRequestManager.getString(ApiUrls.tikuRecommendScheduleUrl,
				new ForecastScheduleResponseListener((mBaseActivity) activity));
	}

	/** 带缓存的请求，结果连同 code 交给回调 */
	public static void requestWithCallback(Activity activity, int code, String url, OnVolleyCallback callback) {
		// The same url is given to the listener as well as the request, and code comes back with
		// the result, so one callback can tell several requests apart.
		HttpRequestManager.getString(url, new CachedVolleyCallbackListener((mBaseActivity) activity, url, callback, code));
	}

	public static void upvotePost(Activity activity, String postId, String replyId, NetworkListener<String> listener) {
		String uid = uid(activity);
		// Format slots are post id, reply id, token, uid, with the token placed before the uid
		// here, unlike the other endpoints.
		HttpRequestManager.getString(String.format(ApiUrls.postGoodUrl, postId, replyId, buildGkpToken(uid), uid),
				listener);
	}

	public static void upvoteReply(Context context, String replyId, NetworkListener<String> listener) {
		String uid = uid(context);
		// Uses the same endpoint as upvotePost with an empty post id, so only the reply id is
		// filled in.
		HttpRequestManager.getString(String.format(ApiUrls.postGoodUrl, "", replyId, buildGkpToken(uid), uid),
				listener);
	}

	public static void deletePost(Activity activity, String postId, NetworkListener<String> listener) {
		String uid = uid(activity);
		HttpRequestManager.getString(ApiUrls.postDeleteUrl + "post_id=" + postId + "&uid=" + uid + "&gkptoken="
				+ buildGkpToken(uid), listener);
	}

	/** 举报帖子或回复 */
	public static void reportContent(Activity activity, String id, String content, NetworkListener<String> listener) {
		String uid = uid(activity);
		// The second format slot is filled with "". The free-text content is URL-encoded before it
		// is appended, so spaces and '&' cannot break the query.
		HttpRequestManager.getString(String.format(ApiUrls.postReportUrl, id, "", uid, buildGkpToken(uid))
				+ "&content=" + encode(content), listener);
	}

	/** 显示用户的认证信息 */
	public static void Talentcert(Activity activity, String userId, String userName, String type, String value) {
		// Only shows a local toast for 2000 ms. No request is made.
		ToastUtil.show(activity, userName + " " + type + "认证：" + value, 2000);
	}
}
