/*
 * Click listener shared by several screens. actionId picks the branch, and target is cast to the
 * activity that branch expects. Id 0 toggles the four-zone image between its up and down drawables
 * and saves the settings list. Id 1 launches the phone module. Id 2 moves the phone calendar back
 * one month, clamped at January of year 1, and redraws it. Any other id advances the tablet view.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

import base.BaseActivity;

import java.util.ArrayList;

public final class DateClickListener implements View.OnClickListener{
	
	public final int actionId;
    public final Object target;

    public DateClickListener(BaseActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.image4Zones.getDrawable();
				Drawable drawableUp = settings.drawable4ZonesUp;
				ArrayList<String> list;
				String value;
				// If the image shows drawable4ZonesUp, it switches to down and stores
				// "4Zones_descendante"; otherwise it switches to up and stores "4Zones_Montantes".
				if (current == drawableUp) {
					settings.image4Zones.setImageDrawable(settings.drawable4ZonesDown);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "4Zones_descendante";
				} else {
					settings.image4Zones.setImageDrawable(drawableUp);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "4Zones_Montantes";
				}
				list.add(2, value);
				settings.highlightTexts();
				// Only text2 gets highlightColor after highlightTexts, which marks the changed
				// option.
				settings.text2.setBackgroundColor(settings.highlightColor);
				settings.valuesToSave.add(3, settings.zone);
				settings.valuesToSave.add(4, settings.flag);
				settings.saveValues();
				break;
			}
			case 1: {
				Lanceur launcher = (Lanceur) target;
				launcher.showPremiere(launcher.getResources());
				launcher.launchPhoneModule();
				break;
			}
			case 2: {
				ModulePhone phone = (ModulePhone) target;
				phone.cZone.startAnimation(phone.animMove);
				// The reset button's own handler runs before the month changes.
				phone.bReset.performClick();
				// monthIndex is 0-based. Example: month 0 of year 5 becomes -1, so the year drops
				// to 4 and the month is set to 11. From month 0 of year 1 the year would drop to
				// 0, so it is clamped back to year 1, month 0.
				if (--phone.monthIndex == -1) {
					int previousYear = --phone.yearNumber;
					phone.monthIndex = 11;
					if (previousYear < 1) {
						phone.yearNumber = 1;
						phone.monthIndex = 0;
					}
				}
				int month = phone.monthIndex;
				// These flags are true only when the shown month or year equals today's.
				phone.todayMonthShown = month == phone.todayMonth;
				int year = phone.yearNumber;
				phone.todayYearShown = year == phone.todayYear;
				// October 1582, the month of the switch to the Gregorian calendar, drawn with no typed day
				phone.specialMonth = month == 9 && year == 1582;
				// Clears any typed day before the redraw.
				phone.inputDayValue = 0;
				phone.updateMonthHeader();
				// The month goes in as its 0-based index text, for example "9" for October. The
				// year string is passed twice.
				phone.refreshCalendar(String.valueOf(phone.yearNumber), String.valueOf(phone.monthIndex), String.valueOf(phone.yearNumber), true);
				// Clears the displayed day index after the redraw.
				phone.dateIndex.setText("");
				break;
			}
			default:
				((ModuleTablette) target).nextMonth();
				break;
		}
	}
}
