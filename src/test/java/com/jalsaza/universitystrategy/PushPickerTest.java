/*
 * Robolectric tests for the photo picker, the emoji panel of the post editor, push messages, the
 * main screen's red dots and the chat reconnect. For the picker, picturesOnTheDevice writes seven
 * JPEG files and registers DevicePictures as the MediaStore provider; the picks are then read back
 * from the ImageSelectionManager singleton. Push tests broadcast the PUSH action with a JSON
 * payload and check the shadow NotificationManager, reading what each notification opens from its
 * saved intent. The static user and the singleton selection outlive a single test, so freshProcess
 * resets both before every test.
 */
package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.apppickimagev3.ui.PhotoAlbumTActivity;
import com.ixrofen.apppickimagev3.ui.PhotoWallTActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.CommunityActivity;
import com.jalsaza.universitystrategy.app.CommunitySendPostActivity;
import com.jalsaza.universitystrategy.app.HandleQuestionActivity;
import com.jalsaza.universitystrategy.app.ImagePreviewActivity;
import com.jalsaza.universitystrategy.app.MainActivity;
import com.jalsaza.universitystrategy.app.MyActivity;
import com.jalsaza.universitystrategy.app.SplashActivity;
import com.jalsaza.universitystrategy.app.UserMyMessageActivity;
import com.jalsaza.universitystrategy.util.ImageSelectionManager;
import com.pelvevik.androidemojidemo.ParseEmojiMsgUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The photo picker, the emoji panel, pushes, the community tab's dot and the chat reconnect. */
public class PushPickerTest extends AppTest {

	@Before
	public void freshProcess() {
		// A user left in the static cache by an earlier test would change what the push and
		// red-dot screens show.
		mBaseActivity.mUserInfo = null;
		// Tests here build screens directly, without the splash screen, so the HTTP layer is set
		// up here.
		HttpRequestManager.init(RuntimeEnvironment.getApplication());
		// Picks left in the singleton by an earlier test would change the "(n/5)" counts and
		// selected paths asserted below.
		ImageSelectionManager.getInstance().clear();
	}

	// ------------------------------------------------------------------ photo picker

	/** The device's picture index: MediaStore answers with the pictures this test put on the device. */
	public static class DevicePictures extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider itself; the test fills this list in
		 * insertion order, oldest picture first.
		 */
		static List<String> paths = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as started.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Only the DATA column, the file path, is offered; projection, selection and args are
			// ignored, so every query sees all the pictures.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String p : paths)
				c.addRow(new Object[] { p });
			// A sort ending in "desc" gets the rows rebuilt newest first and the first cursor is
			// dropped; with IMG_0 to IMG_6, the cursor then starts with IMG_6, the screenshot,
			// which is why the wall's item 0 is paths.get(6).
			if (sort != null && sort.endsWith("desc")) {
				c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
				for (int i = paths.size() - 1; i >= 0; i--)
					c.addRow(new Object[] { paths.get(i) });
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// No MIME type is reported for any URI.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes return null or 0 and change nothing.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Six camera pictures and then one screenshot on the device, oldest first; the index sorts by date as asked. */
	static void picturesOnTheDevice() throws Exception {
		// Cleared first, so a second call does not list the same pictures twice.
		DevicePictures.paths.clear();
		File root = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		for (int i = 0; i < 7; i++) {
			// Pictures 0 to 5 go into Camera and picture 6 into Screenshots, which gives the
			// folder counts Camera(6) and Screenshots(1) asserted in the album test.
			File dir = new File(root, i < 6 ? "Camera" : "Screenshots");
			dir.mkdirs();
			File f = new File(dir, "IMG_" + i + ".jpg");
			FileOutputStream out = new FileOutputStream(f);
			// A real 40x40 JPEG, so each path names a decodable image and not an empty file.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			DevicePictures.paths.add(f.getPath());
		}
		// Registered under MediaStore.AUTHORITY, so the picker's MediaStore queries reach
		// DevicePictures.
		Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
	}

	static CheckBox box(GridView grid, int position) {
		// A new item view is built from the adapter for the position, so any position can be
		// reached whether or not the grid has laid it out; the counter text changing shows that
		// clicks on it reach the wall's selection.
		return (CheckBox) grid.getAdapter().getView(position, null, grid).findViewById(R.id.photo_wall_item_cb);
	}

	@Test
	public void upToFivePhotosArePickedOnTheWallAndHandedBack() throws Exception {
		picturesOnTheDevice();
		PhotoWallTActivity wall = Robolectric.buildActivity(PhotoWallTActivity.class).setup().get();
		GridView grid = (GridView) wall.findViewById(R.id.photo_wall_grid);
		// All seven pictures are shown, newest first.
		assertEquals(7, grid.getAdapter().getCount());
		assertEquals(DevicePictures.paths.get(6), grid.getAdapter().getItem(0));
		TextView count = (TextView) wall.findViewById(R.id.tvSelectPicNumber);
		// The counter reads "(picked/limit)", and the limit is 5.
		assertEquals("(0/5)", count.getText().toString());

		// Picks positions 0 to 4, which are paths 6, 5, 4, 3 and 2.
		for (int p = 0; p < 5; p++)
			box(grid, p).performClick();
		assertEquals("(5/5)", count.getText().toString());
		CheckBox sixth = box(grid, 5);
		// A sixth pick is refused with a toast, and its box is left unchecked.
		sixth.performClick();
		assertEquals("最多只能选择5张图片！", ShadowToast.getTextOfLatestToast());
		assertFalse(sixth.isChecked());
		// Unchecking position 4 (path 2) brings the count down to 4.
		box(grid, 4).performClick();
		assertEquals("(4/5)", count.getText().toString());

		// llComplete finishes the wall and leaves the picks in the order they were made: paths 6,
		// 5, 4 and 3.
		wall.findViewById(R.id.llComplete).performClick();
		assertTrue(wall.isFinishing());
		assertEquals(Arrays.asList(DevicePictures.paths.get(6), DevicePictures.paths.get(5), DevicePictures.paths.get(4),
				DevicePictures.paths.get(3)), ImageSelectionManager.getInstance().getSelectedPaths());
	}

	@Test
	public void thePreviewChangesTheSelectionAndTheAlbumSwitchesFolders() throws Exception {
		picturesOnTheDevice();
		PhotoWallTActivity wall = Robolectric.buildActivity(PhotoWallTActivity.class).setup().get();
		GridView grid = (GridView) wall.findViewById(R.id.photo_wall_grid);
		// With nothing picked, the preview button only shows a toast.
		wall.findViewById(R.id.tvPreView).performClick();
		assertEquals("请选择预览图片！", ShadowToast.getTextOfLatestToast());
		box(grid, 0).performClick();
		// Tapping the photo at position 2, not its check box, opens the preview for result at that
		// position.
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.photo_wall_item_photo).performClick();
		ShadowActivity.IntentForResult open = shadowOf(wall).getNextStartedActivityForResult();
		assertEquals(ImagePreviewActivity.class.getName(), open.intent.getComponent().getClassName());
		assertEquals(2, open.intent.getIntExtra("position", -1));

		ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open.intent).setup().get();
		TextView number = (TextView) preview.findViewById(R.id.tvSelectedNum);
		// The preview counts the one pick made on the wall, at position 0.
		assertEquals("(1/5)", number.getText().toString());
		// btSelected adds the previewed photo (position 2, path 4), making 2 of 5.
		preview.findViewById(R.id.btSelected).performClick();
		assertEquals("(2/5)", number.getText().toString());
		// Completing from the preview also finishes the wall behind it; the selection then holds
		// paths 6 and 4, in that order.
		preview.findViewById(R.id.llComplete).performClick();
		assertTrue(preview.isFinishing());
		assertTrue(wall.isFinishing());
		assertEquals(Arrays.asList(DevicePictures.paths.get(6), DevicePictures.paths.get(4)), ImageSelectionManager.getInstance().getSelectedPaths());

		PhotoWallTActivity again = Robolectric.buildActivity(PhotoWallTActivity.class).setup().get();
		// The top bar's left button opens the album list.
		again.findViewById(R.id.topbar_left_btn).performClick();
		Intent i = shadowOf(again).getNextStartedActivity();
		assertEquals(PhotoAlbumTActivity.class.getName(), i.getComponent().getClassName());
		PhotoAlbumTActivity album = Robolectric.buildActivity(PhotoAlbumTActivity.class, i).setup().get();
		ListView folders = (ListView) album.findViewById(R.id.select_img_listView);
		// Three entries: all the latest pictures, then one per folder.
		assertEquals(3, folders.getAdapter().getCount());
		String shown = "";
		for (int p = 0; p < 3; p++)
			shown += ((TextView) folders.getAdapter().getView(p, null, folders).findViewById(R.id.select_img_gridView_path)).getText() + ";";
		// The latest-images entry counts all 7 pictures; the expected order lists Screenshots
		// before Camera.
		assertEquals(album.getString(R.string.latest_image) + "(7);Screenshots(1);Camera(6);", shown);
		// Entry 1 is Screenshots; the wall it starts gets code 100 and shows only that folder.
		folders.performItemClick(null, 1, 1);
		i = shadowOf(album).getNextStartedActivity();
		assertEquals(100, i.getIntExtra("code", -1));
		PhotoWallTActivity folder = Robolectric.buildActivity(PhotoWallTActivity.class, i).setup().get();
		assertEquals("Screenshots", ((TextView) folder.findViewById(R.id.topbar_title_tv)).getText().toString());
		// Only the single screenshot is shown.
		assertEquals(1, ((GridView) folder.findViewById(R.id.photo_wall_grid)).getAdapter().getCount());
	}

	// ------------------------------------------------------------------ emoji

	/** The face cell at row, column of the emoji panel's first page. */
	static View face(CommunitySendPostActivity send, int row, int col) {
		// The pager's first child is the first page; each row of that page is a LinearLayout of
		// face cells.
		ViewGroup pager = (ViewGroup) send.findViewById(R.id.vpEmotion);
		LinearLayout page = (LinearLayout) pager.getChildAt(0);
		return ((LinearLayout) page.getChildAt(row)).getChildAt(col);
	}

	@Test
	public void anEmojiIsShownAsAnImageSentAsItsTokenAndDeletedWhole() throws Exception {
		UserCentreTest.login("13800000003", "123456");
		final CommunitySendPostActivity send = Robolectric.buildActivity(CommunitySendPostActivity.class).setup().get();
		send.findViewById(R.id.iputviewEmotion).performClick();
		// The panel must be visible and its pager must already hold pages before a face cell is
		// looked up.
		waitFor("the emoji panel", () -> send.findViewById(R.id.llEmotion).getVisibility() == View.VISIBLE
				&& ((ViewGroup) send.findViewById(R.id.vpEmotion)).getChildCount() > 0);
		EditText text = (EditText) send.findViewById(R.id.etPostContent);
		// The cursor is placed after the first character, so the face is inserted at offset 1.
		text.setText("好");
		text.setSelection(1);
		// This cell inserts its token text, which is shown through one ImageSpan starting at
		// offset 1.
		face(send, 0, 1).performClick();
		Editable e = text.getText();
		assertEquals("好[1f601]", e.toString());
		ImageSpan[] spans = e.getSpans(0, e.length(), ImageSpan.class);
		assertEquals(1, spans.length);
		assertEquals(1, e.getSpanStart(spans[0]));
		// convertToMsg turns the editable back into plain text with the token, so the text sent
		// matches what was typed.
		assertEquals("好[1f601]", ParseEmojiMsgUtil.convertToMsg(e, send));

		text.setSelection(e.length());
		// The cell at row 2, column 6 works as delete: with the cursor after the token, it removes
		// all 7 characters of "[1f601]" at once.
		face(send, 2, 6).performClick();
		assertEquals("好", text.getText().toString());
		text.setSelection(1);
		// With the cursor after the first character, the same delete removes that one character,
		// leaving the field empty.
		face(send, 2, 6).performClick();
		assertEquals("", text.getText().toString());
	}

	// ------------------------------------------------------------------ push

	static void push(String json) {
		Intent i = new Intent("com.igexin.sdk.action.PUSH");
		// Setting the package limits the broadcast to the app's own receivers.
		i.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		i.putExtra("action", 10001);
		// The JSON travels as bytes in the "payload" extra, next to the action code set above.
		i.putExtra("payload", json.getBytes());
		RuntimeEnvironment.getApplication().sendBroadcast(i);
		// Running the main looper lets the receiver, and whatever it posts, finish before the test
		// checks for notifications.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void appInBackground() {
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		// Registers a running-process entry for this package, so that the app's process state can
		// be queried.
		ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(
				RuntimeEnvironment.getApplication().getPackageName(), 1, null);
		// IMPORTANCE_BACKGROUND makes the app look as if it is not in the foreground; a push then
		// becomes a notification.
		me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf(am).setProcesses(Arrays.asList(me));
	}

	static List<Notification> notifications() {
		// Lists every notification posted through the shadow NotificationManager.
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void aNewsPushInTheBackgroundBecomesANotificationThatOpensTheArticle() throws Exception {
		appInBackground();
		// global_type 0 with type news: the notification opens BrowserActivity on the article
		// whose id is in value.
		push("{\"global_type\":\"0\",\"type\":\"news\",\"value\":\"12\",\"title\":\"志愿填报提醒\",\"desc\":\"今年的志愿填报时间公布了\"}");
		List<Notification> shown = notifications();
		assertEquals(1, shown.size());
		Notification n = shown.get(0);
		assertEquals("志愿填报提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("今年的志愿填报时间公布了", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// getSavedIntent gives the intent the PendingIntent was built with, which is what tapping
		// the notification would start.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://api.campusguide.example/majorapp-news?id=12", open.getStringExtra("BROWSER_URL_INFO"));
		assertEquals("isPush", open.getStringExtra(BrowserActivity.BROWSER_ISPUSH));

		// each push keeps its own notification, which keeps opening its own article
		push("{\"global_type\":\"0\",\"type\":\"news\",\"value\":\"13\",\"title\":\"录取查询\",\"desc\":\"录取结果可以查了\"}");
		assertEquals(2, notifications().size());
		// The first notification still opens id=12, so the second push did not overwrite the first
		// notification's intent extras.
		assertTrue(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("BROWSER_URL_INFO").endsWith("id=12"));
		push("{\"global_type\":\"2\",\"alert\":\"高考倒计时\"}");
		assertEquals(3, notifications().size());
		// A global_type 2 push opens SplashActivity with the push flag set.
		assertEquals("isPush", opening(SplashActivity.class).getStringExtra(SplashActivity.FLAGPUSHKEY));

		// a Q&A opened from its push has no screen behind it: back goes to the main screen
		push("{\"global_type\":\"0\",\"type\":\"dayi\",\"value\":\"3\",\"title\":\"老师回答了\",\"desc\":\"快来看看\"}");
		// opening() takes the intent from the notification the dayi push posted.
		HandleQuestionActivity qa = Robolectric.buildActivity(HandleQuestionActivity.class, opening(HandleQuestionActivity.class)).setup().get();
		qa.findViewById(R.id.tvBack).performClick();
		assertTrue(qa.isFinishing());
		// With no screen behind the Q&A room, its back button finishes it and starts MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(qa).getNextStartedActivity().getComponent().getClassName());
	}

	/** What the shown notification that opens the screen opens it with. */
	static Intent opening(Class<?> screen) {
		// Notifications are scanned in the order they were posted and the first match is returned;
		// the result is null when no notification opens that screen.
		for (Notification each : notifications())
			if (screen.getName().equals(shadowOf(each.contentIntent).getSavedIntent().getComponent().getClassName()))
				return shadowOf(each.contentIntent).getSavedIntent();
		return null;
	}

	@Test
	public void aSystemMessageWhileTheAppIsOpenShowsTheBannerAndRedDotInsteadOfANotification() throws Exception {
		UserCentreTest.login("13800000003", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mTabView);
		// Tab 2 is the community page (key "C") and tab 3 the My page (key "D"); visiting both
		// creates their activities, so each can react to the push.
		tabs.getChildAt(2).performClick();
		final CommunityActivity community = (CommunityActivity) StartTest.pages(main).getActivity("C");
		tabs.getChildAt(3).performClick();
		final MyActivity my = (MyActivity) StartTest.pages(main).getActivity("D");
		// Messages waiting at login raise the My page's red dot once they are loaded.
		waitFor("the red dot for the messages waiting at login", () -> my.findViewById(R.id.myMessageReddot).getVisibility() == View.VISIBLE);
		// reading them in the message centre clears the dot
		Robolectric.buildActivity(UserMyMessageActivity.class).setup();
		// Leaving the My tab and coming back makes it show the dot again, now cleared.
		tabs.getChildAt(0).performClick();
		tabs.getChildAt(3).performClick();
		assertEquals(View.GONE, my.findViewById(R.id.myMessageReddot).getVisibility());

		// A global_type 1 push for user 1003, the logged-in user, arrives while the screens are
		// open.
		push("{\"global_type\":\"1\",\"act_type\":\"0\",\"user_id\":\"1003\",\"alert\":\"你有一条系统消息\"}");
		waitFor("the banner", () -> community.findViewById(R.id.rlNotifyContent).getVisibility() == View.VISIBLE);
		assertEquals(community.getString(R.string.user_message_notify_system), ((TextView) community.findViewById(R.id.tvNotify)).getText().toString());
		assertEquals(View.VISIBLE, my.findViewById(R.id.myMessageReddot).getVisibility());
		// This case shows the banner and the dot instead, and no notification is posted.
		assertTrue(notifications().isEmpty());

		community.findViewById(R.id.rlNotifyContent).performClick();
		// Tapping the banner hides it and opens the message centre.
		assertEquals(View.GONE, community.findViewById(R.id.rlNotifyContent).getVisibility());
		Intent i = shadowOf(community).getNextStartedActivity();
		// The message centre may be started by the community page or by the main screen, so both
		// shadows are checked.
		if (i == null)
			i = shadowOf(main).getNextStartedActivity();
		assertEquals(UserMyMessageActivity.class.getName(), i.getComponent().getClassName());

		// appInBackground was not called in this test, so the countdown push also posts no
		// notification.
		push("{\"global_type\":\"2\",\"alert\":\"高考倒计时\"}");
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void aFollowedUsersNewPostRaisesTheCommunityTabsDotAtTheNextStart() throws Exception {
		UserCentreTest.login("13800000005", "123456"); // 阿杰, who follows 小明
		final MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity's private hasInited field, read through reflection, turns true once the
		// followed list has been stored.
		waitFor("the followed list stored", () -> ReflectionHelpers.<Boolean>getField(first, "hasInited"));
		// Nothing new has been posted yet, so the community tab has no dot.
		assertEquals(View.GONE, communityDot(first).getVisibility());

		UserCentreTest.login("13800000003", "123456");
		// As the followed user (13800000003), a post is sent, and the test waits until the editor
		// closes.
		CommunitySendPostActivity send = Robolectric.buildActivity(CommunitySendPostActivity.class).setup().get();
		((EditText) send.findViewById(R.id.etPostContent)).setText("今天的晚自习好安静");
		send.findViewById(R.id.tvSendPost).performClick();
		waitFor("the post sent", () -> send.isFinishing());

		UserCentreTest.login("13800000005", "123456");
		// Logging back in as the follower and building a new MainActivity counts as the next
		// start.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("the 社区 tab's dot", () -> communityDot(main).getVisibility() == View.VISIBLE);
		((ViewGroup) main.findViewById(R.id.mTabView)).getChildAt(2).performClick();
		final CommunityActivity c = (CommunityActivity) StartTest.pages(main).getActivity("C");
		// The community page's attention tab shows its own dot as well.
		waitFor("the 关注 dot", () -> c.findViewById(R.id.v_attention_icon).getVisibility() == View.VISIBLE);
		c.findViewById(R.id.tvAttention).performClick();
		// Opening the attention tab clears its dot, and its feed then shows the new post.
		assertEquals(View.GONE, c.findViewById(R.id.v_attention_icon).getVisibility());
		CommunityTest.waitShown(c.findViewById(R.id.llAttentionContent), "今天的晚自习好安静");
	}

	static View communityDot(MainActivity main) {
		// The tab view's private "dots" field holds one dot per tab; index 2 is the community tab.
		return ReflectionHelpers.<View[]>getField(main.findViewById(R.id.mTabView), "dots")[2];
	}

	// ------------------------------------------------------------------ chat reconnect

	@Test
	public void whenTheNetworkComesBackTheMainScreenReconnectsToChat() throws Exception {
		UserCentreTest.login("13800000003", "123456");
		// Builds the main screen whose reaction to connectivity changes is under test.
		Robolectric.buildActivity(MainActivity.class).setup();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi are marked disconnected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// Earlier toasts are cleared, so the check below only sees toasts from this broadcast.
		ShadowToast.reset();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A change while still offline shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		// Wi-Fi comes back; the next broadcast must bring the reconnect toast.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.inf_connect_server_reconnect), ShadowToast.getTextOfLatestToast());
	}
}
