/*
 * Robolectric tests of the community tab and the screens reached from it: feeds, topics, people,
 * rankings, notices, broadcasts and face verification, each run against the server the app calls.
 * The static helpers here are shared with CommunityPostTest. initApp sets up what the app's start
 * would, and login goes through the real login screen. shown and waitShown gather the texts a
 * screen shows, including every row its lists hold. open builds any screen from an intent. Tests
 * that change static state, the user or the page size, put it back before the next test runs.
 */
package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.BrilliantActivitiesActivity;
import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.BrushfaceVerificationActivity;
import com.jalsaza.universitystrategy.app.CameraActivity;
import com.jalsaza.universitystrategy.app.CommunityTeacherUserCenterActivity;
import com.jalsaza.universitystrategy.app.SendBoastActivity;
import com.jalsaza.universitystrategy.app.CommunityActivity;
import com.jalsaza.universitystrategy.app.CommunityHotTopicActivity;
import com.jalsaza.universitystrategy.app.CommunityHotTopicSearchActivity;
import com.jalsaza.universitystrategy.app.CommunitySendPostActivity;
import com.jalsaza.universitystrategy.app.CommunityTop10Activity;
import com.jalsaza.universitystrategy.app.CommunityTopicDetailActivity;
import com.jalsaza.universitystrategy.app.CommunityUserCenterActivity;
import com.jalsaza.universitystrategy.app.FindPersonActivity;
import com.jalsaza.universitystrategy.app.MyActivity;
import com.jalsaza.universitystrategy.app.ThirdLoginActivity;
import com.jalsaza.universitystrategy.app.UserFansActivity;
import com.jalsaza.universitystrategy.app.UserMyMessageActivity;
import com.jalsaza.universitystrategy.app.UserMyPostActivity;
import com.jalsaza.universitystrategy.app.UserRankingListActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onNewNotificationEvent;
import com.jalsaza.universitystrategy.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The community tab and the screens around it, on a tall screen so the lists lay out their rows. */
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
public class CommunityTest extends AppTest {

	/** What SplashActivity and MainActivity set up before any screen loads. */
	static void initApp() {
		// Sets up the request manager, the app utilities and the image loader, which screens use
		// as they load. It runs again before each screen a test builds, so each test starts with
		// them ready.
		HttpRequestManager.init(RuntimeEnvironment.getApplication());
		AppUtils.initialize(RuntimeEnvironment.getApplication());
		AppUtils.initImageLoader(RuntimeEnvironment.getApplication());
	}

	/** Logs in through the app's own login screen. */
	static void login(String phone) throws Exception {
		initApp();
		// Fills in the account and password and presses login. It then waits until the static user
		// holds this phone number, so a user from an earlier test can't pass the wait.
		ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etAccount)).setText(phone);
		((EditText) login.findViewById(R.id.etPsw)).setText("123456");
		login.findViewById(R.id.tvLogin).performClick();
		waitFor("the login", () -> mBaseActivity.mUserInfo != null && phone.equals(mBaseActivity.mUserInfo.mobile));
	}

	/** The user cache is static: each test starts as a visitor, like a fresh app. */
	@Before
	public void startAsVisitor() {
		mBaseActivity.mUserInfo = null;
		ShadowToast.reset();
	}

	static String shown(Activity a) {
		return shown(a.getWindow().getDecorView());
	}

	/**
	 * The shown texts once the pending layout pass (a frame later on the looper's clock) has run,
	 * then the texts of every row the lists under the view hold, as their adapters draw them.
	 */
	static String shown(View v) {
		// Advances the main looper's clock by 20 ms so the queued layout pass runs before any text
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		StringBuilder sb = new StringBuilder(texts(v));
		rows(v, sb);
		return sb.toString();
	}

	/**
	 * Skips any subtree that isn't visible. A list with an adapter has every position drawn afresh
	 * with no view to reuse, so rows outside the laid-out area count too, and its laid-out
	 * children are not walked again. Any other ViewGroup is walked child by child.
	 */
	private static void rows(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null) {
			AbsListView l = (AbsListView) v;
			for (int i = 0; i < l.getAdapter().getCount(); i++)
				sb.append(texts(l.getAdapter().getView(i, null, l)));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				rows(((ViewGroup) v).getChildAt(i), sb);
		}
	}

	/** The community tab as MainActivity shows it: created, then told it is page 2. */
	static CommunityActivity community() throws Exception {
		initApp();
		final CommunityActivity c = Robolectric.buildActivity(CommunityActivity.class).setup().get();
		// The tab is created and then told it is page 2, as MainActivity does, because the tab is
		// built before that call.
		c.InitIndexData(2);
		return c;
	}

	/** Waits until the view shows every one of the texts; on a time-out tells what it shows. */
	static void waitShown(final View v, final String... want) throws Exception {
		try {
			// The first wanted text names the wait, so at least one text must be given. The check
			// passes only when every text is found in a single read.
			waitFor(want[0], () -> {
				String s = shown(v);
				for (String w : want)
					if (!s.contains(w))
						return false;
				return true;
			});
		} catch (AssertionError e) {
			// On a time-out the message lists the wanted texts and what the view shows at that
			// moment, with line breaks turned into bars.
			throw new AssertionError("wanted " + java.util.Arrays.toString(want) + ", shown: " + shown(v).replace('\n', '|'));
		}
	}

	static void waitShown(Activity a, String... want) throws Exception {
		waitShown(a.getWindow().getDecorView(), want);
	}

	static Activity open(Class<? extends Activity> c, Intent i) {
		// setClass replaces whatever component the intent named. A blank intent and an intent
		// another screen started both open the given class.
		return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
	}

	@Test
	public void recommendFeedLoadsAndPagesUp() throws Exception {
		// The page size is static. It is set to 5 so that a second page exists, and it is put back
		// in finally even when the test fails.
		int size = ApiUrls.defaultPageSize;
		ApiUrls.defaultPageSize = 5;
		try {
			final CommunityActivity c = community();
			final ListView list = ((PullToRefreshListView) c.findViewById(R.id.lvCommunity)).getRefreshableView();
			waitFor("the feed", () -> shown(c).contains("模拟考进步了30分，开心"));
			// The adapter's count includes header and footer views. Taking them away leaves the 5
			// posts of the first page.
			assertEquals(5, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
			// the ad bar shows from the start
			assertTrue(texts(c.getWindow().getDecorView()).contains("晒出你的高考回忆"));
			// A post from the second page must not be shown before the pull.
			assertFalse(shown(c).contains("今天去清华参观了，好想考进去！"));
			// what a pull up on the list calls
			PullToRefreshBase.OnRefreshListener2<ListView> pull = ReflectionHelpers.getField(c.findViewById(R.id.lvCommunity), "mOnRefreshListener2");
			pull.onPullUpToRefresh((PullToRefreshListView) c.findViewById(R.id.lvCommunity));
			// At least 8 data rows means a second page was added to the first 5, not loaded in
			// their place.
			waitFor("the second page", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 8);
			waitShown(c, "模拟考进步了30分，开心", "今天去清华参观了，好想考进去！");
		} finally {
			ApiUrls.defaultPageSize = size;
		}
	}

	@Test
	public void followedUsersAndTopicsShowTheirUpdates() throws Exception {
		// the badge MainActivity raises for them: PushPickerTest.aFollowedUsersNewPostRaisesTheCommunityTabsDotAtTheNextStart
		login("13800000003");
		final CommunityActivity c = community();
		// Switches to the followed tab, which holds the posts of followed users and topics.
		c.findViewById(R.id.tvAttention).performClick();
		final View attention = c.findViewById(R.id.llAttentionContent);
		// a followed teacher's row is named by him
		waitShown(attention, "函数题先看定义域，再看单调性，最后画图。", "四川大学的同学来说说校园生活吧", "王老师");
	}

	@Test
	public void writeAPostFromTheCommunityTabNeedsLogin() throws Exception {
		CommunityActivity visitor = community();
		visitor.findViewById(R.id.tvCommunitySendPost).performClick();
		// A visitor's click starts no screen and shows the login popup instead.
		assertEquals(null, shadowOf(visitor).getNextStartedActivity());
		assertTrue(((android.widget.PopupWindow) ReflectionHelpers.getField(visitor, "loginPop")).isShowing());

		login("13800000003");
		CommunityActivity c = community();
		c.findViewById(R.id.tvCommunitySendPost).performClick();
		assertEquals(CommunitySendPostActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void browseATopicFollowItAndPostIntoIt() throws Exception {
		login("13800000007");
		Intent i = new Intent().putExtra("subject_id", "2").putExtra("subject_title", "志愿怎么填");
		final Activity t = open(CommunityTopicDetailActivity.class, i);
		waitFor("the topic", () -> shown(t).contains("文科生选专业有什么建议吗？") && shown(t).contains("+关注"));
		// The header shows the topic's follower and post counts on their own lines.
		assertTrue(shown(t).contains("\n关注1\n帖子1\n"));
		t.findViewById(R.id.tvAttention).performClick();
		waitFor("the follow", () -> "已关注".equals(((TextView) t.findViewById(R.id.tvAttention)).getText().toString().trim()));

		// Opening the topic again shows that the follow was kept by the server, not just changed
		// on screen.
		final Activity again = open(CommunityTopicDetailActivity.class, i);
		waitFor("the stored follow", () -> shown(again).contains("已关注"));
		again.findViewById(R.id.tvSendPost).performClick();
		Intent send = shadowOf(again).getNextStartedActivity();
		assertEquals(CommunitySendPostActivity.class.getName(), send.getComponent().getClassName());
		assertEquals("2", send.getStringExtra("topicId"));
		// The send screen fills the topic tag in from the topicId the topic screen passes.
		CommunitySendPostActivity s = (CommunitySendPostActivity) open(CommunitySendPostActivity.class, send);
		assertEquals("#志愿怎么填#", ((EditText) s.findViewById(R.id.etPostContent)).getText().toString());
	}

	@Test
	public void hotTopicsAndTopicSearch() throws Exception {
		initApp();
		final Activity hot = open(CommunityHotTopicActivity.class, new Intent().putExtra("selectIndex", 1));
		waitShown(hot, "#我的大学梦#", "#名师答疑#");
		// The tab labels appear in this order, one to a line.
		assertTrue(texts(hot.getWindow().getDecorView()).contains("找人\n话题\n发现\n"));

		final CommunityHotTopicSearchActivity search = (CommunityHotTopicSearchActivity) open(CommunityHotTopicSearchActivity.class, new Intent());
		((EditText) search.findViewById(R.id.etKeyWord)).setText("大学");
		search.findViewById(R.id.tvSearch).performClick();
		final ListView l = (ListView) search.findViewById(R.id.lvList);
		// Exactly one topic matches the keyword. Clicking it starts the topic screen with that
		// topic's id.
		waitFor("the found topic", () -> l.getAdapter().getCount() == 1 && shown(search).contains("我的大学梦"));
		l.performItemClick(null, 0, 0);
		Intent topic = shadowOf(search).getNextStartedActivity();
		assertEquals(CommunityTopicDetailActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("4", topic.getStringExtra("subject_id"));
	}

	@Test
	public void findPeopleInTheSameProvinceAndFollowThem() throws Exception {
		login("13800000001");
		// The type extra is what the app passes for the people list. Only users in the logged-in
		// user's province may be listed.
		final Activity city = open(FindPersonActivity.class, new Intent().putExtra("type", 9999));
		waitFor("people of 北京", () -> shown(city).contains("小明"));
		assertFalse(shown(city).contains("小红"));

		Intent i = new Intent().putExtra("user_id", "1003").putExtra("attentionPosition", 0);
		final Activity home = open(CommunityUserCenterActivity.class, i);
		waitShown(home, "小明", "今天去清华参观了，好想考进去！", "+关注");
		home.findViewById(R.id.tvAttention).performClick();
		waitFor("the follow", () -> "已关注".equals(((TextView) home.findViewById(R.id.tvAttention)).getText().toString()));

		// Logging in as the user just followed shows the follower among his fans.
		login("13800000003");
		final Activity fans = open(UserFansActivity.class, new Intent());
		waitFor("the fans", () -> shown(fans).contains("王老师"));
		assertTrue(shown(fans).contains("阿杰"));

		// one's own home page, from the 我的 tab
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.riStudentIcon).performClick();
		final Activity own = open(CommunityUserCenterActivity.class, shadowOf(my).getNextStartedActivity());
		waitShown(own, "小明", "今天去清华参观了，好想考进去！");
		// On one's own home page the follow button is hidden.
		assertEquals(View.GONE, own.findViewById(R.id.tvAttention).getVisibility());
	}

	@Test
	public void discoveryShowsTopTenAndActivities() throws Exception {
		initApp();
		final Activity top = open(CommunityTop10Activity.class, new Intent());
		waitFor("the top 10", () -> shown(top).contains("函数题先看定义域，再看单调性，最后画图。"));
		final Activity acts = open(BrilliantActivitiesActivity.class, new Intent());
		final ListView l = ((PullToRefreshListView) acts.findViewById(R.id.src_data)).getRefreshableView();
		// Exactly 4 activities, not counting the list's header and footer views.
		waitFor("the activities", () -> l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount() == 4);
		// ListView item positions count header views too, so position 2 is not the third activity
		// when the list has a header.
		l.performItemClick(null, 2, 2);
		Intent web = shadowOf(acts).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://api.campusguide.example/majorapp-news?id=6", web.getStringExtra("BROWSER_URL_INFO"));
	}

	/** On a phone's screen, where the tab bars must leave the lists their room. */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void rankingsByLikesAndByPosts() throws Exception {
		initApp();
		final UserRankingListActivity r = (UserRankingListActivity) open(UserRankingListActivity.class, new Intent());
		r.findViewById(R.id.goodYear).performClick();
		waitShown(r.findViewById(R.id.llGoodRankContent), "王老师");
		// A height above zero shows the pager was given room under the tab bars on this short
		// screen.
		assertTrue(r.findViewById(R.id.vpGoodPostContent).getHeight() > 0);
		r.findViewById(R.id.tvPostRankingName).performClick();
		r.findViewById(R.id.postYear).performClick();
		waitFor("the posts ranking", () -> shown(r.findViewById(R.id.llPostRankContent)).contains("静静"));
		assertTrue(r.findViewById(R.id.vpSendtPostContent).getHeight() > 0);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void myPostsAndReplies() throws Exception {
		login("13800000003");
		final UserMyPostActivity my = (UserMyPostActivity) open(UserMyPostActivity.class, new Intent().putExtra("user_id", "1003"));
		waitShown(my, "今天去清华参观了，好想考进去！");
		assertTrue(my.findViewById(R.id.vpPostContent).getHeight() > 0);
		my.findViewById(R.id.tvMyRpleyPost).performClick();
		waitShown(my, "函数题先看定义域，再看单调性，最后画图。");
	}

	@Test
	public void switchTheRecommendedTopicOfAPost() throws Exception {
		login("13800000004");
		final CommunityActivity c = community();
		waitFor("the feed", () -> shown(c).contains("模拟考进步了30分，开心"));
		ListView list = ((PullToRefreshListView) c.findViewById(R.id.lvCommunity)).getRefreshableView();
		View post = null;
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains("模拟考进步了30分，开心"))
				post = list.getChildAt(i);
		assertTrue(texts(post).contains("“高考倒计时”"));
		ShadowToast.reset();
		post.findViewById(R.id.ivChangeData).performClick();
		waitFor("the switch", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(c.getString(R.string.home_toast_notice4), ShadowToast.getTextOfLatestToast());
		// Each click moves to the next recommended topic and shows the notice toast.
		assertTrue(texts(post).contains("“志愿怎么填”"));
		// the next 换一换 goes on from the shown topic, the row drawn again keeps it, 想说点啥 writes into it
		ShadowToast.reset();
		post.findViewById(R.id.ivChangeData).performClick();
		waitFor("the second switch", () -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(texts(post).contains("“学霸笔记”"));
		// Drawing the row again through the adapter still shows the chosen topic, so it is held in
		// the row's data and not only in its views.
		assertTrue(texts(list.getAdapter().getView(list.getPositionForView(post), null, list)).contains("“学霸笔记”"));
		post.findViewById(R.id.tvWantToSay).performClick();
		// Want-to-say opens the send screen for the topic now shown, which has id 3.
		assertEquals("3", shadowOf(c).getNextStartedActivity().getStringExtra("topicId"));
	}

	@Test
	public void noticeBannerAfterAPushOpensTheMessages() throws Exception {
		login("13800000003");
		final CommunityActivity c = community();
		onNewNotificationEvent e = new onNewNotificationEvent();
		e.isReceive = true;
		e.type = 1;
		e.content = "小红回复了你";
		// Posts on the default EventBus, just as a push would. The tab shows the banner once it
		// receives the event.
		EventBus.getDefault().post(e);
		waitFor("the banner", () -> c.findViewById(R.id.rlNotifyContent).getVisibility() == View.VISIBLE);
		assertFalse(TextUtils.isEmpty(((TextView) c.findViewById(R.id.tvNotify)).getText()));
		c.findViewById(R.id.rlNotifyContent).performClick();
		// Clicking the banner hides it and opens the messages screen.
		assertEquals(View.GONE, c.findViewById(R.id.rlNotifyContent).getVisibility());
		assertEquals(UserMyMessageActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void teacherHomePageShowsTheTeacherAndHisPosts() throws Exception {
		initApp();
		final Activity t = open(CommunityTeacherUserCenterActivity.class, new Intent().putExtra("user_id", "1001"));
		waitShown(t, "王老师", "擅长：数学", "函数题先看定义域，再看单调性，最后画图。");
	}

	@Test
	public void broadcastIsPostedToTheCommunity() throws Exception {
		login("13800000008");
		// the 社区 + menu's 4th item
		CommunityActivity c = community();
		c.findViewById(R.id.ivAddmenu).performClick();
		// The add menu opens a popup list. The broadcast entry is at index 3, the fourth row.
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.title_list);
		assertTrue(texts(menu.getAdapter().getView(3, null, menu)).contains("发广播"));
		menu.performItemClick(null, 3, 3);
		SendBoastActivity b = (SendBoastActivity) open(SendBoastActivity.class, shadowOf(c).getNextStartedActivity());
		// An empty send is refused with a toast and starts nothing.
		b.findViewById(R.id.tvSend).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) b.findViewById(R.id.etContent)).setText("今晚一起刷题的举手");
		b.findViewById(R.id.tvSend).performClick();
		waitFor("the broadcast", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(b.isFinishing());
		// The broadcast is stored and shows up in the post feed.
		assertTrue(CommunityPostTest.feed().contains("今晚一起刷题的举手"));
	}

	/** The camera is hardware: the screen's own part, the photo it hands back, is what is checked. */
	@Test
	public void faceVerificationUploadsThePhotoAndShowsTheResult() throws Exception {
		login("13800000003");
		BrushfaceVerificationActivity f = (BrushfaceVerificationActivity) open(BrushfaceVerificationActivity.class, new Intent());
		f.findViewById(R.id.tvBrushFace).performClick();
		Intent camera = shadowOf(f).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
		java.io.File photo = new java.io.File(f.getCacheDir(), "face.jpg");
		java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
		android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The camera's result is stood in for by an intent carrying the saved photo's path. The
		// screen uploads that photo and then shows the result.
		shadowOf(f).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imgPath", photo.getPath()));
		waitFor("the face result", () -> "刷脸认证成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(TextUtils.isEmpty(((TextView) f.findViewById(R.id.tvResult)).getText()));
	}
}
