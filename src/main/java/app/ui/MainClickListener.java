/*
 * Click listener shared by several screens. actionId picks the branch, and target is cast to the
 * activity that branch expects. Id 0 toggles the top two-zone image and saves the settings list.
 * Id 1 hides the calculator's keyboards. Id 2 launches the tablet module, and any other id
 * advances the tablet view one month.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;

import com.syritra.job.perp.perpetualcalandar.Calculateur;
import com.syritra.job.perp.perpetualcalandar.Lanceur;
import com.syritra.job.perp.perpetualcalandar.ModuleTablette;

import base.BaseActivity;

import java.util.ArrayList;

public final class MainClickListener implements View.OnClickListener{
	
	public final int actionId;
    public final Object target;

    public MainClickListener(BaseActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.imageTop2.getDrawable();
				Drawable drawable2H = settings.drawable2ZonesTop;
				ArrayList<String> list;
				String value;
				// If the image shows drawable2ZonesTop, it switches to bottom and stores "2B";
				// otherwise it switches to top and stores "2H".
				if (current == drawable2H) {
					settings.imageTop2.setImageDrawable(settings.drawable2ZonesBottom);
					settings.restoreValues();
					// The indexed adds must run in order 0 to 4: first, second, the direction
					// code, zone, flag.
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "2B";
				} else {
					settings.imageTop2.setImageDrawable(drawable2H);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "2H";
				}
				list.add(2, value);
				settings.highlightTexts();
				// text3 alone gets highlightColor, which marks the changed option.
				settings.text3.setBackgroundColor(settings.highlightColor);
				settings.valuesToSave.add(3, settings.zone);
				settings.valuesToSave.add(4, settings.flag);
				settings.saveValues();
				break;
			}
			case 1:
				((Calculateur) target).hideAllKeyboards();
				break;
			case 2: {
				Lanceur launcher = (Lanceur) target;
				launcher.showPremiere(launcher.getResources());
				launcher.launchTabletModule();
				break;
			}
			default:
				((ModuleTablette) target).nextMonth();
				break;
		}
	}
}
