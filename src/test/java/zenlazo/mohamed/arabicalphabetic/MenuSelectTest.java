/*
 * Exercises the main menu. It checks the message read from the folder named by the firebase.folder
 * system property, the twelve buttons laid out in three rows and what each one starts, a rebuild
 * on recreation, and the consent dialog. The folder property and the consent singleton outlive
 * each test, so tearDown restores both. start() opens the menu through a launcher intent and
 * leaves it running.
 */
package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuSelectTest {
    /**
     * The text the share button is expected to put in its intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.appmaker.arabicalphabetic";
    /**
     * Read once per test instance before any test changes the property, so that tearDown can put
     * it back.
     */
    private final String folder = System.getProperty("firebase.folder");

    @Before
    public void setUp() {
        Host.sounds();
    }

    @After
    public void tearDown() {
        System.setProperty("firebase.folder", folder);
        // The consent singleton keeps its state across tests. It is set back to UNKNOWN and
        // in-EEA-or-unknown true, the state under which the consent form is shown.
        ConsentInformation.getInstance(null).setConsentStatus(ConsentStatus.UNKNOWN);
        ConsentInformation.getInstance(null).setRequestLocationInEeaOrUnknown(true);
    }

    // MenuSelect is never destroyed here: its onDestroy ends the process.
    private MenuSelect start() {
        return Host.open(MenuSelect.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    private String message(MenuSelect menu) {
        return ((TextView) menu.findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void showsTheMessageOfTheDatabase() throws Exception {
        // The expected message is the whole HoroufMsg file in that folder, read as UTF-8.
        String stored = new String(Files.readAllBytes(new File(folder, "HoroufMsg").toPath()), StandardCharsets.UTF_8);
        assertEquals(stored, message(start()));
    }

    @Test
    public void showsDashesWhenTheMessageCannotBeRead() {
        // Pointing the property at a subfolder that does not exist makes the read fail, and the
        // menu then shows ten dashes.
        System.setProperty("firebase.folder", new File(folder, "missing").getPath());
        assertEquals("----------", message(start()));
    }

    @Test
    public void eachButtonOpensItsSectionWithAClickSoundThatIsReleasedOnceItEnds() {
        final List<MediaPlayer> sounds = new ArrayList<MediaPlayer>();
        // Robolectric calls this listener for every MediaPlayer created, so the list gathers each
        // click sound.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                sounds.add(player);
            }
        });
        MenuSelect menu = start();
        // Buttons in layout order, four per row. The null entry marks the share button, which
        // starts a chooser rather than an activity of the app.
        String[] sections = {"Coran", "Kalimat", "chakl", "Dictate", "Texts", "Exercices", "Chiffres", "Writing",
                "MyListPlayStoreActivity", null, "internetLesson", "Game"};
        int[] rows = {R.id.linear1, R.id.linear2, R.id.linear3};
        for (int b = 0; b < sections.length; b++) {
            ((ViewGroup) menu.findViewById(rows[b / 4])).getChildAt(b % 4).performClick();
            Host.idle(400);
            Intent started = shadowOf(menu).getNextStartedActivity();
            if (sections[b] == null) {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                // Resolved through the package manager, so an intent that names only an action is
                // judged by the activity it reaches.
                assertEquals(getClass().getPackage().getName() + "." + sections[b], RuntimeEnvironment.getApplication()
                        .getPackageManager().resolveActivity(started, 0).activityInfo.name);
            }
        }
        // Eleven players for twelve clicks, so one of the buttons creates no click sound.
        assertEquals(11, sounds.size());
        // After 30 s every sound has completed, and each player must be in END, the state a
        // released player is in.
        Host.idle(30000);
        for (MediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }

    @Test
    public void aRotationBuildsTheMenuAgain() {
        start();
        // recreate() builds a new instance as a configuration change does, and the last row must
        // again hold four buttons.
        MenuSelect again = (MenuSelect) Host.opened.recreate().get();
        assertEquals(4, ((ViewGroup) again.findViewById(R.id.linear3)).getChildCount());
    }

    @Test
    public void consentFormOffersTheChoicesAndAdFreeOpensTheStore() {
        MenuSelect menu = start();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, form.getListView().getAdapter().getCount());
        // The ad-free choice is expected to be the third item. The menu responds by starting a
        // view of a store page.
        shadowOf(form).clickOnItem(2);
        // The click's effects are queued on the main looper, and idling runs them before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.appmaker.arabicEasily&hl=en",
                shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void noFormWhenConsentIsKnownOrOutsideTheEea() {
        // A known status suppresses the form. The second start shows that an UNKNOWN status
        // outside the EEA suppresses it too.
        ConsentInformation.getInstance(null).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        start();
        assertNull(ShadowDialog.getLatestDialog());
        ConsentInformation.getInstance(null).setConsentStatus(ConsentStatus.UNKNOWN);
        ConsentInformation.getInstance(null).setRequestLocationInEeaOrUnknown(false);
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
