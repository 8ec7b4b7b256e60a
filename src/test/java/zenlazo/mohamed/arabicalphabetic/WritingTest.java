/*
 * Checks the writing screen with Host.Instant in place. Strokes are drawn by dispatched touch
 * events, first in the default colour and then in a colour picked from the palette, and the test
 * also covers the palette's pressed state, erasing, and the save button that picks a word and
 * plays its sound. A second test calls WritingView's word animation directly, without an activity.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Instant.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WritingTest {

    @Before
    public void setUp() {
        Host.sounds();
    }

    /**
     * A horizontal stroke from x 20 to x 60 at height y, so pixel (40, y) lies in the middle of
     * it.
     */
    private void trace(View view, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, y, 0));
    }

    @Test
    public void tracesInTheChosenColourErasesAndGivesNewWordsWithTheirSound() {
        Writing writing = Host.open(Writing.class, "android.intent.action.WRITING");
        WritingView drawing = writing.findViewById(R.id.drawing);
        ViewGroup colours = writing.findViewById(R.id.paint_colors);

        trace(drawing, 20);
        // The first stroke is in the default colour, #FF660000.
        assertEquals(Color.parseColor("#FF660000"), Host.draw(drawing).getPixel(40, 20));
        int pressed = 0;
        // Swatch 0 starts pressed. Each tap must turn the previously pressed swatch back to paint
        // and the tapped one to paint_pressed, and the sequence ends on swatch 1, whose strokes
        // come out red.
        for (int c : new int[] {3, 2, 0, 1}) {
            View colour = colours.getChildAt(c);
            int[] at = new int[2];
            colour.getLocationInWindow(at);
            Host.tap(writing, at[0] + colour.getWidth() / 2f, at[1] + colour.getHeight() / 2f);
            assertEquals("paint", Host.name(((ImageView) colours.getChildAt(pressed)).getDrawable()));
            assertEquals("paint_pressed", Host.name(((ImageView) colour).getDrawable()));
            pressed = c;
        }
        trace(drawing, 50);
        Bitmap traced = Host.draw(drawing);
        assertEquals(Color.RED, traced.getPixel(40, 50));
        // The earlier stroke keeps its own colour.
        assertEquals(Color.parseColor("#FF660000"), traced.getPixel(40, 20));

        writing.findViewById(R.id.erase_btn).performClick();
        Host.draw(drawing);
        assertNotEquals(Color.RED, Host.draw(drawing).getPixel(40, 50));

        writing.findViewById(R.id.save_btn).performClick();
        String word = drawing.getTheWord();
        assertTrue(Arrays.asList("قلم", "بيت").contains(word));
        // The played entry depends on the word chosen: thesound@1000 for one word, thesound@2000
        // for the other.
        assertEquals(Arrays.asList(word.equals("قلم") ? "thesound@1000" : "thesound@2000"), Host.Instant.played);
        Host.idle(2000);
        // After 2 s the animation shows the word's first letter followed by a tatweel (U+0640).
        assertEquals(word.substring(0, 1) + "\u0640", drawing.getWordAnim());

        Host.opened.pause().stop().destroy();
        // Destroying the activity must leave no animation callback pending on the view's handler.
        assertFalse(drawing.myHandler.hasCallbacks(drawing.myRunnable));
    }

    @Test
    public void theGrowingWordJoinsOnlyLettersThatConnectToTheNext() {
        WritingView view = new WritingView(RuntimeEnvironment.getApplication(), null);
        view.setTheWord("دار بيت");
        // Seven calls grow the word one character at a time until all seven, the space included,
        // are shown. Only letters that connect to the next one get a tatweel.
        for (int i = 0; i < 7; i++) {
            view.getAnimWord();
        }
        assertEquals("دار بـيـت", view.getWordAnim());
        // An eighth call starts over with the first letter.
        view.getAnimWord();
        assertEquals("د", view.getWordAnim());
    }
}
