/*
 * Click listener shared by several screens. actionId picks the branch, and target is cast to the
 * activity that branch expects. Id 0 toggles the right two-zone image and saves the settings list.
 * Id 1 opens the privacy screen. Id 2 moves the phone calendar forward one month, clamped at
 * December of year 11582, and redraws it. Any other id opens the agenda dialog for the clicked
 * view.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;

import base.BaseActivity;

import java.util.ArrayList;

import org.jd.clavier.PolitiqueConf;

public final class MenuClickListener implements View.OnClickListener{
	
	public final int actionId;
	public final Object target;

	public MenuClickListener(BaseActivity target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.imageRight2.getDrawable();
				Drawable drawableDD = settings.drawable2ZonesRightDown;
				ArrayList<String> list;
				String value;
				// If the image shows drawable2ZonesRightDown, it switches to up and stores "DM";
				// otherwise it switches to down and stores "DD".
				if (current == drawableDD) {
					settings.imageRight2.setImageDrawable(settings.drawable2ZonesRightUp);
					settings.restoreValues();
					// The indexed adds must run in order 0 to 4: first, second, the direction
					// code, zone, flag.
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "DM";
				} else {
					settings.imageRight2.setImageDrawable(drawableDD);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "DD";
				}
				list.add(2, value);
				settings.valuesToSave.add(3, settings.zone);
				settings.valuesToSave.add(4, settings.flag);
				settings.highlightTexts();
				settings.text5.setBackgroundColor(settings.highlightColor);
				settings.saveValues();
				break;
			}
			case 1: {
				Lanceur launcher = (Lanceur) target;
				launcher.startActivity(new Intent(launcher, PolitiqueConf.class));
				break;
			}
			case 2: {
				ModulePhone phone = (ModulePhone) target;
				phone.cZone.startAnimation(phone.animMove2);
				// The reset button's own handler runs before the month changes.
				phone.bReset.performClick();
				// Example: month 11 of 2000 becomes 12, so the year becomes 2001 and the month 0.
				// From month 11 of 11582 the year would become 11583, so it is clamped back to
				// 11582, month 11.
				if (++phone.monthIndex >= 12) {
					int nextYear = ++phone.yearNumber;
					phone.monthIndex = 0;
					if (nextYear > 11582) {
						phone.yearNumber = 11582;
						phone.monthIndex = 11;
					}
				}
				int month = phone.monthIndex;
				phone.todayMonthShown = month == phone.todayMonth;
				int year = phone.yearNumber;
				phone.todayYearShown = year == phone.todayYear;
				// October 1582, the month of the switch to the Gregorian calendar, drawn with no typed day
				phone.specialMonth = month == 9 && year == 1582;
				// Clears any typed day before the redraw.
				phone.inputDayValue = 0;
				phone.updateMonthHeader();
				// The month goes in as its 0-based index text. The year string is passed twice.
				phone.refreshCalendar(String.valueOf(phone.yearNumber), String.valueOf(phone.monthIndex), String.valueOf(phone.yearNumber), true);
				phone.dateIndex.setText("");
				break;
			}
			default: {
				AgendaModifieur agenda = (AgendaModifieur) target;
				try {
					// The clicked view's id selects the dialog. Both calls share one catch, so if
					// showDialog throws, initFromIntent is skipped and the click does nothing
					// further.
					agenda.showDialog(vue.getId());
					agenda.initFromIntent();
				} catch (Exception e) {
				}
				break;
			}
		}
	}
}
