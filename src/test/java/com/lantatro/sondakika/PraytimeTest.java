/*
 * Opens the prayer-time tab of Tab and compares its six times with PrayerTimes computed for fixed
 * coordinates by the Muslim World League method. It also checks the place names, the time zone,
 * the map and the ticking clock. The second test checks the warnings for a distant location and
 * for a phone clock that is off.
 */
package com.lantatro.sondakika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.lantatro.isondakika.R;
import com.lantatro.stubs.StandInServer;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class PraytimeTest {

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	@Before
	public void timesDue() {
		// Both start at zero before each test; the second test sets them itself to raise the clock
		// warning.
		Globaldata.praytime = 0;
		Globaldata.hatapayi = 0;
		Globaldata.pause = false;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theDefaultPlaceShowsTheDaysTimesAndATickingClock() throws Exception {
		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class).setup();
		Tab tab = controller.get();
		tab.getTabHost().setCurrentTab(3);
		ListPraytime screen = (ListPraytime) tab.getLocalActivityManager().getCurrentActivity();

		// Computed for today, so the expected values change with the day the test runs.
		PrayerTimes times = new PrayerTimes(new Coordinates(41.085908, 29.045058), DateComponents.from(new Date()),
				CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
		Date[] expected = { times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha };
		int[] shown = { R.id.T12, R.id.T22, R.id.T32, R.id.T42, R.id.T52, R.id.T62 };
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < 6; i++) {
			c.setTime(expected[i]);
			// Hours are not padded and minutes are, as in 5:07 or 13:45.
			assertEquals(String.format("%d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)),
					text(screen, shown[i]));
		}
		assertEquals("Beşiktaş", text(screen, R.id.T13));
		assertEquals("İstanbul", text(screen, R.id.T23));
		// The zone shown is the JVM's default zone ID.
		assertEquals(TimeZone.getDefault().getID(), text(screen, R.id.T63));
		// the map host's picture, as wide as the screen
		assertEquals(screen.getWindowManager().getDefaultDisplay().getWidth(),
				((ImageView) screen.findViewById(R.id.map)).getDrawable().getIntrinsicWidth());

		String clock = text(screen, R.id.T53);
		// The clock reads HH:mm:ss and must change within 2.5 s, proving that its timer ticks.
		assertTrue(clock.matches("\\d\\d:\\d\\d:\\d\\d"));
		assertTrue(MainLooper.idleUntil(() -> !text(screen, R.id.T53).equals(clock), 2500));

		// the clock's timer ends with the screen
		Timer clockTimer = ReflectionHelpers.getField(screen, "myTimer");
		controller.pause().stop().destroy();
		assertTrue(Timers.cancelled(clockTimer));
	}

	@Test
	public void aFarPlaceAndAWrongPhoneClockAreWarned() throws Exception {
		Location far = new Location(LocationManager.NETWORK_PROVIDER);
		far.setLatitude(38.5);
		far.setLongitude(35.3);
		// Robolectric's location manager hands this point to the screen as the network fix.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(far);
		Robolectric.buildActivity(ListPraytime.class).setup();
		assertTrue(Globaldata.mesafe > 20);
		// The toast repeats mesafe followed by " km hata payı".
		assertEquals(Globaldata.mesafe + " km hata payı", ShadowToast.getTextOfLatestToast());

		// times fetched just now with the phone's clock 6 minutes off
		Globaldata.praytime = Globaldata.GetTimeInMilliSeconds();
		Globaldata.hatapayi = 6 * 60 * 1000;
		ListPraytime screen = Robolectric.buildActivity(ListPraytime.class).setup().get();
		assertEquals("Telefondaki saatiniz yanlış", text(screen, R.id.T12));
		assertEquals("", text(screen, R.id.T11));
	}
}
