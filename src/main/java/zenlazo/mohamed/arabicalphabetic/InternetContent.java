/*
 * Shows one downloaded text and plays its recording while highlighting the sentence being read.
 * The screen starts three Firebase Storage downloads keyed by the intent's "position" extra: the
 * audio, the text and a file of sentence markers. Each lands in a temp file and is read in its
 * success callback, in whatever order they finish. The text fills the field and a table of
 * sentence start offsets, and the audio is prepared asynchronously before Read and Stop are
 * enabled. Read starts a 200 ms poll that compares the playback position with the markers, while
 * tapping the text highlights the tapped word instead.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InternetContent extends Activity implements MediaPlayer.OnPreparedListener {

	private MediaPlayer mMediaplayer;
	private ImageButton btnStart, btnStop;
	private EditText txtV;
	/**
	 * Marker lines as read from the marker file, one per sentence; the poll trims and parses each
	 * as a playback time in milliseconds, the unit getCurrentPosition reports.
	 */
	private ArrayList<String> Marquers = new ArrayList<String>();
	/**
	 * Lines of the text file, each treated as one sentence; index i is sentence i+1 in the poll's
	 * numbering.
	 */
	private ArrayList<String> listOfPhrasesInTheText = new ArrayList<String>();
	/**
	 * Character offset where each sentence starts in the field's text, parallel to
	 * listOfPhrasesInTheText.
	 */
	private int[] sentencesPosition;
	/**
	 * Text that the last highlight was put on; removespannable removes spans through it.
	 */
	private Spannable spannable;
	private Handler myHandler = new Handler();
	private Runnable myRunnable;
	/**
	 * Count of markers the playback has passed; when above 0 it is also the 1-based number of the
	 * sentence to highlight.
	 */
	private int currentSentence = 0;
	private InterstitialAd interstitial;
	private AdRequest adRequestInter;
	/**
	 * Set by the ad listener once the interstitial has loaded; onPause shows the ad only then.
	 */
	private boolean adsLoaded = false;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		

		// Ads are set up only when the demoVersion string resource equals "oui", ignoring case;
		// otherwise interstitial stays null and adsLoaded stays false.
		if (this.getResources().getString(R.string.demoVersion).equalsIgnoreCase("oui")) {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adRequestInter = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestInter);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adsLoaded = true;
				}
			});
		} 
		
		
		ImageButton btnShowWordLst = (ImageButton) findViewById(R.id.btnWords);
		btnShowWordLst.setEnabled(false);	// Desactive le bouton qui affiche les mots

		txtV = ((EditText) findViewById(R.id.editText1));
		txtV.setFocusable(false);
		txtV.setTextSize(22);
		
		btnStart = (ImageButton) findViewById(R.id.btnRead);
		// Read and Stop stay disabled until onPrepared runs, so the player cannot be started
		// before it is prepared.
		btnStart.setEnabled(false);
		btnStop = (ImageButton) findViewById(R.id.btnStop);
		btnStop.setEnabled(false);

		Intent i = getIntent();
		// The position extra, 0 if absent, picks the numbered audio, text and marker files.
		int position = i.getIntExtra("position", 0);
		// The three downloads run concurrently and may finish in any order.
		getAudioFile("ArabicReader/audio" + String.valueOf(position) + ".ogg");
		getContentFromStorage(position);
		getAudioMarqueurs(position);

		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mMediaplayer!= null) {
					// startThreadSelect drops any earlier poll first, so pressing Read again after
					// Stop resumes with a single poll.
					startThreadSelect();
					mMediaplayer.start();
				}	
				
			}
		});
		
		btnStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mMediaplayer!= null) {
					// Pausing keeps the playback position, so Read resumes from it; the poll keeps
					// running in the meantime.
					mMediaplayer.pause();
				}
			}
		});
		
		// The field takes no focus, so Android doesn't move its cursor to a tap: it is moved here,
		// before the click reads it.
		txtV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				Selection.setSelection(txtV.getText(), txtV.getOffsetForPosition(event.getX(), event.getY()));
				return false;
			}
		});

		txtV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// set the text view focusable (such as non editable)
				txtV.setFocusableInTouchMode(true);
				txtV.setFocusable(true);

				// Reads the cursor that the touch listener has just placed.
				selectCurrentWord();
				txtV.setFocusable(false);

			}
		});
		



	}

	/**
	 * Every 200 ms on the main thread, the runnable compares the playback time with the marker at
	 * index currentSentence and counts that marker as passed once the time is beyond it. With
	 * markers 1500 and 4000, a poll at 1600 ms moves currentSentence from 0 to 1 and highlights
	 * sentence 1, and past 4000 ms sentence 2 follows.
	 */
	private void startThreadSelect() {
		
		// One poll at a time: the one that a former Read started is dropped.
		myHandler.removeCallbacks(myRunnable);
		myRunnable = new Runnable() {

			@Override
			public void run() {
				int currentTime = mMediaplayer.getCurrentPosition();
				int nextTime = 0;
				try {
					// A marker that fails to parse or lies past the end of the list leaves
					// nextTime at 0, so the count advances on that poll.
					nextTime = Integer.valueOf(Marquers.get(currentSentence).trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (currentTime > nextTime)
					currentSentence = currentSentence + 1;
				
				// The poll goes on while the count is at most the number of sentences; one step
				// past that, it resets the count to 0 and posts no further tick.
				if (currentSentence < (listOfPhrasesInTheText.size()+1)) {

					// Nothing is highlighted before the first marker is passed.
					if (currentSentence > 0)
						selectCurrentSentence(currentSentence);
	
					myHandler.postDelayed(myRunnable, 200);
				
				} else {
					
					currentSentence = 0;

				}
			}
		};
		
		myHandler.postDelayed(myRunnable, 200);
		
	}
	
	
/**
 * Downloads the marker file for this position and appends its lines to Marquers when it arrives; a
 * failed download leaves the list empty.
 */
private void getAudioMarqueurs(int position){
		
		
		FirebaseStorage mStorage = FirebaseStorage.getInstance();
		StorageReference ref = mStorage.getReference().child("ArabicReader/marq" + String.valueOf(position) + ".txt");
		

		try {
		    final File localFile = File.createTempFile("text", "txt");
		    ref.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
		        @Override
		        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
		            // Successfully downloaded data to local file
		        	readTextMarqueurs(localFile.getPath());
		        }
		    }).addOnFailureListener(new OnFailureListener() {
		        @Override
		        public void onFailure(Exception exception) {
		        }
		    });
		} catch (IOException e) {
		    e.printStackTrace();
		}

		
	}

	
/**
 * Appends every line as it is, blank ones included, so each line's index must match its sentence's
 * order.
 */
private void readTextMarqueurs(String timeData) {
		
		FileInputStream fin = null;
		    try {
		    	
		    	fin = new FileInputStream(timeData);
				
				final BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
	
				String line = null;
				while ((line = reader.readLine()) != null) {
					
					Marquers.add(line);

				}
	
				reader.close();
				fin.close();
		    } catch (IOException ioe) {
					ioe.printStackTrace();
		    }

	}



	
	/**
	 * Creates the player at once so that onPause can release it, and sets the player's source only
	 * when the download succeeds.
	 */
	private void getAudioFile(String audioFileSource) {
		
		FirebaseStorage mStorage = FirebaseStorage.getInstance();
		StorageReference storageRef = mStorage.getReference();
		mMediaplayer = new MediaPlayer();
		
		StorageReference audioRef = storageRef.child(audioFileSource);
		
		try {
		    final File localFile = File.createTempFile("audio", "ogg");
		    

		    audioRef.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
		        @Override
		        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
		            // Successfully downloaded data to local file
		        	
		        	// A screen left in the meantime has released its player.
		        	if (mMediaplayer == null)
		        		return;
		        	try {
						mMediaplayer.setDataSource(localFile.getPath());
						mMediaplayer.setOnPreparedListener(InternetContent.this);
						// Preparation is asynchronous; onPrepared is called when it completes.
						mMediaplayer.prepareAsync();
					} catch (IOException e) {
						e.printStackTrace();
					}
		        		        	
		        }
		    }).addOnFailureListener(new OnFailureListener() {
		        @Override
		        public void onFailure(Exception exception) {
		        }
		    });
		} catch (IOException e) {
		    e.printStackTrace();
		}

		
		}

	

	/**
	 * Runs once the player is prepared and unlocks the playback controls.
	 */
	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		
		btnStart.setEnabled(true);
		btnStop.setEnabled(true);
		btnStart.setFocusable(true);
		
	}

	

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// The null left behind makes a late audio download skip its setup, and the poll is removed
		// because it reads the player.
		if ( mMediaplayer!= null) {
			mMediaplayer.stop();
			mMediaplayer.release();
			mMediaplayer = null;
			myHandler.removeCallbacks(myRunnable);
		}
		
		// The interstitial is shown whenever the screen is paused, but only if one has loaded.
		if (adsLoaded) {
			interstitial.show();
			
		}
	}

	// The sentenceIndex must be the number of the selectionne sentence 
	private void selectCurrentSentence(int sentenceIndex) {
		
		EditText txtV = (EditText) findViewById(R.id.editText1);
		// sentenceIndex is 1-based: sentence 2 spans from sentencesPosition[1] over the length of
		// the second line.
		int start = sentencesPosition[sentenceIndex-1];
		int end = listOfPhrasesInTheText.get(sentenceIndex-1).length() + start;

		// Clearing first keeps only one sentence highlighted at a time.
		removespannable();
		spannable = txtV.getText();
		spannable.setSpan(new BackgroundColorSpan(Color.argb(120, 255, 111, 56)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	}
	
	
	public int selectCurrentWord() {

		int position = 0;
		// An EditText to be formatted
		EditText txtV = (EditText) findViewById(R.id.editText1);

		// Get the text from the EditText
		Editable text = txtV.getText();

		// Get the cursor position
		int cursorIndex = txtV.getSelectionStart();

		// A word is a run of letters, marks, digits and underscores of any script. The classes
		// are Unicode ones, since the JVM's \w knows only ASCII and would miss every Arabic
		// letter, while Android's \w knows them all.
		String regexPattern = "[\\p{L}\\p{M}\\p{N}_]+";
		Pattern pattern = Pattern.compile(regexPattern);
		Matcher matcher = pattern.matcher(text);

		// Every match is checked, and a word whose range holds the cursor, both ends included,
		// gets the highlight, so a cursor just after a word's last letter still selects that word.
		while (matcher.find()) {
			int wordStartIndex = matcher.start();
			int wordEndIndex = matcher.end();

			// Check if cursor position lies in the current word indices
			if (wordStartIndex <= cursorIndex) {
				
				if (cursorIndex <= wordEndIndex) {
					removespannable();
					position = txtV.getSelectionStart();
					spannable = txtV.getText();
					spannable.setSpan(new BackgroundColorSpan(Color.argb(120, 255, 111, 56)), wordStartIndex, wordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
				}
			}
		}
		
		// Returns the cursor offset when a word was highlighted, else 0.
		return position;

	}
	
	
	/**
	 * Removes every CharacterStyle span over the whole text, which covers the background
	 * highlights set by this class.
	 */
	private void removespannable(){
	    Spannable Span = txtV.getText();
	    int start = 0;
	    int end = txtV.length();
	    Object spans[] = Span.getSpans(start, end,
	            Object.class);
	    for (Object span : spans) {
	        if (span instanceof CharacterStyle) {
	            spannable.removeSpan(span);
	        }
	    }
	}
	
	

	/**
	 * Downloads the text file for this position and hands it to readTextContent when it arrives;
	 * on failure the field stays empty.
	 */
	private void getContentFromStorage(int position){

		FirebaseStorage mStorage = FirebaseStorage.getInstance();
		StorageReference ref = mStorage.getReference().child("ArabicReader/text" + String.valueOf(position) + ".txt");
		

		try {
		    final File localFile = File.createTempFile("text", "txt");
		    ref.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
		        @Override
		        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
		            // Successfully downloaded data to local file
		        	readTextContent(localFile.getPath());
		        }
		    }).addOnFailureListener(new OnFailureListener() {
		        @Override
		        public void onFailure(Exception exception) {
		        }
		    });
		} catch (IOException e) {
		    e.printStackTrace();
		}

		
	}

	/**
	 * Builds the field's text by ending each line with a newline, and gives each sentence a start
	 * offset equal to the summed lengths of all earlier lines plus one newline each. For lines
	 * "ab", "cde" and "f", the text is "ab\ncde\nf\n" and the offsets are 0, 3 and 7. Returns 0 on
	 * success and -1 on a read error.
	 */
	public int readTextContent(String textContent) {
		
		FileInputStream fin = null;

		try {
			fin = new FileInputStream(textContent);
			
			final BufferedReader reader = new BufferedReader(new InputStreamReader(fin));

			String content = "";
			String line = null;
			while ((line = reader.readLine()) != null) {

				content += line;
				content += "\n";
				listOfPhrasesInTheText.add(line);

			}
			int nbrOfSentences = listOfPhrasesInTheText.size();
			sentencesPosition = new int[nbrOfSentences];
			
			// the first sentence starts at the start of the text
			sentencesPosition[0] = 0;
			
			for (int j = 1; j < nbrOfSentences; j++) {
				for (int k = j; k >=1; k--)
					sentencesPosition[j] += (1 + listOfPhrasesInTheText.get(k-1).length());
			} 

			fin.close();
			
			txtV.setText(content);


			return 0;

		} catch (IOException ioe) {
			ioe.printStackTrace();
			
			return -1;
		}
		
		
		
	}
	

}
