/*
 * Robolectric tests that drive the home page (IndexActivity) and the screens it opens, checking
 * which screen each tap starts and with what extras. Each test builds its activities with
 * Robolectric and reads the started intents back from the application's shadow through next().
 * Screen text is checked through texts and waitFor from AppTest. The logged-in user lives in the
 * static mBaseActivity.mUserInfo, so freshProcess clears it before every test and login fills it
 * through the real login screen. A test that needs a user logs in first and then calls openIndex
 * again, because a page built earlier still shows the visitor state.
 */
package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.CommunityTeacherUserCenterActivity;
import com.jalsaza.universitystrategy.app.ForecastActivity;
import com.jalsaza.universitystrategy.app.HandleQuestionActivity;
import com.jalsaza.universitystrategy.app.IndexActivity;
import com.jalsaza.universitystrategy.app.LiveListActivity;
import com.jalsaza.universitystrategy.app.MainActivity;
import com.jalsaza.universitystrategy.app.NewsIndexActivity;
import com.jalsaza.universitystrategy.app.NewsIndexListActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoActivity;
import com.jalsaza.universitystrategy.app.TeacherListActivity;
import com.jalsaza.universitystrategy.app.ThirdLoginActivity;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ForceUpdateDialog;
import com.jalsaza.universitystrategy.widget.NoticeDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** Home page jobs: banners and red envelope, the update, tools, headlines, express news, live Q&A, teachers, check-in, H5 pages. */
public class HomeTest extends AppTest {

	/**
	 * Every URL the tests assert is built from this prefix, so the expected addresses only match
	 * when the app builds its URLs on the same host.
	 */
	static final String API = "http://api.campusguide.example";

	/** A fresh process starts with no user in the static cache. */
	@Before
	public void freshProcess() {
		// Without this, a user logged in by an earlier test in the same JVM would stay in the
		// static field, and visitor checks such as assertLoginAsked would take the user path
		// instead.
		mBaseActivity.mUserInfo = null;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The set-up SplashActivity and MainActivity do before any screen loads. */
	static void initApp() {
		// Each helper that builds a first screen calls this, so a test can start on any screen
		// without relying on another test having run the set-up.
		HttpRequestManager.init(app());
		AppUtils.initialize(app());
		AppUtils.initImageLoader(app());
	}

	/** Logs in through the app's own login screen with a seed account. */
	static void login(String phone) throws Exception {
		initApp();
		// setup() takes the activity through create, start and resume, so its views exist before
		// the fields are filled.
		ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etAccount)).setText(phone);
		((EditText) login.findViewById(R.id.etPsw)).setText("123456");
		// The click only starts the login request; the wait below ends once mUserInfo holds a
		// non-empty user_id.
		login.findViewById(R.id.tvLogin).performClick();
		waitFor("the login", () -> mBaseActivity.mUserInfo != null && !TextUtils.isEmpty(mBaseActivity.mUserInfo.user_id));
		// Screens the login flow itself started are dropped here, so the test's next() returns the
		// screen its own tap opens and not one left over from logging in.
		shadowOf(app()).clearNextStartedActivities();
	}

	/** A user's tap, paced as a user taps: the home page drops taps that come within 500 ms of the last one. */
	static void tap(View v) throws Exception {
		// 550 ms is just past the 500 ms window, so each of several taps in one test is accepted;
		// an unpaced click could be dropped, and next() would then return null.
		Thread.sleep(550);
		v.performClick();
	}

	static Intent next() {
		// Takes the next started intent off the application's queue, or null when none is left;
		// each call consumes one intent, so tests call it once per screen they expect.
		return shadowOf(app()).getNextStartedActivity();
	}

	static void assertOpens(Class<?> screen, Intent intent) {
		// Fully qualified names are compared, so a same-named class in another package does not
		// match.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/** The login prompt the app shows to a visitor, and its login button that opens the login screen. */
	static void assertLoginAsked() {
		// The prompt is a PopupWindow, not a Dialog, so it is found through the application
		// shadow's latest pop-up rather than ShadowDialog.
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue("login prompt shown", pop != null && pop.isShowing());
		// Clicking the prompt's own login button checks that it leads to ThirdLoginActivity, not
		// just that a pop-up appeared.
		pop.getContentView().findViewById(R.id.tvLogin).performClick();
		assertOpens(ThirdLoginActivity.class, next());
		// Closing the prompt keeps it from still showing when a later step of the same test looks
		// at the latest pop-up.
		pop.dismiss();
	}

	static IndexActivity openIndex() throws Exception {
		initApp();
		final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// The home page fills in asynchronously; this live title appearing marks that the served
		// data has been shown before the test reads any section.
		waitFor("the home page", () -> texts(index.getWindow().getDecorView()).contains("高考数学压轴题讲解"));
		return index;
	}

	/** The clickable view under root whose shown texts hold the given text. */
	static View find(View root, String text) {
		// A leaf view has no children to search, so null here means the text is not below root.
		if (!(root instanceof ViewGroup))
			return null;
		ViewGroup g = (ViewGroup) root;
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			// The first child whose texts hold the target is followed down until a view with a
			// click listener is met, so a clickable row is returned rather than the TextView
			// inside it.
			if (texts(c).contains(text))
				return c.hasOnClickListeners() ? c : find(c, text);
		}
		return null;
	}

	@Test
	public void bannersAndRedEnvelopeOpenTheirTargets() throws Exception {
		IndexActivity index = openIndex();
		// Every page of the pager is clicked and each target is collected into a set, so the
		// assertions do not depend on the order of the banners.
		ViewPager banners = (ViewPager) index.findViewById(R.id.mViewPager);
		Set<String> opened = new HashSet<String>();
		for (int i = 0; i < banners.getChildCount(); i++) {
			banners.getChildAt(i).findViewById(R.id.ivIndexAd).performClick();
			Intent intent = next();
			// The key is the short class name plus the URL extra, for example
			// ".app.BrowserActivity " followed by the news URL; a screen opened without a URL adds
			// " null", as the ranking screen does.
			opened.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra("BROWSER_URL_INFO"));
		}
		assertTrue(opened.toString(), opened.contains(".app.BrowserActivity " + API + "/majorapp-news?id=6"));
		assertTrue(opened.toString(), opened.contains(".app.IndexSchoolRankActivity null"));

		View redbag = index.findViewById(R.id.ivGrabRedEnvelope);
		assertEquals(View.VISIBLE, redbag.getVisibility());
		// As a visitor, the red envelope opens no screen and only asks for a login.
		tap(redbag);
		assertLoginAsked();

		login("13800000003");
		// The IndexActivity built before login still shows the visitor state, so a new one is
		// built for the logged-in user.
		index = openIndex();
		tap(index.findViewById(R.id.ivGrabRedEnvelope));
		Intent intent = next();
		assertOpens(BrowserActivity.class, intent);
		assertEquals(API + "/activity-hongbao?uid=&gkptoken=", intent.getStringExtra("BROWSER_URL_INFO"));

		// the page's share link, shared, earns the reward once a day
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
		// The same share is done twice: the first must show the coin reward text and the second
		// the already-claimed text, each in a dialog.
		for (String reward : new String[] { "恭喜获得10金币", "今天已经领过红包了" }) {
			WebView web = (WebView) browser.findViewById(R.id.webview);
			// The shadow WebView runs no page script, so the page's request for the share sheet is
			// made by handing its URL straight to the WebViewClient.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, API + "/activity-hongbao?type=share");
			// Choosing the QQ friend target in the share pop-up counts as a share.
			shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.llQQFriend).performClick();
			waitFor(reward, () -> ShadowDialog.getLatestDialog() != null
					&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(reward));
			// The result dialog is closed before the next round, so the second round's dialog is
			// the one that is checked.
			ShadowDialog.getLatestDialog().dismiss();
		}
	}

	@Test
	public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		// The server now reports version "2", which the home page's start-up check picks up.
		StandInServer.offerUpdate("2");
		try {
			openIndex();
			// The prompt is recognised by its type, ForceUpdateDialog, and the expected text names
			// the offered version.
			waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog);
			final Dialog update = ShadowDialog.getLatestDialog();
			assertTrue(texts(update.getWindow().getDecorView()).contains("发现新版本2"));
			// tvSure starts the download; when it finishes, the dialog's own text changes to the
			// success message.
			update.findViewById(R.id.tvSure).performClick();
			waitFor("the download", () -> texts(update.getWindow().getDecorView()).contains("下载成功！"));
			Intent install = next();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// A non-zero length shows that the package the installer intent points at was really
			// written to disk.
			assertTrue(new File(install.getData().getPath()).length() > 0);
		} finally {
			StandInServer.stop(); // the next start offers no update again
			// Starting the server again leaves it running for the tests that follow.
			StandInServer.start();
		}
	}

	@Test
	public void homeToolsOpenForecastWebPagesAndTheCouponForUsersOnly() throws Exception {
		IndexActivity index = openIndex();
		GridView tools = (GridView) index.findViewById(R.id.gvTools);
		assertTrue(texts(tools).contains("高考预测"));
		// The position and the id passed are equal; positions 0, 1 and 6 are the forecast, the
		// mock exam page and the coupon.
		tools.performItemClick(tools.getChildAt(0), 0, 0);
		assertOpens(ForecastActivity.class, next());
		tools.performItemClick(tools.getChildAt(1), 1, 1);
		Intent intent = next();
		assertOpens(BrowserActivity.class, intent);
		assertEquals(API + "/activity/mokao", intent.getStringExtra("BROWSER_URL_INFO"));
		// the coupon (id 7) needs a user
		tools.performItemClick(tools.getChildAt(6), 6, 6);
		// For a visitor no screen starts; the login prompt is shown instead.
		assertNull(next());
		assertLoginAsked();

		login("13800000003");
		index = openIndex();
		tools = (GridView) index.findViewById(R.id.gvTools);
		tools.performItemClick(tools.getChildAt(6), 6, 6);
		intent = next();
		assertOpens(BrowserActivity.class, intent);
		// For user 1003 the URL carries the uid and a sign, which the test recomputes with
		// AppUtils.md5Hex over the uid followed by the same fixed text.
		assertEquals(API + "/majorapp-coupon?uid=1003&sign=" + AppUtils.md5Hex("1003YOUR_SIGN_SALT"),
				intent.getStringExtra("BROWSER_URL_INFO"));
	}

	@Test
	public void headlinesOpenTabbedNewsListsAndTheArticle() throws Exception {
		IndexActivity index = openIndex();
		// tap paces the click so the home page does not drop it.
		tap(index.findViewById(R.id.ivHeadLines));
		Intent intent = next();
		assertOpens(NewsIndexActivity.class, intent);

		final NewsIndexActivity news = Robolectric.buildActivity(NewsIndexActivity.class, intent).setup().get();
		final ViewGroup tabs = (ViewGroup) news.findViewById(R.id.llTop);
		// The tabs are built after the categories arrive; a count of three means they have been
		// applied.
		waitFor("the news tabs", () -> tabs.getChildCount() == 3);
		// The expected text lists the three tab titles in order, each followed by a newline.
		assertEquals("高考资讯\n志愿填报\n大学生活\n", texts(tabs));
		// Each tab's list is its own activity, kept in NewsIndexActivity's private "manager" field
		// under the keys "view0", "view1" and so on, which the test reads through reflection.
		final Activity first = ((LocalActivityManager) ReflectionHelpers.getField(news, "manager")).getActivity("view0");
		waitFor("the first tab's list", () -> texts(first.getWindow().getDecorView()).contains("2016年高考时间确定为6月7日至8日"));
		// The first tab must not show the second tab's article, which shows that each list loads
		// its own category.
		assertFalse(texts(first.getWindow().getDecorView()).contains("平行志愿怎样填才不浪费分数"));
		// The info_nomore_string toast is expected once the first list has loaded.
		assertTrue(ShadowToast.showedToast(app().getString(R.string.info_nomore_string)));

		// Clicking a tab header moves the pager at once, so its current item can be checked
		// without waiting.
		tabs.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) news.findViewById(R.id.vpNewsContent)).getCurrentItem());
		final Activity second = ((LocalActivityManager) ReflectionHelpers.getField(news, "manager")).getActivity("view1");
		assertTrue(second instanceof NewsIndexListActivity);
		waitFor("the second tab's list", () -> texts(second.getWindow().getDecorView()).contains("平行志愿怎样填才不浪费分数"));

		// PullToRefreshListView wraps the real ListView, so the article row is searched for in the
		// inner view.
		ListView list = ((PullToRefreshListView) second.findViewById(R.id.src_list)).getRefreshableView();
		find(list, "平行志愿怎样填才不浪费分数").performClick();
		intent = next();
		assertOpens(BrowserActivity.class, intent);
		assertEquals(API + "/majorapp-news?id=6", intent.getStringExtra("BROWSER_URL_INFO"));
	}

	@Test
	public void newsOpenedFromAPushShowTheirTabAndGoBackToTheMainScreen() throws Exception {
		// These are the extras a push opens the news screen with: tab index 2 and the push marker.
		Intent intent = new Intent(app(), NewsIndexActivity.class).putExtra(NewsIndexActivity.NEWSINDEZ_TABINDEX_FLAG, 2)
				.putExtra(NewsIndexActivity.NEWSINDEZ_ISPUSH, "isPush");
		final NewsIndexActivity news = Robolectric.buildActivity(NewsIndexActivity.class, intent).setup().get();
		waitFor("the news tabs", () -> ((ViewGroup) news.findViewById(R.id.llTop)).getChildCount() == 3);
		// The pager starts on the tab given in the extra, not on the first tab.
		assertEquals(2, ((ViewPager) news.findViewById(R.id.vpNewsContent)).getCurrentItem());
		final Activity third = ((LocalActivityManager) ReflectionHelpers.getField(news, "manager")).getActivity("view2");
		waitFor("the third tab's list", () -> texts(third.getWindow().getDecorView()).contains("大学新生入学必备清单"));
		// Opened from a push, there is no screen behind the news screen, so back finishes it and
		// starts MainActivity.
		news.onBackPressed();
		assertTrue(news.isFinishing());
		assertOpens(MainActivity.class, next());

		// The browser, opened with its own push marker, is expected to do the same from its title
		// bar's back button.
		intent = new Intent(app(), BrowserActivity.class).putExtra("BROWSER_URL_INFO", API + "/majorapp-news?id=10")
				.putExtra(BrowserActivity.BROWSER_ISPUSH, "isPush").putExtra("SHARE_OPT_TYPE", 2);
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
		browser.findViewById(R.id.topbarTitleBack).performClick();
		assertTrue(browser.isFinishing());
		assertOpens(MainActivity.class, next());
	}

	@Test
	public void expressNewsOpensTheFirstArticle() throws Exception {
		IndexActivity index = openIndex();
		// The express news strip shows the first article's title, and tapping the strip opens that
		// article, id 1.
		assertEquals("2016年高考时间确定为6月7日至8日", ((TextView) index.findViewById(R.id.tvSpeedNesTitle)).getText().toString());
		tap(index.findViewById(R.id.llExpressNews));
		Intent intent = next();
		assertOpens(BrowserActivity.class, intent);
		assertEquals(API + "/majorapp-news?id=1", intent.getStringExtra("BROWSER_URL_INFO"));
	}

	@Test
	public void liveItemsOpenTheQaRoomOrSayNotSupported() throws Exception {
		IndexActivity index = openIndex();
		ViewGroup lives = (ViewGroup) index.findViewById(R.id.llLiveContent);
		// Child 0 is a Q&A live item; the room is opened with its post id, 3.
		lives.getChildAt(0).performClick();
		Intent intent = next();
		assertOpens(HandleQuestionActivity.class, intent);
		assertEquals("3", intent.getStringExtra("post_id"));
		final HandleQuestionActivity room = Robolectric.buildActivity(HandleQuestionActivity.class, intent).setup().get();
		// The room loads the question and its answer asynchronously, so the test waits for the
		// answer text.
		waitFor("the question", () -> texts(room.getWindow().getDecorView()).contains("函数题先看定义域，再看单调性，最后画图。"));

		// a live item of another type is not supported in the app
		lives.getChildAt(1).performClick();
		// No screen starts; a NoticeDialog that is showing is expected instead.
		assertNull(next());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());
		dialog.dismiss();

		// ivLiveList opens the full live list, which must show both live items, including the one
		// on the home page.
		tap(index.findViewById(R.id.ivLiveList));
		intent = next();
		assertOpens(LiveListActivity.class, intent);
		final LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
		waitFor("the live list", () -> texts(list.getWindow().getDecorView()).contains("英语阅读提分"));
		assertTrue(texts(list.getWindow().getDecorView()).contains("高考数学压轴题讲解"));
	}

	@Test
	public void teachersOpenTheirPagesAndTheTeacherList() throws Exception {
		IndexActivity index = openIndex();
		ViewGroup teachers = (ViewGroup) index.findViewById(R.id.llTeacherContent);
		// The home page shows exactly two teachers.
		assertEquals(2, teachers.getChildCount());
		// find returns the clickable entry that holds this teacher's name, so the click lands on
		// that teacher's entry and not on its text view.
		find(teachers, "王老师").performClick();
		Intent intent = next();
		assertOpens(CommunityTeacherUserCenterActivity.class, intent);
		// The teacher's page is opened with that teacher's user_id, 1001.
		assertEquals("1001", intent.getStringExtra("user_id"));

		tap(index.findViewById(R.id.ivTeacherList));
		intent = next();
		assertOpens(TeacherListActivity.class, intent);
		final TeacherListActivity list = Robolectric.buildActivity(TeacherListActivity.class, intent).setup().get();
		waitFor("the teacher list", () -> texts(list.getWindow().getDecorView()).contains("李老师"));
		assertTrue(texts(list.getWindow().getDecorView()).contains("王老师"));
	}

	@Test
	public void aUsersFirstVisitOfTheDayShowsTheCheckInReward() throws Exception {
		// This seed account is not 13800000003, the one other tests log in with, so their visits
		// to the home page do not touch the check-in this test expects.
		login("13800000004");
		// Toasts from the login are cleared, so the latest toast can only come from the home page.
		ShadowToast.reset();
		openIndex();
		waitFor("the check-in toast", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("每日登录 1/1"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("金币+5"));
	}

	@Test
	public void browserLoadsThePageForTheUserAndFollowsDeepLinks() throws Exception {
		login("13800000003");
		String url = API + "/majorapp-news?id=1";
		Intent intent = new Intent(app(), BrowserActivity.class).putExtra("BROWSER_URL_INFO", url).putExtra("SHARE_OPT_TYPE", 0);
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.webview);
		// The URL already has a query, so the browser appends the user's uid and token with '&';
		// only the prefix is checked, not the token value.
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url + "&uid=1003&gkptoken="));
		// the page's title arrives: it is shown and the share button appears
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "高考时间");
		// The share button only becomes visible after the title has arrived.
		waitFor("the share button", () -> browser.findViewById(R.id.topbarTitleShare).getVisibility() == View.VISIBLE);
		assertEquals("高考时间", ((TextView) browser.findViewById(R.id.topbarTitle)).getText().toString());

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gaokao://type=schoolinfo&id=2"));
		intent = next();
		assertOpens(SchoolInfoActivity.class, intent);
		assertEquals("2", intent.getStringExtra("UNI_ID_FLAG"));
		// native_control with type=8 opens the Q&A room for the given post_id.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gaokao://native_control/type=8&post_id=3");
		intent = next();
		assertOpens(HandleQuestionActivity.class, intent);
		assertEquals("3", intent.getStringExtra("post_id"));
		// native_control with type=7 closes the browser.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gaokao://native_control/type=7");
		assertTrue(browser.isFinishing());
	}

	@Test
	public void browserRefusesAnEmptyAddressAndAsksVisitorsToLogIn() throws Exception {
		initApp();
		// With no BROWSER_URL_INFO extra, the browser finishes at once and shows a data error
		// toast.
		BrowserActivity empty = Robolectric.buildActivity(BrowserActivity.class, new Intent(app(), BrowserActivity.class)).setup().get();
		assertTrue(empty.isFinishing());
		assertEquals("数据错误", ShadowToast.getTextOfLatestToast());

		Intent intent = new Intent(app(), BrowserActivity.class).putExtra("BROWSER_URL_INFO", API + "/activity/mokao");
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.webview);
		// This URL has no query, so '?' is added, followed by the visitor's empty uid and a token
		// that AppUtils.buildGkpToken builds from that empty uid.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?uid=&gkptoken=" + AppUtils.buildGkpToken("")));
		// binding a phone from a page needs a user
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gaokao://native_control/type=1");
		// For a visitor no screen starts; the login prompt is checked next.
		assertNull(next());
		assertLoginAsked();
	}
}
