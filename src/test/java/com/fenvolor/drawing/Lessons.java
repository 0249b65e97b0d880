/*
 * Every helper that acts on the screen ends with idle(0), which runs main-looper tasks already due
 * without moving the clock, so callers can assert straight after a click while delayed work stays
 * pending until a test calls idle with a time. open passes the same four extras a host passes and
 * uses setup to take the activity through its start lifecycle. stroke and line drive the paint
 * view directly with touch events, and render and colourOf turn a view or a drawable into pixels
 * for comparison.
 */
package com.fenvolor.drawing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a lesson as the host does, drives it as a user would and reads what the screen shows. */
final class Lessons {
	/**
	 * Tests compare the overlay's author and link texts against these two values.
	 */
	static final String AUTHOR = "Drawn by Ann";
	static final String LINK = "https://example.com/source";

	static Drawing_Activity open(String key) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Drawing_Activity.class)
				.putExtra("Image_Array", key).putExtra("Title", "Title " + key)
				.putExtra("Author", AUTHOR).putExtra("Link", LINK);
		Drawing_Activity activity = Robolectric.buildActivity(Drawing_Activity.class, intent).setup().get();
		// Tasks posted with a delay, such as the menu's 400 ms, are not run here.
		idle(0);
		return activity;
	}

	static void idle(long millis) {
		// Moves the paused main looper's clock forward by millis and runs every task due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void click(Drawing_Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	/** Opens the floating menu and taps the item with this label. */
	static void menu(Drawing_Activity activity, String label) {
		FloatingActionMenu menu = activity.findViewById(R.id.menu_yellow);
		// Opening without animation lets the labelled buttons be clicked at once.
		menu.open(false);
		idle(0);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View child = menu.getChildAt(i);
			// Every child with a matching label is clicked; a label that matches nothing clicks
			// nothing and raises no error.
			if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) {
				child.performClick();
			}
		}
		idle(0);
	}

	static String header(Drawing_Activity activity) {
		return ((TextView) activity.findViewById(R.id.textView_stepsize)).getText().toString();
	}

	static int overlay(Drawing_Activity activity) {
		return activity.findViewById(R.id.sourceLayout).getVisibility();
	}

	/** The drawing area's paint view. */
	static View drawing(Drawing_Activity activity) {
		// Reads the activity's package-private field pv directly.
		return activity.pv;
	}

	/** A finger stroke through the points (x, y pairs) on the drawing area; one point is a tap. */
	static void stroke(Drawing_Activity activity, float... points) {
		long time = SystemClock.uptimeMillis();
		// Index of the last x; for line's 8 values it is 6, and for a single point it is 0, giving
		// a DOWN then an UP.
		int last = points.length - 2;
		for (int i = 0; i <= last; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// Event times are start plus the array index, so line's events fall at 0, 2, 4 and 6
			// ms.
			drawing(activity).dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, points[i], points[i + 1], 0));
		}
		// The UP repeats the last point one ms after it, at 7 ms for line; an odd or empty points
		// array fails with an index error.
		drawing(activity).dispatchTouchEvent(MotionEvent.obtain(time, time + last + 1, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
	}

	/** A stroke along y = 50 from x = 20 to x = 140. */
	static void line(Drawing_Activity activity) {
		stroke(activity, 20, 50, 60, 50, 100, 50, 140, 50);
	}

	/** What the view shows, drawn as the screen draws it. */
	static Bitmap render(View view) {
		// The view must already be laid out, since Bitmap.createBitmap throws on a width or height
		// of zero.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The colour of a placeholder picture, which is one solid colour. */
	static int colourOf(int drawable) {
		// Only the top-left pixel is read, which is enough because the picture is one solid
		// colour.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
	}
}
