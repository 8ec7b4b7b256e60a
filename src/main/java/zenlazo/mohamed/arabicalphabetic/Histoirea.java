package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Local twin of InternetContent: shows a text of the assets with its translation under it, and
 * reads it from a raw sound while the sentence, or with the words button the word, being read is
 * highlighted at the time markers of the assets. Texts names every file in the extras.
 */
public class Histoirea extends Activity {

	/**
	 * The player of the sound chosen last; it is kept while paused so the same button resumes it,
	 * and released by releasePlayer.
	 */
	private MediaPlayer mMediaplayer;
	private String currentSound;
	private EditText txtV;
	private ArrayList<int[]> sentences = new ArrayList<int[]>();
	private ArrayList<int[]> words = new ArrayList<int[]>();
	private ArrayList<String> marqueursPhrases = new ArrayList<String>();
	private ArrayList<String> marqueursMots = new ArrayList<String>();
	// what the running sound highlights: start and end offsets, and the marker of each
	private ArrayList<int[]> units;
	private ArrayList<String> marqueurs;
	private Handler myHandler = new Handler();

	private final Runnable myRunnable = new Runnable() {
		@Override
		public void run() {
			int currentTime = mMediaplayer.getCurrentPosition();
			// Marker n is the time at which unit n begins, so every marker passed moves the
			// highlight one unit on. Counted from the start, it follows the sound that starts over.
			int currentUnit = 0;
			// Bounded by both lists, so markers without a unit, or units without a marker, are
			// never read past. A marker equal to the current time does not count yet.
			while (currentUnit < units.size() && currentUnit < marqueurs.size()
					&& currentTime > Integer.valueOf(marqueurs.get(currentUnit).trim())) {
				currentUnit++;
			}
			// Before the first marker nothing new is marked and the highlight shown stays.
			if (currentUnit > 0) {
				selectUnit(units.get(currentUnit - 1));
			}
			// Polling stops once the sound is paused or has ended; read posts it again.
			if (mMediaplayer.isPlaying()) {
				myHandler.postDelayed(this, 200);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);

		final Intent i = getIntent();

		txtV = ((EditText) findViewById(R.id.editText1));
		txtV.setFocusable(false);
		txtV.setTextSize(22);

		// Must run before the translation is appended: its offsets count from 0, so they stay
		// valid only while the text comes first.
		String content = readTextContent(i.getStringExtra("txtFileName"));
		String translation = "";
		for (String line : readAsset(i.getStringExtra("txtFileTranslation"))) {
			translation += line + "\n";
		}
		txtV.setText(content + "\n" + translation);

		marqueursPhrases = readAsset(i.getStringExtra("strMArqueurPhrasesFileName"));
		marqueursMots = readAsset(i.getStringExtra("strMarqueurMotsFileName"));

		ImageButton btnStart = (ImageButton) findViewById(R.id.btnRead);
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				read(i.getStringExtra("strSoundPhrasesFileName"), sentences, marqueursPhrases);
			}
		});

		ImageButton btnShowWordLst = (ImageButton) findViewById(R.id.btnWords);
		btnShowWordLst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				read(i.getStringExtra("txtSoundFileName"), words, marqueursMots);
			}
		});

		ImageButton btnStop = (ImageButton) findViewById(R.id.btnStop);
		btnStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mMediaplayer != null) {
					mMediaplayer.pause();
				}
			}
		});
	}

	/**
	 * Plays the raw sound from where it was stopped, or from its start when another sound was
	 * playing, and follows it with the highlight.
	 */
	private void read(String soundName, ArrayList<int[]> units, ArrayList<String> marqueurs) {
		// soundName must not be null. The same sound keeps its player and resumes; another one
		// starts over from its beginning.
		if (!soundName.equals(currentSound)) {
			releasePlayer();
			mMediaplayer = MediaPlayer.create(getApplicationContext(),
					getResources().getIdentifier(soundName, "raw", getPackageName()));
			// create gives null when the raw name is unknown or cannot be played; nothing plays
			// then, and currentSound stays null so the next tap tries again.
			if (mMediaplayer == null) {
				return;
			}
			currentSound = soundName;
			// The highlight lists change only with the sound, so they always match the sound that
			// plays.
			this.units = units;
			this.marqueurs = marqueurs;
		}
		mMediaplayer.start();
		// Removed first so repeated taps never leave two pollers running.
		myHandler.removeCallbacks(myRunnable);
		myHandler.postDelayed(myRunnable, 200);
	}

	private void releasePlayer() {
		myHandler.removeCallbacks(myRunnable);
		if (mMediaplayer != null) {
			mMediaplayer.stop();
			mMediaplayer.release();
			mMediaplayer = null;
			// Cleared so the next read builds a new player, from the start.
			currentSound = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen drops the player; coming back starts the sound from its beginning.
		releasePlayer();
	}

	private void selectUnit(int[] unit) {
		Spannable spannable = txtV.getText();
		// Only one unit is marked at a time.
		for (BackgroundColorSpan span : spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class)) {
			spannable.removeSpan(span);
		}
		spannable.setSpan(new BackgroundColorSpan(Color.argb(120, 255, 111, 56)), unit[0], unit[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Returns the text with a newline after every sentence, and keeps the offsets of each sentence
	 * and of each word between spaces.
	 */
	public String readTextContent(String fileName) {
		String content = "";
		for (String line : readAsset(fileName)) {
			// Example: line "ab  cd" at offset 0 gives sentence {0, 6} and words {0, 2}, {4, 6};
			// the empty piece between the two spaces is skipped but still moves start by one. The
			// next line starts at 7, after the newline.
			int start = content.length();
			sentences.add(new int[] { start, start + line.length() });
			for (String word : line.split(" ")) {
				if (word.length() > 0) {
					words.add(new int[] { start, start + word.length() });
				}
				start += word.length() + 1;
			}
			content += line + "\n";
		}
		return content;
	}

	/**
	 * On an IOException, returns the lines read so far, possibly none; with no markers nothing is
	 * highlighted.
	 */
	private ArrayList<String> readAsset(String fileName) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			InputStream is = getAssets().open(fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lines;
	}
}
