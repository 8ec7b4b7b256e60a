/*
 * Exercises the Coran screen. Its text shows one verse per line, start plays the surah, and a
 * reading thread selects each verse once its time marker has passed. Forward and backward seek the
 * sound, loop keeps it playing, and play-all moves from one surah to the next until the last.
 * Verses and markers are read from the same assets the screen uses, so the expected selection
 * offsets follow from the line lengths. Native graphics mode lets the selection be drawn and
 * compared as bitmaps.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Selection;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoranTest {
    private Coran coran;
    private EditText text;

    @Before
    public void setUp() {
        Host.sounds();
        coran = Host.open(Coran.class, "android.intent.action.CORAN");
        text = coran.findViewById(R.id.edtCoran);
    }

    @After
    public void tearDown() {
        // Closing the screen runs its pause, stop and destroy callbacks before the next test opens
        // a new one.
        Host.opened.pause().stop().destroy();
    }

    /** Picks the surah in the spinner, as a user does. */
    private Spinner show(int surah) {
        Spinner surahs = coran.findViewById(R.id.spinner1);
        // Selecting by position calls the spinner's listener through the looper, hence the idle
        // that follows.
        surahs.setSelection(surah);
        Host.idle(100);
        return surahs;
    }

    private void tap(int id) {
        coran.findViewById(id).performClick();
        Host.idle(150);
    }

    /** Waits for the reading thread to select the text from start to end. */
    private void selected(int start, int end) throws InterruptedException {
        // The selection is set from another thread, so this loop sleeps in real time and runs the
        // main looper up to 100 times, about 3 s, before the final asserts report the offsets it
        // has.
        for (int i = 0; i < 100 && (text.getSelectionStart() != start || text.getSelectionEnd() != end); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(start, text.getSelectionStart());
        assertEquals(end, text.getSelectionEnd());
    }

    @Test
    public void playsSelectingVerseAfterVerseLoopsSeeksAndStops() throws Exception {
        List<String> verses = Host.lines("coran/sourat0.txt");
        List<String> markers = Host.lines("coran/marqueursourat0.txt");
        // Every verse is followed by a newline, so the text is the lines joined by newlines plus
        // one at the end.
        assertEquals(String.join("\n", verses) + "\n", text.getText().toString());

        tap(R.id.imgbtnStart);
        assertTrue(coran.snd.isPlaying());
        int start = 0;
        for (int v = 0; v < verses.size(); v++) {
            // Idles until 100 ms past verse v's marker, counted from the current position; a
            // marker of 4000 at position 3500 idles 600 ms, and a position already past the marker
            // idles 0.
            Host.idle(Math.max(0, Integer.parseInt(markers.get(v)) + 100 - coran.snd.getCurrentPosition()));
            selected(start, start + verses.get(v).length());
            Bitmap marked = Host.draw(text);
            Selection.removeSelection(text.getText());
            // The drawings with and without the selection must differ, which shows that the
            // selection is visible and not only set.
            assertFalse(marked.sameAs(Host.draw(text)));
            // The next verse starts after this verse's length plus its newline.
            start += verses.get(v).length() + 1;
        }

        int position = coran.snd.getCurrentPosition();
        tap(R.id.imgbtnforward);
        // Forward is expected to move about 5250 ms, within 150 ms; backward then lands about 400
        // ms after the starting position, so one press moves back about 4850 ms.
        assertEquals(position + 5250, coran.snd.getCurrentPosition(), 150);
        tap(R.id.imgbtnbackward);
        assertEquals(position + 400, coran.snd.getCurrentPosition(), 150);
        tap(R.id.imgbtnbackward);
        // A second backward reaches the second verse, whose offset is the first verse's length
        // plus one for its newline.
        int second = verses.get(0).length() + 1;
        selected(second, second + verses.get(1).length());

        tap(R.id.imgbtnLoop);
        // Thirty seconds cover the whole sound that Host.sounds sets up, so a player still playing
        // afterwards shows that looping restarted it.
        Host.idle(30000);
        assertTrue(coran.snd.isLooping() && coran.snd.isPlaying());
        tap(R.id.imgbtnStop);
        assertFalse(coran.snd.isPlaying());
    }

    @Test
    public void readAllGoesOnFromTheChosenSurahToTheNext() throws Exception {
        Spinner surahs = show(1);
        // The spinner holds two surahs, and showing index 1 loads the text of sourat1.
        assertEquals(2, surahs.getCount());
        assertEquals(String.join("\n", Host.lines("coran/sourat1.txt")) + "\n", text.getText().toString());

        tap(R.id.imgbtnStart);
        tap(R.id.imgbtnStop);
        // Start and stop leave a player on surah 1; play-all followed by picking surah 0 is
        // expected to switch to sourat0 and play it.
        tap(R.id.imgbtnAll);
        surahs.setSelection(0);
        Host.idle(300);
        assertEquals(R.raw.sourat0, shadowOf(coran.snd).getSourceResId());
        assertTrue(coran.snd.isPlaying());
        // Twenty-nine seconds bring sourat0 close to its 30 s end; the loop then waits in 10 ms
        // steps, up to 1 s, for the switch to sourat1.
        Host.idle(29000);
        for (int i = 0; i < 100 && shadowOf(coran.snd).getSourceResId() != R.raw.sourat1; i++) {
            Host.idle(10);
        }
        // The player that play-all starts for the next surah plays on.
        MediaPlayer next = coran.snd;
        Host.idle(300);
        assertSame(next, coran.snd);
        assertEquals(R.raw.sourat1, shadowOf(coran.snd).getSourceResId());
        assertTrue(coran.snd.isPlaying());
        // The spinner is expected to follow play-all to the surah now playing.
        assertEquals(1, surahs.getSelectedItemPosition());
    }

    @Test
    public void readAllStartsFromTheSurahShownWhenNoOtherIsPickedAndEndsAfterTheLast() {
        show(1);
        // With no other pick, play-all starts on the surah shown, index 1, the last of the two;
        // 30.5 s passes its end, after which nothing plays and the runnable is no longer posted.
        tap(R.id.imgbtnAll);
        Host.idle(300);
        assertEquals(R.raw.sourat1, shadowOf(coran.snd).getSourceResId());
        assertTrue(coran.snd.isPlaying());
        Host.idle(30500);
        assertFalse(coran.snd.isPlaying());
        assertFalse(coran.myHandler.hasCallbacks(coran.myRunnable));
    }

    @Test
    public void afterTheAudioFocusIsLostTheButtonsWorkOnTheSurahShown() {
        show(1);
        // Calling onAudioFocusChange directly delivers a focus loss; after it, the buttons must
        // still act on surah 1, and start must play it.
        coran.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        tap(R.id.imgbtnforward);
        tap(R.id.imgbtnbackward);
        tap(R.id.imgbtnStop);
        tap(R.id.imgbtnStart);
        assertEquals(R.raw.sourat1, shadowOf(coran.snd).getSourceResId());
        assertTrue(coran.snd.isPlaying());
    }
}
