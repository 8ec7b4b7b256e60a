/*
 * Checks the texts list and the reading screen. The list has two rows, and the first one opens
 * Histoirea with a marker file name extra. The text is read sentence by sentence and then word by
 * word, and every check goes through highlighted(), which returns the bounds of the single
 * background span.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextsTest {
    /**
     * The opening sentences of the first text, whose lengths fix the highlight bounds.
     */
    private static final String[] SENTENCES = {"ذَهَبَ الوَلَدُ إِلَى المَدْرَسَةِ", "قَرَأَ الوَلَدُ كِتَابًا"};

    /** Where the text shows the highlight: its start and end. */
    static int[] highlighted(EditText text) {
        Spanned shown = text.getText();
        BackgroundColorSpan[] spans = shown.getSpans(0, shown.length(), BackgroundColorSpan.class);
        // Exactly one highlight span is allowed, and the assertion fails before spans[0] is
        // indexed otherwise.
        assertEquals(1, spans.length);
        return new int[] {shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])};
    }

    @Test
    public void aRowOpensItsTextWhichIsReadSentenceBySentenceOrWordByWord() {
        Host.sounds();
        Texts texts = Host.open(Texts.class, "android.intent.action.TEXTS");
        ListView list = texts.getListView();
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent row = shadowOf(texts).getNextStartedActivity();
        assertEquals("marqueurtext0.txt", row.getStringExtra("strMarqueurMotsFileName"));

        Histoirea story = Host.open(Histoirea.class, row);
        EditText text = story.findViewById(R.id.editText1);
        // Each Arabic sentence ends with a newline, and a blank line separates them from the
        // English lines.
        assertEquals(SENTENCES[0] + "\n" + SENTENCES[1] + "\n\nThe boy went to school.\nThe boy read a book.\n",
                text.getText().toString());

        story.findViewById(R.id.btnRead).performClick();
        Host.idle(200);
        assertArrayEquals(new int[] {0, SENTENCES[0].length()}, highlighted(text));
        // By 3200 ms the highlight has moved to the second sentence, which begins after the first
        // sentence's newline.
        Host.idle(3000);
        int second = SENTENCES[0].length() + 1;
        assertArrayEquals(new int[] {second, second + SENTENCES[1].length()}, highlighted(text));
        // Once 30 s have passed the reading has ended, and pressing Read again restarts at the
        // first sentence.
        Host.idle(30000);
        story.findViewById(R.id.btnRead).performClick();
        Host.idle(200);
        assertArrayEquals(new int[] {0, SENTENCES[0].length()}, highlighted(text));

        story.findViewById(R.id.btnWords).performClick();
        Host.idle(200);
        // In word mode the first word is highlighted at 200 ms. 800 ms later the second word is
        // highlighted, which starts after the first word and its space.
        assertArrayEquals(new int[] {0, "ذَهَبَ".length()}, highlighted(text));
        Host.idle(800);
        int word = "ذَهَبَ ".length();
        assertArrayEquals(new int[] {word, word + "الوَلَدُ".length()}, highlighted(text));

        story.findViewById(R.id.btnStop).performClick();
        Host.idle(2000);
        // After Stop the highlight stays on the last word reached, even 2 s later.
        assertArrayEquals(new int[] {word, word + "الوَلَدُ".length()}, highlighted(text));
        Host.opened.pause().stop().destroy();
    }
}
