/*
 * Checks that the start button of ChronoTest fills its two rows with five pictures each, together
 * the ten pictures of one letter. It also checks that the clock counts once the window shows, and
 * that later presses leave the rows' layout unchanged. Pictures are compared by the resource name
 * each bitmap was made from.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChronoTestTest {

    @Test
    public void startFillsTwoRowsWithTheTenPicturesOfOneLetterAndRunsTheClock() {
        ChronoTest chrono = Host.open(ChronoTest.class, new Intent(RuntimeEnvironment.getApplication(), ChronoTest.class));
        Host.idle(5000);
        chrono.findViewById(R.id.imgBtnStart).performClick();

        Set<String> pictures = new HashSet<String>();
        for (int row : new int[] {R.id.ChronoToplinear, R.id.ChronoBottomlinear}) {
            ViewGroup images = chrono.findViewById(row);
            assertEquals(5, images.getChildCount());
            for (int i = 0; i < 5; i++) {
                ImageView image = (ImageView) images.getChildAt(i);
                pictures.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(
                        shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId()));
            }
        }
        // A set keeps each name once, so ten entries mean that no picture is repeated across the
        // ten views.
        assertEquals(10, pictures.size());
        // Dropping the final digit gives the letter's name; a picture named x3 gives x, and x0 to
        // x9 must then all be among the ten.
        String letter = pictures.iterator().next().replaceAll("\\d$", "");
        for (int j = 0; j < 10; j++) {
            assertTrue(pictures.contains(letter + j));
        }
        // Android tells the views that their window shows, which Robolectric leaves to the host.
        chrono.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        Host.idle(1000);
        // One idle second after the window shows must give a time ending in 00:01; endsWith allows
        // any text before it.
        assertTrue(((TextView) chrono.findViewById(R.id.chronoTest)).getText().toString().endsWith("00:01"));

        for (int press = 0; press < 2; press++) {
            View top = chrono.findViewById(R.id.ChronoToplinear);
            View bottom = chrono.findViewById(R.id.ChronoBottomlinear);
            // On each press the bottom row must lie below the top row, and the first and last
            // pictures must share a height above 50 px; dealing again must keep that height.
            assertTrue(bottom.getTop() >= top.getBottom());
            int height = ((ViewGroup) top).getChildAt(0).getHeight();
            assertTrue(height > 50);
            assertEquals(height, ((ViewGroup) bottom).getChildAt(4).getHeight());
            chrono.findViewById(R.id.imgBtnStart).performClick();
            Host.idle(100);
            assertEquals(height, ((ViewGroup) top).getChildAt(0).getHeight());
        }
    }
}
