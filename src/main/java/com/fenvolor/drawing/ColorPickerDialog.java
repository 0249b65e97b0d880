/*
 * Lays out the swatches only in onCreate, so nothing is built until the dialog is shown; the
 * constructor just keeps the start colour and the listener. Each swatch stores its colour as an
 * Integer view tag, and one shared-style click handler reads that tag back, so a swatch's colour
 * is read from its tag rather than from its position in COLORS.
 */
package com.fenvolor.drawing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A dialog of colour swatches. Tapping one hands its colour to the listener and closes the
 * dialog; the swatch of the starting colour is drawn smaller.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	private static final int[] COLORS = {
			Color.BLACK, Color.DKGRAY, Color.GRAY, Color.WHITE,
			Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF795548,
			Color.GREEN, 0xFF009688, Color.BLUE, Color.MAGENTA};
	private static final int COLUMNS = 4;

	private final int initialColor;
	private final OnColorSelectedListener listener;

	public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
		super(context);
		this.initialColor = initialColor;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, because Android throws if a window feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 48 dp in pixels, truncated; at density 2.0 each swatch is 96 px square.
		int size = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout grid = new LinearLayout(getContext());
		grid.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (int i = 0; i < COLORS.length; i++) {
			// Rows start at indexes 0, 4 and 8, so the twelve colours fill three rows of four, and
			// row is already set before the first addView.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				grid.addView(row);
			}
			View swatch = new View(getContext());
			swatch.setBackgroundColor(COLORS[i]);
			// Tests find a swatch with findViewWithTag(Color.RED), which works because the tag is
			// the boxed colour itself.
			swatch.setTag(COLORS[i]);
			// Only an exact ARGB match is shrunk; a start colour not in COLORS leaves every swatch
			// full size.
			if (COLORS[i] == initialColor) {
				swatch.setScaleX(0.8f);
				swatch.setScaleY(0.8f);
			}
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onColorSelected((Integer) v.getTag());
					dismiss();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// Margins are raw pixels, not scaled by density like the swatch size.
			params.setMargins(4, 4, 4, 4);
			row.addView(swatch, params);
		}
		setContentView(grid);
	}
}
