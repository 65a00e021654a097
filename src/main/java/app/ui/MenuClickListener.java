package app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;

import e.h_2;

import java.util.ArrayList;

import org.jd.clavier.PolitiqueConf;

public final class MenuClickListener implements View.OnClickListener{
	
	public final int actionId;
	public final Object target;

	public MenuClickListener(h_2 target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.iconDayOrder.getDrawable();
				Drawable drawableDD = settings.drawableDD;
				ArrayList<String> list;
				String value;
				if (current == drawableDD) {
					settings.iconDayOrder.setImageDrawable(settings.drawableDM);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "DM";
				} else {
					settings.iconDayOrder.setImageDrawable(drawableDD);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "DD";
				}
				list.add(2, value);
				settings.valuesToSave.add(3, settings.zone);
				settings.valuesToSave.add(4, settings.toggleState);
				settings.resetRows();
				settings.rowDayOrder.setBackgroundColor(settings.highlightColor);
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
				phone.calendarView.startAnimation(phone.nextAnimation);
				phone.refreshButton.performClick();
				if (++phone.month >= 12) {
					int nextYear = ++phone.year;
					phone.month = 0;
					if (nextYear > 11582) {
						phone.year = 11582;
						phone.month = 11;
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
			default: {
				AgendaModifieur agenda = (AgendaModifieur) target;
				try {
					agenda.showDialog(vue.getId());
					agenda.refreshDate();
				} catch (Exception e) {
				}
				break;
			}
		}
	}
}
