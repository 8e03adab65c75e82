/*
 * Shows today's day and Turkish month name above a list of newspapers taken from
 * Globaldata.newspaper, with a weather line, a banner ad and an interstitial ad. Tapping a row
 * saves that paper's image entry and position in Globaldata.gazete, opens ShowNewspaper and may
 * show the interstitial. The counter field ties these together: onCreate resets it, each onResume
 * reloads the interstitial and increments it, and displayInterstitial uses it to show the ad only
 * on some resumes.
 */
package com.lantatro.sondakika;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantatro.helper.WeatherHelper;
import com.lantatro.isondakika.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ListNewspaper extends Activity {

	public static final String TAG = "iSonDakika";

	private NewspaperAdapter arrayAdapter;

	private ListView lview1;
	private InterstitialAd interstitial;
	/**
	 * Reset to 0 in onCreate and incremented in every onResume, so the first resume leaves it at
	 * 1.
	 */
	public int counter;

	@Override
	public void onResume() {
		super.onResume();

		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		try {
			new WeatherHelper(getApplicationContext())
					.showWeather(weathertext, weather);
		} catch (Exception e) {

		}

		// Each resume builds and loads a new interstitial that replaces the previous one, so the
		// ad checked on the next tap is this one.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequestInterstitial = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestInterstitial);
		counter += 1;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.listnewspaper);

		counter = 0;
		lview1 = (ListView) findViewById(R.id.ListView02);

		/*
		 * Ad
		 */

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		AdRequest adRequestInterstitial = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestInterstitial);

		Calendar c = new GregorianCalendar(new Locale("TR_tr"));
		/* Tarihi burada oluşturabiliyorsun */

		TextView tview = (TextView) findViewById(R.id.NewspaperListTextView01);

		String stringdate[] = new String[] { "Ocak", "Şubat", "Mart", "Nisan",
				"Mayıs", "Haziran", "Temmuz", "Ağustos", "Eylül", "Ekim",
				"Kasım", "Aralık" };

		// Calendar.MONTH is 0-based, so it indexes stringdate directly: January gives 0, which
		// shows "Ocak".
		tview.setText(c.get(c.DATE) + " " + stringdate[c.get(c.MONTH)]);

		arrayAdapter = new NewspaperAdapter(this, R.layout.newspaperlistitem,
				Globaldata.newspaper);

		// If attaching the adapter throws, the newspaper data is reloaded through
		// Globaldata.setNewsPaper() and a new adapter is built from it.
		try {

			lview1.setAdapter(arrayAdapter);
		} catch (Exception e1) {
			Globaldata.setNewsPaper();

			arrayAdapter = new NewspaperAdapter(this,
					R.layout.newspaperlistitem, Globaldata.newspaper);

			lview1.setAdapter(arrayAdapter);

			e1.printStackTrace();
		}

		lview1.setTextFilterEnabled(true);
		lview1.setCacheColorHint(0);

		/*
		 * Tıklanıp tıklanmadığını görmek için
		 */
		try {
			// Restores the highlight from the position saved at index 1 of Globaldata.gazete by an
			// earlier tap; a null or short list, or a non-numeric value, is only logged.
			arrayAdapter.setSelectedPosition(Integer
					.parseInt(Globaldata.gazete.get(1)));
			System.out.println("");

		} catch (Exception e) {

			Log.d(TAG, "", e);

		}

		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		try {
			new WeatherHelper(getApplicationContext())
					.showWeather(weathertext, weather);

		} catch (Exception e) {
			Log.d("Weather", String.valueOf(e.getMessage()));

		}

		lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				arrayAdapter.setSelectedPosition(position);

				// A new list is built on each tap: index 0 holds the image entry for the tapped
				// row, and index 1 holds the position as text.
				Globaldata.gazete = new ArrayList<String>();

				Globaldata.gazete.add(Globaldata.newspaper_image_arr
						.get(position));
				Globaldata.gazete.add("" + position);

				Intent newIntent = new Intent(getApplicationContext(),
						ShowNewspaper.class);

				startActivityForResult(newIntent, 0);

				displayInterstitial();
			}
		});

	}

	public void displayInterstitial() {

		// Shows the ad only when it has loaded and counter is a multiple of Globaldata.modular;
		// with modular 3 it shows at counter values 3, 6 and so on. A modular of 0 makes % throw
		// ArithmeticException.
		if (interstitial.isLoaded()) {

			if ((counter % Globaldata.modular) == 0) {
				interstitial.show();

			}

		}

	}

	/*
	 * Keeps this Activity in portrait orientation on configuration changes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}



}
