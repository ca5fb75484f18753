/*
 * Robolectric tests for the question-bank screens, run as a visitor or after a login. open builds
 * an activity through setup and then polls until a given text appears. Each test taps a view,
 * checks the intent next() returns with assertOpens, and opens that screen, walking forecast,
 * sub-point list, practice, report and my questions as a user would. practise() is a shared walk
 * that later tests build on, and clockAt moves the local clock by swapping the default time zone.
 * The logged-in user is cleared before every test, and the time zone is restored after it.
 */
package com.jalsaza.universitystrategy;

import static com.jalsaza.universitystrategy.HomeTest.app;
import static com.jalsaza.universitystrategy.HomeTest.assertLoginAsked;
import static com.jalsaza.universitystrategy.HomeTest.assertOpens;
import static com.jalsaza.universitystrategy.HomeTest.find;
import static com.jalsaza.universitystrategy.HomeTest.initApp;
import static com.jalsaza.universitystrategy.HomeTest.login;
import static com.jalsaza.universitystrategy.HomeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.ForecastActivity;
import com.jalsaza.universitystrategy.app.ForecastAuthorityActivity;
import com.jalsaza.universitystrategy.app.ForecastMustTestQuestionActivity;
import com.jalsaza.universitystrategy.app.ForecastMyQuestionActivity;
import com.jalsaza.universitystrategy.app.ForecastSchoolReportActivity;
import com.jalsaza.universitystrategy.app.ForecastSingleQuestionActivity;
import com.jalsaza.universitystrategy.app.ForecastTestPointListActivity;
import com.jalsaza.universitystrategy.app.ForecastTestPointQuestionActivity;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Question bank jobs: subjects and knowledge points, sub-points, practice and submit, report, my questions, expert forecast. */
public class ForecastTest extends AppTest {

	/**
	 * This is read once when the class loads, before any test has moved the clock, so localClock
	 * can put the real zone back.
	 */
	static final TimeZone ZONE = TimeZone.getDefault();

	@Before
	public void freshProcess() {
		// mUserInfo is static, so without this a login in one test would carry into the next.
		mBaseActivity.mUserInfo = null;
	}

	@After
	public void localClock() {
		TimeZone.setDefault(ZONE);
	}

	static String shown(Activity a) {
		// The decor view covers the activity's whole window, so text in any of its views counts,
		// but popups in their own windows do not.
		return texts(a.getWindow().getDecorView());
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent, final String shows) throws Exception {
		// setup takes the activity through create, start and resume; content the screen fills in
		// later is awaited by the poll below.
		final T a = Robolectric.buildActivity(screen, intent).setup().get();
		waitFor(screen.getSimpleName() + " showing " + shows, () -> shown(a).contains(shows));
		return a;
	}

	/** Clicks the list row holding the text, as the user's tap reaches the list's item click. */
	static void clickRow(ListView list, String text) {
		// Only rows laid out as children are searched, so the wanted row must be on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (texts(row).contains(text)) {
				// Turns the child index into an adapter position: with first visible position 3,
				// child 1 is position 4.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + texts(list));
	}

	/** What the user reads along the line holding the view: its texts run together. */
	static String line(View v) {
		// The parent's texts come separated by newlines; dropping the newlines turns 已完成, 0 and /4
		// into the single string "已完成0/4".
		return texts((View) v.getParent()).replace("\n", "");
	}

	/** Sets the local clock (the default time zone, put back after each test) so that it reads hour:minute now. */
	static void clockAt(int hour, int minute) {
		long day = 24 * 3600000L;
		// The offset is the wanted time of day minus the current UTC time of day, kept in [0, day)
		// by adding a day before the modulo. With 03:00 UTC and 09:15 wanted, 33300000 − 10800000
		// = 22500000 ms, which is +06:15.
		long offset = ((hour * 60 + minute) * 60000L - System.currentTimeMillis() % day + day) % day;
		// Offsets over half a day are made negative so the zone stays within ±12 hours. Wanting
		// 01:00 at 03:00 UTC gives 79200000 (22 h), which is used as −7200000 (−2 h); the value
		// always fits an int, since it never exceeds 43200000.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "clock"));
	}

	/** The page of a pager (or the child of a group) that shows the text. */
	static View childWith(View group, String text) {
		// The group must be a ViewGroup; only its attached direct children are searched, and the
		// first match wins.
		ViewGroup g = (ViewGroup) group;
		for (int i = 0; i < g.getChildCount(); i++)
			if (texts(g.getChildAt(i)).contains(text))
				return g.getChildAt(i);
		throw new AssertionError("nothing shows " + text + " in " + texts(group));
	}

	static ForecastActivity openForecast() throws Exception {
		initApp();
		// The forecast screen counts as open once the 函数与导数 point has been drawn.
		return open(ForecastActivity.class, new Intent(app(), ForecastActivity.class), "函数与导数");
	}

	/** The sub-point list as the forecast screen opens it for 理数 / 函数与导数. */
	static ForecastTestPointListActivity openSubPoints() throws Exception {
		ForecastActivity forecast = openForecast();
		find(forecast.findViewById(R.id.llItemContent), "函数与导数").performClick();
		// The intent this tap started is checked for its target and then used to open that screen.
		Intent intent = next();
		assertOpens(ForecastTestPointListActivity.class, intent);
		return open(ForecastTestPointListActivity.class, intent, "函数的单调性");
	}

	@Test
	public void choosingASubjectListsItsKnowledgePointsAndOpensOne() throws Exception {
		ForecastActivity forecast = openForecast();
		ViewGroup points = (ViewGroup) forecast.findViewById(R.id.llItemContent);
		// The 理数 list opens with a single point, whose kpSubNum reads 2.
		assertEquals(1, points.getChildCount());
		assertEquals("2", ((TextView) points.getChildAt(0).findViewById(R.id.kpSubNum)).getText().toString());

		forecast.findViewById(R.id.subject).performClick();
		// The subject chooser is the newest popup window the app has shown.
		PopupWindow subjects = shadowOf(app()).getLatestPopupWindow();
		assertTrue(subjects.isShowing());
		find(subjects.getContentView(), "文数").performClick();
		// a second choice while 文数's points still load is not taken, so label and points agree
		forecast.findViewById(R.id.subject).performClick();
		find(shadowOf(app()).getLatestPopupWindow().getContentView(), "理数").performClick();
		waitFor("the 文数 points", () -> texts(points).contains("集合与数列"));
		assertFalse(texts(points).contains("函数与导数"));
		assertEquals("文数", ((TextView) forecast.findViewById(R.id.subject)).getText().toString());

		// Opens the only 文数 point; its intent carries the point's id 200, its name, and subject id
		// 2, where 理数 screens pass 1.
		points.getChildAt(0).performClick();
		Intent intent = next();
		assertOpens(ForecastTestPointListActivity.class, intent);
		assertEquals("200", intent.getStringExtra("kp_id"));
		assertEquals("集合与数列", intent.getStringExtra("kp_name"));
		assertEquals("2", intent.getStringExtra("subject_id"));
	}

	@Test
	public void subPointsShowProgressAndOpenPracticeForUsersOnly() throws Exception {
		ForecastTestPointListActivity list = openSubPoints();
		assertTrue(shown(list).contains("导数的应用"));
		assertEquals("/4", ((TextView) list.findViewById(R.id.totalQuestionNum)).getText().toString());
		assertEquals("0", ((TextView) list.findViewById(R.id.userCompletedNum)).getText().toString());
		assertEquals("已完成0/4", line(list.findViewById(R.id.totalQuestionNum)));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvTextPoint)).getRefreshableView();
		// The row's progress line reads done/total for that sub-point: none of its 2 questions
		// yet.
		assertEquals("0/2", line(childWith(rows, "函数的单调性").findViewById(R.id.prograssNumber)));
		clickRow(rows, "函数的单调性");
		// A visitor's tap starts no screen and asks for a login instead.
		assertNull(next());
		assertLoginAsked();

		login("13800000005");
		// The sub-point list is opened afresh after the login.
		list = openSubPoints();
		rows = ((PullToRefreshListView) list.findViewById(R.id.lvTextPoint)).getRefreshableView();
		clickRow(rows, "函数的单调性");
		Intent intent = next();
		assertOpens(ForecastTestPointQuestionActivity.class, intent);
		assertEquals("101", intent.getStringExtra("kp_id"));
		// Practice starts from 0 of the point's 2 questions, in the mode the sub-point list asks
		// for.
		assertEquals("0", intent.getStringExtra("completed_num"));
		assertEquals("2", intent.getStringExtra("total_num"));
		assertEquals("TestPointList", intent.getStringExtra("showType"));
	}

	/** Practises 函数的单调性: knows the first question, submits on the last; returns the report screen's intent. */
	static Intent practise() throws Exception {
		ForecastTestPointListActivity list = openSubPoints();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lvTextPoint)).getRefreshableView();
		clickRow(rows, "函数的单调性");
		final ForecastTestPointQuestionActivity practice = open(ForecastTestPointQuestionActivity.class, next(), "在区间[1,+∞)上是");
		// The page line reads current/total, here the first of 2 questions.
		assertEquals("1/2", line(practice.findViewById(R.id.pageNumber)));
		assertEquals(View.GONE, practice.findViewById(R.id.tvSubmit).getVisibility());
		// "I got it" on the first question moves on to the last one, which offers the submit button
		childWith(practice.findViewById(R.id.vpQuestionContent), "在区间[1,+∞)上是").findViewById(R.id.iSeeOrNot).performClick();
		// pageNumber alone holds the current page, so "2" means the second question is showing.
		waitFor("the second question", () -> "2".equals(((TextView) practice.findViewById(R.id.pageNumber)).getText().toString()));
		assertTrue(shown(practice).contains("函数 f(x)=x³ 的导数是"));
		assertEquals(View.VISIBLE, practice.findViewById(R.id.tvSubmit).getVisibility());
		practice.findViewById(R.id.tvSubmit).performClick();
		// A successful submit closes the practice screen.
		waitFor("the submit", () -> practice.isFinishing());
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		Intent intent = next();
		assertOpens(ForecastSchoolReportActivity.class, intent);
		return intent;
	}

	@Test
	public void practisingAndSubmittingStoresTheAnswersAndOpensTheReport() throws Exception {
		login("13800000006");
		// The report's intent names sub-point 101 and subject 1, which is 理数.
		Intent report = practise();
		assertEquals("101", report.getStringExtra("kp_id"));
		assertEquals("1", report.getStringExtra("subjectId"));
		// the sub-point list now counts both questions as done
		ForecastTestPointListActivity list = openSubPoints();
		// With both questions answered, the done count reaches 2.
		waitFor("the progress", () -> "2".equals(((TextView) list.findViewById(R.id.userCompletedNum)).getText().toString()));
		// a point whose questions are all done opens the report instead of practice
		clickRow(((PullToRefreshListView) list.findViewById(R.id.lvTextPoint)).getRefreshableView(), "函数的单调性");
		assertOpens(ForecastSchoolReportActivity.class, next());
	}

	/**
	 * NATIVE graphics mode makes draw() produce real pixels that the test can read back.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theReportCountsRightAnswersAndOpensEachQuestion() throws Exception {
		login("13800000007");
		// The report is taken as open once its out-of-2 total, /2, has been drawn.
		ForecastSchoolReportActivity report = open(ForecastSchoolReportActivity.class, practise(), "/2");
		assertEquals("1", ((TextView) report.findViewById(R.id.tvCorrectNum)).getText().toString());
		assertEquals("1", ((TextView) report.findViewById(R.id.userRanking)).getText().toString());
		// the accuracy circle's arc and % text, drawn in white, stand out from the block behind them
		View circle = report.findViewById(R.id.correctRate), column = (View) circle.getParent(), block = (View) column.getParent();
		// The whole block is drawn into a bitmap so its pixels can be read in block coordinates.
		Bitmap shot = Bitmap.createBitmap(block.getWidth(), block.getHeight(), Bitmap.Config.ARGB_8888);
		block.draw(new Canvas(shot));
		// The top-left pixel stands for the block's background colour.
		int behind = shot.getPixel(0, 0), marks = 0;
		// The circle's bounds are relative to its column, and the column's to the block, so both
		// lefts and both tops are added to reach block pixels.
		for (int x = column.getLeft() + circle.getLeft(); x < column.getLeft() + circle.getRight(); x++)
			for (int y = column.getTop() + circle.getTop(); y < column.getTop() + circle.getBottom(); y++)
				if (shot.getPixel(x, y) == Color.WHITE)
					marks++;
		// More than 100 white pixels inside the circle's bounds, on a background that is not
		// white, means the white arc and text are drawn and visible.
		assertTrue(behind != Color.WHITE && marks > 100);
		// Grid cell 2 is the second question; its intent carries the question id and the result
		// code, both "2".
		find(report.findViewById(R.id.mMyReportGridView), "2").performClick();
		Intent intent = next();
		assertOpens(ForecastSingleQuestionActivity.class, intent);
		assertEquals("2", intent.getStringExtra("questioinId"));
		assertEquals("2", intent.getStringExtra("questioinResult"));
		open(ForecastSingleQuestionActivity.class, intent, "函数 f(x)=x³ 的导数是");
	}

	@Test
	public void myQuestionsListTheDaysPractisedAndReopenThem() throws Exception {
		login("13800000008");
		// The practice gives this user a day of 2 answered questions to list.
		practise();
		final ForecastMyQuestionActivity again = open(ForecastMyQuestionActivity.class, new Intent(app(), ForecastMyQuestionActivity.class), "2题");
		// 文数, with no answers, says so; 理数 shows its days only
		waitFor("the empty 文数 page", () -> shown(again).contains("还没有预测记录"));
		// That page is picked out by its 2题 text, so this checks that the 理数 page has no
		// empty-state message.
		assertFalse(texts(childWith(again.findViewById(R.id.vpSubjectContent), "2题")).contains("还没有预测记录"));
		ListView rows = ((PullToRefreshListView) childWith(again.findViewById(R.id.vpSubjectContent), "2题").findViewById(R.id.lv_forecast_list)).getRefreshableView();
		// Reopening a day's row starts practice in myQuestionList mode over that day's 2
		// questions.
		clickRow(rows, "2题");
		Intent intent = next();
		assertOpens(ForecastTestPointQuestionActivity.class, intent);
		assertEquals("myQuestionList", intent.getStringExtra("showType"));
		assertEquals("2", intent.getStringExtra("total_num"));
		ForecastTestPointQuestionActivity review = open(ForecastTestPointQuestionActivity.class, intent, "在区间[1,+∞)上是");
		// In this review mode the submit button stays hidden.
		assertEquals(View.GONE, review.findViewById(R.id.tvSubmit).getVisibility());
	}

	@Test
	public void expertForecastShowsThePointsHistoryAndGrabbingWaitsForItsTimeAndAUser() throws Exception {
		// the first visit falls in the 09:00-09:30 grab period: the schedule is fetched and used at once
		clockAt(9, 15);
		final ForecastActivity forecast = openForecast();
		find(forecast.findViewById(R.id.llItemContent), "函数与导数").findViewById(R.id.authorityForecast).performClick();
		Intent intent = next();
		assertOpens(ForecastAuthorityActivity.class, intent);
		// The expert forecast shows the point's probability along with its exam history.
		ForecastAuthorityActivity authority = open(ForecastAuthorityActivity.class, intent, "考查概率：72%");
		assertTrue(shown(authority).contains("2014年：4次"));
		assertTrue(shown(authority).contains("全国卷：填空题"));

		// The grab button appears once the forecast screen has applied the grab schedule.
		waitFor("the grab button", () -> forecast.findViewById(R.id.tv_grab_view).isShown());
		// At 09:15 about 15 minutes of the period remain, so the countdown starts 00:1.
		assertTrue(shown(forecast).contains("限时\n00:1"));
		forecast.findViewById(R.id.grabQuestions).performClick();
		// As with practice, a visitor who taps grab is asked to log in.
		assertLoginAsked();

		login("13800000003");
		// A new forecast screen is opened for the logged-in user, and grabbing now opens the
		// must-test question.
		openForecast().findViewById(R.id.grabQuestions).performClick();
		intent = next();
		assertOpens(ForecastMustTestQuestionActivity.class, intent);
		open(ForecastMustTestQuestionActivity.class, intent, "在区间[1,+∞)上是");

		// before a period the countdown shows the time left and grabbing waits
		clockAt(8, 0);
		ForecastActivity early = openForecast();
		// Outside a grab period the grab view is hidden.
		assertFalse(early.findViewById(R.id.tv_grab_view).isShown());
		assertTrue(shown(early).contains("还有\n00:5"));
		assertTrue(shown(early).contains("出现一道\n必考神题"));
		early.findViewById(R.id.grabQuestions).performClick();
		assertEquals("不在抓题时间段，请等候……", ShadowToast.getTextOfLatestToast());
		// An early grab only shows the toast and starts no screen.
		assertNull(next());
	}
}
