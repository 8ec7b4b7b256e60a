/*
 * Plays the Dictate screen. Going to a word shows its picture, plays one sound per letter and lays
 * out one tile per letter. Tapping tiles spells the answer, which is scored, and the go button's
 * face shows whether it was right. Expected words come from mots.txt, one tab-separated line per
 * word.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Instant.class)
public class DictateTest {
    private Dictate dictate;
    private final List<String[]> mots = new ArrayList<String[]>();

    @Before
    public void setUp() throws Exception {
        Host.sounds();
        dictate = Host.open(Dictate.class, "android.intent.action.DICTATE");
        for (String line : Host.lines("mots.txt")) {
            // Splitting on tabs gives the word as element 0 and its letter codes after it.
            mots.add(line.split("\t"));
        }
    }

    /** Goes to a new word and checks its picture, its letter sounds and its tiles; returns it. */
    private String go() {
        Host.Instant.played.clear();
        dictate.findViewById(R.id.btnGoDictate).performClick();
        String picture = Host.background(dictate.findViewById(R.id.imageDictate));
        // The picture's resource name carries the word's index after its first three characters,
        // and that index picks the word's line in mots.txt.
        String[] mot = mots.get(Integer.parseInt(picture.substring(3)));
        List<String> sounds = new ArrayList<String>();
        for (int i = 1; i < mot.length; i++) {
            int code = Integer.parseInt(mot[i]);
            // Each code gives the sound name harf, then code / 10, then code % 10, started at 0;
            // code 210 gives harf210, and code 5 gives harf05.
            sounds.add("harf" + code / 10 + code % 10 + "@0");
        }
        assertEquals(sounds, Host.Instant.played);
        ViewGroup tiles = dictate.findViewById(R.id.LinearLearn);
        // There must be one tile per character of the word.
        assertEquals(mot[0].length(), tiles.getChildCount());
        return mot[0];
    }

    private void tapTile(char letter) {
        ViewGroup tiles = dictate.findViewById(R.id.LinearLearn);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // A tile is matched by its first character, and the first matching tile is the one
            // tapped.
            if (((TextView) tiles.getChildAt(i)).getText().charAt(0) == letter) {
                tiles.getChildAt(i).performClick();
                return;
            }
        }
    }

    private String score() {
        return ((TextView) dictate.findViewById(R.id.txtLearnScore)).getText().toString();
    }

    private String face() {
        return Host.name(((ImageButton) dictate.findViewById(R.id.btnGoDictate)).getDrawable());
    }

    @Test
    public void scoresARightThenAWrongAnswer() {
        String word = go();
        for (char letter : word.toCharArray()) {
            tapTile(letter);
        }
        assertEquals(word, ((TextView) dictate.findViewById(R.id.editLearn)).getText().toString());
        // The score reads right answers over words asked.
        assertEquals("1/1", score());
        assertEquals("dictatehappy", face());

        String next = go();
        assertNotEquals(word, next);
        // Typing the letters in reverse gives a wrong answer, unless the word reads the same
        // backwards.
        for (char letter : new StringBuilder(next).reverse().toString().toCharArray()) {
            tapTile(letter);
        }
        assertEquals("1/2", score());
        assertEquals("dictatesad", face());
        // Three seconds after a wrong answer, the sad face is expected to go back to the sprite.
        Host.idle(3000);
        assertEquals("dictatesprite", face());
    }

    @Test
    public void aWordNeverComesTwiceInARowAndIsSpelledFromItsLetterIndexes() {
        // Starting from -1, each of twenty picks must be a valid line index and differ from the
        // previous pick.
        int last = -1;
        for (int i = 0; i < 20; i++) {
            int next = dictate.randomWord();
            assertTrue(next != last && next >= 0 && next < mots.size());
            last = next;
        }
        for (int n = 0; n < mots.size(); n++) {
            // wordChoosen(n) must spell the word of line n, checked for every line.
            assertEquals(mots.get(n)[0], dictate.wordChoosen(n));
        }
    }
}
