/*
 * Click listener shared by several screens. actionId picks the branch, and target is cast to the
 * activity type that branch expects, so a mismatched pair throws ClassCastException on click. Id 0
 * toggles the left two-zone image and saves the settings. Id 1 shows or hides the calculator info
 * panel. Id 2 opens the universal module and closes the launcher. Id 3 starts an image pick, id 4
 * moves the tablet view back one month, and any other id reopens the agenda.
 */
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

import base.BaseActivity;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener{
	
	public final int actionId;
    public final Object target;

    public ActionClickListener(BaseActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.imageLeft2.getDrawable();
				Drawable drawableGD = settings.drawable2ZonesLeftDown;
				ArrayList<String> list;
				String value;
				// Compares drawable identity. If the image shows drawable2ZonesLeftDown, it
				// switches to the up drawable and stores "GM"; otherwise it switches to the down
				// drawable and stores "GD".
				if (current == drawableGD) {
					settings.imageLeft2.setImageDrawable(settings.drawable2ZonesLeftUp);
					settings.restoreValues();
					// add(index, ...) needs the list to already hold at least index items, so
					// these writes must run in order 0 to 4: first, second, the direction code,
					// zone, then flag.
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "GM";
				} else {
					settings.imageLeft2.setImageDrawable(drawableGD);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					list = settings.valuesToSave;
					value = "GD";
				}
				list.add(2, value);
				settings.valuesToSave.add(3, settings.zone);
				settings.valuesToSave.add(4, settings.flag);
				// The texts are re-highlighted first, then text4 alone gets highlightColor, which
				// marks the option just changed.
				settings.highlightTexts();
				settings.text4.setBackgroundColor(settings.highlightColor);
				settings.saveValues();
				break;
			}
			case 1: {
				Calculateur calc = (Calculateur) target;
				Button button;
				int textId;
				// infoHidden true means the panel is currently hidden. The panel is shown, the
				// button switches to the masquee label, and the flag is flipped afterwards.
				if (calc.infoHidden) {
					calc.infoLayout.setVisibility(View.VISIBLE);
					button = calc.showInfoButton;
					textId = R.string.masquee;
				} else {
					calc.infoLayout.setVisibility(View.GONE);
					button = calc.showInfoButton;
					textId = R.string.afficheinfo;
				}
				button.setText(calc.getString(textId));
				calc.infoHidden = !calc.infoHidden;
				break;
			}
			case 2: {
				Lanceur launcher = (Lanceur) target;
				launcher.showPremiere(launcher.getResources());
				launcher.startActivity(new Intent(launcher, ModuleUnivesel.class));
				launcher.modeChoice = 2;
				// Saved layout: index 0 is the mode (2 here), and indices 1 and 2 are the two
				// checkbox states.
				launcher.stateToSave.add(0, 2);
				launcher.stateToSave.add(1, launcher.cb.isChecked());
				launcher.stateToSave.add(2, launcher.cb2.isChecked());
				launcher.saveState();
				// The launcher finishes after starting the module, so it is not left on the back
				// stack.
				launcher.finish();
				break;
			}
			case 3: {
				ModulePhone phone = (ModulePhone) target;
				// pickImage runs with chargeImage cleared.
				phone.chargeImage = false;
				phone.pickImage();
				break;
			}
			case 4:
				((ModuleTablette) target).previousMonth();
				break;
			default: {
				AgendaModifieur agenda = (AgendaModifieur) target;
				// The flag is set before openAgenda so that call sees it.
				agenda.keepOriginalDate = true;
				agenda.openAgenda();
				break;
			}
		}
	}
}
