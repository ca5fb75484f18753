/*
 * Robolectric test of a visitor's first launch. The splash screen runs until it finishes, and the
 * intent it starts is fed to MainActivity. Each of MainActivity's four tab pages is then checked
 * for content from the server. The pages are read from MainActivity's private LocalActivityManager
 * by reflection. The home page's expected countdown is computed from the Shanghai date, so the
 * result does not depend on the test machine's zone.
 */
package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jalsaza.universitystrategy.app.CommunityActivity;
import com.jalsaza.universitystrategy.app.IndexActivity;
import com.jalsaza.universitystrategy.app.MainActivity;
import com.jalsaza.universitystrategy.app.MyActivity;
import com.jalsaza.universitystrategy.app.SplashActivity;
import com.jalsaza.universitystrategy.app.VolunteerActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTest {

	/** MainActivity's own LocalActivityManager, which holds its four tab pages. */
	static LocalActivityManager pages(MainActivity main) {
		// Reads the private field by name, so renaming it in MainActivity breaks every caller here
		// at run time, not at compile time.
		return ReflectionHelpers.getField(main, "manager");
	}

	/**
	 * What the home page's countdown must say today in China, where the server counts: the gaokao
	 * starts on 7 June.
	 */
	static String countdown() {
		LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
		LocalDate exam = LocalDate.of(today.getYear(), 6, 7);
		// On the exam day itself isAfter is false, so the target stays in this year and the count
		// is 0. From the next day the target moves to next year's 7 June.
		if (today.isAfter(exam))
			exam = exam.plusYears(1);
		return "距" + exam.getYear() + "高考" + ChronoUnit.DAYS.between(today, exam) + "天";
	}

	@Test
	public void launcherCountsDownToTheMainScreenWhoseTabsShowTheServersData() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor("the splash countdown", () -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Built from the intent the splash started, as the app would build it after the splash.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		final Activity index = pages(main).getActivity("A");
		assertTrue(index instanceof IndexActivity);
		waitFor("the home page", () -> texts(index.getWindow().getDecorView()).contains(countdown()));
		assertTrue(texts(index.getWindow().getDecorView()).contains("高考数学压轴题讲解"));

		// The three arrays run in parallel: entry i of each describes the same tab.
		String[] keys = { "B", "C", "D" };
		Class<?>[] classes = { VolunteerActivity.class, CommunityActivity.class, MyActivity.class };
		final String[] firstContent = { "北京大学", "模拟考进步了30分", "未登录" };
		for (int i = 0; i < 3; i++) {
			((ViewGroup) main.findViewById(R.id.mTabView)).getChildAt(i + 1).performClick();
			final Activity page = pages(main).getActivity(keys[i]);
			assertTrue(classes[i].isInstance(page));
			final int tab = i;
			waitFor("tab " + keys[i], () -> texts(page.getWindow().getDecorView()).contains(firstContent[tab]));
			assertEquals(i + 1, ((ViewPager) main.findViewById(R.id.vpContent)).getCurrentItem());
		}
		// a visitor's start asks the server nothing that needs a user
		assertFalse(ShadowToast.showedToast("请先登录"));
	}
}
