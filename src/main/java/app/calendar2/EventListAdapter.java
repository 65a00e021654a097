/*
 * Turns three parallel lists (dates, titles and local image file paths) into ligne_agenda rows.
 * There is one row per entry of the date list, which is the list given to the superclass. Each
 * getView inflates a fresh row, fills the date and title texts, and loads the icon from a file
 * through Picasso, or shows the imagebg drawable when the path is empty. Each field is filled in
 * its own try block, so a shorter titles or images list leaves only that view at its layout
 * default.
 */
package app.calendar2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.job.perp.perpetualcalandar.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class EventListAdapter extends ArrayAdapter<String> {
	public ArrayList<String> dates = new ArrayList<String>();
	public ArrayList<String> titres = new ArrayList<String>();
	public ArrayList<String> imageurls = new ArrayList<String>();

	public EventListAdapter(Context context, ArrayList<String> img,
			ArrayList<String> date, ArrayList<String> titre) {
		// The row count comes from date, so titre and img need at least as many entries for every
		// row to be filled.
		super(context, R.layout.ligne_agenda, date);
		this.dates = date;
		this.titres = titre;
		this.imageurls = img;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused; every call inflates a new row.
		LinearLayout row = (LinearLayout) inflater.inflate(
				R.layout.ligne_agenda, parent, false);
		TextView textViewDate = row
				.findViewById(R.id.dateItem);
		TextView textViewTitre = row
				.findViewById(R.id.titreItem);
		ImageView imageviewIcon = row
				.findViewById(R.id.iconItem);
		ImageView btnSupr = row
				.findViewById(R.id.btnSuprItem);
		try {
			// Appending "" turns a null entry into the text "null" instead of throwing.
			textViewDate.setText(this.dates.get(position) + "");
		} catch (Exception e) {

		}
		try {
			textViewTitre.setText(this.titres.get(position) + "");
		} catch (Exception e) {

		}

		try {
			// A null path becomes "null", which is not empty, so it goes on to the exists() check.
			String imageurl = this.imageurls.get(position) + "";
			File image = new File(imageurl);
			// An empty path shows the placeholder. A non-empty path to a missing file sets no
			// image, so the layout's own source stays.
			if (imageurl.isEmpty()) {

				imageviewIcon
						.setImageResource(R.drawable.imagebg);

			} else
				if (image.exists()) {
					RequestCreator r=Picasso.get().load(image);
					// The error drawable is shown if Picasso cannot load the file. No callback is
					// passed to into().
					r.error(R.drawable.imagebg);
					r.into(imageviewIcon, null);
				    

			}
		} catch (Exception e) {
		}

		return row;

	}
}
