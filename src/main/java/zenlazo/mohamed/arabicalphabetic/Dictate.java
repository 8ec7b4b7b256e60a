/*
 * Runs a spelling game: each press of the go button picks a random word, shows its picture, plays
 * one sound per letter code, and lays the word's characters out shuffled as tappable tiles.
 * Tapping a tile appends its character to the answer and removes the tile. When the last tile is
 * gone, the answer is compared with the chosen word, the score is updated, and a sound and button
 * image give feedback. Word text and letter codes come from mots.txt at creation, held in two
 * lists that share an index, while theSound is one MediaPlayer field that each step replaces.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Dictate extends Activity {
    private AdView adView;
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    LinearLayout LinHorizontal;
    /**
     * Word text from the first tab-separated field of each mots.txt line, at the same index as its
     * codes in listwordInt.
     */
    private ArrayList<String> HistoryWords = new ArrayList<String>();
    /**
     * Every tab-separated field of horouf.txt in reading order, flattened across lines, so an
     * integer letter code indexes straight into it.
     */
    private ArrayList<String> historyHoroufs = new ArrayList<String>();
    /**
     * For each mots.txt line, everything after the first tab: tab-separated integer letter codes.
     */
    private ArrayList<String> listwordInt = new ArrayList<String>();

    AdRequest adRequestInter;
    private ImageButton btnGo;
    /**
     * Index of the previous pick; because it starts at 0, the first pick can never be index 0.
     */
    private int lastWord = 0;
    MediaPlayer theSound;
    /**
     * Characters tapped so far in the current round, in tap order; cleared on each go press and
     * again in fillLayout.
     */
    private String reponse = "";
    private String choosenWord = "";
    private int score = 0;
    /**
     * Counts finished rounds and is shown as the denominator of the score.
     */
    private int nbrofCaracters = 0;
    private int childCount = 0;
    ImageView imgDictate = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dictate);
        // Create the banner AdView, add it to the layout and load a request.
        LinHorizontal = (LinearLayout) findViewById(R.id.LinearLearn);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adViewID));
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.linAdDictate);
        layout.addView(adView);
        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        theSound = new MediaPlayer();
        theSound.reset();
        // Must run before any click, because randomWord's range and the per-index lookups in the
        // click handler all read the lists it fills.
        readMotsTxt();
        readHoroufTxt();
        btnGo = (ImageButton) findViewById(R.id.btnGoDictate);
        imgDictate = (ImageView) findViewById(R.id.imageDictate);


        ImageView imgArrow = (ImageView) findViewById(R.id.ImgArraowAnim);

        //ADD animation
        TranslateAnimation anim = new TranslateAnimation(-50.0f, 0.0f, 0.0f, 0.0f);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        imgArrow.startAnimation(anim);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reponse = "";
                int wordNbr = randomWord();
                // Resolves a drawable named from the index, e.g. index 12 gives "img12";
                // getIdentifier returns 0 when no such drawable exists.
                int imgId = getResources().getIdentifier("img" + wordNbr, "drawable", getPackageName());
                imgDictate.setBackgroundResource(imgId);
                // playSound blocks until each sound ends, so all letter sounds finish before the
                // tiles are built below.
                prononceWord(wordNbr);
                String toLearn = chooseWord2(wordNbr);
                fillLayout(toLearn);
            }
        });
        // On a playback error the player is released and theSound is replaced by a fresh one;
        // returning false lets MediaPlayer go on to call any completion listener.
        theSound.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                mp = new MediaPlayer();
                theSound.release();
                theSound = null;
                theSound = new MediaPlayer();
                return false;
            }
        });

    }

    /**
     * Clears the answer and its display, removes the previous tiles, then adds one yellow tile per
     * character of the shuffled word; each tile's tag is its position in shuffled order.
     */
    protected void fillLayout(String chaine) {
        reponse = "";
        TextView Editview = (TextView) findViewById(R.id.editLearn);
        Editview.setText(reponse);
        Editview.setEnabled(false);
        // Leftover tiles from an unfinished round are dropped here, so they can't be tapped into
        // the new answer.
        LinHorizontal.removeAllViewsInLayout();
        String mel = MelangerMot(chaine);

        char[] StringToArrayChaine = mel.toCharArray();

        for (int j = 0; j < StringToArrayChaine.length; j++) {
            final TextView textView = new TextView(getApplicationContext());
            textView.setText(String.valueOf(StringToArrayChaine[j]));
            textView.setTextColor(Color.BLACK);
            //font size
            textView.setTextSize(40);
            textView.setPadding(20, 15, 20, 15);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTag(j);
            textView.setBackgroundColor(Color.YELLOW);

            LinHorizontal.addView(textView);
            LinHorizontal.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    v.setBackgroundColor(Color.GRAY);
                    TextView EditViewt = (TextView) findViewById(R.id.editLearn);
                    TextView textVieTMP = (TextView) v;
                    // The answer grows in tap order, so tapping the right letters in the wrong
                    // order gives a string that fails the equality check.
                    reponse = reponse + textVieTMP.getText();
                    EditViewt.setText(reponse);
                    EditViewt.setTextSize(40);
                    EditViewt.setEnabled(false);
                    EditViewt.setTextColor(Color.RED);
                    LinHorizontal.removeViewInLayout(v);
                    LinHorizontal.invalidate();
                    // The count reaches 0 only when the last tile is tapped, which is the one case
                    // where VerifierReponse does anything.
                    childCount = LinHorizontal.getChildCount();
                    VerifierReponse(childCount);
                }
            });
        }
    }

    /**
     * Scores a round only when no tiles remain: the attempt count always rises, and the score
     * rises only on an exact string match with choosenWord.
     */
    protected void VerifierReponse(int childCount1) {
        if (childCount1 == 0) {
            nbrofCaracters++;
            if (reponse.equals(choosenWord)) {
                btnGo.setImageResource(R.drawable.dictatehappy);
                score++;
                theSound = MediaPlayer.create(getApplicationContext(), R.raw.applause);

            } else {
                theSound = MediaPlayer.create(getApplicationContext(), R.raw.noeffect);
                btnGo.setImageResource(R.drawable.dictatesad);
            }

            // Restores the neutral button image 3000 ms after the feedback image is set.
            btnGo.postDelayed(new Runnable() {

                @Override
                public void run() {

                    btnGo.setImageResource(R.drawable.dictatesprite);
                }
            }, 3000);
            // MediaPlayer.create returns an already prepared player, so start can be called on it
            // directly.
            theSound.start();
            TextView mTxtLearnView = (TextView) findViewById(R.id.txtLearnScore);
            // Shows correct answers over finished rounds, e.g. 3 correct out of 5 displays "3/5".
            mTxtLearnView.setText(String.valueOf(score) + "/" + String.valueOf(nbrofCaracters));
        }
    }

    /**
     * Copies the characters into a list, shuffles it, and rebuilds a string with the same
     * characters, e.g. "ab" becomes "ab" or "ba"; an empty string stays empty.
     */
    private String MelangerMot(String mot) {
        char[] StringToArrayChaine = mot.toCharArray();
        List<Character> LstChar = new ArrayList<Character>();
        for (int i = 0; i < mot.length(); i++) {
            LstChar.add(StringToArrayChaine[i]);
        }

        Collections.shuffle(LstChar);

        String melange = "";

        for (int i = 0; i < LstChar.size(); i++) {
            melange = melange + LstChar.get(i);
        }
        return melange;
    }

    /**
     * Plays one raw sound per tab-separated code of the word, in order; a code that isn't an
     * integer throws NumberFormatException.
     */
    private void prononceWord(int wordNbr) {
        String stringListChar = listwordInt.get(wordNbr);
        String s[] = stringListChar.split("\t");
        int lim = s.length;
        for (int k = 0; k < lim; k++) {
            int soundId = 0;

            int valueNbr = Integer.valueOf(s[k]);
            // The tens/units split zero-pads codes under 10: code 7 gives "harf07" and code 23
            // gives "harf23".
            int v1 = valueNbr / 10;
            int v2 = valueNbr % 10;
            soundId = getResources().getIdentifier("harf" + v1 + v2, "raw", getPackageName());
            theSound = MediaPlayer.create(getApplicationContext(), soundId);
            // Skips a code for which MediaPlayer.create returned null.
            if (theSound != null) {
                playSound();
            }
        }
    }

    /**
     * Takes the target word from mots.txt text at the same index as the codes just played, and
     * stores it for VerifierReponse.
     */
    private String chooseWord2(int wordNbr) {
        choosenWord = "";
        choosenWord = HistoryWords.get(wordNbr);
        return choosenWord;

    }

    /**
     * Builds a word by looking up each letter code in historyHoroufs, then keeps only the
     * characters charPosition recognizes.
     */
    public String wordChoosen(int wordNbr) {
        choosenWord = "";
        String stringListChar = listwordInt.get(wordNbr);
        String s[] = stringListChar.split("\t");
        for (int k = 0; k < s.length; k++) {
            int value = Integer.valueOf(s[k]);
            choosenWord = choosenWord + historyHoroufs.get(value);
        }
        choosenWord = WordRemoveChakl(choosenWord);
        return choosenWord;
    }

    /**
     * On IOException the trace is printed and historyHoroufs keeps whatever was read before the
     * failure.
     */
    public void readHoroufTxt() {
        String ligne;
        try {
            InputStream ips = getAssets().open("horouf.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(ips));
            while ((ligne = br.readLine()) != null) {
                String s[] = ligne.split("\t");
                int lim = s.length;
                for (int i = 0; i < lim; i++) {
                    historyHoroufs.add(s[i]);
                }
            }
            ips.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws uniformly from 0 to size-1, e.g. 10 words gives nextInt(10), values 0 to 9, and
     * redraws while the result equals the previous pick.
     */
    public int randomWord() {

        int nbr = 0;
        int max = 0;
        int min = 0;
        max = listwordInt.size() - 1;
        min = 0;
        Random r = new Random();
        // With max equal to min, the expression is min plus r.nextInt(1), which is always 0.
        nbr = min + r.nextInt(max - min + 1);
        while (lastWord == nbr) {
            nbr = min + r.nextInt(max - min + 1);
        }
        lastWord = nbr;
        return nbr;
    }

    /**
     * Appends each whole line of motsInt.txt to listwordInt, unsplit.
     */
    public void readMotsIntTxt() {
        String ligne;
        try {
            InputStream ips = getAssets().open("motsInt.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(ips));
            while ((ligne = br.readLine()) != null) {
                listwordInt.add(ligne);
            }
            ips.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void readMotsTxt() {
        String ligne;
        try {
            InputStream ips = getAssets().open("mots.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(ips));
            while ((ligne = br.readLine()) != null) {
                String s[] = ligne.split("\t");
                HistoryWords.add(s[0]);
                // A line "word\t3\t12" stores "word" in HistoryWords and "3\t12" in listwordInt; a
                // line with no tab makes the substring index pass the end and throws.
                listwordInt.add(ligne.substring(s[0].length() + 1));
            }
            ips.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays theSound to the end on the calling thread, then releases it and leaves theSound as a
     * fresh idle player.
     */
    private void playSound() {
        // prepare to play
        try {
            // Exceptions from prepare are only printed, and start still runs afterwards.
            theSound.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        theSound.start();
        // Busy-waits until playback ends, so the next letter sound cannot start over this one.
        while (theSound.isPlaying()) {
        }
        theSound.stop();
        theSound.reset();
        theSound.release();
        theSound = null;
        theSound = new MediaPlayer();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The word lists are dropped here along with the ad and the player.
        listwordInt = null;
        HistoryWords = null;
        if (theSound != null) {
            theSound.stop();
            theSound.release();
            theSound = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Keeps only characters for which charPosition returns an index, dropping all others; an empty
     * word gives an empty result.
     */
    public String WordRemoveChakl(String word) {
        char[] StringToArrayChaine = word.toCharArray();
        String mot = "";
        for (char ch : StringToArrayChaine) {
            if (charPosition(ch) != -1)
                mot = mot + String.valueOf(ch);
        }
        return mot;
    }

    /**
     * Returns 5 to 15 inclusive: nextInt(11) gives 0 to 10, then 5 is added.
     */
    public int randomInt() {
        int nbr = 0;
        int max = 15;
        int min = 5;
        Random r = new Random();
        nbr = min + r.nextInt(max - min + 1);
        return nbr;
    }

    /**
     * Maps each listed character to an index, some forms sharing one (two cases return 0, two
     * return 30); any other character returns -1, which WordRemoveChakl uses as its filter.
     */
    public int charPosition(char ch) {
        switch (ch) {
            case 'ا':
                return 0;
            case 'أ':
                return 0;
            case 'ء':
                return 31;
            case 'ب':
                return 1;
            case 'ة':
                return 29;
            case 'ى':
                return 30;
            case 'ئ':
                return 30;
            case 'ؤ':
                return 28;
            case 'إ':
                return 32;
            case 'ت':
                return 2;
            case 'ث':
                return 3;
            case 'ج':
                return 4;
            case 'ح':
                return 5;
            case 'خ':
                return 6;
            case 'د':
                return 7;
            case 'ذ':
                return 8;
            case 'ر':
                return 9;
            case 'ز':
                return 10;
            case 'س':
                return 11;
            case 'ش':
                return 12;
            case 'ص':
                return 13;
            case 'ض':
                return 14;
            case 'ط':
                return 15;
            case 'ظ':
                return 16;
            case 'ع':
                return 17;
            case 'غ':
                return 18;
            case 'ف':
                return 19;
            case 'ق':
                return 20;
            case 'ك':
                return 21;
            case 'ل':
                return 22;
            case 'م':
                return 23;
            case 'ن':
                return 24;
            case 'ه':
                return 25;
            case 'و':
                return 26;
            case 'ي':
                return 27;
            default:
                return -1;
        }
    }
}
