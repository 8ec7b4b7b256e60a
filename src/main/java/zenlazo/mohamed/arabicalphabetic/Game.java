package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.Random;

public class Game extends Activity {
	private Button[][] buttons;
	private int Mat[][];
	private int MatLog[][];
	
	// default Values
	private int NUM_ligne=5;
	private int old_NUM_ligne=5;
	private int NUM_Colonne=4;
	private int old_NUM_Colonne=4;
	private static int NUMBEROFSPRITES=27;
	private String ImagePrefix;
	MediaPlayer mp;
	
	
	boolean isGameOver=false;

	int valueAct=-1,valuePrevious=-2,iprevious,jprevious,nbrCliks=0;
	int resID;
	Chronometer chrono;
	boolean chronoStarted=false;
	long time=0;
	protected boolean permitted=true;
    private int previousTag=-1;
    private int nextTag=-2;
    private int timeToFinish2=0,timeToFinish4=0,timeToFinish6=0,timeToFinish8=0;

	Runnable myTimeRunnable;
	Handler myTimeHandler=new Handler();

	Runnable myAdRunnable;
	int width=200,height=200;
	Handler myAdHandler=new Handler();
	boolean adsReady=false;
	private String levelFile="test.txt";
	
	
	public static final String PREFS_NAME = "MyPrefsFile";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamelayout);
        
        //====================================================
        // Get the screen size
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// width holds the display height and height its width. Cell sizes are derived from width
		// divided by the column count.
		width=metrics.heightPixels;
		height=metrics.widthPixels;
	
		
		//====================================================
		// chronometer Handler			
		// call the runnable every 100ms (each 0.1 second ):

		myTimeRunnable = new Runnable() {
			public void run() {
				// The runnable reposts itself, so the clock text refreshes every 100 ms until the
				// activity is destroyed.
				myTimeHandler.postDelayed(myTimeRunnable, 100);
				getChronoTime();
			}
		};
		// first call for our chronometer Runnable
		myTimeHandler.postDelayed(myTimeRunnable, 100);
		
		
		
		//====================================================
		// restart
		ImageButton imgBtnRestart=(ImageButton)findViewById(R.id.imgBtnRestart);
		imgBtnRestart.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
			    	chrono.stop();
			    	chrono.setText("00:00");
			    	chronoStarted=false;
					time=0;
					nbrCliks=0;
					chrono.setBase(SystemClock.elapsedRealtime()+time);								
					startPartie();					
				}
		});
		
		
		
		
        //=================================================
        //set the image sprites
	    ImagePrefix="harf";
	    // The static sprite count is set before the first board is built, because replaceNumber
	    // reads it.
	    NUMBEROFSPRITES=280;

        //Chronometer showing up at the top left of the screen
        chrono=(Chronometer) findViewById(R.id.chronometer1);
        
		startPartie();

    }


	@Override
	protected void onPause() {
	    super.onPause();
	  }

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // the clock text is no longer refreshed once the game is closed
	    myTimeHandler.removeCallbacks(myTimeRunnable);
	  }
	
	private void startPartie(){	
		// 1. Add the buttons to TableLayout
		populateButtons();
		// songs for other eventuallities
		configSound(R.raw.sndclick);
	}
	
	private void configSound(int sound) {
		mp = new MediaPlayer();
		
	    mp  = MediaPlayer.create(getApplicationContext(), sound);
	    // Each player releases itself when playback ends. A new player is created for every sound.
	    mp.setOnCompletionListener (new MediaPlayer.OnCompletionListener() {	
	        	public void onCompletion(MediaPlayer mp) {
	            if(mp != null){
	                mp.stop();
	                mp.reset();
	                mp.release();
	            }
	        }
	        });
	}

	
	private void populateButtons() {
		CreateMat(NUM_ligne,NUM_Colonne);
		buttons=new Button[NUM_ligne][NUM_Colonne];		
		
		
		
		TableLayout table=(TableLayout)findViewById(R.id.tableForButtons); 
		// The old grid is removed, so a restart or a new level replaces the board instead of
		// appending to it.
		table.removeAllViews();
		table.setBackgroundResource(R.drawable.background);			
		
		for(int i = 0; i<NUM_ligne; i++){
			// add a new TableRow for every row
			TableRow row=new TableRow(this);
			row.setLayoutParams(new TableLayout.LayoutParams(width/NUM_Colonne,width/NUM_Colonne, 1));					
			row.setBackgroundColor(Color.argb(200, 194, 252, 225));
			// add Padding ...
			row.setPadding(6,6,6,6);
			table.addView(row);
			
			
			for(int j = 0; j<NUM_Colonne; j++){
				
				final Button b =new Button(this);
				//set a tag an easy way to find out from which square we get the information
				// with this Id we can get the coordonates in a easy way!
				b.setTag(j+i*NUM_Colonne);
				b.setLayoutParams(new TableRow.LayoutParams(width/(2*NUM_Colonne),width/(2*NUM_Colonne), 1));		
				b.setPadding(0, 0, 0, 0);
				b.setBackgroundResource(R.drawable.star);
				b.startAnimation(AnimationUtils.loadAnimation(this, R.anim.animboutons)); 
				
				row.addView(b);
				
				final int I=i;
				final int J=j;
				b.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						Button btn=(Button) v;
						// disable click if necessary like during game finished or waiting for a responds.....
						if (permitted && (Integer)btn.getTag()!=-1){
							// adding sound for each click  
							configSound(R.raw.sndclick);
							// Show image
							afficherImageDuBoutonClicked(I,J);
							// active Chronometer after the first click
							if (!chronoStarted)	{
								demarrerChrono();
							}
							//   real logic
							if (!isGameOver && MatLog[I][J]!=1){
								nbrCliks++;
								valueAct=getButtonClick(I,J);

                                // get TAG to avoid click 2 times the same Button
                                if (nbrCliks==1)
								    previousTag=(Integer)v.getTag();
                                else if (nbrCliks==2)
                                    nextTag=(Integer)v.getTag();

                                // Equal tags mean the same button was clicked twice. It is flipped
                                // back immediately instead of being compared with itself.
                                if (nbrCliks==2 ) {
									// no doubling clicks!!!!!!
									nbrCliks=0;
									// clicking the same button twice does not count as a pair
									if (nextTag!=previousTag) {	// no doubling Clicks!!!!
                                    // recuperate Actual value   									
									valueAct=getButtonClick(I,J);
									// if we have equal values in both buttons
									if (twoButtonsClickedAreTheSame(I,J,iprevious,jprevious))
										setLogicMatToOnesAndPlaySound(I,J,iprevious,jprevious);
									else
										hideTwoClickedButtons(I,J,iprevious,jprevious);
                                    } else
                                        hideTwoClickedButtons2(I,J,iprevious,jprevious);
								}
								
								
								// recuperate Previous value   
								valuePrevious=valueAct;
								// Keep the previous Click's values
								iprevious=I;
								jprevious=J;
							}
							isGameOver=checkIfGameFinished();
							if (isGameOver) {
								permitted=false;
								chronoStarted=false;
                                // permitted stays false after a win. Clicks are blocked until the
                                // delayed new-level runnable re-enables them.
                                time=chrono.getBase()+SystemClock.elapsedRealtime();
							} else
								permitted=true; // to prevent from route cliking during animation
							ifGameFinishedStartNewLevel();
							mp.start();
					}
				}
				});		
				
				buttons[i][j]=b;
			}
		}
	}
	

	public boolean twoButtonsClickedAreTheSame(int i,int j,int iprev,int jprev){
		boolean same=false; 
		
		// Only the card values are compared. The tag check before this call prevents one cell
		// matching itself.
		if (valueAct==valuePrevious)
			same=true;
		else
			same=false;

		return same;
		
	}

	public void setLogicMatToOnesAndPlaySound(int i, int j, int iprev,	int jprev) {
		// Marking both cells 1 makes later clicks on them skip the game logic, and the win check
		// counts them as cleared.
		MatLog[i][j]=1;
		MatLog[iprev][jprev]=1;
		// Animate both buttons
		buttons[i][j].startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim3));
		buttons[iprev][jprev].startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim3));
		// set the id to -1 of the two clicked buttons 
		buttons[i][j].setTag(-1);
		buttons[iprev][jprev].setTag(-1);
		
		configSound(R.raw.clinkin);
	}

	// 2 different methods to make, it possible to let a little time to see what was behind and forget it
	public synchronized void hideTwoClickedButtons(final int I,final int J,final int iprev,final int jprev) {

		// The 800 ms delay leaves both mismatched cards visible before they turn back to stars.
		// Cells matched in the meantime are left uncovered.
		buttons[I][J].postDelayed(new Runnable() {
			   @Override
			   public void run() {
				   if(MatLog[I][J]!=1)
					   buttons[I][J].setBackgroundResource(R.drawable.star);
			   }
			}, 800);			
		final Button  btn=buttons[iprevious][jprevious];
		btn.postDelayed(new Runnable() {
			   @Override
			   public void run() 
			   {
				   if(MatLog[iprev][jprev]!=1)
					   btn.setBackgroundResource(R.drawable.star);
			   }
			}, 800);	    
	}

    /**
     * Both cells are covered at once. The two coordinates refer to the same button here.
     */
    public void hideTwoClickedButtons2(final int I,final int J,int iprev,int jprev) {
            buttons[I][J].setBackgroundResource(R.drawable.star);
            buttons[iprevious][jprevious].setBackgroundResource(R.drawable.star);
    }


	protected boolean checkIfGameFinished() {
		// loop to check if there are all ones if yes then the game is FINISHED
		boolean gameFinished=true;
		// The game is finished only when every cell is 1 in MatLog, meaning matched. A single 0
		// keeps it running.
		for(int i=0;i<MatLog.length;i++)
			for(int j=0;j<MatLog[0].length;j++){
				if (MatLog[i][j]==0) gameFinished=false;
				
			}
		
		return gameFinished;
	}

	protected void afficherImageDuBoutonClicked(int I, int J) {
		// get the posible Drawable by using the value of the button witch was clicked
		String imagename=ImagePrefix+Mat[I][J];				
		//the resID variable is just an init to use in setIMageResource	
		resID = getResources().getIdentifier(imagename , "drawable", getPackageName());
		buttons[I][J].setBackgroundResource(resID);
		buttons[I][J].startAnimation(AnimationUtils.loadAnimation(this, R.anim.animboutons)); 

	}

	protected void demarrerChrono() {
		// start counting from the stored time
		chrono.setBase(SystemClock.elapsedRealtime()+time);
    	chronoStarted=true;
		
	}
	
	protected void getChronoTime() {
		if (chronoStarted){
			long elapsedMillis = SystemClock.elapsedRealtime()-chrono.getBase();
			// keep the elapsed time per level size
			switch (NUM_ligne) {
				case 2: timeToFinish2=(int) elapsedMillis;
                        break;
				case 4: timeToFinish4=(int) elapsedMillis; break;
				case 6: timeToFinish6=(int) elapsedMillis; break;
				case 8: timeToFinish8=(int) elapsedMillis; break;}
			// For example, 12345 ms shows as "12:34", which is seconds and then hundredths.
			chrono.setText(String.valueOf((int)elapsedMillis/1000 )+":"+((int)elapsedMillis % 1000)/10);
			}
		else chrono.stop();
		
	}
	

	
	protected void ifGameFinishedStartNewLevel(){
		
	   if (isGameOver) {
		   	chronoStarted=false;
		   	// SUCESS SOUND: when all buttons are cleared
		    configSound(R.raw.applause);
		   			
			// Control Levels finished
			chrono.stop();
			time=0;
			// reset all the level Booleans to preperare them for the next level
			isGameOver=false;
			
			// Keep alist of Old number of rows and Columns
			old_NUM_Colonne=NUM_Colonne;
			old_NUM_ligne=NUM_ligne;
				// Increase the number of cards and restart the play	
				
			// new level >>>>>NEW CARDS<<<<<<<<<<
        	NUM_ligne=6;
        	NUM_Colonne=5;
					
			final Runnable r = new Runnable() {
				   public void run() {		   
					   	populateButtons();
					   	time=0;
					   	chrono.setBase(SystemClock.elapsedRealtime()+time);
						// counter start to start all chronometer by first click
						chronoStarted=false;	
						permitted=true;
				   }
			};
			// wait before populating New Buttons
			// 4000milliseconds = 4 seconds
			new Handler().postDelayed(r, 4000);			
	   }
	}


	private int getButtonClick(int I, int J) {
		return Mat[I][J];
	}

    public  int[] randInt(int max_random_number) {
        int[] all_rand_numbers = new int[max_random_number+1];
        Random rand_gen = new Random();
        // This builds a random permutation of 0..max_random_number. A duplicate decrements idx, so
        // the same slot is drawn again until it gets an unused value.
        for (int idx=0; idx <= max_random_number; ++idx) {
            all_rand_numbers[idx] = rand_gen.nextInt(max_random_number + 1);
            if(idx>0){
            	for (int j=0; j<=idx-1;j++){
            		if(all_rand_numbers[j]==all_rand_numbers[idx]){idx--;
            		}
            	}
            }
        }

        return all_rand_numbers;
    }
	
    public void CreateMat(int nbr_ligne, int nbr_colonne) {
		Mat = new int [nbr_ligne][nbr_colonne];
		MatLog = new int [nbr_ligne][nbr_colonne];
		
		for (int i = 0; i < nbr_ligne; i++) {
			for (int j = 0; j < nbr_colonne; j++) {
				MatLog [i][j]=0;
				}
			}
		
		int max_random_number = nbr_ligne*nbr_colonne -1;
		
		int all_rand_numbers[] = randInt(max_random_number) ;
		// fold the permutation so that every value appears exactly twice
        int count=0;//index counter.
        
        int NN = all_rand_numbers.length;
        for (int i =0; i < nbr_ligne; i++) {
			System.out.println();
			for (int j =0; j < nbr_colonne; j++) {
	            // Each value 0..NN/2-1 lands in exactly two cells. With NN=20, k=3 and k=16 both
	            // give 3. An odd cell count would leave one value unpaired, so both board sizes
	            // used here (5x4, 6x5) have even products.
	            int k=all_rand_numbers[count++];
	            if (k< NN/2)
	            	Mat[i][j]=k;
	            else
	            	Mat[i][j]=NN-1-k;
	            System.out.print("\t"+ Mat[i][j]);
			}
		}
	    replaceNumber(Mat);
		
	}
    
    
    public static void replaceNumber(int[][] matrix){
		// One sprite per pair. Each pair id 0..pairs-1 is mapped to a distinct sprite index in [0,
		// NUMBEROFSPRITES). This needs NUMBEROFSPRITES >= pairs, or the retry loop below never
		// ends.
		int max_random_number =  matrix.length*matrix[0].length/2;
		
		int all_rand_numbers[] = new int[max_random_number] ;
		
		Random rand_gen = new Random();
        for (int idx=0; idx <max_random_number; ++idx) {
            all_rand_numbers[idx] = rand_gen.nextInt(NUMBEROFSPRITES);
            if(idx>0){
            	for (int j=0; j<=idx-1;j++){
            		if(all_rand_numbers[j]==all_rand_numbers[idx]){idx--;
            		}
            	}
            }
        }
        // Both cells of a pair hold the same pair id, so they receive the same sprite number,
        // which becomes the drawable name suffix.
        for (int i = 0; i < matrix.length; i++)
        	for (int j = 0; j < matrix[0].length; j++)
        		matrix[i][j]=all_rand_numbers[matrix[i][j]];
        
	}
    
}
