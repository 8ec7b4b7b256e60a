/*
 * Checks that tapping the letter image on the Kalimat screen shows three frames cut from one strip
 * bitmap, then the letter's full picture, and that the letter's sound is prepared and started.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KalimatTest {

    @Test
    public void aLetterShowsTheThreeFramesOfItsStripThenItsPictureAndPlaysItsSound() {
        Host.sounds();
        Kalimat kalimat = Host.open(Kalimat.class, "android.intent.action.KALIMAT");
        ImageView display = kalimat.findViewById(R.id.imgDisplay);

        kalimat.findViewById(R.id.imgbaa).performClick();
        for (int frame = 0; frame < 3; frame++) {
            // The first frame is checked after 150 ms, and each later one 2000 ms after the one
            // before.
            Host.idle(frame == 0 ? 150 : 2000);
            Bitmap shown = ((BitmapDrawable) display.getDrawable()).getBitmap();
            // Each frame is a sub-bitmap of the kalimat_ba resource, and its x origin steps by 100
            // px: 0, 100, 200.
            assertEquals(R.drawable.kalimat_ba, shadowOf(shadowOf(shown).getCreatedFromBitmap()).getCreatedFromResId());
            assertEquals(frame * 100, shadowOf(shown).getCreatedFromX());
        }
        Host.idle(2000);
        // Another 2000 ms after the third frame, the whole picture replaces the strip.
        assertEquals("kalimat_ba", Host.name(display.getDrawable()));

        assertEquals(R.raw.s1, shadowOf(kalimat.Sound).getSourceResId());
        // Android tells the player's listener once it is prepared; Robolectric leaves that to the host.
        shadowOf(kalimat.Sound).invokePreparedListener();
        assertTrue(kalimat.Sound.isPlaying());
    }
}
