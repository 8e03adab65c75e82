/*
 * Runs ListNews inside Tab against StandInServer's news.txt. It covers the first category's
 * headlines and thumbnail, switching category through the dialog, opening a story in ShowNews and
 * the refresh icon after a reload. It also checks how ListNews slices the kept lists per category
 * and shortens long descriptions. Globaldata's static fields are reset before each test.
 */
package com.lantatro.sondakika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantatro.isondakika.R;
import com.lantatro.stubs.StandInServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class NewsTest {

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	@Before
	public void firstCategory() {
		Globaldata.geri = true;
		Globaldata.pause = false;
		Globaldata.categoryid = 0;
		Globaldata.settab("news", "0");
	}

	/** The stand-in's items of a category (header and content), newest first. */
	private static List<String[]> items(int mask) throws Exception {
		List<String[]> items = new ArrayList<>();
		for (String[] row : StandInServer.rows("news.txt")) {
			// Column 0 is a bit mask of categories: mask 1 picks the first category, and mask 4
			// the third, which dialog item 2 opens.
			if ((Integer.parseInt(row[0]) & mask) != 0) {
				// Kept as sort key (column 2), header (column 4) and content (column 6).
				items.add(new String[] { row[2], row[4], row[6] });
			}
		}
		// The sort compares column 2 as text, so its values must order like the app's newest-first
		// list; subList throws when a category has fewer than 15 items.
		items.sort((a, b) -> b[0].compareTo(a[0]));
		return items.subList(0, 15);
	}

	private static List<String> headers(List<String[]> items) {
		List<String> headers = new ArrayList<>();
		for (String[] item : items) {
			headers.add(item[1]);
		}
		return headers;
	}

	private static List<String> shown(ListView list) {
		List<String> headers = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			headers.add(((News) list.getAdapter().getItem(i)).newsHeader);
		}
		return headers;
	}

	private static ListNews openNews(Tab tab) throws Exception {
		ListNews news = (ListNews) tab.getLocalActivityManager().getCurrentActivity();
		ListView list = news.findViewById(R.id.ListView01);
		// Allows up to 15 s, since the rows appear only after the feed is fetched.
		assertTrue(MainLooper.idleUntil(() -> list.getChildCount() > 0, 15000));
		return news;
	}

	@Test
	public void categoriesShowTheirHeadlinesAndATapOpensTheStory() throws Exception {
		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class).setup();
		Tab tab = controller.get();
		ListNews news = openNews(tab);
		ListView list = news.findViewById(R.id.ListView01);
		assertEquals(headers(items(1)), shown(list));
		assertEquals(items(1).get(0)[1],
				((TextView) list.getChildAt(0).findViewById(R.id.firstLine)).getText().toString());
		// the thumbnail comes from the stand-in's picture host
		ImageView thumbnail = list.getChildAt(0).findViewById(R.id.newsimage);
		// The thumbnail arrives after the row is drawn, so the test waits for it before reading
		// its 160-pixel width.
		assertTrue(MainLooper.idleUntil(() -> thumbnail.getDrawable() != null, 5000));
		assertEquals(160, thumbnail.getDrawable().getIntrinsicWidth());

		news.findViewById(R.id.categoryView).performClick();
		AlertDialog categories = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(categories).clickOnItem(2);
		MainLooper.idleUntil(() -> false, 300);
		assertEquals("Dünya Gündemi", ((TextView) news.findViewById(R.id.TextView01)).getText().toString());
		ListView world = news.findViewById(R.id.ListView01);
		assertEquals(headers(items(4)), shown(world));

		// ShowNews reads Globaldata.haber rather than the intent, so this tap must fill it; index
		// 5 carries the category name checked below.
		world.performItemClick(world.getChildAt(3), 3, 3);
		Intent story = shadowOf(news).getNextStartedActivity();
		assertEquals(ShowNews.class.getName(), story.getComponent().getClassName());
		ShowNews show = Robolectric.buildActivity(ShowNews.class, story).setup().get();
		assertEquals(items(4).get(3)[1], ((TextView) show.findViewById(R.id.ShowNewsHeader)).getText().toString());
		assertEquals(items(4).get(3)[2], ((TextView) show.findViewById(R.id.ShowNewsContent)).getText().toString());
		assertEquals("Dünya Gündemi", ((TextView) show.findViewById(R.id.ShowNewsCategory)).getText().toString());
		// the stand-in's 160 x 120 picture, not the 64 x 64 fallback
		assertEquals(160, ((ImageView) show.findViewById(R.id.ShowNewsImage)).getDrawable().getIntrinsicWidth());

		// the refresh icon's timer ends with the screen
		Timer iconTimer = ReflectionHelpers.getField(news, "myTimer");
		// Destroying the screen has to cancel the timer read from the private myTimer field.
		controller.pause().stop().destroy();
		assertTrue(Timers.cancelled(iconTimer));
	}

	@Test
	public void aLaterReloadBringsBackTheRefreshIconThatRedraws() throws Exception {
		ActivityController<Tab> controller = Robolectric.buildActivity(Tab.class).setup();
		Tab tab = controller.get();
		ListNews news = openNews(tab);
		// Check runs before CheckNews; Check alone already sets both setNews and setFinance.
		tab.new Check().run();
		assertTrue(Globaldata.setNews);
		assertTrue(Globaldata.setFinance);
		tab.new CheckNews().run();

		// the icon waits 30 s after the last redraw; the screen looks every 5 s
		Globaldata.gunceltime -= 30000;
		ImageView icon = news.findViewById(R.id.guncel);
		assertTrue(MainLooper.idleUntil(() -> icon.getVisibility() == View.VISIBLE, 12000));
		icon.performClick();
		// the redraw copied the fresh lists into the kept ones
		assertTrue(MainLooper.idleUntil(() -> !Globaldata.setNews, 3000));
		// The tap also hides the icon again.
		assertEquals(View.GONE, icon.getVisibility());
		assertEquals(headers(items(1)), shown((ListView) news.findViewById(R.id.ListView01)));
		controller.pause().stop().destroy();
	}

	@Test
	public void aCategoryShowsItsOwnSliceWithLongDescriptionsCut() throws Exception {
		Globaldata.guncel = true;
		// With guncel set, getCatsize(i) is where category i ends in the kept lists: 15, 30 and so
		// on, up to 90 for category 5.
		Globaldata.setNews();
		for (int i = 0; i < 6; i++) {
			assertEquals(15 * (i + 1), Globaldata.getCatsize(i));
		}

		Globaldata.geri = false;
		ListNews news = Robolectric.buildActivity(ListNews.class).setup().get();
		String cut = "x".repeat(85) + " son dakika haberleri";
		String[] descriptions = { cut, "y".repeat(100), "z".repeat(99) };
		for (List<String> kept : List.of(Globaldata.newsheader_arr_old, Globaldata.description_arr_old,
				Globaldata.image_arr_old, Globaldata.content_arr_old, Globaldata.date_arr_old)) {
			kept.clear();
			// Every kept list gets 90 entries, so any index of the six slices exists.
			kept.addAll(Collections.nCopies(90, ""));
		}
		for (int i = 0; i < 90; i++) {
			Globaldata.newsheader_arr_old.set(i, "h" + i);
			Globaldata.description_arr_old.set(i, i < 3 ? descriptions[i] : "d" + i);
		}
		// Category 5 is the slice from getCatsize(4) = 75 to 90, so h75 to h89.
		news.refresh(5, true);
		ListView list = news.findViewById(R.id.ListView01);
		assertEquals(15, list.getAdapter().getCount());
		assertEquals("h75", ((News) list.getAdapter().getItem(0)).newsHeader);
		assertEquals("h89", ((News) list.getAdapter().getItem(14)).newsHeader);

		news.refresh(0, true);
		list = news.findViewById(R.id.ListView01);
		assertEquals("h0", ((News) list.getAdapter().getItem(0)).newsHeader);
		// The 106-character text keeps its first 97 characters, which end at a space, then "...";
		// 100 characters with no space shrink to "..." and 99 characters stay whole.
		assertEquals("x".repeat(85) + " son dakika ...", ((News) list.getAdapter().getItem(0)).newsDescription);
		assertEquals("...", ((News) list.getAdapter().getItem(1)).newsDescription);
		assertEquals(descriptions[2], ((News) list.getAdapter().getItem(2)).newsDescription);
	}
}
