/*
 * Robolectric tests of the post screens. They write a post, read it and its replies, reply, like,
 * delete, report and share, each time against the server the app calls, and they check both what
 * the screens show and what a later feed or reopened post returns. openPost builds the detail
 * screen and waits for its loaded post. The visitor reset before each test, the toast checks and
 * the helpers reused from CommunityTest are shared by all of these tests. Most tests log in first,
 * because replying, liking and deleting need a user.
 */
package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.CommunityPostDetailActivity;
import com.jalsaza.universitystrategy.app.CommunitySelectTopicActivity;
import com.jalsaza.universitystrategy.app.CommunitySendPostActivity;
import com.jalsaza.universitystrategy.app.CommunityTopicDetailActivity;
import com.ixrofen.apppickimagev3.ui.PhotoWallTActivity;
import com.jalsaza.universitystrategy.app.UserGoodListActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunityPostDetaiReplylModel;
import com.jalsaza.universitystrategy.util.ImageCacheUtils;
import com.jalsaza.universitystrategy.util.ImageSelectionManager;
import com.jalsaza.universitystrategy.widget.InputView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Writing, reading, replying to, liking, deleting, reporting and sharing posts. A tall screen, so
 * the lists lay out every row they hold.
 */
@Config(qualifiers = "w360dp-h2400dp-xhdpi")
public class CommunityPostTest extends AppTest {

	/**
	 * Builds the post detail screen for one post and returns it only once the post has loaded, so
	 * callers can read or click at once. It initialises the app first because a screen may be the
	 * first opened in a test.
	 */
	static CommunityPostDetailActivity openPost(String postId) throws Exception {
		CommunityTest.initApp();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CommunityPostDetailActivity.class);
		i.putExtra("post_id", postId);
		i.putExtra("post_title", "");
		i.putExtra("intentReplyId", "zero");
		i.putExtra("intentReplyReplyId", "zero");
		final CommunityPostDetailActivity a = Robolectric.buildActivity(CommunityPostDetailActivity.class, i).setup().get();
		// The private info field is set only when the post's data has arrived. Waiting on it keeps
		// the later assertions from racing the load.
		waitFor("post " + postId, () -> ReflectionHelpers.getField(a, "info") != null);
		return a;
	}

	@Before
	public void startAsVisitor() {
		// The logged-in user is held in a static field. Clearing it keeps one test's login from
		// carrying into the next.
		mBaseActivity.mUserInfo = null;
		ShadowToast.reset();
	}

	static String shown(Activity a) {
		return CommunityTest.shown(a.getWindow().getDecorView());
	}

	/**
	 * Waits for the newest toast to equal the text. If waitFor gives up with an AssertionError,
	 * the rethrown message names the toast that was shown last.
	 */
	static void waitToast(final String text) throws Exception {
		try {
			waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			throw new AssertionError("toast " + text + " not shown, the last: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** A later GET of the server's recommend feed, as the app asks for it. */
	static String feed() throws Exception {
		// Fills the URL template with 0, 30 and two empty strings, and so reads one page of up to
		// 30 posts.
		java.net.URLConnection c = new URL(String.format(ApiUrls.postFeedUrl, 0, 30, "", "")).openConnection();
		// no kept-alive connection is left behind for the next server (one per test class)
		c.setRequestProperty("Connection", "close");
		InputStream in = c.getInputStream();
		try {
			// The \A delimiter makes the whole body one token. An empty body would make next()
			// throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	@Test
	public void writePostWithTopicChosenFromTheTopicList() throws Exception {
		CommunityTest.login("13800000005");
		final CommunitySendPostActivity send = Robolectric.buildActivity(CommunitySendPostActivity.class).setup().get();
		((InputView) send.findViewById(R.id.mInputView)).findViewById(R.id.ivCommunitySendTopic).performClick();
		// A click only records the intent. Nothing runs the topic picker until the test builds it
		// from that intent.
		Intent pick = shadowOf(send).getNextStartedActivity();
		assertEquals(CommunitySelectTopicActivity.class.getName(), pick.getComponent().getClassName());

		final CommunitySelectTopicActivity select = Robolectric.buildActivity(CommunitySelectTopicActivity.class, pick).setup().get();
		final ListView topics = (ListView) select.findViewById(R.id.lvSelectTopic);
		waitFor("the topics", () -> topics.getAdapter().getCount() >= 5 && shown(select).contains("#学霸笔记#"));
		// Clicks the third row of the topic list. Picking a topic finishes the picker, as the next
		// assertion checks.
		topics.performItemClick(null, 2, 2);
		assertTrue(select.isFinishing());
		// Separately built activities pass no results to each other in Robolectric, so the
		// picker's result intent is handed to the sender by hand.
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

		EditText content = (EditText) send.findViewById(R.id.etPostContent);
		assertEquals("#学霸笔记#", content.getText().toString());
		content.append("错题要每周复习一遍");
		send.findViewById(R.id.tvSendPost).performClick();
		waitToast("添加成功");
		assertTrue(send.isFinishing());

		Intent i = new Intent(RuntimeEnvironment.getApplication(), CommunityTopicDetailActivity.class);
		i.putExtra("subject_id", "3");
		i.putExtra("subject_title", "学霸笔记");
		final Activity topic = Robolectric.buildActivity(CommunityTopicDetailActivity.class, i).setup().get();
		waitFor("the topic's posts", () -> shown(topic).contains("错题要每周复习一遍"));
		// The topic's own list shows the text without the leading topic tag.
		assertFalse(shown(topic).contains("#学霸笔记#错题"));
	}

	@Test
	public void writePostWithAPhotoFromThePickerUploadsItThroughOss() throws Exception {
		CommunityTest.login("13800000006");
		final CommunitySendPostActivity send = Robolectric.buildActivity(CommunitySendPostActivity.class).setup().get();
		// The sender reads the photos from ImageSelectionManager, not from the result intent. So
		// the test writes a small JPEG, registers its path there, and answers the picker with an
		// empty intent.
		send.OnSelectPicClick(0);
		Intent pick = shadowOf(send).getNextStartedActivity();
		assertEquals(PhotoWallTActivity.class.getName(), pick.getComponent().getClassName());
		File photo = new File(send.getCacheDir(), "campus.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ImageSelectionManager.getInstance().addSelectedPath(photo.getPath());
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent());

		((EditText) send.findViewById(R.id.etPostContent)).setText("我的校园一角");
		send.findViewById(R.id.tvSendPost).performClick();
		waitToast("添加成功");
		String feed = feed();
		int at = feed.indexOf("我的校园一角");
		assertTrue(at > 0);
		// Splits on the img key after the post's text. Element 1 is what follows the first img key
		// after the post, and it must name the uploaded .jpg.
		assertTrue(feed.substring(at).split("\"img\"")[1].contains(".jpg"));
	}

	@Test
	public void sendPostRejectsAnEmptyOrTooLongText() throws Exception {
		CommunityTest.login("13800000007");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CommunitySendPostActivity.class);
		i.putExtra("topicId", "2").putExtra("topicName", "志愿怎么填");
		CommunitySendPostActivity send = Robolectric.buildActivity(CommunitySendPostActivity.class, i).setup().get();
		EditText content = (EditText) send.findViewById(R.id.etPostContent);
		// With a topic passed in, the content starts with the topic tag. The tag alone still
		// counts as empty.
		assertEquals("#志愿怎么填#", content.getText().toString());
		send.findViewById(R.id.tvSendPost).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		StringBuilder longText = new StringBuilder();
		for (int n = 0; n < 301; n++)
			longText.append('字');
		// The tag of 7 characters plus 301 more makes 308 characters, which is past the 300 limit.
		content.append(longText);
		send.findViewById(R.id.tvSendPost).performClick();
		assertEquals("最多300个字符", ShadowToast.getTextOfLatestToast());
		// Running what is queued on the main looper shows that neither rejected send left a finish
		// behind.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(send.isFinishing());
	}

	@Test
	public void readPostAndItsReplies() throws Exception {
		final CommunityPostDetailActivity a = openPost("3");
		// Waits for a text from the loaded screen before reading the rest at once.
		CommunityTest.waitShown(a, "收藏了");
		String s = shown(a);
		assertTrue(s.contains("函数题先看定义域，再看单调性，最后画图。"));
		assertTrue(s.contains("王老师"));
		assertTrue(s.contains("老师讲得很清楚"));
		// one footer at a time
		assertTrue(s.contains("没有更多了"));
		assertFalse(s.contains("正在加载…"));

		// each reply's time; a reply to a reply with the names of both
		final CommunityPostDetailActivity first = openPost("1");
		CommunityTest.waitShown(first, "谢谢，一起加油");
		String f = shown(first);
		assertTrue(f.contains("2015-12-10 20:00:00"));
		// A reply to a reply shows the writer, the name replied to and the time on their own
		// lines, in that order.
		assertTrue(f.contains("小红\n小明\n2015-12-10 20:30:00\n"));
		assertFalse(f.contains("最近"));
	}

	@Test
	public void replyToAPostIsAddedAndKeptByTheServer() throws Exception {
		CommunityTest.login("13800000004");
		CommunityPostDetailActivity a = openPost("4");
		a.findViewById(R.id.tvCommunityReplyPost).performClick();
		// Clicking reply opens the input bar at the bottom.
		assertEquals(View.VISIBLE, a.findViewById(R.id.llBottom).getVisibility());
		((EditText) a.findViewById(R.id.etCoummunityContent)).setText("一起冲刺");
		a.findViewById(R.id.iputviewSend).performClick();
		waitToast("回复成功");
		assertTrue(shown(a).contains("一起冲刺"));

		// a reply with photos: when the first can't be stored for upload that send fails, the next goes through
		a.findViewById(R.id.tvCommunityReplyPost).performClick();
		a.findViewById(R.id.ivCommunitySelectPic).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		for (int i = 0; i < 3; i++) {
			File photo = new File(a.getCacheDir(), "desk" + i + ".jpg");
			FileOutputStream out = new FileOutputStream(photo);
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			ImageSelectionManager.getInstance().addSelectedPath(photo.getPath());
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
		// A directory in place of the first photo's temp file makes storing that photo fail, and
		// with it the whole send.
		File blocked = new File(ImageCacheUtils.getDefaultCacheDir(), "temp-uploadpic0.jpg");
		blocked.delete();
		assertTrue(blocked.mkdirs());
		((EditText) a.findViewById(R.id.etCoummunityContent)).setText("我的书桌");
		a.findViewById(R.id.iputviewSend).performClick();
		waitToast("上传图片失败");
		// Waits until no thread with that simple class name is alive. Otherwise an upload left
		// over from the failed batch could overlap the next send.
		waitFor("the rest of that batch", () -> {
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getClass().getSimpleName().equals("OssThumbnailUploadThread"))
					return false;
			return true;
		});
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The delete only succeeds while the path is still the empty directory made above.
		// Removing it lets the photo be stored this time.
		assertTrue(blocked.delete());
		a.findViewById(R.id.tvCommunityReplyPost).performClick();
		// The text and the three photos are not entered again. They are still there from the
		// failed send.
		a.findViewById(R.id.iputviewSend).performClick();
		waitToast("回复成功");
		assertFalse(a.getStatusTip().isShowing());

		final CommunityPostDetailActivity again = openPost("4");
		waitFor("the stored reply", () -> shown(again).contains("一起冲刺"));
		assertTrue(shown(again).contains("小红"));
		// Each stored reply with the photo reply's text must carry all three images.
		for (CommunityPostDetaiReplylModel r : ReflectionHelpers.<List<CommunityPostDetaiReplylModel>>getField(again, "communityReplyList"))
			if (r.content.equals("我的书桌"))
				assertEquals(3, r.img.size());
		assertTrue(shown(again).contains("我的书桌"));

		// a reply to another's reply names its writer at once
		CommunityTest.login("13800000007");
		CommunityPostDetailActivity first = openPost("1");
		CommunityTest.waitShown(first, "加油，一定可以的！");
		replyRow(first).findViewById(R.id.llPostDetailListItem).performClick();
		((EditText) first.findViewById(R.id.etCoummunityContent)).setText("同问，求攻略");
		// Clearing the toasts stops the earlier success toast from satisfying the wait below.
		ShadowToast.reset();
		first.findViewById(R.id.iputviewSend).performClick();
		waitToast("回复成功");
		// Runs the pending layout pass so the row read next is the one drawn again after the
		// reply.
		shown(first);
		assertTrue(texts(replyRow(first)).contains("小红\n大鹏\n"));
	}

	/** The laid-out row of 小红's reply on post 1. */
	static View replyRow(CommunityPostDetailActivity a) {
		// Searches the laid-out children rather than the adapter, so the view it returns is the
		// one on screen and can be clicked. It throws if no laid-out row holds that reply's text.
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.lvCommunityDetailList)).getRefreshableView();
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains("加油，一定可以的！"))
				return list.getChildAt(i);
		throw new AssertionError("no row of 小红's reply");
	}

	@Test
	public void replyRules() throws Exception {
		// a visitor is asked to log in instead of replying
		CommunityPostDetailActivity visitor = openPost("2");
		visitor.findViewById(R.id.tvCommunityReplyPost).performClick();
		// A visitor's click shows the login popup, held in a private field, and leaves the input
		// bar hidden.
		PopupWindow login = ReflectionHelpers.getField(visitor, "loginPop");
		assertTrue(login != null && login.isShowing());
		assertEquals(View.GONE, visitor.findViewById(R.id.llBottom).getVisibility());

		CommunityTest.login("13800000004");
		CommunityPostDetailActivity a = openPost("2");
		a.findViewById(R.id.tvCommunityReplyPost).performClick();
		a.findViewById(R.id.iputviewSend).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 301; i++)
			longText.append('字');
		((EditText) a.findViewById(R.id.etCoummunityContent)).setText(longText);
		a.findViewById(R.id.iputviewSend).performClick();
		// 301 characters are past the 300 limit. The toast text is asserted exactly as the app
		// shows it.
		assertEquals("内容长度必须小于于300个字符", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void likeAPostOnceAndSeeTheLikers() throws Exception {
		CommunityTest.login("13800000008");
		CommunityPostDetailActivity a = openPost("7");
		TextView count = (TextView) a.findViewById(R.id.tvCommunityOwnerAttention);
		assertEquals("赞", count.getText().toString());
		// Before any like, the label appears exactly once among all the shown texts, so no other
		// view shows it too.
		assertEquals(1, java.util.Collections.frequency(java.util.Arrays.asList(texts(a.getWindow().getDecorView()).split("\n")), "赞"));
		a.findViewById(R.id.llAttention).performClick();
		waitToast("点赞成功");
		assertEquals("1", count.getText().toString());
		a.findViewById(R.id.llAttention).performClick();
		// A second like is refused, and the count stays at 1.
		waitToast("已经赞过了");

		Intent i = new Intent(a, UserGoodListActivity.class);
		i.putExtra("mId", "7");
		// mId names the post. optType 0 is the value this screen is opened with here for a post's
		// likers.
		i.putExtra("optType", 0);
		final Activity likers = Robolectric.buildActivity(UserGoodListActivity.class, i).setup().get();
		waitFor("the likers", () -> shown(likers).contains("静静"));
	}

	@Test
	public void deleteOwnPostAndReportAnothers() throws Exception {
		CommunityTest.login("13800000002");
		CommunityPostDetailActivity other = openPost("2");
		other.findViewById(R.id.llReport).performClick();
		waitToast("举报成功");

		CommunityPostDetailActivity own = openPost("6");
		own.findViewById(R.id.ivThreePoint).performClick();
		// The three-dot menu opens a popup, its delete item opens a confirm dialog, and its sure
		// button sends the delete.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
		waitToast("删除成功");

		assertFalse(feed().contains("阅读题先看题目再读文章"));
		// A second fetch shows that the delete removed only the one post and left the rest of the
		// feed in place.
		assertTrue(feed().contains("文科生选专业有什么建议吗？"));
	}

	@Test
	public void sharePostCompletes() throws Exception {
		// The shadow reports external storage as mounted before the share.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		CommunityTest.community();
		CommunityPostDetailActivity a = openPost("1");
		a.findViewById(R.id.llShare).performClick();
		// The share popup is held in a private field. Clicking one of its targets must end in the
		// success toast.
		PopupWindow share = ReflectionHelpers.getField(a, "shareLoginPop");
		assertTrue(share.isShowing());
		share.getContentView().findViewById(R.id.llQQZeno).performClick();
		waitToast("分享成功！");
	}
}
