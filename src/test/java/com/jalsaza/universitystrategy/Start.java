/*
 * Runs the app from its launch screen under Robolectric with native graphics. It builds the splash
 * activity, waits for it to finish, then starts MainActivity with the exact intent the splash
 * fired, so any extras it set come along. Once the home tab's window contains the expected text,
 * it prints every visible text, draws the root view into a bitmap and writes it as a PNG under
 * target. The looper-driving waitFor and the texts helper come from AppTest, and the tab lookup
 * comes from StartTest.
 */
package com.jalsaza.universitystrategy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalsaza.universitystrategy.app.MainActivity;
import com.jalsaza.universitystrategy.app.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the launcher activity as Android would, lets the main looper run
 * until MainActivity shows its home tab, prints the screen's texts and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

	@Test
	public void start() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash finishes itself only when its countdown ends on the looper that waitFor
		// drives. Reading the next intent before then would return null.
		waitFor("the splash countdown", () -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		// visible() attaches and lays out the window, which gives the decor view the nonzero size
		// the bitmap needs below.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
		// The wait is on the activity the tab host keeps under the id "A", because the home
		// content is drawn in that activity's own window.
		final Activity home = StartTest.pages(main).getActivity("A");
		waitFor("the home page", () -> texts(home.getWindow().getDecorView()).contains("高考"));
		View root = main.getWindow().getDecorView();
		System.out.println("== Visible texts\n" + texts(root));

		// The bitmap takes the root's laid-out size, so drawing into it captures the whole screen.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/start.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== Screenshot: " + png);
		// A zero-length file means compress wrote nothing.
		assertTrue(png.length() > 0);
	}
}
