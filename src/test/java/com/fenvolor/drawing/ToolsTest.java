/*
 * Tests the drawing tools and the floating menu on a lesson opened with bow, reading results as
 * rendered pixels, icon bitmaps, toasts, dialogs and started intents. pixel renders the paint view
 * to sample it, shows compares an ImageView's bitmap with a decoded drawable by content, and saved
 * lists the files in the Drawing folder of external storage. saveWritesDrawingAsPng expects
 * exactly one file there, so storage must start empty for each test. Share and zoom on the result
 * page are expected to write that file themselves.
 */
package com.fenvolor.drawing;

import static com.fenvolor.drawing.Lessons.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	private static int pixel(Drawing_Activity activity, int x, int y) {
		return render(drawing(activity)).getPixel(x, y);
	}

	private static boolean shows(ImageView view, int drawable) {
		// sameAs compares size and pixels, so the icon check works without knowing which resource
		// id was set.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(
				BitmapFactory.decodeResource(view.getResources(), drawable));
	}

	private static File[] saved() {
		File[] files = new File(Environment.getExternalStorageDirectory(), "Drawing").listFiles();
		// listFiles gives null when the folder does not exist or is not a directory, which becomes
		// an empty array.
		return files == null ? new File[0] : files;
	}

	@Test
	public void strokePaintsInColourAndWidthAndTapLeavesDot() {
		Drawing_Activity activity = open("bow");
		line(activity);
		stroke(activity, 100, 150);
		assertEquals(Color.BLACK, pixel(activity, 80, 50));
		// With the default width, shown as "6" in the stroke dialog, the line along y = 50 must
		// not reach y = 54.
		assertEquals(Color.WHITE, pixel(activity, 80, 54));
		assertEquals(Color.WHITE, pixel(activity, 80, 100));
		// A single-point stroke is a tap and must still leave a mark.
		assertNotEquals(Color.WHITE, pixel(activity, 100, 150));
	}

	@Test
	public void eraserClearsToWhiteAndPencilDrawsAgain() {
		Drawing_Activity activity = open("bow");
		ImageView pencil = activity.findViewById(R.id.imageView1_pencil);
		ImageView eraser = activity.findViewById(R.id.imageView3_eraser);
		line(activity);
		click(activity, R.id.imageView3_eraser);
		assertTrue(shows(eraser, R.drawable.erase_active_btn) && shows(pencil, R.drawable.brush_btn));
		line(activity);
		// The eraser paints white, so the second pass must cover the first black line.
		assertEquals(Color.WHITE, pixel(activity, 80, 50));
		click(activity, R.id.imageView1_pencil);
		assertTrue(shows(pencil, R.drawable.brush_active_btn) && shows(eraser, R.drawable.erase_btn));
		line(activity);
		assertEquals(Color.BLACK, pixel(activity, 80, 50));
	}

	@Test
	public void clearLeavesPlainWhite() {
		Drawing_Activity activity = open("bow");
		line(activity);
		click(activity, R.id.imageView5_clear);
		Bitmap drawn = render(drawing(activity));
		for (int x = 0; x < drawn.getWidth(); x++) {
			for (int y = 0; y < drawn.getHeight(); y++) {
				// Every pixel is checked, so any trace of the line fails the test.
				assertEquals(Color.WHITE, drawn.getPixel(x, y));
			}
		}
	}

	@Test
	public void strokeDialogSetsWidthOfNextStrokes() {
		Drawing_Activity activity = open("bow");
		click(activity, R.id.imageView4_stroke);
		Dialog dialog = ShadowDialog.getLatestDialog();
		SeekBar bar = dialog.findViewById(R.id.dialog_seekbar);
		TextView text = dialog.findViewById(R.id.stroke_text);
		// The test pins progress 12 to the text "6" and progress 21 to "10".
		assertEquals(12, bar.getProgress());
		assertEquals("6", text.getText().toString());
		bar.setProgress(21);
		assertEquals("10", text.getText().toString());
		dialog.findViewById(R.id.dialog_button).performClick();
		assertFalse(dialog.isShowing());
		line(activity);
		// At width 10 the line along y = 50 reaches y = 54 but not y = 58.
		assertEquals(Color.BLACK, pixel(activity, 80, 54));
		assertEquals(Color.WHITE, pixel(activity, 80, 58));
	}

	@Test
	public void saveWritesDrawingAsPng() {
		Drawing_Activity activity = open("bow");
		line(activity);
		click(activity, R.id.imageView1_save);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(1, saved().length);
		// The name must be image, then one or more digits, then .png.
		assertTrue(saved()[0].getName().matches("image\\d+\\.png"));
		Bitmap png = BitmapFactory.decodeFile(saved()[0].getPath());
		// The PNG has the paint view's width, so its pixels share the view's coordinates, as the
		// (80, 50) check needs.
		assertEquals(drawing(activity).getWidth(), png.getWidth());
		assertEquals(Color.BLACK, png.getPixel(80, 50));
		assertEquals(Color.WHITE, png.getPixel(80, 100));
	}

	@Test
	public void failedSaveIsNeitherReportedNorShared() throws Exception {
		Drawing_Activity activity = open("bow");
		File root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		// A plain file named Drawing keeps the folder from being made, so saving must fail.
		assertTrue(new File(root, "Drawing").createNewFile());
		click(activity, R.id.imageView1_save);
		assertNotEquals("Saved", ShadowToast.getTextOfLatestToast());
		menu(activity, "Share your drawing");
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Prev from the first page wraps to the result page, where zoom shows the saved drawing,
		// which here must be a null bitmap.
		click(activity, R.id.button_prev);
		click(activity, R.id.imageView1_zoom);
		ImageView zoomed = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
		assertNull(((BitmapDrawable) zoomed.getDrawable()).getBitmap());
	}

	@Test
	public void zoomShowsStepImageOrSavedDrawing() {
		Drawing_Activity activity = open("bow");
		click(activity, R.id.button_next);
		click(activity, R.id.imageView1_zoom);
		ImageView zoomed = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
		// After one next the pager is on step 1, so zoom shows bow_1.
		assertTrue(shows(zoomed, R.drawable.bow_1));

		click(activity, R.id.button_prev);
		// Two prevs from step 1 go to the title page and then wrap to the result page.
		click(activity, R.id.button_prev);
		line(activity);
		click(activity, R.id.imageView1_zoom);
		zoomed = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
		Bitmap shown = ((BitmapDrawable) zoomed.getDrawable()).getBitmap();
		// No save was clicked, so the zoom on the result page must have written the file it shows.
		assertTrue(shown.sameAs(BitmapFactory.decodeFile(saved()[0].getPath())));
		assertEquals(Color.BLACK, shown.getPixel(80, 50));
	}

	@Test
	public void homeClosesScreen() {
		Drawing_Activity activity = open("bow");
		menu(activity, "Home");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareOffersSavedPng() {
		Drawing_Activity activity = open("bow");
		menu(activity, "Share your drawing");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// saved()[0] exists only because share wrote it, and the stream is a file URI to it.
		assertEquals(Uri.fromFile(saved()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rateOpensMarketElseStorePage() {
		Drawing_Activity activity = open("bow");
		menu(activity, "Rate this app");
		// Robolectric records started activities without checking for a handler, so the market
		// link is taken.
		assertEquals("market://details?id=com.fenvolor.drawing",
				shadowOf(activity).getNextStartedActivity().getDataString());

		String page = "http://play.google.com/store/apps/details?id=com.fenvolor.drawing";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		// With checks on, an intent no activity resolves throws, so the market link fails and only
		// the registered web page can open.
		shadowOf(activity.getApplication()).checkActivities(true);
		menu(activity, "Rate this app");
		assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void licenceInfoShowsOverlayForThreeSeconds() {
		Drawing_Activity activity = open("bow");
		idle(3000);
		assertEquals(View.GONE, overlay(activity));
		menu(activity, "Licence Info");
		assertEquals(View.VISIBLE, overlay(activity));
		idle(2900);
		// Licence Info restarts the 3000 ms timer, so the overlay is still shown at 2900 ms and
		// gone at 3000 ms.
		assertEquals(View.VISIBLE, overlay(activity));
		idle(100);
		assertEquals(View.GONE, overlay(activity));
	}
}
