/*
 * Checks that Chiffres reads the time set in its picker by playing one segment of the hours sound
 * and then one segment of the minutes sound. It also checks that hour 0 is read as 12. Host.sounds
 * gives every sound 30 s, so the shadow player can be positioned anywhere within that length.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChiffresTest {
    private Chiffres chiffres;

    @Before
    public void setUp() {
        Host.sounds();
        chiffres = Host.open(Chiffres.class, new Intent(RuntimeEnvironment.getApplication(), Chiffres.class));
    }

    private void read(int hour, int minute) {
        TimePicker picker = chiffres.findViewById(R.id.timePicker1);
        picker.setHour(hour);
        picker.setMinute(minute);
        chiffres.findViewById(R.id.imgReadTime).performClick();
    }

    /** The sound plays its segment that starts at the given time (ms). */
    private void playing(int sound, int from) {
        assertEquals(sound, shadowOf(chiffres.snd).getSourceResId());
        int position = chiffres.snd.getCurrentPosition();
        // A segment is taken to be shorter than 900 ms, so the position must lie between its start
        // and 900 ms after it; the message shows the position if the check fails.
        assertTrue(position + " from " + from, position >= from && position < from + 900);
    }

    @Test
    public void readsTheHourSegmentThenTheMinuteSegment() {
        read(15, 25);
        // Twenty milliseconds let the player start inside the hour segment; each of the next 1000
        // ms waits is expected to have moved the reading on by one step.
        Host.idle(20);
        playing(R.raw.heures, 2000);
        Host.idle(1000);
        playing(R.raw.minutes, 12500);
        Host.idle(1000);
        // Once the minute segment has played, the screen is expected to have dropped its player.
        assertNull(chiffres.snd);
    }

    @Test
    public void hourZeroIsReadAsTwelve() {
        read(0, 5);
        Host.idle(20);
        playing(R.raw.heures, 11000);
    }
}
