/*
 * Click listener shared by several screens. actionId picks the branch, and target is cast to the
 * activity that branch expects. Id 0 switches the all-zones image between four zones and none and
 * saves the settings list. Id 1 asks for storage read permission and starts an image pick. Id 2
 * closes the tablet module, and any other id cancels the agenda dialog.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;
import cog.rhiana.params.ParamettreUniCal;

import com.syritra.job.perp.perpetualcalandar.ModuleTablette;
import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;

import base.BaseActivity;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;

public final class PermissionClickListener implements View.OnClickListener{
	
	public final int actionId;
    public final Object target;

    public PermissionClickListener(BaseActivity target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.imageAllZones.getDrawable();
				Drawable drawableFourZones = settings.drawable4Zones;
				ArrayList<String> list;
				String value;
				// If the image shows drawable4Zones, it switches to drawableNullZone and stores
				// "NULL_ZONE"; otherwise it switches to drawable4Zones and stores "4ZONES".
				if (current == drawableFourZones) {
					settings.imageAllZones.setImageDrawable(settings.drawableNullZone);
					settings.restoreValues();
					// Unlike the other toggles, mode fills index 2 and the zone code goes to index
					// 3. The order is first, second, mode, zone code, flag.
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					settings.valuesToSave.add(2, settings.mode);
					list = settings.valuesToSave;
					value = "NULL_ZONE";
				} else {
					settings.imageAllZones.setImageDrawable(drawableFourZones);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					settings.valuesToSave.add(2, settings.mode);
					list = settings.valuesToSave;
					value = "4ZONES";
				}
				list.add(3, value);
				settings.valuesToSave.add(4, settings.flag);
				settings.text1.setBackground(settings.drawableDark);
				settings.text1.setBackgroundColor(settings.highlightColor);
				settings.saveValues();
				break;
			}
			case 1: {
				ParamettreUniCal uniSettings = (ParamettreUniCal) target;
				// Request code 200 marks the permission result. The pick below starts straight
				// away, without waiting for that result.
				ActivityCompat.requestPermissions(uniSettings, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_MIME_TYPES,
						new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"});
				// The pick result comes back under request code 24. mSateInstance is passed as the
				// options bundle.
				uniSettings.startActivityForResult(intent, 24, uniSettings.mSateInstance);
				break;
			}
			case 2:
				((ModuleTablette) target).finish();
				break;
			default:
				((AgendaModifieur) target).dialogWindow.cancel();
				break;
		}
	}
}
