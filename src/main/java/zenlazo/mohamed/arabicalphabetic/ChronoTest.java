/*
 * Runs a timed letter exercise: each tap on the start button picks a random set number, loads ten
 * drawables of that set, lays them out as two rows of five images, and restarts the chronometer
 * from zero. The chronometer text puts a fixed Arabic label before the elapsed time.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;

public class ChronoTest extends Activity {
    private Chronometer chrono;
    private int choix=0;
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.chronotest);
        this.chrono = (Chronometer) findViewById(R.id.chronoTest);
        this.chrono.setFormat("التوقيت" +" - %s");
        chrono.setBase(SystemClock.elapsedRealtime());
        final ImageButton imgBtnStart = (ImageButton) findViewById(R.id.imgBtnStart);

        imgBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillLinear();
                // The base is reset after the images are built, so the time shown counts from when
                // the new rows appear.
                chrono.setBase(SystemClock.elapsedRealtime());
                chrono.start();

            }
        });
    }

    /**
     * nextInt(27) gives 0 to 26 inclusive, so there are 27 possible sets.
     */
    public int randomInt() {
        int min = 0 ;
        int h = 26;
        Random rand = new Random();
        int o = rand.nextInt(h + min + 1) + min;
        return o;
    }

    private void fillLinear()
    {
        Bitmap[] b =new Bitmap[10];
        int k = randomInt();
        for(int j = 9 ; j>=0;j--) {
            // Names are built as harf, then the set number, then the index, e.g. set 3 gives
            // harf39 down to harf30; b[j] holds image j.
            int idResource = getResources().getIdentifier("harf"+k+j,"drawable", getPackageName());
            Bitmap b2 = BitmapFactory.decodeResource(getApplicationContext().getResources(), idResource);
            b[j] = b2;

        }
        /**
         * remplir le Chronolinearlayout et le chronolinearlayout2*/

        LinearLayout linear = (LinearLayout) findViewById(R.id.ChronoToplinear);
        LinearLayout linear2 = (LinearLayout) findViewById(R.id.ChronoBottomlinear);
        //supprimer les views du linear

        linear.removeAllViewsInLayout();
        // Both rows are emptied first so a new tap replaces the previous images instead of
        // appending to them.
        linear2.removeAllViewsInLayout();

        //metre a jour largeur hauteur
        ViewGroup.LayoutParams imgLogo = linear.getLayoutParams();
        // Each image gets a fifth of the screen width minus 5 px, e.g. 1080 px gives 211 px, and
        // the top row's layout height plus 10.
        int width = getResources().getDisplayMetrics().widthPixels ;


        /** Ajouter images aux linear layouts
         * */

        for(int i = 4 ; i>=0;i--) {
            ImageView img = new ImageView(ChronoTest.this);
            img.setTag(i);
            img.setPadding(5, 0, 5, 0);
            img.setImageBitmap(b[i]);
            img.setLayoutParams(new ViewGroup.LayoutParams(width/5 - 5, imgLogo.height + 10));
            img.setBackgroundResource(R.drawable.style3);
            linear.addView(img);

        }
        /**ajouter les 5 bottom images*/
        for( int i = 9  ; i >=5 ; --i ) {

            ImageView img = new ImageView(ChronoTest.this);
            img.setTag(i);
            img.setPadding(5, 0, 5, 0);
            img.setImageBitmap(b[i]);
            img.setLayoutParams(new ViewGroup.LayoutParams(width/5 - 5, imgLogo.height + 10));
            img.setBackgroundResource(R.drawable.style3);
            linear2.addView(img);
        }



    }
}
