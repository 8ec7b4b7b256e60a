/*
 * Runs a handwriting practice screen: the user traces a word on a WritingView under an ad banner
 * and a row of colour buttons. readFilePositions fills two parallel lists from items.txt, one
 * holding each word and the other its start and end times in a single shared sound. The new-word
 * button calls newWord, which picks a random word that differs from the last one, hands it to the
 * view, restarts the view's letter animation and plays that word's slice of the sound. The erase
 * button only raises the view's erase flag, and the view clears the drawing on its next frame.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class Writing extends Activity {

	private WritingView drawView;

	private ImageButton currPaint;

	private AdView adView;
	MediaPlayer mp;
	/**
	 * Word i of HistoryWords has its start time at index 2*i of wordsPosition and its end time at
	 * index 2*i+1, so both lists must be filled together, line by line.
	 */
	private ArrayList<String> HistoryWords = new ArrayList<String>();
	private ArrayList<String> wordsPosition = new ArrayList<String>();
	/**
	 * Index of the word chosen last, which randomInt avoids choosing twice in a row.
	 */
	private int positionWord = 0;

	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	AdRequest adRequestInter;

	/**
	 * Frees the media player still held in mp, if any, and the banner's ad view.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (mp != null) {

			mp.stop();
			mp.reset();
			mp.release();
			mp = null;
		}

		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.writing_layout);

		LinearLayout linAdWriting = (LinearLayout) findViewById(R.id.linAdWriting);
		
		
		
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.adViewID));
		adView.setAdSize(AdSize.SMART_BANNER);
		linAdWriting.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		mp = new MediaPlayer();
		mp = MediaPlayer.create(getApplicationContext(), R.raw.thesound);

		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {

				player.reset();
				player.release();

			}
		});

		drawView = (WritingView) findViewById(R.id.drawing);

		// Must run before any newWord call, because randomInt and newWord index into the lists
		// this fills.
		readFilePositions();

		LinearLayout paintLayout = (LinearLayout) findViewById(R.id.paint_colors);
		// get the first child
		currPaint = (ImageButton) paintLayout.getChildAt(0);
		currPaint.setImageResource(R.drawable.paint_pressed);

		ImageButton eraseBtn = (ImageButton) findViewById(R.id.erase_btn);

		eraseBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				eraseDraw();
			}
		});

		ImageButton newBtn = (ImageButton) findViewById(R.id.save_btn);
		newBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				newWord();
			}
		});

	}

	/**
	 * Each colour button's tag holds a colour string, which the view parses. The pressed image
	 * then moves from the old current button to the tapped one, and a tap on the current button
	 * changes nothing.
	 */
	public void paintClicked(View view) {

		if (view != currPaint) {

			ImageButton imgView = (ImageButton) view;

			String color = view.getTag().toString();

			drawView.setColor(color);

			imgView.setImageResource(R.drawable.paint_pressed);

			currPaint.setImageResource(R.drawable.paint);

			currPaint = (ImageButton) view;
		}
	}

	public void eraseDraw() {

		drawView.setErase(true);
	}

	/**
	 * Each line of items.txt is split on tabs into word, start and end. A line with fewer than
	 * three fields throws outside the IOException catch.
	 */
	public void readFilePositions() {

		String thisLine;

		try {

			InputStream isList = getAssets().open("items.txt");

			BufferedReader myInputR = new BufferedReader(new InputStreamReader(
					isList));

			while ((thisLine = myInputR.readLine()) != null) {

				String[] linesArray = thisLine.split("\t");

				HistoryWords.add(linesArray[0]);
				wordsPosition.add(linesArray[1]);
				wordsPosition.add(linesArray[2]);

			}

			isList.close();
			myInputR.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Draws from 0 to size-1 until the value differs from positionWord, then stores it there. With
	 * five words, nextInt(5) yields 0 to 4, and a repeat of the last index is drawn again.
	 */
	public int randomInt() {
		int min = 0;
		int max = HistoryWords.size() - 1;

		Random rand2 = new Random();
		int number2 = rand2.nextInt((max - min) + 1) + min;

		while (number2 == positionWord) {
			Random rand = new Random();

			number2 = rand.nextInt((max - min) + 1) + min;

		}
		positionWord = number2;
		return positionWord;
	}

	public void newWord() {

		eraseDraw();

		// randomInt also updates positionWord, which the sound lookups below depend on.
		drawView.setTheWord(HistoryWords.get(randomInt()));
		// Clearing wordAnim and charPosition makes the view's timer spell the new word from its
		// first letter.
		drawView.setWordAnim("");
		drawView.setCharPosition(0);

		// The player of onCreate, which has not played, is released before it is replaced.
		if (mp != null)
			mp.release();
		mp = MediaPlayer.create(getApplicationContext(), R.raw.thesound);

		// seekTo takes milliseconds. For word 3 the start is entry 6 and the end is entry 7, both
		// parsed from text.
		mp.seekTo(Integer.valueOf(wordsPosition.get(positionWord * 2)));
		mp.start();

		// busy-wait until the word's end position in the sound is reached
		while (mp.getCurrentPosition() < Integer.valueOf(wordsPosition
				.get(positionWord * 2 + 1))) {
		}

		// The loop returns only after the end time is reached, so newWord finishes after the slice
		// has played. The player is then released and mp set to null, and the next call creates a
		// fresh one.
		mp.stop();
		mp.reset();
		mp.release();
		mp = null;

	}
}
