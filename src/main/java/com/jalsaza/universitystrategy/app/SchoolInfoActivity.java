/*
 * Shows one school's detail page. The school id comes from the launching intent, and a detail
 * request fills a SchoolInfoResponseModel. setResponse then paints the header, badges, follow
 * state and an expandable list of up to four text sections. Taps on the image, score, specialty,
 * life and gallery areas go through onClick to other screens; the image, score and specialty
 * routes need the loaded response. The response field is shared state, read by the follow, share
 * and list helper classes in this package. Sharing fills inherited share fields and opens a popup,
 * and the popup's outcome returns through the IShareListener callbacks.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import cn.sharesdk.framework.Platform;

import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.model.EventBusModel.onUserLoginEvent;
import com.jalsaza.universitystrategy.model.MyInterface.IShareListener;
import com.jalsaza.universitystrategy.model.interfaceModel.SchoolInfoResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.AnimatedExpandableListView;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SchoolInfoActivity extends mBaseActivity implements
		View.OnClickListener, IShareListener {
	/**
	 * Intent extra key for the school id. It is read here and passed on to each screen this page
	 * opens.
	 */
	private String UNI_ID_FLAG = "UNI_ID_FLAG";
	/**
	 * Overwritten by initIntentData, which leaves it null if the launching intent has no such
	 * extra.
	 */
	String uni_id = "0";
	private MyAppTitle mNewAppTitle;
	private RoundedImageView riSlogo;
	private TextView tvUni_name;
	private TextView tvAreaName;
	private TextView tvIs_985;
	private TextView tvIs_211;
	private TextView tvIs_zhiming;
	private TextView tvGkp_rankLabel;
	private TextView tvUni_intro;
	private TextView tvImg_total;
	private LinearLayout llImg_total;
	private PopupWindow shareLoginPop;
	/**
	 * Package-visible because ChangeSchoolStatListener restyles it after a follow change.
	 */
	TextView tvIs_guanzhu;
	private ImageView ivSchoolImage;
	/**
	 * Package-visible so that GroupClickListener and ScrollHandler can expand and collapse its
	 * groups.
	 */
	AnimatedExpandableListView lvList;
	mExampleAdapter expandableListAdapter;
	/**
	 * Null until a detail response is parsed, and set back to null in onDestroy.
	 */
	SchoolInfoResponseModel response;
	ScrollView svSchoolInfo;
	/**
	 * SchoolInfoCallback sets this in onStart and clears it in onFinsh; while it is true, initData
	 * sends no new request.
	 */
	boolean isLoading = false;
	/**
	 * Expands the first list group and scrolls to the top after ScrollRunnable posts a message,
	 * once the list has been filled.
	 */
	Handler mSchoolInfoHandler = new ScrollHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: views must be found before listeners attach, and uni_id must be read
		// before initData builds the request URL. An exception skips the remaining steps and is
		// only printed.
		try {
			setContentView(R.layout.activity_school_indexinfo);
			initIntentData();
			initLayout();
			initListener();
			initData();
			initEventBus();
			setMyAppTitle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initEventBus() {
		try {
			// Registers with the event bus, naming onUserLoginEvent as the handler method.
			EventBus.getDefault().register(this, "onUserLoginEvent");
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	public void onUserLoginEvent(onUserLoginEvent event) {
		if (event != null && event.isLogin) {
			int loginSource = event.loginSource;
		}
	};

	private void initLayout() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		llImg_total = (LinearLayout) findViewById(R.id.llImg_total);
		ivSchoolImage = (ImageView) findViewById(R.id.ivSchoolImage);
		svSchoolInfo = (ScrollView) findViewById(R.id.svSchoolInfo);
		riSlogo = (RoundedImageView) findViewById(R.id.riSlogo);
		tvUni_name = (TextView) findViewById(R.id.tvUni_name);
		tvAreaName = (TextView) findViewById(R.id.tvAreaName);
		tvIs_985 = (TextView) findViewById(R.id.tvIs_985);
		tvIs_211 = (TextView) findViewById(R.id.tvIs_211);
		tvIs_zhiming = (TextView) findViewById(R.id.tvIs_zhiming);
		tvGkp_rankLabel = (TextView) findViewById(R.id.tvGkp_rankLabel);
		tvIs_guanzhu = (TextView) findViewById(R.id.tvIs_guanzhu);
		tvUni_intro = (TextView) findViewById(R.id.tvUni_intro);
		tvImg_total = (TextView) findViewById(R.id.tvImg_total);
		lvList = (AnimatedExpandableListView) findViewById(R.id.lvList);
	};

	private void setMyAppTitle() {
		mNewAppTitle.setViewsVisible(false, true, true, false, true);
		mNewAppTitle.setRightButtonContent(true, ApiUrls.indentSpaces, 0);
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftClickListener(this));
		mNewAppTitle.setRightButtonContent(true, ApiUrls.shareLabelText, 0);
		mNewAppTitle.setOnRightButtonClickListener(new RightClickListener(this));
	};

	/**
	 * Each of the five areas routes its container, icon and label to onClick, so a tap anywhere in
	 * an area has the same effect.
	 */
	private void initListener() {
		// 学校图片列表
		findViewById(R.id.ivSchoolImage).setOnClickListener(this);
		llImg_total.setOnClickListener(this);
		findViewById(R.id.ivImg_total).setOnClickListener(this);
		findViewById(R.id.tvImg_total).setOnClickListener(this);

		// 学校分数分析
		findViewById(R.id.llScoreInfo).setOnClickListener(this);
		findViewById(R.id.ivScoreInfo).setOnClickListener(this);
		findViewById(R.id.tvScoreInfo).setOnClickListener(this);

		// 学校专业选择
		findViewById(R.id.llSpecialty).setOnClickListener(this);
		findViewById(R.id.ivSpecialty).setOnClickListener(this);
		findViewById(R.id.tvSpecialty).setOnClickListener(this);

		// 校园生活
		findViewById(R.id.llSchoolLife).setOnClickListener(this);
		findViewById(R.id.ivSchoolLife).setOnClickListener(this);
		findViewById(R.id.tvSchoolLife).setOnClickListener(this);

		// 校园美图
		findViewById(R.id.llSchoolBeautiful).setOnClickListener(this);
		findViewById(R.id.ivSchoolBeautiful).setOnClickListener(this);
		findViewById(R.id.tvSchoolBeautiful).setOnClickListener(this);
	}

	/**
	 * Clears each listener that initListener set; onDestroy calls it.
	 */
	private void unRegisterListener() {
		findViewById(R.id.ivSchoolImage).setOnClickListener(null);
		if (llImg_total != null)
			llImg_total.setOnClickListener(null);
		findViewById(R.id.ivImg_total).setOnClickListener(null);
		findViewById(R.id.tvImg_total).setOnClickListener(null);

		// 学校分数分析
		findViewById(R.id.llScoreInfo).setOnClickListener(null);
		findViewById(R.id.ivScoreInfo).setOnClickListener(null);
		findViewById(R.id.tvScoreInfo).setOnClickListener(null);

		// 学校专业选择
		findViewById(R.id.llSpecialty).setOnClickListener(null);
		findViewById(R.id.ivSpecialty).setOnClickListener(null);
		findViewById(R.id.tvSpecialty).setOnClickListener(null);

		// 校园生活
		findViewById(R.id.llSchoolLife).setOnClickListener(null);
		findViewById(R.id.ivSchoolLife).setOnClickListener(null);
		findViewById(R.id.tvSchoolLife).setOnClickListener(null);

		// 校园美图
		findViewById(R.id.llSchoolBeautiful).setOnClickListener(null);
		findViewById(R.id.ivSchoolBeautiful).setOnClickListener(null);
		findViewById(R.id.tvSchoolBeautiful).setOnClickListener(null);
	};

	private void initIntentData() {
		uni_id = getIntent().getStringExtra(UNI_ID_FLAG);
	}

	private void initData() {
		// The request URL combines the school id, the current user id and a token built from that
		// user id. SchoolInfoCallback handles the reply.
		if (!isLoading) {
			HttpRequestManager.getString(String.format(ApiUrls.schoolDetailUrl, uni_id,
					mUserInfo.user_id,
					AppUtils.buildGkpToken(mUserInfo.user_id)),
					new SchoolInfoCallback(this));
		}
	}

	/**
	 * SchoolInfoCallback calls this once the envelope reports errcode "0". It parses the full body
	 * again into the detail model and fills the views from response.res.
	 */
	final void setResponse(String _result) {
		try {
			response = gson.fromJson(_result, SchoolInfoResponseModel.class);
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error,
					1000);
			return;
		}
		// Only response is null-checked here. A null res throws, and SchoolInfoCallback catches
		// that and shows its load error toast.
		if (response != null) {
			// 加载学校背景图片;
			AppUtils.loadPhotoImage(ivSchoolImage, response.res.header_img,
					AppUtils.dpToPx(150, getApplicationContext()),
					AppUtils.dpToPx(MainActivity.screenWidth, getApplicationContext()));
			// 加载学校Logo;
			AppUtils.loadSchoolImage(riSlogo, response.res.uni_id,
					AppUtils.dpToPx(60, getApplicationContext()));
			mNewAppTitle.setAppTitle(response.res.uni_name);
			tvUni_name.setText(response.res.uni_name);
			tvAreaName.setText(response.res.prov_name);
			tvIs_985.setVisibility("1".equals(response.res.is_985) ? View.VISIBLE
					: View.GONE);
			tvIs_211.setVisibility("1".equals(response.res.is_211) ? View.VISIBLE
					: View.GONE);
			// The level badge is hidden when uni_level is empty, and otherwise shows that text.
			tvIs_zhiming.setVisibility(TextUtils.isEmpty(response.res.uni_level) ? View.GONE
					: View.VISIBLE);
			tvIs_zhiming.setText(response.res.uni_level);
			// forMatNum shows a missing or "0" rank as "-", so "0" displays as the rank label
			// followed by "-".
			tvGkp_rankLabel.setText(getString(R.string.school_rank_string)
					+ forMatNum(response.res.gkp_rank));
			tvUni_intro.setText(response.res.uni_intro);

			// 如果照片数量为0，则不显示该区域
			if (!TextUtils.isEmpty(response.res.img_total)
					&& !response.res.img_total.equals("0")) {
				llImg_total.setVisibility(View.VISIBLE);
				tvImg_total.setText(response.res.img_total);
			} else {
				llImg_total.setVisibility(View.GONE);
			}

			// Uses the same texts and backgrounds as ChangeSchoolStatListener, so both paths show
			// the follow state alike.
			if ("1".equals(response.res.is_focus)) {
				tvIs_guanzhu.setText("已关注");
				tvIs_guanzhu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_major_stat_hasattention));
			} else {
				tvIs_guanzhu.setText("关注");
				tvIs_guanzhu.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_major_stat_attention));
			}
			// The follow listener is attached only here, after response exists, because
			// FollowClickListener reads response.res.
			tvIs_guanzhu.setOnClickListener(new FollowClickListener(this));

			// Each non-empty text field adds one group holding a single child, whose title is the
			// raw section text. Empty fields are left out, so the list has zero to four groups in
			// this fixed order.
			ArrayList<GroupItem> arrayList = new ArrayList<GroupItem>();
			if (!TextUtils.isEmpty(response.res.banxue)) {
				GroupItem item = new GroupItem(this);
				item.title = "办学特色";
				ChildItem childItem = new ChildItem(this);
				childItem.title = response.res.banxue;
				item.items.add(childItem);
				arrayList.add(item);
			}
			if (!TextUtils.isEmpty(response.res.xuefei)) {
				GroupItem item = new GroupItem(this);
				item.title = "学费与奖金";
				ChildItem childItem = new ChildItem(this);
				childItem.title = response.res.xuefei;
				item.items.add(childItem);
				arrayList.add(item);
			}
			if (!TextUtils.isEmpty(response.res.biyesheng)) {
				GroupItem item = new GroupItem(this);
				item.title = "毕业生与就业";
				ChildItem childItem = new ChildItem(this);
				childItem.title = response.res.biyesheng;
				item.items.add(childItem);
				arrayList.add(item);
			}
			if (!TextUtils.isEmpty(response.res.chengshi)) {
				GroupItem item = new GroupItem(this);
				item.title = "城市特点";
				ChildItem childItem = new ChildItem(this);
				childItem.title = response.res.chengshi;
				item.items.add(childItem);
				arrayList.add(item);
			}
			// A new adapter is built for each response. GroupClickListener reads its group count.
			expandableListAdapter = new mExampleAdapter(this);
			expandableListAdapter.setData(arrayList);
			lvList.setAdapter(expandableListAdapter);
			// Removes the default indicator; mExampleAdapter draws its own arrow icon.
			lvList.setGroupIndicator(null);
			lvList.setOnGroupClickListener(new GroupClickListener(this));
			// Posting waits until the list has laid out. ScrollHandler expands the first group
			// only if the list already has child views.
			lvList.post(new ScrollRunnable(this));
		}
	}

	/**
	 * Maps each entry area to its destination. The score and specialty areas need response, res
	 * and a school name, and otherwise show a server failure toast. The image and life areas start
	 * their own activities, so only the score, specialty and gallery branches reach the shared
	 * startActivity at the end.
	 */
	public void onClick(View v) {
		Intent mIntent = null;
		switch (v.getId()) {
		case R.id.ivSchoolImage:
		case R.id.llImg_total:
		case R.id.ivImg_total:
		case R.id.tvImg_total:
			openSchoolImageList();
			break;
		case R.id.llScoreInfo:
		case R.id.ivScoreInfo:
		case R.id.tvScoreInfo:
			if (response == null) {
				ToastUtil.show(getApplicationContext(),
						getResources()
								.getString(R.string.inf_connect_server_fail),
						1000);
				return;
			}
			if (response.res == null) {
				ToastUtil.show(getApplicationContext(),
						getResources()
								.getString(R.string.inf_connect_server_fail),
						1000);
				return;
			}
			if (TextUtils.isEmpty(response.res.uni_name)) {
				ToastUtil.show(getApplicationContext(),
						getResources()
								.getString(R.string.inf_connect_server_fail),
						1000);
				return;
			}
			MobclickAgent.onEvent(this, "score");
			mIntent = new Intent(this, SchoolScoreInfoActivity.class);
			mIntent.putExtra(UNI_ID_FLAG, uni_id);
			mIntent.putExtra("UNI_NAME_FLAG",
					response.res.uni_name);
			break;
		case R.id.llSpecialty:
		case R.id.ivSpecialty:
		case R.id.tvSpecialty:
			if (response == null) {
				ToastUtil.show(getApplicationContext(),
						getResources()
								.getString(R.string.inf_connect_server_fail),
						1000);
				return;
			}
			if (response.res == null) {
				ToastUtil.show(getApplicationContext(),
						getResources()
								.getString(R.string.inf_connect_server_fail),
						1000);
				return;
			}
			if (TextUtils.isEmpty(response.res.uni_name)) {
				ToastUtil.show(getApplicationContext(),
						getResources()
								.getString(R.string.inf_connect_server_fail),
						1000);
				return;
			}
			MobclickAgent.onEvent(this, "major");
			mIntent = new Intent(this, SchoolSpecialtyInfoActivity.class);
			mIntent.putExtra(UNI_ID_FLAG, uni_id);
			mIntent.putExtra("UNI_NAME_FLAG",
					response.res.uni_name);
			break;
		case R.id.llSchoolLife:
		case R.id.ivSchoolLife:
		case R.id.tvSchoolLife:
			MobclickAgent.onEvent(this, "life");
			openSchoolLife();
			break;
		case R.id.llSchoolBeautiful:
		case R.id.ivSchoolBeautiful:
		case R.id.tvSchoolBeautiful:
			// The gallery screen needs only the school id, so it opens even before the response
			// has loaded.
			mIntent = new Intent(this, SchoolInfoBeautifulActivity.class);
			mIntent.putExtra(UNI_ID_FLAG, uni_id);
			break;
		}
		if (mIntent != null)
			startActivity(mIntent);

	}

	private void openSchoolLife() {
		// Opens the school's campus life page, built from the school id, in the in-app browser.
		Intent mIntent = new Intent(this, BrowserActivity.class);
		mIntent.putExtra("BROWSER_URL_INFO",
				String.format(ApiUrls.collegeIntroUrl, uni_id));
		mIntent.putExtra("SHARE_OPT_TYPE", 0);
		startActivity(mIntent);
	}

	private void openSchoolImageList() {
		if (response != null && response.res != null) {
			// Nothing opens while the response or its res is missing.
			if (!TextUtils.isEmpty(response.res.img_total)
					&& !response.res.img_total.equals("0")) {
				Intent mIntent = new Intent(this, SchoolInfoImageList.class);
				mIntent.putExtra(UNI_ID_FLAG, uni_id);
				mIntent.putExtra("UNI_NAME_FLAG",
						response.res.uni_name);
				startActivity(mIntent);
			}
		}
	}

	/**
	 * Turns an empty or "0" value into "-" for display; any other value, such as "12", comes back
	 * unchanged.
	 */
	private String forMatNum(String num) {
		if (TextUtils.isEmpty(num)) {
			num = "-";
		} else if ("0".equals(num)) {
			num = "-";
		}
		return num;
	}

	@Override
	public void onBackPressed() {
		// While the loading tip is showing, back cancels pending requests and hides the tip
		// instead of leaving; a second press then finishes.
		if (getStatusTip().isShowing()) {
			getStatusTip().dismiss();
			HttpRequestManager.resetRequestQueue();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// All cleanup runs under one try, so a failure in any step skips the steps after it.
		// Errors are caught as well as exceptions, and both are only printed before
		// super.onDestroy runs.
		try {
			if (response != null) {
				response = null;
			}
			// 取消网络请求
			HttpRequestManager.resetRequestQueue();
			EventBus.getDefault().unregister(this);
			ImageLoader.getInstance().clearMemoryCache();
			unRegisterListener();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Sections of the text start with "tt"; the first line of each section
	 * becomes a coloured heading, the rest follows as plain text.
	 */
	public String replyTextStyle(String text) {
		// Text without "tt" is returned unchanged.
		if (text.indexOf("tt") == -1)
			return text;
		int isFirst = 1;
		StringBuffer buffer = new StringBuffer();
		// Everything before the first "tt" is kept as a plain prefix.
		buffer.append(text.substring(0,
				text.indexOf("tt")));
		// Splitting from the first "tt" yields an empty first element, which the emptiness check
		// below skips. For example, "intro ttTitle\nBody" gives the prefix "intro " and the
		// sections "" and "Title\nBody".
		String[] sections = text
				.substring(text.indexOf("tt")).split("tt");
		for (int j = 0;; ++j) {
			int count = sections.length;
			if (j >= count)
				break;
			if (!TextUtils.isEmpty(sections[j])) {
				// lineEnd is -1 when a section has no newline, and substring(0, -1) then throws.
				// mExampleAdapter catches that and shows the raw text instead.
				int lineEnd = sections[j].indexOf("\n");
				// Only the first heading can leave out the leading <br><br>, and only when no
				// prefix came before it. Every later heading is separated by two breaks. The
				// example above becomes "intro <br><br><font
				// color='#3D3D3D'>Title</font><br>Body".
				if (isFirst != 0) {
					isFirst = 0;
					if (!TextUtils.isEmpty(buffer)) {
						StringBuilder titleBuilder = new StringBuilder("<br><br><font color='#3D3D3D'>").append(sections[j].substring(0, lineEnd));
						titleBuilder.append("</font><br>");
						buffer.append(titleBuilder.toString());
					} else {
						StringBuilder titleBuilder = new StringBuilder("<font color='#3D3D3D'>").append(sections[j].substring(0, lineEnd));
						titleBuilder.append("</font><br>");
						buffer.append(titleBuilder.toString());
					}
				} else {
					StringBuilder titleBuilder = new StringBuilder("<br><br><font color='#3D3D3D'>").append(sections[j].substring(0, lineEnd));
					titleBuilder.append("</font><br>");
					buffer.append(titleBuilder.toString());
				}
				StringBuilder bodyPrefix = new StringBuilder("");
				// The rest of the section after the newline is appended as it is.
				StringBuilder bodyBuilder = bodyPrefix.append(sections[j].substring(lineEnd + 1));
				buffer.append(bodyBuilder.toString());
			}
		}
		return buffer.toString();
	}

	@Override
	public void OnShareCancel(Platform platform) {
		// Each share outcome closes the share popup first and then reports the result in a toast.
		// Cancel also hides the inherited loading-failure view.
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "取消分享！", 1000);
		getLoadingFailreView().hide();
	}

	@Override
	public void OnShareComplete(Platform platform) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), "分享成功！", 1000);
	}

	@Override
	public void OnShareError(Platform platform, String message) {
		OnPopClose();
		ToastUtil.show(getApplicationContext(), message, 1000);
	}

	@Override
	public void OnPopClose() {
		// Dismisses the popup once and drops the reference, so calling this again does nothing.
		try {
			if (shareLoginPop != null) {
				shareLoginPop.dismiss();
				shareLoginPop = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * RightClickListener calls this with the school name, intro, logo URL and web page URL.
	 * Without a network it only shows a toast. Otherwise it fills the inherited share fields and
	 * shows the share popup centred on the page content.
	 */
	final void shareSchool(final String shareAppTitle,final String oShareNewAppTitle,
			String sharePictureADRESS, final String shareNotDownADRESS) {
		
		String str;
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			ToastUtil.show(getApplicationContext(), R.string.has_no_network, 1000);
		} else {
			str = oShareNewAppTitle;
			// An empty intro falls back to the app slogan as the share text.
			if (TextUtils.isEmpty(oShareNewAppTitle)) {
				str = ApiUrls.appSlogan;
			}
			MobclickAgent.onEvent(this, "share_college");
			shareTitle = str;
			this.shareNotDownADRESS = shareNotDownADRESS;
			shareImage = sharePictureADRESS;
			shareNewAppTitle =getShareTitle(shareAppTitle);
			opreateType = 0;
			shareLoginPop = getShareLogin(this);
			shareLoginPop.showAtLocation(
					findViewById(R.id.llSchoolInfoContent),
					Gravity.CENTER, 0, 0);
			shareLoginPop.update();
		}
	}

	private String getShareTitle(String schoolName) {
		// String.valueOf turns a null name into "null" before the fixed suffix is appended.
		StringBuilder builder = new StringBuilder(
				String.valueOf(schoolName)).append("——志愿星推荐");
		return builder.toString();
	}
}
