package com.lantatro.sondakika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lantatro.stubs.StandInServer;

import java.util.Timer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class TabTest {

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	@Test
	public void launcherOpensFourTabsWithTheNewsFirst() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Tab.class.getName(), launch.getComponent().getClassName());

		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class, launch).setup();
		Tab tab = controller.get();
		TabWidget tabs = tab.getTabHost().getTabWidget();
		assertEquals(4, tabs.getTabCount());
		String[] titles = { "Haberler", "Gazeteler", "Borsa & Doviz", "Namaz Vakitleri" };
		for (int i = 0; i < 4; i++) {
			TextView title = tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals(titles[i], title.getText().toString());
		}
		assertTrue(tab.getLocalActivityManager().getCurrentActivity() instanceof ListNews);
		controller.pause().stop().destroy();
	}

	@Test
	public void timersStopWhenTheScreenPausesAndTheFirstLaunchOnesAreReplaced() {
		// startwork is set before create, and timer is read straight after create, before start
		// and resume, so firstLaunch holds the first-launch timer rather than whatever resume puts
		// in that field.
		Globaldata.startwork = true;
		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class).create();
		Timer firstLaunch = controller.get().timer;
		controller.start().postCreate(null).resume();
		assertTrue(Timers.cancelled(firstLaunch));

		Timer news = controller.get().timer;
		Timer weather = ReflectionHelpers.getField(controller.get(), "timerWeather");
		controller.pause();
		assertTrue(Timers.cancelled(news));
		assertTrue(Timers.cancelled(weather));
		controller.resume();
		// A cancelled Timer cannot be used again, so a live timer here proves that resume put a
		// new Timer in timerWeather.
		assertFalse(Timers.cancelled(ReflectionHelpers.getField(controller.get(), "timerWeather")));
		controller.pause().stop().destroy();
	}
}
