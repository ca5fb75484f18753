/*
 * Robolectric tests that drive the school screens through their own views and taps. They cover a
 * school's page, its follow and share buttons, the score, major, photo, campus-life and
 * campus-beauty screens it opens, the followed-schools grid, and search by name. Helpers build
 * activities through their full setup lifecycle and read text straight from view trees. Helpers
 * also check the intents that taps start by reading the shadow's queue of started activities.
 * Login and follow state live on a server and in the static user field. Several tests therefore
 * reopen a screen afterwards to prove the change was stored.
 */
package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.MajorQueryActivity;
import com.jalsaza.universitystrategy.app.MySchoolListActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoBeautifulActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoBeautifulInfoActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoImageList;
import com.jalsaza.universitystrategy.app.SchoolScoreInfoActivity;
import com.jalsaza.universitystrategy.app.SchoolSpecialtyInfoActivity;
import com.jalsaza.universitystrategy.app.SearchSchool;
import com.jalsaza.universitystrategy.app.SelectAreaActivity;
import com.jalsaza.universitystrategy.app.ThirdLoginActivity;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The school jobs: a school's page and the screens it opens, following schools, searching a school by name. */
public class SchoolInfoTest extends AppTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A fresh start as the splash screen makes it: nobody logged in, the request queue and image loader ready. */
	@Before
	public void freshStart() {
		// The user is held in a static field that would otherwise carry over from one test to the
		// next, so each test starts as a visitor.
		mBaseActivity.mUserInfo = null;
		HttpRequestManager.init(app());
		AppUtils.initialize(app());
	}

	/** Logs in through the app's own login screen. */
	static void login(String phone) throws Exception {
		// setup() takes the activity through create, start and resume, so its layout and click
		// listeners exist before fields are filled.
		ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etAccount)).setText(phone);
		((EditText) login.findViewById(R.id.etPsw)).setText("123456");
		login.findViewById(R.id.tvLogin).performClick();
		// Login counts as finished only once a user with a non-empty user_id is stored, not merely
		// when the tap returns.
		waitFor("the login", () -> mBaseActivity.mUserInfo != null && !TextUtils.isEmpty(mBaseActivity.mUserInfo.user_id));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens a school's page the way every school list does, and waits for its detail. */
	static SchoolInfoActivity school(String id) throws Exception {
		// The school id travels as the UNI_ID_FLAG extra, the same key the tests later read back
		// from intents the page starts.
		final SchoolInfoActivity a = open(SchoolInfoActivity.class, new Intent(app(), SchoolInfoActivity.class).putExtra("UNI_ID_FLAG", id));
		// The name field is empty until the detail arrives, so a non-empty name marks the page as
		// loaded.
		waitFor("the school's detail", () -> text(a, R.id.tvUni_name).length() > 0);
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	static Intent next(Activity a, Class<?> expected) {
		// getNextStartedActivity removes the intent it returns, so each call checks the following
		// start, and a second call for the same tap gets nothing.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
		// Compares full class names, so an activity of the right simple name in another package
		// fails.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Depth-first search in child order returning the first view whose whole text equals the given
	 * text; partial matches are ignored and null means no match.
	 */
	static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The view that takes the tap on a row or cell holding this view. */
	static View clickable(View v) {
		// Climbs from the view through its parents until one has a click listener, since rows and
		// cells often take the tap on an outer layout, not the label.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		return v;
	}

	static void toast(String what, final String text) throws Exception {
		// Only the latest toast is compared, so an earlier matching toast that has since been
		// replaced does not count.
		waitFor(what, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void viewASchoolShowsItsHeaderTagsRankIntroAndSections() throws Exception {
		SchoolInfoActivity a = school("1");
		assertEquals("北京大学", text(a, R.id.tvUni_name));
		assertEquals("北京", text(a, R.id.tvAreaName));
		assertEquals("排名：1", text(a, R.id.tvGkp_rankLabel));
		assertEquals("北京大学位于北京，是一所综合类高校，入选“985工程”和“211工程”。", text(a, R.id.tvUni_intro));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tvIs_985).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tvIs_211).getVisibility());
		// The header's level tag reads 本科 for school 1.
		assertEquals("本科", text(a, R.id.tvIs_zhiming)); // its level, beside the 985 and 211 tags
		assertEquals("2", text(a, R.id.tvImg_total));
		assertEquals("关注", text(a, R.id.tvIs_guanzhu));
		ExpandableListView sections = (ExpandableListView) a.findViewById(R.id.lvList);
		// The page has four expandable sections.
		assertEquals(4, sections.getExpandableListAdapter().getGroupCount());
		final SchoolInfoActivity page = a;
		// The first section's heading and text must both appear, which shows the page expands it
		// by itself.
		waitFor("the first section opened", () -> screen(page).contains("办学特色") && screen(page).contains("北京大学以综合见长"));
	}

	@Test
	public void aSchoolTheServerDoesNotKnowShowsItsMessageAndOpensNothing() throws Exception {
		SchoolInfoActivity a = open(SchoolInfoActivity.class, new Intent(app(), SchoolInfoActivity.class).putExtra("UNI_ID_FLAG", "999"));
		toast("the server's refusal", "没有这所学校");
		// The three taps come after the server's refusal, so the page holds no school data when
		// they happen.
		a.findViewById(R.id.llScoreInfo).performClick();
		a.findViewById(R.id.llSpecialty).performClick();
		a.findViewById(R.id.llImg_total).performClick();
		// Each tap only raises the connection-failure toast, and no screen is started.
		assertEquals("连接服务器失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void followAndUnfollowASchoolIsStoredOnTheServer() throws Exception {
		login("13800000003");
		final SchoolInfoActivity a = school("5");
		assertEquals("关注", text(a, R.id.tvIs_guanzhu));
		a.findViewById(R.id.tvIs_guanzhu).performClick();
		waitFor("followed", () -> "已关注".equals(text(a, R.id.tvIs_guanzhu)));
		// Opening a fresh page for school 5 reads the state back from the server, not from the
		// button just tapped.
		assertEquals("已关注", text(school("5"), R.id.tvIs_guanzhu));

		a.findViewById(R.id.tvIs_guanzhu).performClick();
		waitFor("unfollowed", () -> "关注".equals(text(a, R.id.tvIs_guanzhu)));
		assertEquals("关注", text(school("5"), R.id.tvIs_guanzhu));
	}

	@Test
	public void aVisitorWhoTapsFollowIsAskedToLogIn() throws Exception {
		SchoolInfoActivity a = school("5");
		a.findViewById(R.id.tvIs_guanzhu).performClick();
		// Runs the posted main-thread work so the login prompt popup is actually shown before it
		// is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		assertEquals("关注", text(a, R.id.tvIs_guanzhu));
		pop.getContentView().findViewById(R.id.tvLogin).performClick();
		Intent login = next(a, ThirdLoginActivity.class);
		// The login screen receives the school-page source code; -1 is returned only when the
		// extra is missing.
		assertEquals(ThirdLoginActivity.ThiredLoginSource_SchoolInfo, login.getIntExtra(ThirdLoginActivity.ThiredLoginSource_Flag, -1));
	}

	@Test
	public void shareASchoolSharesItsIntroPageAndReportsSuccess() throws Exception {
		SchoolInfoActivity a = school("1");
		a.findViewById(R.id.myapptitle_RightButtonWraper).performClick();
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// The share title is the school's name followed by a fixed suffix, and the shared link is
		// the intro page filled with the school id.
		assertEquals("北京大学——志愿星推荐", a.shareNewAppTitle);
		assertEquals(String.format(ApiUrls.schoolIntroWebUrl, "1"), a.shareNotDownADRESS);
		pop.getContentView().findViewById(R.id.llQQFriend).performClick();
		toast("the share result", "分享成功！");
		// A successful share also dismisses the share popup.
		assertFalse(pop.isShowing());
	}

	@Test
	public void admissionScoresByProvinceFollowTheStreamAndTheChosenProvince() throws Exception {
		SchoolInfoActivity a = school("1");
		a.findViewById(R.id.llScoreInfo).performClick();
		Intent intent = next(a, SchoolScoreInfoActivity.class);
		assertEquals("北京大学", intent.getStringExtra("UNI_NAME_FLAG"));
		final SchoolScoreInfoActivity s = open(SchoolScoreInfoActivity.class, intent);
		// a visitor without a province sees 北京
		waitFor("the 理科 lines in 北京", () -> "2015年理科".equals(text(s, R.id.tvLuquLabel)));
		assertEquals("北京", text(s, R.id.tvAreaName));
		assertEquals("657", text(s, R.id.tvThisAvg));
		assertTrue(screen(s).contains("往年 本科一批 录取分数"));
		assertTrue(screen(s).contains("2013"));

		// Switching to 文科 reuses the loaded lines, so label and average update at once without
		// waiting.
		s.findViewById(R.id.tvWen).performClick();
		assertEquals("2015年文科", text(s, R.id.tvLuquLabel));
		assertEquals("671", text(s, R.id.tvThisAvg));

		s.findViewById(R.id.tvAreaName).performClick();
		SelectAreaActivity area = open(SelectAreaActivity.class, next(s, SelectAreaActivity.class));
		ListView provinces = (ListView) area.findViewById(R.id.lvList);
		// Position 8 and row id 8 are passed together because the click handler may read either.
		provinces.performItemClick(null, 8, 8); // 31,上海
		// Picking a province closes the area screen at once. The score screen then reloads for the
		// new province while keeping the chosen stream.
		assertTrue(area.isFinishing());
		waitFor("the 文科 lines in 上海", () -> "673".equals(text(s, R.id.tvThisAvg)));
		assertEquals("上海", text(s, R.id.tvAreaName));
		assertEquals("2015年文科", text(s, R.id.tvLuquLabel));
	}

	@Test
	public void aSchoolsMajorsAreGroupedAndOpenTheMajorsDetail() throws Exception {
		SchoolInfoActivity a = school("1");
		a.findViewById(R.id.llSpecialty).performClick();
		Intent intent = next(a, SchoolSpecialtyInfoActivity.class);
		assertEquals("1", intent.getStringExtra("UNI_ID_FLAG"));
		final SchoolSpecialtyInfoActivity s = open(SchoolSpecialtyInfoActivity.class, intent);
		waitFor("the first group of majors", () -> screen(s).contains("哲学学部") && screen(s).contains("北京大学开设专业"));
		ExpandableListView groups = (ExpandableListView) s.findViewById(R.id.elvList);
		assertTrue(groups.isGroupExpanded(0));
		// Each major row shows its name, level and length of study as separate lines.
		assertTrue(screen(s).contains("哲学\n本科\n4年\n")); // its level and years
		clickable(withText(groups, "哲学")).performClick();
		// Tapping a major opens its detail with the major's id as the major_id extra.
		assertEquals("1", next(s, MajorQueryActivity.class).getStringExtra("major_id"));
	}

	@Test
	public void campusPhotosPageThroughTheSchoolsImages() throws Exception {
		SchoolInfoActivity a = school("2");
		assertEquals("3", text(a, R.id.tvImg_total));
		a.findViewById(R.id.llImg_total).performClick();
		final SchoolInfoImageList photos = open(SchoolInfoImageList.class, next(a, SchoolInfoImageList.class));
		// The page label counts from 1 over the total, here "1 / 3" for school 2's three photos.
		waitFor("the gallery", () -> "1 / 3".equals(text(photos, R.id.tvPages)));
		assertEquals("清华大学", text(photos, R.id.tvUniName));
		ViewPager pager = (ViewPager) photos.findViewById(R.id.jazzy_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Item index 2 is zero-based, so it is the third photo and the label becomes "3 / 3".
		pager.setCurrentItem(2);
		waitFor("the third photo", () -> "3 / 3".equals(text(photos, R.id.tvPages)));
	}

	@Test
	public void campusLifeOpensTheSchoolsCollegePageInTheBrowser() throws Exception {
		SchoolInfoActivity a = school("3");
		a.findViewById(R.id.llSchoolLife).performClick();
		Intent browser = next(a, BrowserActivity.class);
		// Campus life opens the college intro address filled with the school id.
		assertEquals(String.format(ApiUrls.collegeIntroUrl, "3"), browser.getStringExtra("BROWSER_URL_INFO"));
	}

	@Test
	public void campusBeautiesShowGirlsAndBoysAndOpenAPhoto() throws Exception {
		SchoolInfoActivity a = school("1");
		a.findViewById(R.id.llSchoolBeautiful).performClick();
		ActivityController<SchoolInfoBeautifulActivity> screen = Robolectric.buildActivity(SchoolInfoBeautifulActivity.class, next(a, SchoolInfoBeautifulActivity.class)).setup();
		final SchoolInfoBeautifulActivity b = screen.get();
		// The hosting screen keeps its two list pages in a private field named manager. The pages
		// are registered under the ids "A" for girls and "B" for boys.
		LocalActivityManager lists = ReflectionHelpers.getField(b, "manager");
		Activity girlsPage = lists.getActivity("A");
		final View girls = girlsPage.getWindow().getDecorView();
		final View boys = lists.getActivity("B").getWindow().getDecorView();
		waitFor("the 校花 list", () -> texts(girls).contains("北京大学校园女生2"));
		// Each list holds only its own kind of photo.
		assertFalse(texts(girls).contains("北京大学校园男生1"));
		b.findViewById(R.id.tvCao).performClick();
		// Tapping 校草 switches the pager to its second page, index 1.
		assertEquals(1, ((ViewPager) b.findViewById(R.id.vpContent)).getCurrentItem());
		waitFor("the 校草 list", () -> texts(boys).contains("北京大学校园男生3"));
		assertFalse(texts(boys).contains("北京大学校园女生2"));

		clickable(withText(boys, "北京大学校园男生1")).performClick();
		Intent photo = shadowOf(app()).getNextStartedActivity();
		assertEquals(SchoolInfoBeautifulInfoActivity.class.getName(), photo.getComponent().getClassName());
		// The started photo screen receives the tapped student's image path as an extra.
		assertEquals("1_1.jpg", photo.getStringExtra("STUDENT_IMAGE_URL_FLAG"));

		// closing the screen destroys the two pages it hosts
		b.findViewById(R.id.ivClose).performClick();
		// Finishing alone does not destroy an activity in Robolectric, so the lifecycle is driven
		// to destroy before checking the hosted page.
		screen.pause().stop().destroy();
		assertTrue(girlsPage.isDestroyed());
	}

	@Test
	public void myFollowedSchoolsListsThemAndUnfollowsInEditMode() throws Exception {
		login("13800000004");
		// This user follows schools 1 and 2 first, so the grid has exactly these two to show.
		for (String id : new String[] { "1", "2" }) {
			final SchoolInfoActivity a = school(id);
			a.findViewById(R.id.tvIs_guanzhu).performClick();
			waitFor("followed " + id, () -> "已关注".equals(text(a, R.id.tvIs_guanzhu)));
		}
		final MySchoolListActivity mine = open(MySchoolListActivity.class, new Intent(app(), MySchoolListActivity.class));
		final View grid = mine.findViewById(R.id.gvList);
		waitFor("my schools", () -> texts(grid).contains("北京大学") && texts(grid).contains("清华大学"));
		// Outside edit mode the grid ends with an add cell, which edit mode removes.
		assertTrue(texts(grid).contains("添加更多"));

		mine.findViewById(R.id.myapptitle_RightButtonWraper).performClick(); // 编辑
		waitFor("edit mode", () -> !texts(grid).contains("添加更多"));
		View cell = withText(grid, "北京大学");
		// Climbs from the name label to the enclosing cell that owns the delete icon.
		while (cell.findViewById(R.id.ivDeleteSchool) == null)
			cell = (View) cell.getParent();
		cell.findViewById(R.id.ivDeleteSchool).performClick();
		waitFor("北京大学 unfollowed", () -> !texts(grid).contains("北京大学"));
		assertTrue(texts(grid).contains("清华大学"));

		// A new list screen reloads from the server, showing the removal was stored and not only
		// hidden.
		final MySchoolListActivity again = open(MySchoolListActivity.class, new Intent(app(), MySchoolListActivity.class));
		final View grid2 = again.findViewById(R.id.gvList);
		waitFor("my schools again", () -> texts(grid2).contains("清华大学"));
		assertFalse(texts(grid2).contains("北京大学"));
		clickable(withText(grid2, "添加更多")).performClick();
		// The add cell leads to the school search screen.
		next(again, SearchSchool.class);
	}

	@Test
	public void searchASchoolByNameFindsNamesStartingWithTheWordsAndOpensTheSchool() throws Exception {
		// MainActivity's start-up thread fills the local school table from this resource
		GaokaoDatabaseHelper.getInstance(app()).importSchoolInfo(app().getString(R.string.temp));
		SearchSchool search = open(SearchSchool.class, new Intent(app(), SearchSchool.class));
		EditText key = (EditText) search.findViewById(R.id.etKeyWord);
		ListView list = (ListView) search.findViewById(R.id.lvSearchSchoolList);
		key.setText("北京");
		String[] expected = { "北京大学", "北京师范大学", "北京理工大学", "北京交通大学", "北京航空航天大学" };
		// Results are names starting with the typed words, in this order.
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], list.getAdapter().getItem(i));
		// a name that only contains the words is left out
		key.setText("京");
		// No school name starts with 京, so nothing is listed even though every 北京 name contains
		// it.
		assertEquals(0, list.getAdapter().getCount());

		key.setText("清华");
		list.performItemClick(null, 0, 0);
		// The single result for 清华 opens school 2's page.
		assertEquals("2", next(search, SchoolInfoActivity.class).getStringExtra("UNI_ID_FLAG"));
	}
}
