/*
 * Opens the newspaper tab of Tab against StandInServer's newspapers.txt. It checks the date
 * header, the list of names, the highlight a tap sets and the front page ShowNewspaper then shows.
 * A second test checks that a kept highlight is restored and that FlushedInputStream skips in
 * full.
 */
package com.lantatro.sondakika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantatro.isondakika.R;
import com.lantatro.stubs.StandInServer;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class NewspaperTest {

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	@Before
	public void notLoaded() {
		// Both are null, so the screen has no kept list or page and must fetch them.
		Globaldata.newspaper = null;
		Globaldata.gazete = null;
	}

	private static int background(ListView list, int row) {
		return ((ColorDrawable) list.getChildAt(row).findViewById(R.id.newspaperlistitem).getBackground()).getColor();
	}

	@Test
	public void theTabListsTodaysPapersAndATapOpensAFrontPage() throws Exception {
		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class).setup();
		Tab tab = controller.get();
		tab.getTabHost().setCurrentTab(1);
		ListNewspaper screen = (ListNewspaper) tab.getLocalActivityManager().getCurrentActivity();
		ListView list = screen.findViewById(R.id.ListView02);
		MainLooper.idleUntil(() -> list.getChildCount() > 0, 3000);

		String[] months = { "Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz", "Ağustos", "Eylül",
				"Ekim", "Kasım", "Aralık" };
		Calendar today = Calendar.getInstance();
		// Day of month, then month name, with Calendar.MONTH counting from 0: 5 March reads "5
		// Mart".
		assertEquals(today.get(Calendar.DATE) + " " + months[today.get(Calendar.MONTH)],
				((TextView) screen.findViewById(R.id.NewspaperListTextView01)).getText().toString());
		List<String> files = new ArrayList<>(), names = new ArrayList<>(), shown = new ArrayList<>();
		for (String[] paper : StandInServer.rows("newspapers.txt")) {
			// Column 0 names the picture file and column 1 is the name shown, in file order.
			files.add(paper[0]);
			names.add(paper[1]);
		}
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.add(((newspaper) list.getAdapter().getItem(i)).newspaperHeader);
		}
		assertEquals(names, shown);

		list.performItemClick(list.getChildAt(2), 2, 2);
		// The highlight comes on a later pass, so the test waits until row 2 turns grey, and row 0
		// must then be white.
		MainLooper.idleUntil(() -> background(list, 2) == Color.LTGRAY, 1000);
		assertEquals(Color.LTGRAY, background(list, 2));
		assertEquals(Color.WHITE, background(list, 0));

		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShowNewspaper.class.getName(), started.getComponent().getClassName());
		// ShowNewspaper reads Globaldata.gazete rather than the intent, so the tap has to have
		// filled its first entry.
		ShowNewspaper page = Robolectric.buildActivity(ShowNewspaper.class, started).setup().get();
		Bitmap front = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.ShowNewspaperImage)).getDrawable())
				.getBitmap();
		assertEquals(300, front.getWidth());
		// the masthead in that paper's colour (a JPEG, so near it)
		int expected = StandInServer.colourOf(files.get(2) + ".jpeg").getRGB(), pixel = front.getPixel(150, 30);
		assertTrue(Math.abs(Color.red(pixel) - Color.red(expected)) < 8);
		assertTrue(Math.abs(Color.green(pixel) - Color.green(expected)) < 8);
		assertTrue(Math.abs(Color.blue(pixel) - Color.blue(expected)) < 8);
		controller.pause().stop().destroy();
	}

	@Test
	public void theKeptHighlightComesBackAndFlushedStreamsSkipInFull() throws Exception {
		// The second entry, "4", is the kept selection that a new screen reads back as its
		// highlighted position.
		Globaldata.gazete = new ArrayList<>(List.of("http://www.news-feed.example/gazete/posta.jpeg", "4"));
		ListNewspaper screen = Robolectric.buildActivity(ListNewspaper.class).setup().get();
		ListView list = screen.findViewById(R.id.ListView02);
		assertEquals(4, ((NewspaperAdapter) list.getAdapter()).getSelectedPosition());

		// a network stream may skip nothing although bytes remain
		byte[] data = new byte[20];
		for (byte i = 0; i < 20; i++) {
			// Byte i holds value i, so each read shows the offset reached.
			data[i] = i;
		}
		InputStream stingy = new FilterInputStream(new ByteArrayInputStream(data)) {
			@Override
			public long skip(long n) {
				return 0;
			}
		};
		InputStream in = new ShowNewspaper.FlushedInputStream(stingy);
		// Ten single reads make up the skip, so the next read returns byte 10; the following skip
		// finds only bytes 11 to 19 and returns 9.
		assertEquals(10, in.skip(10));
		assertEquals(10, in.read());
		assertEquals(9, in.skip(100));
		assertEquals(-1, in.read());
	}
}
