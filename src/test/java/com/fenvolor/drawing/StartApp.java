package com.fenvolor.drawing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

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
			intent.putExtra(extra, System.getProperty(extra));
		}
		Drawing_Activity activity = Robolectric.buildActivity(Drawing_Activity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Header: " + ((TextView) activity.findViewById(R.id.textView_stepsize)).getText());

		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File out = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		System.out.println("Screenshot: " + out);
	}
}
