/*
 * Shows a finance screen: a list of rows built from the parallel lists Globaldata.name_arr,
 * value_arr and diff_arr, a chart drawn by Chart.quicky_XY over Globaldata.dates, the device time
 * zone, a weather line and a banner ad. onCreate inflates the layout and builds everything once.
 * finance() repeats the same setup on the views already inflated; tapping TextView02 refreshes
 * Globaldata and then calls it. Tapping list rows 0 to 3 redraws the chart from the imkb, dollar,
 * euro or gold series, and every row tap marks that row as selected in the adapter. onResume
 * refreshes only the weather.
 */
package com.lantatro.sondakika;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantatro.helper.WeatherHelper;
import com.lantatro.isondakika.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ListFinance extends Activity {

	/**
	 * Replaced each time onCreate or finance() runs; the row-click listeners read this field when
	 * a row is tapped, so they always use the latest adapter.
	 */
	private FinanceAdapter arrayAdapter;
	private ListView lview1;
	public static final String TAG = "iSonDakika";
	static final String[] data1 = new String[] { "Düşükk", "Yüksek", "Kapanış",
			"Haftalık Düşük", "Haftalık Yüksek", "Haftalık Kapanış",
			"Aylık Düşük", "Aylık Yüksek", "Aylık Kapanış", "Yıllık Düşük",
			"Yıllık Yüksek", "Yıllık Kapanış" };
	static final String[] data2 = new String[] { "Önceki", "Satış", "Alış",
			"Düşük", "Yüksek", "Tavan", "Taban", "Kapanış (1)", "Kapanış (2)",
			"Hacim", "Lot" };
	static final String[] data3 = new String[] { "Dün", "Fark", "Bugün" };

	/**
	 * One entry per index of Globaldata.name_arr; value_arr and diff_arr must have at least as
	 * many elements, or get(i) throws while the rows are built.
	 */
	private ArrayList<finances> financeitems = null;

	private ShowFinanceAdapter ShowarrayAdapter;
	private ShowFinanceChildAdapter ShowchildarrayAdapter;

	private ArrayList<showfinances> showfinanceitems = null;
	private ArrayList<showfinanceschild> showfinancechilditems = null;
	public TextView fark;
	public TextView bugun;
	public ImageView chartView;
	public Chart financeChart;
	/**
	 * Fixed 320x160 ALPHA_8 canvas passed to every quicky_XY call; charty holds the bitmap that
	 * call returns, which chartView then displays.
	 */
	public Bitmap emptyBmap;
	public Bitmap charty;
	public WebView webcontent;
	public WebView webcontent1;
	public int detay;
	String str;
	String str1;
	String childvalue;
	String childdiff;

	String yuzde;
	private int width;
	private int height;

	/**
	 * Shows a one-button alert. When kapat is true, pressing the button also finishes this
	 * activity.
	 */
	protected void showErrorDialog(String title, String message, final boolean kapat) {
		AlertDialog alertDialogn = new AlertDialog.Builder(this).create();

		alertDialogn.setTitle(title);
		alertDialogn.setMessage(message);
		alertDialogn.setButton("Tamam", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

				if (kapat)
					finish();
			}
		});

		alertDialogn.setCancelable(true);
		alertDialogn.show();

	}

	/**
	 * Returns true only when there is an active network that reports itself available; a null
	 * active network gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni != null && ni.isAvailable())
			return true;

		return false;

	}

	@Override
	public void onResume() {
		super.onResume();

		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		// Any weather failure is swallowed here so that resuming the screen still completes.
		try {
			new WeatherHelper(getApplicationContext())
					.showWeather(weathertext, weather);
		} catch (Exception e) {

		}

	}

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		setContentView(R.layout.listfinance);

		final TextView button = (TextView) findViewById(R.id.FinanceSaat);

		// The flag makes the Globaldata.setFinance() load run once and then clears it, so a later
		// onCreate skips the reload until something sets the flag again.
		if (Globaldata.setFinance == true) {
			Globaldata.setFinance();
			Globaldata.setFinance = false;
		}

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		/*
		 * Finance
		 */

		button.setOnLongClickListener(new View.OnLongClickListener() {

			// Returning true consumes the long press, so no further long-click handling such as a
			// context menu runs.
			public boolean onLongClick(View v) {
				return true;
			}

		});
		TextView textView = (TextView) findViewById(R.id.TextView02);

		// Refreshes the finance tab state and data, then rebuilds the chart and list on the
		// current views without recreating the Activity.
		textView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Globaldata.settab("finance", "0");
				Globaldata.setFinance();
				ListFinance.this.finance();

			}

		});
		// Get a handle to the ImageView.
		chartView = (ImageView) findViewById(R.id.FinanceChartView01);

		// Create the Bitmap using the specified width and height.
		emptyBmap = Bitmap.createBitmap(320, 160, Bitmap.Config.ALPHA_8);
		// Get the width and height of the Bitmap.
		int width = emptyBmap.getWidth();
		int height = emptyBmap.getHeight();
		charty = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

		financeChart = new Chart();

		// The first chart drawn is the imkb series, which matches row 0 of the list.
		charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
				Globaldata.imkb);

		chartView.setImageBitmap(charty);

		/*
		 * Saat için
		 */

		TextView tview = (TextView) findViewById(R.id.FinanceSaat);
		Calendar cal = Calendar.getInstance();
		TimeZone tz = cal.getTimeZone();
		// Shows the time zone ID, for example "Europe/Istanbul", rather than a clock time.
		tview.setText(tz.getID());

		financeitems = new ArrayList<finances>();

		for (int i = 0; i < Globaldata.name_arr.size(); i++) {

			finances ihlasnews = new finances();
			ihlasnews.financeName = Globaldata.name_arr.get(i);
			ihlasnews.financeValue = Globaldata.value_arr.get(i);
			ihlasnews.financeDiff = Globaldata.diff_arr.get(i);
			// Inserting at index i appends here, because i walks up from 0 and the list grows by
			// one each pass.
			financeitems.add(i, ihlasnews);

		}

		lview1 = (ListView) findViewById(R.id.FinanceListView01);

		arrayAdapter = new FinanceAdapter(this, R.layout.financelistitem,
				financeitems);

		// The list's rows come only from this adapter; rebuilding it in finance() swaps in a new
		// one and drops the earlier selected position.
		lview1.setAdapter(arrayAdapter);

		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		try {
			new WeatherHelper(getApplicationContext())
					.showWeather(weathertext, weather);
		} catch (Exception e) {
			Log.d("Weather", String.valueOf(e.getMessage()));

		}
		
		
		/*
		 * 
		 * 
		 * Single Click Event
		 */

		
		
		lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				// The tapped row is marked selected before any redraw, including rows that have no
				// chart of their own.
				arrayAdapter.setSelectedPosition(position);

				// Rows 0 to 3 map to imkb, dollar, euro and gold. Any other position leaves charty
				// unchanged, so a tap on row 5 shows the last chart drawn again.
				if (position == 0) {

					financeChart = new Chart();

					charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
							Globaldata.imkb);
				} else if (position == 1) {

					financeChart = new Chart();

					charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
							Globaldata.dollar);
				} else if (position == 2) {

					financeChart = new Chart();

					charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
							Globaldata.euro);
				} else if (position == 3) {

					financeChart = new Chart();

					charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
							Globaldata.gold);
				}

				chartView.setImageBitmap(charty);
			}
		});

	}

	/**
	 * Rebuilds the whole screen from current Globaldata. setContentView must already have run,
	 * because every view here is looked up by ID and the ad is not reloaded.
	 */
	public void finance() {

		final TextView button = (TextView) findViewById(R.id.FinanceSaat);

		if (Globaldata.setFinance == true) {
			Globaldata.setFinance();
			Globaldata.setFinance = false;
		}

		/*
		 * Finance
		 */

		button.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {
				return true;
			}

		});

		TextView textView = (TextView) findViewById(R.id.TextView02);

		textView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Globaldata.settab("finance", "0");
				Globaldata.setFinance();
				ListFinance.this.finance();

			}

		});

		// Get a handle to the ImageView.
		chartView = (ImageView) findViewById(R.id.FinanceChartView01);

		// Create the Bitmap using the specified width and height.
		emptyBmap = Bitmap.createBitmap(320, 160, Bitmap.Config.ALPHA_8);
		// Get the width and height of the Bitmap.
		int width = emptyBmap.getWidth();
		int height = emptyBmap.getHeight();
		// This bitmap is replaced by the one quicky_XY returns a few lines below.
		charty = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);

		financeChart = new Chart();

		charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
				Globaldata.imkb);

		chartView.setImageBitmap(charty);

		/*
		 * Saat için
		 */

		TextView tview = (TextView) findViewById(R.id.FinanceSaat);
		Calendar cal = Calendar.getInstance();
		TimeZone tz = cal.getTimeZone();
		tview.setText(tz.getID());

		financeitems = new ArrayList<finances>();

		for (int i = 0; i < Globaldata.name_arr.size(); i++) {

			finances ihlasnews = new finances();
			ihlasnews.financeName = Globaldata.name_arr.get(i);
			ihlasnews.financeValue = Globaldata.value_arr.get(i);
			ihlasnews.financeDiff = Globaldata.diff_arr.get(i);
			financeitems.add(i, ihlasnews);

		}

		lview1 = (ListView) findViewById(R.id.FinanceListView01);

		arrayAdapter = new FinanceAdapter(this, R.layout.financelistitem,
				financeitems);

		// A fresh adapter over the rebuilt list means no row is shown as selected after a refresh.
		lview1.setAdapter(arrayAdapter);

		ImageView weather = (ImageView) findViewById(R.id.hava_durumu_resim);
		TextView weathertext = (TextView) findViewById(R.id.hava_durumu_text);
		try {
			new WeatherHelper(getApplicationContext())
					.showWeather(weathertext, weather);

		} catch (Exception e) {
			Log.d("Weather", String.valueOf(e.getMessage()));

		}

		/*
		 * 
		 * 
		 * Single Click Event
		 */

		lview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {

				// Same position-to-series mapping as in onCreate; rows past 3 only change the
				// selection.
				arrayAdapter.setSelectedPosition(position);

				if (position == 0) {

					financeChart = new Chart();

					charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
							Globaldata.imkb);
				} else if (position == 1) {

					financeChart = new Chart();

					charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
							Globaldata.dollar);
				} else if (position == 2) {

					financeChart = new Chart();

					charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
							Globaldata.euro);
				} else if (position == 3) {

					financeChart = new Chart();

					charty = financeChart.quicky_XY(emptyBmap, Globaldata.dates,
							Globaldata.gold);
				}

				chartView.setImageBitmap(charty);
			}

		});

	}

	/*
	 * Keeps this Activity in portrait orientation on configuration changes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Puts the requested orientation back to portrait whenever the configuration changes.
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}



}
