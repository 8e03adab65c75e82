/*
 * Checks DataBaseHelper and Prefs under Robolectric, each test seeing a fresh application. The
 * bundled database is copied only while it is missing. Weather rows can be inserted, counted,
 * found, timestamped and deleted. Saved preferences reach a new Prefs.
 */
package com.lantatro.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lantatro.dbclass.Weather;
import com.lantatro.sondakika.Prefs;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Only resim and derece are set; the id is read back from the table after the insert.
	 */
	private static Weather weather(String resim, String derece) {
		Weather w = new Weather();
		w.setResim(resim);
		w.setDerece(derece);
		return w;
	}

	@Test
	public void createDataBaseCopiesTheBundledFileOnlyWhenItIsMissing() throws Exception {
		assertFalse(app.getDatabasePath("ihlas.db").exists());
		DataBaseHelper db = new DataBaseHelper(app);
		db.createDataBase();
		assertTrue(app.getDatabasePath("ihlas.db").exists());

		db.openDataBase(false);
		// Counting with all-null arguments covers the whole table: 0 on the copied file, and 1
		// after a single insert in the test below.
		assertEquals(0, db.totalTableCount("weather", null, null, null));
		db.insertWeather(weather("h1", "20°"));
		db.close();

		// the file is there now, so a second call keeps its rows
		new DataBaseHelper(app).createDataBase();
		db = new DataBaseHelper(app);
		db.openDataBase(true);
		// Reopened with true only to read; the row inserted before the second createDataBase is
		// still there.
		assertEquals("20°", db.getWeathers("1").get(0).getDerece());
		db.close();
	}

	@Test
	public void prefsStoreAValueThatANewPrefsReadsBack() {
		Prefs prefs = new Prefs(app);
		prefs.setValue("city", "İstanbul");
		prefs.save();
		assertEquals("İstanbul", new Prefs(app).getValue("city", "none"));
		assertEquals("none", new Prefs(app).getValue("district", "none"));
	}

	@Test
	public void lookupsOverTheWeatherTable() throws Exception {
		DataBaseHelper db = new DataBaseHelper(app);
		db.openDataBase(false);
		// An empty table reports "0" as its last update.
		assertEquals("0", db.lastUpdateValue("weather"));

		db.insertWeather(weather("h2", "7°"));
		int id = db.getWeathers("1").get(0).getId();
		// the row is stamped in UTC; a phone three hours east of it still gets the true moment
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
		try {
			// lastUpdateValue is epoch seconds as text, here within a minute of now.
			long seconds = Long.parseLong(db.lastUpdateValue("weather"));
			assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) < 60);
		} finally {
			// Restoring the default zone keeps the other tests in the same run unaffected.
			TimeZone.setDefault(zone);
		}

		assertTrue(db.isThereTable("weather", id));
		assertFalse(db.isThereTable("weather", id + 1));
		assertTrue(db.isThereTable("weather", "resim='h2'"));
		assertFalse(db.isThereTable("weather", "resim='h3'"));

		// Deleting an id that is not there neither throws nor touches the existing row.
		db.deleteValue(id + 1, "weather");
		assertEquals(1, db.totalTableCount("weather", null, null, null));
		db.deleteValue(id, "weather");
		assertEquals(0, db.totalTableCount("weather", null, null, null));
		db.close();
	}
}
