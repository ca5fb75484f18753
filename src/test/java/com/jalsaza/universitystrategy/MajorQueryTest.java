/*
 * Robolectric tests for the major screens: browsing by discipline, the recommended list, keyword
 * and tag search, a major's detail with its tabs, and following and sharing a major. Helpers
 * shared with the school and tools tests open screens, read texts and return started intents. The
 * helpers here read list contents through adapters, tap rows, and reach the detail activity that
 * the query screen hosts in a LocalActivityManager. They also fire PullToRefresh's pull-up
 * directly. Each test begins as a visitor, with the request manager and app utilities set up on
 * its own application.
 */
package com.jalsaza.universitystrategy;

import static com.jalsaza.universitystrategy.SchoolInfoTest.app;
import static com.jalsaza.universitystrategy.SchoolInfoTest.login;
import static com.jalsaza.universitystrategy.SchoolInfoTest.next;
import static com.jalsaza.universitystrategy.SchoolInfoTest.open;
import static com.jalsaza.universitystrategy.SchoolInfoTest.text;
import static com.jalsaza.universitystrategy.SchoolInfoTest.toast;
import static com.jalsaza.universitystrategy.SchoolInfoTest.withText;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.MajorQueryActivity;
import com.jalsaza.universitystrategy.app.MajorQueryInfoActivity;
import com.jalsaza.universitystrategy.app.MajorQueryListActivity;
import com.jalsaza.universitystrategy.app.ThirdLoginActivity;
import com.jalsaza.universitystrategy.app.UserMyMajorActivity;
import com.jalsaza.universitystrategy.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The major jobs: browse and search majors, a major's detail, following and sharing a major. */
public class MajorQueryTest extends AppTest {

	@Before
	public void freshStart() {
		// The static user is cleared so a login never carries from one test into the next.
		mBaseActivity.mUserInfo = null;
		HttpRequestManager.init(app());
		AppUtils.initialize(app());
	}

	/** The names shown in a list, in order. */
	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		// Rows are built from the adapter with no recycled view, so items off screen count too.
		// For a list with headers, the adapter is the wrapping one, so header text comes first.
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			sb.append(texts(adapter.getView(i, null, list)));
		return sb.toString();
	}

	/** Taps a row of a list the way a finger does: on the laid-out row view, which some lists need. */
	static void tapRow(final ListView list, final int position) throws Exception {
		// The wanted child exists only once its row is laid out and visible; subtracting the first
		// visible position turns the adapter position into a child index.
		waitFor("row " + position + " laid out", () -> list.getChildAt(position - list.getFirstVisiblePosition()) != null);
		// The id passed is the position itself, so tapping category 7 sends position 7 and id 7.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	/** The major query screen opened on one major, as the search and a school's majors open it; its detail page. */
	static MajorQueryInfoActivity detail(String majorId) throws Exception {
		return shownDetail(open(MajorQueryActivity.class, new Intent(app(), MajorQueryActivity.class).putExtra("major_id", majorId)));
	}

	/** The detail page the major query screen slid in, loaded; once the slide ends it must be on screen. */
	static MajorQueryInfoActivity shownDetail(MajorQueryActivity q) throws Exception {
		// manager is the screen's private LocalActivityManager, and the detail is looked up in it
		// by the id "MajorInfoActivity".
		LocalActivityManager pages = ReflectionHelpers.getField(q, "manager");
		final MajorQueryInfoActivity d = (MajorQueryInfoActivity) pages.getActivity("MajorInfoActivity");
		// A non-empty major name shows that the detail's data has arrived.
		waitFor("the major's detail", () -> text(d, R.id.major_query_detail_major_name).length() > 0);
		// Advances the main looper by one second so that the slide-in has ended before the
		// on-screen check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue("the detail is on screen", d.getWindow().getDecorView().isShown());
		return d;
	}

	static ListView detailList(MajorQueryInfoActivity d) {
		return ((PullToRefreshListView) d.findViewById(R.id.major_info_test_list)).getRefreshableView();
	}

	/** The detail's own rows (tab row first), without the list's headers. */
	static Adapter detailRows(MajorQueryInfoActivity d) {
		// Unwrapping skips the list's headers, so index 0 is the tab row and index 1 the first
		// content row; in the list itself, that first school sits at position 3, behind two
		// headers and the tab row.
		return ((HeaderViewListAdapter) detailList(d).getAdapter()).getWrappedAdapter();
	}

	/**
	 * A finger pulling the list up past its end: PullToRefresh then calls the listener the screen gave it. (The
	 * gesture itself needs a laid-out list at its end, which Robolectric's frames do not give reliably here.)
	 */
	static void pullUp(PullToRefreshListView ptr) {
		// The listener is read from PullToRefresh's private field; if the screen set none, it is
		// null and the call below throws.
		PullToRefreshBase.OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(ptr, "mOnRefreshListener2");
		listener.onPullUpToRefresh(ptr);
	}

	@Test
	public void browseMajorsByDisciplineListsTheChosenSubjectsMajors() throws Exception {
		final MajorQueryActivity q = open(MajorQueryActivity.class, new Intent(app(), MajorQueryActivity.class));
		final ListView majors = (ListView) q.findViewById(R.id.lvMajorList);
		// The recommended majors load before the picker is touched.
		waitFor("the recommended majors", () -> majors.getAdapter().getCount() > 0);
		q.findViewById(R.id.ll_selectSubject).performClick();
		assertEquals(View.VISIBLE, q.findViewById(R.id.subjectSelectArea).getVisibility());
		ListView categories = (ListView) q.findViewById(R.id.lvCategory);
		ListView subjects = (ListView) q.findViewById(R.id.lvSubject);
		// 本科 offers 12 categories.
		assertEquals(12, categories.getAdapter().getCount());
		tapRow(categories, 7); // 工学
		// Each row's text ends in a newline, which is why the expected string has a trailing one.
		assertEquals("机械类\n电子信息类\n计算机类\n土木类\n", rows(subjects));
		tapRow(subjects, 2); // 计算机类
		assertEquals("计算机类", text(q, R.id.major_name_select));
		waitFor("the 计算机类 majors", () -> rows(majors).startsWith("计算机科学与技术"));
		assertTrue(rows(majors).contains("软件工程"));
		// Choosing a subject replaces the list with just that subject's 2 majors.
		assertEquals(2, majors.getAdapter().getCount());

		// 专科 has its own disciplines
		q.findViewById(R.id.ll_selectSubject).performClick();
		q.findViewById(R.id.tvZhuan).performClick();
		// Choosing 专科 swaps in its own 5 categories.
		assertEquals(5, categories.getAdapter().getCount());
		tapRow(categories, 2); // 电子信息大类
		tapRow(subjects, 0); // 计算机类
		waitFor("the 专科 计算机类 majors", () -> rows(majors).startsWith("计算机应用技术"));
		assertEquals(2, majors.getAdapter().getCount());
		assertTrue(rows(majors).contains("软件技术"));

		tapRow(majors, 0); // a major opens its detail
		// The major opens inside the same query screen, so shownDetail reads it from q.
		assertEquals("计算机应用技术", text(shownDetail(q), R.id.major_query_detail_major_name));
	}

	@Test
	public void recommendedMajorsAreTheHotOnesOfTheChosenLevel() throws Exception {
		final MajorQueryActivity q = open(MajorQueryActivity.class, new Intent(app(), MajorQueryActivity.class));
		final ListView majors = (ListView) q.findViewById(R.id.lvMajorList);
		waitFor("the recommended 本科 majors", () -> rows(majors).contains("金融学"));
		// Nine hot 本科 majors are listed, and 哲学 is not among them.
		assertEquals(9, majors.getAdapter().getCount());
		assertTrue(rows(majors).contains("计算机科学与技术"));
		assertFalse(rows(majors).contains("哲学"));
		assertTrue(texts(majors).contains("8600")); // salary beside the name

		q.findViewById(R.id.tvZhuan).performClick();
		waitFor("the recommended 专科 majors", () -> rows(majors).contains("软件技术"));
		// 专科 replaces them with its 2 hot majors.
		assertEquals(2, majors.getAdapter().getCount());
		assertFalse(rows(majors).contains("金融学"));
	}

	@Test
	public void searchMajorsByKeywordOrHotTagOpensTheMajor() throws Exception {
		final MajorQueryListActivity s = open(MajorQueryListActivity.class, new Intent(app(), MajorQueryListActivity.class));
		final View tags = s.findViewById(R.id.marjor_search_tag);
		waitFor("the hot majors", () -> texts(tags).contains("软件技术"));
		s.findViewById(R.id.tvSearch).performClick();
		// An empty keyword is refused with a toast.
		assertEquals("专业名称不能为空!", ShadowToast.getTextOfLatestToast());

		((EditText) s.findViewById(R.id.etKeyWord)).setText("工程");
		// Typing a keyword hides the hot tags.
		assertEquals(View.GONE, tags.getVisibility());
		s.findViewById(R.id.tvSearch).performClick();
		// The count header shows 4 本科 matches.
		waitFor("the 本科 results", () -> "4".equals(text(s, R.id.major_search_listview_head_majorNumber)));
		ListView results = (ListView) s.findViewById(R.id.lv_major_seach_result);
		assertTrue(rows(results).contains("通信工程"));
		assertTrue(rows(results).contains("土木工程"));
		s.findViewById(R.id.tvZhuan).performClick();
		// Switching to 专科 shows 0 at once; the count is checked without waiting.
		assertEquals("0", text(s, R.id.major_search_listview_head_majorNumber));

		s.findViewById(R.id.tvBen).performClick();
		// Position 1 is used because the count header takes position 0; no row view is passed.
		results.performItemClick(null, 1, 1); // the first result under the count header
		// next(s, ...) yields the intent for the query screen, whose major_id picks the major.
		assertEquals("20", next(s, MajorQueryActivity.class).getStringExtra("major_id")); // 电子信息工程

		withText(tags, "软件技术").performClick();
		// A hot tag opens its major the same way.
		assertEquals("34", next(s, MajorQueryActivity.class).getStringExtra("major_id"));
	}

	@Test
	public void aMajorsDetailShowsBasicsProspectsSchoolsPagedAndSalary() throws Exception {
		final MajorQueryInfoActivity d = detail("22");
		assertEquals("计算机科学与技术", text(d, R.id.major_query_detail_major_name));
		assertEquals("工学学士", text(d, R.id.major_query_detail_degree));
		assertEquals("4年", text(d, R.id.major_query_detail_study_time));
		assertEquals("2", text(d, R.id.major_query_detail_rank_employment));
		assertEquals("8600", text(d, R.id.major_query_detail_average_salary));
		final ListView list = detailList(d);
		final Adapter rows = detailRows(d);
		// Row 1, under the tab row, holds the job prospects.
		waitFor("the job prospects", () -> texts(rows.getView(1, null, list)).contains("毕业生主要从事软件开发"));

		rows.getView(0, null, list).findViewById(R.id.tab2).performClick();
		// The 11 rows are the tab row plus a first page of 10 schools.
		waitFor("the first page of schools", () -> rows.getCount() == 11);
		assertTrue(texts(rows.getView(1, null, list)).contains("北京大学\n985\n211\n本科\n")); // its tags and level
		assertTrue(texts(rows.getView(10, null, list)).contains("哈尔滨工业大学"));
		pullUp((PullToRefreshListView) d.findViewById(R.id.major_info_test_list));
		// A second page adds 10 more schools, giving 21 rows.
		waitFor("the second page of schools", () -> rows.getCount() == 21);
		assertTrue(texts(rows.getView(20, null, list)).contains("大连理工大学"));
		// Position 3 is row 1 of the wrapped adapter, the first school; its intent carries that
		// school's id 1 under UNI_ID_FLAG.
		list.performItemClick(null, 3, 3); // the first school under the headers and the tab row
		assertEquals("1", shadowOf(app()).getNextStartedActivity().getStringExtra("UNI_ID_FLAG"));

		rows.getView(0, null, list).findViewById(R.id.tab3).performClick();
		// The salary tab is checked with no wait, so its 2 rows, the tab row and the salary, must
		// be in place as soon as the click returns.
		assertEquals(2, rows.getCount());
		assertTrue(texts(rows.getView(1, null, list)).contains("￥8600"));
	}

	@Test
	public void theSchoolsTabThatFloatsOverAScrolledDetailLoadsTheSchools() throws Exception {
		final MajorQueryInfoActivity d = detail("22");
		// The screen's own tab2 field is clicked below rather than the tab row inside the list,
		// and the same paging of schools is expected.
		final Adapter rows = detailRows(d);
		((View) ReflectionHelpers.getField(d, "tab2")).performClick();
		waitFor("the first page of schools", () -> rows.getCount() == 11);
	}

	@Test
	public void followAMajorThenSeeAndUnfollowItInMyMajors() throws Exception {
		login("13800000005");
		final MajorQueryInfoActivity d = detail("22");
		assertEquals("关注", text(d, R.id.tvMajorAttention));
		d.findViewById(R.id.tvMajorAttention).performClick();
		// The label turns to 已关注 once the follow completes.
		waitFor("followed", () -> "已关注".equals(text(d, R.id.tvMajorAttention)));
		// A fresh detail screen for the same major shows the follow as well.
		assertEquals("已关注", text(detail("22"), R.id.tvMajorAttention));

		// a school offering it can be followed from its row, the last one of the page too
		final ListView schools = detailList(d);
		final Adapter rows = detailRows(d);
		rows.getView(0, null, schools).findViewById(R.id.tab2).performClick();
		waitFor("the schools", () -> rows.getCount() == 11);
		// Row 10 is the last school on the first page.
		rows.getView(10, null, schools).findViewById(R.id.tvSchoolAttentionInMajorInfo).performClick();
		waitFor("the school followed", () -> texts(rows.getView(10, null, schools)).contains("已关注"));
		// That school's own page, id 13, also shows it as followed.
		assertEquals("已关注", text(SchoolInfoTest.school("13"), R.id.tvIs_guanzhu));

		final UserMyMajorActivity mine = open(UserMyMajorActivity.class, new Intent(app(), UserMyMajorActivity.class));
		final ListView list = (ListView) mine.findViewById(R.id.mSwipeListView);
		waitFor("my majors", () -> texts(list).contains("计算机科学与技术"));
		// withText gives the text view, and its parent is the row, whose second child is the
		// delete action.
		View row = (View) withText(list, "计算机科学与技术").getParent();
		((ViewGroup) row).getChildAt(1).performClick(); // the delete action a swipe shows
		waitFor("unfollowed", () -> list.getAdapter().getCount() == 0);

		// A new my-majors screen is opened, and the count is read only after its status tip stops
		// showing.
		final UserMyMajorActivity again = open(UserMyMajorActivity.class, new Intent(app(), UserMyMajorActivity.class));
		shadowOf(Looper.getMainLooper()).idle();
		waitFor("the list reloaded", () -> !again.getStatusTip().isShowing());
		assertEquals(0, ((ListView) again.findViewById(R.id.mSwipeListView)).getAdapter().getCount());
		// The major's detail reads 关注 again.
		assertEquals("关注", text(detail("22"), R.id.tvMajorAttention));
	}

	@Test
	public void aVisitorWhoTapsFollowOnAMajorIsAskedToLogIn() throws Exception {
		MajorQueryInfoActivity d = detail("22");
		d.findViewById(R.id.tvMajorAttention).performClick();
		// A visitor's follow shows a popup and leaves the label unchanged.
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		assertEquals("关注", text(d, R.id.tvMajorAttention));
		// The popup's login entry starts ThirdLoginActivity.
		pop.getContentView().findViewById(R.id.tvLogin).performClick();
		Intent login = shadowOf(app()).getNextStartedActivity();
		assertEquals(ThirdLoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void shareAMajorReportsSuccess() throws Exception {
		MajorQueryInfoActivity d = detail("22");
		d.findViewById(R.id.llShare).performClick();
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// The share title is the major's name followed by the app's suffix.
		assertEquals("计算机科学与技术——示例应用推荐", d.shareNewAppTitle);
		String link = ReflectionHelpers.getField(d, "SHARE_ADRESS"); // the link the platforms get
		// SHARE_ADRESS is majorIntroWebUrl filled in with the major id 22.
		assertEquals(String.format(ApiUrls.majorIntroWebUrl, "22"), link);
		// get fetches the link, and the page it returns must introduce the major.
		assertTrue(get(link).contains("<h1>计算机科学与技术专业简介</h1>"));
		pop.getContentView().findViewById(R.id.llQQFriend).performClick();
		toast("the share result", "分享成功！");
		// The share popup closes after a share.
		assertFalse(pop.isShowing());

		// QQ空间 shares the app icon that the screen saved to the phone's external cache
		ShadowToast.reset();
		// The toast record was just reset, so the check below can only pass on the second share's
		// toast.
		d.findViewById(R.id.llShare).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.llQQZeno).performClick();
		toast("the QQ空间 share result", "分享成功！");
	}
}
