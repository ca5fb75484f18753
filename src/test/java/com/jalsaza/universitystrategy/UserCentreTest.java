package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.BaseInfo.CreditActivity;
import com.jalsaza.universitystrategy.app.AboutActivity;
import com.jalsaza.universitystrategy.app.BrowserActivity;
import com.jalsaza.universitystrategy.app.CameraActivity;
import com.jalsaza.universitystrategy.app.FeedbackActivity;
import com.jalsaza.universitystrategy.app.MyActivity;
import com.jalsaza.universitystrategy.app.UserBindPhoneActivity;
import com.jalsaza.universitystrategy.app.UserBrushFaceActivity;
import com.jalsaza.universitystrategy.app.UserBrushFaceResultActivity;
import com.jalsaza.universitystrategy.app.UserCenterMedalActivity;
import com.jalsaza.universitystrategy.app.UserMyGoldBrickActivity;
import com.jalsaza.universitystrategy.app.UserMyMessageActivity;
import com.jalsaza.universitystrategy.app.UserSettingActivity;
import com.jalsaza.universitystrategy.app.ThirdLoginActivity;
import com.jalsaza.universitystrategy.app.UserCompletePersonalInfoActivity;
import com.jalsaza.universitystrategy.app.UserForgetPswActivity;
import com.jalsaza.universitystrategy.app.UserRegisterActivity;
import com.jalsaza.universitystrategy.app.UserResetPswActivity;
import com.jalsaza.universitystrategy.util.TempDirectory;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user centre: login, register and passwords, profile, face test, gold, medals, mall, settings, messages. */
public class UserCentreTest extends AppTest {

	/** Each test starts as a fresh process would: nobody signed in, the network layer set up as the app does. */
	@Before
	public void freshProcess() {
		// The field is static, so it outlives activities within the JVM. Without clearing it, a
		// sign-in from an earlier test would leave MyActivity showing an account.
		mBaseActivity.mUserInfo = null;
		// Robolectric makes a new Application for each test, so the manager is bound to the
		// current one.
		HttpRequestManager.init(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns null when no toast has been shown since the last ShadowToast.reset(), which the
	 * waitFor conditions depend on.
	 */
	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static Intent next(Activity a) {
		// The shadow removes the intent it returns. A second call gives the next started activity,
		// or null if there is none.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Signs in through the app's own login screen, as a user does. */
	static ThirdLoginActivity login(String phone, String password) throws Exception {
		// Built without an intent, so no login-source extra is set.
		final ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		type(login, R.id.etAccount, phone);
		type(login, R.id.etPsw, password);
		// Cleared so that a toast left over from an earlier step cannot satisfy the wait below.
		ShadowToast.reset();
		login.findViewById(R.id.tvLogin).performClick();
		// Any toast ends the wait, whether success or refusal. Callers therefore check the toast
		// text or isFinishing themselves.
		waitFor("the login answer", () -> toast() != null);
		return login;
	}

	/** The SMS code the stand-in server "sends" (no SMS goes out: asking again shows it). */
	static String smsCode(String phone) throws Exception {
		// The phone is put into the query unencoded, which works because it is digits only.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/smsauthcode-getAuthcodeV2?mobile=" + phone + "&type=1").openConnection();
		InputStream in = c.getInputStream();
		// The \A delimiter makes Scanner return the whole body as one token. An empty body throws
		// NoSuchElementException instead.
		String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		// Takes the first quoted run of digits after the authcode key. For example, a body holding
		// "authcode":"482913" yields 482913.
		Matcher m = Pattern.compile("\"authcode\":\"(\\d+)\"").matcher(body);
		// The body is the assertion message, so a failure shows what the server answered.
		assertTrue(body, m.find());
		return m.group(1);
	}

	@Test
	public void aVisitorLogsInWithPhoneAndPasswordAndTheMyPageShowsTheAccount() throws Exception {
		final MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(texts(my.getWindow().getDecorView()).contains("未登录"));
		my.findViewById(R.id.tvLogin).performClick();
		Intent i = next(my);
		assertEquals(ThirdLoginActivity.class.getName(), i.getComponent().getClassName());
		// The -1 default makes a missing source extra fail instead of matching by accident.
		assertEquals(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin, i.getIntExtra(ThirdLoginActivity.ThiredLoginSource_Flag, -1));

		// The intent from MyActivity is reused, so the login screen sees where it was opened from.
		final ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class, i).setup().get();
		type(login, R.id.etAccount, "13800000003");
		type(login, R.id.etPsw, "123456");
		login.findViewById(R.id.tvLogin).performClick();
		// A successful login finishes its own screen, and that is what this waits on.
		waitFor("the login", () -> login.isFinishing());
		assertEquals("登录成功", toast());
		// The My page was built before the login and is not rebuilt. It must take up the signed-in
		// account by itself.
		String shown = texts(my.getWindow().getDecorView());
		assertTrue(shown, shown.contains("小明") && shown.contains("ID :  1003") && shown.contains("北京"));
		assertFalse(shown.contains("未登录"));

		// the account is kept for the next login
		ThirdLoginActivity again = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		// A new login screen fills in the phone of the last successful login.
		assertEquals("13800000003", ((EditText) again.findViewById(R.id.etAccount)).getText().toString());
	}

	@Test
	public void loginRefusesABadPhoneAShortPasswordAndAWrongPassword() throws Exception {
		ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		// A seven-digit phone is refused on the device. The toast is checked at once, without
		// waitFor, because no request is sent.
		type(login, R.id.etAccount, "1380000");
		type(login, R.id.etPsw, "123456");
		login.findViewById(R.id.tvLogin).performClick();
		assertEquals("请输入正确的手机号", toast());
		type(login, R.id.etAccount, "13800000003");
		// A three-character password breaks the 6 to 20 length rule and is also refused before any
		// request.
		type(login, R.id.etPsw, "123");
		login.findViewById(R.id.tvLogin).performClick();
		assertEquals("密码为6-20位", toast());

		// login() resets the toast and waits, so the toast checked next is the server's answer.
		login = login("13800000003", "654321");
		assertEquals("手机号或密码错误", toast());
		assertFalse(login.isFinishing());
		// A refused login keeps its screen open and starts no other activity.
		assertNull(next(login));
	}

	@Test
	public void qqLoginMakesANewAccountThatMustCompleteItsProfile() throws Exception {
		final ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		// The llQQ button signs in with a third-party account and needs no phone or password
		// typed.
		login.findViewById(R.id.llQQ).performClick();
		waitFor("the QQ login", () -> login.isFinishing());
		Intent i = next(login);
		assertEquals(UserCompletePersonalInfoActivity.class.getName(), i.getComponent().getClassName());
		// The flag "three" and a non-empty user_id tell the completion screen this is a new
		// third-party account.
		assertEquals("three", i.getStringExtra("flag"));
		String uid = i.getStringExtra("user_id");
		assertTrue(uid, uid != null && uid.length() > 0);

		final UserCompletePersonalInfoActivity info = Robolectric.buildActivity(UserCompletePersonalInfoActivity.class, i).setup().get();
		// The nickname is filled in asynchronously after the screen loads the new account, so it
		// is waited for.
		waitFor("the new account's nickname", () -> ((EditText) info.findViewById(R.id.etNickName)).getText().toString().startsWith("QQ用户"));
	}

	@Test
	public void aNewPhoneRegistersWithTheSmsCodeAndCanThenLogIn() throws Exception {
		ThirdLoginActivity first = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		first.findViewById(R.id.tvRegister).performClick();
		Intent i = next(first);
		assertEquals(UserRegisterActivity.class.getName(), i.getComponent().getClassName());
		final UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class, i).setup().get();
		type(reg, R.id.etPhone, "13900000011");
		reg.findViewById(R.id.tvGetAuthCode).performClick();
		waitFor("the code sent", () -> "验证码已发送".equals(toast()));

		String code = smsCode("13900000011");
		// Picks a code that cannot be the real one: if the server sent 000000, 111111 is typed,
		// otherwise 000000.
		type(reg, R.id.etAuthCode, "000000".equals(code) ? "111111" : "000000");
		type(reg, R.id.etPsw, "abcdef");
		// Reset so that this wait can only pass on a toast raised by this click.
		ShadowToast.reset();
		reg.findViewById(R.id.tvRegister).performClick();
		waitFor("the wrong code refused", () -> "验证码错误".equals(toast()));

		type(reg, R.id.etAuthCode, code);
		reg.findViewById(R.id.tvRegister).performClick();
		waitFor("the registration", () -> reg.isFinishing());
		assertEquals("注册成功", toast());
		i = next(reg);
		assertEquals(UserCompletePersonalInfoActivity.class.getName(), i.getComponent().getClassName());
		// After registering, the profile screen opens with the flag "register" instead of "edit"
		// or "three".
		assertEquals("register", i.getStringExtra("flag"));

		// Cleared so the login below runs as the newly registered account and not as any earlier
		// session.
		mBaseActivity.mUserInfo = null;
		assertTrue(login("13900000011", "abcdef").isFinishing());
		assertEquals("登录成功", toast());
		// The old register screen still holds the same phone and code, so clicking again must now
		// be refused as already registered.
		reg.findViewById(R.id.tvRegister).performClick();
		waitFor("the second registration refused", () -> "该手机号已注册".equals(toast()));
	}

	@Test
	public void aForgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
		ThirdLoginActivity first = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
		first.findViewById(R.id.tvForget).performClick();
		Intent i = next(first);
		assertEquals(UserForgetPswActivity.class.getName(), i.getComponent().getClassName());
		final UserForgetPswActivity forget = Robolectric.buildActivity(UserForgetPswActivity.class, i).setup().get();
		type(forget, R.id.etPhone, "13800000004");
		forget.findViewById(R.id.tvGetAuthCode).performClick();
		waitFor("the code sent", () -> "验证码已发送".equals(toast()));
		type(forget, R.id.etAuthCode, smsCode("13800000004"));
		forget.findViewById(R.id.tvNext).performClick();
		// A correct code finishes the forgot-password screen and passes the account's user_id on
		// to the reset screen.
		waitFor("the code checked", () -> forget.isFinishing());
		i = next(forget);
		assertEquals(UserResetPswActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1004", i.getStringExtra("user_id"));

		final UserResetPswActivity reset = Robolectric.buildActivity(UserResetPswActivity.class, i).setup().get();
		type(reset, R.id.etPsw, "newpass1");
		type(reset, R.id.etRePsw, "newpass2");
		reset.findViewById(R.id.tvCommit).performClick();
		// A mismatched confirmation is caught on the device, so the toast is checked without
		// waiting.
		assertEquals("两次密码不相同，请检查！", toast());
		type(reset, R.id.etRePsw, "newpass1");
		reset.findViewById(R.id.tvCommit).performClick();
		waitFor("the reset", () -> reset.isFinishing());
		assertEquals("修改密码成功，请重新登录！", toast());
		// After the reset the user is sent back to the login screen.
		assertEquals(ThirdLoginActivity.class.getName(), next(reset).getComponent().getClassName());

		// The old password must now fail, and the new one on the next line must succeed.
		assertFalse(login("13800000004", "123456").isFinishing());
		assertEquals("手机号或密码错误", toast());
		assertTrue(login("13800000004", "newpass1").isFinishing());
	}

	@Test
	public void editingTheProfileSavesItAndTheMyPageShowsTheNewNickname() throws Exception {
		login("13800000005", "123456");
		final MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		// The title's right button opens the profile in edit mode, carrying the signed-in user's
		// id.
		my.findViewById(R.id.myapptitle_RightButtonWraper).performClick();
		Intent i = next(my);
		assertEquals(UserCompletePersonalInfoActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("edit", i.getStringExtra("flag"));
		assertEquals("1005", i.getStringExtra("user_id"));

		final UserCompletePersonalInfoActivity edit = Robolectric.buildActivity(UserCompletePersonalInfoActivity.class, i).setup().get();
		final EditText nick = (EditText) edit.findViewById(R.id.etNickName);
		// Waits until the stored profile has loaded into the form before anything is changed.
		waitFor("the stored profile", () -> "阿杰".equals(nick.getText().toString()));
		assertEquals("广东", ((TextView) edit.findViewById(R.id.tvSelectArea)).getText().toString());
		// no face tags yet: the tags are hidden, the face test is still there to take
		assertEquals(View.GONE, edit.findViewById(R.id.rlTagContent).getVisibility());
		assertTrue(edit.findViewById(R.id.llRight).isShown());
		edit.findViewById(R.id.llRight).performClick();
		// The face test is started for a result, so it shows up as a started-for-result intent and
		// not as a plain start.
		assertEquals(CameraActivity.class.getName(), shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// An empty nickname is refused on the device, and the screen stays open.
		nick.setText("");
		edit.findViewById(R.id.tvComplete).performClick();
		assertEquals(edit.getString(R.string.user_completeinfo_lack), toast());
		assertFalse(edit.isFinishing());

		nick.setText("阿杰同学");
		// The signature holds a bracketed hex token, which the next screen must turn back into an
		// image.
		type(edit, R.id.etSignature, "加油 高考[1f601]");
		edit.findViewById(R.id.tvComplete).performClick();
		waitFor("the profile saved", () -> edit.isFinishing());
		// The My page built earlier shows the new nickname without being rebuilt.
		assertTrue(texts(my.getWindow().getDecorView()).contains("阿杰同学"));

		// A second screen built from the same intent reloads from the server, which shows the save
		// really happened.
		UserCompletePersonalInfoActivity again = Robolectric.buildActivity(UserCompletePersonalInfoActivity.class, i).setup().get();
		final EditText sig = (EditText) again.findViewById(R.id.etSignature);
		waitFor("the saved signature", () -> "加油 高考[1f601]".equals(sig.getText().toString()));
		// the [hex] token comes back shown as its face image
		ImageSpan[] face = sig.getText().getSpans(0, sig.length(), ImageSpan.class);
		assertEquals(1, face.length);
		// The span starts at index 5 because the text before the token is five characters long:
		// two characters, a space, then two more.
		assertEquals(5, sig.getText().getSpanStart(face[0]));
	}

	@Test
	public void myPageShowsTheServersStatsAndRefreshesThem() throws Exception {
		login("13800000006", "123456");
		final MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		String shown = texts(my.getWindow().getDecorView());
		assertTrue(shown, shown.contains("晓雨") && shown.contains("四川   |   文科"));
		// The gold count comes from the server's stats for this account.
		assertEquals("100", ((TextView) my.findViewById(R.id.tvNewGoldBrick)).getText().toString());
		assertEquals(View.GONE, my.findViewById(R.id.tvLogin).getVisibility());
		// Once signed in, the login button is hidden and the bind-phone entry is shown.
		assertEquals(View.VISIBLE, my.findViewById(R.id.llBindPhone).getVisibility());
	}

	/** The row of an adapter view whose text view holds the text, as the adapter draws it. */
	static View row(AdapterView<?> list, int textId, String text) {
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			// Each row is built fresh with a null convertView, so it is not the view on screen.
			// Clicking its children still runs the listeners the adapter set on them. Returns null
			// when no row holds the text.
			View v = list.getAdapter().getView(p, null, list);
			if (text.equals(((TextView) v.findViewById(textId)).getText().toString()))
				return v;
		}
		return null;
	}

	static int position(AdapterView<?> list, int textId, String text) {
		// The same scan as row, but it returns the position for performItemClick, or -1 when
		// nothing matches.
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			View v = list.getAdapter().getView(p, null, list);
			if (text.equals(((TextView) v.findViewById(textId)).getText().toString()))
				return p;
		}
		return -1;
	}

	static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Each byte becomes two lowercase hex digits, so an MD5 digest gives 32 characters.
		for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	@Test
	public void aFacePhotoFromTheCameraIsCroppedUploadedAndDescribed() throws Exception {
		// Storage is marked as mounted before the screen is built, because the face screen works
		// with files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login("13800000003", "123456");
		final UserBrushFaceActivity face = Robolectric.buildActivity(UserBrushFaceActivity.class).setup().get();
		face.findViewById(R.id.tvBrushFace).performClick();
		assertFalse(face.isFinishing());
		// The camera is started for a result, and its intent is kept so the answer can be matched
		// to it.
		ShadowActivity.IntentForResult camera = shadowOf(face).getNextStartedActivityForResult();
		assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());

		File photo = new File(face.getCacheDir(), "camera.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		// A blank 400 by 400 JPEG in the cache folder plays the role of the photo, and its path is
		// returned in the imgPath extra.
		Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// Passing the original intent lets the shadow deliver the result under that request's
		// code.
		shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("imgPath", photo.getPath()));
		ShadowActivity.IntentForResult crop = shadowOf(face).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The photo file's URI is handed to the system crop action.
		assertEquals(Uri.fromFile(photo), crop.intent.getData());

		ShadowToast.reset();
		shadowOf(face).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		waitFor("the face result", () -> face.isFinishing());
		assertEquals("刷脸图片上传成功！", toast());
		Intent i = next(face);
		assertEquals(UserBrushFaceResultActivity.class.getName(), i.getComponent().getClassName());
		// The result screen receives six tags.
		assertEquals(6, i.getStringArrayListExtra("myface_tags").size());
		UserBrushFaceResultActivity result = Robolectric.buildActivity(UserBrushFaceResultActivity.class, i).setup().get();
		String desc = ((TextView) result.findViewById(R.id.tvDesc)).getText().toString();
		// The description starts with the first of those tags.
		assertTrue(desc, desc.startsWith("你的脸上写着：" + i.getStringArrayListExtra("myface_tags").get(0)));
	}

	@Test
	public void theGoldBrickPageListsTasksAndEachArrowOpensItsScreen() throws Exception {
		login("13800000003", "123456");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.llNewGoldBrick).performClick();
		Intent i = next(my);
		assertEquals(UserMyGoldBrickActivity.class.getName(), i.getComponent().getClassName());
		final UserMyGoldBrickActivity gold = Robolectric.buildActivity(UserMyGoldBrickActivity.class, i).setup().get();
		final ListView tasks = (ListView) gold.findViewById(R.id.lvTask);
		// The tasks arrive asynchronously, and the check waits until all seven are listed.
		waitFor("the tasks", () -> tasks.getAdapter().getCount() == 7);
		View daily = row(tasks, R.id.taskName, "每日登录");
		assertEquals("+5", ((TextView) daily.findViewById(R.id.taskGold)).getText().toString());
		// A task with nothing to open, such as the daily login, hides its arrow.
		assertEquals(View.GONE, daily.findViewById(R.id.ivShare).getVisibility());

		View profile = row(tasks, R.id.taskName, "完善资料");
		assertEquals(View.VISIBLE, profile.findViewById(R.id.ivShare).getVisibility());
		profile.findViewById(R.id.ivShare).performClick();
		i = next(gold);
		assertEquals(UserCompletePersonalInfoActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("edit", i.getStringExtra("flag"));

		String[] names = { "绑定手机", "购买勋章", "刷脸测标签" };
		Class<?>[] screens = { UserBindPhoneActivity.class, UserCenterMedalActivity.class, UserBrushFaceActivity.class };
		// names and screens are paired by index, so each task's arrow must open the screen at the
		// same place.
		for (int n = 0; n < names.length; n++) {
			row(tasks, R.id.taskName, names[n]).findViewById(R.id.ivShare).performClick();
			assertEquals(screens[n].getName(), next(gold).getComponent().getClassName());
		}

		row(tasks, R.id.taskName, "发帖").findViewById(R.id.ivShare).performClick();
		// This task's arrow finishes the gold page instead of starting a screen.
		waitFor("the way to the community", () -> gold.isFinishing());
	}

	@Test
	public void medalsAreBoughtWithGoldAndWornOnlyWhenOwned() throws Exception {
		login("13800000003", "123456");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.llNewMyMedal).performClick();
		Intent i = next(my);
		assertEquals(UserCenterMedalActivity.class.getName(), i.getComponent().getClassName());
		final UserCenterMedalActivity medals = Robolectric.buildActivity(UserCenterMedalActivity.class, i).setup().get();
		final GridView grid = (GridView) medals.findViewById(R.id.gvMedalList);
		// Waits until all six medals are listed.
		waitFor("the medals", () -> grid.getAdapter().getCount() == 6);
		assertEquals("50金砖", ((TextView) row(grid, R.id.tvMedalName, "学霸").findViewById(R.id.tvMedalLabel)).getText().toString());

		ShadowToast.reset();
		// performItemClick with a null view still reaches the grid's item listener at the given
		// position. A medal the balance cannot cover is refused.
		grid.performItemClick(null, position(grid, R.id.tvMedalName, "清华"), 0);
		waitFor("the refusal", () -> "金币不足".equals(toast()));

		grid.performItemClick(null, position(grid, R.id.tvMedalName, "学霸"), 0);
		// A bought medal moves to position 0, and its label changes from a price to owned.
		waitFor("the purchase", () -> position(grid, R.id.tvMedalName, "学霸") == 0);
		assertEquals("已获得", ((TextView) row(grid, R.id.tvMedalName, "学霸").findViewById(R.id.tvMedalLabel)).getText().toString());

		// tvManager switches the grid to wear mode. In that mode a medal not yet owned is refused
		// on the device at once.
		medals.findViewById(R.id.tvManager).performClick();
		grid.performItemClick(null, position(grid, R.id.tvMedalName, "北大"), 0);
		assertEquals("您还未拥有此勋章，请先购买！", toast());
		grid.performItemClick(null, position(grid, R.id.tvMedalName, "学霸"), 0);
		// Wearing an owned medal shows its ivHasWear mark.
		waitFor("the medal worn", () -> row(grid, R.id.tvMedalName, "学霸").findViewById(R.id.ivHasWear).getVisibility() == View.VISIBLE);

		mBaseActivity.mUserInfo = null;
		login("13800000003", "123456");
		MyActivity again = Robolectric.buildActivity(MyActivity.class).setup().get();
		// The balance is read after a fresh sign-in, so it comes from the server and reflects the
		// 50-brick purchase.
		assertEquals("50", ((TextView) again.findViewById(R.id.tvNewGoldBrick)).getText().toString());
	}

	@Test
	public void thePointsMallCashAndGaokaoMemoryPagesOpenWithTheUsersSignedLink() throws Exception {
		login("13800000003", "123456");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.rlShop).performClick();
		Intent i = next(my);
		assertEquals(CreditActivity.class.getName(), i.getComponent().getClassName());
		String url = i.getStringExtra("url");
		// The mall link must be built on the configured base and carry this user's id.
		assertTrue(url, url.startsWith(ApiUrls.duibaUrl) && url.contains("uid=1003"));
		CreditActivity mall = Robolectric.buildActivity(CreditActivity.class, i).setup().get();
		assertEquals(url, shadowOf((WebView) mall.findViewById(R.id.creditWebView)).getLastLoadedUrl());

		my.findViewById(R.id.rlDiscount).performClick();
		i = next(my);
		assertEquals(BrowserActivity.class.getName(), i.getComponent().getClassName());
		// The sign is the MD5 of the user id followed by a fixed suffix: for user 1003 the input
		// is 1003gaokaopai.
		assertEquals("http://api.campusguide.example/majorapp-cash?uid=1003&sign=" + md5("1003gaokaopai"), i.getStringExtra("BROWSER_URL_INFO"));

		my.findViewById(R.id.rlGaokaoMemory).performClick();
		i = next(my);
		assertEquals(BrowserActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(ApiUrls.gaokaoHuiyiUrl, i.getStringExtra("BROWSER_URL_INFO"));
	}

	@Test
	public void aVisitorTappingAMemberEntryIsAskedToLogInInstead() throws Exception {
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		// None of these entries may start a screen for a visitor.
		int[] entries = { R.id.rlShop, R.id.rlDiscount, R.id.llBindPhone, R.id.rlMyMessage, R.id.llNewMyMedal };
		for (int id : entries) {
			my.findViewById(id).performClick();
			assertNull(next(my));
		}
		// The tapping leaves a popup showing that offers a login button.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.id.tvLogin).performClick();
		Intent i = next(my);
		assertEquals(ThirdLoginActivity.class.getName(), i.getComponent().getClassName());
		// Logging in from the popup marks the My page as the source, the same as the page's own
		// login button.
		assertEquals(ThirdLoginActivity.ThiredLoginSource_MyIndexLogin, i.getIntExtra(ThirdLoginActivity.ThiredLoginSource_Flag, -1));
	}

	@Test
	public void bindingAPhoneMovesTheLoginToItAndAnotherUsersPhoneIsRefused() throws Exception {
		login("13800000007", "123456");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.llBindPhone).performClick();
		Intent i = next(my);
		assertEquals(UserBindPhoneActivity.class.getName(), i.getComponent().getClassName());
		final UserBindPhoneActivity bind = Robolectric.buildActivity(UserBindPhoneActivity.class, i).setup().get();
		type(bind, R.id.etPhone, "13800000001");
		bind.findViewById(R.id.tvBind).performClick();
		assertEquals("请输入验证码", toast());
		type(bind, R.id.etAuthCode, smsCode("13800000001"));
		bind.findViewById(R.id.tvBind).performClick();
		waitFor("the refusal", () -> "该手机号已绑定其他账号".equals(toast()));

		type(bind, R.id.etPhone, "13900000077");
		bind.findViewById(R.id.tvGetAuthCode).performClick();
		waitFor("the code sent", () -> "验证码已发送".equals(toast()));
		type(bind, R.id.etAuthCode, smsCode("13900000077"));
		bind.findViewById(R.id.tvBind).performClick();
		waitFor("the binding", () -> bind.isFinishing());
		assertEquals("绑定成功", toast());

		mBaseActivity.mUserInfo = null;
		assertTrue(login("13900000077", "123456").isFinishing());
		assertFalse(login("13800000007", "123456").isFinishing());
	}

	@Test
	public void settingsClearTheCacheShowAboutSendFeedbackAndLogOut() throws Exception {
		login("13800000008", "123456");
		// no storage: the image cache and the app's temp folder both sit in the cache folder, each counted once
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With storage removed, 1048576 bytes are written into the image cache folder.
		File cached = new File(StorageUtils.getIndividualCacheDirectory(RuntimeEnvironment.getApplication()), "img");
		FileOutputStream img = new FileOutputStream(cached);
		img.write(new byte[1048576]);
		img.close();
		final TextView noSd = (TextView) Robolectric.buildActivity(UserSettingActivity.class).setup().get().findViewById(R.id.tvCacheSize);
		waitFor("the cache size", () -> noSd.getText().toString().matches("\\d+\\.\\d\\dM"));
		// 1048576 bytes divided by 1024 twice gives 1.00, shown with two decimals and an M.
		assertEquals("1.00M", noSd.getText().toString());
		// Deleted and storage remounted, so this file does not count in the next measurement.
		assertTrue(cached.delete());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// a megabyte the app left in its temp folder on the phone's storage earlier
		File old = new File(TempDirectory.getInstance().getTempDirectory(RuntimeEnvironment.getApplication()), "old.jpg");
		FileOutputStream out = new FileOutputStream(old);
		out.write(new byte[1048576]);
		out.close();
		// and the images the home page showed
		HomeTest.openIndex();
		final File images = StorageUtils.getIndividualCacheDirectory(RuntimeEnvironment.getApplication());
		waitFor("the home page's images kept", () -> images.list().length > 0);
		String[] kept = images.list();
		final UserSettingActivity set = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		final TextView size = (TextView) set.findViewById(R.id.tvCacheSize);
		waitFor("the cache size", () -> size.getText().toString().matches("\\d+\\.\\d\\dM"));
		String before = size.getText().toString();
		// At least 1.0 is expected because old.jpg alone is 1048576 bytes.
		assertTrue(before, Float.parseFloat(before.replace("M", "")) >= 1.0f);
		ShadowToast.reset();
		set.findViewById(R.id.rlClearCache).performClick();
		waitFor("the cache cleared", () -> set.getString(R.string.setting_cacheclear_success).equals(toast()));
		// Clearing empties both the temp folder and the image cache, and the size drops to 0.00M.
		assertEquals("0.00M", size.getText().toString());
		assertFalse(old.exists());
		for (String name : kept)
			assertFalse(name, new File(images, name).exists());

		set.findViewById(R.id.rlAbout).performClick();
		Intent i = next(set);
		assertEquals(AboutActivity.class.getName(), i.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, i).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
		for (int n = 0; n < 25; n++)
			about.findViewById(R.id.ivIcon).performClick();
		assertEquals("local", toast());

		set.findViewById(R.id.rlFeedback).performClick();
		i = next(set);
		assertEquals(FeedbackActivity.class.getName(), i.getComponent().getClassName());
		final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, i).setup().get();
		// Content that is only spaces is refused on the device, and the toast is checked without
		// waiting.
		type(feedback, R.id.etContent, "   ");
		feedback.findViewById(R.id.tvSend).performClick();
		assertEquals(feedback.getString(R.string.info_input_feedback_content_error), toast());
		type(feedback, R.id.etContent, "希望多一些专业介绍");
		feedback.findViewById(R.id.tvSend).performClick();
		waitFor("the feedback sent", () -> feedback.isFinishing());
		assertEquals(feedback.getString(R.string.info_input_feedback_ok), toast());

		assertEquals(View.VISIBLE, set.findViewById(R.id.rlExitLogin).getVisibility());
		set.findViewById(R.id.rlExitLogin).performClick();
		// Logging out asks for confirmation in a dialog, and its tvSure button confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
		waitFor("the logout", () -> "退出登录成功！".equals(toast()));
		assertEquals(View.VISIBLE, set.findViewById(R.id.rlLogin).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.rlExitLogin).getVisibility());
		set.findViewById(R.id.rlFeedback).performClick();
		// Once logged out, feedback starts nothing and the login entry opens the login screen
		// again.
		assertNull(next(set));
		set.findViewById(R.id.rlLogin).performClick();
		assertEquals(ThirdLoginActivity.class.getName(), next(set).getComponent().getClassName());
	}

	@Test
	public void theMessageCentreListsSystemMessagesAndOpensTheirLinks() throws Exception {
		login("13800000003", "123456");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.rlMyMessage).performClick();
		Intent i = next(my);
		assertEquals(UserMyMessageActivity.class.getName(), i.getComponent().getClassName());
		final UserMyMessageActivity msg = Robolectric.buildActivity(UserMyMessageActivity.class, i).setup().get();
		final ListView list = (ListView) msg.findViewById(R.id.lvMessage);
		// The two system messages are loaded asynchronously.
		waitFor("the system messages", () -> list.getAdapter().getCount() == 2);
		// The rows use the platform's text1 view for the message title.
		int p = position(list, android.R.id.text1, "高考回忆录活动开始了");
		assertTrue(p >= 0);
		list.performItemClick(null, p, 0);
		i = next(msg);
		assertEquals(BrowserActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(ApiUrls.gaokaoHuiyiUrl, i.getStringExtra(BrowserActivity.BROWSER_URL_INFO));
	}
}
