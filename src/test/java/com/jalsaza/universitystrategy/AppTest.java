package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.jalsaza.universitystrategy.dao.AttentionCache;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** Runs the app under Robolectric against the stand-in server, started for each test class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

	/**
	 * Static, so one server serves every test in the class.
	 */
	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	/**
	 * LocalActivityManager (MainActivity's embedded tab pages) launches through ActivityThread, whose
	 * SDK-sandbox check asks a package manager that Robolectric does not serve: switch that check off.
	 */
	@Before
	public void letTheHostLaunchEmbeddedActivities() {
		// Wraps the real flags so only this one flag differs.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// Replaced before each test, ahead of any activity launch.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	/**
	 * Robolectric gives each test a new Application in the same JVM: like a new process, the test starts
	 * without the app's singletons that hold the last test's Application and database.
	 */
	@Before
	public void forgetTheLastTestsProcess() {
		// The name "instance" must match the private static field in those classes; a rename makes
		// setStaticField throw.
		ReflectionHelpers.setStaticField(AttentionCache.class, "instance", null);
		ReflectionHelpers.setStaticField(GaokaoDatabaseHelper.class, "instance", null);
	}

	/**
	 * A phone has its external storage mounted; Robolectric reports it removed. The image loader, a
	 * singleton the app sets up at its start, keeps its images on that storage of this test's Application.
	 */
	@Before
	public void mountExternalStorage() {
		// Comes before initImageLoader so the loader is built seeing mounted storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Calling init on a loader that is already set up does not replace its configuration, so
		// the old one, tied to the last test, is destroyed first.
		if (ImageLoader.getInstance().isInited())
			ImageLoader.getInstance().destroy();
		AppUtils.initImageLoader(RuntimeEnvironment.getApplication());
	}

	/** Lets the main looper run (server answers arrive there) until the condition holds, at most 15 s. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// 300 rounds with 50 ms sleeps give the 15 s limit; idle time adds to it.
		for (int i = 0; i < 300; i++) {
			// Runs what is queued on the main looper, where the replies are delivered.
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call()))
				return;
			Thread.sleep(50);
		}
		// Checked once more after the last sleep so a late success still passes.
		assertTrue("timed out waiting for " + what, condition.call());
	}

	/** The texts of the shown TextViews under a view, one string, in layout order. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// Hidden or gone views are skipped together with all their children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Empty texts add nothing; each text ends with a newline, for example "A\nB\n".
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}
}
