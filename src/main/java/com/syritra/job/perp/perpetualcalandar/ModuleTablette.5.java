package com.syritra.job.perp.perpetualcalandar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import base.BaseActivity;

import bridge.CalendarBridge;

import cog.rhiana.LayoutCase;

import com.syritra.job.perp.perpetualcalandar.utk.Rhnn;

import engine.CalendarEngine;

import imaging.ImageLoader;
import imaging.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Calendar screen for tablets. It shows a month grid with side panels and an image, and can jump
 * to a typed date. Its month and year state lives in public fields that the methods below change
 * in a fixed order.
 */
public class ModuleTablette extends BaseActivity implements android.view.View.OnTouchListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	public ImageView sideImage;
	public int selectedDayValue;
	public boolean cellMarked8;
	public TextView captionView;
	public boolean cellMarked9;
	public boolean cellMarked10;
	public TextView titleLabel;
	public boolean cellMarked11;
	public boolean cellMarked12;
	public String savedValue;
	public boolean cellMarked13;
	public TextView infoLabel;
	public boolean cellMarked7;
	public TextView dateText;
	public boolean cellHighlighted8;
	public View headerView;
	public Integer inputMonth;
	public boolean cellHighlighted9;
	public Integer inputYear;
	public boolean cellHighlighted10;
	public View dividerView;
	public boolean cellHighlighted11;
	public View footerView;
	public boolean cellHighlighted12;
	public View overlayView;
	public boolean cellHighlighted13;
	public ConstraintLayout rootLayout;
	public boolean cellHighlighted7;
	public LayoutCase primaryCase;
	public LayoutCase secondaryCase;
	public LayoutCase detailCase;
	public ImageView backgroundView;
	public LayoutCase extraCase;
	public String longDateText;
	public String shortDateText;
	public String headerText;
	public int inputValue;
	public String cycleText;
	public Bundle savedState;
	public LinearLayout bigImageContainer;
	public String inputDay;
	public String inputMonthText;
	public String inputYearText;
	public int stateCode;
	public String noteText;
	public int modeCode;
	public TextView statusView;
	public boolean dateMode;
	public boolean manualMode;
	public final ModulePhone modulePhone;
	public ArrayList<Integer> dayValues;
	public ArrayList<Integer> indexList;
	public String languageIndex;
	public LinearLayout leftPanel;
	public LinearLayout rightPanel;
	public Animation moveAnimation;
	public TextView dateIndexTab;
	public LinearLayout agendaPanel;
	public EditText dayEdit;
	public EditText dayEditAlt;
	public Spinner monthSpinner;
	public EditText eventPlaceEdit;
	public TextView dayLabel2;
	public boolean resultShown;
	public String selectedText;
	public Integer dayIndex;
	public Integer minYear;
	public Integer dayIndex2;
	public Integer monthM2;
	public Integer monthN2;
	public Integer endDay;
	public Integer endMonth;
	public Integer startYear;
	public Integer endYear;
	public Integer lastDay;
	public Integer lastMonth;
	public String monthLabel;
	public String dayText;
	public String fallbackText;
	public String fullDate;
	public String languageIndex2;
	public boolean hasEvent;
	public boolean imageChanged;
	public String backgroundPath;
	public String tabFilePath;
	public String sidePath;
	public float zoomScale;
	public String completeLabel;
	public final CalendarEngine calendarHelper;
	public final CalendarBridge config;
	public boolean dateReady;
	public boolean dateConfirmed;
	public String savedFileName;
	public String savedFlag;

	// Looks up the full day name of each marked column, then clears the marks.
	// The column order follows the configured first day of the week.
	public final void collectCompleteDays() {
		if (selectedDayValue == calendarHelper.sundayStart()) {
			if (cellMarked8)
				getResources().getString(R.string.dimComplet);
			if (cellMarked9)
				getResources().getString(R.string.lunComplet);
			if (cellMarked10)
				getResources().getString(R.string.marComplet);
			if (cellMarked11)
				getResources().getString(R.string.merComplet);
			if (cellMarked12)
				getResources().getString(R.string.jeuComplet);
			if (cellMarked13)
				getResources().getString(R.string.venComplet);
			if (cellMarked7)
				getResources().getString(R.string.samComplet);
		} else if (selectedDayValue == calendarHelper.mondayStart()) {
			if (cellMarked8)
				getResources().getString(R.string.lunComplet);
			if (cellMarked9)
				getResources().getString(R.string.marComplet);
			if (cellMarked10)
				getResources().getString(R.string.merComplet);
			if (cellMarked11)
				getResources().getString(R.string.jeuComplet);
			if (cellMarked12)
				getResources().getString(R.string.venComplet);
			if (cellMarked13)
				getResources().getString(R.string.samComplet);
			if (cellMarked7)
				getResources().getString(R.string.dimComplet);
		} else {
			if (cellMarked8)
				getResources().getString(R.string.samComplet);
			if (cellMarked9)
				getResources().getString(R.string.dimComplet);
			if (cellMarked10)
				getResources().getString(R.string.lunComplet);
			if (cellMarked11)
				getResources().getString(R.string.marComplet);
			if (cellMarked12)
				getResources().getString(R.string.merComplet);
			if (cellMarked13)
				getResources().getString(R.string.jeuComplet);
			if (cellMarked7)
				getResources().getString(R.string.venComplet);
		}

		cellMarked8 = false;
		cellMarked9 = false;
		cellMarked10 = false;
		cellMarked11 = false;
		cellMarked12 = false;
		cellMarked13 = false;
		cellMarked7 = false;
	}

	/**
	 * Sets completeLabel to the full day name of a highlighted column, then clears every
	 * highlight. If several columns are highlighted, the last matching check wins, and
	 * cellHighlighted7 is checked last. If none is highlighted, completeLabel keeps its earlier
	 * value.
	 */
	public final void collectCompleteLabel() {
		// Column-to-weekday mapping depends on the first day of the week: Sunday-first,
		// Monday-first, or otherwise Saturday-first.
		if (selectedDayValue == calendarHelper.sundayStart()) {
			if (cellHighlighted8)
				completeLabel = getResources().getString(R.string.dimComplet);
			if (cellHighlighted9)
				completeLabel = getResources().getString(R.string.lunComplet);
			if (cellHighlighted10)
				completeLabel = getResources().getString(R.string.marComplet);
			if (cellHighlighted11)
				completeLabel = getResources().getString(R.string.merComplet);
			if (cellHighlighted12)
				completeLabel = getResources().getString(R.string.jeuComplet);
			if (cellHighlighted13)
				completeLabel = getResources().getString(R.string.venComplet);
			if (cellHighlighted7)
				completeLabel = getResources().getString(R.string.samComplet);
		} else if (selectedDayValue == calendarHelper.mondayStart()) {
			if (cellHighlighted8)
				completeLabel = getResources().getString(R.string.lunComplet);
			if (cellHighlighted9)
				completeLabel = getResources().getString(R.string.marComplet);
			if (cellHighlighted10)
				completeLabel = getResources().getString(R.string.merComplet);
			if (cellHighlighted11)
				completeLabel = getResources().getString(R.string.jeuComplet);
			if (cellHighlighted12)
				completeLabel = getResources().getString(R.string.venComplet);
			if (cellHighlighted13)
				completeLabel = getResources().getString(R.string.samComplet);
			if (cellHighlighted7)
				completeLabel = getResources().getString(R.string.dimComplet);
		} else {
			if (cellHighlighted8)
				completeLabel = getResources().getString(R.string.samComplet);
			if (cellHighlighted9)
				completeLabel = getResources().getString(R.string.dimComplet);
			if (cellHighlighted10)
				completeLabel = getResources().getString(R.string.lunComplet);
			if (cellHighlighted11)
				completeLabel = getResources().getString(R.string.marComplet);
			if (cellHighlighted12)
				completeLabel = getResources().getString(R.string.merComplet);
			if (cellHighlighted13)
				completeLabel = getResources().getString(R.string.jeuComplet);
			if (cellHighlighted7)
				completeLabel = getResources().getString(R.string.venComplet);
		}

		// Clearing here means a stale highlight cannot set the label on the next call.
		cellHighlighted8 = false;
		cellHighlighted9 = false;
		cellHighlighted10 = false;
		cellHighlighted11 = false;
		cellHighlighted12 = false;
		cellHighlighted13 = false;
		cellHighlighted7 = false;
	}

	/**
	 * Moves every tracked month forward one step. Each of the five month counters is 0-based and
	 * wraps on its own, from 11 to 0, bumping its own year field.
	 */
	public final void nextMonth() {
        Animation m2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.move2);
		this.leftPanel.startAnimation(m2);
		this.startMoveAnimation();
		// The >= 12 test runs after the step, so month 11 of 2024 becomes month 0 of 2025.
		if((dayIndex = n_2.e(dayIndex, 1)) >= 12)
		{
			minYear = n_2.e(minYear, 1);
			dayIndex = 0;
		}
		monthM2 = n_2.e(monthM2, 1);
		monthN2 = n_2.e(monthN2, 1);
		endDay = n_2.e(endDay, 1);
		endMonth = n_2.e(endMonth, 1);
		if(monthM2 >= 12)
		{
			startYear = n_2.e(startYear, 1);
			monthM2 = 0;
		}
		if(monthN2 >= 12)
		{
			endYear = n_2.e(endYear, 1);
			monthN2 = 0;
		}
		if(endDay >= 12)
		{
			lastDay = n_2.e(lastDay, 1);
			endDay = 0;
		}
		if(endMonth >= 12)
		{
			lastMonth = n_2.e(lastMonth, 1);
			endMonth = 0;
		}
		// The visible grid is rebuilt only after all counters and years are consistent. The
		// typed-date tab is then hidden because it no longer matches the shown month.
		this.setDate(true, 0, 0);
		this.dateIndexTab.setText("");
		this.dateIndexTab.setVisibility(View.GONE);
	}

	/**
	 * Empty backgroundPath leaves the current background untouched. A path to a missing file falls
	 * back to the bundled imagebg drawable. Load errors are swallowed, and zoom is applied in
	 * every case.
	 */
	@SuppressLint("UseCompatLoadingForDrawables")
	public final void loadBackground() {
		try {
			if (!backgroundPath.isEmpty()) {
				File file = new File(backgroundPath);
				if (file.exists()) {
					ImageRequest imageRequest = ImageLoader.get().load(file);
					imageRequest.fallback(R.drawable.imagebg);
					imageRequest.into(backgroundView, null);
				} else {
					backgroundView.setBackground(getResources().getDrawable(R.drawable.imagebg));
				}
			}
		} catch (Exception e) {
		}

		this.applyZoom();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			try {
				if (requestCode == 24) {
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = this.getContentResolver().query(
							selectedImage, filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					String imagePath = picturePath;
					// imageChanged selects the target: true replaces the background, false
					// replaces the side image.
					if (imageChanged) {
						File f = new File(imagePath);
						if (!imagePath.isEmpty() && f.exists()) {
							ImageRequest imageRequest = ImageLoader.get().load(f);
							imageRequest.fallback(R.drawable.imagebg);
							imageRequest.into(backgroundView, null);
						}
						backgroundPath = imagePath;
						tabFilePath = imagePath;
						applyDayStyles();
						try {
							// The path is written to tabFile.txt in private storage so the chosen
							// background can be found again later. A write failure only logs; the
							// in-memory path is still updated.
							FileOutputStream fos = this.openFileOutput("tabFile.txt", MODE_PRIVATE);
							fos.write(tabFilePath.getBytes());
							fos.close();
							String state = Environment.getExternalStorageState();
							if (Environment.MEDIA_MOUNTED.equals(state)) {
								if (!Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
									fos.close();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A new background starts unzoomed, so the scale is reset before
						// reapplying it.
						this.zoomScale = 1.0F;
						applyZoom();
					} else {
						File f = new File(imagePath);
						if (!imagePath.isEmpty() && f.exists()) {
							ImageRequest imageRequest = ImageLoader.get().load(f);
							imageRequest.fallback(R.drawable.imagebg);
							imageRequest.into(sideImage, null);
						}
						sidePath = imagePath;
					}
				}
				// The view returns to today only when both flags are set. submitInput clears them,
				// so a typed date survives this callback.
				if (this.dateReady)
					if (this.dateConfirmed)
						this.setToToday();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Mirror of nextMonth. Each month counter steps back, and -1 wraps to 11 with its year
	 * decreased, so month 0 of 2024 becomes month 11 of 2023.
	 */
	public final void previousMonth() {
        Animation m1 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.move);
		this.leftPanel.startAnimation(m1);
		this.startMoveAnimation();
		if((dayIndex = dayIndex - 1) == -1)
		{
			minYear = minYear - 1;
			dayIndex = 11;
		}
		monthM2 = monthM2 - 1;
		monthN2 = monthN2 - 1;
		endDay = endDay - 1;
		endMonth = endMonth - 1;
		if(monthM2 == -1)
		{
			startYear = n_2.e(startYear, -1);
			monthM2 = 11;
		}
		if(monthN2 == -1)
		{
			endYear = n_2.e(endYear, -1);
			monthN2 = 11;
		}
		if(endDay == -1)
		{
			lastDay = n_2.e(lastDay, -1);
			endDay = 11;
		}
		if(endMonth == -1)
		{
			lastMonth = n_2.e(lastMonth, -1);
			endMonth = 11;
		}
		this.setDate(true, 0, 0);
		this.dateIndexTab.setText("");
		this.dateIndexTab.setVisibility(View.GONE);
	}

	/**
	 * Outside dateMode, this loads the current day, month and year and builds the date strings. In
	 * dateMode it keeps the entered month and year. In both cases the four year fields are synced
	 * to minYear before recomputeDates, which relies on them agreeing.
	 */
	public final void setToToday() {
		Calendar now = Calendar.getInstance();
		if (!this.dateMode) {
			dayIndex = now.get(Calendar.MONTH);
			minYear = now.get(Calendar.YEAR);
			dayIndex2 = now.get(Calendar.DAY_OF_MONTH);
			startYear = minYear;
		 	endYear = minYear;
		 	lastDay = minYear;
		 	lastMonth = minYear;
			recomputeDates();
			// dayIndex is 0-based, so the weekday lookup gets dayIndex + 1, for example 2 for
			// March.
			String dj = ModulePhone.weekdayLabel(String.valueOf(dayIndex2), dayIndex2, dayIndex + 1, minYear, getResources(), true);
		 	String dk = String.valueOf(dayIndex2);
			String dl = monthName(dayIndex);
			String dm = String.valueOf(minYear);
			// Language index "0" puts the month before the day, as in "Monday, March 5 - 2024".
			// Others give "Monday, 5 March 2024".
			String dateLine = languageIndex.equals("0") ? (dj + ", " + dl + " " + dk + " - " + dm) : (dj + ", " + dk + " " + dl + " " + dm);
			longDateText = ModulePhone.weekdayLabel(String.valueOf(dayIndex2), dayIndex2, dayIndex + 1, minYear, getResources(), false) + ".  ";
			shortDateText = dk + "  ";
			headerText = dl;
			dateText.setText(dateLine);
		}
		else
		{
		 	startYear = minYear;
		 	endYear = minYear;
		 	lastDay = minYear;
		 	lastMonth = minYear;
		 	recomputeDates();
		}
	}

	/**
	 * One-shot read. It returns the stored value, then overwrites the file with "false", so the
	 * next call returns "false". If the read fails, savedValue keeps whatever it held before.
	 */
	public final String readAndResetFlag() {
		try {
			FileInputStream fis = openFileInput(savedFileName);
			ObjectInputStream ois = new ObjectInputStream(fis);
			savedValue = (String) ois.readObject();
			ois.close();
			fis.close();
		} catch (Exception e) {
		}
		savedFlag = "false";
		try {
			FileOutputStream fos = openFileOutput(savedFileName, MODE_PRIVATE);
	        ObjectOutputStream oos = new ObjectOutputStream(fos);
	        oos.writeObject(savedFlag);
	        fos.close();
		} catch (Exception e) {
		}
		return savedValue;
	}

	/**
	 * Reads the typed day, month and year, then shows that date and its computed result. The panel
	 * switches back to the image view before validation.
	 */
	public final void submitInput() {
        agendaPanel.setVisibility(View.GONE);
        bigImageContainer.setVisibility(View.VISIBLE);
        // If both day fields were visible, dayEditAlt would win because it is read second. Each
        // branch also sets dayLabel2 visibility to match the field used.
        if(dayEdit.getVisibility() == View.VISIBLE)
        {
        	inputDay = dayEdit.getText().toString();
            dayLabel2.setVisibility(View.VISIBLE);
        }
        if(dayEditAlt.getVisibility() == View.VISIBLE)
        {
        	inputDay = dayEditAlt.getText().toString();
        	dayLabel2.setVisibility(View.GONE);
        }
        // The month comes from the spinner's first visible position and is 0-based like dayIndex.
        inputMonthText = String.valueOf(monthSpinner.getFirstVisiblePosition());
        inputYearText = eventPlaceEdit.getText().toString();
        try
        {
            dayIndex2 = Integer.parseInt(inputDay);
            inputMonth = Integer.parseInt(inputMonthText);
            inputYear = Integer.parseInt(inputYearText);
            inputValue = inputYear;
        }
        catch(Exception e)
        {
            Toast.makeText(this, getResources().getString(R.string.donneesmalsaisis), Toast.LENGTH_SHORT).show();
        }
        hideKeyboard();
        // Only years from 1 to 11582 are accepted.
        Boolean dateInvalid = inputValue > 0 && inputValue < 11583 ? false : true;
        if(!dateInvalid)
        {
        	dayIndex = inputMonth;
        	minYear = inputYear;
        	// Clearing dateReady and dateConfirmed stops onActivityResult from resetting to today.
        	// Setting dateMode makes setToToday keep the entered month and year.
        	dateReady = dateConfirmed = false;
        	dateMode = manualMode = true;
        	setToToday();
        	int resultIndex = ((Rhnn) config.delegate).lk(String.valueOf(minYear), dayIndex2, inputMonth);
        	cycleText = ((Rhnn) config.delegate).bc();
        	hasEvent = ((Rhnn) config.delegate).mj();
        	showResult(String.valueOf(resultIndex), String.valueOf(dayIndex), String.valueOf(minYear), true);
            monthLabel = modulePhone.monthName(dayIndex, getResources());
            languageIndex2 = getResources().getString(R.string.numeroLangueIndex);
        	String dp = String.valueOf(dayIndex2);
            String dq = String.valueOf(minYear);
        	if(languageIndex2.equals("0"))
        	{
                // Same order rule as setToToday: index "0" gives month before day.
                dayText = completeLabel + ", " + monthLabel + " " + dp + " - " + dq;
        	}
        	else
        	{
                dayText = completeLabel + ", " + dp + " " + monthLabel + " " + dq;
        	}
            // Appends the cycle number and suffix in parentheses. With cycleText "21", this gives
            // the day text followed by "(21 <eme> <siecle> )".
            fullDate = dayText + "  (" + cycleText + " " + getResources().getString(R.string.eme) + " " + getResources().getString(R.string.siecle) + " )";
        	dateIndexTab.setVisibility(View.VISIBLE);
        	try
    		{
        		// The first display after resultShown is false shows fallbackText. Later ones show
        		// fullDate.
        		dateIndexTab.setText(resultShown ? fullDate : fallbackText);
        		resultShown = true;
    		}
    		catch(Exception e)
    		{
    		}
        	refreshLabels();
        }
        else
        {
        	Toast.makeText(this, getResources().getString(R.string.date_hors_calendrier) + " " + inputValue, Toast.LENGTH_LONG).show();
        }
    }

}
