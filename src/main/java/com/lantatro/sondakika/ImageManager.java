/*
 * Fetches each bitmap on a new thread and hands the result to the UI thread. There it is set only
 * if the view's tag still equals the requested address.
 */
package com.lantatro.sondakika;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Loads the news thumbnails off the UI thread. A row's ImageView carries the address it was last
 * bound to in its tag, so a picture that arrives after the row was reused is dropped.
 */
public class ImageManager {

	public ImageManager(Context context, NewsAdapter adapter) {
	}

	public void displayImage(final String url, final Activity activity,
			final ImageView view, final ProgressBar progress) {
		progress.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				final Bitmap bitmap = Globaldata.getBitmapFromURL(url);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// When the tag differs, the bitmap is dropped and the progress bar is left
						// to the load that now owns the view.
						if (url.equals(view.getTag())) {
							view.setImageBitmap(bitmap);
							progress.setVisibility(View.GONE);
						}
					}
				});
			}
		}.start();
	}
}
