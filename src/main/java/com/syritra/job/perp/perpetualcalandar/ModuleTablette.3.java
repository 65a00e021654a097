package com.syritra.job.perp.perpetualcalandar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.calendar.ResultTableView;

import bridge.CalendarBridge;
import cog.rhiana.LayoutGrandeDate;

import com.syritra.job.perp.perpetualcalandar.utk.Rhnn;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class ModuleTablette extends BaseActivity implements View.OnTouchListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public final CalendarBridge config;
    public final ArrayList<String> labels;
    public final ModulePhone modulePhone;
    public boolean dateConfirmed;
    public Calendar calendar;
    public TextView headerRhianaJanuary;
    public TextView headerRhianaFebrary;
    public TextView headerRhianaMarch;
    public TextView headerRhianaApril;
    public TextView headerRhianaJuin;
    public TextView headerRhianaJuil;
    public TextView headerRhianaAout;
    public TextView secondYearLabel;
    public TextView fourthYearLabel;
    public TextView fifthYearLabel;
    public ImageView backgroundView;
    public String languageIndex;
    public LinearLayout firstWeekRow;
    public LinearLayout bigDateContainer;
    public View panel;
    public TextView textItem0;
    public Integer dayIndex2;
    public TextView textItem1;
    public TextView textItem2;
    public TextView textItem3;
    public TextView textItem4;
    public TextView textItem5;
    public ArrayList<Integer> dayValues;
    public ArrayList<Integer> indexListB;
    public ArrayList<Integer> yearValues;
    public ArrayList<Integer> indexListC;
    public boolean enabled;
    public Integer dayIndex;
    public Integer minYear;
    public int month, year;
    public int currentMode;
    public LayoutGrandeDate bigDateCell;
    public boolean flag;
    public int currentDay;
    public int cellColor35;
    public Bundle savedState;
    public int offset;
    public ResultTableView calendarViews;
    public boolean dateReady, dateMode;
    public String shortDateText, longDateText, headerText, emptyFlag;
    public int repertoireColor;
    public View divider;
    public Integer monthM2, monthN2, endDay, endMonth, startYear, endYear, lastDay, lastMonth;
    public ArrayList<? extends Object> results;


    public final void setDate(boolean updateToCurrentDate, int month, int year) {
        labels.clear();
        if (updateToCurrentDate) {
            calendar = Calendar.getInstance();
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            this.month = calendar.get(Calendar.MONTH);
            this.year = calendar.get(Calendar.YEAR);
        } else {
            this.month = month;
            this.year = year;
        }


        // The four parallel lists take two values each at indices 0 and 1 without being cleared
        // here, unlike labels, so each call inserts the new pair ahead of any earlier entries.
        dayValues.add(0, monthM2);
        dayValues.add(1, startYear);
        indexListB.add(0, monthN2);
        indexListB.add(1, endYear);
        yearValues.add(0, endDay);
        yearValues.add(1, lastDay);
        indexListC.add(0, endMonth);
        indexListC.add(1, lastMonth);

        // Labels are laid out in fixed pairs, in the same order as the four lists above;
        // populateRows receives them by position, so the order of these adds must not change.
        labels.add(0, String.valueOf(monthM2));
        labels.add(1, String.valueOf(startYear));

        labels.add(2, String.valueOf(monthN2));
        labels.add(3, String.valueOf(endYear));

        labels.add(4, String.valueOf(endDay));
        labels.add(5, String.valueOf(lastDay));

        labels.add(6, String.valueOf(endMonth));
        labels.add(7, String.valueOf(lastMonth));

        // emptyFlag is only ever set here, never reset, so once "4" is assigned it stays for later
        // calls even after stored entries appear.
        if (getStoredEntries().isEmpty()) {
            emptyFlag = "4";
        }
        // A failure while filling the table shows a long toast with the exception text and does
        // not stop the headers below from being updated.
        try {


            calendarViews.populateRows(labels, emptyFlag, this, currentMode);
        } catch (Exception E) {
            Toast.makeText(ModuleTablette.this, "Erreur V15" + E, Toast.LENGTH_LONG).show();
        }

        headerRhianaJanuary.setText(monthName(dayIndex) + " ");

        headerRhianaFebrary.setText(monthName(monthM2) + " ");
        headerRhianaMarch.setText(monthName(monthN2) + " ");
        headerRhianaApril.setText(monthName(endDay) + " ");
        headerRhianaJuin.setText(monthName(endMonth) + " ");

        headerRhianaJuil.setText(String.valueOf(minYear));
        secondYearLabel.setText(String.valueOf(startYear));
        headerRhianaAout.setText(String.valueOf(endYear));
        fourthYearLabel.setText(String.valueOf(lastDay));
        fifthYearLabel.setText(String.valueOf(lastMonth));

        // Flags whether the displayed month and year are the ones currently selected
        if (dateMode == false) {
            // Integer objects compared with == against an int are unboxed, so this compares
            // values; a null dayIndex or minYear would throw here.
            dateReady = dayIndex == month;

            dateConfirmed = minYear == year;
            // Runs only when dateMode is false, after both flags are set; minYear is passed in
            // both the first and third positions.
            selectDate(String.valueOf(minYear), String.valueOf(dayIndex), String.valueOf(minYear), true);
        }
    }

    /**
     * When layoutGrande is false, both views are hidden and nothing else changes; the big-date
     * cell is configured only in the non-flag branch.
     */
    public final void updateLayoutVisibility(Boolean layoutGrande, float dimension) {
        if (!layoutGrande) {
            backgroundView.setVisibility(View.GONE);
            bigDateContainer.setVisibility(View.GONE);
            return;
        }

        boolean activate = flag;
        // Both views are hidden first so that exactly one of them ends up visible, whichever
        // branch follows.
        bigDateContainer.setVisibility(View.GONE);
        backgroundView.setVisibility(View.GONE);
        if (activate) {
            bigDateContainer.setVisibility(View.GONE);
            backgroundView.setVisibility(View.VISIBLE);
        } else {
            LayoutGrandeDate layoutGrandeDate = bigDateCell;
            // Size and text are assigned to the cell before setTexts, so the text is laid out with
            // the new dimensions.
            float imageSize = ModulePhone.imageSize();
            layoutGrandeDate.middleTextSize = dimension;
            layoutGrandeDate.containerWidth = imageSize;
            bigDateCell.setTexts(longDateText, shortDateText, headerText, repertoireColor, Gravity.CENTER);
            bigDateContainer.setVisibility(View.VISIBLE);
            bigDateContainer.setGravity(Gravity.CENTER);
            backgroundView.setVisibility(View.GONE);
        }

    }

    /**
     * results must hold at least five entries when the first week row is hidden, and at least six
     * otherwise, or get throws.
     */
    public final void refreshLabels() {

        // The year before minYear and minYear itself are each checked for a leap year.
        results = modulePhone.calendarItems.buildDays(
                modulePhone.isLeapYear(minYear.intValue() - 1),
                ((Rhnn) config.delegate).lk(String.valueOf(minYear), dayIndex2, dayIndex),
                dayIndex,
                offset,
                modulePhone.isLeapYear(minYear),
                enabled
        );


        // Mise à jour des valeurs selon la structure de la ligne
        if (View.GONE == firstWeekRow.getVisibility()) {
            textItem1.setText(results.get(0).toString());
            textItem2.setText(results.get(1).toString());
            textItem3.setText(results.get(2).toString());
            textItem4.setText(results.get(3).toString());
            textItem5.setText(results.get(4).toString());
        } else {
            textItem0.setText(results.get(0).toString());
            textItem1.setText(results.get(1).toString());
            textItem2.setText(results.get(2).toString());
            textItem3.setText(results.get(3).toString());
            textItem4.setText(results.get(4).toString());
            textItem5.setText(results.get(5).toString());
        }


    }
}
