/*
 * Drives the finance tab of Tab against StandInServer's market.txt. It checks the four rows, the
 * chart that a row tap draws and the refresh text. It then exercises FinanceAdapter's colours and
 * Chart's empty case directly. Screens fill in later, so each check waits through
 * MainLooper.idleUntil.
 */
package com.lantatro.sondakika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantatro.isondakika.R;
import com.lantatro.stubs.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class FinanceTest {

	@BeforeClass
	public static void server() throws Exception {
		// Started once for the class, before any screen asks it for data.
		StandInServer.start();
	}

	@Before
	public void staleData() {
		// as Tab's Check leaves it
		Globaldata.setFinance = true;
		// Globaldata is static and outlives a test, so these flags are reset before each one.
		Globaldata.pause = false;
	}

	/** A close as the app reads it back from the stand-in's thousandths. */
	private static double close(String value) {
		// For example "1.23456" becomes 1234.56, rounds to 1235 and ends as 1.235.
		return Math.round(Double.parseDouble(value) * 1000) / 1000.0;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Bitmap chart(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void rowsShowTheNewestClosesAndATapChartsThatSeries() throws Exception {
		List<String[]> days = StandInServer.rows("market.txt");
		// market.txt holds 49 days. Column 0 is skipped and columns 1 to 4 follow the list's row
		// order, so the last two days give each row's close and change.
		String[] last = days.get(48), before = days.get(47);

		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class).setup();
		Tab tab = controller.get();
		tab.getTabHost().setCurrentTab(2);
		ListFinance screen = (ListFinance) tab.getLocalActivityManager().getCurrentActivity();
		ListView list = screen.findViewById(R.id.FinanceListView01);
		MainLooper.idleUntil(() -> list.getChildCount() == 4, 3000);
		String[] names = { "IMKB 100", "ABD Doları", "Euro", "Altın (gr)" };
		for (int i = 0; i < 4; i++) {
			View row = list.getChildAt(i);
			double now = close(last[i + 1]), then = close(before[i + 1]);
			assertEquals(names[i], text(row, R.id.financefirstLine));
			assertEquals(String.valueOf(now), text(row, R.id.financesecondLine));
			// The change is the percentage move, printed unrounded: 105 against 100 shows "5.0".
			assertEquals(String.valueOf((now - then) / then * 100), text(row, R.id.financethirdLine));
		}

		ImageView chartView = screen.findViewById(R.id.FinanceChartView01);
		Bitmap imkb = chart(chartView);
		list.performItemClick(list.getChildAt(1), 1, 1);
		// A plain 200 ms wait, since the condition never holds.
		MainLooper.idleUntil(() -> false, 200);
		for (int i = 0; i < 49; i++) {
			// The tap fills Globaldata.dollar with column 2 of every day, rounded as above.
			assertEquals(String.valueOf(close(days.get(i)[2])), Globaldata.dollar[i]);
		}
		assertFalse(chart(chartView).sameAs(imkb));
		// The shown chart is exactly Chart's output for a 320 by 160 source with Globaldata.dates
		// as labels.
		assertTrue(chart(chartView).sameAs(new Chart().quicky_XY(Bitmap.createBitmap(320, 160, Bitmap.Config.ALPHA_8),
				Globaldata.dates, Globaldata.dollar)));
		assertEquals(Color.LTGRAY,
				((ColorDrawable) list.getChildAt(1).findViewById(R.id.financelistitem).getBackground()).getColor());

		// the refresh text loads the data again
		Globaldata.value_arr.set(0, "0");
		screen.findViewById(R.id.TextView02).performClick();
		MainLooper.idleUntil(() -> false, 200);
		assertEquals(String.valueOf(close(last[1])),
				text(((ListView) screen.findViewById(R.id.FinanceListView01)).getChildAt(0), R.id.financesecondLine));
		controller.pause().stop().destroy();
	}

	@Test
	public void changesAreColouredByDirectionAndAChartWithoutValuesIsEmpty() {
		Context app = RuntimeEnvironment.getApplication();
		List<finances> rows = new ArrayList<>();
		for (String change : new String[] { "-0.52", "0.31" }) {
			finances row = new finances();
			row.financeName = "Euro";
			row.financeValue = "52.99";
			row.financeDiff = change;
			rows.add(row);
		}
		FinanceAdapter adapter = new FinanceAdapter(app, R.layout.financelistitem, rows);
		FrameLayout parent = new FrameLayout(app);
		// With no row to reuse, each call inflates a new row.
		TextView falling = adapter.getView(0, null, parent).findViewById(R.id.financethirdLine);
		TextView rising = adapter.getView(1, null, parent).findViewById(R.id.financethirdLine);
		assertEquals(Color.RED, falling.getCurrentTextColor());
		assertEquals(Color.BLUE, rising.getCurrentTextColor());

		Bitmap empty = new Chart().quicky_XY(Bitmap.createBitmap(320, 160, Bitmap.Config.ALPHA_8), null, null);
		assertEquals(320, empty.getWidth());
		assertEquals(160, empty.getHeight());
		// The white background and the grey axis and labels have equal channels, so any blue pixel
		// would mean a line was drawn.
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 160; y++) {
				assertTrue(Color.blue(empty.getPixel(x, y)) <= Color.red(empty.getPixel(x, y)));
			}
		}
	}
}
