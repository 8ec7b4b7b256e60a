/*
 * Lists related store apps under four header rows, and opening a row's store page is its only
 * action. A row's position indexes three parallel arrays: labels, icons and store links. Positions
 * 0, 8, 12 and 16 are headers: the adapter returns a bare view with the icon as its background,
 * and taps on them do nothing. Any other tapped row opens its link with ACTION_VIEW.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyListPlayStoreActivity extends ListActivity {
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nineteen labels, with null at the header positions; the array length sets the row count,
        // and a header's label is never displayed because its row is replaced.
        String[] values = new String[]{
                null,
                "ADS: arabic alphabet",
                "ADS: PAID APP",
                "ADS: home",
                "ADS: arabic animals",
                "ADS: arabic editor",
                "ADS: arabic vegetables",
                "ADS: learn arabic",
                null,
                "ADS: franimals",
                "ADS: frvegetables",
                "ADS: learn french",
                null,
                "ADS: memory game",
                "ADS: Puzzle Game",
                "ADS: Reflexion Game",
                null,
                "ADS: kid calculator",
                "ADS: equation",

        };
        MyListPlayStore adapter = new MyListPlayStore(this, values);

        setListAdapter(adapter);

    }

    /**
     * Inflates a new row for each call without reusing convertView, and reads label and icon by
     * the same position.
     */
    public class MyListPlayStore extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public MyListPlayStore(Context context, String[] values) {
            super(context, R.layout.rowlayout, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The service comes from the context given to the constructor, which is the activity
            // here.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.rowlayout, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.label);
            ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
            textView.setText(values[position]);

            // Icon per row position; section header rows show it as a full background
            int[] icons = new int[]{
                    R.drawable.arabiclogo,
                    R.drawable.paidarabic,
                    R.drawable.arabicalphabetfree,
                    R.drawable.home,
                    R.drawable.aranimals,
                    R.drawable.areditor,
                    R.drawable.arvegetables,
                    R.drawable.learnarabic,
                    R.drawable.francaislogo,
                    R.drawable.franimals,
                    R.drawable.frvegetables,
                    R.drawable.learnfrench,
                    R.drawable.gameslogo,
                    R.drawable.memorygame,
                    R.drawable.puzzle,
                    R.drawable.reflexion,
                    R.drawable.others,
                    R.drawable.kidcalc,
                    R.drawable.equation,
            };
            // icons is indexed directly by position, so it needs at least as many entries as
            // values; both hold nineteen.
            imageView.setImageResource(icons[position]);
            // Header positions; they must match the ones checked in onListItemClick, or a header
            // could open one of the placeholder strings.
            if (position != 0 && position != 8 && position != 12 && position != 16) {
                return rowView;
            } else {
                // A header is a plain view built from the application context with the icon as its
                // background, so it shows no label.
                View header = new View(getApplicationContext());
                header.setBackgroundResource(icons[position]);
                return header;
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Kept aligned with the labels by position; entries at header positions are placeholder
        // text and are never opened, because of the check below.
        String[] Url = {
                "Logo arabe",
                "https://play.google.com/store/apps/details?id=com.appmaker.arabicalphabetic&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.arabicEasily&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.arHouse&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.aranimals&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.arabiceditor&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.arvegetables&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.LearnArabic&hl=en",
                "Logo Francais",
                "https://play.google.com/store/apps/details?id=com.appmaker.franimals&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.frvegetables&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.apprendrefrancais&hl=en",
                "Logo Jeux",
                "https://play.google.com/store/apps/details?id=com.appmaker.memorygame&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.puzzlenumbers&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.reflex&hl=en",
                "Others",
                "https://play.google.com/store/apps/details?id=com.appmaker.kidcalculator&hl=en",
                "https://play.google.com/store/apps/details?id=com.appmaker.mathematics&hl=en",

        };
        // Same header positions as in getView; for example, position 1 opens the first store link,
        // while a tap on position 8 is ignored.
        if (position != 0 && position != 8 && position != 12 && position != 16) {

            String url = Url[position];
            Uri webArabAlphabet = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, webArabAlphabet);
            startActivity(i);
        }
    }

}
