/*
 * Drives the internet lesson screens under Robolectric. The lesson list shows one stored lesson,
 * and clicking its row yields an intent that is replayed to open InternetContent. That screen's
 * text, its Read and Stop buttons and its tap-to-highlight are then checked through
 * TextsTest.highlighted, which allows exactly one background span. Two shorter tests open a lesson
 * that is left before anything is idled, and a stored position that holds nothing.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Layout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InternetLessonTest {
    /**
     * The lesson's expected lines. Their lengths give the highlight bounds, and the second line
     * starts one character past the first because of the joining newline.
     */
    private static final String[] SENTENCES = {"أَنَا أُحِبُّ اللُّغَةَ العَرَبِيَّةَ", "أَقْرَأُ كُلَّ يَوْمٍ"};

    @Before
    public void setUp() {
        // Runs before every test, ahead of any activity being opened.
        Host.sounds();
    }

    @Test
    public void theStoredLessonIsListedShownReadAndATappedWordHighlighted() {
        internetLesson lessons = Host.open(internetLesson.class, "android.intent.action.INTERNETLESSON");
        ListView list = lessons.getListView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("درس القراءة الأول", ((TextView) list.getChildAt(0).findViewById(R.id.label)).getText());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The intent the list started is passed unchanged to Host.open, so whatever the row put on
        // it reaches the lesson screen.
        Intent row = shadowOf(lessons).getNextStartedActivity();

        InternetContent lesson = Host.open(InternetContent.class, row);
        EditText text = lesson.findViewById(R.id.editText1);
        // Every line is followed by a newline, the last one included.
        assertEquals(SENTENCES[0] + "\n" + SENTENCES[1] + "\n", text.getText().toString());
        assertTrue(lesson.findViewById(R.id.btnRead).isEnabled());

        // Stopped before the first sentence starts: nothing is highlighted yet.
        lesson.findViewById(R.id.btnRead).performClick();
        lesson.findViewById(R.id.btnStop).performClick();
        Host.idle(400);
        // Reading again after the early stop still begins at the first sentence, which spans 0 to
        // its length at 200 ms.
        lesson.findViewById(R.id.btnRead).performClick();
        Host.idle(200);
        assertArrayEquals(new int[] {0, SENTENCES[0].length()}, TextsTest.highlighted(text));
        lesson.findViewById(R.id.btnStop).performClick();
        lesson.findViewById(R.id.btnRead).performClick();
        int second = SENTENCES[0].length() + 1;
        // After a Stop and a fresh Read, the highlight is checked at 3000 ms and again 200 ms
        // later, and must have reached and stayed on the second sentence.
        for (int wait : new int[] {3000, 200}) {
            Host.idle(wait);
            assertArrayEquals(new int[] {second, second + SENTENCES[1].length()}, TextsTest.highlighted(text));
        }

        // The tapped word is the second one on the first line: it starts after the first word and
        // its space, and ends after its own length.
        int word = "أَنَا ".length();
        int end = word + "أُحِبُّ".length();
        Layout layout = text.getLayout();
        int[] at = new int[2];
        text.getLocationInWindow(at);
        Host.tap(lesson, at[0] + text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(word) + layout.getPrimaryHorizontal(end)) / 2,
                at[1] + text.getTotalPaddingTop() + layout.getLineBaseline(0) - 5);
        assertArrayEquals(new int[] {word, end}, TextsTest.highlighted(text));
    }

    @Test
    public void aLessonLeftBeforeItsSoundArrivesDoesNotCrash() {
        // The activity has no extras and is paused with no idling before it. The idle afterwards
        // lets queued main-thread work run against the paused activity, and the test passes as
        // long as nothing throws.
        Robolectric.buildActivity(InternetContent.class, new Intent(RuntimeEnvironment.getApplication(),
                InternetContent.class)).create().start().resume().pause();
        Host.idle(100);
    }

    @Test
    public void aLessonMissingFromStorageLeavesAnEmptyScreen() {
        InternetContent lesson = Host.open(InternetContent.class,
                new Intent(RuntimeEnvironment.getApplication(), InternetContent.class).putExtra("position", 7));
        assertEquals("", ((TextView) lesson.findViewById(R.id.editText1)).getText().toString());
        assertFalse(lesson.findViewById(R.id.btnRead).isEnabled());
        // Takes the empty lesson through the rest of its lifecycle, so the teardown paths also run
        // with nothing loaded.
        Host.opened.pause().stop().destroy();
    }
}
