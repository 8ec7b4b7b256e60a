/*
 * Lists the study items from the Items_study string array through MySimpleArrayAdapter. A tap
 * opens Histoirea, and every file name it passes is built from the tapped row's position, so list
 * order must match the numbering of those files.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

public class Texts extends ListActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		String[] itemss = getResources().getStringArray(R.array.Items_study);

		MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, itemss);
		

		setListAdapter(adapter);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Position 13 does nothing when tapped. Every other position starts Histoirea, and any
		// exception from the launch is printed and dropped.
		if (position != 13 ) {

			try {

				Intent intent;

				intent = new Intent(getApplicationContext(), Histoirea.class);

				// SINGLE_TOP reuses a Histoirea that is already on top of the task instead of
				// stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

				// For position 2 the extras are marqueurtext2.txt, hist2.txt, text2.txt and
				// text2translation.txt.
				intent.putExtra("strMarqueurMotsFileName", "marqueurtext"
						+ String.valueOf(position) + ".txt");

				intent.putExtra("strMArqueurPhrasesFileName", "hist"
						+ String.valueOf(position) + ".txt");

				intent.putExtra("txtFileName", "text"
						+ String.valueOf(position) + ".txt");

				intent.putExtra("txtFileTranslation", "text"
						+ String.valueOf(position) + "translation.txt");

				// Sound names carry no extension, so position 2 gives textwords2 and textphrases2.
				intent.putExtra("txtSoundFileName", "textwords"
						+ String.valueOf(position));

				intent.putExtra("strSoundPhrasesFileName", "textphrases"
						+ String.valueOf(position));

				intent.putExtra("position", position);

				startActivity(intent);

			}

			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
