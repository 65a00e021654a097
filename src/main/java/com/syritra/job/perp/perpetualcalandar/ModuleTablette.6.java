package com.syritra.job.perp.perpetualcalandar;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.calendar.ModeSwitcher;
import app.calendar.ResultTableView;

import app.listener.AdsInitListener;
import app.listener.DataClickListeners;
import app.listener.TabClickListener;

import app.ui.ActionClickListener;
import app.ui.DateClickListener;
import app.ui.MainClickListener;
import app.ui.PermissionClickListener;

import cog.rhiana.LayoutCase;
import com.google.android.gms.ads.AdView;

import e.h_2;

import g2.d;
import g2.k_2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Tablet calendar screen. It listens to touches on the grid and panels, and reacts to changes in
 * the shared preferences it registers for in onCreate.
 */
public class ModuleTablette extends h_2 implements View.OnTouchListener,
SharedPreferences.OnSharedPreferenceChangeListener {
	public final ModulePhone modulePhone;
	public boolean hasBackground;
	public Animation moveAnimation;
	public String scaleText;
	public Drawable defaultBackground;
	public Drawable alternateBackground;
	public int imageHeight;
	public float zoomScale;
	public boolean flag;
	public ScaleGestureDetector scaleDetector;
	public AdView adView;
	public int currentMode;
	public StringBuffer tabFileBuffer;
	public final View.OnClickListener cellClickListener;
	public String tabFileText;
	public String tabFileContent;
	public String iso8601Format;
	public final View.OnLongClickListener cellLongClickListener;
	public Drawable dateBackground;
	public StringBuffer tabImaBuffer;
	public String languageIndex2;
	public int pageBackgroundId;
	public String selectedText;
	public String savedFileName;
	public int cellColor3;
	public int cellColor39;
	public EditText dayEditAlt;
	public Bundle savedState;
	public TextView textItem0, textItem1, textItem2, textItem3, textItem4,
	textItem5;
	public ResultTableView calendarViews;
	public String tabImaText;

	public View panel, topBorderView, headerView, footerView, divider,
			goneTabView;

	public ImageView backgroundView;

	public LinearLayout rightPanel, gridFrame,
			leftColumn, centerColumn, leftPanel, bigDateLayout;
	public TextView dayLabel2, headerE;
	public boolean showAllDays, showImages;
	public Integer dayIndex;
	public EditText dayEdit;
	public int gridBackgroundId, secondaryColor, repertoireColor;
	public String dateImageMode, gridColorName;
	public ConstraintLayout containerLayout;

	public String languageIndex, imagePath;
	public Spinner monthSpinner;
	public boolean imagesReady, refreshPending, dataLoaded;

	public final LayoutCase[] dayCells;
	public View weekRowZeroView;
	public SharedPreferences prefs;
	public LayoutCase dayCell1, dayCell2, dayCell3, dayCell4, dayCell5,
			dayCell6, dayCell7, dayCell8, dayCell9, dayCell10, dayCell11,
			dayCell12, dayCell13, dayCell14, dayCell15, dayCell16, dayCell17,
			dayCell18, dayCell19, dayCell20, dayCell21, dayCell22, dayCell23,
			dayCell24, dayCell25, dayCell26, dayCell27, dayCell28, dayCell29,
			dayCell30, dayCell31, dayCell32, dayCell33, dayCell34, dayCell35,
			dayCell36, dayCell37, dayCell38, dayCell39, dayCell40, dayCell41,
			dayCell42;
	public File storageFile;
	public boolean enabled2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final int LAYOUT_ID = com.syritra.job.perp.perpetualcalandar.R.layout.activity_module_tablette;
		savedState = savedInstanceState;
		storageFile = new File(Environment.getExternalStorageDirectory()
				.getPath()
				+ "/Android/data/"
				+ getPackageName()
				+ "/files/tabFile.txt");
		storageFile = new File(
				Environment.getExternalStorageDirectory().getPath()
				+ "/Android/data/" + getPackageName()
				+ "/files/tabIma.txt");
		storageFile = new File(Environment
				.getExternalStorageDirectory().getPath()
				+ "/Android/data/" + getPackageName()
				+ "/files/tabDate.txt");
		storageFile = new File(Environment
				.getExternalStorageDirectory().getPath()
				+ "/Android/data/" + getPackageName()
				+ "/files/"+ savedFileName);

		scaleDetector = new ScaleGestureDetector(this,
				new ScaleListener());

		// lecture des donnee au demarrage .
		FileInputStream input;
		// lecture du fichier dans fichier interne
		try {

			input = openFileInput("tabFile.txt");
			int lecture;
			// Bytes are read one at a time and each is cast to a char, so every byte becomes
			// exactly one character in the buffer.
			while ((lecture = input.read()) != -1) {
				tabFileBuffer.append((char) lecture);
			}
			tabFileText = tabFileBuffer.toString();
			input.close();

			// lecture du fichier dans sdcard
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				// The sd card copy goes into a fresh buffer. tabFileText was already taken from
				// the internal file, so the sd card content does not reach tabFileText here.
				tabFileBuffer = new StringBuffer();
				input = new FileInputStream(storageFile);

				while ((lecture = input.read()) != -1) {

					tabFileBuffer.append((char) lecture);
				}
				input.close();

				// TODO gestion des erreurs possibles : carte memoire
				// absente,etc
			}
		} catch (Exception ex) {
			// Any failure, including a missing internal file, is only printed. tabFileText then
			// keeps whatever it held before.
			ex.printStackTrace();
		}
		tabFileContent = tabFileText;
		try {

			input = openFileInput("tabIma.txt");
			int lecture2;
			while ((lecture2 = input.read()) != -1) {
				tabImaBuffer.append((char) lecture2);
			}
			tabImaText = tabImaBuffer.toString();
			input.close();

			// lecture du fichier dans sdcard
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				// Same pattern as the tabFile read: tabImaText comes from the internal file only,
				// and the sd card content stays in tabImaBuffer.
				tabImaBuffer = new StringBuffer();
				input = new FileInputStream(storageFile);

				while ((lecture2 = input.read()) != -1) {

					tabImaBuffer.append((char) lecture2);
				}
				input.close();

				// TODO gestion des erreurs possibles : carte memoire
				// absente,etc
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		scaleText = tabImaText;

		// lecture des configuration de modification
		refreshPending = !tabFileContent.isEmpty();
		try {
			// If scaleText is null or not a number, parseFloat throws and the zoom falls back to
			// 1.
			zoomScale = Float.parseFloat(scaleText);

		} catch (Exception ex) {
			zoomScale = 1f;
		}


		prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);

		// preferrence du boolean BOOLEEN AFFICHER TOUS LES JOURS
		showAllDays = prefs.getBoolean("checkBoxPref", false);

		// preferrence de couleur
		gridColorName = prefs.getString("coul_grille",
				"Light Gray");
		// si image ou non
		imagePath = prefs.getString("editTextImage",
				modulePhone.defaultImageSize());
		showImages = prefs.getBoolean("checkBoxImage", true);
		// image ou bien date carre

		repertoireColor = prefs.getInt("repertoireColorPref",
				Color.MAGENTA);
		dateImageMode = prefs.getString("date_image", "Picture");
		// Only the value "Date" clears flag. "0", "Picture" and any other string set it to true.
		if (dateImageMode.equals("0")) {
			flag = true;

		} else {
			flag = !dateImageMode.equals("Date");
		}
		// fond de la page
		pageBackgroundId = modulePhone.backgroundIndex(
				prefs.getString("couleur_fond", "fondBlanc"));
		gridBackgroundId = modulePhone.grilleIndex(
				prefs.getString("grille_fond", "gc1"));
		// Jour de debut semaine personnalise

		if (getResources().getString(
				com.syritra.job.perp.perpetualcalandar.R.string.numeroLangueIndex)
				.equals("0")) {
			selectedText = prefs.getString("jourcom", "Sunday");
			enabled2 = false;
			iso8601Format = prefs.getString("iso8601",
					"folowYear");
		} else {
			selectedText = prefs.getString("jourcom", "Monday");
			enabled2 = true;
			iso8601Format = prefs.getString("iso8601", "ISO8601");
		}

		// The layout must be inflated before bindViews and every findViewById below, otherwise
		// those lookups return null.
		setContentView(LAYOUT_ID);

		// bindng entre composant java et composant xml
		bindViews();

		// 8 and 0 are View.GONE and View.VISIBLE. The week-zero row and the six text items stay
		// hidden unless the "checkBoxPref" preference asks to show all days.
		int g = 8;
		if (!showAllDays) {
			g = 8;
		} else {
			g = 0;
		}
		weekRowZeroView.setVisibility(g);
		textItem0.setVisibility(g);
		textItem1.setVisibility(g);
		textItem2.setVisibility(g);
		textItem3.setVisibility(g);
		textItem4.setVisibility(g);
		textItem5.setVisibility(g);

		// Both branches paint gridFrame and leftColumn with color 0 of the grid color pair. Only a
		// non-zero grid background makes the center column white and stores color 1 as
		// secondaryColor, which is later passed to applyBackground.
		if (gridBackgroundId == 0) {

			gridFrame
					.setBackgroundColor((modulePhone.colorForName(
							gridColorName, getResources())[0]));
			leftColumn
					.setBackgroundColor((modulePhone.colorForName(
							gridColorName, getResources())[0]));
			centerColumn
					.setBackgroundColor(
							(modulePhone.colorForName(
									gridColorName, getResources())[0]));

		} else {
			gridFrame
					.setBackgroundColor((modulePhone.colorForName(
							gridColorName, getResources())[0]));
			leftColumn.setBackgroundColor((modulePhone.colorForName(
					gridColorName, getResources())[0]));
			centerColumn
					.setBackgroundColor(Color.WHITE);
			secondaryColor = (modulePhone.colorForName(gridColorName,
					getResources())[1]);
		}

		// Week numbering follows ISO 8601 only for the exact preference value "ISO8601".
		this.modulePhone.isoFormat = iso8601Format.equals("ISO8601");

		// currentMode is derived from the chosen first weekday name.
		currentMode = this.modulePhone.parseNumber(selectedText);

		// The ads SDK is initialised before the banner is looked up and given a request.
		k_2.a(this, AdsInitListener.INSTANCE);
		adView = (AdView) this
				.findViewById(com.syritra.job.perp.perpetualcalandar.R.id.adView);
		d adRequest = new d(
				new d.a_2());
		adView.b(adRequest);
		// The table is refreshed before the navigation listeners are attached, so the first render
		// does not depend on them.
		refreshTable();


		panel = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.gtab_next);
		topBorderView = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.btnTabNext);
		headerView = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.gtab_prev);
		footerView = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.btnTabPrev);

		divider = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.btnTabExit);

		topBorderView.setOnClickListener(new MainClickListener(this,3));
		divider.setOnClickListener(new PermissionClickListener(this,2));
		headerView.setOnClickListener(new ActionClickListener(this,4));
		goneTabView.setOnClickListener(DataClickListeners.DEFAULT);

		panel.setOnClickListener(new DateClickListener(this,3));
		footerView.setOnClickListener(new TabClickListener(this,1));

		// Every grid cell, panel and navigation view shares this activity as touch listener, so
		// gestures are handled by onTouch wherever they start.
		goneTabView.setOnTouchListener(this);
		containerLayout.setOnTouchListener(this);
		leftPanel.setOnTouchListener(this);
		rightPanel.setOnTouchListener(this);
		dayCell1.setOnTouchListener(this);
		dayCell2.setOnTouchListener(this);
		dayCell3.setOnTouchListener(this);
		dayCell4.setOnTouchListener(this);
		dayCell5.setOnTouchListener(this);
		dayCell6.setOnTouchListener(this);
		dayCell7.setOnTouchListener(this);
		dayCell8.setOnTouchListener(this);
		dayCell9.setOnTouchListener(this);
		dayCell10.setOnTouchListener(this);
		dayCell11.setOnTouchListener(this);
		dayCell12.setOnTouchListener(this);
		dayCell13.setOnTouchListener(this);
		dayCell14.setOnTouchListener(this);
		dayCell15.setOnTouchListener(this);
		dayCell16.setOnTouchListener(this);
		dayCell17.setOnTouchListener(this);
		dayCell18.setOnTouchListener(this);
		dayCell19.setOnTouchListener(this);
		dayCell20.setOnTouchListener(this);
		dayCell21.setOnTouchListener(this);
		dayCell22.setOnTouchListener(this);
		dayCell23.setOnTouchListener(this);
		dayCell24.setOnTouchListener(this);
		dayCell25.setOnTouchListener(this);
		dayCell26.setOnTouchListener(this);
		dayCell27.setOnTouchListener(this);
		dayCell28.setOnTouchListener(this);
		dayCell29.setOnTouchListener(this);
		dayCell30.setOnTouchListener(this);
		dayCell31.setOnTouchListener(this);
		dayCell32.setOnTouchListener(this);
		dayCell33.setOnTouchListener(this);
		dayCell34.setOnTouchListener(this);
		dayCell35.setOnTouchListener(this);
		dayCell36.setOnTouchListener(this);
		dayCell37.setOnTouchListener(this);
		dayCell38.setOnTouchListener(this);
		dayCell39.setOnTouchListener(this);
		dayCell40.setOnTouchListener(this);
		dayCell41.setOnTouchListener(this);
		dayCell42.setOnTouchListener(this);

		goneTabView.setOnTouchListener(this);
		panel.setOnTouchListener(this);
		topBorderView.setOnTouchListener(this);
		headerView.setOnTouchListener(this);
		footerView.setOnTouchListener(this);
		divider.setOnTouchListener(this);

		// Remplissage du combox des mois

		languageIndex2 = getResources().getString(
				com.syritra.job.perp.perpetualcalandar.R.string.numeroLangueIndex);

		// Language "0" shows the alternate day field. The other languages show the standard day
		// field and its label.
		if (languageIndex2.equals("0")) {
			dayEditAlt.setVisibility(View.VISIBLE);
			dayEdit.setVisibility(View.GONE);
			dayLabel2.setVisibility(View.GONE);
		} else {
			dayEditAlt.setVisibility(View.GONE);
			dayEdit.setVisibility(View.VISIBLE);
			dayLabel2.setVisibility(View.VISIBLE);
		}

		// Each month label carries its 1-based number, for example the January string followed by
		// " [ 1 ]". Spinner position 0 is January, position 11 is December.
		ArrayList<String> S = new ArrayList<String>();

		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.jan)) + " [ 1 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.fev)) + " [ 2 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.mars))+" [ 3 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.avr))+" [ 4 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.mai))+" [ 5 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.jui))+" [ 6 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.jue))
				+ " [ 7 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.aou))
				+ " [ 8 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.sep))
				+ " [ 9 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.oct)) + " [ 10 ]");
		S.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.nov)) + " [ 11 ]");
		S.add(getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.dec) + " [ 12 ]");


		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,
				S);

		monthSpinner.setAdapter(dataAdapter3);
		// dayIndex must be non-null here, because intValue on null throws. It is used as a 0-based
		// month position.
		monthSpinner.setSelection(dayIndex.intValue());

		// dayCell1 to dayCell42 map to indexes 0 to 41, six rows of seven days. The listener loops
		// below rely on every slot being filled first.
		dayCells[0] = dayCell1;
		dayCells[1] = dayCell2;
		dayCells[2] = dayCell3;
		dayCells[3] = dayCell4;
		dayCells[4] = dayCell5;
		dayCells[5] = dayCell6;
		dayCells[6] = dayCell7;
		dayCells[7] = dayCell8;
		dayCells[8] = dayCell9;
		dayCells[9] = dayCell10;
		dayCells[10] = dayCell11;
		dayCells[11] = dayCell12;
		dayCells[12] = dayCell13;
		dayCells[13] = dayCell14;
		dayCells[14] = dayCell15;
		dayCells[15] = dayCell16;
		dayCells[16] = dayCell17;
		dayCells[17] = dayCell18;
		dayCells[18] = dayCell19;
		dayCells[19] = dayCell20;
		dayCells[20] = dayCell21;
		dayCells[21] = dayCell22;
		dayCells[22] = dayCell23;
		dayCells[23] = dayCell24;
		dayCells[24] = dayCell25;
		dayCells[25] = dayCell26;
		dayCells[26] = dayCell27;
		dayCells[27] = dayCell28;
		dayCells[28] = dayCell29;
		dayCells[29] = dayCell30;
		dayCells[30] = dayCell31;
		dayCells[31] = dayCell32;
		dayCells[32] = dayCell33;
		dayCells[33] = dayCell34;
		dayCells[34] = dayCell35;
		dayCells[35] = dayCell36;
		dayCells[36] = dayCell37;
		dayCells[37] = dayCell38;
		dayCells[38] = dayCell39;
		dayCells[39] = dayCell40;
		dayCells[40] = dayCell41;
		dayCells[41] = dayCell42;

		// les View texfield

		for (LayoutCase cell : dayCells) {
			cell.setOnClickListener(cellClickListener);
		}

		// les long clic sur les View texfields
		for (LayoutCase cell : dayCells) {
			cell.setOnLongClickListener(cellLongClickListener);
		}

		// recuperation du choix chemin de l'image
		try {
			// Any failure while sizing the image is swallowed, and the layout keeps its XML sizes.
			imageHeight = modulePhone.computeImageHeight(imagePath,
					getResources());

			Drawable myDrawable = getResources().getDrawable(
					com.syritra.job.perp.perpetualcalandar.R.drawable.imagebg);
			if(!refreshPending)
			backgroundView.setBackground(myDrawable);

			// The layout switch uses 54.2 percent of the image height, for example 400 px gives
			// 216.8.
			updateLayoutVisibility(showImages,0.542f * imageHeight);

			try {
				// réctification de la taille
				backgroundView.setLayoutParams(
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								imageHeight));

				bigDateLayout.setLayoutParams(
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								imageHeight));
			} catch (Exception ex) {
				ex.printStackTrace();
			}



		} catch (Exception ex) {
			// on ignore
		}

		// Both flags restart as false on every creation.
		imagesReady = false;
		dataLoaded = false;


		// on definit la couleur selon la preference
		try {

			// Saved values are only consulted when a grid background is chosen and the saved list
			// is non-empty. Every other case leaves hasBackground false.
			if ((gridBackgroundId != 0) && (!readSavedValues().isEmpty())) {
				try {
					hasBackground = Boolean
							.parseBoolean(readSavedValues().get(4));
					hasBackground = false;
				} catch (Exception ex) {
					hasBackground = false;
				}
			} else
				hasBackground = false;
			calendarViews.applyBackground(dateBackground,
					secondaryColor, hasBackground);
		} catch (Exception ex) {
			// Errors while applying the background are shown as a short toast rather than stopping
			// the screen.
			Toast.makeText(ModuleTablette.this, "Erreur XXXX " + ex,
					Toast.LENGTH_SHORT).show();
		}

		Button butt = (Button) findViewById(com.syritra.job.perp.perpetualcalandar.R.id.btn_mode_tab);

		try {
			 // The switcher is created only for its effect on the mode button. A failure is
			 // reported in a toast.
			 new ModeSwitcher(ModuleUnivesel.class, ModuleTablette.this,ModuleTablette.this,butt,"ok",true);
		} catch (Exception ex) {
			Toast.makeText(ModuleTablette.this, "X " + ex,
					Toast.LENGTH_SHORT).show();
		}

	}

}
