/*
 * Activity that edits one agenda entry. onCreate copies the launching Intent's extras (date,
 * title, note, description, legend, three flags, image path and times) into fields and views, and
 * openAgenda sends the field values to Agenda under other keys before finishing. A dialog shows a
 * 42-cell month grid: initFromIntent splits reducedYear through parseDateString, updateHeader
 * writes the header, fillCalendar fills cells from CalendarEngine and the native bridge, and
 * applyColors colours columns and marks selectedDay. A tapped cell goes through buildDayLabel,
 * whose column flag refreshTappedWeekday turns into a weekday name. All state lives in public
 * fields, so each flag group is cleared after use.
 */
package com.syritra.job.perp.perpetualcalandar.agenda;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bridge.CalendarBridge;

import com.syritra.job.perp.perpetualcalandar.Agenda;
import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.R;

import base.BaseActivity;

import engine.CalendarEngine;

import app.ui.ActionClickListener;
import app.ui.MenuClickListener;
import app.ui.PermissionClickListener;
import app.ui.PrevClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

import listeners.DateClickListener;
import app.calendar.NoOpLongClickListener;
import listeners.ImageClickListener;

public class AgendaModifieur extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Supplies the week-start codes compared against startWeekday, the month lengths
     * (shortMonthDays, longMonthDays, februaryDays, leapFebruaryDays), the grid bound
     * lastCellIndex and the per-cell day numbers from dayAt. Its source member also gives the
     * leap-year test used by fillCalendar.
     */
    public final CalendarEngine calendarEngine = new CalendarEngine();
    /**
     * Its nativeCalendar member gives the anchor value that fillCalendar combines with startIndex
     * to get dayOffset for the grid.
     */
    public final CalendarBridge calendarBridge = new CalendarBridge();
    /**
     * Loaded by reset_ag each time it runs and started on calendarLayout after a short delay.
     */
    public Animation moveAnimation = null;
    /**
     * Flags shared between methods. highlightEnabled and highlightReady gate the selected-day
     * highlight in applyColors and are set by initFromIntent. labelDay1 to labelDay7 are column
     * flags set by buildDayLabel and cleared by refreshTappedWeekday. markDay1 to markDay7 play
     * the same part inside applyColors. needsRefresh makes onResume show pendingDate. firstLoad
     * lets updateHeader seed monthIndex and yearValue once. longMonth, shortMonth and february
     * pick the day limit in fillCalendar.
     */
    public boolean highlightEnabled, highlightReady, labelDay1, labelDay2, labelDay3, labelDay4, labelDay5, labelDay6, labelDay7, markDay1, markDay2, markDay3, markDay4, markDay5, markDay6,
            markDay7, needsRefresh, keepOriginalDate, firstLoad = true, longMonth, shortMonth, february;
    /**
     * column1Color, column2Color, column6Color and column7Color are the text colours of the
     * mode-dependent grid columns. startWeekday is the start code from onCreate. startIndex and
     * dayOffset feed dayAt. cellIndex and cellValue are the fillCalendar loop state. weekStartMode
     * picks the weekday naming. selectedDay is the day to highlight. monthIndex is zero-based (0
     * to 11) and yearValue is the shown year.
     */
    public int column7Color, column6Color, column1Color, column2Color, savedDay, savedYear, startWeekday, startIndex, dayOffset, cellIndex, cellValue, weekStartMode, selectedDay, pickedMonth, pickedYear, monthIndex, yearValue;
    /**
     * day, month and year hold the parts cut from reducedYear by parseDateString, with year first,
     * then two month digits, then two day digits. calcKey is the key that fillCalendar passes to
     * dayAt and reselects for every month it shows. imagePath is the picture file path that is
     * forwarded back to Agenda.
     */
    public String firstDayName, dateText, day, month, year, reducedYear, propertyKey, note, description, legend, imagePath = "",
            creationTime, modifiedAt, calcKey = "umk";
    /**
     * selectedWeekday is written by applyColors for the highlighted cell. tappedWeekday,
     * tappedDay, tappedMonth and tappedYear describe the last cell handled by buildDayLabel, with
     * tappedMonth one-based.
     */
    public String selectedWeekday, tappedWeekday, tappedYear, tappedDay, tappedMonth;
    /**
     * Replaced with a new Dialog on every onCreateDialog call, and all grid views below are looked
     * up inside it.
     */
    public Dialog dialogWindow;
    public EditText titleField, descriptionField, noteField, legendField;
    public Button okButton, cancelButton, prevButton, dialogOkButton, nextButton, resetButton;
    public CheckBox notificationBox, alarmBox, annualBox;
    /**
     * Filled from getBooleanExtra in onCreate, which returns a primitive that is autoboxed, so the
     * fields hold TRUE or FALSE after onCreate and are passed to Agenda unchanged.
     */
    public Boolean notifyFlag, alarmFlag, annualFlag;
    public View goneView;
    public LinearLayout calendarLayout, lastWeekLayout;
    public ImageView imageView;
    /**
     * Rebuilt by each fillCalendar call. Entries are Integer day numbers or "" for blank cells,
     * and the grid reads them through toString, so both kinds display correctly.
     */
    public ArrayList<Object> cellValues;
    public Drawable backgroundDrawable, dateBackgroundDrawable;
    /**
     * One DateClickListener instance built with argument 1 is shared by all 42 day cells through
     * bindDayListeners; okButton gets a separate instance built with 0.
     */
    public final View.OnClickListener dayClickListener = new DateClickListener(this, 1);
    /**
     * The same shared long-click listener is attached to every day cell by bindDayListeners.
     */
    public final View.OnLongClickListener dayLongClickListener = NoOpLongClickListener.INSTANCE;
    /**
     * Filled by collectDayViews in row order, so index i holds dayCell(i+1), which lets
     * bindDayListeners attach listeners in one loop.
     */
    public final TextView[] dayCells = new TextView[42];
    /**
     * dayCell1 to dayCell42 form six rows of seven, so cell n is in row (n-1)/7 and column (n-1)
     * mod 7 + 1. weekdayLabel1 to weekdayLabel7 are the column headers whose text and colour
     * depend on the week start.
     */
    public TextView dateView, dayOfWeekView, monthView, yearView,
            dayCell1, dayCell2, dayCell3, dayCell4, dayCell5, dayCell6, dayCell7,
            dayCell8, dayCell9, dayCell10, dayCell11, dayCell12, dayCell13, dayCell14,
            dayCell15, dayCell16, dayCell17, dayCell18, dayCell19, dayCell20,
            dayCell21, dayCell22, dayCell23, dayCell24, dayCell25, dayCell26, dayCell27,
            dayCell28, dayCell29, dayCell30, dayCell31, dayCell32, dayCell33,
            dayCell34, dayCell35, dayCell36, dayCell37, dayCell38, dayCell39, dayCell40,
            dayCell41, dayCell42, weekdayLabel1, weekdayLabel2, weekdayLabel3, weekdayLabel4, weekdayLabel5,
            weekdayLabel6, weekdayLabel7;
    /**
     * Text that onResume puts into dateView once needsRefresh has been set by buildDayLabel.
     */
    public String pendingDate = "";

    static {
        // Runs once when the class is initialised, before any instance exists, so the native
        // calendar code used through CalendarBridge is available; System.loadLibrary throws
        // UnsatisfiedLinkError if the library cannot be found.
        System.loadLibrary("perpetualcalandar");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_modifieur);
        // Language index "0" makes Sunday the first weekday; any other value makes it Monday.
        firstDayName = getResources().getString(R.string.numeroLangueIndex).equals("0") ? "Sunday" : "Monday";
        ModulePhone phone = new ModulePhone();
        // Turns the weekday name into the start code that fillCalendar, setWeekdayLabels and
        // applyColors compare with calendarEngine's start constants.
        startWeekday = phone.parseNumber(firstDayName);
        dateView = findViewById(R.id.recupDate);
        titleField = findViewById(R.id.recupTitre);
        descriptionField = findViewById(R.id.recupDescription);
        noteField = findViewById(R.id.noteAgenda);
        imageView = findViewById(R.id.recupImage);
        okButton = findViewById(R.id.btnOk);
        cancelButton = findViewById(R.id.btnAnnuler);
        notificationBox = findViewById(R.id.agenda_notification);
        alarmBox = findViewById(R.id.agenda_alarme);
        annualBox = findViewById(R.id.agenda_annuel);
        legendField = findViewById(R.id.agenda_legende);

        // Tapping the date text is handled by MenuClickListener built with argument 3.
        dateView.setOnClickListener(new MenuClickListener(this, 3));

        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so these fields may be null. reducedYear
        // in particular must be present for initFromIntent and updateHeader to parse a date later.
        dateText = intent.getStringExtra("agDate");
        propertyKey = intent.getStringExtra("agProp1");
        reducedYear = intent.getStringExtra("agAnneReduite");
        note = intent.getStringExtra("agNoteKey");
        description = intent.getStringExtra("agDescriptionKey");
        legend = intent.getStringExtra("agLegendeKey");
        // Missing boolean extras default to false, which leaves the matching check box unchecked.
        notifyFlag = intent.getBooleanExtra("agNotificatioKey", false);
        alarmFlag = intent.getBooleanExtra(Agenda.alarmExtraKey, false);
        annualFlag = intent.getBooleanExtra(Agenda.annuelExtraKey, false);
        imagePath = intent.getStringExtra("agCheminImage");
        creationTime = intent.getStringExtra("agCreationKey");
        modifiedAt = intent.getStringExtra("agModificationKey");

        // Views are filled only after every extra has been read, so they show exactly what the
        // Intent carried.
        dateView.setText(dateText);
        titleField.setText(propertyKey);
        noteField.setText(note);
        descriptionField.setText(description);
        legendField.setText(legend);
        notificationBox.setChecked(notifyFlag);
        alarmBox.setChecked(alarmFlag);
        annualBox.setChecked(annualFlag);

        okButton.setOnClickListener(new DateClickListener(this, 0));
        cancelButton.setOnClickListener(new ActionClickListener(this, 5));

        // Tapping the picture is handled by ImageClickListener with argument 0; results with
        // request code 24 come back through onActivityResult, which loads the chosen file into
        // this same view.
        imageView.setOnClickListener(new ImageClickListener(this, 0));
        File image = new File(imagePath);
        try {
            // An empty path shows the imagebg placeholder. An existing file is loaded by Picasso,
            // which falls back to imagebg on error. A path to a file that does not exist leaves
            // the view's layout image in place, and any exception here is ignored.
            if (imagePath.isEmpty()) {
                imageView.setImageResource(R.drawable.imagebg);
            } else if (image.exists()) {
                RequestCreator imageRequest = Picasso.get().load(image);
                imageRequest.error(R.drawable.imagebg);
                // Passing null as the callback means no success or failure notice is received; the
                // error drawable is the only failure handling.
                imageRequest.into(imageView, null);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the date-picker dialog from dialog_layout_agenda, looks up all of its views into
     * fields, then wires listeners and draws the grid for the Intent's date.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        dialogWindow = new Dialog(this);
        dialogWindow.setContentView(R.layout.dialog_layout_agenda);
        prevButton = dialogWindow.findViewById(R.id.ag_c_prec);
        dialogOkButton = dialogWindow.findViewById(R.id.ag_c_ok);
        nextButton = dialogWindow.findViewById(R.id.ag_c_suiv);
        dialogWindow.cancel();

        // Cell ids ag_j1 to ag_j42 must map in order to dayCell1 to dayCell42, because
        // fillCalendar, applyColors and buildDayLabel all derive the row and column from the cell
        // number.
        dayCell1 = dialogWindow
                .findViewById(R.id.ag_j1);
        dayCell2 = dialogWindow
                .findViewById(R.id.ag_j2);
        dayCell3 = dialogWindow
                .findViewById(R.id.ag_j3);
        dayCell4 = dialogWindow
                .findViewById(R.id.ag_j4);
        dayCell5 = dialogWindow
                .findViewById(R.id.ag_j5);
        dayCell6 = dialogWindow
                .findViewById(R.id.ag_j6);
        dayCell7 = dialogWindow
                .findViewById(R.id.ag_j7);
        dayCell8 = dialogWindow
                .findViewById(R.id.ag_j8);
        dayCell9 = dialogWindow
                .findViewById(R.id.ag_j9);
        dayCell10 = dialogWindow
                .findViewById(R.id.ag_j10);
        dayCell11 = dialogWindow
                .findViewById(R.id.ag_j11);
        dayCell12 = dialogWindow
                .findViewById(R.id.ag_j12);
        dayCell13 = dialogWindow
                .findViewById(R.id.ag_j13);
        dayCell14 = dialogWindow
                .findViewById(R.id.ag_j14);
        dayCell15 = dialogWindow
                .findViewById(R.id.ag_j15);
        dayCell16 = dialogWindow
                .findViewById(R.id.ag_j16);
        dayCell17 = dialogWindow
                .findViewById(R.id.ag_j17);
        dayCell18 = dialogWindow
                .findViewById(R.id.ag_j18);
        dayCell19 = dialogWindow
                .findViewById(R.id.ag_j19);
        dayCell20 = dialogWindow
                .findViewById(R.id.ag_j20);
        dayCell21 = dialogWindow
                .findViewById(R.id.ag_j21);
        dayCell22 = dialogWindow
                .findViewById(R.id.ag_j22);
        dayCell23 = dialogWindow
                .findViewById(R.id.ag_j23);
        dayCell24 = dialogWindow
                .findViewById(R.id.ag_j24);
        dayCell25 = dialogWindow
                .findViewById(R.id.ag_j25);
        dayCell26 = dialogWindow
                .findViewById(R.id.ag_j26);
        dayCell27 = dialogWindow
                .findViewById(R.id.ag_j27);
        dayCell28 = dialogWindow
                .findViewById(R.id.ag_j28);
        dayCell29 = dialogWindow
                .findViewById(R.id.ag_j29);
        dayCell30 = dialogWindow
                .findViewById(R.id.ag_j30);
        dayCell31 = dialogWindow
                .findViewById(R.id.ag_j31);
        dayCell32 = dialogWindow
                .findViewById(R.id.ag_j32);
        dayCell33 = dialogWindow
                .findViewById(R.id.ag_j33);
        dayCell34 = dialogWindow
                .findViewById(R.id.ag_j34);
        dayCell35 = dialogWindow
                .findViewById(R.id.ag_j35);
        dayCell36 = dialogWindow
                .findViewById(R.id.ag_j36);
        dayCell37 = dialogWindow
                .findViewById(R.id.ag_j37);
        dayCell38 = dialogWindow
                .findViewById(R.id.ag_j38);
        dayCell39 = dialogWindow
                .findViewById(R.id.ag_j39);
        dayCell40 = dialogWindow
                .findViewById(R.id.ag_j40);
        dayCell41 = dialogWindow
                .findViewById(R.id.ag_j41);
        dayCell42 = dialogWindow
                .findViewById(R.id.ag_j42);
        // The header ids carry weekday names, but setWeekdayLabels rewrites their text for the
        // current start mode, so an id does not fix which day a header shows.
        weekdayLabel1 = dialogWindow.findViewById(R.id.ag_txt_lun);
        weekdayLabel2 = dialogWindow.findViewById(R.id.ag_txt_mar);
        weekdayLabel3 = dialogWindow.findViewById(R.id.ag_txt_mer);
        weekdayLabel4 = dialogWindow.findViewById(R.id.ag_txt_jeu);
        weekdayLabel5 = dialogWindow.findViewById(R.id.ag_txt_ven);
        weekdayLabel6 = dialogWindow.findViewById(R.id.ag_txt_sam);
        weekdayLabel7 = dialogWindow.findViewById(R.id.ag_txt_dim);
        calendarLayout = dialogWindow.findViewById(R.id.ag_zone_cal);
        dayOfWeekView = dialogWindow.findViewById(R.id.ag_jour);
        monthView = dialogWindow.findViewById(R.id.ag_mois);
        yearView = dialogWindow.findViewById(R.id.ag_annee);
        resetButton = dialogWindow.findViewById(R.id.ag_btn_reset);
        // fillCalendar switches between these two: the sixth-row layout is shown when its first
        // cell has a number, and goneView takes its place when it is blank.
        lastWeekLayout = dialogWindow.findViewById(R.id.ag_derniereSemaine);
        goneView = dialogWindow.findViewById(R.id.ag_gone1);
        // Order matters: bindDayListeners needs the dayCell fields found above, and initFromIntent
        // must parse the date before applyColors can compare selectedDay. Any exception leaves the
        // dialog only partly set up without a message here.
        try {
            // Previous, OK and next buttons are handled by PrevClickListener,
            // PermissionClickListener and ImageClickListener, each built with its own argument.
            prevButton.setOnClickListener(new PrevClickListener(this, 3));
            dialogOkButton.setOnClickListener(new PermissionClickListener(this, 3));
            nextButton.setOnClickListener(new ImageClickListener(this, 1));
            bindDayListeners();
            initFromIntent();
            applyColors();
        } catch (Exception ex) {
        }
        return dialogWindow;
    }

    /**
     * Runs the same setup each time the dialog is prepared. Because initFromIntent resets
     * monthIndex and yearValue from reducedYear, the grid goes back to the Intent's month rather
     * than the last month browsed.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        try {
            bindDayListeners();
            initFromIntent();
            applyColors();
        } catch (Exception ex) {
        }
        dialog.cancel();
    }

    /**
     * Builds the 42-cell month grid. mois is a zero-based month index (0 to 11) and annee the
     * year. Each cell ends up as a day number or "". The month flags are cleared on exit, so every
     * call starts with none set.
     */
    public final void fillCalendar(String yearCode, String mois, String annee) {
        // Integer.parseInt throws NumberFormatException on non-numeric text; the exception leaves
        // this method before any field is changed.
        int monthIndex = Integer.parseInt(mois);
        int yearNumber = Integer.parseInt(annee);

        // The anchor depends on the year code and the month index, and together with startIndex it
        // gives the offset of day 1 in the grid.
        int anchor = calendarBridge.nativeCalendar.lk(yearCode, 0, monthIndex);

        // The result of this first leap-year call is discarded; the later call with the same year
        // is the one whose result picks the table.
        calendarEngine.source.x(yearNumber);

        // Reset before the start-mode branch so a fresh offset is computed. If startWeekday
        // matches none of the three modes, startIndex keeps its previous value and the headers are
        // not relabelled.
        dayOffset = 0;
        if (startWeekday == calendarEngine.mondayStart()) {
            startIndex = calendarEngine.intCode(120);
            setWeekdayLabels(startWeekday, getResources());
        } else if (startWeekday == calendarEngine.sundayStart()) {
            startIndex = calendarEngine.source.nlb("vevoke");
            setWeekdayLabels(startWeekday, getResources());
        } else if (startWeekday == calendarEngine.saturdayStart()) {
            startIndex = calendarEngine.charCode('z');
            setWeekdayLabels(startWeekday, getResources());
        }
        // dayOffset shifts every dayAt lookup, so it decides in which column day 1 falls.
        dayOffset = calendarEngine.source.na(anchor, startIndex);
        // bisextile selects one of the two month tables below; each table has its own calcKey per
        // month and the leap table uses leapFebruaryDays as the second month's limit.
        boolean bisextile = calendarEngine.source.x(yearNumber);
        // A new list each call, so no value from the previously shown month can leak into this
        // one.
        cellValues = new ArrayList<>();
        // Exactly one month flag is set per month. longMonth appears on the long-month cases, shortMonth
        // on the shorter ones and february only on the second month. This holds only because
        // clearMonthFlags ran at the end of the previous call.
        if (!bisextile) {
            // Each month sets calcKey and one length flag. A monthIndex outside 0 to 11 sets no
            // flag and keeps the previous calcKey, so every positive cellValue then fails all
            // three limit tests and is stored as "".
            switch (monthIndex) {
                case 0:
                    calcKey = "aA";
                    longMonth = true;
                    break;

                case 1:
                    calcKey = "h66";
                    february = true;
                    break;

                case 2:
                    calcKey = "v12";
                    longMonth = true;
                    break;

                case 3:
                    calcKey = "tet";
                    shortMonth = true;
                    break;

                case 4:
                    calcKey = "mega";
                    longMonth = true;
                    break;

                case 5:
                    calcKey = "wab";
                    shortMonth = true;
                    break;

                case 6:
                    calcKey = "jumX";
                    longMonth = true;
                    break;

                case 7:
                    calcKey = "lut";
                    longMonth = true;
                    break;

                case 8:
                    calcKey = "lune";
                    shortMonth = true;
                    break;

                case 9:
                    calcKey = "rhn";
                    longMonth = true;
                    break;

                case 10:
                    calcKey = "jTl";
                    shortMonth = true;
                    break;

                case 11:
                    calcKey = "lll";
                    longMonth = true;
                    break;
            }

            // The return value is ignored; only the flag order matters here. shortMonth is checked
            // before longMonth, as in the check inside the loop.
            if (shortMonth)
                calendarEngine.shortMonthDays();
            else if (longMonth)
                calendarEngine.longMonthDays();
            else if (february)
                calendarEngine.februaryDays();

            // The bound is inclusive, so the list holds lastCellIndex()+1 entries. The display code
            // below reads indexes up to 48, so the list must have at least 49 entries or the grid
            // is only partly filled.
            for (cellIndex = 0; cellIndex <= calendarEngine.lastCellIndex(); cellIndex++) {
                // A value of zero or less marks a cell outside the month and is stored as "".
                cellValue = calendarEngine.dayAt(cellIndex, dayOffset, calcKey);
                if (cellValue > 0) {
                    // A positive value is kept only when it does not exceed the limit for the
                    // flagged month. For a shortMonth month, any value above shortMonthDays() is
                    // stored as "", so numbers past the month's end never show.
                    if (cellValue > 0 && cellValue <= calendarEngine.longMonthDays() && longMonth) {
                        cellValues.add(cellValue);

                    } else if (cellValue > 0 && cellValue <= calendarEngine.shortMonthDays() && shortMonth) {
                        cellValues.add(cellValue);

                    } else if (cellValue > 0 && cellValue <= calendarEngine.februaryDays() && february) {
                        cellValues.add(cellValue);

                    } else {
                        cellValues.add("");
                    }
                } else {
                    cellValues.add("");
                }
            }
        } else {
            // Leap-year table with the same flag layout as the table above but a different calcKey
            // per month; for example, month 1 uses "v12" here, while in the common-year table
            // "v12" belongs to month 2.
            switch (monthIndex) {
                case 0:
                    calcKey = "vb";
                    longMonth = true;
                    break;

                case 1:
                    calcKey = "v12";
                    february = true;
                    break;

                case 2:
                    calcKey = "wave";
                    longMonth = true;
                    break;

                case 3:
                    calcKey = "aA";
                    shortMonth = true;
                    break;

                case 4:
                    calcKey = "jum";
                    longMonth = true;
                    break;

                case 5:
                    calcKey = "lok";
                    shortMonth = true;
                    break;

                case 6:
                    calcKey = "rhn";
                    longMonth = true;
                    break;

                case 7:
                    calcKey = "jTl";
                    longMonth = true;
                    break;

                case 8:
                    calcKey = "kol";
                    shortMonth = true;
                    break;

                case 9:
                    calcKey = "ngu";
                    longMonth = true;
                    break;

                case 10:
                    calcKey = "Uk";
                    shortMonth = true;
                    break;

                case 11:
                    calcKey = "jumX";
                    longMonth = true;
                    break;
            }

            // In leap years the second month uses leapFebruaryDays in place of februaryDays. That gives the
            // longer limit for that month alone.
            if (shortMonth)
                calendarEngine.shortMonthDays();
            else if (february)
                calendarEngine.leapFebruaryDays();
            else if (longMonth)
                calendarEngine.longMonthDays();

            // Same fill rule as the common-year loop, except that the second month is bounded by
            // leapFebruaryDays.
            for (cellIndex = 0; cellIndex <= calendarEngine.lastCellIndex(); cellIndex++) {

                cellValue = calendarEngine.dayAt(cellIndex, dayOffset, calcKey);
                if (cellValue > 0) {
                    if (cellValue > 0 && cellValue <= calendarEngine.longMonthDays() && longMonth) {
                        cellValues.add(cellValue);

                    } else if (cellValue > 0 && cellValue <= calendarEngine.shortMonthDays() && shortMonth) {
                        cellValues.add(cellValue);

                    } else if (cellValue > 0 && cellValue <= calendarEngine.leapFebruaryDays() && february) {
                        cellValues.add(cellValue);

                    } else {
                        cellValues.add("");
                    }
                } else {
                    cellValues.add("");
                }
            }
        }

        // Entry 6 is the last cell of the first row. When it is blank, the first seven entries are
        // skipped and cells 1 to 42 take entries 7 to 48; otherwise they take entries 0 to 41. An
        // exception stops at the failing cell, and the cells after it keep the text of the
        // previously shown month.
        try {
            if (cellValues.get(6).toString().equals("")) {
                dayCell1.setText(cellValues.get(7).toString());
                dayCell2.setText(cellValues.get(8).toString());
                dayCell3.setText(cellValues.get(9).toString());
                dayCell4.setText(cellValues.get(10).toString());
                dayCell5.setText(cellValues.get(11).toString());
                dayCell6.setText(cellValues.get(12).toString());
                dayCell7.setText(cellValues.get(13).toString());
                dayCell8.setText(cellValues.get(14).toString());
                dayCell9.setText(cellValues.get(15).toString());
                dayCell10.setText(cellValues.get(16).toString());
                dayCell11.setText(cellValues.get(17).toString());
                dayCell12.setText(cellValues.get(18).toString());
                dayCell13.setText(cellValues.get(19).toString());
                dayCell14.setText(cellValues.get(20).toString());
                dayCell15.setText(cellValues.get(21).toString());
                dayCell16.setText(cellValues.get(22).toString());
                dayCell17.setText(cellValues.get(23).toString());
                dayCell18.setText(cellValues.get(24).toString());
                dayCell19.setText(cellValues.get(25).toString());
                dayCell20.setText(cellValues.get(26).toString());
                dayCell21.setText(cellValues.get(27).toString());
                dayCell22.setText(cellValues.get(28).toString());
                dayCell23.setText(cellValues.get(29).toString());
                dayCell24.setText(cellValues.get(30).toString());
                dayCell25.setText(cellValues.get(31).toString());
                dayCell26.setText(cellValues.get(32).toString());
                dayCell27.setText(cellValues.get(33).toString());
                dayCell28.setText(cellValues.get(34).toString());
                dayCell29.setText(cellValues.get(35).toString());
                dayCell30.setText(cellValues.get(36).toString());
                dayCell31.setText(cellValues.get(37).toString());
                dayCell32.setText(cellValues.get(38).toString());
                dayCell33.setText(cellValues.get(39).toString());
                dayCell34.setText(cellValues.get(40).toString());
                dayCell35.setText(cellValues.get(41).toString());
                dayCell36.setText(cellValues.get(42).toString());
                dayCell37.setText(cellValues.get(43).toString());
                dayCell38.setText(cellValues.get(44).toString());
                dayCell39.setText(cellValues.get(45).toString());
                dayCell40.setText(cellValues.get(46).toString());
                dayCell41.setText(cellValues.get(47).toString());
                dayCell42.setText(cellValues.get(48).toString());
            } else {
                dayCell1.setText(cellValues.get(0).toString());
                dayCell2.setText(cellValues.get(1).toString());
                dayCell3.setText(cellValues.get(2).toString());
                dayCell4.setText(cellValues.get(3).toString());
                dayCell5.setText(cellValues.get(4).toString());
                dayCell6.setText(cellValues.get(5).toString());
                dayCell7.setText(cellValues.get(6).toString());
                dayCell8.setText(cellValues.get(7).toString());
                dayCell9.setText(cellValues.get(8).toString());
                dayCell10.setText(cellValues.get(9).toString());
                dayCell11.setText(cellValues.get(10).toString());
                dayCell12.setText(cellValues.get(11).toString());
                dayCell13.setText(cellValues.get(12).toString());
                dayCell14.setText(cellValues.get(13).toString());
                dayCell15.setText(cellValues.get(14).toString());
                dayCell16.setText(cellValues.get(15).toString());
                dayCell17.setText(cellValues.get(16).toString());
                dayCell18.setText(cellValues.get(17).toString());
                dayCell19.setText(cellValues.get(18).toString());
                dayCell20.setText(cellValues.get(19).toString());
                dayCell21.setText(cellValues.get(20).toString());
                dayCell22.setText(cellValues.get(21).toString());
                dayCell23.setText(cellValues.get(22).toString());
                dayCell24.setText(cellValues.get(23).toString());
                dayCell25.setText(cellValues.get(24).toString());
                dayCell26.setText(cellValues.get(25).toString());
                dayCell27.setText(cellValues.get(26).toString());
                dayCell28.setText(cellValues.get(27).toString());
                dayCell29.setText(cellValues.get(28).toString());
                dayCell30.setText(cellValues.get(29).toString());
                dayCell31.setText(cellValues.get(30).toString());
                dayCell32.setText(cellValues.get(31).toString());
                dayCell33.setText(cellValues.get(32).toString());
                dayCell34.setText(cellValues.get(33).toString());
                dayCell35.setText(cellValues.get(34).toString());
                dayCell36.setText(cellValues.get(35).toString());
                dayCell37.setText(cellValues.get(36).toString());
                dayCell38.setText(cellValues.get(37).toString());
                dayCell39.setText(cellValues.get(38).toString());
                dayCell40.setText(cellValues.get(39).toString());
                dayCell41.setText(cellValues.get(40).toString());
                dayCell42.setText(cellValues.get(41).toString());
            }

        } catch (Exception ex) {
        }
        // Must run after the cells have their new text, because applyColors finds the cell to
        // highlight by parsing each cell's number.
        try {
            applyColors();
        } catch (Exception ex) {
        }

        // The sixth week row is hidden when its first cell is empty
        if (dayCell36.getText().toString().equals("")) {
            lastWeekLayout.setVisibility(LinearLayout.GONE);
            goneView.setVisibility(LinearLayout.VISIBLE);
        } else {
            lastWeekLayout.setVisibility(LinearLayout.VISIBLE);
            goneView.setVisibility(LinearLayout.GONE);
        }
        // If anything after the month switch throws before this point, the flag set by the switch
        // is not cleared and stays set for the next call.
        clearMonthFlags();
    }

    /**
     * Writes the dialog header (weekday with day number, month name, year) from reducedYear and
     * the browsed month and year.
     */
    @SuppressLint("SetTextI18n")
    public final void updateHeader() {
        String mois_en_lettre = null, jour_complet = null;

        // Refreshes day, month and year from reducedYear; if parsing fails, the previous parts
        // remain and are used below.
        parseDateString(reducedYear);

        // Integer.parseInt throws NumberFormatException for null or non-numeric parts, and that
        // exception leaves this method.
        selectedDay = Integer.parseInt(day);
        pickedMonth = Integer.parseInt(month) - 1;
        pickedYear = Integer.parseInt(year);
        // monthIndex and yearValue are seeded only on the first call; after that the header
        // follows the month being browsed, while selectedDay still comes from reducedYear.
        if (firstLoad) {
            monthIndex = Integer.parseInt(month) - 1;
            yearValue = Integer.parseInt(year);
            firstLoad = false;
        }

        // monthIndex is zero-based, hence the +1. A value outside 1 to 12 leaves mois_en_lettre
        // null, and the month view then shows " null".
        switch (monthIndex + 1) {
            case 1:
                mois_en_lettre = getResources().getString(R.string.jan);
                break;

            case 2:
                mois_en_lettre = getResources().getString(R.string.fev);
                break;

            case 3:
                mois_en_lettre = getResources().getString(R.string.mars);
                break;

            case 4:
                mois_en_lettre = getResources().getString(R.string.avr);
                break;

            case 5:
                mois_en_lettre = getResources().getString(R.string.mai);
                break;

            case 6:
                mois_en_lettre = getResources().getString(R.string.jui);
                break;

            case 7:
                mois_en_lettre = getResources().getString(R.string.jue);
                break;

            case 8:
                mois_en_lettre = getResources().getString(R.string.aou);
                break;

            case 9:
                mois_en_lettre = getResources().getString(R.string.sep);
                break;

            case 10:
                mois_en_lettre = getResources().getString(R.string.oct);
                break;

            case 11:
                mois_en_lettre = getResources().getString(R.string.nov);
                break;

            case 12:
                mois_en_lettre = getResources().getString(R.string.dec);
                break;
        }

        // The weekday is computed from the Intent's day number combined with the browsed month and
        // year, so after browsing it names that day number's weekday in the shown month.
        String jourEnLettre = ModulePhone.weekdayLabel(String.valueOf(selectedDay), selectedDay, (monthIndex + 1), yearValue, getResources(), true);

        // For example "Monday, 15": the weekday name, a comma and the day number.
        jour_complet = jourEnLettre + ", " + String.valueOf(selectedDay);
        // Any exception while setting the three header views is ignored.
        try {
            dayOfWeekView.setText(jour_complet);
            monthView.setText(" " + mois_en_lettre);
            yearView.setText(" " + yearValue);
        } catch (Exception ex) {
        }
    }

    /**
     * Places the weekday names by start mode. In sundayStart Sunday comes first. In mondayStart Monday is
     * first and Sunday last. Otherwise Saturday is first, then Sunday to Friday.
     */
    public final void setWeekdayLabels(int weekdayStart, Resources res) {
        // The three branches differ only in which header gets which name; fillCalendar calls this
        // with startWeekday each time it draws.
        if (weekdayStart == calendarEngine.sundayStart()) {
            weekdayLabel1.setText(res.getString(R.string.dim));
            weekdayLabel2.setText(res.getString(R.string.lun));
            weekdayLabel3.setText(res.getString(R.string.mar));
            weekdayLabel4.setText(res.getString(R.string.mer));
            weekdayLabel5.setText(res.getString(R.string.jeu));
            weekdayLabel6.setText(res.getString(R.string.ven));
            weekdayLabel7.setText(res.getString(R.string.sam));
        } else if (weekdayStart == calendarEngine.mondayStart()) {
            weekdayLabel7.setText(res.getString(R.string.dim));
            weekdayLabel1.setText(res.getString(R.string.lun));
            weekdayLabel2.setText(res.getString(R.string.mar));
            weekdayLabel3.setText(res.getString(R.string.mer));
            weekdayLabel4.setText(res.getString(R.string.jeu));
            weekdayLabel5.setText(res.getString(R.string.ven));
            weekdayLabel6.setText(res.getString(R.string.sam));
        } else {
            weekdayLabel2.setText(res.getString(R.string.dim));
            weekdayLabel3.setText(res.getString(R.string.lun));
            weekdayLabel4.setText(res.getString(R.string.mar));
            weekdayLabel5.setText(res.getString(R.string.mer));
            weekdayLabel6.setText(res.getString(R.string.jeu));
            weekdayLabel7.setText(res.getString(R.string.ven));
            weekdayLabel1.setText(res.getString(R.string.sam));
        }
    }

    /**
     * cellId is the id of the tapped cell. Cells are numbered row by row, so cell n sets labelDay((n-1)
     * mod 7 + 1); for example, cell 9 sets labelDay2. Returns two strings: the full label
     * ("weekday, month day - year" or "weekday, day month year", chosen by language index) and the
     * bare day text.
     */
    public final ArrayList<String> buildDayLabel(int cellId) {

        ArrayList<String> label = new ArrayList<>();
        // Set even when cellId matches no cell.
        needsRefresh = true;
        TextView cell;
        String dayText = "";
        // An id that matches no cell leaves dayText empty and every labelDay false. tappedWeekday
        // then keeps its previous value.
        if (cellId == dayCell1.getId()) {
            cell = dayCell1;
            labelDay1 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell2.getId()) {
            cell = dayCell2;
            labelDay2 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell3.getId()) {
            cell = dayCell3;
            labelDay3 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell4.getId()) {
            cell = dayCell4;
            labelDay4 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell5.getId()) {
            cell = dayCell5;
            labelDay5 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell6.getId()) {
            cell = dayCell6;
            labelDay6 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell7.getId()) {
            cell = dayCell7;
            labelDay7 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell8.getId()) {
            cell = dayCell8;
            labelDay1 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell9.getId()) {
            cell = dayCell9;
            labelDay2 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell10.getId()) {
            cell = dayCell10;
            labelDay3 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell11.getId()) {
            cell = dayCell11;
            labelDay4 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell12.getId()) {
            cell = dayCell12;
            labelDay5 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell13.getId()) {
            cell = dayCell13;
            labelDay6 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell14.getId()) {
            cell = dayCell14;
            labelDay7 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell15.getId()) {
            cell = dayCell15;
            labelDay1 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell16.getId()) {
            cell = dayCell16;
            labelDay2 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell17.getId()) {
            cell = dayCell17;
            labelDay3 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell18.getId()) {
            cell = dayCell18;
            labelDay4 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell19.getId()) {
            cell = dayCell19;
            labelDay5 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell20.getId()) {
            cell = dayCell20;
            labelDay6 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell21.getId()) {
            cell = dayCell21;
            labelDay7 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell22.getId()) {
            cell = dayCell22;
            labelDay1 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell23.getId()) {
            cell = dayCell23;
            labelDay2 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell24.getId()) {
            cell = dayCell24;
            labelDay3 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell25.getId()) {
            cell = dayCell25;
            labelDay4 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell26.getId()) {
            cell = dayCell26;
            labelDay5 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell27.getId()) {
            cell = dayCell27;
            labelDay6 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell28.getId()) {
            cell = dayCell28;
            labelDay7 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell29.getId()) {
            cell = dayCell29;
            labelDay1 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell30.getId()) {
            cell = dayCell30;
            labelDay2 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell31.getId()) {
            cell = dayCell31;
            labelDay3 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell32.getId()) {
            cell = dayCell32;
            labelDay4 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell33.getId()) {
            cell = dayCell33;
            labelDay5 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell34.getId()) {
            cell = dayCell34;
            labelDay6 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell35.getId()) {
            cell = dayCell35;
            labelDay7 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell36.getId()) {
            cell = dayCell36;
            labelDay1 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell37.getId()) {
            cell = dayCell37;
            labelDay2 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell38.getId()) {
            cell = dayCell38;
            labelDay3 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell39.getId()) {
            cell = dayCell39;
            labelDay4 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell40.getId()) {
            cell = dayCell40;
            labelDay5 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell41.getId()) {
            cell = dayCell41;
            labelDay6 = true;
            dayText = cell.getText().toString();
        } else if (cellId == dayCell42.getId()) {
            cell = dayCell42;
            labelDay7 = true;
            dayText = cell.getText().toString();
        }

        // Must run after the column flag is set. It turns the flag into the weekday name in
        // tappedWeekday, then clears the flags.
        refreshTappedWeekday();

        // monthIndex is zero-based while tappedMonth is one-based, so monthIndex 2 gives
        // tappedMonth "3".
        tappedMonth = String.valueOf((monthIndex + 1));
        tappedYear = String.valueOf(yearValue);
        // tappedDay is the cell's raw text, so a blank cell gives an empty day.
        tappedDay = dayText;

        // tappedWeekday is already set by refreshTappedWeekday, so the label starts with the
        // weekday of the tapped column.
        String fullLabel = tappedWeekday + ", ";
        String mois_en_lettre = "";

        switch (monthIndex) {
            case 0:
                mois_en_lettre = getResources().getString(R.string.jan);
                break;

            case 1:
                mois_en_lettre = getResources().getString(R.string.fev);
                break;
            case 2:
                mois_en_lettre = getResources().getString(R.string.mars);
                break;
            case 3:
                mois_en_lettre = getResources().getString(R.string.avr);
                break;
            case 4:
                mois_en_lettre = getResources().getString(R.string.mai);
                break;
            case 5:
                mois_en_lettre = getResources().getString(R.string.jui);
                break;
            case 6:
                mois_en_lettre = getResources().getString(R.string.jue);
                break;
            case 7:
                mois_en_lettre = getResources().getString(R.string.aou);
                break;
            case 8:
                mois_en_lettre = getResources().getString(R.string.sep);
                break;
            case 9:
                mois_en_lettre = getResources().getString(R.string.oct);
                break;
            case 10:
                mois_en_lettre = getResources().getString(R.string.nov);
                break;
            case 11:
                mois_en_lettre = getResources().getString(R.string.dec);
                break;
        }
        // Language index "0" gives "weekday, month day - year", for example "Monday, March 4 -
        // 2024"; any other index gives "weekday, day month year", for example "Monday, 4 March
        // 2024".
        if (getResources().getString(R.string.numeroLangueIndex).equals("0")) {
            fullLabel = fullLabel + mois_en_lettre + " " + dayText + " - " + String.valueOf(yearValue);
        } else {
            fullLabel += dayText + " " + mois_en_lettre + " " + String.valueOf(yearValue);
        }
        // refreshTappedWeekday has already cleared these flags. Clearing them again keeps them
        // false even if that method changes.
        labelDay1 = labelDay2 = labelDay3 = labelDay4 = labelDay5 = labelDay6 = labelDay7 = false;
        // Index 0 holds the full label and index 1 the bare day text, which is "" for a blank or
        // unmatched cell.
        label.add(fullLabel);
        label.add(dayText);

        return label;
    }

    /**
     * Returns the cell's number, or 0 when the text is empty or not numeric, so blank cells match
     * selectedDay only when selectedDay is 0.
     */
    public final int parseDayNumber(TextView dayCell) {
        int d = 0;
        try {
            d = Integer.parseInt(dayCell.getText().toString());
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * Sets the colours for the grid's weekend columns according to the week start, then highlights
     * the cell whose number equals selectedDay. It also sets selectedWeekday to that cell's
     * weekday name.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void applyColors() {
        // Cleared at the start so that only this pass's highlight decides selectedWeekday.
        markDay1 = false;
        markDay2 = false;
        markDay3 = false;
        markDay4 = false;
        markDay5 = false;
        markDay6 = false;
        markDay7 = false;

        // Both drawables are reloaded on every call; resetDayBackgrounds uses backgroundDrawable,
        // so it must be set before any reset below.
        backgroundDrawable = getResources().getDrawable(R.drawable.arrier_plan);
        dateBackgroundDrawable = getResources().getDrawable(R.drawable.arrier_plan_date);

        // Each start mode puts the weekend in different columns. mondayStart colours the last two
        // columns, the sumac mode the first and last, and the 'm' mode the first two. Any other
        // startWeekday leaves the previous column colours unchanged.
        if (startWeekday == calendarEngine.mondayStart()) {
            setAllColorsBlue();
            column6Color = Color.MAGENTA;
            column7Color = Color.RED;

            weekdayLabel1.setTextColor(Color.BLACK);
            weekdayLabel6.setTextColor(Color.MAGENTA);
            weekdayLabel7.setTextColor(Color.RED);

            // weekStartMode is later compared with sundayStart and mondayStart to name the
            // highlighted column; a value that matches neither uses the Saturday-first naming.
            weekStartMode = calendarEngine.intCode(22);
        } else if (startWeekday == calendarEngine.source.nlb("sumac")) {
            setAllColorsBlue();

            column1Color = Color.RED;
            column7Color = Color.MAGENTA;

            weekdayLabel1.setTextColor(Color.RED);
            weekdayLabel6.setTextColor(Color.BLACK);
            weekdayLabel7.setTextColor(Color.MAGENTA);

            weekStartMode = calendarEngine.sundayStart();
        } else if (startWeekday == calendarEngine.charCode('m')) {
            setAllColorsBlue();

            column1Color = Color.MAGENTA;
            column2Color = Color.RED;

            weekdayLabel1.setTextColor(Color.MAGENTA);
            weekdayLabel2.setTextColor(Color.RED);
            weekdayLabel7.setTextColor(Color.BLACK);

            weekStartMode = calendarEngine.saturdayStart();
        }

        // Clears any earlier highlight before new colours are set, so at most one cell keeps the
        // date background after this pass.
        resetDayBackgrounds();
        /* Coloration de la 1ère ligne */
        dayCell1.setTextColor(column1Color);
        dayCell2.setTextColor(column2Color);
        // Columns three to five are blue in every mode; only columns 1, 2, 6 and 7 take the
        // mode-dependent colours chosen above.
        dayCell3.setTextColor(Color.BLUE);
        dayCell4.setTextColor(Color.BLUE);
        dayCell5.setTextColor(Color.BLUE);
        dayCell6.setTextColor(column6Color);
        dayCell7.setTextColor(column7Color);

        /* Coloration de la 2ème ligne */

        dayCell8.setTextColor(column1Color);
        dayCell9.setTextColor(column2Color);
        dayCell10.setTextColor(Color.BLUE);
        dayCell11.setTextColor(Color.BLUE);
        dayCell12.setTextColor(Color.BLUE);
        dayCell13.setTextColor(column6Color);
        dayCell14.setTextColor(column7Color);

        /* Coloration de la 3ème ligne */

        dayCell15.setTextColor(column1Color);
        dayCell16.setTextColor(column2Color);
        dayCell17.setTextColor(Color.BLUE);
        dayCell18.setTextColor(Color.BLUE);
        dayCell19.setTextColor(Color.BLUE);
        dayCell20.setTextColor(column6Color);
        dayCell21.setTextColor(column7Color);

        /* Coloration de la 4ème ligne */

        dayCell22.setTextColor(column1Color);
        dayCell23.setTextColor(column2Color);
        dayCell24.setTextColor(Color.BLUE);
        dayCell25.setTextColor(Color.BLUE);
        dayCell26.setTextColor(Color.BLUE);
        dayCell27.setTextColor(column6Color);
        dayCell28.setTextColor(column7Color);

        /* Coloration de la 5ème ligne */

        dayCell29.setTextColor(column1Color);
        dayCell30.setTextColor(column2Color);
        dayCell31.setTextColor(Color.BLUE);
        dayCell32.setTextColor(Color.BLUE);
        dayCell33.setTextColor(Color.BLUE);
        dayCell34.setTextColor(column6Color);
        dayCell35.setTextColor(column7Color);

        /* Coloration de la 6ème ligne */

        dayCell36.setTextColor(column1Color);
        dayCell37.setTextColor(column2Color);
        dayCell38.setTextColor(Color.BLUE);
        dayCell39.setTextColor(Color.BLUE);
        dayCell40.setTextColor(Color.BLUE);
        dayCell41.setTextColor(column6Color);
        dayCell42.setTextColor(column7Color);

        // Cells are scanned row by row and only the first cell whose number equals selectedDay is
        // marked. For example, selectedDay 15 found in dayCell17 turns it red, gives it the date
        // background and sets markDay3, since (17-1) mod 7 + 1 = 3.
        if (highlightEnabled && highlightReady) {
            if (selectedDay == parseDayNumber(dayCell1)) {
                dayCell1.setTextColor(Color.RED);
                dayCell1.setBackground(dateBackgroundDrawable);
                markDay1 = true;
            } else if (selectedDay == parseDayNumber(dayCell2)) {
                dayCell2.setTextColor(Color.RED);
                dayCell2.setBackground(dateBackgroundDrawable);
                markDay2 = true;
            } else if (selectedDay == parseDayNumber(dayCell3)) {
                dayCell3.setTextColor(Color.RED);
                dayCell3.setBackground(dateBackgroundDrawable);
                markDay3 = true;
            } else if (selectedDay == parseDayNumber(dayCell4)) {
                dayCell4.setTextColor(Color.RED);
                dayCell4.setBackground(dateBackgroundDrawable);
                markDay4 = true;
            } else if (selectedDay == parseDayNumber(dayCell5)) {
                dayCell5.setTextColor(Color.RED);
                dayCell5.setBackground(dateBackgroundDrawable);
                markDay5 = true;
            } else if (selectedDay == parseDayNumber(dayCell6)) {
                dayCell6.setTextColor(Color.RED);
                dayCell6.setBackground(dateBackgroundDrawable);
                markDay6 = true;
            } else if (selectedDay == parseDayNumber(dayCell7)) {
                dayCell7.setTextColor(Color.RED);
                dayCell7.setBackground(dateBackgroundDrawable);
                markDay7 = true;
            } else if (selectedDay == parseDayNumber(dayCell8)) {
                dayCell8.setTextColor(Color.RED);
                dayCell8.setBackground(dateBackgroundDrawable);
                markDay1 = true;
            } else if (selectedDay == parseDayNumber(dayCell9)) {
                dayCell9.setTextColor(Color.RED);
                dayCell9.setBackground(dateBackgroundDrawable);
                markDay2 = true;
            } else if (selectedDay == parseDayNumber(dayCell10)) {
                dayCell10.setTextColor(Color.RED);
                dayCell10.setBackground(dateBackgroundDrawable);
                markDay3 = true;
            } else if (selectedDay == parseDayNumber(dayCell11)) {
                dayCell11.setTextColor(Color.RED);
                dayCell11.setBackground(dateBackgroundDrawable);
                markDay4 = true;
            } else if (selectedDay == parseDayNumber(dayCell12)) {
                dayCell12.setTextColor(Color.RED);
                dayCell12.setBackground(dateBackgroundDrawable);
                markDay5 = true;
            } else if (selectedDay == parseDayNumber(dayCell13)) {
                dayCell13.setTextColor(Color.RED);
                dayCell13.setBackground(dateBackgroundDrawable);
                markDay6 = true;
            } else if (selectedDay == parseDayNumber(dayCell14)) {
                dayCell14.setTextColor(Color.RED);
                dayCell14.setBackground(dateBackgroundDrawable);
                markDay7 = true;
            } else if (selectedDay == parseDayNumber(dayCell15)) {
                dayCell15.setTextColor(Color.RED);
                dayCell15.setBackground(dateBackgroundDrawable);
                markDay1 = true;
            } else if (selectedDay == parseDayNumber(dayCell16)) {
                dayCell16.setTextColor(Color.RED);
                dayCell16.setBackground(dateBackgroundDrawable);
                markDay2 = true;
            } else if (selectedDay == parseDayNumber(dayCell17)) {
                dayCell17.setTextColor(Color.RED);
                dayCell17.setBackground(dateBackgroundDrawable);
                markDay3 = true;
            } else if (selectedDay == parseDayNumber(dayCell18)) {
                dayCell18.setTextColor(Color.RED);
                dayCell18.setBackground(dateBackgroundDrawable);
                markDay4 = true;
            } else if (selectedDay == parseDayNumber(dayCell19)) {
                dayCell19.setTextColor(Color.RED);
                dayCell19.setBackground(dateBackgroundDrawable);
                markDay5 = true;
            } else if (selectedDay == parseDayNumber(dayCell20)) {
                dayCell20.setTextColor(Color.RED);
                dayCell20.setBackground(dateBackgroundDrawable);
                markDay6 = true;
            } else if (selectedDay == parseDayNumber(dayCell21)) {
                dayCell21.setTextColor(Color.RED);
                dayCell21.setBackground(dateBackgroundDrawable);
                markDay7 = true;
            } else if (selectedDay == parseDayNumber(dayCell22)) {
                dayCell22.setTextColor(Color.RED);
                dayCell22.setBackground(dateBackgroundDrawable);
                markDay1 = true;
            } else if (selectedDay == parseDayNumber(dayCell23)) {
                dayCell23.setTextColor(Color.RED);
                dayCell23.setBackground(dateBackgroundDrawable);
                markDay2 = true;
            } else if (selectedDay == parseDayNumber(dayCell24)) {
                dayCell24.setTextColor(Color.RED);
                dayCell24.setBackground(dateBackgroundDrawable);
                markDay3 = true;
            } else if (selectedDay == parseDayNumber(dayCell25)) {
                dayCell25.setTextColor(Color.RED);
                dayCell25.setBackground(dateBackgroundDrawable);
                markDay4 = true;
            } else if (selectedDay == parseDayNumber(dayCell26)) {
                dayCell26.setTextColor(Color.RED);
                dayCell26.setBackground(dateBackgroundDrawable);
                markDay5 = true;
            } else if (selectedDay == parseDayNumber(dayCell27)) {
                dayCell27.setTextColor(Color.RED);
                dayCell27.setBackground(dateBackgroundDrawable);
                markDay6 = true;
            } else if (selectedDay == parseDayNumber(dayCell28)) {
                dayCell28.setTextColor(Color.RED);
                dayCell28.setBackground(dateBackgroundDrawable);
                markDay7 = true;
            } else if (selectedDay == parseDayNumber(dayCell29)) {
                dayCell29.setTextColor(Color.RED);
                dayCell29.setBackground(dateBackgroundDrawable);
                markDay1 = true;
            } else if (selectedDay == parseDayNumber(dayCell30)) {
                dayCell30.setTextColor(Color.RED);
                dayCell30.setBackground(dateBackgroundDrawable);
                markDay2 = true;
            } else if (selectedDay == parseDayNumber(dayCell31)) {
                dayCell31.setTextColor(Color.RED);
                dayCell31.setBackground(dateBackgroundDrawable);
                markDay3 = true;
            } else if (selectedDay == parseDayNumber(dayCell32)) {
                dayCell32.setTextColor(Color.RED);
                dayCell32.setBackground(dateBackgroundDrawable);
                markDay4 = true;
            } else if (selectedDay == parseDayNumber(dayCell33)) {
                dayCell33.setTextColor(Color.RED);
                dayCell33.setBackground(dateBackgroundDrawable);
                markDay5 = true;
            } else if (selectedDay == parseDayNumber(dayCell34)) {
                dayCell34.setTextColor(Color.RED);
                dayCell34.setBackground(dateBackgroundDrawable);
                markDay6 = true;
            } else if (selectedDay == parseDayNumber(dayCell35)) {
                dayCell35.setTextColor(Color.RED);
                dayCell35.setBackground(dateBackgroundDrawable);
                markDay7 = true;
            } else if (selectedDay == parseDayNumber(dayCell36)) {
                dayCell36.setTextColor(Color.RED);
                dayCell36.setBackground(dateBackgroundDrawable);
                markDay1 = true;
            } else if (selectedDay == parseDayNumber(dayCell37)) {
                dayCell37.setTextColor(Color.RED);
                dayCell37.setBackground(dateBackgroundDrawable);
                markDay2 = true;
            } else if (selectedDay == parseDayNumber(dayCell38)) {
                dayCell38.setTextColor(Color.RED);
                dayCell38.setBackground(dateBackgroundDrawable);
                markDay3 = true;
            } else if (selectedDay == parseDayNumber(dayCell39)) {
                dayCell39.setTextColor(Color.RED);
                dayCell39.setBackground(dateBackgroundDrawable);
                markDay4 = true;
            } else if (selectedDay == parseDayNumber(dayCell40)) {
                dayCell40.setTextColor(Color.RED);
                dayCell40.setBackground(dateBackgroundDrawable);
                markDay5 = true;
            } else if (selectedDay == parseDayNumber(dayCell41)) {
                dayCell41.setTextColor(Color.RED);
                dayCell41.setBackground(dateBackgroundDrawable);
                markDay6 = true;
            } else if (selectedDay == parseDayNumber(dayCell42)) {
                dayCell42.setTextColor(Color.RED);
                dayCell42.setBackground(dateBackgroundDrawable);
                markDay7 = true;
            }
        } else {
            resetDayBackgrounds();
        }

        // Maps the marked column to a full weekday name; for example, in the Monday-first mode
        // markDay3 gives merComplet. When no cell was marked, selectedWeekday keeps its earlier
        // value.
        if (weekStartMode == calendarEngine.sundayStart()) {
            if (markDay1)
                selectedWeekday = getResources().getString(R.string.dimComplet);
            if (markDay2)
                selectedWeekday = getResources().getString(R.string.lunComplet);
            if (markDay3)
                selectedWeekday = getResources().getString(R.string.marComplet);
            if (markDay4)
                selectedWeekday = getResources().getString(R.string.merComplet);
            if (markDay5)
                selectedWeekday = getResources().getString(R.string.jeuComplet);
            if (markDay6)
                selectedWeekday = getResources().getString(R.string.venComplet);
            if (markDay7)
                selectedWeekday = getResources().getString(R.string.samComplet);
        } else if (weekStartMode == calendarEngine.mondayStart()) {
            if (markDay1)
                selectedWeekday = getResources().getString(R.string.lunComplet);
            if (markDay2)
                selectedWeekday = getResources().getString(R.string.marComplet);
            if (markDay3)
                selectedWeekday = getResources().getString(R.string.merComplet);
            if (markDay4)
                selectedWeekday = getResources().getString(R.string.jeuComplet);
            if (markDay5)
                selectedWeekday = getResources().getString(R.string.venComplet);
            if (markDay6)
                selectedWeekday = getResources().getString(R.string.samComplet);
            if (markDay7)
                selectedWeekday = getResources().getString(R.string.dimComplet);
        } else {
            if (markDay1)
                selectedWeekday = getResources().getString(R.string.samComplet);
            if (markDay2)
                selectedWeekday = getResources().getString(R.string.dimComplet);
            if (markDay3)
                selectedWeekday = getResources().getString(R.string.lunComplet);
            if (markDay4)
                selectedWeekday = getResources().getString(R.string.marComplet);
            if (markDay5)
                selectedWeekday = getResources().getString(R.string.merComplet);
            if (markDay6)
                selectedWeekday = getResources().getString(R.string.jeuComplet);
            if (markDay7)
                selectedWeekday = getResources().getString(R.string.venComplet);
        }

        // Cleared again so the next call starts with no column marked.
        markDay1 = false;
        markDay2 = false;
        markDay3 = false;
        markDay4 = false;
        markDay5 = false;
        markDay6 = false;
        markDay7 = false;
        // Runs with whatever labelDay flags are set; when none are, tappedWeekday stays as it was
        // and only the flags are cleared.
        refreshTappedWeekday();
    }

    /**
     * Resets the four mode-dependent column colours to blue so each start mode in applyColors only
     * has to override its two weekend columns.
     */
    public final void setAllColorsBlue() {
        column1Color = Color.BLUE;
        column2Color = Color.BLUE;
        column6Color = Color.BLUE;
        column7Color = Color.BLUE;
    }

    /**
     * Called at the end of fillCalendar so that the next call's month switch sets exactly one
     * length flag.
     */
    public final void clearMonthFlags() {
        longMonth = false;
        shortMonth = false;
        february = false;
    }

    /**
     * Attaches the shared click and long-click listeners to all 42 cells. Any failure, such as a
     * cell not yet found, is shown as a long Toast with the exception text.
     */
    public final void bindDayListeners() {
        try {
            // Fills dayCells first; without it the array holds nulls and the loop below throws.
            collectDayViews();
            for (TextView cell : dayCells) {
                cell.setOnClickListener(dayClickListener);
            }
            for (TextView cell : dayCells) {
                cell.setOnLongClickListener(dayLongClickListener);
            }
        } catch (Exception ex) {
            Toast.makeText(this, "ERREUR = " + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the 42 cell fields into dayCells in row order; it must run after the dialog's views
     * have been looked up.
     */
    public final void collectDayViews() {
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
    }

    /**
     * Unlike updateHeader, this resets monthIndex and yearValue from reducedYear on every call and
     * switches highlighting on, then redraws the header and grid for that date.
     */
    public final void initFromIntent() {
        // For example, reducedYear "20240315" gives day "15", month "03" and year "2024", so
        // selectedDay is 15, monthIndex 2 and yearValue 2024.
        parseDateString(reducedYear);

        selectedDay = Integer.parseInt(day);
        monthIndex = Integer.parseInt(month) - 1;
        yearValue = Integer.parseInt(year);
        highlightEnabled = true;
        highlightReady = true;

        // updateHeader must run after monthIndex and yearValue are set here; with firstLoad still
        // true it sets them again from the same parts.
        updateHeader();
        // The year string serves as both the year code and the year, and the month is passed
        // zero-based, so the example above calls fillCalendar("2024", "2", "2024").
        fillCalendar(String.valueOf(yearValue), String.valueOf(monthIndex), String.valueOf(yearValue));
        try {
            // fillCalendar has already coloured the grid; this second call reports a failure as a
            // Toast instead of ignoring it.
            applyColors();
        } catch (Exception ex) {
            Toast.makeText(this, "Erreur de couleur " + ex.toString(), Toast.LENGTH_LONG).show();
        }

        // Snapshots the day and year of the date just drawn.
        savedDay = selectedDay;
        savedYear = yearValue;
        String mois_en_lettre = "";
        switch (monthIndex) {
            case 0:
                mois_en_lettre = getResources().getString(R.string.jan);
                break;

            case 1:
                mois_en_lettre = getResources().getString(R.string.fev);
                break;
            case 2:
                mois_en_lettre = getResources().getString(R.string.mars);
                break;
            case 3:
                mois_en_lettre = getResources().getString(R.string.avr);
                break;
            case 4:
                mois_en_lettre = getResources().getString(R.string.mai);
                break;
            case 5:
                mois_en_lettre = getResources().getString(R.string.jui);
                break;
            case 6:
                mois_en_lettre = getResources().getString(R.string.jue);
                break;
            case 7:
                mois_en_lettre = getResources().getString(R.string.aou);
                break;
            case 8:
                mois_en_lettre = getResources().getString(R.string.sep);
                break;
            case 9:
                mois_en_lettre = getResources().getString(R.string.oct);
                break;
            case 10:
                mois_en_lettre = getResources().getString(R.string.nov);
                break;
            case 11:
                mois_en_lettre = getResources().getString(R.string.dec);
                break;
        }
    }

    /**
     * After buildDayLabel has run, returning to this activity replaces the date text with
     * pendingDate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh)
            dateView.setText(pendingDate);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The sleep runs on a background thread, and startAnimation is then handed to the UI thread.
     */
    public void reset_ag(View v) {
        // The animation is loaded on the calling thread; the worker only waits 300 ms and then
        // posts startAnimation to the UI thread, and an interruption during the wait skips the
        // animation. The public (View) signature is the form Android needs for a layout onClick
        // attribute.
        moveAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            calendarLayout.startAnimation(moveAnimation);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Gives every cell the plain background loaded by applyColors; before the first applyColors
     * call the field is null, and setBackground(null) removes the background.
     */
    public final void resetDayBackgrounds() {
        dayCell1.setBackground(backgroundDrawable);
        dayCell2.setBackground(backgroundDrawable);
        dayCell3.setBackground(backgroundDrawable);
        dayCell4.setBackground(backgroundDrawable);
        dayCell5.setBackground(backgroundDrawable);
        dayCell6.setBackground(backgroundDrawable);
        dayCell7.setBackground(backgroundDrawable);
        dayCell8.setBackground(backgroundDrawable);
        dayCell9.setBackground(backgroundDrawable);
        dayCell10.setBackground(backgroundDrawable);
        dayCell11.setBackground(backgroundDrawable);
        dayCell12.setBackground(backgroundDrawable);
        dayCell13.setBackground(backgroundDrawable);
        dayCell14.setBackground(backgroundDrawable);
        dayCell15.setBackground(backgroundDrawable);
        dayCell16.setBackground(backgroundDrawable);
        dayCell17.setBackground(backgroundDrawable);
        dayCell18.setBackground(backgroundDrawable);
        dayCell19.setBackground(backgroundDrawable);
        dayCell20.setBackground(backgroundDrawable);
        dayCell21.setBackground(backgroundDrawable);
        dayCell22.setBackground(backgroundDrawable);
        dayCell23.setBackground(backgroundDrawable);
        dayCell24.setBackground(backgroundDrawable);
        dayCell25.setBackground(backgroundDrawable);
        dayCell26.setBackground(backgroundDrawable);
        dayCell27.setBackground(backgroundDrawable);
        dayCell28.setBackground(backgroundDrawable);
        dayCell29.setBackground(backgroundDrawable);
        dayCell30.setBackground(backgroundDrawable);
        dayCell31.setBackground(backgroundDrawable);
        dayCell32.setBackground(backgroundDrawable);
        dayCell33.setBackground(backgroundDrawable);
        dayCell34.setBackground(backgroundDrawable);
        dayCell35.setBackground(backgroundDrawable);
        dayCell36.setBackground(backgroundDrawable);
        dayCell37.setBackground(backgroundDrawable);
        dayCell38.setBackground(backgroundDrawable);
        dayCell39.setBackground(backgroundDrawable);
        dayCell40.setBackground(backgroundDrawable);
        dayCell41.setBackground(backgroundDrawable);
        dayCell42.setBackground(backgroundDrawable);
    }

    /**
     * Same column-to-name mapping as in applyColors but driven by labelDay flags. The checks are
     * separate ifs, so if several flags were set the highest column would win; all flags are
     * cleared at the end.
     */
    public final void refreshTappedWeekday() {
        if (weekStartMode == calendarEngine.sundayStart()) {
            if (labelDay1)
                tappedWeekday = getResources().getString(R.string.dimComplet);
            if (labelDay2)
                tappedWeekday = getResources().getString(R.string.lunComplet);
            if (labelDay3)
                tappedWeekday = getResources().getString(R.string.marComplet);
            if (labelDay4)
                tappedWeekday = getResources().getString(R.string.merComplet);
            if (labelDay5)
                tappedWeekday = getResources().getString(R.string.jeuComplet);
            if (labelDay6)
                tappedWeekday = getResources().getString(R.string.venComplet);
            if (labelDay7)
                tappedWeekday = getResources().getString(R.string.samComplet);
        } else if (weekStartMode == calendarEngine.mondayStart()) {
            if (labelDay1)
                tappedWeekday = getResources().getString(R.string.lunComplet);
            if (labelDay2)
                tappedWeekday = getResources().getString(R.string.marComplet);
            if (labelDay3)
                tappedWeekday = getResources().getString(R.string.merComplet);
            if (labelDay4)
                tappedWeekday = getResources().getString(R.string.jeuComplet);
            if (labelDay5)
                tappedWeekday = getResources().getString(R.string.venComplet);
            if (labelDay6)
                tappedWeekday = getResources().getString(R.string.samComplet);
            if (labelDay7)
                tappedWeekday = getResources().getString(R.string.dimComplet);
        } else {
            if (labelDay1)
                tappedWeekday = getResources().getString(R.string.samComplet);
            if (labelDay2)
                tappedWeekday = getResources().getString(R.string.dimComplet);
            if (labelDay3)
                tappedWeekday = getResources().getString(R.string.lunComplet);
            if (labelDay4)
                tappedWeekday = getResources().getString(R.string.marComplet);
            if (labelDay5)
                tappedWeekday = getResources().getString(R.string.merComplet);
            if (labelDay6)
                tappedWeekday = getResources().getString(R.string.jeuComplet);
            if (labelDay7)
                tappedWeekday = getResources().getString(R.string.venComplet);
        }

        labelDay1 = false;
        labelDay2 = false;
        labelDay3 = false;
        labelDay4 = false;
        labelDay5 = false;
        labelDay6 = false;
        labelDay7 = false;
    }

    /**
     * Sends the entry back to Agenda and closes this activity. The date parts come from day, month
     * and year, re-read from reducedYear when keepOriginalDate is set.
     */
    public final void openAgenda() {

        if (keepOriginalDate) {
            parseDateString(reducedYear);
        }
        String dateLabel = dateText, dayPart = day, monthPart = month, yearPart = year;

        Intent intent = new Intent(AgendaModifieur.this, Agenda.class);

        // If any date part is null or empty, it re-parses reducedYear and takes the label from the
        // text now shown in dateView.
        if ((dayPart == null) || (monthPart == null) || (yearPart == null) || (dayPart.isEmpty()) || (monthPart.isEmpty()) || (yearPart.isEmpty())) {
            parseDateString(reducedYear);

            dateLabel = dateView.getText().toString();
            dayPart = day;
            monthPart = month;
            yearPart = year;
        }
        // Agenda reads the values under these keys, which differ from the ones read in onCreate;
        // note, description, legend and the flags are the field values, not the text in the edit
        // views.
        intent.putExtra("abcDate", dateLabel);
        intent.putExtra("abcProp1", propertyKey);
        intent.putExtra("jourCoutantKey", dayPart);
        intent.putExtra("moisCourentKey", monthPart);
        intent.putExtra("anneeCouranteKey", yearPart);
        intent.putExtra("agendaKeyModifier", true);
        intent.putExtra("agModeNoteKey", note);
        intent.putExtra("agModeDescriptionKey", description);
        intent.putExtra("agMdeLegendeKey", legend);
        intent.putExtra("agModeNotificatioKey", notifyFlag);
        intent.putExtra("agModeAlarmeKey", alarmFlag);
        intent.putExtra("agModeAnnuelKey", annualFlag);
        intent.putExtra("acCheminImage", imagePath);
        intent.putExtra("agModtempsCreationKey", creationTime);
        intent.putExtra("agModtempsModificationKey", modifiedAt);
        // finish() after startActivity removes this activity from the back stack, so going back
        // does not return to this screen.
        startActivity(intent);
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the entry to Agenda through openAgenda before the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openAgenda();
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Splits a compact date such as "20240315": the last two characters are the day, the two
     * before are the month, the rest is the year. A null string throws at length(). A string
     * shorter than four characters throws inside the try, which is caught, so the parts not yet
     * assigned keep their earlier values.
     */
    public final void parseDateString(String dateStr) {
        int length = dateStr.length();
        try {
            day = dateStr.substring(length - 2, length);
            month = dateStr.substring(length - 4, length - 2);
            year = dateStr.substring(0, length - 4);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with request code 24 is handled; all other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 24) {
            try {
                Uri selectedImageUri = data.getData();

                // Asks the content resolver for the DATA column, the file path of the picked
                // image, so it can be loaded as a File.
                String[] projection = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                String picturePath;
                try {
                    // The cursor is closed in finally even when reading fails; a null cursor or a
                    // missing column throws here, and the outer catch ignores it.
                    cursor.moveToFirst();
                    String fileStr = projection[0];

                    int columnIndex = cursor.getColumnIndex(fileStr);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                File file = new File(picturePath);

                // imagePath changes only when the resolved path is non-empty and the file exists,
                // so a failed pick keeps the previous picture and path.
                if (!picturePath.isEmpty() && file.exists()) {
                    RequestCreator imageRequest = Picasso.get().load(file);
                    imageRequest.error(R.drawable.imagebg);
                    imageRequest.into(imageView, null);

                    imagePath = picturePath;
                }
            } catch (Exception e) {
            }
        }
    }
}
