package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

import e.h_2;

import java.util.ArrayList;

public final class DateClickListener implements View.OnClickListener{
	
	public final int actionId;
    public final Object target;

    public DateClickListener(h_2 target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.iconFourZones.getDrawable();
				Drawable drawableUp = settings.drawableUp;
				ArrayList<String> list;
				String value;
				if (current == drawableUp) {
					settings.iconFourZones.setImageDrawable(settings.drawableDown);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "4Zones_descendante";
				} else {
					settings.iconFourZones.setImageDrawable(drawableUp);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "4Zones_Montantes";
				}
				list.add(2, value);
				settings.resetRows();
				settings.rowFourZones.setBackgroundColor(settings.highlightColor);
				settings.valuesToSave.add(3, settings.zone);
				settings.valuesToSave.add(4, settings.toggleState);
				settings.saveValues();
				break;
			}
			case 1: {
				Lanceur launcher = (Lanceur) target;
				launcher.showPolicyReminder(launcher.getResources());
				launcher.launchPhoneModule();
				break;
			}
			case 2: {
				ModulePhone phone = (ModulePhone) target;
				phone.calendarView.startAnimation(phone.prevAnimation);
				phone.refreshButton.performClick();
				if (--phone.month == -1) {
					int previousYear = --phone.year;
					phone.month = 11;
					if (previousYear <= 1) {
						phone.year = 1;
						phone.month = 0;
					}
				}
				int month = phone.month;
				phone.isCurrentMonth = month == phone.currentMonth;
				int year = phone.year;
				phone.isCurrentYear = year == phone.currentYear;
				// October 1582, the month of the switch to the Gregorian calendar
				phone.isGregorianSwitch = month == 9 && year == 1582;
				phone.refreshHeader();
				phone.loadMonth(String.valueOf(phone.year), String.valueOf(phone.month), String.valueOf(phone.year), true);
				phone.infoText.setText("");
				break;
			}
			default:
				((ModuleTablette) target).refreshDisplay();
				break;
		}
	}
}
