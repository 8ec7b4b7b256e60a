/*
 * Plays the Exercices screen. Going to a word plays one sound per letter and opens a dialog in
 * which the vowel-marked form of each letter is picked. A right word closes the dialog and counts,
 * decline closes it as wrong, and erase empties the answer. The played codes must form a line of
 * chaklint.txt, and their last digits tell which variant to tap; formatWord is checked on two
 * words.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Instant.class)
public class ExercicesTest {
    private Exercices exercices;
    private List<String> codes;
    private String[] played;

    @Before
    public void setUp() throws Exception {
        Host.sounds();
        exercices = Host.open(Exercices.class, "android.intent.action.EXERCICES");
        codes = Host.lines("chaklint.txt");
    }

    /** Goes to a new word: returns its dialog, and keeps the codes of the letters played. */
    private Dialog go() {
        Host.Instant.played.clear();
        exercices.findViewById(R.id.btnGochakl).performClick();
        Host.idle(150);
        String sounds = "";
        for (String sound : Host.Instant.played) {
            // The code runs from index 4 of the sound name up to the @; harf210@0 gives 210, and
            // harf03@0 gives 3.
            sounds += "\t" + Integer.parseInt(sound.substring(4, sound.indexOf('@')));
        }
        // The codes joined by tabs, without the leading tab, must be a line of chaklint.txt, so
        // the word played comes from that asset.
        assertTrue(codes.contains(sounds.substring(1)));
        played = sounds.substring(1).split("\t");
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the form of the letter: its variant is the last digit of the letter's code. */
    private void pick(Dialog dialog, int letter, int shift) {
        // The variant is the code's last digit, shifted and kept within 0 to 9; variants 0 to 4
        // sit in lyHorizontal2 and 5 to 9 in lyHorizontal, so code 213 with shift 1 gives 4, in
        // lyHorizontal2, a wrong form.
        int variant = (Integer.parseInt(played[letter]) + shift) % 10;
        dialog.findViewById(variant < 5 ? R.id.lyHorizontal2 : R.id.lyHorizontal).findViewWithTag(variant).performClick();
    }

    private String text(int id) {
        return ((TextView) exercices.findViewById(id)).getText().toString();
    }

    @Test
    public void scoresARightAndAWrongAnswerAndEraseStartsTheWordAgain() {
        Dialog dialog = go();
        TextView answer = dialog.findViewById(R.id.textView0);
        pick(dialog, 0, 1);
        // A wrong form followed by erase must leave the answer empty, so the word is answered
        // again from its first letter.
        dialog.findViewById(R.id.eraseButton).performClick();
        assertEquals("", answer.getText().toString());
        for (int letter = 0; letter < played.length; letter++) {
            pick(dialog, letter, 0);
        }
        // Picking the last right form closes the dialog, scores 1/1 and puts the answer built in
        // the dialog on the screen.
        assertFalse(dialog.isShowing());
        assertEquals("1/1", text(R.id.txtchaklScore));
        assertEquals(answer.getText().toString(), text(R.id.editchaklExercice));

        dialog = go();
        pick(dialog, 0, 1);
        // A wrong first form followed by decline counts the word as wrong, giving 1/2.
        dialog.findViewById(R.id.declineButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1/2", text(R.id.txtchaklScore));
    }

    @Test
    public void formatWordDropsAShortVowelBeforeItsLongVowelAlsoAtTheEnd() {
        // Each word loses the short vowel that comes before a long vowel, the second one where
        // that long vowel ends the word.
        assertEquals("بوتيكاد", exercices.formatWord("بُوتِيكَاد"));
        assertEquals("بو", exercices.formatWord("بُو"));
    }
}
