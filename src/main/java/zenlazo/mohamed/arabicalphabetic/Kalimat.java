/*
 * Runs a screen with 28 tappable letter tiles, an ad banner and a display image. A tap fades the
 * tile for 100 ms. When the fade ends, the tile's view id picks a sound index and a drawable. That
 * drawable is decoded into oldBitmap and handed to animImages. animImages shows the bitmap as
 * three frames two seconds apart while playing the matching raw sound, then shows the whole
 * drawable. The tap handler and animImages share state through oldBitmap, sndId, Id and the single
 * Sound player, so each tap overwrites what the previous tap left.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.Random;

public class Kalimat extends Activity implements View.OnClickListener {
	ImageView display;
	/**
	 * Decoded strip bitmap for the most recent tap; the value set in onCreate is replaced in
	 * onAnimationEnd before animImages reads it.
	 */
	Bitmap oldBitmap;
	LinearLayout layout;
	/**
	 * At most one player is kept; each tap releases the previous one and creates a new one, and
	 * onDestroy releases the last.
	 */
	MediaPlayer Sound = null;
	/**
	 * sndId selects the raw resource "s" + sndId and Id is the drawable shown at the end of the
	 * sequence; both keep their last values between taps.
	 */
	private int sndId = 0 ,Id = 0;
	public AudioManager am = null;
    AdRequest adRequestInter;
	private AdView adView;
	public static GoogleAnalytics analytics;
	public static Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kalimat);
		// adView Id
		adView = new AdView(this);
		// The ad unit id comes from a string resource, so it can change without code changes.
		adView.setAdUnitId(getResources().getString(R.string.adViewID));
		adView.setAdSize(AdSize.SMART_BANNER);
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout lay = (LinearLayout) findViewById(R.id.topLinear);
		// The banner goes into topLinear and stays zero-sized until an ad loads.
		lay.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		display = (ImageView) findViewById(R.id.imgDisplay);
		// Initial strip; every tile case below replaces it before it is displayed.
		oldBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.kalimat_alif);
		// ImageViews
		ImageView img1 = (ImageView) findViewById(R.id.imgalif);
		ImageView img2 = (ImageView) findViewById(R.id.imgbaa);
		ImageView img3 = (ImageView) findViewById(R.id.imgtae);
		ImageView img4 = (ImageView) findViewById(R.id.imgthae);
		ImageView img5 = (ImageView) findViewById(R.id.imgjim);
		ImageView img6 = (ImageView) findViewById(R.id.imghaa);
		ImageView img7 = (ImageView) findViewById(R.id.imgkhaa);
		ImageView img8 = (ImageView) findViewById(R.id.imgdaa);
		ImageView img9 = (ImageView) findViewById(R.id.imgdthaa);
		ImageView img10 = (ImageView) findViewById(R.id.imgraa);
		ImageView img11 = (ImageView) findViewById(R.id.imgzaa);
		ImageView img12 = (ImageView) findViewById(R.id.imgsaa);
		ImageView img13 = (ImageView) findViewById(R.id.imgchaa);
		ImageView img14 = (ImageView) findViewById(R.id.imgsad);
		ImageView img15 = (ImageView) findViewById(R.id.imgdad);
		ImageView img16 = (ImageView) findViewById(R.id.imgttaae);
		ImageView img17 = (ImageView) findViewById(R.id.imgathdad);
		ImageView img18 = (ImageView) findViewById(R.id.imgaain);
		ImageView img19 = (ImageView) findViewById(R.id.imgghain);
		ImageView img20 = (ImageView) findViewById(R.id.imgfaa);
		ImageView img21 = (ImageView) findViewById(R.id.imggaf);
		ImageView img22 = (ImageView) findViewById(R.id.imgkaf);
		ImageView img23 = (ImageView) findViewById(R.id.imglam);
		ImageView img24 = (ImageView) findViewById(R.id.imgmim);
		ImageView img25 = (ImageView) findViewById(R.id.imgnoun);
		ImageView img26 = (ImageView) findViewById(R.id.imghhaa);
		ImageView img27 = (ImageView) findViewById(R.id.imgwaw);
		ImageView img28 = (ImageView) findViewById(R.id.imgyaa);
		// OnClickListener
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		img5.setOnClickListener(this);
		img6.setOnClickListener(this);
		img7.setOnClickListener(this);
		img8.setOnClickListener(this);
		img9.setOnClickListener(this);
		img10.setOnClickListener(this);
		img11.setOnClickListener(this);
		img12.setOnClickListener(this);
		img13.setOnClickListener(this);
		img14.setOnClickListener(this);
		img15.setOnClickListener(this);
		img16.setOnClickListener(this);
		img17.setOnClickListener(this);
		img18.setOnClickListener(this);
		img19.setOnClickListener(this);
		img20.setOnClickListener(this);
		img21.setOnClickListener(this);
		img22.setOnClickListener(this);
		img23.setOnClickListener(this);
		img24.setOnClickListener(this);
		img25.setOnClickListener(this);
		img26.setOnClickListener(this);
		img27.setOnClickListener(this);
		img28.setOnClickListener(this);
	}

	// method to generate random number
	public int randomInt() {
		Random rand = new Random();
		// nextInt(11) returns 0..10, so the result is 5..15 inclusive; for example, 0 gives 5 and
		// 10 gives 15.
		int randomNum = rand.nextInt((15 - 5) + 1) + 5;
		return randomNum;
	}

	@Override
	public void onClick(final View v) {
		// The tile fades from fully opaque to 10% opacity over 100 ms and then returns to normal,
		// because fillAfter is not set.
		float start = 1;
		float stop = 0.1f;
		// create alpha animation
		AlphaAnimation anim = new AlphaAnimation(start, stop);

		// set the duration
		anim.setDuration(100);
		v.startAnimation(anim);
		// set on animation end listener
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			// The real work of a tap waits for the fade to end, so the sound and image change
			// start about 100 ms after the touch; v is final so the listener can read its id.
			public void onAnimationEnd(Animation animation) {
				// Cases run in alphabet order, giving sound indices 0..27, and each one decodes
				// its own strip into oldBitmap. An id with no case leaves sndId, Id and oldBitmap
				// as the last tap set them, so that tap's sequence replays.
				switch (v.getId()) {
				case R.id.imgalif:
					sndId = 0;
					Id = R.drawable.kalimat_alif;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgbaa:
					sndId = 1;
					Id = R.drawable.kalimat_ba;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgtae:
					sndId = 2;
					Id = R.drawable.kalimat_ta;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgthae:
					sndId = 3;
					Id = R.drawable.kalimat_tha;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgjim:
					sndId = 4;
					Id = R.drawable.kalimat_ja;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imghaa:
					sndId = 5;
					Id = R.drawable.kalimat_hha;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgkhaa:
					sndId = 6;
					Id = R.drawable.kalimat_kha;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgdaa:
					sndId = 7;
					Id = R.drawable.kalimat_da;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgdthaa:
					sndId = 8;
					Id = R.drawable.kalimat_dha;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgraa:
					sndId = 9;
					Id = R.drawable.kalimat_ra;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgzaa:
					sndId = 10;
					Id = R.drawable.kalimat_za;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgsaa:
					sndId = 11;
					Id = R.drawable.kalimat_sa;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgchaa:
					sndId = 12;
					Id = R.drawable.kalimat_cha;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgsad:
					sndId = 13;
					Id = R.drawable.kalimat_sad;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgdad:
					sndId = 14;
					Id = R.drawable.kalimat_dad;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgttaae:
					sndId = 15;
					Id = R.drawable.kalimat_tta;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgathdad:
					sndId = 16;
					Id = R.drawable.kalimat_thad;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgaain:
					sndId = 17;
					Id = R.drawable.kalimat_aa;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgghain:
					sndId = 18;
					Id = R.drawable.kalimat_gha;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgfaa:
					sndId = 19;
					Id = R.drawable.kalimat_fa;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imggaf:
					sndId = 20;
					Id = R.drawable.kalimat_qa;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgkaf:
					sndId = 21;
					Id = R.drawable.kalimat_ka;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imglam:
					sndId = 22;
					Id = R.drawable.kalimat_la;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgmim:
					sndId = 23;
					Id = R.drawable.kalimat_ma;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgnoun:
					sndId = 24;
					Id = R.drawable.kalimat_na;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imghhaa:
					sndId = 25;
					Id = R.drawable.kalimat_ha;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgwaw:
					sndId = 26;
					Id = R.drawable.kalimat_wa;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				case R.id.imgyaa:
					sndId = 27;
					Id = R.drawable.kalimat_ya;
					oldBitmap = BitmapFactory
							.decodeResource(getResources(), Id);
					break;
				}
				// Id is passed so that the last step of the sequence shows the full drawable of
				// the tapped tile.
				animImages(Id);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check covers the case where onResume runs without a banner having been built.
		if (adView != null) {
			adView.resume();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The banner is destroyed first, then the player is stopped and released.
		if (adView != null) {
			adView.destroy();
		}
		// pause and stop throw IllegalStateException in some player states; catching it here lets
		// onDestroy finish, but release and the null assignment are then skipped.
		try {
			if (Sound != null) {
				Sound.pause();
				Sound.stop();
				Sound.release();
				Sound = null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Treats oldBitmap as a horizontal strip of three equal frames and shows frame i, so i must be
	 * 0, 1 or 2. For a 600x200 strip, the frame width is 200 and frame 1 is cut from x=200.
	 * Integer division drops leftover columns, so a 601-wide strip still gives 200-wide frames. An
	 * i past 2 makes the crop exceed the bitmap width, and createBitmap then throws
	 * IllegalArgumentException.
	 */
	public void viewImage(Bitmap oldBitmap, int i) {
		int newWidth = 200;
		int newHeight = 200;
		// calculate the scale width and height
		int scaleWidth = (oldBitmap.getWidth() / 3);
		int scaleHeight = (oldBitmap.getHeight());
		float scaleX = (float) newWidth / scaleWidth;
		float scaleY = (float) newHeight / scaleHeight;
		// Scale matrix
		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		// Create the bitmap from the i-th third of the strip
		Bitmap dstBitmap = Bitmap.createBitmap(oldBitmap, i * scaleWidth, 0,
				scaleWidth, scaleHeight, null, false);
		// Setting image
		display.setImageBitmap(dstBitmap);
		// Asks the view to redraw with the new frame.
		display.invalidate();
	}

	/**
	 * Builds a six-second sequence: frame 0 at once, frame 1 at 2 s, frame 2 at 4 s and the full
	 * drawable at 6 s, with the sound starting at the same time as frame 0.
	 */
	public void animImages(final int ImageId) {

		// Frame 0 is shown synchronously so the tap gets immediate feedback before any delay.
		viewImage(oldBitmap, 0);
		try {
			// This block runs only when an earlier tap left a player, so the old sound stops
			// before the new one is created.
			if (Sound != null) {
				Sound.pause();
				Sound.stop();
				Sound.release();
				// Clear pending messages on the display's handler
				Handler handler = display.getHandler();
				handler.removeCallbacks(null);
				handler.removeMessages(0);
				handler.removeMessages(1);
				handler.removeMessages(2);
			}
			// Resolves the raw resource by name; for example, sndId 3 looks up "s3" in this
			// package.
			int nId = getResources().getIdentifier("s" + sndId, "raw",
					getPackageName());
			// If the lookup or create fails, the catch below swallows the exception, so the images
			// still animate without sound.
			Sound = MediaPlayer.create(getApplicationContext(), nId);
			Sound.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
		} catch (Exception e) {
		}

		// Delays count from this call, and each tap posts its own three runnables. All three read
		// oldBitmap when they run, so a later tap changes the frames they show.
		display.postDelayed(new Runnable() {
			public void run() {
				viewImage(oldBitmap, 1);
			}
		}, 2000);

		display.postDelayed(new Runnable() {
			public void run() {
				viewImage(oldBitmap, 2);
			}
		}, 4000);
		display.postDelayed(new Runnable() {
			public void run() {
				// The last step shows the full drawable by resource id instead of a cropped frame.
				display.setImageResource(ImageId);
			}
		}, 6000);

	}

}
