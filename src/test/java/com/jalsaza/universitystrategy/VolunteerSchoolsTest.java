/*
 * Each test opens one school-finding screen, either from the 志愿 tab's tool grid or from a tool
 * intent, and drives it against the server. It clicks menus, pulls lists or types names, then
 * waits on conditions until the expected rows, toasts or panels appear. Some tests first log in as
 * a numbered test user, because the screens then load that user's data. Popup sheets, private
 * fields and the pull-to-refresh listener are reached through Robolectric shadows and reflection.
 */
package com.jalsaza.universitystrategy;

import static com.jalsaza.universitystrategy.VolunteerToolsTest.count;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.items;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.login;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.next;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.open;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.pullUp;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.rows;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.showsTheChoice;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.shown;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.tool;
import static com.jalsaza.universitystrategy.VolunteerToolsTest.volunteerTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.app.IndexSchoolRankActivity;
import com.jalsaza.universitystrategy.app.MainActivity;
import com.jalsaza.universitystrategy.app.SchoolCanObtainActivity;
import com.jalsaza.universitystrategy.app.SchoolEnrollActivity;
import com.jalsaza.universitystrategy.app.SchoolInfoActivity;
import com.jalsaza.universitystrategy.app.SchoolListByCityActivity;
import com.jalsaza.universitystrategy.app.SchoolListBySchoolTagActivity;
import com.jalsaza.universitystrategy.app.SchoolRealActivity;
import com.jalsaza.universitystrategy.app.SchoolSelectActivity;
import com.jalsaza.universitystrategy.app.ScoresFinduniversityActivity;
import com.jalsaza.universitystrategy.app.ScoresFinduniversityListActivity;
import com.jalsaza.universitystrategy.app.SearchSchool;
import com.jalsaza.universitystrategy.app.SearchSchoolByArea;
import com.jalsaza.universitystrategy.app.VolunteerActivity;
import com.jalsaza.universitystrategy.util.AppUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Finding schools from the 志愿 tab and its tools: 选大学, by score, rankings, regions, 985/211, a school's lines, is it real. */
public class VolunteerSchoolsTest extends AppTest {

	@Before
	public void initApp() {
		VolunteerToolsTest.fresh();
	}

	/** The list of a pull-to-refresh screen. */
	static ListView list(Activity a, int id) {
		// PullToRefreshListView wraps a plain ListView; rows and clicks go to that inner view, not
		// the wrapper.
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** Picks the named entry on the filter sheet the menu opens. */
	static void pick(Activity a, int menu, String name) {
		a.findViewById(menu).performClick();
		// The sheet is taken from the latest PopupWindow the application shadow recorded, so the
		// menu click just above must be the one that opened it.
		ListView sheet = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvArea);
		// Entries are strings ending in a comma and the shown name. Every match is clicked, not
		// only the first, and a name with no match clicks nothing.
		for (int i = 0; i < sheet.getAdapter().getCount(); i++)
			if (((String) sheet.getAdapter().getItem(i)).endsWith("," + name))
				sheet.performItemClick(null, i, i);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void selectSchoolsFiltersByAreaPagesOnAndFollows() throws Exception {
		login("13800000005");
		VolunteerActivity page = volunteerTab();
		((GridView) page.findViewById(R.id.mGvTools)).performItemClick(null, 0, 0);
		final SchoolSelectActivity a = open(SchoolSelectActivity.class, next(page, SchoolSelectActivity.class));
		final ListView lv = list(a, R.id.src_data);
		waitFor("the schools", () -> rows(lv).contains("北京大学"));
		// The first load shows 30 rows. One pull up must bring the total to 40.
		assertEquals(30, items(lv));
		pullUp((PullToRefreshListView) a.findViewById(R.id.src_data));
		waitFor("the next page", () -> items(lv) == 40);

		pick(a, R.id.tvOptMenuArea, "上海");
		assertEquals("上海", ((TextView) a.findViewById(R.id.tvOptMenuArea)).getText().toString());
		// Selecting a province replaces the rows rather than adding to them: the count drops from
		// the 30 above to 4.
		waitFor("上海's schools", () -> items(lv) == 4);
		assertTrue(rows(lv).contains("复旦大学"));
		assertFalse(rows(lv).contains("北京大学"));
		// a row names the level and the tags once each
		assertTrue(rows(lv), rows(lv).contains("\n本科\n985\n211\n"));

		// 不限 undoes the filter; a batch's name fits its menu
		pick(a, R.id.tvOptMenuArea, "不限");
		// Picking 不限 resets the menu's label to its default 地区 and brings back the unfiltered
		// first page of 30.
		assertEquals("地区", ((TextView) a.findViewById(R.id.tvOptMenuArea)).getText().toString());
		waitFor("every school again", () -> items(lv) == 30 && rows(lv).contains("北京大学"));
		pick(a, R.id.tvOptMenuBatch, "本科一批");
		TextView batch = (TextView) a.findViewById(R.id.tvOptMenuBatch);
		// Lets the main looper run posted work so the batch label is laid out before its line
		// count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("本科一批", batch.getText().toString());
		assertEquals(1, batch.getLineCount());
		waitFor("本科一批's schools", () -> items(lv) > 0);

		// The row is built straight from the adapter at position 1. Its follow button is clicked
		// on that copy, and the same view is passed to the item click below.
		View row = lv.getAdapter().getView(1, null, lv);
		final String name = ((TextView) row.findViewById(R.id.tvSchoolName)).getText().toString();
		final TextView follow = (TextView) row.findViewById(R.id.tvAttention);
		assertEquals("+关注", follow.getText().toString());
		follow.performClick();
		waitFor("followed", () -> "已关注".equals(follow.getText().toString()));
		lv.performItemClick(row, 1, 1);
		// Opening a school must pass a non-empty school id under UNI_ID_FLAG.
		assertTrue(next(a, SchoolInfoActivity.class).getStringExtra("UNI_ID_FLAG").length() > 0);

		// the server keeps the follow: the list shows it when opened again
		final SchoolSelectActivity again = open(SchoolSelectActivity.class, null);
		final ListView lv2 = list(again, R.id.src_data);
		waitFor("the schools again", () -> items(lv2) > 0);
		String followed = "";
		// rows joins rows with "|", so the split yields one string per row. Only followed rows are
		// collected.
		for (String r : rows(lv2).split("\\|"))
			if (r.contains("已关注"))
				followed += r;
		assertTrue(followed, followed.contains(name + "\n"));
		// The first and last 已关注 are at the same index only if exactly one row is followed, so the
		// click must not have followed other schools too.
		assertEquals(followed.indexOf("已关注"), followed.lastIndexOf("已关注"));
	}

	@Test
	public void rankingsSwipeBetweenRankListsOfRankedSchools() throws Exception {
		VolunteerActivity page = volunteerTab();
		((GridView) page.findViewById(R.id.mGvTools)).performItemClick(null, 2, 2);
		// as on a phone, the lists arrive after the screen is laid out: the screen's request waits in a held queue
		RequestQueue held = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
		// The static queue is swapped for a new one that is not started. The screen's request
		// therefore sits queued until held.start() runs.
		HttpRequestManager.requestQueue = held;
		final IndexSchoolRankActivity a = open(IndexSchoolRankActivity.class, next(page, IndexSchoolRankActivity.class));
		// Advances the main looper 100 ms so the screen finishes laying out before any response
		// can arrive.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		held.start();
		final TextView tab = (TextView) a.findViewById(R.id.tvTabName);
		waitFor("the rank lists", () -> "综合排名".equals(tab.getText().toString()));
		// Each rank list is a child activity under its own key: A0 is the first list and A1, used
		// below, the second.
		final Activity first = ((LocalActivityManager) ReflectionHelpers.getField(a, "manager")).getActivity("A0");
		waitFor("综合排名's schools", () -> rows(list(first, R.id.src_list)).contains("北京大学"));

		a.findViewById(R.id.ivRight).performClick();
		assertEquals("理工类排名", tab.getText().toString());
		final Activity second = ((LocalActivityManager) ReflectionHelpers.getField(a, "manager")).getActivity("A1");
		// Switching with ivRight must load a different list: 清华大学 appears there while 北京大学 does
		// not.
		waitFor("理工类排名's schools", () -> rows(list(second, R.id.src_list)).contains("清华大学"));
		assertFalse(rows(list(second, R.id.src_list)).contains("北京大学"));
		a.findViewById(R.id.ivLeft).performClick();
		assertEquals("综合排名", tab.getText().toString());

		ListView lv = list(first, R.id.src_list);
		lv.performItemClick(null, 1, 1);
		// In the first list, the row at position 1 opens the school with id "1".
		assertEquals("1", next(first, SchoolInfoActivity.class).getStringExtra("UNI_ID_FLAG"));
		// from the 4th on the rank is a number on a badge it stands out from
		TextView rank = (TextView) lv.getAdapter().getView(4, null, lv).findViewById(R.id.tvRank);
		assertEquals("4", rank.getText().toString());
		int badge = ((GradientDrawable) rank.getBackground()).getColor().getDefaultColor();
		// Relative luminance plus 0.05, as in the WCAG contrast ratio. For example, white on black
		// gives (1 + 0.05) / (0 + 0.05) = 21.
		double light = Math.max(Color.luminance(badge), Color.luminance(rank.getCurrentTextColor())) + 0.05;
		double dark = Math.min(Color.luminance(badge), Color.luminance(rank.getCurrentTextColor())) + 0.05;
		// Only a ratio above 1.5 passes. The ratio is also the failure message.
		assertTrue(light / dark + "", light / dark > 1.5);
	}

	@Test
	public void schoolsByRegionShowTopSchoolsCitiesAndACitysList() throws Exception {
		login("13800000007");
		VolunteerActivity page = volunteerTab();
		((GridView) page.findViewById(R.id.mGvTools)).performItemClick(null, 6, 6);
		Intent i = next(page, SearchSchoolByArea.class);
		// The province id goes as a string extra. For this test user it must be "42", and the next
		// screen loads 湖北's schools.
		assertEquals("42", i.getStringExtra("SEARCHSCHOOLBYAREA_PROV_ID_FLAG"));
		final SearchSchoolByArea a = open(SearchSchoolByArea.class, i);
		final GridView top = (GridView) a.findViewById(R.id.gvTopSchoolList);
		waitFor("湖北's schools", () -> rows(top).contains("武汉大学"));
		assertTrue(rows(top).contains("更多"));
		// two schools and 更多 take two rows of the grid, so 更多 is not cut off
		assertEquals(2 * AppUtils.dpToPx(110, a), top.getLayoutParams().height);
		GridView cities = (GridView) a.findViewById(R.id.gvCitySchoolInfoList);
		assertTrue(rows(cities).contains("武汉"));

		// 更多: the province's own schools
		top.performItemClick(null, count(top) - 1, 0);
		// 更多 is the last grid item, at count − 1. It opens the city list with the province's name
		// rather than a city.
		Intent city = next(a, SchoolListByCityActivity.class);
		assertEquals("湖北", city.getStringExtra("SCHOOL_CITY_NAME"));
		final SchoolListByCityActivity c = open(SchoolListByCityActivity.class, city);
		final ListView lv = list(c, R.id.src_data);
		waitFor("湖北's list", () -> rows(lv).contains("华中科技大学"));
		assertFalse(rows(lv).contains("北京大学"));
		// a pull down loads the list again in place of the rows shown
		final int held = items(lv);
		PullToRefreshListView ptr = (PullToRefreshListView) c.findViewById(R.id.src_data);
		((PullToRefreshBase.OnRefreshListener2) ReflectionHelpers.getField(ptr, "mOnRefreshListener2")).onPullDownToRefresh(ptr);
		// The activity's private isLoading flag turning false marks the reload as done.
		waitFor("the reload", () -> !(Boolean) ReflectionHelpers.getField(c, "isLoading"));
		// An unchanged count shows that the reload replaced the rows instead of appending a second
		// copy.
		assertEquals(held, items(lv));
	}

	@Test
	public void the985And211ListsHoldTheirSchoolsAndPageToTheEnd() throws Exception {
		final SchoolListBySchoolTagActivity a = open(SchoolListBySchoolTagActivity.class, tool(R.id.tv_985, SchoolListBySchoolTagActivity.class));
		final ListView lv = list(a, R.id.src_data);
		waitFor("the 985 list", () -> items(lv) > 0);
		assertTrue(rows(lv).contains("北京大学"));
		final PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.src_data);
		// Each pull up must reach the given total. The last step adds only 5 rows.
		for (final int n : new int[] { 20, 30, 35 }) {
			pullUp(ptr);
			waitFor(n + " schools", () -> items(lv) == n);
		}
		// After the third pull, the latest toast must be the "no more" string, shown once the list
		// has run out.
		assertEquals(a.getString(R.string.info_nomore_string), ShadowToast.getTextOfLatestToast());

		final SchoolListBySchoolTagActivity b = open(SchoolListBySchoolTagActivity.class, tool(R.id.tv_211, SchoolListBySchoolTagActivity.class));
		waitFor("the 211 list", () -> items(list(b, R.id.src_data)) > 0);
		assertTrue(shown(b).contains("211"));
	}

	@Test
	public void findSchoolsByScoreShowsBucketsThenTheSchoolsOfOne() throws Exception {
		login("13800000003");
		// The type extra is put as an int 0 here, while the bucket screen passes type as a string
		// further on.
		final ScoresFinduniversityActivity a = open(ScoresFinduniversityActivity.class, new Intent().putExtra("type", 0));
		a.findViewById(R.id.tvSure).performClick();
		// An empty score field stops with a toast before any request.
		assertEquals("请输入分数！", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.etScores)).setText("620");
		showsTheChoice(a.findViewById(R.id.tvWen), a.findViewById(R.id.tvLi));
		a.findViewById(R.id.tvSure).performClick();
		final Intent[] n = { null };
		// getNextStartedActivity removes the intent it returns, so the first non-null value is
		// kept in the one-slot array. The lambda cannot assign a local variable.
		waitFor("the buckets", () -> (n[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(ScoresFinduniversityListActivity.class.getName(), n[0].getComponent().getClassName());
		assertEquals(3, n[0].getStringArrayListExtra("cate_list").size());

		ScoresFinduniversityListActivity buckets = open(ScoresFinduniversityListActivity.class, n[0]);
		ListView lv = ((PullToRefreshListView) buckets.findViewById(R.id.src_data)).getRefreshableView();
		// cate_list holds each bucket's school count as a string. bucket is the 1-based index of
		// the first non-"0" entry. For example, ["0","5","2"] gives 2, and all zeros leave 0,
		// which fails below.
		int bucket = 0;
		for (int i = 0; i < 3 && bucket == 0; i++)
			if (!"0".equals(n[0].getStringArrayListExtra("cate_list").get(i)))
				bucket = i + 1;
		assertTrue("a bucket with schools", bucket > 0);
		// The list position equals bucket, and the opened screen must receive the same number as
		// its type extra.
		lv.performItemClick(null, bucket, 0);
		Intent can = next(buckets, SchoolCanObtainActivity.class);
		assertEquals(String.valueOf(bucket), can.getStringExtra("type"));

		final SchoolCanObtainActivity schools = open(SchoolCanObtainActivity.class, can);
		final ListView sl = ((PullToRefreshListView) schools.findViewById(R.id.src_data)).getRefreshableView();
		waitFor("the schools", () -> rows(sl).contains("大学"));
		assertTrue(rows(sl).contains("专业录取:"));

		// the area filter keeps the bucket's schools of that province only
		final String all = rows(sl);
		pick(schools, R.id.tvOptMenuArea, "湖北");
		assertEquals("湖北", ((TextView) schools.findViewById(R.id.tvOptMenuArea)).getText().toString());
		// The filtered list may have as many rows as before, so the wait is for the text to
		// change, not the count.
		waitFor("湖北's schools", () -> !rows(sl).equals(all));
		int hubei = 0;
		for (String row : rows(sl).split("\\|"))
			if (row.contains("专业录取:")) {
				hubei++;
				// (?s) lets . match the newlines inside a row. Every school row must belong to one
				// of the two 湖北 universities.
				assertTrue(row, row.matches("(?s)(武汉|华中科技)大学.*"));
			}
		assertTrue(all, hubei > 0);
	}

	@Test
	public void aSchoolsAdmissionLinesAfterPickingTheSchool() throws Exception {
		// the app's start imports the school names that the school search looks in
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits on MainActivity's private isInputSchoolInfo flag. Until it is set, the school
		// search has no names to look in.
		waitFor("the school names", () -> ReflectionHelpers.<Boolean>getField(main, "isInputSchoolInfo"));
		final SchoolEnrollActivity a = open(SchoolEnrollActivity.class, tool(R.id.rlyxlqx, SchoolEnrollActivity.class));
		a.findViewById(R.id.tvSearch).performClick();
		// Searching before a school is picked only shows a toast.
		assertEquals("请输入正确的学校！", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.tvSchoolName).performClick();
		SearchSchool pick = open(SearchSchool.class, next(a, SearchSchool.class));
		((EditText) pick.findViewById(R.id.etKeyWord)).setText("北京大学");
		ListView found = (ListView) pick.findViewById(R.id.lvSearchSchoolList);
		// Checked at once, with no wait, right after the keyword is set.
		assertTrue(count(found) > 0);
		found.performItemClick(null, 0, 0);
		// Choosing a result finishes the search screen, and the chosen name is already in the
		// enroll screen's field.
		assertTrue(pick.isFinishing());
		assertEquals("北京大学", ((TextView) a.findViewById(R.id.tvSchoolName)).getText().toString());

		a.findViewById(R.id.tvSearch).performClick();
		final LinearLayout list = (LinearLayout) a.findViewById(R.id.llList);
		waitFor("the lines", () -> list.getChildCount() > 0);
		assertTrue(texts(list).contains("2015"));
	}

	@Test
	public void isASchoolRealGivesTheVerdictForTheName() throws Exception {
		final SchoolRealActivity a = open(SchoolRealActivity.class, tool(R.id.rlyxzj, SchoolRealActivity.class));
		a.findViewById(R.id.tvSearch).performClick();
		assertEquals("学校名称不能为空！", ShadowToast.getTextOfLatestToast());
		// The arrays run in parallel: name i must open panel i, with one name each for yes, no and
		// not found.
		String[] names = { "北京大学", "北京经济技术研修学院", "火星大学" };
		int[] panels = { R.id.llYes, R.id.llNo, R.id.llSorry };
		for (int i = 0; i < 3; i++) {
			final int panel = panels[i];
			((EditText) a.findViewById(R.id.etUni_name)).setText(names[i]);
			a.findViewById(R.id.tvSearch).performClick();
			waitFor(names[i], () -> a.findViewById(panel).getVisibility() == View.VISIBLE);
			assertEquals(names[i], ((TextView) a.findViewById(R.id.tvSearchUni_name)).getText().toString());
			// Exactly the expected panel is visible, so a panel from the previous name must be
			// hidden again.
			for (int other : panels)
				assertEquals(other == panel, a.findViewById(other).getVisibility() == View.VISIBLE);
		}
	}

}
