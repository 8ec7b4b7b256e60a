/*
 * Checks the list of other apps: it has 19 entries, and the first is a header drawn with the
 * arabiclogo background that starts nothing when clicked. Other rows start a view intent for a
 * store page.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListPlayStoreActivityTest {

    @Test
    public void aRowOpensItsStoreAddressAndAHeaderNothing() {
        MyListPlayStoreActivity apps = Host.open(MyListPlayStoreActivity.class,
                "android.intent.action.MyLISTPLAYSTOREACTIVITY");
        ListView list = apps.getListView();
        assertEquals(19, list.getAdapter().getCount());
        assertEquals("arabiclogo", Host.background(list.getChildAt(0)));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Clicking the header starts no activity.
        assertNull(shadowOf(apps).getNextStartedActivity());
        // The row at position 3 is expected to open one particular app's page.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.appmaker.arHouse&hl=en", store.getDataString());
    }
}
