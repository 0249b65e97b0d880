/*
 * Runs a step-by-step drawing lesson. A ViewPager pages through one image set, chosen by the
 * "Image_Array" extra, while a PaintView added to the rell layout lets the user draw or erase,
 * pick a colour and set the stroke width. The static lastPage holds the last index of the chosen
 * set. onCreate must set it before its first checkPositionForLicence and changeTitle calls, and
 * the next, back and zoom handlers read it to wrap around and to treat the last page as the result
 * page. save renders the PaintView to a timestamped PNG; the save button, the share menu item and
 * the zoom dialog on the result page each call it.
 */
package com.fenvolor.drawing;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Drawing_Activity extends AppCompatActivity 
{
	/**
	 * Last index of the chosen image set, set in onCreate from the set's length minus one. Being
	 * static, it is shared by every instance of this activity, and the last value written wins.
	 */
	private static int lastPage;
	ImageView btnback ,btnnext;
	ImageView imageView;
	ViewPager viewpager;
	PaintView pv;
	TextView txtstep;
	ImageView imgcolorpick, imgstroke,imgclear,imgpencil,imgeraser,imgsave;
	ImageView imgzoom;
	RelativeLayout reldraw;
	/**
	 * Scratch copy of the pager's current item; each handler that reads it first refreshes it from
	 * viewpager.getCurrentItem.
	 */
	private int currentPosition = 0;
	/**
	 * Stroke dialog being shown; the click listener inside strokeDialog dismisses it through this
	 * field.
	 */
	protected Dialog dialog;
	/**
	 * Width shown when the stroke dialog opens, and replaced when its button is pressed. The seek
	 * bar runs at twice this value, so 6 shows as progress 12.
	 */
	protected float stroke = 6;
	/**
	 * Latest seek bar value halved, kept between onProgressChanged and the dialog button's click.
	 */
	protected int progress;
	protected View layout;
	/**
	 * Key of the image set; getCount, instantiateItem, the zoom dialog and the lastPage setup all
	 * branch on it.
	 */
	String imageArrayName ;
	int count = 0;

	private FirebaseAnalytics mFirebaseAnalytics;
	private  InterstitialAd mInterstitial;
	private FloatingActionMenu menuYellow;
	private FloatingActionButton fab1;
	private FloatingActionButton fab2;
	private FloatingActionButton fab3;
	private FloatingActionButton fab4;
	private AdView mAdView;
	private String fileName;
	/**
	 * Menus whose buttons are revealed one after another at the end of onCreate; only menuYellow
	 * is added.
	 */
	private  List<FloatingActionMenu> menus = new ArrayList<>();
	/**
	 * Created with the activity, so the delayed menu reveals it posts run on the UI thread.
	 */
	private Handler mUiHandler = new Handler();


	/**
	 * Builds the screen, wires every button, computes lastPage and only then sets the first header
	 * and licence overlay.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		// The title and fullscreen settings are applied before setContentView, which
		// requestWindowFeature requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.drawing_activity);
		// The launching intent must carry extras with an Image_Array string; without them, this
		// call or the equals checks below throw a NullPointerException.
		imageArrayName = getIntent().getExtras().getString("Image_Array");
		
		btnback = findViewById(R.id.button_prev);
		btnnext = findViewById(R.id.button_next);
		
		reldraw = findViewById(R.id.rell);
		viewpager = findViewById(R.id.view_pagercake);

		txtstep = findViewById(R.id.textView_stepsize);
		
		imgcolorpick = findViewById(R.id.imageView2_color);
		imgstroke = findViewById(R.id.imageView4_stroke);
		imgclear = findViewById(R.id.imageView5_clear);
		imgeraser = findViewById(R.id.imageView3_eraser);
		imgpencil = findViewById(R.id.imageView1_pencil);
		imgsave = findViewById(R.id.imageView1_save);
		imgzoom = findViewById(R.id.imageView1_zoom);

		// The drawing surface is built in code and starts in pencil mode, matching the active
		// brush icon set just after.
		pv = new PaintView(this);
		pv.togglePencil(true);
		reldraw.addView(pv);
		
		imgpencil.setImageResource(R.drawable.brush_active_btn);


		/* Ads set up */
		// Look up the AdView as a resource and load a request.
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Loaded now so Home can show it later; if it has not loaded yet, Home just closes the
		// activity.
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.ADMOB_INT_AD));
		mInterstitial.loadAd(new AdRequest.Builder().build());

		// Set up the floating action button
		menuYellow = findViewById(R.id.menu_yellow);
		menus.add(menuYellow);
		// Starts hidden without animation; the delayed posts at the end of onCreate reveal it.
		menuYellow.hideMenuButton(false);


		fab1 = new FloatingActionButton(this);
		fab1.setButtonSize(FloatingActionButton.SIZE_MINI);
		fab1.setLabelText("Home");
		fab1.setImageResource(R.drawable.ic_home);
		menuYellow.addMenuButton(fab1);

		fab2 = new FloatingActionButton(this);
		fab2.setButtonSize(FloatingActionButton.SIZE_MINI);
		fab2.setLabelText("Share your drawing");
		fab2.setImageResource(R.drawable.ic_share);
		menuYellow.addMenuButton(fab2);


		fab3 = new FloatingActionButton(this);
		fab3.setButtonSize(FloatingActionButton.SIZE_MINI);
		fab3.setLabelText("Rate this app");
		fab3.setImageResource(R.drawable.ic_rate);
		menuYellow.addMenuButton(fab3);


		fab4 = new FloatingActionButton(this);
		fab4.setButtonSize(FloatingActionButton.SIZE_MINI);
		fab4.setLabelText("Licence Info");
		fab4.setImageResource(R.drawable.ic_cc);
		menuYellow.addMenuButton(fab4);



		fab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ad is shown only if it has finished loading, and finish runs either way.
				if (mInterstitial.isLoaded()) {
					mInterstitial.show();
				}
				finish();
			}
		});

		fab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});

		fab3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String appPackageName = getPackageName();
				// Tries the store app's market scheme first and falls back to the web page when no
				// app handles it.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
				}
			}
		});

		fab4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLicence();
			}
		});
		
		// OnClick buttons listeners
		imgcolorpick.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				 showColorPickerDialog();
			}
		});

		imgstroke.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				strokeDialog();
			}
		});

		imgclear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Repaints the stroke bitmap white; brush or eraser mode and the colour are kept.
				pv.clear();
			}
		});
		
		imgeraser.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Eraser mode switches the paint to CLEAR, so later strokes make the stroke bitmap
				// transparent, and onDraw's white fill shows through.
				pv.togglePencil(false);
				imgeraser.setImageResource(R.drawable.erase_active_btn);
				imgpencil.setImageResource(R.drawable.brush_btn);
			}
		});
		
		imgpencil.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pv.togglePencil(true);
				imgpencil.setImageResource(R.drawable.brush_active_btn);
				imgeraser.setImageResource(R.drawable.erase_btn);
			}
		});
		
		imgsave.setOnClickListener(new OnClickListener() {
			 public void onClick(View v) {
				// save returns null when writing fails, which picks the message.
				Toast.makeText(getApplicationContext(), save() != null ? "Saved" : "Could not save", Toast.LENGTH_SHORT).show();
			 }
		});
		imgzoom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Bitmap bitmap = null;
				// Refreshed here because swipes change the page without going through the next and
				// back handlers.
				currentPosition =viewpager.getCurrentItem() ;
				AlertDialog.Builder builder = new AlertDialog.Builder(Drawing_Activity.this);
				LayoutInflater inflater = getLayoutInflater();
				View dialogView = inflater.inflate(R.layout.dialog_custom_layout, null);
				PhotoView imageView =  dialogView.findViewById(R.id.imageView);
				// On the result page the current drawing is saved to a new file and decoded back
				// for the zoom dialog. On every other page the dialog shows the step image at the
				// same index. If the drawing can't be saved, the dialog shows no image.
				if (currentPosition == lastPage)
				{
					File savedImage = save();
					if (savedImage != null) {
						Uri myUri = Uri.fromFile(savedImage);
						// The stream is closed by try-with-resources even when decoding fails.
						try (InputStream in = getContentResolver().openInputStream(myUri)) {
							bitmap = BitmapFactory.decodeStream(in);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					imageView.setImageBitmap(bitmap);
				}else {

					// Indexes the set with the pager position, which getCount keeps below the
					// array length. An unknown key matches no branch here, so the dialog shows no
					// image, whereas the pager falls back to alarm_clock.
					if (imageArrayName.equals("alarm_clock")) {

						imageView.setImageResource(Image_Arrays.alarm_clock[currentPosition]);


					} else if (imageArrayName.equals("anchor_with_rope")) {

						imageView.setImageResource(Image_Arrays.anchor_with_rope[currentPosition]);

					} else if (imageArrayName.equals("arc_de_triomph")) {

						imageView.setImageResource(Image_Arrays.arc_de_triomph[currentPosition]);

					} else if (imageArrayName.equals("basket_with_apples")) {

						imageView.setImageResource(Image_Arrays.basket_with_apples[currentPosition]);

					} else if (imageArrayName.equals("beach_scene")) {

						imageView.setImageResource(Image_Arrays.beach_scene[currentPosition]);

					} else if (imageArrayName.equals("birthday_cake")) {

						imageView.setImageResource(Image_Arrays.birthday_cake[currentPosition]);

					} else if (imageArrayName.equals("bow")) {

						imageView.setImageResource(Image_Arrays.bow[currentPosition]);

					} else if (imageArrayName.equals("bowl_of_fruits")) {

						imageView.setImageResource(Image_Arrays.bowl_of_fruits[currentPosition]);

					} else if (imageArrayName.equals("cartoon_reindear")) {

						imageView.setImageResource(Image_Arrays.cartoon_reindear[currentPosition]);

					} else if (imageArrayName.equals("chair")) {

						imageView.setImageResource(Image_Arrays.chair[currentPosition]);

					}
				}

				builder.setView(dialogView);
				AlertDialog mDialog = builder.create();
				mDialog.show();
			}
		});

		// image adapter ViewPager
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		// The adapter reads imageArrayName, already set above, so the pager can build its first
		// pages right away.
		viewpager.setAdapter(adapter);
		
		// for go to next image
		btnnext.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				currentPosition =viewpager.getCurrentItem() ;
				// Wraps from the last page to 0: with lastPage 7, page 7 goes to 0 and any other
				// page advances by one.
				int next = currentPosition + 1;
				if (currentPosition == lastPage) {
					next = 0;
				}
				viewpager.setCurrentItem(next);
				// Only these buttons and the end of onCreate update the overlay and header; a
				// swipe changes the page without calling them.
				checkPositionForLicence();
				changeTitle();
			}
		});
		
		// for go to previous image
		btnback.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				currentPosition =viewpager.getCurrentItem() ;
				// Wraps from page 0 to the last page: with lastPage 7, page 0 goes to 7.
				int previous = currentPosition - 1;
				if (previous < 0) {
					previous = lastPage;
				}
				viewpager.setCurrentItem(previous);
				checkPositionForLicence();
				changeTitle();
			}
		});

		// This must run before the checkPositionForLicence and changeTitle calls below, which
		// read lastPage. An unknown key falls back to the alarm_clock set, matching getCount.
		if (imageArrayName.equals("alarm_clock")) {

			lastPage = Image_Arrays.alarm_clock.length-1;

		} else if (imageArrayName.equals("anchor_with_rope")) {

			lastPage = Image_Arrays.anchor_with_rope.length-1;

		} else if (imageArrayName.equals("arc_de_triomph")) {

			lastPage = Image_Arrays.arc_de_triomph.length-1;

		} else if (imageArrayName.equals("basket_with_apples")) {

			lastPage = Image_Arrays.basket_with_apples.length-1;

		} else if (imageArrayName.equals("beach_scene")) {

			lastPage = Image_Arrays.beach_scene.length-1;

		} else if (imageArrayName.equals("birthday_cake")) {

			lastPage = Image_Arrays.birthday_cake.length-1;

		} else if (imageArrayName.equals("bow")) {

			lastPage = Image_Arrays.bow.length-1;

		} else if (imageArrayName.equals("bowl_of_fruits")) {

			lastPage = Image_Arrays.bowl_of_fruits.length-1;

		} else if (imageArrayName.equals("cartoon_reindear")) {

			lastPage = Image_Arrays.cartoon_reindear.length-1;

		} else if (imageArrayName.equals("chair")) {

			lastPage = Image_Arrays.chair.length-1;

		}else {

			lastPage = Image_Arrays.alarm_clock.length-1;

		}


		// The first button appears after 400 ms, and each later menu 150 ms after the one before;
		// with one menu, only the 400 ms post runs.
		int delay = 400; //delay for before launching the FAB to show menu button
		for (final FloatingActionMenu menu : menus) {
			mUiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					menu.showMenuButton(true);
				}
			}, delay);
			delay += 150;

		}
		// The pager starts on page 0, so this shows the licence overlay and the title.
		checkPositionForLicence();
		changeTitle();
	}

	/**
	 * Sets the header for the current page. Page 0 shows the "Title" extra, and the last page
	 * shows the result label. Steps show "n/total", where total leaves out the title and result
	 * pages. With lastPage 7, pages 1 to 6 read "1/6" to "6/6".
	 */
	private void changeTitle() {
		int total = lastPage -1;
		currentPosition = viewpager.getCurrentItem();
		if (viewpager.getCurrentItem() ==0){
			String title = getIntent().getStringExtra("Title");
			txtstep.setText(title);
		}
		else if (viewpager.getCurrentItem() >0 && viewpager.getCurrentItem() <=total){
			txtstep.setText(String.valueOf(currentPosition)+"/"+total);
		}
		else if (viewpager.getCurrentItem() ==lastPage){
			txtstep.setText("Your result :");
		}
	}

	/**
	 * Shows the overlay, with its three-second auto hide, on the title page, and hides it on any
	 * other page.
	 */
	private void checkPositionForLicence(){
		if (viewpager.getCurrentItem() ==0){
			showLicence();
		}
		else {
			initLicenceView(false);
		}
	}

	/**
	 * Each call posts its own hide after 3000 ms. An earlier call's timer can therefore hide an
	 * overlay shown again by a later call before that call's three seconds pass.
	 */
	private void showLicence(){
		initLicenceView(true);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				initLicenceView(false);
			}
		}, 3000);

	}
	/**
	 * Refills the author and link from the intent extras on every call, then sets visibility;
	 * bringToFront moves the layout to the top of its parent's child order.
	 */
	private void initLicenceView(boolean visible){
		LinearLayout lay= this.findViewById(R.id.sourceLayout);
		lay.bringToFront();
		Intent intent= getIntent();

		String author = intent.getStringExtra("Author");
		TextView authorText=findViewById(R.id.sourceAuthor);
		authorText.setText(author);

		String url = intent.getStringExtra("Link");
		TextView linkText=findViewById(R.id.sourceLink);
		linkText.setClickable(true);
		linkText.setMovementMethod(LinkMovementMethod.getInstance());
		// Wraps the Link extra in an HTML anchor, and LinkMovementMethod makes it open on tap; a
		// null extra becomes the text null inside the href.
		String text = "<a href='"+url+"'>LINK</a>";
		linkText.setText(Html.fromHtml(text));

		if (!visible){
			lay.setVisibility(View.GONE);
		}
		else {
			lay.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Supplies one full-size ImageView per page from the chosen set. An unknown key uses
	 * alarm_clock in both getCount and instantiateItem, so the indices stay in range.
	 */
	private class ImagePagerAdapter extends PagerAdapter
	{
		 @Override
		 public int getCount() {
			 if (imageArrayName.equals("alarm_clock")) {

				 return Image_Arrays.alarm_clock.length;

			 } else if (imageArrayName.equals("anchor_with_rope")) {

				 return Image_Arrays.anchor_with_rope.length;

			 } else if (imageArrayName.equals("arc_de_triomph")) {

				 return Image_Arrays.arc_de_triomph.length;

			 } else if (imageArrayName.equals("basket_with_apples")) {

				 return Image_Arrays.basket_with_apples.length;

			 } else if (imageArrayName.equals("beach_scene")) {

				 return Image_Arrays.beach_scene.length;

			 } else if (imageArrayName.equals("birthday_cake")) {

				 return Image_Arrays.birthday_cake.length;

			 } else if (imageArrayName.equals("bow")) {

				 return Image_Arrays.bow.length;

			 } else if (imageArrayName.equals("bowl_of_fruits")) {

				 return Image_Arrays.bowl_of_fruits.length;

			 } else if (imageArrayName.equals("cartoon_reindear")) {

				 return Image_Arrays.cartoon_reindear.length;

			 } else if (imageArrayName.equals("chair")) {

				 return Image_Arrays.chair.length;

			 }else {

				 return Image_Arrays.alarm_clock.length;

			 }
		 }
		 
		 @Override
		 public boolean isViewFromObject(View view, Object object) {
			 // Pages are keyed by the view itself, because instantiateItem returns the ImageView
			 // it adds.
			 return view == object;
		 }
		 
		 @Override
		 public Object instantiateItem(ViewGroup container, int position) {
			 // Each call overwrites the activity's imageView field, so that field holds the page
			 // the pager built last, not always the visible one.
			 imageView = new ImageView(Drawing_Activity.this);
			 imageView.setScaleType(ScaleType.FIT_XY);
			 
			if (imageArrayName.equals("alarm_clock")) {
				imageView.setImageResource(Image_Arrays.alarm_clock[position]);
			} else if (imageArrayName.equals("anchor_with_rope")) {
				imageView.setImageResource(Image_Arrays.anchor_with_rope[position]);
			} else if (imageArrayName.equals("arc_de_triomph")) {
				imageView.setImageResource(Image_Arrays.arc_de_triomph[position]);
			} else if (imageArrayName.equals("basket_with_apples")) {
				imageView.setImageResource(Image_Arrays.basket_with_apples[position]);
			} else if (imageArrayName.equals("beach_scene")) {
				imageView.setImageResource(Image_Arrays.beach_scene[position]);
			} else if (imageArrayName.equals("birthday_cake")) {
				imageView.setImageResource(Image_Arrays.birthday_cake[position]);
			} else if (imageArrayName.equals("bow")) {
				imageView.setImageResource(Image_Arrays.bow[position]);
			} else if (imageArrayName.equals("bowl_of_fruits")) {
				imageView.setImageResource(Image_Arrays.bowl_of_fruits[position]);
			} else if (imageArrayName.equals("cartoon_reindear")) {
				imageView.setImageResource(Image_Arrays.cartoon_reindear[position]);
			} else if (imageArrayName.equals("chair")) {
				imageView.setImageResource(Image_Arrays.chair[position]);
			} else {
				imageView.setImageResource(Image_Arrays.alarm_clock[position]);
			}

			 // destroyItem later removes this same view when the pager drops the page.
			 container.addView(imageView, 0);
			 return imageView;
		 }
		 
		 @Override
		 public void destroyItem(ViewGroup container, int position, Object object) {
			 container.removeView((ImageView) object);
		 }
	}
	
	/**
	 * Keeps finished strokes in an offscreen bitmap and the stroke in progress as a Path. onDraw
	 * layers a white fill, bgImage, the bitmap and the live path, in that order. The bitmaps and
	 * canvas exist only after onSizeChanged, so touches or clear before the first layout would
	 * meet a null canvas.
	 */
	private class PaintView extends View {

		/**
		 * Minimum move, in pixels on either axis, before a touch extends the path; smaller moves
		 * are ignored.
		 */
		private static final float TOUCH_TOLERANCE = 0.8f;
		private float mX;
		private float mY;
		private Path path;
		private Paint paint;
		private Paint bmpPaint;
		private Canvas canvas;
		private Bitmap bmp;
		private Bitmap bgImage;
		private int colour;
		private Context context;
		/**
		 * True in brush mode and false in eraser mode; only togglePencil sets it.
		 */
		protected Boolean pencil;

		private PaintView(Context context) {
			super(context);
			this.setDrawingCacheEnabled(true);
			this.context = context;
			colour = Color.BLACK;
			path = new Path();
			bmpPaint = new Paint();
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(colour);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			// Starting width in pixels; the stroke dialog's button replaces it.
			paint.setStrokeWidth(3);

		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);

			// Both bitmaps take the new size, so a resize discards the drawing so far; bgImage
			// stays transparent because nothing draws into it.
			bgImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bmp);

		}

		private void touchStart(float x, float y) {
			// Starts a fresh path at the touch point and records it as the last accepted point for
			// touchMove.
			path.reset();
			path.moveTo(x, y);
			mX = x;
			mY = y;
		}

		private void touchUp() {
			// Closes the gap between the last curve's end, a midpoint, and the last accepted
			// point.
			path.lineTo(mX, mY);

			// commit the path to our offscreen
			canvas.drawPath(path, paint);
			// kill this so we don't double draw
			path.reset();
		}

		private void touchMove(float x, float y) {
			// Smooths the line with a quadratic curve, with the previous point as control, ending
			// at the midpoint between it and the new point. From (10,10) to (20,10), the curve
			// ends at (15,10), and the next move or touchUp draws the rest.
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);

			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
				mX = x;
				mY = y;
			}

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchStart(x, y);
					// Moving by exactly the tolerance passes the check, adding a tiny curve at
					// once, so a tap without movement still leaves a round-capped dot.
					touchMove(x + TOUCH_TOLERANCE, y + TOUCH_TOLERANCE);
					invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
					touchMove(x, y);
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					touchUp();
					invalidate();
					break;
			}
			// Returning true for every action keeps the gesture's later events coming to this
			// view.
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Painted first, so areas the eraser made transparent in the bitmap show white.
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(bgImage, 0, 0, bmpPaint);
			canvas.drawBitmap(bmp, 0, 0, bmpPaint);
			canvas.drawPath(path, paint);
		}

		protected void togglePencil(Boolean togglePencil) {

			if (togglePencil) {
				// Null restores normal drawing with the current colour.
				paint.setXfermode(null);
				pencil = true;
			} else {
				// CLEAR ignores the paint colour and clears the bitmap pixels under each committed
				// stroke.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				pencil = false;
			}
		}

		/**
		 * Affects later strokes only; committed strokes keep their colour. In eraser mode the
		 * colour is stored but has no visible effect until the brush is chosen again.
		 */
		public void setColor(int color) {
			this.paint.setColor(color);
			this.colour = color;
		}

		protected int getColor() {
			return this.colour;
		}

		/**
		 * Drops the live path and fills the stroke bitmap with opaque white before drawing bgImage
		 * over it; after this, eraser strokes clear that white too.
		 */
		protected void clear() {

			path = new Path();
			canvas.drawColor(Color.WHITE);
			if (bgImage != null) {

				canvas.drawBitmap(bgImage, 0, 0, null);
			}

			invalidate();
		}

	}
	

	// color picker dialog box show
	private void showColorPickerDialog() {
		new ColorPickerDialog(this, Color.WHITE,new ColorPickerDialog.OnColorSelectedListener() {
			public void onColorSelected(final int color) {
				// The chosen colour applies to the PaintView's later strokes.
				pv.setColor(color);

			}
			
		}).show();
	}

	/**
	 * Opens a dialog whose seek bar runs at twice the stroke width. The button's click listener is
	 * attached inside onProgressChanged, so the button only changes the width once the bar has
	 * moved.
	 */
	public void strokeDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.stroke_dialog, this.findViewById(R.id.dialog_root_element));

		SeekBar seekbar = layout.findViewById(R.id.dialog_seekbar);
		// 9.5 dp converted to pixels for this screen.
		seekbar.setThumbOffset(convertDipToPixels(9.5f));
		// The cast binds before the doubling: a width of 6.0 gives progress 12.
		seekbar.setProgress((int) stroke * 2);
		setTextView(layout, String.valueOf(Math.round(stroke)));
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progr, boolean fromUser) {
				// Integer halving: progress 13 and 12 both give width 6.
				progress = progr / 2;
				setTextView(layout, "" + progress);
				Button dialogButton = layout.findViewById(R.id.dialog_button);
				dialogButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						stroke = progress;
						// The activity can write PaintView's private paint because PaintView is an
						// inner class; strokes already committed keep their width.
						pv.paint.setStrokeWidth(stroke);
						dialog.dismiss();
					}
				});
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}

	protected void setTextView(View layout, String str) {
		TextView text = layout.findViewById(R.id.stroke_text);
		text.setText(str);
	}

	/**
	 * Multiplies by the display density and truncates: 9.5 dp at density 1.5 gives 14.25, stored
	 * as 14.
	 */
	private int convertDipToPixels(float dips) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return (int) (dips * metrics.density);
	}
	


	/**
	 * Renders the whole view, including its white fill, into a bitmap the size of the view and
	 * writes it as PNG. The view must already be laid out, because a zero width or height makes
	 * createBitmap throw. Returns null if the file could not be written.
	 */
	private File save() {

		int width = pv.getWidth();

		int height = pv.getHeight();

		// The millisecond timestamp becomes the file name, so two saves within the same
		// millisecond would share a name.
		Calendar calendar = Calendar.getInstance();
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// draw runs onDraw, so the file holds the white fill, the committed strokes and any stroke
		// still in progress.
		pv.draw(c);

		// Writes to a folder named after the app at the root of external storage. The mkdirs
		// result is not checked; a folder that cannot be made shows up as the write failing and
		// null being returned.
		File root = Environment.getExternalStorageDirectory();
		File outDir = new File(root, getString(R.string.app_name));
		outDir.mkdirs();
		String filename = "image" + calendar.getTimeInMillis()
				+ ".png";
		File outFile = new File(outDir, filename);

		// Asks the media scanner to index the output path, with an empty completion callback.
		MediaScannerConnection.scanFile(Drawing_Activity.this,

				new String[] { outFile.getPath() }, null,

				new MediaScannerConnection.OnScanCompletedListener() {

					public void onScanCompleted(String path, Uri uri) {


					}

				});
		// The stream is closed by try-with-resources; an exception, or compress returning false,
		// ends in null.
		try (FileOutputStream fos = new FileOutputStream(outFile)) {

			if (b.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
				fos.flush();
				return outFile;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	public  void share()
	{
		File sharefile = save();
		if (sharefile == null) {
			Toast.makeText(getApplicationContext(), "Could not save", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent=new  Intent(Intent.ACTION_SEND);
		Uri screenShotUri = Uri.fromFile(sharefile);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM,screenShotUri);
		startActivity(Intent.createChooser(intent,"Share image using"));
	}

	/**
	 * Works like save but draws into a fixed 1200 by 1200 bitmap. Any part of that square outside
	 * the view stays transparent, and a larger view is cropped at 1200 pixels.
	 */
	private File captureImage() {

		Calendar calendar = Calendar.getInstance();
		Bitmap screenshot = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(screenshot);
		pv.draw(c);

		// Save bitmap to a file.
		File root = Environment.getExternalStorageDirectory();
		File outDir = new File(root, getString(R.string.app_name));
		outDir.mkdirs();
		String filename = "image" + calendar.getTimeInMillis()
				+ ".png";
		File outFile = new File(outDir, filename);

		MediaScannerConnection.scanFile(Drawing_Activity.this,

				new String[] { outFile.getPath() }, null,

				new MediaScannerConnection.OnScanCompletedListener() {

					public void onScanCompleted(String path, Uri uri) {

					}

				});
		try (FileOutputStream fos = new FileOutputStream(outFile)) {

			if (screenshot.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
				fos.flush();
				return outFile;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
}
