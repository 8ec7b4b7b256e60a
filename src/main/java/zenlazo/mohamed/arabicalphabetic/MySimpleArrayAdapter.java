/*
 * Array adapter for a simple list whose rows show a label and an icon chosen by position. Each
 * getView inflates the row layout, sets the label from the array and picks the icon with a switch.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MySimpleArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;

	/**
	 * values is kept as well because getView reads labels from it by position; it is the same
	 * array handed to super, which sets the row count.
	 */
	public MySimpleArrayAdapter(Context context, String[] values) {
		super(context, R.layout.rowlayout, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on each call and convertView is not reused.
		View rowView = inflater.inflate(R.layout.rowlayout, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.label);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
		textView.setText(values[position]);

		// Change icon based on position
		switch(position){
		case 0:
			imageView.setImageResource(R.drawable.icon0);
			break;
		case 1:
			imageView.setImageResource(R.drawable.icon1);
			break;
		case 2:
			imageView.setImageResource(R.drawable.icon2);
			break;
		case 3:
			imageView.setImageResource(R.drawable.icon3);
			break;
		case 4:
			imageView.setImageResource(R.drawable.icon4);
			break;
		case 5:
			imageView.setImageResource(R.drawable.icon5);
			break;
		case 6:
			imageView.setImageResource(R.drawable.icon6);
			break;
		case 7:
			imageView.setImageResource(R.drawable.icon7);
			break;
		case 8:
			imageView.setImageResource(R.drawable.icon8);
			break;
		case 9:
			imageView.setImageResource(R.drawable.icon9);
			break;
		case 10:
			// Positions 10, 11 and 12 all show the same icon.
			imageView.setImageResource(R.drawable.icon10);
			break;
		case 11:
			imageView.setImageResource(R.drawable.icon10);
			break;
		case 12:
			imageView.setImageResource(R.drawable.icon10);
			break;
		
		
		// Positions 13 and above get the launcher icon.
		default:
			imageView.setImageResource(R.drawable.ic_launcher);
			break;
		}

		return rowView;
	}
}
