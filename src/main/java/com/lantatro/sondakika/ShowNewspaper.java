/*
 * Shows one front page taken from Globaldata.gazete. It also offers FlushedInputStream, whose skip
 * loops over the wrapped stream's skip and falls back to single-byte reads when that stalls.
 */
package com.lantatro.sondakika;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.lantatro.isondakika.R;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the front page whose address ListNewspaper put first in Globaldata.gazete.
 */
public class ShowNewspaper extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.shownewspaper);

		ImageView image = (ImageView) findViewById(R.id.ShowNewspaperImage);
		image.setImageDrawable(Globaldata.LoadImageFromWebOperations(Globaldata.gazete.get(0)));
	}

	/**
	 * A stream whose skip() goes on until n bytes are skipped or the stream ends, where a plain
	 * network stream may skip fewer and leave the image decoder short.
	 */
	public static class FlushedInputStream extends FilterInputStream {

		public FlushedInputStream(InputStream in) {
			super(in);
		}

		@Override
		public long skip(long n) throws IOException {
			// With an inner skip that always returns 0, skipping 10 of 20 bytes reads them one at
			// a time and returns 10; a later skip of 100 reads the last 9, meets the end and
			// returns 9.
			long skipped = 0;
			while (skipped < n) {
				long step = in.skip(n - skipped);
				if (step == 0) {
					// skip() may return 0 before the end: read one byte to tell
					if (read() < 0) {
						break;
					}
					step = 1;
				}
				skipped += step;
			}
			return skipped;
		}
	}
}
