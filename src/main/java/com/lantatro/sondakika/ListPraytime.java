/*
 * Shows the day's six prayer times, the place names, the time zone, a running clock, the weather,
 * an ad and a map image, all read from shared Globaldata fields. If the stored prayer time is more
 * than 10 minutes old at creation, or more than 15 minutes old on resume, the activity resets it,
 * refreshes the location with getGPS and recomputes it through Globaldata.setPraytime using the
 * screen size. If Globaldata.hatapayi exceeds five minutes, the name rows are blanked and a
 * wrong-clock message replaces the times. Otherwise a Timer redraws the clock five times a second
 * on the UI thread until onDestroy cancels it.
 */
package com.lantatro.sondakika;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantatro.helper.WeatherHelper;
import com.lantatro.isondakika.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Namaz vakitlerini gösteren Activity
 * Gelen bilgileri tasarım sınıfında (res/layout/listpray.xml) görüntü
 * nesnelerine ekler
 * Bu Activity içerisinde bir timer yardımı ile ekrana saat basar
 * Bu Activity içersinde ekrana google reklam görüntüsü de basar.
 */

public class ListPraytime extends Activity {
	public static final String TAG = "iSonDakika";
	private Timer myTimer;

	/**
	 * The last computed clock instant in milliseconds and its two-digit hour, minute and second
	 * strings; only setclock writes and reads them.
	 */
	private long ml;
	private String hs;
	private String ms;
	private String ss;
	/**
	 * The display size in pixels, read in onCreate and passed to Globaldata.setPraytime on every
	 * recompute, including the ones in onResume.
	 */
	int width, height;

	/**
	 * TimerMethod posts this to the UI thread, because setclock changes a TextView and the Timer
	 * runs its tasks on its own background thread.
	 */
	private Runnable Timer_Tick = new Runnable() {
		public void run() {
			setclock();// Saati güncelleyen method
		}
	};

	/**
	 * Writes the latitude to gps[0] and the longitude to gps[1] of the shared Globaldata array;
	 * both callers run it just before Globaldata.setPraytime.
	 */
	private void getGPS() {
		// son bilinen ağ konumu alınır, yoksa varsayılan konum kullanılır
		LocationManager mlocManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);

		// getLastKnownLocation returns a cached fix without requesting a new one, and it can
		// return null when the network provider has none.
		Location location = mlocManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		// A fix at exactly 0,0 is treated like no fix, so both cases fall back to the fixed
		// coordinates below.
		if (location == null
				|| (location.getLatitude() == 0 && location.getLongitude() == 0)) {
			Globaldata.gps[0] = 41.085908;
			Globaldata.gps[1] = 29.045058;
		} else {
			Globaldata.gps[0] = location.getLatitude();
			Globaldata.gps[1] = location.getLongitude();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The clock's timer, started in onCreate when the phone time is right, ends with the
		// screen.
		if (myTimer != null) {
			myTimer.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// hava durumu set ediliyor
		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		// A weather failure is ignored here so the resume goes on; onCreate logs the same failure
		// instead.
		try {
			WeatherHelper weatherhelper = new WeatherHelper(
					getApplicationContext());
			weatherhelper.showWeather(weathertext, weather);
		} catch (Exception e) {
		}

		Thread background = new Thread() {
			public void run() {
				Log.d("resume", "girdi");
			}
		};
		background.start();

		// 5 * 60 * 1000 = 300000, so hatapayi is compared as milliseconds; above five minutes the
		// times stay hidden and only the warning is shown.
		if (Globaldata.hatapayi > 5 * 60 * 1000) {
			TextView t11 = (TextView) findViewById(R.id.T11);
			t11.setText("");
			TextView t21 = (TextView) findViewById(R.id.T21);
			t21.setText("");
			TextView t31 = (TextView) findViewById(R.id.T31);
			t31.setText("");
			TextView t41 = (TextView) findViewById(R.id.T41);
			t41.setText("");
			TextView t51 = (TextView) findViewById(R.id.T51);
			t51.setText("");
			TextView t61 = (TextView) findViewById(R.id.T61);
			t61.setText("");

			TextView t12 = (TextView) findViewById(R.id.T12);
			t12.setText("Telefondaki saatiniz yanlış");
		} else {
			// mesafe is shown as kilometres, and only values above 20 show the long toast; for
			// example, 25 shows "25 km hata payı".
			if (Globaldata.mesafe > 20) {
				Toast.makeText(getApplicationContext(),
						Globaldata.mesafe + " km hata payı", Toast.LENGTH_LONG)
						.show();
			}

			// The threshold here is 15 minutes (900000 ms) past praytime, wider than the 10
			// minutes used in onCreate; this refreshes only the Globaldata values, and onResume
			// itself writes no prayer-time rows.
			if (Globaldata.GetTimeInMilliSeconds() > Globaldata.praytime
					+ 1000 * 60 * 15) {// 15 dk
										// kontrolu
										// sayfa
										// geri
										// geldiginde
										// yapiliyor
				Globaldata.setPrayWait();// namaz vakitlerini sifirliyor.
				// yeniden gps bilgisini al
				getGPS();
				// bilgileri taze bilgilere gore tekrar set eder
				Globaldata.setPraytime(width, height);
			}
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// eğer location bilgisi o anki zamandan 10 dk eskide ise yeniden bakar
		Display display = getWindowManager().getDefaultDisplay();
		// These calls must run before the recompute below, which takes the width and height as
		// arguments.
		width = display.getWidth();
		height = display.getHeight();

		// 10 minutes = 600000 ms past praytime; this runs before setContentView, so the rows
		// filled below already read the recomputed Globaldata values.
		if (Globaldata.GetTimeInMilliSeconds() > Globaldata.praytime + 1000 * 60 * 10) {
			Globaldata.setPrayWait();// namaz vakitleri sifirlanıyor
			// yeniden gps bilgisini al
			getGPS();
			// bilgileri taze bilgilere gore tekrar set eder
			Globaldata.setPraytime(width, height);
		}
		setContentView(R.layout.listpray);

		// google play reklamının set edilmesi için kodlar..
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		Calendar calendar = new GregorianCalendar();
		TextView tview = (TextView) findViewById(R.id.PrayTextView01); // date
																		// reference
		String months[] = new String[] { "Ocak", "Şubat", "Mart", "Nisan",
				"Mayıs", "Haziran", "Temmuz", "Ağustos", "Eylül", "Ekim",
				"Kasım", "Aralık" };
		// Calendar.MONTH is zero-based, so January is 0 and picks "Ocak"; on 5 March the text
		// becomes "5 Mart".
		tview.setText(calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ months[calendar.get(Calendar.MONTH)]);

		// hava durumu set ediliyor
		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		try {
			WeatherHelper weatherhelper = new WeatherHelper(
					getApplicationContext());
			weatherhelper.showWeather(weathertext, weather);
		} catch (Exception e) {
			Log.d("Weather", e.getMessage() + "");
		}

		// harita görüntüsünün ayarlanıyor
		ImageView map = (ImageView) findViewById(R.id.map);
		// o anki zamandan 5dk dan büyük hata payı olan telefonlar için olan
		// mesaj
		if (Globaldata.hatapayi > 5 * 60 * 1000) {
			TextView t11 = (TextView) findViewById(R.id.T11);
			t11.setText("");
			TextView t21 = (TextView) findViewById(R.id.T21);
			t21.setText("");
			TextView t31 = (TextView) findViewById(R.id.T31);
			t31.setText("");
			TextView t41 = (TextView) findViewById(R.id.T41);
			t41.setText("");
			TextView t51 = (TextView) findViewById(R.id.T51);
			t51.setText("");
			TextView t61 = (TextView) findViewById(R.id.T61);
			t61.setText("");

			TextView t12 = (TextView) findViewById(R.id.T12);
			t12.setText("Telefondaki saatiniz yanlış");
		} else {
			if (Globaldata.mesafe > 20) {
				Toast.makeText(getApplicationContext(),
						Globaldata.mesafe + " km hata payı", Toast.LENGTH_LONG)
						.show();
			}

			// ekrana namaz vakitlerinin set edilmesi...
			TextView t11 = (TextView) findViewById(R.id.T11);
			t11.setText("İmsak");
			TextView t21 = (TextView) findViewById(R.id.T21);
			t21.setText("Güneş");
			TextView t31 = (TextView) findViewById(R.id.T31);
			t31.setText("Öğle");
			TextView t41 = (TextView) findViewById(R.id.T41);
			t41.setText("İkindi");
			TextView t51 = (TextView) findViewById(R.id.T51);
			t51.setText("Akşam");
			TextView t61 = (TextView) findViewById(R.id.T61);
			t61.setText("Yatsı");

			TextView t12 = (TextView) findViewById(R.id.T12);
			TextView t22 = (TextView) findViewById(R.id.T22);
			TextView t32 = (TextView) findViewById(R.id.T32);
			TextView t42 = (TextView) findViewById(R.id.T42);
			TextView t52 = (TextView) findViewById(R.id.T52);
			TextView t62 = (TextView) findViewById(R.id.T62);

			// Entries 2, 4, 7, 8, 11 and 13 of praytime_arr_new fill the six rows in order; each
			// lookup has its own try, so a failing entry leaves only its own row unset.
			try {
				t12.setText(Globaldata.praytime_arr_new.get(2));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				t22.setText(Globaldata.praytime_arr_new.get(4));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				t32.setText(Globaldata.praytime_arr_new.get(7));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				t42.setText(Globaldata.praytime_arr_new.get(8));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				t52.setText(Globaldata.praytime_arr_new.get(11));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				t62.setText(Globaldata.praytime_arr_new.get(13));
			} catch (Exception e) {
				e.printStackTrace();
			}

			TextView t13 = (TextView) findViewById(R.id.T13);
			try {
				t13.setText(Globaldata.semt_new);
			} catch (Exception e) {
				e.printStackTrace();
			}

			TextView t23 = (TextView) findViewById(R.id.T23);
			try {
				t23.setText(Globaldata.sehir_new);
			} catch (Exception e) {
				e.printStackTrace();
			}

			TextView t43 = (TextView) findViewById(R.id.T43);
			t43.setText("Atomik Saat");

			TextView t63 = (TextView) findViewById(R.id.T63);
			Calendar mCal = Calendar.getInstance();
			TimeZone mTz = mCal.getTimeZone();
			// Shows the ID of the device's default time zone, because Calendar.getInstance uses
			// the default zone.
			String mTzTimeZone = mTz.getID();
			t63.setText(mTzTimeZone);

			// Draws the clock once right away, because the first timer tick comes only after 100
			// ms.
			setclock();
			if (height > 480) {
				Log.d("480", "480");
			}

			// The first run comes after 100 ms and then one every 200 ms; the timer starts only on
			// this branch, so no clock runs while the wrong-clock message is shown.
			myTimer = new Timer();
			myTimer.schedule(new TimerTask() {
				public void run() {
					TimerMethod();
				}
			}, 100, 200);
		}

		// ekrana harita getir
		try {

			// The map is set on both branches; a failure is logged and the map view is left as it
			// was.
			map.setImageDrawable(Globaldata.praytimeimg_new);
		} catch (Exception e) {
			Log.d("webview", "internet sorunu" + e.getMessage());
		}
	}

	private void TimerMethod() {
		// TimerTask.run executes on the Timer thread, so the view update is handed over to the UI
		// thread here.
		this.runOnUiThread(Timer_Tick);

	}

	@SuppressWarnings("deprecation")
	private void setclock() {
		// All three values come from Globaldata in milliseconds; for example, referans 1000,
		// current time 5000 and gecensure 2000 give ml = 4000.
		ml = Globaldata.referans + Globaldata.GetTimeInMilliSeconds()
				- Globaldata.gecensure;
		Date theDate = new Date(ml);
		// The deprecated Date getters read the hour, minute and second in the device's default
		// time zone.
		int hours = theDate.getHours();
		int minutes = theDate.getMinutes();
		int seconds = theDate.getSeconds();

		// Each part is zero-padded to two digits, so 9:5:3 shows as 09:05:03.
		if (hours < 10) {
			hs = "0" + hours;
		} else {
			hs = hours + "";
		}

		if (minutes < 10) {
			ms = "0" + minutes;
		} else {
			ms = minutes + "";
		}

		if (seconds < 10) {
			ss = "0" + seconds;
		} else {
			ss = seconds + "";
		}

		TextView t53 = (TextView) findViewById(R.id.T53);
		t53.setText(hs + ":" + ms + ":" + ss);
	}
}
