/*
 * Runs the app once for a person to look at and asserts nothing. start() builds the activity from
 * the launcher intent and idles. It then idles again for each of the four tabs, hands that tab's
 * decor view to print() and draws the same view into a PNG. print() recurses through view groups,
 * so the texts come out in layout order.
 */
package com.lantatro.sondakika;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.lantatro.stubs.StandInServer;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not part of the tests): opens the manifest's launcher activity under Robolectric,
 * the app's host here, with the stand-in server answering for the app's hosts. The app's threads
 * and timers run for about a minute; then each tab is shown in turn, its texts printed and its
 * screen saved as target/tab-TAG.png. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Tab tab = Robolectric.buildActivity(Tab.class, launch).setup().get();
		// With a condition that is never true, idleUntil returns only when its limit runs out, so
		// all 60000 ms are spent.
		MainLooper.idleUntil(() -> false, 60000);

		TabHost host = tab.getTabHost();
		for (int i = 0; i < 4; i++) {
			host.setCurrentTab(i);
			MainLooper.idleUntil(() -> false, 3000);
			System.out.println("== tab " + host.getCurrentTabTag());
			View screen = tab.getWindow().getDecorView();
			print(screen);
			// createBitmap throws for a width or height of 0, so the decor view must already be
			// laid out by the idling above.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			try (OutputStream out = new FileOutputStream("target/tab-" + host.getCurrentTabTag() + ".png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
