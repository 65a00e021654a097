package com.syritra.job.perp.perpetualcalandar;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import bridge.CalendarBridge;

import cog.rhiana.LayoutCase;
import cog.rhiana.LayoutGrandeDate;

import com.syritra.job.perp.perpetualcalandar.utk.Rhnn;
import com.syritra.job.perp.perpetualcalandar.utk.Source;

import e.h_2;

import engine.CalendarEngine;

import java.util.ArrayList;

import listeners.DayLongClickListener;

import table.ResultTable;

/**
 * Tablet calendar screen built around a fixed six-by-seven grid of LayoutCase cells. Each cell has
 * a parallel text key (dayKeyN) and colour (cellColorN), kept in separate numbered fields.
 */
public class ModuleTablette extends h_2 implements View.OnTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener
{

    public static final int tagBase;
    public TextView monthTab1G;
    public TextView monthTab2G;
    public TextView monthTab2D;
    public TextView headerDate;
    public LayoutCase dayCell1;
    public LayoutCase dayCell2;
    public LayoutCase dayCell3;
    public LayoutCase dayCell4;
    public LayoutCase dayCell5;
    public LayoutCase dayCell6;
    public LayoutCase dayCell7;
    public LayoutCase dayCell8;
    public LayoutCase dayCell9;
    public LayoutCase dayCell10;
    public LayoutCase dayCell11;
    public LayoutCase dayCell12;
    public LayoutCase dayCell13;
    public LayoutCase dayCell14;
    public LayoutCase dayCell15;
    public LayoutCase dayCell16;
    public LayoutCase dayCell17;
    public LayoutCase dayCell18;
    public LayoutCase dayCell19;
    public LayoutCase dayCell20;
    public LayoutCase dayCell21;
    public LayoutCase dayCell22;
    public LayoutCase dayCell23;
    public LayoutCase dayCell24;
    public LayoutCase dayCell25;
    public LayoutCase dayCell26;
    public LayoutCase dayCell27;
    public LayoutCase dayCell28;
    public LayoutCase dayCell29;
    public LayoutCase dayCell30;
    public LayoutCase dayCell31;
    public LayoutCase dayCell32;
    public LayoutCase dayCell33;
    public LayoutCase dayCell34;
    public LayoutCase dayCell35;
    public LayoutCase dayCell36;
    public LayoutCase dayCell37;
    public LayoutCase dayCell38;
    public LayoutCase dayCell39;
    public LayoutCase dayCell40;
    public LayoutCase dayCell41;
    public LayoutCase dayCell42;
    public int cellColor1;
    public int cellColor2;
    public int cellColor3;
    public int cellColor4;
    public int cellColor5;
    public int cellColor6;
    public int cellColor7;
    public int cellColor8;
    public int cellColor9;
    public int cellColor10;
    public int cellColor11;
    public int cellColor12;
    public int cellColor13;
    public int cellColor14;
    public int cellColor15;
    public int cellColor16;
    public int cellColor17;
    public int cellColor18;
    public int cellColor19;
    public int cellColor20;
    public int cellColor21;
    public int cellColor22;
    public int cellColor23;
    public int cellColor24;
    public int cellColor25;
    public int cellColor26;
    public int cellColor27;
    public int cellColor28;
    public int cellColor29;
    public int cellColor30;
    public int cellColor31;
    public int cellColor32;
    public int cellColor33;
    public int cellColor34;
    public int cellColor35;
    public int cellColor36;
    public int cellColor37;
    public int cellColor38;
    public int cellColor39;
    public int cellColor40;
    public int cellColor41;
    public int cellColor42;
    public String dayKey1;
    public String dayKey2;
    public String dayKey3;
    public String dayKey4;
    public String dayKey5;
    public String dayKey6;
    public String dayKey7;
    public String dayKey8;
    public String dayKey9;
    public String dayKey10;
    public String dayKey11;
    public String dayKey12;
    public String dayKey13;
    public String dayKey14;
    public String dayKey15;
    public String dayKey16;
    public String dayKey17;
    public String dayKey18;
    public String dayKey19;
    public String dayKey20;
    public String dayKey21;
    public String dayKey22;
    public String dayKey23;
    public String dayKey24;
    public String dayKey25;
    public String dayKey26;
    public String dayKey27;
    public String dayKey28;
    public String dayKey29;
    public String dayKey30;
    public String dayKey31;
    public String dayKey32;
    public String dayKey33;
    public String dayKey34;
    public String dayKey35;
    public String dayKey36;
    public String dayKey37;
    public String dayKey38;
    public String dayKey39;
    public String dayKey40;
    public String dayKey41;
    public String dayKey42;
    public View panel;
    public View goneTabView;
    public LinearLayout lastWeekRow;
    public boolean useFirstSet;
    public boolean useSecondSet;
    public boolean useThirdSet;
    public Drawable backgroundDrawable;
    public String selectedTag;
    public boolean boolOperator1;
    public boolean boolOperator2;
    public final ModulePhone modulePhone;
    public ArrayList<Integer> dayValues;
    public ArrayList<Integer> indexListB;
    public ArrayList<Integer> yearValues;
    public ArrayList<Integer> indexListC;
    public String languageIndex;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public Animation moveAnimation;
    public TextView dateIndexTab;
    public String scaleText;
    public LayoutGrandeDate bigDateCell;
    public boolean flag;
    public LinearLayout agendaPanel;
    public EditText dayEdit;
    public EditText dayEditAlt;
    public Spinner monthSpinner;
    public EditText eventPlaceEdit;
    public TextView dayLabel2;
    public int accentColorA;
    public int accentColorB;
    public int accentColorC;
    public int accentColorD;
    public ResultTable resultTable;
    public boolean showAllDays;
    public boolean resultShown;
    public String gridColorName;
    public String dateImageMode;
    public int repertoireColor;
    public String selectedText;
    public String iso8601Format;
    public SharedPreferences prefs;
    public int pageIndex;
    public boolean loaded;
    public Integer dayIndex;
    public Integer minYear;
    public Integer baseValue;
    public Integer startMonth;
    public Integer startDay;
    public Integer endDay;
    public Integer endMonth;
    public Integer startYear;
    public Integer endYear;
    public Integer lastDay;
    public Integer lastMonth;
    public boolean settled;
    public final ArrayList<String> labels;
    public String emptyFlag;
    public String monthName;
    public String secondaryText;
    public String fallbackText;
    public String fullResultText;
    public String languageIndex2;
    public int dateStatus;
    public boolean hasEvent;
    public boolean imageChanged;
    public String backgroundPath;
    public String tabFilePath;
    public String sidePath;
    public float zoomScale;
    public boolean refreshPending;
    public StringBuffer textBuffer;
    public String rawText;
    public StringBuffer labelBuffer;
    public String dayLabel;
    public final View.OnClickListener dayClickListener;
    public final View.OnLongClickListener dayLongClickListener;
    /**
     * This array is allocated with 42 empty slots. Code shown here fills the grid through the
     * numbered dayCell fields instead.
     */
    public final LayoutCase[] dayCellArray;
    public String placeholder;
    public final CalendarEngine calendarHelper;
    public final CalendarBridge config;
    public int resultValue;
    public int offset;
    public int currentMode;
    public int loopIndex;
    public String tableKey;
    public boolean enabled;
    public ArrayList<? extends Object> resultList;
    public int gridBackgroundId;
    public int pageBackgroundId;
    public int maxDays;

    /**
     * Redraws the whole 42-cell month grid for the given month and year text. monthText and
     * yearText must parse as integers, or parseInt throws NumberFormatException before anything
     * changes. monthText is used as a 0-based index (0..11) by loadImageSet.
     */
    public final void updateDate(String dateKey, String monthText,
                                 String yearText, boolean resetSelection) {
        int monthIndex = Integer.parseInt(monthText);
        int yearValue = Integer.parseInt(yearText);
        int startIndex = ((Rhnn) this.config.rhnn).lk(dateKey, this.baseValue, monthIndex);
        this.modulePhone.isLeapYear(yearValue);
        resultValue = 0;
        // If currentMode matches none of the three modes, offset keeps its value from the previous
        // call. setWeekdayNames is then not called either.
        if (this.currentMode == this.calendarHelper.primaryMode()) {
            offset = this.calendarHelper.numericOffset(120);
            setWeekdayNames(currentMode, getResources(), resetSelection);
        } else if (this.currentMode == this.calendarHelper.secondaryMode()) {
            offset = ((Source) this.calendarHelper.source).nlb("vevoke");
            setWeekdayNames(currentMode, getResources(), resetSelection);
        } else if (this.currentMode == this.calendarHelper.tertiaryMode()) {
            offset = this.calendarHelper.charOffset('z');
            setWeekdayNames(currentMode, getResources(), resetSelection);
        }
        // resultValue depends on startIndex and on the offset chosen above, so the mode branch
        // must run first. loadImageSet reads resultValue for every cell.
        resultValue = ((Source) this.calendarHelper.source).na(startIndex, offset);
        boolean leapYear = this.modulePhone.isLeapYear(yearValue);
        // A failure in loadImageSet or refreshLabels is swallowed. Styling and cell drawing still
        // run with whatever dayKey values were already set.
        try {
            loadImageSet(monthIndex, leapYear);
            refreshLabels();
        } catch (Exception e) {
        }
        applyDayStyles();
        // The status overrides run once per event, because hasEvent is cleared at the end of this
        // block. Statuses other than -1, 0 and 1 change nothing. The constructor's default of 70
        // is one such status.
        if (hasEvent) {
            dateStatus = ((Rhnn) config.rhnn).nan();
            switch (dateStatus) {
                // An invalid date greys the grid, loads the invalid-date message into
                // fallbackText, and hides the result by clearing resultShown.
                case -1:
                    cellColor1 = Color.GRAY;
                    cellColor2 = Color.GRAY;
                    cellColor3 = Color.GRAY;
                    cellColor4 = Color.GRAY;
                    cellColor5 = Color.GRAY;
                    cellColor6 = Color.GRAY;
                    setAllColors(Color.GRAY);
                    fallbackText = getResources().getString(R.string.invalide_date);
                    resultShown = false;
                    break;
                case 0:
                    if (currentMode == calendarHelper.secondaryMode()) {
                        setAllColors(Color.GRAY);
                        cellColor6 = Color.GRAY;
                    } else if (currentMode == calendarHelper.primaryMode()) {
                        cellColor5 = Color.GRAY;
                        cellColor6 = Color.GRAY;
                        setAllColors(Color.GRAY);
                    } else {
                        setAllColors(Color.GRAY);
                    }
                    break;
                // For status 1, day labels "1" to "4" are written into different starting cells
                // depending on the mode. Mode secondary starts at cell 2, mode primary at cell 1,
                // and the others at cell 3.
                case 1:
                    if (currentMode == calendarHelper.secondaryMode()) {
                        setDayColor(Color.LTGRAY);
                        cellColor6 = Color.LTGRAY;
                        cellColor19 = Color.LTGRAY;
                        dayKey2 = "1";
                        dayKey3 = "2";
                        dayKey4 = "3";
                        dayKey5 = "4";
                    } else if (currentMode == calendarHelper.primaryMode()) {
                        cellColor5 = Color.LTGRAY;
                        cellColor6 = Color.LTGRAY;
                        setDayColor(Color.LTGRAY);
                        dayKey1 = "1";
                        dayKey2 = "2";
                        dayKey3 = "3";
                        dayKey4 = "4";
                    } else {
                        setDayColor(Color.LTGRAY);
                        dayKey3 = "1";
                        dayKey4 = "2";
                        dayKey5 = "3";
                        dayKey6 = "4";
                    }
                    break;
            }
            hasEvent = false;
        }
        lastWeekRow.setVisibility(View.VISIBLE);
        goneTabView.setVisibility(View.GONE);
        // Every cell is drawn with the same size argument of 20 and no extra object. Colours set
        // by the status switch above apply only because the switch runs before this step.
        dayCell1.setCaseContent(dayKey1, cellColor1, 20, null);
        dayCell2.setCaseContent(dayKey2, cellColor2, 20, null);
        dayCell3.setCaseContent(dayKey3, cellColor3, 20, null);
        dayCell4.setCaseContent(dayKey4, cellColor4, 20, null);
        dayCell5.setCaseContent(dayKey5, cellColor5, 20, null);
        dayCell6.setCaseContent(dayKey6, cellColor6, 20, null);
        dayCell7.setCaseContent(dayKey7, cellColor7, 20, null);
        dayCell8.setCaseContent(dayKey8, cellColor8, 20, null);
        dayCell9.setCaseContent(dayKey9, cellColor9, 20, null);
        dayCell10.setCaseContent(dayKey10, cellColor10, 20, null);
        dayCell11.setCaseContent(dayKey11, cellColor11, 20, null);
        dayCell12.setCaseContent(dayKey12, cellColor12, 20, null);
        dayCell13.setCaseContent(dayKey13, cellColor13, 20, null);
        dayCell14.setCaseContent(dayKey14, cellColor14, 20, null);
        dayCell15.setCaseContent(dayKey15, cellColor15, 20, null);
        dayCell16.setCaseContent(dayKey16, cellColor16, 20, null);
        dayCell17.setCaseContent(dayKey17, cellColor17, 20, null);
        dayCell18.setCaseContent(dayKey18, cellColor18, 20, null);
        dayCell19.setCaseContent(dayKey19, cellColor19, 20, null);
        dayCell20.setCaseContent(dayKey20, cellColor20, 20, null);
        dayCell21.setCaseContent(dayKey21, cellColor21, 20, null);
        dayCell22.setCaseContent(dayKey22, cellColor22, 20, null);
        dayCell23.setCaseContent(dayKey23, cellColor23, 20, null);
        dayCell24.setCaseContent(dayKey24, cellColor24, 20, null);
        dayCell25.setCaseContent(dayKey25, cellColor25, 20, null);
        dayCell26.setCaseContent(dayKey26, cellColor26, 20, null);
        dayCell27.setCaseContent(dayKey27, cellColor27, 20, null);
        dayCell28.setCaseContent(dayKey28, cellColor28, 20, null);
        dayCell29.setCaseContent(dayKey29, cellColor29, 20, null);
        dayCell30.setCaseContent(dayKey30, cellColor30, 20, null);
        dayCell31.setCaseContent(dayKey31, cellColor31, 20, null);
        dayCell32.setCaseContent(dayKey32, cellColor32, 20, null);
        dayCell33.setCaseContent(dayKey33, cellColor33, 20, null);
        dayCell34.setCaseContent(dayKey34, cellColor34, 20, null);
        dayCell35.setCaseContent(dayKey35, cellColor35, 20, null);
        dayCell36.setCaseContent(dayKey36, cellColor36, 20, null);
        dayCell37.setCaseContent(dayKey37, cellColor37, 20, null);
        dayCell38.setCaseContent(dayKey38, cellColor38, 20, null);
        dayCell39.setCaseContent(dayKey39, cellColor39, 20, null);
        dayCell40.setCaseContent(dayKey40, cellColor40, 20, null);
        dayCell41.setCaseContent(dayKey41, cellColor41, 20, null);
        dayCell42.setCaseContent(dayKey42, cellColor42, 20, null);
        // an empty first cell of the last row hides that row
        if (this.dayCell36.getText().equals("") || dayCell36.getText() == null) {
            // Without a grid background, the row is removed from layout and goneTabView takes its
            // place. With a background, the row only turns invisible, so the background keeps its
            // full height.
            if (gridBackgroundId == 0) {
                lastWeekRow.setVisibility(View.GONE);
                goneTabView.setVisibility(View.VISIBLE);
            } else {
                lastWeekRow.setVisibility(View.INVISIBLE);
            }
        }
        // These flags must be false before the next loadImageSet call, which only ever sets them
        // to true.
        useFirstSet = false;
        useSecondSet = false;
        useThirdSet = false;
        boolOperator1 = false;
        boolOperator2 = false;
    }

    /**
     * Most fields start as null, zero or empty. The Integer fields all share one boxed zero.
     * dateStatus starts at 70, which matches no case in the status switch of updateDate.
     */
    public ModuleTablette() {
        Integer zero = 0;
        boolOperator1 = false;
        boolOperator2 = false;
        modulePhone = new ModulePhone();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        dayValues = new ArrayList<>();
        indexListB = new ArrayList<>();
        yearValues = new ArrayList<>();
        indexListC = new ArrayList<>();
        languageIndex = "0";
        leftPanel = null;
        rightPanel = null;
        moveAnimation = null;
        dateIndexTab = null;
        scaleText = "0";
        bigDateCell = null;
        flag = false;
        agendaPanel = null;
        dayEdit = null;
        dayEditAlt = null;
        monthSpinner = null;
        eventPlaceEdit = null;
        dayLabel2 = null;
        accentColorA = 0;
        accentColorB = 0;
        accentColorC = 0;
        accentColorD = 0;
        resultTable = new ResultTable();
        showAllDays = true;
        resultShown = true;
        gridColorName = null;
        dateImageMode = null;
        repertoireColor = 0xffff00ff;
        selectedText = null;
        iso8601Format = null;
        new ArrayList<>();
        prefs = null;
        pageIndex = 0;
        loaded = false;
        dayIndex = zero;
        minYear = zero;
        baseValue = zero;
        startMonth = zero;
        startDay = zero;
        endDay = zero;
        endMonth = zero;
        startYear = zero;
        endYear = zero;
        lastDay = zero;
        lastMonth = zero;
        settled = false;
        labels = new ArrayList<>();
        emptyFlag = "4";
        monthName = "";
        secondaryText = "";
        fallbackText = null;
        fullResultText = null;
        languageIndex2 = "";
        dateStatus = 70;
        hasEvent = false;
        imageChanged = false;
        backgroundPath = "";
        tabFilePath = "";
        sidePath = "";
        zoomScale = 1.0F;
        refreshPending = false;
        textBuffer = new StringBuffer();
        rawText = "";
        labelBuffer = new StringBuffer();
        dayLabel = "1";
        // The click handler stores describeCell's result in selectedTag before showDialog runs, so
        // the dialog for that cell id can read it. The clicked view's id must belong to a
        // LayoutCase, or the cast throws ClassCastException.
        dayClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final LayoutCase cell = (LayoutCase) ModuleTablette.this.findViewById(v.getId());
                ModuleTablette.this.selectedTag = ModuleTablette.this.describeCell(cell.getId());
                ModuleTablette.this.showDialog(cell.getId());
            }

        };
        // The long-click handler receives this module, so it can act on the grid it belongs to.
        dayLongClickListener = new DayLongClickListener(this);
        // 42 slots hold six weeks of seven days, one for each dayCell field.
        dayCellArray = new LayoutCase[42];
        placeholder = "";
        calendarHelper = new CalendarEngine();
        config = new CalendarBridge();
        resultValue = 0;
        offset = 0;
        currentMode = 0;
        loopIndex = 0;
        tableKey = "umk";
        enabled = true;
        resultList = new ArrayList<>();
        gridBackgroundId = 0;
        pageBackgroundId = 0;
        maxDays = 10;
        dateReady = false;
        dateConfirmed = false;
        currentDay = 0;
        new ArrayList<>();
        savedFileName = "fileOrigine.txt";
        savedFlag = "false";
    }

    /**
     * Fills dayKey1..dayKey42 from the calendar engine for one month. It only ever sets
     * useFirstSet, useSecondSet or useThirdSet to true and never clears them. The caller must
     * reset all three before the next call. Otherwise several flags stay true and the if-chains
     * below pick the wrong month length.
     */
    public final void loadImageSet(int monthIndex, boolean isLeapYear) {
        this.pickedValues = new ArrayList<>();
        if (!isLeapYear) {
            // table key and month length set for the month index
            switch (monthIndex) {
                case 0:
                    tableKey = "aA";
                    useFirstSet = true;
                    break;
                case 1:
                    tableKey = "h66";
                    useThirdSet = true;
                    break;
                case 2:
                    tableKey = "v12";
                    useFirstSet = true;
                    break;
                case 3:
                    tableKey = "tet";
                    useSecondSet = true;
                    break;
                case 4:
                    tableKey = "mega";
                    useFirstSet = true;
                    break;
                case 5:
                    tableKey = "wab";
                    useSecondSet = true;
                    break;
                case 6:
                    tableKey = "jumX";
                    useFirstSet = true;
                    break;
                case 7:
                    tableKey = "lut";
                    useFirstSet = true;
                    break;
                case 8:
                    tableKey = "lune";
                    useSecondSet = true;
                    break;
                case 9:
                    tableKey = "rhn";
                    useFirstSet = true;
                    break;
                case 10:
                    tableKey = "jTl";
                    useSecondSet = true;
                    break;
                case 11:
                    tableKey = "lll";
                    useFirstSet = true;
                    break;
            }
            // Only one flag should be true here. The order of the chain decides which month length
            // wins if more than one is set.
            if (useSecondSet) {
                this.calendarHelper.shortMonthDays();
            } else if (useFirstSet) {
                this.calendarHelper.longMonthDays();
            } else if (useThirdSet) {
                this.calendarHelper.februaryDays();
            }
            loopIndex = 0;
            // The bound is inclusive, so the list gets lastCellIndex() + 1 entries, one per grid
            // position.
            while (loopIndex <= this.calendarHelper.lastCellIndex()) {
                pickedIndex = this.calendarHelper.cellValue(this.loopIndex, this.resultValue, this.tableKey);
                // pickedValues mixes Integer day numbers with "" for blank cells. Only toString()
                // is used on its entries, so both kinds read back as display text.
                if (pickedIndex > 0) {
                    if (pickedIndex > 0 &&
                            pickedIndex <= this.calendarHelper.longMonthDays() &&
                            useFirstSet) {
                        this.pickedValues.add(pickedIndex);
                    } else if (pickedIndex > 0 &&
                            pickedIndex <= this.calendarHelper.shortMonthDays() &&
                            useSecondSet) {
                        this.pickedValues.add(pickedIndex);
                    } else if (pickedIndex > 0 &&
                            pickedIndex <= this.calendarHelper.februaryDays() &&
                            useThirdSet) {
                        this.pickedValues.add(pickedIndex);
                    } else {
                        // A positive value above the active month's length is blanked, so
                        // spill-over days never show.
                        this.pickedValues.add("");
                    }
                } else {
                    this.pickedValues.add("");
                }
                loopIndex++;
            }
        } else {
            // The leap-year keys and the set assigned to each month differ from the common-year
            // table. Month index 1 uses leapFebruaryDays() instead of februaryDays().
            switch (monthIndex) {
                case 0:
                    tableKey = "vb";
                    useFirstSet = true;
                    break;
                case 1:
                    tableKey = "v12";
                    useThirdSet = true;
                    break;
                case 2:
                    tableKey = "wave";
                    useFirstSet = true;
                    break;
                case 3:
                    tableKey = "aA";
                    useSecondSet = true;
                    break;
                case 4:
                    tableKey = "jum";
                    useFirstSet = true;
                    break;
                case 5:
                    tableKey = "lok";
                    useSecondSet = true;
                    break;
                case 6:
                    tableKey = "rhn";
                    useFirstSet = true;
                    break;
                case 7:
                    tableKey = "jTl";
                    useFirstSet = true;
                    break;
                case 8:
                    tableKey = "kol";
                    useSecondSet = true;
                    break;
                case 9:
                    tableKey = "ngu";
                    useFirstSet = true;
                    break;
                case 10:
                    tableKey = "Uk";
                    useSecondSet = true;
                    break;
                case 11:
                    tableKey = "jumX";
                    useFirstSet = true;
                    break;
            }
            // Here useThirdSet is tested before useFirstSet, the reverse of the common-year chain.
            // This matters only if the flags were not reset between calls.
            if (useSecondSet) {
                calendarHelper.shortMonthDays();
            } else if (useThirdSet) {
                calendarHelper.leapFebruaryDays();
            } else if (useFirstSet) {
                calendarHelper.longMonthDays();
            }
            loopIndex = 0;
            while (loopIndex <= calendarHelper.lastCellIndex()) {
                pickedIndex = calendarHelper.cellValue(loopIndex, resultValue, tableKey);
                if (pickedIndex > 0) {
                    if (pickedIndex > 0 &&
                            pickedIndex <= calendarHelper.longMonthDays() &&
                            useFirstSet) {
                        pickedValues.add(pickedIndex);
                    } else if (pickedIndex > 0 &&
                            pickedIndex <= calendarHelper.shortMonthDays() &&
                            useSecondSet) {
                        pickedValues.add(pickedIndex);
                    } else if (pickedIndex > 0 &&
                            pickedIndex <= calendarHelper.leapFebruaryDays() &&
                            useThirdSet) {
                        pickedValues.add(pickedIndex);
                    } else {
                        pickedValues.add("");
                    }
                } else {
                    pickedValues.add("");
                }
                loopIndex++;
            }
        }
        // Any exception here is swallowed, so the grid can show a mix of this month's and an
        // earlier month's keys.
        try {
            // an empty seventh value shifts the grid by one week
            if (((Object) pickedValues.get(6)).toString().equals("")) {
                dayKey1 = ((Object) pickedValues.get(7)).toString();
                dayKey2 = pickedValues.get(8).toString();
                dayKey3 = pickedValues.get(9).toString();
                dayKey4 = pickedValues.get(10).toString();
                dayKey5 = pickedValues.get(11).toString();
                dayKey6 = pickedValues.get(12).toString();
                dayKey7 = pickedValues.get(13).toString();
                dayKey8 = pickedValues.get(14).toString();
                dayKey9 = pickedValues.get(15).toString();
                dayKey10 = pickedValues.get(16).toString();
                dayKey11 = pickedValues.get(17).toString();
                dayKey12 = pickedValues.get(18).toString();
                dayKey13 = pickedValues.get(19).toString();
                dayKey14 = pickedValues.get(20).toString();
                dayKey15 = pickedValues.get(21).toString();
                dayKey16 = pickedValues.get(22).toString();
                dayKey17 = pickedValues.get(23).toString();
                dayKey18 = pickedValues.get(24).toString();
                dayKey19 = pickedValues.get(25).toString();
                dayKey20 = pickedValues.get(26).toString();
                dayKey21 = pickedValues.get(27).toString();
                dayKey22 = pickedValues.get(28).toString();
                dayKey23 = pickedValues.get(29).toString();
                dayKey24 = pickedValues.get(30).toString();
                dayKey25 = pickedValues.get(31).toString();
                dayKey26 = pickedValues.get(32).toString();
                dayKey27 = pickedValues.get(33).toString();
                dayKey28 = pickedValues.get(34).toString();
                dayKey29 = pickedValues.get(35).toString();
                dayKey30 = pickedValues.get(36).toString();
                dayKey31 = pickedValues.get(37).toString();
                dayKey32 = pickedValues.get(38).toString();
                dayKey33 = pickedValues.get(39).toString();
                dayKey34 = pickedValues.get(40).toString();
                dayKey35 = pickedValues.get(41).toString();
                dayKey36 = pickedValues.get(42).toString();
                dayKey37 = pickedValues.get(43).toString();
                dayKey38 = pickedValues.get(44).toString();
                dayKey39 = pickedValues.get(45).toString();
                dayKey40 = pickedValues.get(46).toString();
                dayKey41 = pickedValues.get(47).toString();
                dayKey42 = pickedValues.get(48).toString();
            } else {
                // In the normal branch, indexes 0 through 41 map one to one onto the 42 cells.
                dayKey1 = pickedValues.get(0).toString();
                dayKey2 = pickedValues.get(1).toString();
                dayKey3 = pickedValues.get(2).toString();
                dayKey4 = pickedValues.get(3).toString();
                dayKey5 = pickedValues.get(4).toString();
                dayKey6 = pickedValues.get(5).toString();
                dayKey7 = pickedValues.get(6).toString();
                dayKey8 = pickedValues.get(7).toString();
                dayKey9 = pickedValues.get(8).toString();
                dayKey10 = pickedValues.get(9).toString();
                dayKey11 = pickedValues.get(10).toString();
                dayKey12 = pickedValues.get(11).toString();
                dayKey13 = pickedValues.get(12).toString();
                dayKey14 = pickedValues.get(13).toString();
                dayKey15 = pickedValues.get(14).toString();
                dayKey16 = pickedValues.get(15).toString();
                dayKey17 = pickedValues.get(16).toString();
                dayKey18 = pickedValues.get(17).toString();
                dayKey19 = pickedValues.get(18).toString();
                dayKey20 = pickedValues.get(19).toString();
                dayKey21 = pickedValues.get(20).toString();
                dayKey22 = pickedValues.get(21).toString();
                dayKey23 = pickedValues.get(22).toString();
                dayKey24 = pickedValues.get(23).toString();
                dayKey25 = pickedValues.get(24).toString();
                dayKey26 = pickedValues.get(25).toString();
                dayKey27 = pickedValues.get(26).toString();
                dayKey28 = pickedValues.get(27).toString();
                dayKey29 = pickedValues.get(28).toString();
                dayKey30 = pickedValues.get(29).toString();
                dayKey31 = pickedValues.get(30).toString();
                dayKey32 = pickedValues.get(31).toString();
                dayKey33 = pickedValues.get(32).toString();
                dayKey34 = pickedValues.get(33).toString();
                dayKey35 = pickedValues.get(34).toString();
                dayKey36 = pickedValues.get(35).toString();
                dayKey37 = pickedValues.get(36).toString();
                dayKey38 = pickedValues.get(37).toString();
                dayKey39 = pickedValues.get(38).toString();
                dayKey40 = pickedValues.get(39).toString();
                dayKey41 = pickedValues.get(40).toString();
                dayKey42 = pickedValues.get(41).toString();
            }
        } catch (Exception exception) {
        }
    }

}
