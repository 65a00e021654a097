package com.syritra.job.perp.perpetualcalandar;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * Une boîte de dialogue de préférence pour sélectionner une couleur Cette classe doit être utilisée dans
 * les préférences du fichier XML
 *
 */
public class ColorPicherPreferenceDialog extends DialogPreference implements
		ColorPickerView.ColorChangeListener
{
	/**
	 * Valeur de couleur sélectionnée
	 */
	public int selectedColor;

	@SuppressWarnings("javadoc")
	public ColorPicherPreferenceDialog(Context context ,AttributeSet attrs){
		super(context, attrs) ;
	}
	
	
	@Override
	public void onDialogClosed(boolean positiveResult){
		if(positiveResult){
			// Only a positive close stores the color; a cancel leaves the previously persisted
			// value in place even though selectedColor may have changed.
			persistInt(selectedColor);
		}

		super.onDialogClosed(positiveResult);
	};
	@Override
	public void onPrepareDialogBuilder(AlertDialog.Builder builder){
		// Reads the stored color straight from the shared preferences under this key; if nothing
		// is stored yet the picker opens on the calendars' default, magenta. OK without a touch
		// keeps that color.
		int currentColor=getSharedPreferences().getInt(getKey(), Color.MAGENTA);
		selectedColor=currentColor;
		ColorPickerView pickerView=new ColorPickerView(getContext(),this,currentColor);
		
		builder.setView(pickerView);
		super.onPrepareDialogBuilder(builder);
	}

}
