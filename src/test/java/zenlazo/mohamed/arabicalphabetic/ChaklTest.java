/*
 * Drives the chakl screen through its letter tiles. A tile opens a row of ten variants, and a
 * variant adds a vowel-marked letter to the phrase. Back removes the last letter, replay plays the
 * phrase's sounds in order in a dialog with a picture, and record empties the phrase. The Instant
 * shadow makes every sound finish as soon as it starts and records its name and start position, so
 * the played list shows the order of the sounds.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Instant.class)
public class ChaklTest {
    private chakl screen;

    @Before
    public void setUp() {
        Host.sounds();
        screen = Host.open(chakl.class, "android.intent.action.CHAKL");
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper for 150 ms lets work posted by the click run before the next
        // assertion.
        Host.idle(150);
    }

    /** Taps a letter tile, then the variant among the ten that it offers. */
    private void pick(int tile, int variant) {
        tap(tile);
        ViewGroup variants = screen.findViewById(R.id.TopList);
        // The variant is found by an Integer tag equal to its number, because findViewWithTag
        // compares tags with equals.
        assertEquals(10, variants.getChildCount());
        variants.findViewWithTag(variant).performClick();
    }

    private String phrase() {
        return ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
    }

    private Dialog replay() {
        Host.Instant.played.clear();
        tap(R.id.btnReplay);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buildsAPhraseFromVariantsAndReplaysItWithItsPicture() {
        pick(R.id.img_ka, 0);
        // A single pick of ka with variant 0 records harf210 twice, once for the tile and once for
        // the variant.
        assertEquals(Arrays.asList("harf210@0", "harf210@0"), Host.Instant.played);
        pick(R.id.img_ta, 0);
        pick(R.id.img_ba, 1);
        assertEquals("كَتَبُ", phrase());
        tap(R.id.btnBack);
        // Back removes the last letter together with its vowel, so كَتَبُ becomes كَتَ.
        assertEquals("كَتَ", phrase());
        pick(R.id.img_ba, 0);
        // Space and then back leave كَتَبَ for the replay below, so back also undoes a space.
        tap(R.id.img_space);
        tap(R.id.btnBack);

        Dialog dialog = replay();
        // Replay plays one sound per letter still in the phrase, each started at position 0, in
        // the order the letters were added.
        assertEquals(Arrays.asList("harf210@0", "harf20@0", "harf10@0"), Host.Instant.played);
        assertEquals("كَتَبَ", ((TextView) dialog.findViewById(R.id.txtPhrase)).getText().toString());
        assertEquals(R.drawable.img0, shadowOf(((ImageView) dialog.findViewById(R.id.imageDialog)).getDrawable())
                .getCreatedFromResId());

        tap(R.id.btnRecord);
        // Record empties the phrase; after that, replay is expected to play nothing at all.
        assertEquals("", phrase());
        Host.Instant.played.clear();
        tap(R.id.btnReplay);
        assertEquals(0, Host.Instant.played.size());
    }

    @Test
    public void phraseCodesGiveBackTheTileAndVariantForTheFirstAndLastTiles() {
        pick(R.id.img_a, 3);
        assertEquals("أْ", phrase());
        // The img_al tile adds its letter with a single click, without a variant row, so it is
        // clicked directly instead of through pick.
        screen.findViewById(R.id.img_al).performClick();
        assertEquals("أْالَ", phrase());
        Dialog dialog = replay();
        assertEquals(Arrays.asList("harf03@0", "harf280@0"), Host.Instant.played);
        assertEquals("أْالَ", ((TextView) dialog.findViewById(R.id.txtPhrase)).getText().toString());
    }
}
