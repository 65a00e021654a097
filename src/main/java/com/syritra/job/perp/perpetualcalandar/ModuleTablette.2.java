package com.syritra.job.perp.perpetualcalandar;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;
import calendar.CalendarEngine;
import cog.rhiana.LayoutCase;
import com.syritra.job.perp.perpetualcalandar.utk.Source;

import java.util.ArrayList;

public class ModuleTablette extends BaseActivity implements View.OnTouchListener, SharedPreferences.OnSharedPreferenceChangeListener {

    public int currentDay;
    public int selectedDayValue;
    public int currentMode;
    public int colorSecondary, colorTertiary, colorMagenta, colorRed;
    public boolean cellMarked7, cellMarked8, cellMarked9, cellMarked10, cellMarked11, cellMarked12, cellMarked13;
    public boolean cellHighlighted7, cellHighlighted8, cellHighlighted9, cellHighlighted10, cellHighlighted11, cellHighlighted12, cellHighlighted13;
    public boolean manualMode, dateMode;
    public Integer dayIndex2;
    public Drawable defaultBackground, dateBackground, todayBackground;
    public Drawable activeBackground, activeDateBackground, activeTodayBackground;
    public int gridBackgroundId;
    public String dayKey1, dayKey2, dayKey3, dayKey4, dayKey5, dayKey6, dayKey7, dayKey8, dayKey9, dayKey10, dayKey11, dayKey12, dayKey13,
            dayKey14, dayKey15, dayKey16, dayKey17, dayKey18, dayKey19, dayKey20, dayKey21, dayKey22, dayKey23, dayKey24,
            dayKey25, dayKey26, dayKey27, dayKey28, dayKey29, dayKey30, dayKey31, dayKey32, dayKey33, dayKey34, dayKey35,
            dayKey36, dayKey37, dayKey38, dayKey39, dayKey40, dayKey41, dayKey42;
    public int cellColor1, cellColor2, cellColor3, cellColor4, cellColor5, cellColor6, cellColor7,
            cellColor8, cellColor9, cellColor10, cellColor11, cellColor12, cellColor13, cellColor14,
            cellColor15, cellColor16, cellColor17, cellColor18, cellColor19, cellColor20, cellColor21,
            cellColor22, cellColor23, cellColor24, cellColor25, cellColor26, cellColor27, cellColor28,
            cellColor29, cellColor30, cellColor31, cellColor32, cellColor33, cellColor34, cellColor35,
            cellColor36, cellColor37, cellColor38, cellColor39, cellColor40, cellColor41, cellColor42;
    public LayoutCase dayCell1, dayCell2, dayCell3, dayCell4, dayCell5, dayCell6, dayCell7,
            dayCell8, dayCell9, dayCell10, dayCell11, dayCell12, dayCell13, dayCell14, dayCell15,
            dayCell16, dayCell17, dayCell18, dayCell19, dayCell20, dayCell21, dayCell22, dayCell23,
            dayCell24, dayCell25, dayCell26, dayCell27, dayCell28, dayCell29, dayCell30, dayCell31,
            dayCell32, dayCell33, dayCell34, dayCell35, dayCell36, dayCell37, dayCell38, dayCell39,
            dayCell40, dayCell41, dayCell42;
    public final CalendarEngine calendarHelper;
    public ArrayList<Integer> indexListB, indexListC;
    public TextView dayHeader0, dayHeader1, dayHeader5, dayHeader6, headerDate, monthLabel;
    public View headerView, footerView;
    public boolean dateConfirmed, dateReady;
    public final ModulePhone modulePhone;

    // Picks the cell backgrounds, colours each weekday column for the current mode
    // and highlights the current day or the selected day.
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void applyDayStyles() {
        // When gridBackgroundId is 0 the three active drawables are loaded fresh from resources.
        // Any other value reuses the drawables already held in the default, date and today fields,
        // so those must be set before this method runs.
        if (this.gridBackgroundId == 0) {
            this.activeBackground = getResources().getDrawable(R.drawable.arrier_plan);
            this.activeDateBackground = getResources().getDrawable(R.drawable.arrier_plan_date);
            this.activeTodayBackground = getResources().getDrawable(R.drawable.arrier_plan_xan_jour);
        } else {
            // This branch resets the blue colours before the stored backgrounds are reused. The
            // zero-id branch above does not reset them.
            resetBlueColors();
            this.activeBackground = this.defaultBackground;
            this.activeDateBackground = this.dateBackground;
            this.activeTodayBackground = this.todayBackground;
        }
        // All seven marked flags are cleared before the date pass, so at most one can be true
        // afterwards. The highlighted flags are not cleared here; they keep whatever earlier calls
        // left in them.
        this.cellMarked8 = false;
        this.cellMarked9 = false;
        this.cellMarked10 = false;
        this.cellMarked11 = false;
        this.cellMarked12 = false;
        this.cellMarked13 = false;
        this.cellMarked7 = false;
        // Each mode branch first calls resetColors and then overrides only some of the column
        // colours. The fields it leaves alone keep the values resetColors gave them. If
        // currentMode matches none of the three modes, the colour fields, header colours and
        // selectedDayValue all keep their values from the previous call.
        if (this.currentMode == this.calendarHelper.firstMode()) {
            resetColors();
            this.colorMagenta = Color.MAGENTA;
            this.colorRed = Color.RED;
            this.dayHeader0.setTextColor(Color.BLACK);
            this.dayHeader5.setTextColor(Color.MAGENTA);
            this.dayHeader6.setTextColor(Color.RED);
            this.selectedDayValue = this.calendarHelper.firstDayValue(22);
        } else if (this.currentMode == ((Source) this.calendarHelper.source).modeOf("sumac")) {
            resetColors();
            this.colorSecondary = Color.RED;
            this.colorRed = Color.MAGENTA;
            this.dayHeader0.setTextColor(Color.RED);
            this.dayHeader5.setTextColor(Color.BLACK);
            this.dayHeader6.setTextColor(Color.MAGENTA);
            this.selectedDayValue = this.calendarHelper.secondDayValue();
        } else if (this.currentMode == this.calendarHelper.modeOf('m')) {
            resetColors();
            this.colorSecondary = Color.MAGENTA;
            this.colorTertiary = Color.RED;
            this.dayHeader0.setTextColor(Color.MAGENTA);
            this.dayHeader1.setTextColor(Color.RED);
            this.dayHeader6.setTextColor(Color.BLACK);
            this.selectedDayValue = this.calendarHelper.thirdDayValue();
        }
        // Backgrounds are cleared before any cell is given the date or today background. Without
        // this, a cell highlighted by an earlier call would stay highlighted next to the new one.
        clearBackgrounds();
        // The grid has 42 cells in 6 rows of 7. Cell n sits in column (n - 1) % 7, and each column
        // gets one colour: 0 is colorSecondary, 1 is colorTertiary, 2 to 4 are blue, 5 is
        // colorMagenta and 6 is colorRed. For example, cell 20 is in column 19 % 7 = 5, so it gets
        // colorMagenta. These base colours must be assigned before the highlight passes below,
        // because those passes overwrite a single cell's colour.
        this.cellColor1 = this.colorSecondary;
        this.cellColor2 = this.colorTertiary;
        this.cellColor3 = Color.BLUE;
        this.cellColor4 = Color.BLUE;
        this.cellColor5 = Color.BLUE;
        this.cellColor6 = this.colorMagenta;
        this.cellColor7 = this.colorRed;
        this.cellColor8 = this.colorSecondary;
        this.cellColor9 = this.colorTertiary;
        this.cellColor10 = Color.BLUE;
        this.cellColor11 = Color.BLUE;
        this.cellColor12 = Color.BLUE;
        this.cellColor13 = this.colorMagenta;
        this.cellColor14 = this.colorRed;
        this.cellColor15 = this.colorSecondary;
        this.cellColor16 = this.colorTertiary;
        this.cellColor17 = Color.BLUE;
        this.cellColor18 = Color.BLUE;
        this.cellColor19 = Color.BLUE;
        this.cellColor20 = this.colorMagenta;
        this.cellColor21 = this.colorRed;
        this.cellColor22 = this.colorSecondary;
        this.cellColor23 = this.colorTertiary;
        this.cellColor24 = Color.BLUE;
        this.cellColor25 = Color.BLUE;
        this.cellColor26 = Color.BLUE;
        this.cellColor27 = this.colorMagenta;
        this.cellColor28 = this.colorRed;
        this.cellColor29 = this.colorSecondary;
        this.cellColor30 = this.colorTertiary;
        this.cellColor31 = Color.BLUE;
        this.cellColor32 = Color.BLUE;
        this.cellColor33 = Color.BLUE;
        this.cellColor34 = this.colorMagenta;
        this.cellColor35 = this.colorRed;
        this.cellColor36 = this.colorSecondary;
        this.cellColor37 = this.colorTertiary;
        this.cellColor38 = Color.BLUE;
        this.cellColor39 = Color.BLUE;
        this.cellColor40 = Color.BLUE;
        this.cellColor41 = this.colorMagenta;
        this.cellColor42 = this.colorRed;
        // The confirmed-date pass takes priority over the manual pass. When both dateConfirmed and
        // dateReady are true, the manual branch is never reached in the same call.
        if (this.dateConfirmed && this.dateReady) {
            // Each cell's key is parsed and compared with currentDay, and the chain stops at the
            // first match. If two keys parse to the same value, only the earlier cell is marked.
            // If no key matches, no cell is marked and every cell keeps its column colour.
            if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey1)) {
                this.cellColor1 = Color.RED;
                this.dayCell1.setBackground(this.activeDateBackground);
                // The flag set for cell n is cellMarked(7 + n % 7), so each flag stands for a
                // column rather than a cell. For example, cell 1 gives 7 + 1 = 8, cell 7 gives 7 +
                // 0 = 7, and cell 15 gives 7 + 1 = 8 again. Keep this mapping if cells are added
                // or reordered.
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey2)) {
                this.cellColor2 = Color.RED;
                this.dayCell2.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey3)) {
                this.cellColor3 = Color.RED;
                this.dayCell3.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey4)) {
                this.cellColor4 = Color.RED;
                this.dayCell4.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey5)) {
                this.cellColor5 = Color.RED;
                this.dayCell5.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey6)) {
                this.cellColor6 = Color.RED;
                this.dayCell6.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey7)) {
                this.cellColor7 = Color.RED;
                this.dayCell7.setBackground(this.activeDateBackground);
                // Cells in the last column (7, 14, 21, 28, 35, 42) map to flag 7, because n % 7 is
                // 0 for them.
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey8)) {
                this.cellColor8 = Color.RED;
                this.dayCell8.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey9)) {
                this.cellColor9 = Color.RED;
                this.dayCell9.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey10)) {
                this.cellColor10 = Color.RED;
                this.dayCell10.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey11)) {
                this.cellColor11 = Color.RED;
                this.dayCell11.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey12)) {
                this.cellColor12 = Color.RED;
                this.dayCell12.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey13)) {
                this.cellColor13 = Color.RED;
                this.dayCell13.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey14)) {
                this.cellColor14 = Color.RED;
                this.dayCell14.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey15)) {
                this.cellColor15 = Color.RED;
                this.dayCell15.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey16)) {
                this.cellColor16 = Color.RED;
                this.dayCell16.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey17)) {
                this.cellColor17 = Color.RED;
                this.dayCell17.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey18)) {
                this.cellColor18 = Color.RED;
                this.dayCell18.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey19)) {
                this.cellColor19 = Color.RED;
                this.dayCell19.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey20)) {
                this.cellColor20 = Color.RED;
                this.dayCell20.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey21)) {
                this.cellColor21 = Color.RED;
                this.dayCell21.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey22)) {
                this.cellColor22 = Color.RED;
                this.dayCell22.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey23)) {
                this.cellColor23 = Color.RED;
                this.dayCell23.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey24)) {
                this.cellColor24 = Color.RED;
                this.dayCell24.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey25)) {
                this.cellColor25 = Color.RED;
                this.dayCell25.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey26)) {
                this.cellColor26 = Color.RED;
                this.dayCell26.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey27)) {
                this.cellColor27 = Color.RED;
                this.dayCell27.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey28)) {
                this.cellColor28 = Color.RED;
                this.dayCell28.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey29)) {
                this.cellColor29 = Color.RED;
                this.dayCell29.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey30)) {
                this.cellColor30 = Color.RED;
                this.dayCell30.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey31)) {
                this.cellColor31 = Color.RED;
                this.dayCell31.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey32)) {
                this.cellColor32 = Color.RED;
                this.dayCell32.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey33)) {
                this.cellColor33 = Color.RED;
                this.dayCell33.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey34)) {
                this.cellColor34 = Color.RED;
                this.dayCell34.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey35)) {
                this.cellColor35 = Color.RED;
                this.dayCell35.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey36)) {
                this.cellColor36 = Color.RED;
                this.dayCell36.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey37)) {
                this.cellColor37 = Color.RED;
                this.dayCell37.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey38)) {
                this.cellColor38 = Color.RED;
                this.dayCell38.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey39)) {
                this.cellColor39 = Color.RED;
                this.dayCell39.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey40)) {
                this.cellColor40 = Color.RED;
                this.dayCell40.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey41)) {
                this.cellColor41 = Color.RED;
                this.dayCell41.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseIntOrZero(this.dayKey42)) {
                this.cellColor42 = Color.RED;
                this.dayCell42.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            }
        } else if (this.dateMode && this.manualMode) {
            // dayIndex2 is an Integer compared with an int, so it is unboxed. It must not be null
            // whenever this branch runs, or the comparison throws NullPointerException. As in the
            // date pass, only the first cell whose key matches is highlighted.
            if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey1)) {
                this.cellColor1 = Color.WHITE;
                this.dayCell1.setBackground(this.activeTodayBackground);
                // The highlighted flags use the same column mapping as the marked flags: cell n
                // sets cellHighlighted(7 + n % 7).
                this.cellHighlighted8 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey2)) {
                this.cellColor2 = Color.WHITE;
                this.dayCell2.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey3)) {
                this.cellColor3 = Color.WHITE;
                this.dayCell3.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey4)) {
                this.cellColor4 = Color.WHITE;
                this.dayCell4.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey5)) {
                this.cellColor5 = Color.WHITE;
                this.dayCell5.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey6)) {
                this.cellColor6 = Color.WHITE;
                this.dayCell6.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey7)) {
                this.cellColor7 = Color.WHITE;
                this.dayCell7.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey8)) {
                this.cellColor8 = Color.WHITE;
                this.dayCell8.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey9)) {
                this.cellColor9 = Color.WHITE;
                this.dayCell9.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey10)) {
                this.cellColor10 = Color.WHITE;
                this.dayCell10.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey11)) {
                this.cellColor11 = Color.WHITE;
                this.dayCell11.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey12)) {
                this.cellColor12 = Color.WHITE;
                this.dayCell12.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey13)) {
                this.cellColor13 = Color.WHITE;
                this.dayCell13.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey14)) {
                this.cellColor14 = Color.WHITE;
                this.dayCell14.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey15)) {
                this.cellColor15 = Color.WHITE;
                this.dayCell15.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey16)) {
                this.cellColor16 = Color.WHITE;
                this.dayCell16.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey17)) {
                this.cellColor17 = Color.WHITE;
                this.dayCell17.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey18)) {
                this.cellColor18 = Color.WHITE;
                this.dayCell18.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey19)) {
                this.cellColor19 = Color.WHITE;
                this.dayCell19.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey20)) {
                this.cellColor20 = Color.WHITE;
                this.dayCell20.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey21)) {
                this.cellColor21 = Color.WHITE;
                this.dayCell21.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey22)) {
                this.cellColor22 = Color.WHITE;
                this.dayCell22.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey23)) {
                this.cellColor23 = Color.WHITE;
                this.dayCell23.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey24)) {
                this.cellColor24 = Color.WHITE;
                this.dayCell24.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey25)) {
                this.cellColor25 = Color.WHITE;
                this.dayCell25.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey26)) {
                this.cellColor26 = Color.WHITE;
                this.dayCell26.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey27)) {
                this.cellColor27 = Color.WHITE;
                this.dayCell27.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey28)) {
                this.cellColor28 = Color.WHITE;
                this.dayCell28.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey29)) {
                this.cellColor29 = Color.WHITE;
                this.dayCell29.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey30)) {
                this.cellColor30 = Color.WHITE;
                this.dayCell30.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey31)) {
                this.cellColor31 = Color.WHITE;
                this.dayCell31.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey32)) {
                this.cellColor32 = Color.WHITE;
                this.dayCell32.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey33)) {
                this.cellColor33 = Color.WHITE;
                this.dayCell33.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey34)) {
                this.cellColor34 = Color.WHITE;
                this.dayCell34.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey35)) {
                this.cellColor35 = Color.WHITE;
                this.dayCell35.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey36)) {
                this.cellColor36 = Color.WHITE;
                this.dayCell36.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey37)) {
                this.cellColor37 = Color.WHITE;
                this.dayCell37.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey38)) {
                this.cellColor38 = Color.WHITE;
                this.dayCell38.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey39)) {
                this.cellColor39 = Color.WHITE;
                this.dayCell39.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey40)) {
                this.cellColor40 = Color.WHITE;
                this.dayCell40.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey41)) {
                this.cellColor41 = Color.WHITE;
                this.dayCell41.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.dayIndex2 == this.modulePhone.parseIntOrZero(this.dayKey42)) {
                this.cellColor42 = Color.WHITE;
                this.dayCell42.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            }
        } else {
            // When neither pass applies, the backgrounds are cleared again and no cell is
            // highlighted. Each cell is left with its column colour.
            clearBackgrounds();
        }
        // Colours are pushed to the cells only after every cellColor field, including any
        // highlight override, has its final value. The views are refreshed after that, so they
        // show the applied colours and backgrounds.
        applyCellColors();
        updateCellViews();
    }
}
