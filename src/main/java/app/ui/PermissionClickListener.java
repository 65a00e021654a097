package app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import cog.rhiana.params.ParamettreTabCal;
import cog.rhiana.params.ParamettreUniCal;

import com.syritra.job.perp.perpetualcalandar.ModuleTablette;
import com.syritra.job.perp.perpetualcalandar.agenda.AgendaModifieur;

import e.h_2;

import java.util.ArrayList;

import x.a_2;

public final class PermissionClickListener implements View.OnClickListener{
	
	public final int actionId;
    public final Object target;

    public PermissionClickListener(h_2 target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

	@Override
	public final void onClick(View vue) {
		switch (actionId) {
			case 0: {
				ParamettreTabCal settings = (ParamettreTabCal) target;
				Drawable current = settings.iconZones.getDrawable();
				Drawable drawableFourZones = settings.drawableFourZones;
				ArrayList<String> list;
				String value;
				if (current == drawableFourZones) {
					settings.iconZones.setImageDrawable(settings.drawableNoZone);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					settings.valuesToSave.add(2, settings.mode);
					list = settings.valuesToSave;
					value = "NULL_ZONE";
				} else {
					settings.iconZones.setImageDrawable(drawableFourZones);
					settings.restoreValues();
					settings.valuesToSave.add(0, settings.first);
					settings.valuesToSave.add(1, settings.second);
					settings.valuesToSave.add(2, settings.mode);
					list = settings.valuesToSave;
					value = "4ZONES";
				}
				list.add(3, value);
				settings.valuesToSave.add(4, settings.toggleState);
				settings.rowZones.setBackground(settings.rowBackground);
				settings.rowZones.setBackgroundColor(settings.highlightColor);
				settings.saveValues();
				break;
			}
			case 1: {
				ParamettreUniCal uniSettings = (ParamettreUniCal) target;
				a_2.b(uniSettings, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 200);
				Intent intent = new Intent("android.intent.action.PICK");
				intent.setType("image/*");
				intent.putExtra("android.intent.extra.MIME_TYPES",
						new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"});
				uniSettings.startActivityForResult(intent, 24, uniSettings.pickOptions);
				break;
			}
			case 2:
				((ModuleTablette) target).finish();
				break;
			default:
				((AgendaModifieur) target).dialog.cancel();
				break;
		}
	}
}
