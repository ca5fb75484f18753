/*
 * Robolectric tests that drive the 志愿 tab and its tools screen by screen: each test builds an
 * activity, taps its views, and waits with waitFor until data from the app's requests appears.
 * initApp resets static app state before every test, so a user cached by one test's login does not
 * carry into the next. Navigation is followed in two steps: next() takes the intent a screen
 * started and checks its target, and open() builds that target from the intent. robotPlan walks
 * the three-step planner and is shared by the plan test and the saved-plans test, which needs the
 * plan it saves. rows(), items() and count() read lists through their adapters, so checks do not
 * depend on which rows are laid out.
 */
package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.AstScoreSearch;
import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.IndexActivity;
import com.jalsaza.universitystrategy.app.MainActivity;
import com.jalsaza.universitystrategy.app.MyVolunteerActivity;
import com.jalsaza.universitystrategy.app.ProvinceLineSearch;
import com.jalsaza.universitystrategy.app.RobotRecommendResultActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoBeautifulInfoActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoEverydayActivity;
import com.jalsaza.universitystrategy.app.SelectAreaActivity;
import com.jalsaza.universitystrategy.app.ThirdLoginActivity;
import com.jalsaza.universitystrategy.app.ToolActivity;
import com.jalsaza.universitystrategy.app.ToolSearchVolunteerActivity;
import com.jalsaza.universitystrategy.app.ToolSpecialtyActivity;
import com.jalsaza.universitystrategy.app.VolunteerActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The 志愿 tab and its tools: featured schools, robot plan, saved plans, 同分去向, inspiration, score and line look-ups, provinces. */
public class VolunteerToolsTest extends AppTest {

	/**
	 * Runs before each test because mUserInfo is static and would otherwise still hold the user
	 * logged in by an earlier test.
	 */
	@Before
	public void initApp() {
		fresh();
	}

	/** A fresh process: no user cached yet, the request queues made as the app's first screens make them. */
	static void fresh() {
		// With no cached user the app treats the session as a visitor until login() runs, which
		// aVisitorIsAskedToLogInBeforeTheScoreTools relies on.
		mBaseActivity.mUserInfo = null;
		// Both set-ups are repeated for every test because Robolectric gives each test a new
		// application object.
		HttpRequestManager.init(RuntimeEnvironment.getApplication());
		AppUtils.initialize(RuntimeEnvironment.getApplication());
	}

	/** Logs in through the app's own login screen. */
	static void login(String phone) throws Exception {
		// setup() takes the screen through create, start and resume, so its fields exist before
		// their text is set.
		final ThirdLoginActivity a = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.etAccount)).setText(phone);
		((EditText) a.findViewById(R.id.etPsw)).setText("123456");
		a.findViewById(R.id.tvLogin).performClick();
		// The wait ends only when the latest toast reads 登录成功; no other sign of the login is
		// checked.
		waitFor("login", () -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Pairs with next(): the intent one screen started is passed here to build the screen that
	 * would have opened.
	 */
	static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static Intent next(Activity a, Class<?> expected) {
		// getNextStartedActivity removes the intent from the shadow's queue, so a second call
		// returns the one started after it.
		Intent i = shadowOf(a).getNextStartedActivity();
		// A null intent is compared as a null name, so the assertion fails and reports the
		// expected class instead of throwing.
		assertEquals(expected.getName(), i == null ? null : i.getComponent().getClassName());
		return i;
	}

	static String shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The texts of every row the list's adapter holds, laid out or not. */
	static String rows(AbsListView lv) {
		StringBuilder sb = new StringBuilder();
		Adapter ad = lv.getAdapter();
		for (int i = 0; ad != null && i < ad.getCount(); i++)
			sb.append(texts(ad.getView(i, null, lv))).append('|');
		return sb.toString();
	}

	/** The number of data rows a list shows (headers and footers left out). */
	static int items(ListView lv) {
		// Example: a count of 12 with one header and one footer gives 10 data rows.
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	static int count(AbsListView lv) {
		// Returns zero while no adapter is set, so a wait on count() > 0 can begin before the
		// screen has made its adapter.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	/** The shown school names of the 志愿 tab's featured list. */
	static String schools(Activity page) {
		return texts(page.findViewById(R.id.llSchoolList));
	}

	static VolunteerActivity volunteerTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) main.findViewById(R.id.mTabView)).getChildAt(1).performClick();
		final VolunteerActivity page = (VolunteerActivity) StartTest.pages(main).getActivity("B");
		// 北京大学 appearing in the featured list is taken as the sign that the page's data has
		// arrived.
		waitFor("the 志愿 tab", () -> schools(page).contains("北京大学"));
		return page;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void volunteerTabShowsFeaturedSchoolsTopNewsAndChangesTheBatch() throws Exception {
		final VolunteerActivity page = volunteerTab();
		final LinearLayout list = (LinearLayout) page.findViewById(R.id.llSchoolList);
		assertEquals(6, list.getChildCount());
		assertTrue(shown(page).contains("选大学"));
		// every tool's name on one line and in full view
		GridView tools = (GridView) page.findViewById(R.id.mGvTools);
		assertEquals(8, tools.getChildCount());
		for (int i = 0; i < 8; i++) {
			View cell = tools.getChildAt(i);
			TextView name = (TextView) cell.findViewById(R.id.tvToolName);
			// The name's bottom measured from the grid's top: the cell's top, plus the top of the
			// name's parent inside the cell, plus the name's bottom inside that parent. Example:
			// 120 + 8 + 40 = 168 must not exceed the grid's height minus its bottom padding.
			int bottom = cell.getTop() + ((View) name.getParent()).getTop() + name.getBottom();
			// The tool's name is the failure message, so a failure shows which cell was cut off or
			// wrapped.
			assertTrue(name.getText() + "", name.getLineCount() == 1 && bottom <= tools.getHeight() - tools.getPaddingBottom());
		}
		assertTrue(texts(page.findViewById(R.id.tvTopNewsTitle)).startsWith("“"));
		final String first = schools(page);

		page.findViewById(R.id.ivChangeData).performClick();
		// The wait ends only when the list's text changes; a batch with the same names would never
		// end it.
		waitFor("another batch", () -> !schools(page).equals(first));
		assertEquals(6, list.getChildCount());

		list.getChildAt(0).performClick();
		Intent school = next(page, SchoolInfoActivity.class);
		// The school screen must receive a non-empty UNI_ID_FLAG extra.
		assertTrue(school.getStringExtra("UNI_ID_FLAG").length() > 0);
	}

	/** Runs the three steps of the robot plan as the user does, preferring the region, and returns the result screen's intent. */
	static Intent robotPlan(String score, String region) throws Exception {
		final ToolSearchVolunteerActivity a = open(ToolSearchVolunteerActivity.class, null);
		ViewGroup pager = (ViewGroup) a.findViewById(R.id.nvp_content);
		// Each step is found through a view that only it holds, not through its index among the
		// pager's children.
		View step1 = pageOf(pager, R.id.et_input_sources);
		EditText input = (EditText) step1.findViewById(R.id.et_input_sources);
		input.setText(score);
		step1.findViewById(R.id.tvWen).performClick();
		// Run right after tapping 文, so the chosen 文 must look different from the unchosen 理.
		showsTheChoice(step1.findViewById(R.id.tvWen), step1.findViewById(R.id.tvLi));
		step1.findViewById(R.id.tvSearch).performClick();
		// Runs the posted work so the page change has finished before the current item is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Item 1 is step two; the search must have moved the pager on from step one.
		assertEquals(1, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
		// the step dots show how far the user is
		assertEquals(colour(a.findViewById(R.id.iv_dot1)), colour(a.findViewById(R.id.iv_dot2)));
		assertFalse(colour(a.findViewById(R.id.iv_dot2)) == colour(a.findViewById(R.id.iv_dot3)));
		// step 2: one of the six preferences, picked on its sheet
		View step2 = pageOf(pager, R.id.lv_lists);
		ListView prefs = (ListView) step2.findViewById(R.id.lv_lists);
		View row = prefs.getChildAt(0);
		// Clicking the first preference row opens a dialog listing the regions, which the next
		// line taps.
		prefs.performItemClick(row, 0, 0);
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), region);
		// The clicked row must then show the chosen region.
		assertEquals(region, ((TextView) row.findViewById(R.id.tv_volunteer_info01)).getText().toString());
		step2.findViewById(R.id.tvSearch).performClick();
		// A one-slot array, because the lambda cannot assign to a local variable of this method.
		final Intent[] result = { null };
		waitFor("the robot's plan", () -> {
			// Each check moves the main looper 200 ms ahead, so delayed posts run; the wait ends
			// when a screen is started or the step screen closes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return (result[0] = shadowOf(a).getNextStartedActivity()) != null || a.isFinishing();
		});
		// The step screen must close once the plan is made, even when a result screen was started.
		assertTrue(a.isFinishing());
		return result[0];
	}

	/** The colour a view's background shows in its current state. */
	static int colour(View v) {
		// getCurrent() picks the drawable for the view's present state from a state list. Any
		// background that is not a ColorDrawable throws ClassCastException here.
		return ((ColorDrawable) v.getBackground().getCurrent()).getColor();
	}

	/** 文科/理科: the chosen one looks other than the other, and each one's text stands out from its background. */
	static void showsTheChoice(View wen, View li) {
		assertFalse(colour(wen) == colour(li));
		// The two text checks require each label's text colour to differ from its own background.
		assertFalse(colour(wen) == ((TextView) wen).getCurrentTextColor());
		assertFalse(colour(li) == ((TextView) li).getCurrentTextColor());
	}

	/** A finger drags across the view from its right edge to its left. */
	static void swipe(View v) {
		long t = SystemClock.uptimeMillis();
		int w = v.getWidth(), y = v.getHeight() / 2;
		// Example for a width of 500: down at x = 495, ten moves of 49 px each (i * 490 / 10)
		// ending at x = 5, and up at 5, all within 110 ms.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 5, y, 0));
		for (int i = 1; i <= 10; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w - 5 - i * (w - 10) / 10, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 5, y, 0));
		// Lets the pager finish any scroll or settle it posted, so its current item is final when
		// read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the shown text under a view. */
	static void clickText(View v, String text) {
		// The walk goes on through all siblings after a match, so every view showing the text is
		// clicked, not just the first.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			v.performClick();
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				clickText(((ViewGroup) v).getChildAt(i), text);
	}

	static View pageOf(ViewGroup pager, int id) {
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(id) != null)
				return pager.getChildAt(i);
		// The message holds the raw integer resource id, not its name.
		throw new AssertionError("no page holds " + id);
	}

	static void waitForPlan(final RobotRecommendResultActivity r) throws Exception {
		final ListView lv = (ListView) r.findViewById(R.id.lv_volunteer_results);
		// Either rows or a visible no-results view ends the wait, so an empty plan also lets the
		// test go on.
		waitFor("the plan", () -> count(lv) > 0 || r.findViewById(R.id.tv_no_res).getVisibility() == View.VISIBLE);
	}

	@Test
	public void robotVolunteerPlanListsSchoolsForTheScore() throws Exception {
		login("13800000003");
		Intent i = robotPlan("600", "华东地区");
		assertEquals(RobotRecommendResultActivity.class.getName(), i.getComponent().getClassName());
		RobotRecommendResultActivity r = open(RobotRecommendResultActivity.class, i);
		waitForPlan(r);
		String head = texts((View) r.findViewById(R.id.tv_myvolunteer_sources).getParent().getParent());
		// The header lines are joined by newlines; the score must come first, then the batch and
		// the province rank, and there must be no 序号 column.
		assertTrue(head, head.startsWith("成绩：600\n批次：") && head.contains("\n全省 (市) 排名：") && !head.contains("序号"));
		String plan = rows((ListView) r.findViewById(R.id.lv_volunteer_results));
		assertTrue(plan, plan.contains("1."));
		// 华东's schools only
		for (String school : plan.split("\\|"))
			assertTrue(plan, school.matches("(?s).*(复旦|上海交通|浙江|南京|中国科学技术|同济|山东|厦门|东南|华东师范|苏州)大学.*"));
	}

	@Test
	public void robotPlanStepOneRejectsAMissingOrImpossibleScore() throws Exception {
		login("13800000003");
		ToolSearchVolunteerActivity a = open(ToolSearchVolunteerActivity.class, null);
		ViewGroup pager = (ViewGroup) a.findViewById(R.id.nvp_content);
		View step1 = pageOf(pager, R.id.et_input_sources);
		step1.findViewById(R.id.tvSearch).performClick();
		// Three bad inputs are tried in order (empty, 901 and a non-numeric word), and each must
		// give its own toast.
		assertEquals("请先输入你的预测分数", ShadowToast.getTextOfLatestToast());
		((EditText) step1.findViewById(R.id.et_input_sources)).setText("901");
		step1.findViewById(R.id.tvSearch).performClick();
		assertEquals(a.getString(R.string.info_input_fraction_error1), ShadowToast.getTextOfLatestToast());
		((EditText) step1.findViewById(R.id.et_input_sources)).setText("六百");
		step1.findViewById(R.id.tvSearch).performClick();
		assertEquals("你输入的不是分数吧", ShadowToast.getTextOfLatestToast());
		// None of the rejected searches may move the pager past step one.
		assertEquals(0, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
		// nor does a finger swipe skip the step
		swipe(pager);
		// Two right-to-left swipes, which would move a normal pager two pages on, must leave it on
		// step one.
		swipe(pager);
		assertEquals(0, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
	}

	@Test
	public void savedPlansListTheUsersPlansAndOpenOne() throws Exception {
		login("13800000004");
		// The plan made here is the one the saved list must then show.
		robotPlan("580", "华北地区");
		final MyVolunteerActivity my = open(MyVolunteerActivity.class, null);
		final ListView lv = ((PullToRefreshListView) my.findViewById(R.id.lv_my_volunteers)).getRefreshableView();
		// Rows are read through the adapter, so the plan is found even if its row is not laid out.
		waitFor("my plans", () -> rows(lv).contains("580分"));
		assertTrue(rows(lv).contains("志愿表1"));
		lv.performItemClick(null, 1, 0);
		RobotRecommendResultActivity r = open(RobotRecommendResultActivity.class, next(my, RobotRecommendResultActivity.class));
		waitForPlan(r);
		assertTrue(shown(r).contains("成绩：580"));
		assertTrue(count((ListView) r.findViewById(R.id.lv_volunteer_results)) > 0);
	}

	@Test
	public void aVisitorIsAskedToLogInBeforeTheScoreTools() throws Exception {
		VolunteerActivity page = volunteerTab();
		GridView tools = (GridView) page.findViewById(R.id.mGvTools);
		// Position 4 is given as both the position and the id; no login has happened, because
		// fresh() cleared the user.
		tools.performItemClick(null, 4, 4);
		page.findViewById(R.id.tvFreeUse).performClick();
		// Nothing is started; a popup is shown instead, checked through the application's latest
		// popup window.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void sameScoreDestinationsOpenTheProvincesPage() throws Exception {
		// The located province is saved before the tab opens, so the 同分去向 tool builds its URL from
		// code 32.
		new UserPrefs(RuntimeEnvironment.getApplication()).saveGpsProvince("32", "江苏");
		VolunteerActivity page = volunteerTab();
		((GridView) page.findViewById(R.id.mGvTools)).performItemClick(null, 5, 5);
		Intent i = next(page, BrowserActivity.class);
		String url = i.getStringExtra("BROWSER_URL_INFO");
		assertEquals(String.format(ApiUrls.tongfenIndexUrl, "32"), url);
		BrowserActivity b = open(BrowserActivity.class, i);
		// The loaded URL only has to start with the intent's URL, so the web view may add to the
		// end of it.
		assertTrue(shadowOf((WebView) b.findViewById(R.id.webview)).getLastLoadedUrl().startsWith(url));
		// Fetches the page from the test itself and checks that it is the 江苏 page.
		assertTrue(get(url).contains("江苏同分去向"));
	}

	/** A later GET, as the web view makes it. */
	static String get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// With \A as the delimiter the whole stream is one token; an empty body makes next()
			// throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			// Closes the stream even when reading throws.
			in.close();
		}
	}

	@Test
	public void dailyInspirationListsPicturesAndPagesOn() throws Exception {
		VolunteerActivity page = volunteerTab();
		page.findViewById(R.id.llChickenSoup).performClick();
		final SchoolInfoEverydayActivity a = open(SchoolInfoEverydayActivity.class, next(page, SchoolInfoEverydayActivity.class));
		final PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.src_data);
		final ListView lv = ptr.getRefreshableView();
		waitFor("the pictures", () -> items(lv) > 0);
		// The first page's row count, so the next wait can tell that rows were added rather than
		// replaced.
		final int first = items(lv);
		assertTrue(rows(lv).contains("每日一校："));
		pullUp(ptr);
		waitFor("the next page", () -> items(lv) > first);
		// The row view handles its own click, so a view made by the adapter is clicked rather than
		// sending an item click to the list.
		lv.getAdapter().getView(1, null, lv).performClick();
		assertTrue(next(a, SchoolInfoBeautifulInfoActivity.class).getStringExtra("STUDENT_IMAGE_URL_FLAG").length() > 0);
	}

	/** What the list does when the user pulls its end. */
	static void pullUp(PullToRefreshBase<?> ptr) {
		// Reads the list's private two-way listener by its field name and calls its pull-up
		// handler directly, with no gesture; this gives null if the list was given no such
		// listener.
		PullToRefreshBase.OnRefreshListener2 l = ReflectionHelpers.getField(ptr, "mOnRefreshListener2");
		l.onPullUpToRefresh(ptr);
	}

	/** Opens a tool from the 报考工具 screen, as the 志愿 tab's last tool does. */
	static Intent tool(int id, Class<?> screen) {
		// Each call opens a new tools screen.
		ToolActivity t = open(ToolActivity.class, null);
		t.findViewById(id).performClick();
		return next(t, screen);
	}

	/** Chooses a province on the screen's area picker. */
	static void chooseProvince(Activity a, String name) {
		a.findViewById(R.id.llSelectArea).performClick();
		SelectAreaActivity pick = open(SelectAreaActivity.class, next(a, SelectAreaActivity.class));
		ListView lv = (ListView) pick.findViewById(R.id.lvList);
		// Each area_info entry is matched on its ending "," + name, and the entry's index is
		// clicked as the list position, so the list's rows must follow the array's order.
		String[] areas = pick.getResources().getStringArray(R.array.area_info);
		for (int i = 0; i < areas.length; i++)
			if (areas[i].endsWith("," + name))
				lv.performItemClick(null, i, i);
		// If no entry matches, nothing is clicked, the picker stays open and this assertion fails.
		assertTrue(pick.isFinishing());
	}

	@Test
	public void howToCheckMyScoreShowsTheProvincesSitesAndPhone() throws Exception {
		final AstScoreSearch a = open(AstScoreSearch.class, tool(R.id.rlgkcf, AstScoreSearch.class));
		// 北京 is the province shown before any choice is made.
		waitFor("北京's ways", () -> shown(a).contains("北京教育考试院"));
		assertTrue(shown(a).contains("本科一批"));
		// The days count must be digits followed by 天.
		assertTrue(((TextView) a.findViewById(R.id.tvLastday)).getText().toString().matches("\\d+天"));
		a.findViewById(R.id.rlUrlSearch).performClick();
		assertEquals("http://www.exam-portal.example/score/11", shadowOf(a).getNextStartedActivity().getDataString());
		a.findViewById(R.id.rlPhoneSearch).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:16000407", dial.getDataString());

		chooseProvince(a, "江苏");
		assertEquals("江苏", ((TextView) a.findViewById(R.id.tvSelectArea)).getText().toString());
		waitFor("江苏's ways", () -> shown(a).contains("江苏教育考试院"));
		// The new province's text replaces the old one rather than being added under it.
		assertFalse(shown(a).contains("北京教育考试院"));
	}

	@Test
	public void provincialBatchLinesForTheChosenProvinceAndSubject() throws Exception {
		final ProvinceLineSearch a = open(ProvinceLineSearch.class, tool(R.id.rlgslqx, ProvinceLineSearch.class));
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.llList);
		a.findViewById(R.id.tvWen).performClick();
		a.findViewById(R.id.tvSearch).performClick();
		waitFor("北京 文科 lines", () -> list.getChildCount() > 0);
		String wen = texts(list);
		// Tapping 文 and searching lists 北京's 文科 lines, including 本科一批 and 511.
		assertTrue(wen, wen.contains("本科一批") && wen.contains("511"));

		a.findViewById(R.id.tvLi).performClick();
		a.findViewById(R.id.tvSearch).performClick();
		waitFor("北京 理科 lines", () -> !texts(list).equals(wen));
		// Choosing a province keeps 理科 selected; the list is read after the choice and only
		// changes once the search runs again.
		chooseProvince(a, "江苏");
		final String li = texts(list);
		a.findViewById(R.id.tvSearch).performClick();
		waitFor("江苏 理科 lines", () -> !texts(list).equals(li));
	}

	@Test
	public void aMajorsAdmissionLinesListSchoolsAndPageOn() throws Exception {
		final ToolSpecialtyActivity a = open(ToolSpecialtyActivity.class, tool(R.id.rlzylqx, ToolSpecialtyActivity.class));
		a.findViewById(R.id.tvSearch).performClick();
		assertEquals("请输入专业名称", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.etSpecialtyName)).setText("计算机");
		a.findViewById(R.id.tvSearch).performClick();
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.llList);
		waitFor("the lines", () -> list.getChildCount() > 0);
		assertTrue(texts(list).contains("计算机科学与技术"));
		// The first page holds 12 rows, and pulling up must add more rows to the same list.
		assertEquals(12, list.getChildCount());
		final String first = texts(list);
		pullUp((PullToRefreshBase<?>) a.findViewById(R.id.src_data));
		waitFor("the next page", () -> list.getChildCount() > 12);

		// another province: its own lines
		chooseProvince(a, "湖北");
		assertEquals("湖北", ((TextView) a.findViewById(R.id.tvSelectArea)).getText().toString());
		a.findViewById(R.id.tvSearch).performClick();
		// A new province's search replaces the rows, giving one 12-row page again with different
		// text.
		waitFor("湖北's lines", () -> list.getChildCount() == 12 && !texts(list).equals(first));
	}

	@Test
	public void choosingAProvinceMarksTheCurrentOneAndUsesTheLocatedOne() throws Exception {
		// The selected id 32 should mark that province's row, and the 0.5 flag must come back
		// unchanged in the event.
		Intent i = new Intent().putExtra(IndexActivity.SELECT_AREA_SELECTID, 32).putExtra("SELECT_AREA_FROM_LONG_FLAG", 0.5);
		SelectAreaActivity a = open(SelectAreaActivity.class, i);
		ListView lv = (ListView) a.findViewById(R.id.lvList);
		String[] areas = a.getResources().getStringArray(R.array.area_info);
		for (int n = 0; n < areas.length; n++)
			assertEquals(areas[n], areas[n].startsWith("32,"),
					lv.getAdapter().getView(n, null, lv).findViewById(R.id.ivSelectFlag).getVisibility() == View.VISIBLE);

		// no located province yet: refused
		a.findViewById(R.id.llUseThisArea).performClick();
		assertEquals(a.getString(R.string.info_getarea_error_string), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		// located (as MainActivity stores it): the chosen province goes back to the asking screen only
		AreaListener got = new AreaListener();
		// Registered before the click so the event is caught, and unregistered in finally because
		// the default EventBus is static and would keep delivering to this listener in later
		// tests.
		EventBus.getDefault().register(got);
		try {
			new UserPrefs(RuntimeEnvironment.getApplication()).saveGpsProvince("44", "广东");
			a.findViewById(R.id.llUseThisArea).performClick();
		} finally {
			EventBus.getDefault().unregister(got);
		}
		assertTrue(a.isFinishing());
		// The event carries the saved province's code and name, and the caller's flag is passed
		// through.
		assertEquals(44, got.event.areaID);
		assertEquals("广东", got.event.areaName);
		assertEquals(0.5, got.event.fromFlag, 0);
	}

	/** Another screen waiting for the picked province. */
	public static class AreaListener {
		onSelectAreaChangedEvent event;

		public void onEvent(onSelectAreaChangedEvent e) {
			event = e;
		}
	}
}
