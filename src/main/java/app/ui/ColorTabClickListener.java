package app.ui;

import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

/** The "couleur date" block of ParamettreTabCal: a click does nothing. */
public final class ColorTabClickListener implements View.OnClickListener {
	/**
	 * The listener holds no state, so one shared instance is enough.
	 */
	public static final ColorTabClickListener INSTANCE = new ColorTabClickListener();

	@Override
	public final void onClick(View vue) {
		int index = ParamettreTabCal.defaultIndex;
	}
}
