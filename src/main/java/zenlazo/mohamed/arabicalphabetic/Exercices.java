/*
 * Runs a drill in which the user rebuilds a randomly chosen word, one character at a time.
 * Pressing the go button picks a word, plays one audio clip per letter index, shows the word with
 * every character unknown to charPosition removed, and opens a dialog. For each remaining
 * character, the dialog offers a block of ten option strings. The clicked options accumulate in
 * wordWithChakl, with numberOfCharCliqued as the cursor. After the last character, or on decline,
 * VerifierReponse compares both strings through formatWord and updates the score and the feedback
 * sound. Four asset files are read once in onCreate into lists that the rest of the code reaches
 * only by position.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

/**
 * The fields below carry one exercise's state between showChakl, choice and VerifierReponse, all
 * of which run on the UI thread.
 */
public class Exercices extends Activity {

    private ImageButton btnGo;

    LinearLayout LinHorizontal;

    MediaPlayer theSound = null;

    /**
     * Index into the stripped word's chars of the character now being answered; showChakl and the
     * erase button reset it to 0.
     */
    private int numberOfCharCliqued = 0;
    /**
     * Answer built so far, with the text of each clicked option appended in order.
     */
    private String wordWithChakl = "";

    /**
     * Index from the previous chooseWordInt call; because it starts at 0, the first draw can never
     * return index 0.
     */
    private int lastWord = 0;

    /**
     * Set by chooseWord2, then overwritten in VerifierReponse with its formatWord form.
     */
    private String choosenWord = "";
    private int score = 0;
    /**
     * Count of checked answers, shown as the denominator of the score text.
     */
    private int nbrofCaracters = 0;

    /**
     * One unsplit line per word; prononceWord splits each line on tabs into letter numbers.
     */
    private ArrayList<String> listwordInt = new ArrayList<String>();
    private ArrayList<String> historyHoroufs=new ArrayList<String>();
    /**
     * Read by choice in blocks of ten consecutive entries, with the block number taken from
     * charPosition, so block 32 needs entries 320 to 329.
     */
    private ArrayList<String> horoufsOfChakl = new ArrayList<String>();
    private ArrayList<String> HistoryWords = new ArrayList<String>();
    AdRequest adRequestInter;


    private AdView adView;

    public static Tracker tracker;
    public static GoogleAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chaklexercice);

        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adViewID));
        adView.setAdSize(AdSize.SMART_BANNER);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.linAdchaklEx);
        adLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        theSound = new MediaPlayer();

        LinHorizontal = (LinearLayout) findViewById(R.id.LinearchaklEx);

        // All four lists are filled here before the click listener exists; an asset that fails to
        // open only prints a stack trace and leaves its list partly or wholly empty.
        readFileHoroufs();
        readFileHoroufOfChakl();
        readFileWordInt();
        readFile();

        btnGo = (ImageButton) findViewById(R.id.btnGochakl);

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the button to 10% opacity over 100 ms; the word work below starts only
                // when this fade ends.
                final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.1F);
                buttonClick.setDuration(100);
                v.startAnimation(buttonClick);

                buttonClick.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The same index selects the audio line in listwordInt and the displayed
                        // word in HistoryWords, so the two lists must line up entry for entry.
                        int randomIntWord = chooseWordInt(listwordInt);
                        // Returns only after every letter clip has finished, so the text and
                        // dialog appear after the audio.
                        prononceWord(randomIntWord);
                        String word = chooseWord2(randomIntWord);

                        TextView txtword = (TextView) findViewById(R.id.editchaklExercice);

                        String wordWithoutChakl = WordRemoveChakl(word);
                        txtword.setText(wordWithoutChakl);
                        showChakl(wordWithoutChakl);
                    }
                });
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        listwordInt = null;
        // The player is stopped, reset and released, then nulled so nothing uses it after the
        // activity is gone.
        if (theSound != null) {
            theSound.stop();
            theSound.reset();
            theSound.release();
            theSound = null;

        }
        super.onDestroy();
    }


    /**
     * Draws a uniform index from 0 to size minus 1 and redraws while it equals lastWord, so the
     * same word never comes twice in a row; for size 5, nextInt(5) yields 0 to 4.
     */
    private int chooseWordInt(ArrayList<String> historyWord) {
        int min = 0;
        int max = historyWord.size() - 1;

        while (true) {
            Random r = new Random();
            int current_word = r.nextInt((max - min) + 1) + min;
            if ((lastWord != (current_word))) {

                lastWord = current_word;
                return current_word;
            }
        }
    }

    private String chooseWord2(int index) {
        this.choosenWord = HistoryWords.get(index);
        return this.choosenWord;
    }

    /**
     * Concatenates the historyHoroufs entries named by the tab-separated numbers of one
     * listwordInt line; a line of "3\t12" yields entry 3 followed by entry 12.
     */
    public String wordChoosen(int index) {
        choosenWord = "";
        String str = listwordInt.get(index);
        String[] listHarf = str.split("\t");
        for (String checkHarf : listHarf) {
            int index_harf = Integer.valueOf(checkHarf);
            choosenWord += historyHoroufs.get(index_harf);
        }
        return choosenWord;
    }


    /**
     * Keeps only the characters for which charPosition is not -1, so a word alternating letters
     * with unlisted characters shrinks to its listed letters.
     */
    public String WordRemoveChakl(String word) {
        String wordWithoutChakl = "";
        char[] ArrayHarf = word.toCharArray();
        for (char harf : ArrayHarf) {
            if (charPosition(harf) != -1) {
                wordWithoutChakl += String.valueOf(harf);
            }
        }
        return wordWithoutChakl;
    }

    /**
     * Every tab-separated token of every line becomes one entry, so the index in the list follows
     * file order across lines.
     */
    public void readFileHoroufs() {
        try {
            InputStream is = getAssets().open("horouf.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                String[] tokens = line.split("\t");
                for (String chakls : tokens) {
                    this.historyHoroufs.add(chakls);
                }
            }

            is.close();
            br.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Flattens tokens across lines the same way, so an entry's position equals block times ten
     * plus its offset within the block.
     */
    public void readFileHoroufOfChakl() {
        try {
            InputStream is = getAssets().open("horoufOfChakl.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                String[] tokens = line.split("\t");
                for (String chakl : tokens) {
                    this.horoufsOfChakl.add(chakl);
                }
            }

            is.close();
            br.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lines are kept whole because their tab-separated numbers are split later, by prononceWord
     * and wordChoosen.
     */
    public void readFileWordInt() {
        try {
            InputStream is = getAssets().open("chaklint.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                listwordInt.add(line);
            }

            is.close();
            br.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tokens are flattened across lines, so an index into HistoryWords counts tokens, not lines.
     */
    public void readFile() {
        try {
            InputStream is = getAssets().open("chaklwords.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                String[] tokens = line.split("\t");
                for (String word : tokens) {
                    this.HistoryWords.add(word);

                }
            }

            is.close();
            br.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each letter number becomes a raw resource name of "harf" plus its tens part and its units
     * digit: 7 gives "harf07", 23 gives "harf23", and 123 gives 12 and 3, so "harf123".
     */
    private void prononceWord(int wordIndex) {
        String word_int = listwordInt.get(wordIndex);
        String[] letters = word_int.split("\t");
        for (String letterIndex : letters) {

            int letterValue = Integer.valueOf(letterIndex);
            int id_audioRessource = getResources().getIdentifier("harf" + (letterValue / 10) + (letterValue % 10), "raw", getPackageName());
            // A new player replaces theSound for each letter; playSound releases it before the
            // loop moves on.
            theSound = MediaPlayer.create(getApplicationContext(), id_audioRessource);
            playSound();


        }
    }

    /**
     * Starts the clip, then polls isPlaying until it turns false, blocking the calling thread. It
     * then releases the player and leaves a fresh, unprepared MediaPlayer in theSound.
     */
    private void playSound() {
        theSound.start();
        while (true) {
            if (!theSound.isPlaying()) {
                theSound.stop();
                theSound.reset();
                theSound.release();
                theSound = null;
                theSound = new MediaPlayer();
                break;
            }
        }
    }

    /**
     * chars is the stripped word; each dialog step shows the option block for
     * chars[numberOfCharCliqued].
     */
    public void showChakl(final String wordOfChakl) {
        final Button decline;
        Button erase;

        final TextView txtView = (TextView) findViewById(R.id.editchaklExercice);
        txtView.setPadding(20,20,20,20);
        final char[] chars = wordOfChakl.toCharArray();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogchakl);

        final TextView text0 = (TextView) dialog.findViewById(R.id.textView0);
        // text0 shows the answer as it is built.
        text0.setBackgroundColor(Color.rgb(153, 255, 204));
        text0.setTextColor(Color.RED);
        text0.setText("");

        erase = (Button) dialog.findViewById(R.id.eraseButton);
        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the cursor and the answer, then redraws the options for the first
                // character.
                numberOfCharCliqued = 0;
                wordWithChakl = "";
                text0.setText("");
                choice(dialog, chars, charPosition(chars[numberOfCharCliqued]));

            }
        });


        dialog.show();


        // Resets the state left by the previous exercise before the first block is drawn.
        numberOfCharCliqued = 0;
        wordWithChakl = "";
        choice(dialog, chars, charPosition(chars[numberOfCharCliqued]));

        decline = (Button) dialog.findViewById(R.id.declineButton);
        // Submits whatever has been built so far, even if it is partial; VerifierReponse still
        // counts it as an attempt.
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                txtView.setText(wordWithChakl);
                VerifierReponse(wordWithChakl);
            }
        });

    }

    /**
     * Counts the attempt and compares formatWord of the answer with formatWord of choosenWord. A
     * match raises the score and plays applause; a mismatch plays the other clip. Either way, the
     * button image changes for 3000 ms.
     */
    protected void VerifierReponse(String answer) {

        ImageView staricon = new ImageView(this);
        LinearLayout.LayoutParams staricon_params = new LinearLayout.LayoutParams(200, 200);
        staricon.setLayoutParams(staricon_params);

        nbrofCaracters++;
        choosenWord=formatWord(choosenWord);
        if (formatWord(answer).equals(choosenWord)) {
            btnGo.setImageResource(R.drawable.dictatehappy);
            theSound=MediaPlayer.create(getApplicationContext(),R.raw.applause);
            score++;

        } else {
            theSound = MediaPlayer.create(getApplicationContext(), R.raw.noeffect);
            btnGo.setImageResource(R.drawable.dictatesad);
        }

        // Restores the default button image after 3000 ms, whatever the result.
        btnGo.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnGo.setImageResource(R.drawable.dictatesprite);

            }
        }, 3000);
        theSound.start();


        // The row's previous children are replaced with the new 200 by 200 ImageView.
        LinHorizontal.removeAllViews();
            LinHorizontal.addView(staricon);
        LinHorizontal.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView nbr = (TextView) findViewById(R.id.txtchaklScore);
        // Shows correct answers over attempts, such as "3/5".
        nbr.setText(String.valueOf(score) + "/" + String.valueOf(nbrofCaracters));
    }


    /**
     * Clears both rows and refills them with horoufsOfChakl entries position*10 to position*10+9;
     * position 2 gives entries 20 to 29, tagged 0 to 9.
     */
    public void choice(final Dialog dialog, final char[] chars, int position) {

        final LinearLayout lycharsHorizentale = (LinearLayout) dialog.findViewById(R.id.lyHorizontal);
        final LinearLayout lycharsHorizentale2 = (LinearLayout) dialog.findViewById(R.id.lyHorizontal2);
        lycharsHorizentale.removeAllViews();
        lycharsHorizentale2.removeAllViews();
        lycharsHorizentale.setPadding(5, 10, 5, 5);


        // Once the cursor has passed the last character, both rows stay empty.
        if (numberOfCharCliqued < chars.length) {
            int index = 0;
            for (int i = position * 10; i < (position + 1) * 10; i++) {

                final TextView textView = new TextView(this);
                textView.setTag(index);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                index++;

                textView.setText(horoufsOfChakl.get(i));
                textView.setTextSize(30);
                textView.setPadding(10, 20, 10, 10);

                LinearLayout.LayoutParams LLp = new LinearLayout.LayoutParams(110, 200);
                textView.setLayoutParams(LLp);

                // index is incremented before this test, so the first five options go to the
                // second row and the last five go to the first row.
                if (index >= 6) {
                    lycharsHorizentale.addView(textView);
                    lycharsHorizentale.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    lycharsHorizentale2.addView(textView);
                    lycharsHorizentale2.setGravity(Gravity.CENTER);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each click appends the clicked option's text. If characters remain, the
                        // click advances the cursor and redraws with the next character's block;
                        // on the last character it closes the dialog and checks the answer without
                        // a decline press.
                        int nber_harakat = chars.length;

                        v.setBackgroundColor(Color.YELLOW);
                        if (numberOfCharCliqued <= (nber_harakat - 1)) {
                            TextView text = (TextView) dialog.findViewById(R.id.textView0);
                            wordWithChakl = wordWithChakl + textView.getText();
                            text.setText(wordWithChakl);
                            if (numberOfCharCliqued < nber_harakat - 1) {
                                numberOfCharCliqued++;

                                // Every character of the stripped word has a position other than
                                // -1, so the next block start is never negative.
                                int nextPosition = charPosition(chars[numberOfCharCliqued]);
                                choice(dialog, chars, nextPosition);
                            } else {
                                TextView txtView = (TextView) findViewById(R.id.editchaklExercice);
                                dialog.dismiss();
                                txtView.setText(wordWithChakl);
                                VerifierReponse(wordWithChakl);

                            }
                        }
                    }
                });

            }
        }

    }

    /**
     * Drops a character when it and the character after it form one of three fixed code-unit
     * pairs, and always keeps the second character of the pair. For 0x64f followed by 0x648, only
     * 0x648 remains. Because both strings in VerifierReponse pass through this method, these pairs
     * match whether or not their first character is present.
     */
    public String formatWord(String word) {
        char[] ArrayHarf = word.toCharArray();
        int taille_mot = ArrayHarf.length;
        char next_harf;
        String new_word = "";
        for (int i = 0; i < taille_mot; i++) {
            // The last index gets (char) -1 as the next char, as no char follows it.
            if (i < taille_mot - 1) {
                next_harf = ArrayHarf[i + 1];
            } else {
                next_harf = (char) -1;
            }

            if (((ArrayHarf[i] != 0x64f || next_harf != 0x648)) && (ArrayHarf[i] != 0x650 || next_harf != 0x64a) && (ArrayHarf[i] != 0x64e || next_harf != 0x627)) {
                new_word += ArrayHarf[i];
            }
        }
        return new_word;
    }

    /**
     * nextInt(11) yields 0 to 10, so the result lies between 5 and 15 inclusive.
     */
    public int randomInt() {
        int numb;
        Random r = new Random();
        numb = r.nextInt(11) + 5;
        return numb;
    }

    /**
     * Maps the eleven listed characters to 0 through 9, with two of them sharing 7; any other
     * character gives -1.
     */
    public int HarakatPosition2(char harf) {
        switch (harf) {
            case 0x64E:
                return 0;
            case 0x64F:
                return 1;
            case 0x650:
                return 2;
            case 0x652:
                return 3;
            case 0x64B:
                return 4;
            case 0x64C:
                return 5;
            case 0x64D:
                return 6;
            case 0x627:
            case 0x622:
                return 7;
            case 0x648:
                return 8;
            case 0x64A:
                return 9;

        }
        return -1;
    }

    /**
     * Returns the option-block number that choice uses, from 0 to 32; two characters share 0 and
     * two share 30. Any other character gives -1, which WordRemoveChakl uses to drop it.
     */
    public int charPosition(char harf) {
        switch (harf) {
            case 0x627:
                return 0;
            case 0x623:
                return 0;
            case 0x625:
                return 32;
            case 0x628:
                return 1;
            case 0x62a:
                return 2;
            case 0x62b:
                return 3;

            case 0x62c:
                return 4;
            case 0x62d:
                return 5;
            case 0x62e:
                return 6;
            case 0x62f:
                return 7;
            case 0x630:
                return 8;
            case 0x631:
                return 9;
            case 0x632:
                return 10;
            case 0x633:
                return 11;
            case 0x634:
                return 12;
            case 0x635:
                return 13;
            case 0x636:
                return 14;
            case 0x637:
                return 15;
            case 0x638:
                return 16;
            case 0x639:
                return 17;
            case 0x63a:
                return 18;
            case 0x641:
                return 19;
            case 0x642:
                return 20;
            case 0x643:
                return 21;
            case 0x644:
                return 22;
            case 0x645:
                return 23;
            case 0x646:
                return 24;
            case 0x647:
                return 25;
            case 0x648:
                return 26;
            case 0x64a:
                return 27;
            case 0x624:
                return 28;
            case 0x629:
                return 29;
            case 0x626:
                return 30;
            case 0x649:
                return 30;
            case 0x621:
                return 31;

            default:
                return -1;
        }

    }

}
