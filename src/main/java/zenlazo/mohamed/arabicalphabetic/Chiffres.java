/*
 * Reads a time aloud in Arabic audio. onCreate loads two asset files of tab-separated start and
 * end markers, one line per hour and one per minute, and a tap on the image takes the hour and
 * minute from the 12-hour TimePicker. ReadHeure plays the hour's slice of one raw clip, and a
 * runnable polling every 15 ms on the image view stops it once the position passes the end marker,
 * then calls ReadMinute, which plays the minute's slice of a second clip the same way. The single
 * MediaPlayer field snd is shared by both steps and by the lifecycle callbacks; it is null once a
 * slice has finished.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Chiffres extends Activity {
    private ImageView imgTime ;

    // 24h timepicker is off

    TimePicker timeP;
    /**
     * Hour and minute captured on the last tap; minutes is read later by the polling runnable in
     * ReadHeure, so it must be set before ReadHeure is called.
     */
    private int heure, minutes;
    MediaPlayer snd ;
    /**
     * One raw marker line per minute, indexed directly by the minute value; each line holds a
     * start and an end offset in ms separated by a tab.
     */
    private  ArrayList<String> listMinutes = new ArrayList<String>();
    /**
     * One marker line per hour, where hour h sits at index h - 1.
     */
    private ArrayList<String> listHeures = new ArrayList<String>();
    private Handler handler = new Handler();
    AdRequest adRequestInter;
    private AdView adView;
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstantState) {
        super.onCreate(savedInstantState);

        setContentView(R.layout.chiffreslayout);


        // Both lists must be filled before the first tap, because ReadHeure and ReadMinute index
        // them directly.
        readFileMinutess();
        readFileHeures();



        snd = new MediaPlayer();
        timeP = (TimePicker) findViewById(R.id.timePicker1);
        timeP.setIs24HourView(false); // true for  24h time
        imgTime = (ImageView) findViewById(R.id.imgReadTime);
        imgTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlphaAnimation fade = new AlphaAnimation(1.0f, 0.1f);
                fade.setDuration(300);
                v.startAnimation(fade);

                // getHour and getMinute exist from API 23; older devices use getCurrentHour and
                // getCurrentMinute, which return the same 24-hour values.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    heure = timeP.getHour();
                    // The picker reports 0 to 23 even in 12-hour view; subtracting 12 only above
                    // 12 maps 15 to 3 and leaves 12 as 12, while 0 is turned into 12 later in
                    // ReadHeure.
                    if (heure > 12) {
                     heure = heure - 12 ;
                    }
                    minutes = timeP.getMinute();
                }
                else{
                    heure = timeP.getCurrentHour();
                    if (heure > 12) {
                        heure = heure - 12 ;
                    }
                    minutes = timeP.getCurrentMinute();
                    }
                try {
                    // Only the hour is started here; the minute follows from ReadHeure's polling
                    // runnable.
                    ReadHeure(heure);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Joue le segment audio de la minute donnee, entre les marqueurs de debut et de fin de listMinutes
     *
     * */
    public void ReadMinute(int Minutes) throws IOException {

        // Releases a player whose segment is still playing; a finished segment leaves snd null and
        // skips this block.
        if (snd!=null){
            snd.pause();
            snd.stop();
            snd.release();

            //callback to the running handler
            Handler handler = imgTime.getHandler();
            handler.removeCallbacks(null);
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);

        }
        try {
            snd = new MediaPlayer();
            snd = MediaPlayer.create(getApplicationContext(), R.raw.minutes);
            // Line at index Minutes, e.g. minute 7 reads the eighth line; its first field is the
            // start offset and its second the end offset, in ms.
            String s = listMinutes.get(Minutes);
            String l[] = s.split("\t");
            int start = Integer.valueOf(l[0]);
            // 400 ms are added to the end marker, and the poll stops the player only once the
            // position passes this value.
            final int end = Integer.valueOf(l[1]) + 400;
            snd.seekTo(start);

            snd.start();
            // First check after 10 ms, then every 15 ms until the position passes end, when the
            // player is released and set to null.
            imgTime.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (snd != null && snd.getCurrentPosition() > end) {
                        snd.stop();
                        snd.reset();
                        snd.release();
                        snd = null;
                    }
                    else
                        imgTime.postDelayed(this, 15);// Repeat after 15 ms
                }
            }, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joue le segment audio de l'heure donnee, entre les marqueurs de debut et de fin de listHeures,
     * puis enchaine sur la minute
     *
     * */

    public void ReadHeure(int heures) throws IOException {

        if (snd!=null){
            snd.pause();
            snd.stop();
            snd.release();

            //callback to the running handler
            Handler handler = imgTime.getHandler();
            handler.removeCallbacks(null);
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);

        }
        snd = new MediaPlayer();
        snd = MediaPlayer.create(getApplicationContext(), R.raw.heures);
        // Hour 12 and hour 0 both map to index 11; for 15:07 the hour has become 3 and reads index
        // 2.
        if (heures == 0 )
            heures = 12; //l'heure 0 n'existe pas dans la liste
        String s = listHeures.get(heures -1 );
        String l[] = s.split("\t");
        final int start = Integer.valueOf(l[0]);
        final int end = Integer.valueOf(l[1]);
        snd.seekTo(start);
        snd.start();
        try {

            // Polls every 15 ms; once past the hour's end marker it frees the player and chains
            // into ReadMinute with the minutes field captured on the tap.
            imgTime.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (snd != null && snd.getCurrentPosition() > end ) {
                        snd.stop();
                        snd.reset();
                        snd.release();
                        snd = null;
                        try {
                            ReadMinute(minutes);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    else
                        imgTime.postDelayed(this, 15);// Repeat after 15 ms
                }
            }, 10
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop MediaPlayer in the Destroy
     * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        {
            imgTime.getHandler().removeCallbacks(null);
            // Frees the player if a segment is still playing; snd is already null after a finished
            // segment or after onStop.
            if (snd != null) {
                snd.stop();
                snd.reset();
                snd.release();
                snd = null;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     *  methode accede aux fichiers text .txt ou sont enregistres tous les marqueurs des minutes
     *  et les sauvegarde dans listMinutes
     * */
    public void readFileMinutess() {
        try {


            // Each line is stored unsplit; the tab split into start and end happens at playback.
            InputStream is = getAssets().open("marqueursminutes.txt");
            BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = buffer.readLine()) != null) {
                listMinutes.add(line);

            }
            is.close();
            buffer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * methode accede au fichier qui contient les marqueurs de chaque heure
     * et les sauvegarde dans listHeures
     * */
    public void readFileHeures() {
        try {

            // Line order is hour order: the first line is hour 1.
            InputStream is = getAssets().open("marqueursheures.txt");
            BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = buffer.readLine()) != null) {
                listHeures.add(line);

            }
            is.close();
            buffer.close();

        } catch ( IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStop(){
        super.onStop();
        // removeCallbacksAndMessages(null) drops every pending poll on the view's handler, so no
        // runnable reaches ReadMinute or the released player after the activity stops.
        imgTime.getHandler().removeCallbacksAndMessages(null);
        if (snd != null ){
            snd.stop();
            snd.reset();
            snd.release();
            snd = null;
        }

    }
}
