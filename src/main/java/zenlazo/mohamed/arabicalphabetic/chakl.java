/*
 * Runs a letter-board screen: 29 image tiles each offer ten variants, and the chosen variants
 * build a phrase that can be replayed as a chain of raw sounds and matched to a picture. onCreate
 * loads three asset lists, sizes the rows and binds the tiles and buttons. Pressing a tile plays
 * its current variant and opens a strip of ten variants through choice. Picking one appends the
 * code tile*10+variant to chartoreadint and the matching HistoryWords text to phrase and
 * phraseArray. Space, back and clear edit those lists together, and replay turns each code back
 * into a resource named harf<tile><variant>.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class chakl extends Activity {

	 LinearLayout layout;

	 MediaPlayer theSound=null;
	/**
	 * Chosen variant (0 to 9) per tile, written only by choice's strip; a single tile click plays
	 * harf<tile><position>, so it starts at variant 0.
	 */
	private final int[] position = new int[30];
	/**
	 * Tile views indexed by the same number stored as their tag; slots 0 to 28 are filled in
	 * onCreate and slot 29 stays null.
	 */
	private final  ImageView[] imgv = new ImageView[30];
	private ImageView img_space=null;
	/**
	 * Tile whose variant strip is currently shown in TopList; the strip's listeners read it at
	 * click time, so it must be set before choice is called.
	 */
	private int imgvId = 0;

	/**
	 * Phrase text per code, indexed tile*10+variant, so horouf.txt must list ten fields per tile
	 * in tile order; code 37 reads entry 37.
	 */
	public ArrayList<String> HistoryWords = new ArrayList<String>();
	public ArrayList<String> motsAvecChakl = new ArrayList<String>();
	public ArrayList<String> motsSansChakl = new ArrayList<String>();
	/**
	 * Sound codes in press order, one per non-space entry of phraseArray; a space adds text but no
	 * code.
	 */
	public ArrayList<Integer> chartoreadint = new ArrayList<Integer>();
	public String phrase ="";
	public ArrayList<String> phraseArray = new ArrayList<String>();
	public  AudioManager am =null;


	private AdView adView;
	private int screenWidth = 100;
	private int screenHeight = 100;
	AdRequest adRequestInter;

	
	/**
	 * Used by btnbackChakl: flashes the button and paints vertical_chakl a random opaque colour,
	 * each channel 0 to 255.
	 */
	View.OnClickListener myhandler1 = new View.OnClickListener() {
		public void onClick(View v) {
			AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.1F);
			alpha.setDuration(50);
			v.startAnimation(alpha);
			LinearLayout layout=(LinearLayout) findViewById(R.id.vertical_chakl);
			Random rand = new Random();
			layout.setBackgroundColor(Color.argb(255, rand.nextInt(256), rand.nextInt(256),
					rand.nextInt(256)));
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}

		// Stop, reset, release, then null, in that order, so a player still held is freed once and
		// not touched again.
		if (theSound != null) {
			theSound.stop();
			theSound.reset();
			theSound.release();
			theSound = null;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chakl);
		// The lists must be loaded before any tile is pressed, since the click handlers index
		// HistoryWords and the dialog indexes motsSansChakl.
		readFile("horouf.txt", HistoryWords);
		readFile("chaklwords.txt", motsAvecChakl);
		readMotsTxt();

		ImageButton btnbackChakl = (ImageButton) findViewById(R.id.btnbackChakl);
		ImageButton btnRecord = (ImageButton) findViewById(R.id.btnRecord);
		ImageButton btnReplay = (ImageButton) findViewById(R.id.btnReplay);
		ImageButton btnBack = (ImageButton) findViewById(R.id.btnBack);
		getDimScreen();

		float ecartfloat=10;
		// Row height is screen height divided by 10; choice later reuses TopList's height for its
		// variant images.
		layoutRows(ecartfloat);

		for(int i=0; i<30; i++)
			position[i]	= 0;


		for(int i=0; i<30; i++)
			imgv[i]	= null;

		img_space= (ImageView) findViewById(R.id.img_space);

		imgv[0] = (ImageView) findViewById(R.id.img_a);
		imgv[1] = (ImageView) findViewById(R.id.img_ba);
		imgv[2] = (ImageView) findViewById(R.id.img_ta);
		imgv[3] = (ImageView) findViewById(R.id.img_tha);
		imgv[4] = (ImageView) findViewById(R.id.img_ja);
		imgv[5] = (ImageView) findViewById(R.id.img_hha);
		imgv[6] = (ImageView) findViewById(R.id.img_kha);
		imgv[7] = (ImageView) findViewById(R.id.img_da);
		imgv[8] = (ImageView) findViewById(R.id.img_dha);
		imgv[9] = (ImageView) findViewById(R.id.img_ra);
		imgv[10] = (ImageView) findViewById(R.id.img_za);
		imgv[11] = (ImageView) findViewById(R.id.img_sa);
		imgv[12] = (ImageView) findViewById(R.id.img_cha);
		imgv[13] = (ImageView) findViewById(R.id.img_sada);
		imgv[14] = (ImageView) findViewById(R.id.img_dad);
		imgv[15] = (ImageView) findViewById(R.id.img_tta);
		imgv[16] = (ImageView) findViewById(R.id.img_thad);   
		imgv[17] = (ImageView) findViewById(R.id.img_ain);
		imgv[18] = (ImageView) findViewById(R.id.img_ghain);
		imgv[19] = (ImageView) findViewById(R.id.img_fa);
		imgv[20] = (ImageView) findViewById(R.id.img_qa);
		imgv[21] = (ImageView) findViewById(R.id.img_ka);
		imgv[22] = (ImageView) findViewById(R.id.img_la);
		imgv[23] = (ImageView) findViewById(R.id.img_ma);
		imgv[24] = (ImageView) findViewById(R.id.img_na);
		imgv[25] = (ImageView) findViewById(R.id.img_ha);
		imgv[26] = (ImageView) findViewById(R.id.img_wa);
		imgv[27] = (ImageView) findViewById(R.id.img_ya);
		imgv[28] = (ImageView) findViewById(R.id.img_al);

		/**
		 * for all images put the parameters i as tag it needs in
		 * playing sound.
		 */
		for(int i=0; i<29; i++){
			imgv[i].setTag(i);
		}

		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.1F);
				alpha.setDuration(100);
				v.startAnimation(alpha);

				// The try catches any exception from the list edits and only prints it, leaving
				// the phrase as it was.
				if(phrase.length()>0){
					try{

						// Removes what the last press added: a space has text but no sound, so
						// the phrase is rebuilt from phraseArray afterwards.
						if(!phraseArray.get(phraseArray.size()-1).equals(" "))
							chartoreadint.remove(chartoreadint.size()-1);
						phraseArray.remove(phraseArray.size()-1);

						phrase = "";
						for(int i=0; i<phraseArray.size(); i++)
							phrase += phraseArray.get(i);

						TextView txtPhrase = (TextView) findViewById(R.id.textView1);
						txtPhrase.setText(phrase);
					}catch(Exception e){
						e.printStackTrace();
					}}
			}
		});

		img_space.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.1F);
				alpha.setDuration(100);
				v.startAnimation(alpha);

				alpha.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {

						img_space.setBackgroundResource(R.drawable.chacklettersclick);
						phrase+=" ";
						phraseArray.add(" ");
						((TextView) findViewById(R.id.textView1)).setText(phrase);
						// Plays the space sound and waits until it stops before releasing it, as
						// playSound does for letters.
						MediaPlayer finish = MediaPlayer.create(chakl.this, R.raw.space);
						finish.start();

						while(finish.isPlaying());
						finish.stop();
						finish.reset();
						finish.release();
					}
				});

			}
		});

		btnReplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.1F);
				alpha.setDuration(100);
				v.startAnimation(alpha);
				alpha.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {

						// Clears every highlight first, so after the loop only tiles used in the
						// phrase are highlighted.
						for(int i=0; i<29; i++){
							imgv[i].setBackgroundResource(R.drawable.chackletters);
						}
						for(int i=0; i<chartoreadint.size(); i++){
							// Decodes a code by digits: 37 gives tile 3 and variant 7, so the
							// sound looked up is harf37; with tile 12, variant 3 the name is
							// harf123.
							int tile = chartoreadint.get(i)/10;
							int variant = chartoreadint.get(i)%10;
							int resIdt = getResources().getIdentifier("harf" + tile + variant,
									"raw", getPackageName());
							theSound= new MediaPlayer();
							theSound=MediaPlayer.create(getApplicationContext(), resIdt);
							// playSound waits until the sound ends, so the letters play one after
							// another in phrase order.
							playSound();
							// Highlights only the tile part of the code, after the loop above has
							// cleared all 29 tiles.
							imgv[tile].setBackgroundResource(R.drawable.chacklettersclick);

						}
						// No dialog opens when the phrase holds only spaces or nothing, since
						// spaces add no code.
						if(chartoreadint.size()>0){
							/** Custom Alert Dialog**/
							final Dialog dialog = new Dialog(chakl.this);
							dialog.setContentView(R.layout.dialog);
							dialog.setTitle(" ");

							TextView txtRest = (TextView) dialog.findViewById(R.id.txtPhrase);
							try{
								// If the font cannot be loaded, the exception is printed and the
								// text keeps its default face.
								txtRest.setTypeface(Typeface.createFromAsset(
										getBaseContext().getAssets(),
										"fonts/SIMPBDO.TTF"));
							} catch(Exception e){
								e.printStackTrace();
							}
							txtRest.setText(phrase.toString());

							/*set the picture */
							ImageView image = (ImageView) dialog.findViewById(R.id.imageDialog);
							String remove = WordRemoveChakl(phrase);
							// The phrase is reduced to letters charPosition knows and looked up in
							// motsSansChakl; its index picks drawable img<index>, and a phrase not
							// found gives index -1, so the name img-1 is looked up.
							int id= motsSansChakl.indexOf(remove);
							int resIdImg = getResources().getIdentifier("img"+ id,
									"drawable", getPackageName());
							image.setImageResource(resIdImg);
							// Minimum size is a quarter of the dimensions read by getDimScreen,
							// e.g. 270 by 480 on a 1080 by 1920 screen.
							image.setMinimumWidth(screenWidth/4);
							image.setMinimumHeight(screenHeight/4);
							
							dialog.show();

							Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
							declineButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();  
								}
							});

							ImageButton btnPlay = (ImageButton) dialog.findViewById(R.id.imgbtnPlay);
							btnPlay.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Replays the same codes as the replay button, in the same
									// order, but without changing any tile highlight.
									int SizeMotSonore = chartoreadint.size();
									for(int i=0; i<SizeMotSonore; i++){

										int tile = chartoreadint.get(i)/10;
										int variant = chartoreadint.get(i)%10;
										int resId = getResources().getIdentifier("harf" + tile + variant,
												"raw", getPackageName());
										theSound= new MediaPlayer();
										theSound=MediaPlayer.create(getApplicationContext(), resId);
										playSound();

									}
								}
							});
						}
					}
				});
			}
		});

		btnRecord.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.1F);
				alpha.setDuration(100);
				v.startAnimation(alpha);

				alpha.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						// Clears the three phrase lists together so back and replay stay
						// consistent; position[] is kept, so tiles still show and play their last
						// chosen variant.
						phrase = "";
						phraseArray.clear();
						chartoreadint.clear();
						TextView txtPhrase = (TextView) findViewById(R.id.textView1);
						txtPhrase.setText(phrase);
						// Clears all 29 tiles, as replay does.
						for(int i=0; i<29; i++){
							imgv[i].setBackgroundResource(R.drawable.chackletters);
							imgv[i].clearAnimation();
						}

					}
				});

			}
		});

		// Only tiles 0 to 27 get variant handling; tile 28 gets its own click handler below.
		for(int i=0; i<28; i++){
			imgv[i].setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					// Loads the ten variant pictures harf<tile>0 to harf<tile>9 so choice can show
					// them; unlike a single click this neither plays a sound nor highlights the
					// tile.
					Bitmap imgArray[] = new Bitmap[10];
					int tagv = (Integer) v.getTag();
					for(int j=9; j>=0 ; j--){
						int idC = getResources().getIdentifier("harf" + tagv + j,
								"drawable", getPackageName());
						imgArray[j]=BitmapFactory.decodeResource(getApplicationContext().getResources(),
								idC);
					}

					imgvId = tagv;
					choice(imgArray);
					return true;
				}
			});

            /*
             *Single Click
             */
			imgv[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.3F);
					alpha.setDuration(50);
					v.startAnimation(alpha);
					alpha.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							// A single click plays the tile's current variant but adds nothing to
							// the phrase; text is added only when a variant is picked in the
							// strip.
							int tagv = (Integer) v.getTag();
							imgv[tagv].setBackgroundResource(R.drawable.chacklettersclick);
							String strcs= "harf" + tagv + position[tagv];
							int resId = getResources().getIdentifier(strcs, "raw",
								getPackageName());
							theSound= new MediaPlayer();
							theSound=MediaPlayer.create(getApplicationContext(), resId);
							playSound();

                            /*
                             *start setting
                             */
							Bitmap imgArray[] = new Bitmap[10];
							int tagvet = (Integer) v.getTag();
							for(int j=9; j>=0 ; j--){
								int idC = getResources().getIdentifier("harf" + tagvet + j,
									"drawable", getPackageName());
								imgArray[j]=BitmapFactory.decodeResource(getApplicationContext().getResources(),
									idC);
							}

							imgvId = tagvet;
							choice(imgArray);
						}
					});

				}
			});

		}

		// Tile 28 adds to the phrase directly without opening a strip and without waiting for its
		// animation. choice is opened only for tiles 0 to 27, so position[28] stays 0 and this
		// adds code 280 and HistoryWords entry 280.
		imgv[28].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                /**
                 * player sound
                 */

				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.5F);
				alpha.setDuration(50);
				v.startAnimation(alpha);

				int tagv = (Integer) v.getTag();
				imgv[tagv].setBackgroundResource(R.drawable.chacklettersclick);
				String strcs= "harf" + tagv + position[tagv];
				int resId = getResources().getIdentifier(strcs, "raw",
						getPackageName());
				theSound= new MediaPlayer();

				theSound=MediaPlayer.create(getApplicationContext(), resId);
				playSound();

				chartoreadint.add(tagv*10+position[tagv]);
				phrase +=HistoryWords.get(tagv*10 + position[tagv]);
				phraseArray.add(HistoryWords.get(tagv*10 + position[tagv]));
				((TextView) findViewById(R.id.textView1)).setText(phrase);

			}
		});

		btnbackChakl.setOnClickListener(myhandler1);

	}

	/**
	 * Plays the anim_click animation on the given view.
	 */
	protected void animateButton(ImageView button) {

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_click);

		button.startAnimation(animation);

	}


	/**
	 * Stores the display size in the fields the replay dialog uses; until this runs they keep
	 * their defaults of 100.
	 */
	private void getDimScreen(){

		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

	}

	/**
	 * Sets the root to the full screen and gives the five letter rows and TopList the same height,
	 * screen height divided by ecartfloat. With 1920 pixels and 10 that is 192. The existing
	 * params objects are changed in place.
	 */
	public void layoutRows(float ecartfloat) {

		/**
		 * creat layout
		 */
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		LinearLayout layoutall =(LinearLayout) findViewById(R.id.vertical_chakl);
		ViewGroup.LayoutParams paramsTop = layoutall.getLayoutParams();
		paramsTop.height =screenHeight;
		paramsTop.width = screenWidth;

		int h = (int) (screenHeight/ecartfloat);

		ViewGroup.LayoutParams params1 = 
				((LinearLayout) findViewById(R.id.horizontal_1)).getLayoutParams();
		params1.height = h;

		ViewGroup.LayoutParams params2 = 
				((LinearLayout) findViewById(R.id.horizontal_2)).getLayoutParams();
		params2.height = h;

		ViewGroup.LayoutParams params3 = 
				((LinearLayout) findViewById(R.id.horizontal_3)).getLayoutParams();
		params3.height = h;

		ViewGroup.LayoutParams params4 = 
				((LinearLayout) findViewById(R.id.horizontal_4)).getLayoutParams();
		params4.height = h;

		ViewGroup.LayoutParams params5 = 
				((LinearLayout) findViewById(R.id.horizontal_5)).getLayoutParams();
		params5.height = h;

		LinearLayout TopList =(LinearLayout) findViewById(R.id.TopList);
		ViewGroup.LayoutParams paramsTopList = TopList.getLayoutParams();
		paramsTopList.height = h;
		paramsTopList.width = screenWidth;

	}



	/**
	 * Replaces the contents of TopList with ten clickable variant images for tile imgvId, built in
	 * reverse so variant 9 is added first. Each is screenWidth/10 - 5 wide (103 on a 1080 screen)
	 * and as tall as TopList. A click plays the variant, appends it to the phrase and makes it the
	 * tile's chosen variant. A long press only changes the chosen variant.
	 */
	public void choice(Bitmap[] imgArray) {

		LinearLayout TopList =(LinearLayout) findViewById(R.id.TopList);

		// Drops the previous strip so only the current tile's variants are shown.
		TopList.removeAllViewsInLayout();

		ViewGroup.LayoutParams params = 
				TopList.getLayoutParams();

		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		int screenWidth = metrics.widthPixels;

		for(int i=9; i>=0 ;i--){

			final ImageView imageView = new ImageView(this);
			imageView.setTag(i);
			imageView.setImageBitmap(imgArray[i]);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					(screenWidth/10 -5), params.height));

			imageView.setBackgroundResource(R.drawable.chacklettersclick);
			TopList.addView(imageView);

			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					String strcs= "harf" + imgvId + imageView.getTag();
					int resId = getResources().getIdentifier(strcs, "raw",
							getPackageName());
					theSound= new MediaPlayer();

					theSound=MediaPlayer.create(getApplicationContext(), resId);
					playSound();

					// Adds code imgvId*10 + variant and its HistoryWords text in step, e.g. tile 5
					// with variant 2 adds 52 and entry 52.
					chartoreadint.add(imgvId*10 + ((Integer) imageView.getTag()));
					phrase +=HistoryWords.get(imgvId*10 + ((Integer) imageView.getTag()));
					phraseArray.add(HistoryWords.get(imgvId*10 + ((Integer) imageView.getTag())));

					TextView txtPhrase = (TextView) findViewById(R.id.textView1);
					txtPhrase.setText(phrase);

					// Makes this variant the tile's default, so later single clicks and the tile
					// picture use it.
					position[imgvId] = (Integer) imageView.getTag();
					int idC = getResources().getIdentifier("harf" + imgvId + imageView.getTag(),
							"drawable", getPackageName());
					Bitmap bmpos = BitmapFactory.decodeResource(getApplicationContext().getResources(),
							idC);

					imgv[imgvId].setImageBitmap(bmpos);
				}
			});
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {

					AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.1F);
					alpha.setDuration(50);
					v.startAnimation(alpha);

					position[imgvId] = (Integer) imageView.getTag();
					int idC = getResources().getIdentifier("harf" + imgvId + imageView.getTag(),
							"drawable", getPackageName());
					Bitmap bmpos = BitmapFactory.decodeResource(getApplicationContext().getResources(),
							idC);

					imgv[imgvId].setImageBitmap(bmpos);
					// Returning false lets the press also reach any normal click handling for the
					// view.
					return false;
				}
			});

		}

	}

	/**
	 * Draws each channel again until it is at least 128, so all three fall in 128 to 255 and the
	 * colour is a light, opaque one.
	 */
	public int randomColor(){
		Random randomno = new Random();
		int transp =255;
		int r=0, g=0, b=0;
		while(r<128)
			r = randomno.nextInt(256);    
		while(g<128)
			g = randomno.nextInt(256); 
		while(b<128)
			b = randomno.nextInt(256);

		int color = Color.argb(transp,r,g,b);

		return color;
	}


	/**
	 * Keeps only the first tab-separated field of each line of mots.txt, so list index equals line
	 * number; a line without a tab is kept whole.
	 */
	public void readMotsTxt(){

		try{
			AssetManager am = this.getAssets();
			InputStream inputStream = am.open("mots.txt");

			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));

			String receiveString = "";   
			while ( (receiveString = bufferedReader.readLine()) != null ) {

				String[] mots = receiveString.split("\t");

				motsSansChakl.add(mots[0]); 

			}
			// On a read error the exception is printed and the list keeps whatever lines were
			// read.
			inputStream.close();

			bufferedReader.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends every tab-separated field of every line in order, so an entry's index counts fields
	 * across all lines, not lines.
	 */
	public void readFile(String filename, ArrayList<String> str) {	
		
		try { 

			AssetManager am = this.getAssets();
			InputStream inputStream = am.open(filename);
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));

			String receiveString = "";   
			while ( (receiveString = bufferedReader.readLine()) != null ) {

				String[] mots = receiveString.split("\t");

				for(String listIt : mots)
					str.add(listIt);

			}
			inputStream.close();

			bufferedReader.close();

		}
		catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Tests the word against each entry of motsAvecChakl as a regular expression via
	 * String.matches, and returns the index of the last entry that matches, or -5 if none does.
	 */
	public int wordCheck(String word){

		int idMot =-5;
		for(int i=0; i<motsAvecChakl.size(); i++)
			if(word.matches(motsAvecChakl.get(i)))
				idMot=i;

		return idMot;
	}

	/**
	 * Builds a copy of mot keeping only characters for which charPosition is not -1, in their
	 * original order; an empty input gives an empty result.
	 */
	public String WordRemoveChakl(String mot){

		String motsansChakl = "";
		char array[] = mot.toCharArray();

		for(char t : array){
			if(charPosition(t)!=-1)
				motsansChakl += String.valueOf(t);

		}
		return motsansChakl;
	}

	/**
	 * Starts the current player and spins until it stops, so the caller resumes only after the
	 * sound ends. It then frees the player and clears the field.
	 */
	private void playSound() {

		theSound.start();
		while(theSound.isPlaying());  
		theSound.stop();
		theSound.reset();
		theSound.release();
		theSound = null;
	}

	public int randomInt(){
		Random generator = new Random(); 
		// generating a number between 5 and 15: 
		return (generator.nextInt(11) + 5);
	}

	/**
	 * Maps a character code to an index; two codes share index 0, and any code not listed gives
	 * -1, which WordRemoveChakl uses to drop the character.
	 */
	public int charPosition(char c){
		switch(c){
			case 1571: return 0;
			case 1575: return 0;
			case 1576: return 1;
			case 1578: return 2;
			case 1579: return 3;
			case 1580: return 4;
			case 1581: return 5;
			case 1582: return 6;
			case 1583: return 7;
			case 1584: return 8;
			case 1585: return 9;
			case 1586: return 10;
			case 1587: return 11;
			case 1588: return 12;
			case 1589: return 13;
			case 1590: return 14;
			case 1591: return 15;
			case 1592: return 16;
			case 1593: return 17;
			case 1594: return 18;
			case 1601: return 19;
			case 1602: return 20;
			case 1603: return 21;
			case 1604: return 22;
			case 1605: return 23;
			case 1606: return 24;
			case 1607: return 25;
			case 1608: return 26;
			case 1610: return 27;
            case 1572: return 28;
            case 1577: return 29;
            case 1609: return 30;
			case 1569: return 31;
			case 1573: return 32;
			default: return -1;
		}
	}



}
