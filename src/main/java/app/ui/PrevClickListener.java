package app.ui;

import android.view.View;

import cog.rhiana.params.ParamettreUniCal;

import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;
import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;

import base.BaseActivity;

/**
 * Built like the other app.ui listeners: one body per screen, chosen by actionId.
 * 0 ParamettreUniCal OK, 1 Lanceur "pcOk", 2 ModuleTablette agenda image, other AgendaModifieur's
 * previous month in the date dialog.
 */
public final class PrevClickListener implements View.OnClickListener{

	public final int actionId;
	public final Object target;

	public PrevClickListener(BaseActivity target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0:
				((ParamettreUniCal) target).openModule();
				break;
			case 1: {
				// Records the acceptance with the mode and both check boxes, as the back key does.
				Lanceur launcher = (Lanceur) target;
				// add(index, ...) inserts, so these three values go in front of anything
				// stateToSave already holds.
				launcher.stateToSave.add(0, launcher.modeChoice);
				launcher.stateToSave.add(1, launcher.cb.isChecked());
				launcher.stateToSave.add(2, launcher.cb2.isChecked());
				launcher.saveState();
				break;
			}
			case 2: {
				// false: the picked image goes to the agenda entry, not to the background.
				ModuleTablette tablette = (ModuleTablette) target;
				tablette.pickingBackground = false;
				tablette.pickImage();
				break;
			}
			default: {
				AgendaModifieur agenda = (AgendaModifieur) target;
				// The reset button's own listener runs first, before the month changes.
				agenda.resetButton.performClick();
				// Going back from January moves to December of the year before. January of year 1
				// is the floor: month 0 gives -1, the year drops to 0, and both are set back to
				// month 0 of year 1.
				if (--agenda.monthIndex == -1) {
					agenda.monthIndex = 11;
					if (--agenda.yearValue < 1) {
						agenda.yearValue = 1;
						agenda.monthIndex = 0;
					}
				}
				agenda.updateHeader();
				agenda.fillCalendar(String.valueOf(agenda.yearValue), String.valueOf(agenda.monthIndex), String.valueOf(agenda.yearValue));
				break;
			}
		}
	}
}
