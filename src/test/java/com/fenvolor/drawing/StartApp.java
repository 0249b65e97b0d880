/*
 * The @Config qualifiers give a 360 by 640 dp screen at xhdpi, density 2.0, so the PNG is 720 by
 * 1280 pixels.
 */
package com.fenvolor.drawing;

import static com.fenvolor.drawing.Lessons.header;
import static com.fenvolor.drawing.Lessons.idle;
import static com.fenvolor.drawing.Lessons.render;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: does the host's part on a phone-sized screen. It opens Drawing_Activity with the
 * extras Image_Array, Title, Author and Link given as -D properties, prints the header and writes
 * a PNG of the whole screen (-Dscreenshot, target/screen.png by default). The test command does
 * not run it; README.md gives the command that does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Drawing_Activity.class);
		for (String extra : new String[] {"Image_Array", "Title", "Author", "Link"}) {
			// A property that is not set yields null, which is stored as a null extra.
			intent.putExtra(extra, System.getProperty(extra));
		}
		Drawing_Activity activity = Robolectric.buildActivity(Drawing_Activity.class, intent).setup().get();
		// 1000 ms passes the menu's 400 ms delay but not the overlay's 3000 ms, so the screenshot
		// shows both the menu and the overlay.
		idle(1000);
		System.out.println("Header: " + header(activity));

		Bitmap shot = render(activity.getWindow().getDecorView());
		// A relative path resolves against the working directory, and its parent folder must exist
		// or FileOutputStream throws.
		File out = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			// Quality 100 has no effect for PNG, which Android always writes lossless.
			shot.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("Screenshot: " + out);
	}
}
