package app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import cog.rhiana.params.ParamettreTabCal;

import com.syritra.job.perp.perpetualcalandar.Calculateur;
import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;
import com.syritra.job.perp.perpetualcalandar.ModuleUnivesel;
import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;

import e.h_2;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener{
	
	public final int actionId;
    public final Object target;

    public ActionClickListener(h_2 target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.iconMonthOrder.getDrawable();
				Drawable drawableGD = settings.drawableGD;
				ArrayList<String> list;
				String value;
				if (current == drawableGD) {
					settings.iconMonthOrder.setImageDrawable(settings.drawableGM);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "GM";
				} else {
					settings.iconMonthOrder.setImageDrawable(drawableGD);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "GD";
				}
				list.add(2, value);
				settings.valuesToSave.add(3, settings.zone);
				settings.valuesToSave.add(4, settings.toggleState);
				settings.resetRows();
				settings.rowMonthOrder.setBackgroundColor(settings.highlightColor);
				settings.saveValues();
				break;
			}
			case 1: {
				Calculateur calc = (Calculateur) target;
				Button button;
				int textId;
				if (calc.infoHidden) {
					calc.infoPanel.setVisibility(View.VISIBLE);
					button = calc.infoButton;
					textId = R.string.masquee;
				} else {
					calc.infoPanel.setVisibility(View.GONE);
					button = calc.infoButton;
					textId = R.string.afficheinfo;
				}
				button.setText(calc.getString(textId));
				calc.infoHidden = !calc.infoHidden;
				break;
			}
			case 2: {
				Lanceur launcher = (Lanceur) target;
				launcher.showPolicyReminder(launcher.getResources());
				launcher.startActivity(new Intent(launcher, ModuleUnivesel.class));
				launcher.selectedModule = 2;
				launcher.launchSettings.add(0, Integer.valueOf(2));
				launcher.launchSettings.add(1, Boolean.valueOf(launcher.firstToggle.isChecked()));
				launcher.launchSettings.add(2, Boolean.valueOf(launcher.secondToggle.isChecked()));
				launcher.saveLaunchSettings();
				launcher.finish();
				break;
			}
			case 3: {
				ModulePhone phone = (ModulePhone) target;
				phone.selectionActive = false;
				phone.refreshCalendar();
				break;
			}
			case 4:
				((ModuleTablette) target).resetDisplay();
				break;
			default: {
				AgendaModifieur agenda = (AgendaModifieur) target;
				agenda.modified = true;
				agenda.applyChanges();
				break;
			}
		}
	}
}
