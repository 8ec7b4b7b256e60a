/*
 * Checks AccessFiles under Robolectric with the app's assets. One test builds a word from
 * tab-separated letter codes, gives it vowel marks, strips them and shuffles it. The other checks
 * that two picks in a row never give the same index.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessFilesTest {

    /**
     * Sorting the letters makes two words equal when they hold the same letters in any order, so a
     * shuffle can be checked without knowing the order it gave.
     */
    private static String sorted(String word) {
        char[] letters = word.toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }

    @Test
    public void buildsAWordFromLetterIndexesStripsItsVowelsAndShufflesIt() {
        AccessFiles files = new AccessFiles(RuntimeEnvironment.getApplication());
        files.readFileHoroufs("horouf.txt");
        files.readFileWords("chaklwords.txt");
        // Each code in the entry is separated by a tab; the assertions below expect it to spell
        // the three letters كتب.
        files.getListwordInt().add("210\t20\t10");
        assertEquals("كتب", files.wordChoosen(0));
        assertEquals("كَتَبَ", files.chooseWord2(0));
        assertEquals("كتب", files.WordRemoveChakl(files.chooseWord2(0)));
        assertEquals(sorted("كتابة"), sorted(files.MelangerMot("كتابة")));
    }

    @Test
    public void pickingNeverGivesTheSameWordTwiceInARow() {
        AccessFiles files = new AccessFiles(RuntimeEnvironment.getApplication());
        ArrayList<String> words = new ArrayList<String>(Arrays.asList("a", "b"));
        files.getListwordInt().addAll(words);
        int last = files.getLastWord();
        // Even rounds pick with chooseWordInt and odd rounds with randomIndexWord, and each result
        // is compared with the one before it, whichever method gave that one; with only two words,
        // each pick must differ from the last under either method.
        for (int i = 0; i < 20; i++) {
            int next = i % 2 == 0 ? files.chooseWordInt(words) : files.randomIndexWord();
            assertNotEquals(last, next);
            last = next;
        }
    }
}
