package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Coran extends Activity implements AudioManager.OnAudioFocusChangeListener{
	
	
	//declaration
	//audio Manager variable 
	public AudioManager am = null;

	//mediaPlayer
	MediaPlayer snd = null;

	
	//message for the automatic play through all surats
	private boolean readAll = false;
	//message for the selected play through all surats
	private boolean selectedReadAll = false;
	//Progerss Bar For the information in the Thead Runnable
	ProgressBar bar;
    Handler progHandler = new Handler();
	
    private ArrayList <String> HistorySentences = new ArrayList<String>();
    private ArrayList <String> marqueurAudioSentences = new ArrayList<String>();
    private int nbrOfSentences = 0;
    /*index of the sentence being read*/
    private int whichSentenceIsRead = 1;
    int progStatus =0;
    int sndfilelength = 0;
    private int[] sentencesPosition;
    
	//combo box of surats
	Spinner myspinner;
    // image Button to play the sourat
    public ImageButton imgbtnStart;
    // image Button to stop sourat
    public ImageButton imgbtnStop;
    // image Button to go back 5 sec
    public ImageButton imgbtnbackward;
    // image Button to go forward 5 sec
    public ImageButton imgbtnforward;
    // image Button to play sourat in a loop
    public ImageButton imgbtnLoop;
    // image Button to read the all surat
    public ImageButton imgbtnAll;
    
    // selected item of surat
    int selectedIt=0;

    int t = 0;
    
    //handler used to post the play-all runnable
    Handler myHandler= new Handler();
    
    //myRunnable thread to read automatic al suwar
    Runnable myRunnable;
    
    // a variable that is optimal to indicate the running state
    public static Boolean ThreadIsRunning;

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
         this.setContentView(R.layout.coran);

         // get a reference to the system AudioManager
         am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

         // request audio focus
         am.requestAudioFocus(this, 
                         AudioManager.STREAM_MUSIC,
                         AudioManager.AUDIOFOCUS_GAIN);
                 
         // The text and markers for surah 0 are loaded before the views are looked up, so the
         // first surah is shown before any selection is made.
         readFileMarqueur("marqueursourat0.txt");
         readFileSourat("sourat0.txt");
         /*********************************************************/
         // set combo box
         /********************************************************/
         myspinner =(Spinner) findViewById(R.id.spinner1);
         /********************************************************/
         // set progress bar on runnable
         /********************************************************/
         bar=(ProgressBar)findViewById(R.id.progressBar1);
         
		imgbtnStop = (ImageButton)findViewById(R.id.imgbtnStop);
		imgbtnStart = (ImageButton)findViewById(R.id.imgbtnStart);
		imgbtnbackward = (ImageButton)findViewById(R.id.imgbtnbackward);
		imgbtnforward = (ImageButton)findViewById(R.id.imgbtnforward);
		imgbtnLoop = (ImageButton)findViewById(R.id.imgbtnLoop);
		imgbtnAll = (ImageButton)findViewById(R.id.imgbtnAll);
		
		//create a MediaPlayer object, with the specified resource ID.
        int id = R.raw.sourat0;
        snd = MediaPlayer.create(getApplicationContext(), id); 
        selectedIt=0;


		final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.1F);
		buttonClick.setDuration(100);

		imgbtnAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Drops the listener that another button left, which would stop the reading.
				buttonClick.setAnimationListener(null);
				arg0.startAnimation(buttonClick);
				
				// The spinner is opened with a prompt so that the surah picked there becomes the
				// starting point for play-all.
				myspinner.setPrompt("\u0627\u0644\u0642\u0631\u0627\u0621\u0629 \u0645\u0646");
				myspinner.performClick();
				startThreadAll();
				// Picking the surah shown again reports no selection, so that one is the
				// starting point until another one is picked.
				myspinner.getOnItemSelectedListener().onItemSelected(myspinner, myspinner.getSelectedView(),
						myspinner.getSelectedItemPosition(), myspinner.getSelectedItemId());
				
				
			
			}
		});

		imgbtnStart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {	
				
				if(snd != null) snd.setLooping(false);
				
				arg0.startAnimation(buttonClick);
				
				// The listener is replaced on the shared animation with every click, so only the
				// handler of the button clicked last runs when the animation ends.
				buttonClick.setAnimationListener(
						new Animation.AnimationListener() {
			
			     			public void onAnimationStart(Animation animation) {       
			     				
			     			}
			     			public void onAnimationRepeat(Animation animation) {     
			   
			     			}		
			
			     		   	public void onAnimationEnd(Animation animation) {       
									//check if snd is null
									if(snd == null)
									{
										//create a MediaPlayer object for the surah shown
								        int id = getResources().getIdentifier("sourat"+myspinner.getSelectedItemPosition(), "raw", getPackageName());
								        snd = MediaPlayer.create(getApplicationContext(), id); 
									}
								
								startReading();
					  		}


			     		});

				
				
			}
		});
		
imgbtnLoop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {		
				arg0.startAnimation(buttonClick);
				
				buttonClick.setAnimationListener(
						new Animation.AnimationListener() {
			
			     			public void onAnimationStart(Animation animation) {       
			     			}
			     			public void onAnimationRepeat(Animation animation) {     
			   
			     			}			
			
			     		   	public void onAnimationEnd(Animation animation) {       
					     		ThreadIsRunning = true;	
					     		//check if snd is null to set it 
						     	if(snd == null)
						     	{
						     		//create a MediaPlayer object for the surah shown
						     		int id = getResources().getIdentifier("sourat"+myspinner.getSelectedItemPosition(), "raw", getPackageName());
						     		snd = MediaPlayer.create(getApplicationContext(), id); 
						     	}
						     	// Looping makes the player restart by itself, so the sentence
						     	// index is reset near the end by the status thread rather than by
						     	// a new startReading call.
						     	snd.setLooping(true);
						     	
						     	 
						     	progStatus =0;
						     	sndfilelength= snd.getDuration();
						     	bar.setMax(sndfilelength); 
					             
						     	//play the surat
						     	snd.start();
						     	statusBar();
					  		}

			     		});
			}
		});
		
		
imgbtnforward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {	
				//skip forward 5 sec
				arg0.startAnimation(buttonClick);
				
				buttonClick.setAnimationListener(
						new Animation.AnimationListener() {
			
			     			public void onAnimationStart(Animation animation) {   
			     				
			     			}
			     			public void onAnimationRepeat(Animation animation) {     
			   
			     			}			
			
			     		   	public void onAnimationEnd(Animation animation) {       
					     		try
					     		{
					     		int progStatus = snd.getCurrentPosition();
					      	   // seekTo is given the raw value plus or minus 5000 ms and is not
					      	   // clamped to the range 0 to the duration.
					      	   snd.seekTo(progStatus +5000);
				              }catch(Exception errId)
					     		{
					     			errId.printStackTrace();
					     		}

					  		}

			     		});
			     		                    
					}
		});

imgbtnbackward.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View arg0) {			
		//skip backward 5 sec
		arg0.startAnimation(buttonClick);
		
		buttonClick.setAnimationListener(
				new Animation.AnimationListener() {
	
	     			public void onAnimationStart(Animation animation) {   
	     				
	     			}
	     			public void onAnimationRepeat(Animation animation) {     
	   
	     			}			
	
	     		   	public void onAnimationEnd(Animation animation) {       
			     		try
			     		{
						int progStatus = snd.getCurrentPosition();
							 snd.seekTo(progStatus -5000);
		              
				}catch(Exception errId)
				{
					errId.printStackTrace();
				}
		                            
					 
					       		  		}

	     		});	     		                    
		}
});
		
		imgbtnStop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {				
				arg0.startAnimation(buttonClick);
				
				buttonClick.setAnimationListener(
						new Animation.AnimationListener() {
			
			     			public void onAnimationStart(Animation animation) {       
			     				
			     				
			     			}
			     			public void onAnimationRepeat(Animation animation) {     
			   
			     			}			
			
			     		   	public void onAnimationEnd(Animation animation) {       
			     				readAll = false;
					     		if(snd != null) snd.pause();
					  		}

			     		});
			     		                    
					}
		});
		
		myspinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
				// Play-all selects each surah that it has just started: that report is no pick.
				if(readAll == true && selectedReadAll == true && position == selectedIt-1) return;
				//get selected num
				selectedIt= parent.getSelectedItemPosition();
				
				prepareReadSourat(selectedIt);
							
				// When play-all is active, choosing a surah turns on selectedReadAll, and the
				// chain then reads onward from that selection.
				if(readAll == true)
				{
					
					selectedReadAll=true;
					
					startThreadAll();					
				}
					
			}

						
			public void onNothingSelected(AdapterView<?> parent) {
				readAll=false;	
	            selectedReadAll = false;
	        }
			});
		
	}
	
	//uses by imgbtnAll 
	protected void startThreadAll()
	{
		readAll = true;
		
		// render the text
		readFileSourat("sourat"+String.valueOf(selectedIt)+".txt");
		
		//set the run method
		myRunnable = new Runnable(){				
			public void run(){
				if(snd!=null)
				{
				if(selectedReadAll == true && readAll == true)
				{
					// The next surah starts only when the current one has stopped playing; the
					// runnable checks again every 100 ms until then.
					if(snd.isPlaying()==false && selectedIt < myspinner.getCount())
					{
						myspinner.setSelection(selectedIt);
						prepareReadSourat(selectedIt);
						startReading();	
						//change the selected item on spinner
						selectedIt = selectedIt+1;
					}
					// After the last spinner entry has been read the index wraps to 0 and both
					// flags are cleared, so the else branch below ends the chain instead of
					// starting over. This waits for the last surah to end: the spinner reports
					// the selection made above later, and with readAll already cleared that
					// report would stop the last surah as soon as it starts.
					else if(snd.isPlaying()==false)
					{
						selectedIt=0; 
						readAll=false;
						selectedReadAll=false;     
					}
				} 	
				
				// The runnable keeps scheduling itself for as long as readAll stays true; pressing
				// stop clears readAll, which ends the chain on the next run.
				if(readAll)
				{						
					myHandler.postDelayed(myRunnable, 100);																								
				}
					else
					{
						readAll=false;	
                        selectedReadAll = false;
                        selectedIt = 0;
					}	
				}
			}};
			
		 myHandler.postDelayed(myRunnable, 100);
		
	}
// starts playing the prepared sourat
	protected void startReading()
	{
		progStatus=0;
		sndfilelength= snd.getDuration();
	
		bar.setMax(sndfilelength); 

		//	play
		snd.start();
		ThreadIsRunning = true;
		
		statusBar();
		

	}	
// use to prepare reading file and audio without starting it.
	void prepareReadSourat(int selectedIt)
	{
		//reset the value
		progStatus=0;
		
        //check snd is not Null
        if( snd!=null)
        {
        	// stop the background thread and reset the value
        	ThreadIsRunning = false ;
                
        	//remove the previes audio MediaPlayer that was playing
        	snd.stop();
        	// The old player is released before a new one is created because only one MediaPlayer
        	// is held at a time; snd is set to null so the checks elsewhere see that no player
        	// exists.
        	snd.reset();
        	snd.release();
        	snd=null;
        
        }
        
        EditText et = (EditText) findViewById(R.id.edtCoran);
        et.setText("");
        et.setTextColor(Color.BLUE);
        
        // render the text
		readFileSourat("sourat"+String.valueOf(selectedIt)+".txt");

		/**************************************************************/
		//create a MediaPlayer object, with the specified resource ID.
		/**************************************************************/
		int id=getResources().getIdentifier("sourat"+(selectedIt) , "raw", getPackageName());

        // MediaPlayer.create returns null when it fails; the code that runs later calls snd
        // directly and does not check for this.
        snd = MediaPlayer.create(getApplicationContext(), id); 
       
        // read the file that is have the sentence marker
        readFileMarqueur("marqueursourat"+String.valueOf(selectedIt)+".txt");
        
	}
			
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	@Override
	protected void onDestroy() {
	super.onDestroy();
	ThreadIsRunning=false;
	am.abandonAudioFocus(this);
	
	//check it snd is null
	if( snd!=null)
	{
	
		snd.stop();
		snd.reset();
		snd.release();
		snd=null;						
	}	

	}
public void selectSentence(int sentenceNbr)
{	
	try
	{
	// sentenceNbr is 1-based, so 1 selects the first line; the end offset is start plus that
	// line's length, which leaves the trailing newline unselected. Any out-of-range number is
	// caught below and only printed.
	int startNo = sentencesPosition[(sentenceNbr -1)];
	int endNo = startNo + HistorySentences.get((sentenceNbr -1)).length();
	
		EditText et = (EditText) findViewById(R.id.edtCoran);
	
		et.setSelection(startNo, endNo);
	}catch(Exception err)
	{
		
		err.printStackTrace();
	}
}

/******************************************************************/
//	thread reading the current position of the sound and selecting the matching sentence in the edit text

protected void statusBar()
{
	try
	{
    	new Thread( new Runnable() {
    		public void run() {
    			
    			whichSentenceIsRead = 0;
		    			// reset if the sound file was played to the end
	            	     if(progStatus >= (sndfilelength -10) )
	            	     {
	            	    	 
	            	    	 ThreadIsRunning = false;
	            	    	 progStatus=0;
	            	    	 whichSentenceIsRead = 0;
	            	     }
	            	     
	            	     // This locks on whatever Boolean object ThreadIsRunning holds at entry;
	            	     // assigning true or false elsewhere swaps that object, so the lock does
	            	     // not stop other threads from changing the flag.
	            	     synchronized(ThreadIsRunning) {
	                         try {
	                         	while (ThreadIsRunning) {Thread.sleep(150);                              
	                                progStatus = snd.getCurrentPosition();
	                                
	                                	// Within 160 ms of the end the sentence index goes back to
	                                	// 0 so the next play, or the next loop when looping,
	                                	// starts highlighting from the first sentence again.
	                                	if(progStatus >= (sndfilelength - 160) )
	   	           	            		 {
	   	                           	    	whichSentenceIsRead = 0;
	   	   	           	            	     
	   	                           	     }else
	                           	    		 {
	                                    // The progress bar and the EditText are views, so these
	                                    // changes are posted to progHandler, which was created on
	                                    // the main thread, instead of being made from this
	                                    // background thread.
	                                    progHandler.post(new Runnable() {
	                                         public void run() 
	                                         {
	                                         	bar.setProgress(progStatus);	   
	                                         	// After a seek back the count starts over, so that the
	                                         	// verse now played is selected again.
	                                         	try
	                                         	{
	                                         		if(whichSentenceIsRead > 0 && progStatus <= Integer.valueOf(marqueurAudioSentences.get(whichSentenceIsRead-1)))
	                                         			whichSentenceIsRead = 0;
	                                         	}catch(Exception err)
	                                         	{
	                                         		err.printStackTrace();
	                                         	}
	                                         	if(whichSentenceIsRead < nbrOfSentences)
	                                         	{      		
	                                             	int marqeurCurent =0;
	                                         		try
	                                             	{
	                                             		// Markers are read as plain integer lines, one per
	                                             		// sentence and in the same order as the text lines;
	                                             		// a line that does not parse leaves the marker at 0,
	                                             		// so that sentence is selected on the next tick.
	                                             		marqeurCurent = Integer.valueOf(marqueurAudioSentences.get(whichSentenceIsRead));
	                                             	}catch(Exception err)
	                                             	{
	                                             		err.printStackTrace();
	                                             	}
	                                             	// A sentence is highlighted once playback passes its
	                                             	// marker, and only one sentence advances per posted
	                                             	// update, so several passed markers catch up over
	                                             	// several 150 ms ticks.
	                                             	if(progStatus > marqeurCurent)
	                                             	{
	                                             		//update the screen sens by selecting the corresponding sentence
	                                             		selectSentence(whichSentenceIsRead+1);
	                                             		whichSentenceIsRead =  whichSentenceIsRead+1;
	                                             		
	                                             	}           		
	                                         	}//whichSentenceIsRead < nbrOfSentences
	                                         }
	                                     });
		                           	    		 }
	                             }
	                         } catch (Exception e) {
	                        	 e.printStackTrace();
	                         }
	            	     }
    		}
    	}).start();

	}catch (Exception ex)
	{
		ex.printStackTrace();
	}
}

@Override
protected void onRestart() {
	super.onRestart();
	
	ThreadIsRunning= true;
}
@Override
public void onAudioFocusChange(int focusChange) {
		  // A transient loss only pauses playback. A permanent loss releases the player, and so
		  // does a gain that arrives while no player exists.
		  if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
	           if (focusChange == AudioManager.AUDIOFOCUS_LOSS
	        		   || focusChange == AudioManager.AUDIOFOCUS_GAIN && snd == null)
	           {
                if (snd != null)
                    {
            		snd.stop();
            		snd.reset();
            		snd.release();
                    snd = null;
                    }
	           }
		  } else {
	                   if (snd != null) snd.pause();
	      }
	}
	 public void readFileSourat(String filename)
	 {
		 InputStream is;
		 try {
			 
				EditText et = (EditText) findViewById(R.id.edtCoran);
			 	//set null in edit text
			 	et.setText(null);
			 	//clear array history Sentences
			 	HistorySentences.clear();
			 	
				is = getApplicationContext().getAssets().open("coran/"+filename);
				BufferedReader reader = new BufferedReader(new InputStreamReader(is) );
				String line;
				while( (line = reader.readLine()) != null ) 
				{
		         //add sentences to the array list 
					HistorySentences.add(line);
				//append to the edit text
			et.append(line);
			et.append("\n");
				}
		         is.close();
		         reader.close();
						              
			   
		//intialize nbrOfSentences	
		nbrOfSentences = HistorySentences.size();
		
		sentencesPosition = new int[nbrOfSentences];
		// With an empty file nbrOfSentences is 0, the array has length 0 and this store throws
		// ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
		sentencesPosition[0] = 0;
		 for(int i = 1; i < nbrOfSentences; i++)
		 {
			 for(int j = i; j>= 1; j--)
			 {
				 // Each start offset is the sum of the lengths of all earlier lines plus one per
				 // line for the appended "\n", e.g. lines of length 4 and 6 put line 2 at 5 and
				 // line 3 at 12. The inner loop adds every earlier line again for each i, so the
				 // work grows with the square of the line count.
				 sentencesPosition[i] = sentencesPosition[i] + HistorySentences.get(j-1).length()+1;
			 }
		 }
		 		 
		  }catch (IOException e) 
		  {
			  e.printStackTrace();
		  }
	 }
	 
	 private void readFileMarqueur(String filename)
	 {
		 InputStream is;
		 try {
			 
			 marqueurAudioSentences.clear();
				is = getApplicationContext().getAssets().open("coran/"+filename);
				BufferedReader reader = new BufferedReader(new InputStreamReader(is) );
				String line;
				while( (line = reader.readLine()) != null ) 
				{
		        //add audio markers to the array list 
					marqueurAudioSentences.add(line);
				}
		         is.close();
		         reader.close();	              
		  }catch (IOException e) 
		  {
			  e.printStackTrace();
		  }
	 }
}
