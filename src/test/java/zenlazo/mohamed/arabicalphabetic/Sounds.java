package zenlazo.mohamed.arabicalphabetic;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host part of the tests: what Android's media player knows of the app's sounds. */
public class Sounds {

    /** Every sound of the app lasts 30 s, as long as the longest raw file (minutes). */
    public static void known() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(30000, 0);
            }
        });
    }

    /**
     * A player that plays to its end as soon as it starts, so that the screens which wait on the
     * UI thread for a sound to end go on.
     */
    @Implements(MediaPlayer.class)
    public static class Instant extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void start() {
            super.start();
            doStop();
            setCurrentPosition(getMediaInfo().duration);
            invokeCompletionListener();
        }
    }
}
