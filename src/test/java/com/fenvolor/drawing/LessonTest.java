/*
 * Tests the lesson screen through the Lessons helpers, checking what is drawn and shown rather
 * than the activity's fields. pageColour samples the centre pixel of the pager from a render of
 * the whole window and compares it with colourOf a drawable, which works only while every page
 * picture is one solid colour. Timed checks rely on the paused main looper, so menu and overlay
 * delays are reached by idle calls, not by real waiting.
 */
package com.fenvolor.drawing;

import static com.fenvolor.drawing.Lessons.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	private static int pageColour(Drawing_Activity activity) {
		View pager = activity.findViewById(R.id.view_pagercake);
		int[] at = new int[2];
		pager.getLocationInWindow(at);
		// The pager's window position plus half its size gives its centre in decor-view
		// coordinates, so the pixel is what the whole window shows there.
		return render(activity.getWindow().getDecorView()).getPixel(at[0] + pager.getWidth() / 2, at[1] + pager.getHeight() / 2);
	}

	@Test
	public void opensLessonWithTitleOverlayAndMenu() {
		Drawing_Activity activity = open("bow");
		assertEquals(colourOf(R.drawable.bow_0), pageColour(activity));
		assertEquals("Title bow", header(activity));

		View overlay = activity.findViewById(R.id.sourceLayout);
		assertSame(activity.findViewById(R.id.rell), overlay.getParent());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(AUTHOR, ((TextView) activity.findViewById(R.id.sourceAuthor)).getText().toString());
		Spanned link = (Spanned) ((TextView) activity.findViewById(R.id.sourceLink)).getText();
		assertEquals("LINK", link.toString());
		assertEquals(LINK, link.getSpans(0, link.length(), URLSpan.class)[0].getURL());

		FloatingActionMenu menu = activity.findViewById(R.id.menu_yellow);
		assertTrue(menu.isMenuButtonHidden());
		// The menu button appears after 400 ms and the overlay goes after 400 + 2600 = 3000 ms of
		// looper time from opening.
		idle(400);
		assertFalse(menu.isMenuButtonHidden());
		idle(2600);
		assertEquals(View.GONE, overlay.getVisibility());
	}

	@Test
	public void eachKeyOpensItsOwnSet() {
		String[] keys = {"alarm_clock", "anchor_with_rope", "arc_de_triomph", "basket_with_apples", "beach_scene",
				"birthday_cake", "bow", "bowl_of_fruits", "cartoon_reindear", "chair", "unknown"};
		// The last key, unknown, is paired with the alarm_clock set, so an unrecognised key must
		// open that set.
		int[][] sets = {Image_Arrays.alarm_clock, Image_Arrays.anchor_with_rope, Image_Arrays.arc_de_triomph,
				Image_Arrays.basket_with_apples, Image_Arrays.beach_scene, Image_Arrays.birthday_cake, Image_Arrays.bow,
				Image_Arrays.bowl_of_fruits, Image_Arrays.cartoon_reindear, Image_Arrays.chair, Image_Arrays.alarm_clock};
		// For bow, 8 pages are the title page, six steps shown as 1/6 to 6/6, and the result page.
		int[] pages = {10, 9, 10, 10, 10, 9, 8, 10, 10, 10, 10};
		for (int i = 0; i < keys.length; i++) {
			Drawing_Activity activity = open(keys[i]);
			ViewPager pager = activity.findViewById(R.id.view_pagercake);
			assertEquals(keys[i], pages[i], pager.getAdapter().getCount());
			assertEquals(keys[i], colourOf(sets[i][0]), pageColour(activity));
			// Prev on the first page must wrap to the last page, whose header is "Your result :".
			click(activity, R.id.button_prev);
			assertEquals(keys[i], "Your result :", header(activity));
		}
	}

	@Test
	public void stepsThroughWithBothWraps() {
		Drawing_Activity activity = open("bow");
		for (int step = 1; step <= 6; step++) {
			click(activity, R.id.button_next);
			assertEquals(step + "/6", header(activity));
			// The source overlay must be hidden on every step page, not only after its timeout.
			assertEquals(View.GONE, overlay(activity));
		}
		// Looper time is advanced before sampling so delayed work posted by the clicks has run.
		idle(1000);
		assertEquals(colourOf(R.drawable.bow_6), pageColour(activity));
		click(activity, R.id.button_next);
		assertEquals("Your result :", header(activity));
		click(activity, R.id.button_next);
		// Next from the result page, index 7, wraps to index 0, which brings back the title and
		// the overlay.
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pagercake)).getCurrentItem());
		assertEquals("Title bow", header(activity));
		assertEquals(View.VISIBLE, overlay(activity));
		click(activity, R.id.button_prev);
		// Prev from index 0 wraps back to index 7, the result page.
		assertEquals(7, ((ViewPager) activity.findViewById(R.id.view_pagercake)).getCurrentItem());
		assertEquals("Your result :", header(activity));
		click(activity, R.id.button_prev);
		assertEquals("6/6", header(activity));
	}

	@Test
	public void pickedColourPaintsNextStroke() {
		Drawing_Activity activity = open("bow");
		click(activity, R.id.imageView2_color);
		ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		// The click runs the listener and then dismiss, which the next assertion checks.
		picker.getWindow().getDecorView().findViewWithTag(Color.RED).performClick();
		assertFalse(picker.isShowing());
		line(activity);
		// (80, 50) lies on the line along y = 50 from x = 20 to 140, so it shows the stroke
		// colour.
		assertEquals(Color.RED, render(drawing(activity)).getPixel(80, 50));
	}
}
