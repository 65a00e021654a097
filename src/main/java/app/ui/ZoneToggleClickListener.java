/*
 * Flips one zone's boolean flag on the tab settings screen and saves it. The value at index 4 of
 * the stored list decides the new state: "false" shows v[1] and stores "true", anything else shows
 * v[0] and stores "false". When nothing is stored, the flag is set to "false" and the header is
 * left unchanged. The list is then rebuilt in the order first, second, mode, zone, flag and saved.
 */
package app.ui;

import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

public final class ZoneToggleClickListener implements View.OnClickListener {

	public final ParamettreTabCal settings;
	public final String key;
	public final String[] values;

	public ZoneToggleClickListener(ParamettreTabCal settings, String key, String[] values) {
		this.settings = settings;
		this.key = key;
		this.values = values;
	}

	@Override
	public final void onClick(View vue) {
		ParamettreTabCal s = settings;
		String k = key;
		String[] v = values;
		s.restoreValues();
		// The indexed adds must run in order 0 to 4 for the saved positions to line up.
		s.valuesToSave.add(0, s.first);
		s.valuesToSave.add(1, s.second);
		s.valuesToSave.add(2, s.mode);
		s.valuesToSave.add(3, s.zone);
		if (!s.loadValues().isEmpty()) {
			// A non-empty stored list with fewer than five entries throws
			// IndexOutOfBoundsException here, and nothing catches it.
			String st2 = s.loadValues().get(4);
			if (st2.equals("false")) {
				s.caseCalendTab.setHeaderAndLabel(k, v[1]);
				s.defaultFlag = "true";
			} else {
				s.caseCalendTab.setHeaderAndLabel(k, v[0]);
				s.defaultFlag = "false";
			}
		} else {
			s.defaultFlag = "false";
		}

		// The flag chosen above always lands at index 4, including the "false" set when nothing
		// was stored.
		s.valuesToSave.add(4, s.defaultFlag);
		s.saveValues();
	}
}
