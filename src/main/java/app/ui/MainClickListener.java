package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

import com.syritra.job.perp.perpetualcalandar.Calculateur;
import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

import e.h_2;

import java.util.ArrayList;

public final class MainClickListener implements View.OnClickListener{
	
	public final int actionId;
    public final Object target;

    public MainClickListener(h_2 target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.iconTwoZones.getDrawable();
				Drawable drawable2H = settings.drawable2H;
				ArrayList<String> list;
				String value;
				if (current == drawable2H) {
					settings.iconTwoZones.setImageDrawable(settings.drawable2B);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "2B";
				} else {
					settings.iconTwoZones.setImageDrawable(drawable2H);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "2H";
				}
				list.add(2, value);
				settings.resetRows();
				settings.rowTwoZones.setBackgroundColor(settings.highlightColor);
				settings.valuesToSave.add(3, settings.zone);
				settings.valuesToSave.add(4, settings.toggleState);
				settings.saveValues();
				break;
			}
			case 1:
				((Calculateur) target).calculate();
				break;
			case 2: {
				Lanceur launcher = (Lanceur) target;
				launcher.showPolicyReminder(launcher.getResources());
				launcher.launchTabletModule();
				break;
			}
			default:
				((ModuleTablette) target).refreshDisplay();
				break;
		}
	}
}
