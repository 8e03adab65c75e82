package com.lantatro.sondakika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatro.db.DataBaseHelper;
import com.lantatro.dbclass.Weather;
import com.lantatro.helper.WeatherHelper;
import com.lantatro.isondakika.R;
import com.lantatro.stubs.StandInServer;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class WeatherTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	private List<Weather> rows() {
		DataBaseHelper db = new DataBaseHelper(app);
		db.openDataBase(true);
		List<Weather> rows = db.getWeathers("1");
		db.close();
		return rows;
	}

	@Test
	public void theFetchKeepsOneRowThatTheHeadersShow() throws Exception {
		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class).setup();
		Tab tab = controller.get();
		// The condition asks for exactly one row, so a second report stored beside the first would
		// also fail it.
		assertTrue(MainLooper.idleUntil(() -> rows().size() == 1, 10000));
		// the stand-in's station nearest the default place
		Weather weather = rows().get(0);
		assertEquals("9°", weather.getDerece());
		assertEquals("h8", weather.getResim());

		tab.getTabHost().setCurrentTab(1);
		Activity screen = tab.getLocalActivityManager().getCurrentActivity();
		assertEquals("9°", ((TextView) screen.findViewById(R.id.hava_durumu_text)).getText().toString());
		ImageView icon = screen.findViewById(R.id.hava_durumu_resim);
		// sameAs compares pixels, so this holds only if the shown drawable is decoded from h8.
		assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.h8)));

		// the 10-minute refresh replaces the row
		int first = weather.getId();
		// Running the task directly stands in for its timer; a new id with the count still at one
		// is how the replacement shows.
		tab.new UpdateTimeTask().run();
		assertTrue(MainLooper.idleUntil(() -> {
			List<Weather> rows = rows();
			return rows.size() == 1 && rows.get(0).getId() != first;
		}, 10000));
		controller.pause().stop().destroy();
	}

	@Test
	public void aShortAnswerStoresNothingAndAnUnknownIconKeepsTheShownOne() throws Exception {
		// the stand-in's station here reports its degrees only
		Location van = new Location(LocationManager.NETWORK_PROVIDER);
		van.setLatitude(38.5);
		van.setLongitude(43.4);
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(van);
		// again is signalled 10 s after a fetch has failed, and the main thread is free meanwhile
		long end = System.currentTimeMillis() + 15000;
		long step = System.currentTimeMillis();
		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class).setup();
		// longest starts at the time setup() took and then keeps the longest idle step, so any
		// turn of 5 s or more fails the check below.
		long longest = System.currentTimeMillis() - step;
		// Each round moves the looper's clock 100 ms and sleeps 20 ms of real time so the other
		// threads can run.
		while (!controller.get().again && System.currentTimeMillis() < end) {
			step = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			longest = Math.max(longest, System.currentTimeMillis() - step);
			Thread.sleep(20);
		}
		assertTrue(controller.get().again);
		assertTrue(longest < 5000);
		assertEquals(0, rows().size());
		controller.pause().stop().destroy();

		DataBaseHelper db = new DataBaseHelper(app);
		db.openDataBase(false);
		Weather odd = new Weather();
		odd.setResim("h99");
		odd.setDerece("5°");
		db.insertWeather(odd);
		db.close();
		TextView degrees = new TextView(app);
		ImageView icon = new ImageView(app);
		icon.setImageResource(R.drawable.h1);
		Drawable shown = icon.getDrawable();
		// The icon was preset to h1 so that assertSame can show the unknown name h99 left the
		// drawable as it was.
		new WeatherHelper(app).showWeather(degrees, icon);
		assertEquals("5°", degrees.getText().toString());
		assertSame(shown, icon.getDrawable());
	}
}
