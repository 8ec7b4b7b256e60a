/*
 * Fills a list with one row per given string, each row built from the rowlayout resource and
 * showing the string beside a book icon.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class InternetRaw extends ArrayAdapter<String> {
	    private final Context context;
	    private final String[] values;

	    /**
	     * The array is kept so that each row's label can be looked up by its position.
	     */
	    public InternetRaw(Context context, String[] values) {
	        super(context, R.layout.rowlayout, values);
	        this.context = context;
	        this.values = values;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // A new row is inflated on every call, so each row's label and icon are set here.
	        LayoutInflater inflater = (LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View rowView = inflater.inflate(R.layout.rowlayout, parent, false);
	        TextView label = (TextView) rowView.findViewById(R.id.label);
	        ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
	        label.setText(values[position]);
	        icon.setImageResource(R.drawable.book);

	        return rowView;
	    }
}
