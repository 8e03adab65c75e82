/*
 * Fills the story screen from the shared Globaldata.haber list by fixed index rather than from the
 * starting intent, so the list must be filled before this activity is created. The picture is
 * fetched from onCreate on the UI thread.
 */
package com.lantatro.sondakika;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatro.isondakika.R;

/**
 * Shows the story that ListNews put in Globaldata.haber: header, image, description, date,
 * content, category name and category id, in that order.
 */
public class ShowNews extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Only indexes 0 to 5 are read; a shorter list makes get throw before the screen is shown.
		setContentView(R.layout.shownews);

		((TextView) findViewById(R.id.ShowNewsCategory)).setText(Globaldata.haber.get(5));
		((TextView) findViewById(R.id.ShowNewsHeader)).setText(Globaldata.haber.get(0));
		((TextView) findViewById(R.id.ShowNewsDate)).setText(Globaldata.haber.get(3));
		((TextView) findViewById(R.id.ShowNewsDescription)).setText(Globaldata.haber.get(2));
		((TextView) findViewById(R.id.ShowNewsContent)).setText(Globaldata.haber.get(4));

		// the same image address that ListNews builds for the thumbnail
		ImageView image = (ImageView) findViewById(R.id.ShowNewsImage);
		image.setImageDrawable(Globaldata.LoadImageFromWebOperations(
				"http://resim.ihlassondakika.com/p/" + Globaldata.haber.get(1)));
	}
}
