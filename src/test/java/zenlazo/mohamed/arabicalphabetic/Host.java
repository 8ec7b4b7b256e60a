package zenlazo.mohamed.arabicalphabetic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host part of the tests: how Android starts a screen, and what it knows of the sounds. */
public class Host {

    /** The screen opened last, to be closed by the tests that need it. */
    public static ActivityController<? extends Activity> opened;

    /** Starts the activity that Android resolves the intent to, which must be the given class. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must resolve to the class itself, so the actions declared for each screen are
        // tested too.
        assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        // setup takes the screen through create, start and resume, and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened = controller;
        // Runs the work the screen posted while it opened.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> type, String action) {
        return open(type, new Intent(action));
    }

    /** The name of the drawable resource that the drawable was made from. */
    public static String name(Drawable drawable) {
        return RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
    }

    public static String background(View view) {
        return name(view.getBackground());
    }

    /** The lines of an asset of the app. */
    public static List<String> lines(String asset) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open(asset)));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.add(line);
        }
        return lines;
    }

    /** A finger's tap at the given place of the screen's window. */
    public static void tap(Activity screen, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same place, 50 ms apart, make a tap; idle then lets the click
        // handlers run.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** What the view shows, drawn as Android draws it. */
    public static Bitmap draw(View view) {
        // The view must be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    public static void idle(long millis) {
        // Moves the main looper's fake clock on, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Every sound of the app lasts 30 s, as long as the longest raw file (minutes). */
    public static void sounds() {
        Instant.played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                // 30000 ms long, with no preparation delay.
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
        /** The raw sound and the position from which each player started, in order. */
        public static final List<String> played = new ArrayList<String>();

        @Implementation
        @Override
        protected void start() {
            // Records "name@position", e.g. "harf210@0"; a pending seek counts as the start
            // position.
            played.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(getSourceResId())
                    + "@" + (getPendingSeek() >= 0 ? getPendingSeek() : getCurrentPositionRaw()));
            super.start();
            // The sound ends within start itself, so the completion listener runs before start
            // returns.
            doStop();
            setCurrentPosition(getMediaInfo().duration);
            invokeCompletionListener();
        }
    }
}
