/*
 * Runs a phone-sized perpetual calendar screen: a six-week grid of 42 day cells, a header picture
 * or large date, a date entry row, week-number labels, and a per-cell agenda dialog that passes
 * the chosen date to the Agenda activity. A redraw goes through refreshCalendar, which turns a
 * code, a month and a year into weekStartCode and the static gridOffset. fillMonthCells then fills
 * the static cellKey strings, applyCellColors sets per-column colours and the today or typed-day
 * highlight, and the keys and colours are written into the LayoutCase views. The static keys and
 * gridOffset are shared with the static weekdayLabel, which refills them, so gridOffset must be
 * assigned before every fillMonthCells call. Preferences, read in onCreate and again on each
 * change, choose the first weekday, the grid colours, the week numbering and the header size,
 * while data.txt and taille.txt in app-private storage keep the header image path and its
 * pinch-zoom scale between runs.
 */
package com.syritra.job.perp.perpetualcalandar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import base.BaseActivity;

import bridge.CalendarBridge;

import app.ui.DateClickListener;
import app.ui.MenuClickListener;
import app.ui.ActionClickListener;

import cog.rhiana.LayoutCase;
import cog.rhiana.LayoutGrandeDate;
import cog.rhiana.params.ParamsDate;

import com.google.android.gms.ads.AdView;

import androidx.core.app.ActivityCompat;

import engine.CalendarEngine;

import app.calendar.ModeSwitcher;

import calendar.grid.MonthDayBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import app.calendar.listeners.AdsConfig;
import app.calendar.listeners.PhoneReturnListener;
import app.calendar.listeners.PhoneCloseListener;

/**
 * The activity is its own touch listener, so the grid zone, the main layout, the month spinner and
 * every cell report horizontal swipes to onTouch. It is also its own preference listener,
 * registered in onCreate and unregistered in onDestroy, so any settings edit redraws the grid at
 * once.
 */
public class ModulePhone extends BaseActivity implements View.OnTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    // Day numbers shown in the 42 cells of the month grid
    public static String cellKey1;
    public static String cellKey2;
    public static String cellKey3;
    public static String cellKey4;
    public static String cellKey5;
    public static String cellKey6;
    public static String cellKey7;
    public static String cellKey8;
    public static String cellKey9;
    public static String cellKey10;
    public static String cellKey11;
    public static String cellKey12;
    public static String cellKey13;
    public static String cellKey14;
    public static String cellKey15;
    public static String cellKey16;
    public static String cellKey17;
    public static String cellKey18;
    public static String cellKey19;
    public static String cellKey20;
    public static String cellKey21;
    public static String cellKey22;
    public static String cellKey23;
    public static String cellKey24;
    public static String cellKey25;
    public static String cellKey26;
    public static String cellKey27;
    public static String cellKey28;
    public static String cellKey29;
    public static String cellKey30;
    public static String cellKey31;
    public static String cellKey32;
    public static String cellKey33;
    public static String cellKey34;
    public static String cellKey35;
    public static String cellKey36;
    public static String cellKey37;
    public static String cellKey38;
    public static String cellKey39;
    public static String cellKey40;
    public static String cellKey41;
    public static String cellKey42;
    /**
     * One engine shared by every instance and by the static methods. It supplies the week-start
     * values compared with firstDayOfWeek, the month-length limits, lastCellIndex and the per-cell
     * values that fillMonthCells reads through dayAt.
     */
    public static final CalendarEngine calendario = new CalendarEngine();
    /**
     * Shared bridge whose dayCode takes a year string, a day and a 0-based month; its
     * nativeCalendar results feed gridOffset, century and specialMonth.
     */
    public static final CalendarBridge calendarBridge = new CalendarBridge();
    /**
     * Offset passed to dayAt for every cell. refreshCalendar and weekdayLabel each assign it just
     * before fillMonthCells, so every day in the grid shifts with it.
     */
    public static int gridOffset = 0;

    /**
     * The 42 day views, bound in onCreate from the ids j1 to j42 and read row by row: cell1 to
     * cell7 form the first week and cell36 to cell42 the sixth. onCreate also copies them into
     * layoutCases to attach the click listeners in two loops.
     */
    public LayoutCase cell1;
    public LayoutCase cell2;
    public LayoutCase cell3;
    public LayoutCase cell4;
    public LayoutCase cell5;
    public LayoutCase cell6;
    public LayoutCase cell7;
    public LayoutCase cell8;
    public LayoutCase cell9;
    public LayoutCase cell10;
    public LayoutCase cell11;
    public LayoutCase cell12;
    public LayoutCase cell13;
    public LayoutCase cell14;
    public LayoutCase cell15;
    public LayoutCase cell16;
    public LayoutCase cell17;
    public LayoutCase cell18;
    public LayoutCase cell19;
    public LayoutCase cell20;
    public LayoutCase cell21;
    public LayoutCase cell22;
    public LayoutCase cell23;
    public LayoutCase cell24;
    public LayoutCase cell25;
    public LayoutCase cell26;
    public LayoutCase cell27;
    public LayoutCase cell28;
    public LayoutCase cell29;
    public LayoutCase cell30;
    public LayoutCase cell31;
    public LayoutCase cell32;
    public LayoutCase cell33;
    public LayoutCase cell34;
    public LayoutCase cell35;
    public LayoutCase cell36;
    public LayoutCase cell37;
    public LayoutCase cell38;
    public LayoutCase cell39;
    public LayoutCase cell40;
    public LayoutCase cell41;
    public LayoutCase cell42;

    // Text colours of the 42 cells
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

    // Grid drawables per colour: f1/f2/f3 = backgrounds, d = date, j = day
    public Drawable f1n;
    public Drawable f2n;
    public Drawable f3n;
    public Drawable dn;
    public Drawable jn;
    public Drawable f1b;
    public Drawable f2b;
    public Drawable f3b;
    public Drawable db;
    public Drawable jb;
    public Drawable f1v;
    public Drawable f2v;
    public Drawable f3v;
    public Drawable dv;
    public Drawable jv;
    public Drawable f1c;
    public Drawable f2c;
    public Drawable f3c;
    public Drawable dc;
    public Drawable jc;
    public Drawable f1G_s;
    public Drawable f2G_s;
    public Drawable f3G_s;
    public Drawable dG_s;
    public Drawable jG_s;
    public Drawable f1g;
    public Drawable f2g;
    public Drawable f3g;
    public Drawable dg_;
    public Drawable jg;
    public Drawable f1Gc;
    public Drawable f2Gc;
    public Drawable f3Gc;
    public Drawable dGc;
    public Drawable jGc;
    public Drawable f1R;
    public Drawable f2R;
    public Drawable f3R;
    public Drawable dR;
    public Drawable jR;
    public Drawable f1M;
    public Drawable f2M;
    public Drawable f3M;
    public Drawable dM;
    public Drawable jM;
    public Drawable f1Jn;
    public Drawable f2Jn;
    public Drawable f3Jn;
    public Drawable dJn;
    public Drawable jJn;
    public Drawable f1Bc;
    public Drawable f2Bc;
    public Drawable f3Bc;
    public Drawable dBc;
    public Drawable jBc;
    public Drawable f1D1;
    public Drawable f2D1;
    public Drawable f3D1;
    public Drawable dD1;
    public Drawable jD1;
    public Drawable f12;
    public Drawable f22;
    public Drawable f32;
    public Drawable d2;
    /**
     * The set chosen for the drawable grid. applyCellColors copies these three into arrier,
     * arrierCase and arrierCaseJour whenever grilleType is not 0.
     */
    public Drawable fondCase;
    public Drawable fondDate;
    public Drawable fondJour;
    /**
     * arrier is the plain cell background, arrierCase marks today's cell, and arrierCaseJour marks
     * the day the user typed.
     */
    public Drawable arrier;
    public Drawable arrierCase;
    public Drawable arrierCaseJour;

    /**
     * Rebuilt by each fillMonthCells call with one entry per engine cell index: an Integer day
     * number or an empty string for a blank cell.
     */
    public ArrayList<Object> monthCells;
    public View weekHeader;
    public View lastRowSpacer;
    /**
     * Month-length flags set by the month switch in fillMonthCells, which choose the day limit for
     * each cell. refreshCalendar clears all three at its end; the cell test ORs them, so one left
     * true from an earlier month would let its limit admit values in the next month too.
     */
    public boolean longMonth;
    public boolean shortMonth;
    public boolean february;
    public AdView adView;
    public int forcedValue;
    // set by PhoneCloseListener as the screen closes
    public boolean closeRequested;
    public int savedState, currentState;
    /**
     * Week-start value stored by applyCellColors. updateDayName and the today-name block use it to
     * map a column flag to a weekday name.
     */
    public int weekStartKind;
    public Dialog dialog;
    public LinearLayout firstWeekRow;
    public LinearLayout lastWeekRow;
    /**
     * One flag per grid column for today's cell. applyCellColors sets one while highlighting,
     * turns it into dayNameToday, then clears all seven.
     */
    public boolean todayFlag1;
    public boolean todayFlag2;
    public boolean todayFlag3;
    public boolean todayFlag4;
    public boolean todayFlag5;
    public boolean todayFlag6;
    public boolean todayFlag7;
    /**
     * One flag per grid column for a clicked or typed day. describeCase and the typed-day branch
     * of applyCellColors set one, and updateDayName turns it into dayNameLong and clears all
     * seven.
     */
    public boolean jourFlag1;
    public boolean jourFlag2;
    public boolean jourFlag3;
    public boolean jourFlag4;
    public boolean jourFlag5;
    public boolean jourFlag6;
    public boolean jourFlag7;
    /**
     * Widgets of the latest agenda dialog, found by onCreateDialog and read by fillAgendaDialog
     * and the OK handler.
     */
    public Button bOk;
    public Button agendaButton;
    public Button bCancel;
    /**
     * Header labels of the seven columns. The field name gives the column, not the weekday shown,
     * because updateWeekdayHeaders moves the texts between them when the first day changes.
     */
    public TextView lun;
    public TextView mar;
    public TextView mer;
    public TextView jeu;
    public TextView ven;
    public TextView sam;
    public TextView dim;
    /**
     * Latest Calendar.getInstance() result, replaced by annuler_donne, updateMonthHeader and
     * resetToToday.
     */
    public Calendar calendar;
    public EditText propertyEdit;
    public EditText mainLegende;
    public ImageView mainImage;
    public CheckBox notifClique;
    public CheckBox cocheAlarme;
    public CheckBox cocheAnnuel;
    /**
     * Day text, 1-based month and year of the cell last passed to describeCase; the agenda OK
     * button sends them as extras.
     */
    public String currentCellText;
    public String monthNumber;
    public String annee;
    /**
     * Raw texts from the entry row. validateInput fills them and parses them into the Value fields
     * below.
     */
    public String inputDay;
    public String inputMonth;
    public String inputYear;
    public LinearLayout dateGrandeLayout;
    public Button bPrev;
    public Button bExit;
    public Button bNext;
    public String numeroLangue;
    /**
     * Today's day and the shown month and year, copied by refreshDateNames and used by onCreate to
     * build dateNormal and the header titles.
     */
    public int displayDay;
    public int displayMonth;
    public int displayYear;
    public String displayMonthName;
    public String dayNameToday;
    public String dayNameLong;
    /**
     * Parsed entry values. inputDayValue also reaches lk in refreshCalendar, dayCode in
     * updateWeekNumbers and the typed-day highlight test in applyCellColors.
     */
    public int inputDayValue;
    public int inputMonthValue;
    public int inputYearValue;
    public ImageView imageGrand;
    /**
     * Requested header height in pixels as text, from the editTextImage preference; imageHeight
     * caps it.
     */
    public String tailleImage;
    /**
     * Text returned by bc after the typed date's dayCode, shown in the title in validateInput.
     */
    public String century;
    public String monthNameText;
    public Bundle savedInstanceState;
    public LinearLayout imageGrand1Layout;
    /**
     * Message shown in dateIndex after refreshCalendar has met the -1 case of nan().
     */
    public String invalidDateText;
    /**
     * Full label that describeCase builds for the clicked cell; the OK button sends it as dateKey.
     */
    public String clickedDate;
    /**
     * Year range-checked by validateInput. It takes the new value only when the day, month and
     * year all parse.
     */
    public int yearToCheck;
    public TextView ag_date_complet;
    /**
     * A path under the external storage directory for this package.
     */
    public File dataFile;
    /**
     * Pinch detector fed from onTouchEvent; its ScaleListener changes imageScale.
     */
    public ScaleGestureDetector gestureDetector;
    public LinearLayout principal;
    /**
     * Week-number labels of the six grid rows, filled by updateWeekNumbers and hidden with
     * weekHeader when showWeek is false.
     */
    public TextView sm1;
    public TextView sm2;
    public TextView sm3;
    public TextView sm4;
    public TextView sm5;
    public TextView sm6;
    /**
     * X position at ACTION_DOWN. touchDeltaX is that start minus the X at ACTION_UP, so a finger
     * moving left gives a positive value.
     */
    public float touchStartX;
    public float touchDeltaX;
    /**
     * The grid zone: its background shows the grid colour, it receives swipe events, and reset
     * animates it.
     */
    public LinearLayout cZone;
    public int cellValue;
    /**
     * Scale of the header image, clamped to 0.1 to 10 by ScaleListener and stored as text in
     * taille.txt; onCreate reads it back and falls back to 1 when the text does not parse.
     */
    public float imageScale = 1.0F;
    /**
     * True when weeks are numbered by the ISO8601 rule. onCreate and onSharedPreferenceChanged
     * both end by setting it from weekNumberingPref, and updateWeekNumbers passes it to
     * MonthDayBuilder.build.
     */
    public boolean mondayFirst = true;
    public Button bReset = null;
    public Animation animMove = null;
    public Animation animReset = null;
    public Animation animMove2 = null;
    /**
     * The shown month, 0-based like Calendar.MONTH (0 is January), and the shown year. Most redraw
     * paths pass them to refreshCalendar as decimal strings.
     */
    public int monthIndex = 0;
    public int yearNumber = 0;
    /**
     * True until the first updateMonthHeader call, which then loads the current month and year and
     * clears it.
     */
    public boolean flagDatePicker = true;
    public boolean forceDate = false;
    /**
     * When both are true, applyCellColors highlights today's cell instead of the typed day.
     */
    public boolean todayMonthShown = false;
    public boolean todayYearShown = false;
    public TextView monthTitle = null;
    public TextView yearTitle = null;
    /**
     * Today's date from Calendar, with a 0-based month, refreshed by updateMonthHeader and
     * resetToToday.
     */
    public int todayDay = 0;
    public int todayMonth = 0;
    public int todayYear = 0;
    /**
     * The entry row with the day fields, month spinner and year field; donnees shows it and the
     * validate, cancel and today handlers hide it.
     */
    public LinearLayout ligneDonnees = null;
    public EditText entreJour = null;
    public EditText entreJourAng = null;
    public Spinner entreMois = null;
    public EditText entreAnnee = null;
    public TextView separatorDate = null;
    /**
     * Default shared preferences, fetched and registered in onCreate.
     */
    public SharedPreferences prefs = null;
    /**
     * Grid colour name; colorForName maps it to a colour and a couleurCase index.
     */
    public String prefCoulGrille = null;
    /**
     * Stored name of the first weekday; parseNumber turns it into firstDayOfWeek.
     */
    public String firstDayPref = null;
    /**
     * Today's title text built in onCreate, with the order of day and month set by the language
     * index.
     */
    public String dateNormal = null;
    public TextView fullDateText = null;
    public TextView dateIndex = null;
    /**
     * Week-numbering rule name; "ISO8601" sets mondayFirst.
     */
    public String weekNumberingPref = null;
    /**
     * Whether the week-number column and its header are shown.
     */
    public boolean showWeek = true;
    /**
     * Set false by refreshCalendar in the -1 case of nan(); validateInput then shows
     * invalidDateText once and sets it back to true.
     */
    public boolean dateOn = true;
    /**
     * Whether the header area shows at all; showImageOrDate hides both header views when it is
     * false.
     */
    public boolean isImage = false;
    /**
     * Path of the header image, read from data.txt in onCreate and replaced by a pick;
     * savedImagePath is the copy written back to data.txt.
     */
    public String cheminImage = "";
    public String savedImagePath = "";
    public String scaleText = "";
    public boolean hasImage = false;
    /**
     * Set in refreshCalendar by the first-day branch and passed to na and to
     * MonthDayBuilder.build. It keeps its old value when firstDayOfWeek matches none of the three
     * starts.
     */
    public int weekStartCode = 0;
    /**
     * Engine value of the first weekday, parsed from firstDayPref, and compared with the engine's
     * start values everywhere the column layout matters.
     */
    public int firstDayOfWeek = 0;
    /**
     * Loop index and current value of the fillMonthCells cell loop.
     */
    public int cellIndex = 0;
    /**
     * Key passed to dayAt for every cell, chosen by month and leap status in fillMonthCells.
     */
    public String monthKey = "umk";
    /**
     * Text colours of columns 7, 6, 1 and 2. resetHeaderColors sets them to blue and a first-day
     * branch of applyCellColors then colours two of them.
     */
    public int col7Color = 0;
    public int col6Color = 0;
    public int col1Color = 0;
    public int col2Color = 0;
    /**
     * When both are true and today is not shown, applyCellColors highlights the typed day;
     * refreshCalendar clears both at its end, so the highlight lasts one redraw.
     */
    public boolean selectRequested = false;
    public boolean selectActive = false;
    /**
     * Set from mj in validateInput, or for month index 9 of year 1582 in
     * onSharedPreferenceChanged. refreshCalendar then applies the grey overrides chosen by nan()
     * and clears the flag.
     */
    public boolean specialMonth = false;
    /**
     * Header height in pixels from imageHeight, used for both header views.
     */
    public int imageHeightPx = 0;
    /**
     * Buffer for the taille.txt contents; texteTailImage starts as "1", so with no file the scale
     * becomes 1.
     */
    public StringBuffer stringBufferTailImage = new StringBuffer();
    public String texteTailImage = "1";
    /**
     * Builds the list of week numbers for the shown month in updateWeekNumbers.
     */
    public final MonthDayBuilder monthDayBuilder = new MonthDayBuilder();
    /**
     * List returned by build; updateWeekNumbers reads its first five or six entries.
     */
    public ArrayList weekNumbers = new ArrayList<>();
    public StringBuffer stringBufferImage = new StringBuffer();
    public String texteImage = "";
    /**
     * Title text for the typed date built by validateInput, before the century suffix is added.
     */
    public String dateComplete = "";
    /**
     * Short weekday, day and month texts that showImageOrDate passes to caseDate.setTexts for the
     * large-date header.
     */
    public String dateShortTitre = null;
    public String dateLongTitre = null;
    public String dateMoisTitre = null;
    /**
     * Large-date view shown instead of the picture when dateImage is false.
     */
    public LayoutGrandeDate caseDate = null;
    /**
     * True shows the picture in the header, false the large date.
     */
    public boolean dateImage = true;
    public String styleImDate = null;
    /**
     * Colour passed to caseDate.setTexts, from the repertoireColorPref preference.
     */
    public int couleurRepertoire = Color.MAGENTA;
    /**
     * Background variant 0, 1 or 2 from backgroundIndex, or -1 for an unknown name;
     * loadGridDrawables picks the f1, f2 or f3 drawables from it.
     */
    public int couleurFond = 0;
    /**
     * 0 for the plain coloured grid, 1 for the drawable grid, from grilleIndex.
     */
    public int grilleType = 0;
    /**
     * Colour index 0 to 12 set by colorForName, or -1 for an unknown name; loadGridDrawables reads
     * it.
     */
    public int couleurCase = 10;
    /**
     * The 42 cells in grid order, filled in onCreate so listeners can be attached in loops.
     */
    public LayoutCase[] layoutCases = new LayoutCase[42];
    /**
     * True when a picked image should become the header image; false sends the pick to the agenda
     * dialog image.
     */
    public boolean chargeImage = false;
    /**
     * Path of the image picked for an agenda entry, sent as cheminImageKey.
     */
    public String imageNAgenda = "";
    /**
     * Short click on a cell: it describes the cell into clickedDate, then removes and shows the
     * managed dialog keyed by the cell's view id, so onCreateDialog and onPrepareDialog receive
     * that id and fillAgendaDialog can describe the same cell.
     */
    public final View.OnClickListener cliqueGrillePetit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view is looked up again by its own id and cast to LayoutCase; onCreate attaches
            // this listener to the grid cells.
            LinearLayout layout = (LayoutCase) ModulePhone.this.findViewById(view.getId());
            ModulePhone phone = ModulePhone.this;
            int id = layout.getId();
            // describeCase also stores currentCellText, monthNumber and annee, which the dialog's
            // OK button later sends.
            phone.clickedDate = phone.describeCase(id);
            // A new dialog each time, so that the fields onCreateDialog binds are those shown
            ModulePhone.this.removeDialog(layout.getId());
            ModulePhone.this.showDialog(layout.getId());
        }
    };
    /**
     * Long click on a cell shows a short toast and opens the ParamsDate activity.
     */
    public final View.OnLongClickListener clicALongGrillPetit = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            Toast.makeText(ModulePhone.this, "LONG CLICK", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ModulePhone.this, ParamsDate.class);
            ModulePhone.this.startActivity(intent);
            // Returning true consumes the long click, so the short-click listener does not also
            // run.
            return true;
        }
    };

    static {
        // Loads the native library perpetualcalandar when the class is first initialised, before
        // any instance or static method runs.
        System.loadLibrary("perpetualcalandar");
    }

    /**
     * Returns the weekday name for the column holding key, for a 1-based month and a year. It
     * recomputes gridOffset, refills the static keys through a fresh instance, then checks the
     * seven column groups: the lun string for column 1, mar for column 2, and so on to dim for
     * column 7, whatever the first-day setting. isFullName picks the full names over the short
     * ones, and a key found in no cell gives "-1". For example, if cellKey17 holds "15", key "15"
     * lands in column 3 and returns the mer name.
     */
    public static String weekdayLabel(String key, int day, int month, int year, Resources resources, boolean isFullName) {
        // Callers pass a 1-based month while the bridge and the grid use 0-based months, so 3
        // becomes 2 here.
        int monthValue = month - 1;
        CalendarBridge bridge = ModulePhone.calendarBridge;
        int dayCode = bridge.dayCode(String.valueOf(year), day, monthValue);
        CalendarEngine engine = calendario;
        // This assigns the static gridOffset, which the next fillMonthCells call reads. The order
        // of these calls matters.
        gridOffset = engine.combine(dayCode, engine.source.lv("utmma"));
        // A fresh instance serves as scratch space: its inputDayValue is 0 and its month flags
        // start false, and the keys it fills are static, so the lookups below read them.
        ModulePhone phone = new ModulePhone();
        String codeText = String.valueOf(dayCode);
        int inputDay = phone.inputDayValue;
        bridge.nativeCalendar.lk(codeText, inputDay, monthValue);
        phone.isLeapYear(year);
        phone.fillMonthCells(monthValue, phone.isLeapYear(year));
        String lunName;
        String marName;
        String merName;
        String jeuName;
        String venName;
        String samName;
        int dimId;
        if (isFullName) {
            lunName = resources.getString(R.string.lunComplet);
            marName = resources.getString(R.string.marComplet);
            merName = resources.getString(R.string.merComplet);
            jeuName = resources.getString(R.string.jeuComplet);
            venName = resources.getString(R.string.venComplet);
            samName = resources.getString(R.string.samComplet);
            dimId = R.string.dimComplet;
        } else {
            lunName = resources.getString(R.string.lun);
            marName = resources.getString(R.string.mar);
            merName = resources.getString(R.string.mer);
            jeuName = resources.getString(R.string.jeu);
            venName = resources.getString(R.string.ven);
            samName = resources.getString(R.string.sam);
            dimId = R.string.dim;
        }
        String dimName = resources.getString(dimId);
        // Columns are tested in order 1 to 7, so a key found in two columns takes the earlier one.
        return !matchesAnyKey(key, cellKey1, cellKey8, cellKey15, cellKey22, cellKey29, cellKey36)
                ? matchesAnyKey(key, cellKey2, cellKey9, cellKey16, cellKey23, cellKey30, cellKey37) ? marName
                : matchesAnyKey(key, cellKey3, cellKey10, cellKey17, cellKey24, cellKey31, cellKey38) ? merName
                : matchesAnyKey(key, cellKey4, cellKey11, cellKey18, cellKey25, cellKey32, cellKey39) ? jeuName
                : matchesAnyKey(key, cellKey5, cellKey12, cellKey19, cellKey26, cellKey33, cellKey40) ? venName
                : matchesAnyKey(key, cellKey6, cellKey13, cellKey20, cellKey27, cellKey34, cellKey41) ? samName
                : matchesAnyKey(key, cellKey7, cellKey14, cellKey21, cellKey28, cellKey35, cellKey42) ? dimName
                : "-1" : lunName;
    }

    /**
     * Redraws the whole grid for a 0-based month and a year given as decimal strings. It passes
     * code to lk, recomputes weekStartCode and gridOffset from firstDayOfWeek, rebuilds the keys
     * and week numbers, recolours the cells, applies any special-month overrides, writes every key
     * and colour into its view and hides an empty sixth week. validateInput passes a day code from
     * dayCode as code; the other callers pass the year string.
     */
    public final void refreshCalendar(String code, String month, String year, boolean updateHeaders) {
        // month and year must be decimal integers, or parseInt throws before anything is drawn.
        int monthValue = Integer.parseInt(month);
        int yearValue = Integer.parseInt(year);
        CalendarBridge bridge = ModulePhone.calendarBridge;
        int inputDay = this.inputDayValue;
        int lk = bridge.nativeCalendar.lk(code, inputDay, monthValue);
        isLeapYear(yearValue);
        // Reset before the first-day branch; the real offset is assigned once weekStartCode is
        // known.
        gridOffset = 0;
        int firstDay = this.firstDayOfWeek;
        CalendarEngine engine = calendario;
        int startCode;
        // Each of the three first-day choices sets weekStartCode and relabels the headers. When
        // firstDayOfWeek equals none of them, weekStartCode and the header texts keep their
        // previous state.
        if (firstDay == engine.mondayStart()) {
            startCode = engine.intCode(120);
            this.weekStartCode = startCode;
            updateWeekdayHeaders(this.firstDayOfWeek, getResources(), updateHeaders);
        } else if (this.firstDayOfWeek == engine.sundayStart()) {
            startCode = engine.source.nlb("vevoke");
            this.weekStartCode = startCode;
            updateWeekdayHeaders(this.firstDayOfWeek, getResources(), updateHeaders);
        } else if (this.firstDayOfWeek == engine.saturdayStart()) {
            startCode = engine.charCode('z');
            this.weekStartCode = startCode;
            updateWeekdayHeaders(this.firstDayOfWeek, getResources(), updateHeaders);
        }
        int currentStart = this.weekStartCode;
        // This must come before fillMonthCells, which reads gridOffset for every cell.
        gridOffset = engine.source.na(lk, currentStart);
        boolean leap = isLeapYear(yearValue);
        // An exception from either step is swallowed, and drawing goes on with whatever keys and
        // week labels had been set so far.
        try {
            fillMonthCells(monthValue, leap);
            updateWeekNumbers();
        } catch (Exception e) {}
        // Colours are set after the keys are rebuilt, because today's and the typed day's cells
        // are found by comparing against the new keys.
        applyCellColors();
        // For a month marked special, the value of nan() picks how the grid is overwritten before
        // drawing; any other value leaves the normal colours.
        if (specialMonth) {
            int nan = ModulePhone.calendarBridge.nativeCalendar.nan();
            // -1 greys all 42 cells and stores the invalid-date message for validateInput to show.
            if (nan == -1) {
                cellColor1 = Color.GRAY;
                cellColor2 = Color.GRAY;
                cellColor3 = Color.GRAY;
                cellColor4 = Color.GRAY;
                cellColor5 = Color.GRAY;
                cellColor6 = Color.GRAY;
                colorCells7To42(Color.GRAY);
                invalidDateText = getResources().getString(R.string.invalide_date);
                dateOn = false;
            } else if (nan == 0) {
                int firstDayValue = this.firstDayOfWeek;
                CalendarEngine calendarEngine = calendario;
                if (firstDayValue == calendarEngine.sundayStart()) {
                    colorCells7To42(Color.GRAY);
                    cellColor6 = Color.GRAY;
                } else {
                    if (this.firstDayOfWeek == calendarEngine.mondayStart()) {
                        cellColor5 = Color.GRAY;
                        cellColor6 = Color.GRAY;
                    }
                    colorCells7To42(Color.GRAY);
                }
            } else if (nan == 1) {
                int firstDayValue = this.firstDayOfWeek;
                CalendarEngine calendarEngine = calendario;
                if (firstDayValue == calendarEngine.sundayStart()) {
                    colorInactiveCells(Color.LTGRAY);
                    cellColor6 = Color.LTGRAY;
                    cellColor19 = Color.LTGRAY;
                    // Days 1 to 4 go into keys 2 to 5 for a Sunday start; the Monday branch uses
                    // keys 1 to 4 and the remaining branch keys 3 to 6.
                    cellKey2 = "1";
                    cellKey3 = "2";
                    cellKey4 = "3";
                    cellKey5 = "4";
                } else if (this.firstDayOfWeek == calendarEngine.mondayStart()) {
                    cellColor5 = Color.LTGRAY;
                    cellColor6 = Color.LTGRAY;
                    colorInactiveCells(Color.LTGRAY);
                    cellKey1 = "1";
                    cellKey2 = "2";
                    cellKey3 = "3";
                    cellKey4 = "4";
                } else {
                    colorInactiveCells(Color.LTGRAY);
                    cellKey3 = "1";
                    cellKey4 = "2";
                    cellKey5 = "3";
                    cellKey6 = "4";
                }
            }
            // Cleared so the next redraw of another month gets no overrides.
            specialMonth = false;
        }
        // The sixth row is shown first and hidden below only if cell36 is empty, so a row hidden
        // for a short month comes back for a longer one.
        lastWeekRow.setVisibility(View.VISIBLE);
        lastRowSpacer.setVisibility(View.GONE);
        // Each cell gets its key text and colour with a size argument of 20; the static keys drawn
        // here are those of the fill above, or of the nan() override.
        cell1.setCaseContent(cellKey1, cellColor1, 20, null);
        cell2.setCaseContent(cellKey2, cellColor2, 20, null);
        cell3.setCaseContent(cellKey3, cellColor3, 20, null);
        cell4.setCaseContent(cellKey4, cellColor4, 20, null);
        cell5.setCaseContent(cellKey5, cellColor5, 20, null);
        cell6.setCaseContent(cellKey6, cellColor6, 20, null);
        cell7.setCaseContent(cellKey7, cellColor7, 20, null);
        cell8.setCaseContent(cellKey8, cellColor8, 20, null);
        cell9.setCaseContent(cellKey9, cellColor9, 20, null);
        cell10.setCaseContent(cellKey10, cellColor10, 20, null);
        cell11.setCaseContent(cellKey11, cellColor11, 20, null);
        cell12.setCaseContent(cellKey12, cellColor12, 20, null);
        cell13.setCaseContent(cellKey13, cellColor13, 20, null);
        cell14.setCaseContent(cellKey14, cellColor14, 20, null);
        cell15.setCaseContent(cellKey15, cellColor15, 20, null);
        cell16.setCaseContent(cellKey16, cellColor16, 20, null);
        cell17.setCaseContent(cellKey17, cellColor17, 20, null);
        cell18.setCaseContent(cellKey18, cellColor18, 20, null);
        cell19.setCaseContent(cellKey19, cellColor19, 20, null);
        cell20.setCaseContent(cellKey20, cellColor20, 20, null);
        cell21.setCaseContent(cellKey21, cellColor21, 20, null);
        cell22.setCaseContent(cellKey22, cellColor22, 20, null);
        cell23.setCaseContent(cellKey23, cellColor23, 20, null);
        cell24.setCaseContent(cellKey24, cellColor24, 20, null);
        cell25.setCaseContent(cellKey25, cellColor25, 20, null);
        cell26.setCaseContent(cellKey26, cellColor26, 20, null);
        cell27.setCaseContent(cellKey27, cellColor27, 20, null);
        cell28.setCaseContent(cellKey28, cellColor28, 20, null);
        cell29.setCaseContent(cellKey29, cellColor29, 20, null);
        cell30.setCaseContent(cellKey30, cellColor30, 20, null);
        cell31.setCaseContent(cellKey31, cellColor31, 20, null);
        cell32.setCaseContent(cellKey32, cellColor32, 20, null);
        cell33.setCaseContent(cellKey33, cellColor33, 20, null);
        cell34.setCaseContent(cellKey34, cellColor34, 20, null);
        cell35.setCaseContent(cellKey35, cellColor35, 20, null);
        cell36.setCaseContent(cellKey36, cellColor36, 20, null);
        cell37.setCaseContent(cellKey37, cellColor37, 20, null);
        cell38.setCaseContent(cellKey38, cellColor38, 20, null);
        cell39.setCaseContent(cellKey39, cellColor39, 20, null);
        cell40.setCaseContent(cellKey40, cellColor40, 20, null);
        cell41.setCaseContent(cellKey41, cellColor41, 20, null);
        cell42.setCaseContent(cellKey42, cellColor42, 20, null);
        // Hide the sixth week when it is empty
        if (cell36.getText() == null || cell36.getText().equals("")) {
            // With grilleType 0 the row is removed and lastRowSpacer appears in its place; with
            // the drawable grid the row stays INVISIBLE and so keeps its height.
            if (grilleType == 0) {
                lastWeekRow.setVisibility(View.GONE);
                lastRowSpacer.setVisibility(View.VISIBLE);
            } else {
                lastWeekRow.setVisibility(View.INVISIBLE);
            }
        }
        // The month flags are cleared so the next fillMonthCells starts with none set.
        longMonth = false;
        shortMonth = false;
        february = false;
        // Clearing both select flags limits the typed-day highlight to this redraw.
        selectRequested = false;
        selectActive = false;
    }

    /**
     * Finds which of the 42 cells has the view id, takes its text and sets the jourFlag of its
     * column (cells 1, 8, ..., 36 are column 1), then builds "dayName, day monthName year" for the
     * shown month and stores the day, month and year for the dialog. For example, cell10 sets
     * jourFlag3; with a Monday start updateDayName picks merComplet, so a cell text of "8" in
     * month index 4 gives "<merComplet>, 8 <mai> year". An unknown id gives an empty day text, and
     * dayNameLong keeps its previous value because no flag is set.
     */
    public final String describeCase(int id) {
        String text;
        if (id == cell1.getId()) {
            text = cell1.getText();
            jourFlag1 = true;
        } else if (id == cell2.getId()) {
            text = cell2.getText();
            jourFlag2 = true;
        } else if (id == cell3.getId()) {
            text = cell3.getText();
            jourFlag3 = true;
        } else if (id == cell4.getId()) {
            text = cell4.getText();
            jourFlag4 = true;
        } else if (id == cell5.getId()) {
            text = cell5.getText();
            jourFlag5 = true;
        } else if (id == cell6.getId()) {
            text = cell6.getText();
            jourFlag6 = true;
        } else if (id == cell7.getId()) {
            text = cell7.getText();
            jourFlag7 = true;
        } else if (id == cell8.getId()) {
            text = cell8.getText();
            jourFlag1 = true;
        } else if (id == cell9.getId()) {
            text = cell9.getText();
            jourFlag2 = true;
        } else if (id == cell10.getId()) {
            text = cell10.getText();
            jourFlag3 = true;
        } else if (id == cell11.getId()) {
            text = cell11.getText();
            jourFlag4 = true;
        } else if (id == cell12.getId()) {
            text = cell12.getText();
            jourFlag5 = true;
        } else if (id == cell13.getId()) {
            text = cell13.getText();
            jourFlag6 = true;
        } else if (id == cell14.getId()) {
            text = cell14.getText();
            jourFlag7 = true;
        } else if (id == cell15.getId()) {
            text = cell15.getText();
            jourFlag1 = true;
        } else if (id == cell16.getId()) {
            text = cell16.getText();
            jourFlag2 = true;
        } else if (id == cell17.getId()) {
            text = cell17.getText();
            jourFlag3 = true;
        } else if (id == cell18.getId()) {
            text = cell18.getText();
            jourFlag4 = true;
        } else if (id == cell19.getId()) {
            text = cell19.getText();
            jourFlag5 = true;
        } else if (id == cell20.getId()) {
            text = cell20.getText();
            jourFlag6 = true;
        } else if (id == cell21.getId()) {
            text = cell21.getText();
            jourFlag7 = true;
        } else if (id == cell22.getId()) {
            text = cell22.getText();
            jourFlag1 = true;
        } else if (id == cell23.getId()) {
            text = cell23.getText();
            jourFlag2 = true;
        } else if (id == cell24.getId()) {
            text = cell24.getText();
            jourFlag3 = true;
        } else if (id == cell25.getId()) {
            text = cell25.getText();
            jourFlag4 = true;
        } else if (id == cell26.getId()) {
            text = cell26.getText();
            jourFlag5 = true;
        } else if (id == cell27.getId()) {
            text = cell27.getText();
            jourFlag6 = true;
        } else if (id == cell28.getId()) {
            text = cell28.getText();
            jourFlag7 = true;
        } else if (id == cell29.getId()) {
            text = cell29.getText();
            jourFlag1 = true;
        } else if (id == cell30.getId()) {
            text = cell30.getText();
            jourFlag2 = true;
        } else if (id == cell31.getId()) {
            text = cell31.getText();
            jourFlag3 = true;
        } else if (id == cell32.getId()) {
            text = cell32.getText();
            jourFlag4 = true;
        } else if (id == cell33.getId()) {
            text = cell33.getText();
            jourFlag5 = true;
        } else if (id == cell34.getId()) {
            text = cell34.getText();
            jourFlag6 = true;
        } else if (id == cell35.getId()) {
            text = cell35.getText();
            jourFlag7 = true;
        } else if (id == cell36.getId()) {
            text = cell36.getText();
            jourFlag1 = true;
        } else if (id == cell37.getId()) {
            text = cell37.getText();
            jourFlag2 = true;
        } else if (id == cell38.getId()) {
            text = cell38.getText();
            jourFlag3 = true;
        } else if (id == cell39.getId()) {
            text = cell39.getText();
            jourFlag4 = true;
        } else if (id == cell40.getId()) {
            text = cell40.getText();
            jourFlag5 = true;
        } else if (id == cell41.getId()) {
            text = cell41.getText();
            jourFlag6 = true;
        } else if (id == cell42.getId()) {
            text = cell42.getText();
            jourFlag7 = true;
        } else {
            text = "";
        }
        // updateDayName turns the column flag into dayNameLong, using the weekStartKind stored by
        // the last applyCellColors call.
        updateDayName();
        // monthIndex is 0-based, so the stored month number is one higher: index 0 gives "1".
        String moiT = String.valueOf(monthIndex + 1);
        String anneeT = String.valueOf(yearNumber);
        String jourT = this.dayNameLong;
        String currentMonthString = monthName(monthIndex, getResources());
        // The month name comes from monthName, which also stores it in monthNameText.
        String rn = jourT + ", " + text + " " + currentMonthString + " " + anneeT;
        currentCellText = text;
        monthNumber = moiT;
        annee = anneeT;
        jourFlag1 = false;
        jourFlag2 = false;
        jourFlag3 = false;
        jourFlag4 = false;
        jourFlag5 = false;
        jourFlag6 = false;
        jourFlag7 = false;
        return rn;
    }

    /**
     * Chooses the background drawables by grid type, sets the column colours by first day, colours
     * all 42 cells by column, then highlights one cell: today's when both today flags are set,
     * else the typed day when both select flags are set. Within either chain only the first
     * matching cell in grid order is highlighted. Last, it sets dayNameToday from today's column
     * and, through updateDayName, dayNameLong from the typed day's column.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void applyCellColors() {
        Drawable dayBackground;
        // grilleType 0 uses three fixed drawables; otherwise loadGridDrawables chooses them from
        // couleurCase and couleurFond, which colorForName and backgroundIndex set.
        if (grilleType == 0) {
            arrier = getResources().getDrawable(R.drawable.arrier_plan);
            arrierCase = getResources().getDrawable(R.drawable.arrier_plan_date);
            dayBackground = getResources().getDrawable(R.drawable.arrier_plan_xan_jour);
        } else {
            loadGridDrawables();
            arrier = fondCase;
            arrierCase = fondDate;
            dayBackground = fondJour;
        }
        arrierCaseJour = dayBackground;
        // Today flags are cleared before the highlight chains so that only the column found in
        // this call gets named.
        todayFlag1 = false;
        todayFlag2 = false;
        todayFlag3 = false;
        todayFlag4 = false;
        todayFlag5 = false;
        todayFlag6 = false;
        todayFlag7 = false;
        int firstDay = this.firstDayOfWeek;
        CalendarEngine engine = calendario;
        int kind;
        // Each branch first puts the four edge column colours back to blue, then colours two
        // weekend columns and three header labels: a Monday start makes columns 6 and 7 magenta
        // and red, the second branch makes column 1 red and 7 magenta, and the third makes column
        // 1 magenta and 2 red.
        if (firstDay == engine.mondayStart()) {
            resetHeaderColors();
            col6Color = Color.MAGENTA;
            col7Color = Color.RED;
            // Only three header labels are coloured in each branch, so a label coloured under an
            // earlier first day keeps that colour unless reset, as onSharedPreferenceChanged does
            // before redrawing.
            lun.setTextColor(Color.BLACK);
            sam.setTextColor(Color.MAGENTA);
            dim.setTextColor(Color.RED);
            kind = engine.intCode(22);
            weekStartKind = kind;
        } else if (this.firstDayOfWeek == engine.source.nlb("sumac")) {
            resetHeaderColors();
            col1Color = Color.RED;
            col7Color = Color.MAGENTA;
            lun.setTextColor(Color.RED);
            sam.setTextColor(Color.BLACK);
            dim.setTextColor(Color.MAGENTA);
            kind = engine.sundayStart();
            weekStartKind = kind;
        } else if (this.firstDayOfWeek == engine.charCode('m')) {
            resetHeaderColors();
            col1Color = Color.MAGENTA;
            col2Color = Color.RED;
            lun.setTextColor(Color.MAGENTA);
            mar.setTextColor(Color.RED);
            dim.setTextColor(Color.BLACK);
            kind = engine.saturdayStart();
            weekStartKind = kind;
        }
        // Every cell first gets the plain background so a highlight from an earlier call does not
        // stay.
        resetCellBackgrounds();
        // Cells are coloured by column: n with (n - 1) mod 7 equal to 0 takes col1Color, 1 takes
        // col2Color, 5 takes col6Color, 6 takes col7Color, and columns 3 to 5 are blue. For
        // example cell 13 has (13 - 1) mod 7 = 5, so it takes col6Color.
        int first = col1Color;
        cellColor1 = first;
        int second = col2Color;
        cellColor2 = second;
        cellColor3 = Color.BLUE;
        cellColor4 = Color.BLUE;
        cellColor5 = Color.BLUE;
        int sixth = col6Color;
        cellColor6 = sixth;
        int seventh = col7Color;
        cellColor7 = seventh;
        cellColor8 = first;
        cellColor9 = second;
        cellColor10 = Color.BLUE;
        cellColor11 = Color.BLUE;
        cellColor12 = Color.BLUE;
        cellColor13 = sixth;
        cellColor14 = seventh;
        cellColor15 = first;
        cellColor16 = second;
        cellColor17 = Color.BLUE;
        cellColor18 = Color.BLUE;
        cellColor19 = Color.BLUE;
        cellColor20 = sixth;
        cellColor21 = seventh;
        cellColor22 = first;
        cellColor23 = second;
        cellColor24 = Color.BLUE;
        cellColor25 = Color.BLUE;
        cellColor26 = Color.BLUE;
        cellColor27 = sixth;
        cellColor28 = seventh;
        cellColor29 = first;
        cellColor30 = second;
        cellColor31 = Color.BLUE;
        cellColor32 = Color.BLUE;
        cellColor33 = Color.BLUE;
        cellColor34 = sixth;
        cellColor35 = seventh;
        cellColor36 = first;
        cellColor37 = second;
        cellColor38 = Color.BLUE;
        cellColor39 = Color.BLUE;
        cellColor40 = Color.BLUE;
        cellColor41 = sixth;
        cellColor42 = seventh;
        // parseDay maps an empty key to 0 and todayDay comes from DAY_OF_MONTH, which starts at 1,
        // so blank cells never match here.
        if (todayMonthShown && todayYearShown) {
            // Highlight today's cell
            if (todayDay == parseDay(cellKey1)) {
                cellColor1 = Color.RED;
                cell1.setBackground(arrierCase);
                todayFlag1 = true;
            } else if (todayDay == parseDay(cellKey2)) {
                cellColor2 = Color.RED;
                cell2.setBackground(arrierCase);
                todayFlag2 = true;
            } else if (todayDay == parseDay(cellKey3)) {
                cellColor3 = Color.RED;
                cell3.setBackground(arrierCase);
                todayFlag3 = true;
            } else if (todayDay == parseDay(cellKey4)) {
                cellColor4 = Color.RED;
                cell4.setBackground(arrierCase);
                todayFlag4 = true;
            } else if (todayDay == parseDay(cellKey5)) {
                cellColor5 = Color.RED;
                cell5.setBackground(arrierCase);
                todayFlag5 = true;
            } else if (todayDay == parseDay(cellKey6)) {
                cellColor6 = Color.RED;
                cell6.setBackground(arrierCase);
                todayFlag6 = true;
            } else if (todayDay == parseDay(cellKey7)) {
                cellColor7 = Color.RED;
                cell7.setBackground(arrierCase);
                todayFlag7 = true;
            } else if (todayDay == parseDay(cellKey8)) {
                cellColor8 = Color.RED;
                cell8.setBackground(arrierCase);
                todayFlag1 = true;
            } else if (todayDay == parseDay(cellKey9)) {
                cellColor9 = Color.RED;
                cell9.setBackground(arrierCase);
                todayFlag2 = true;
            } else if (todayDay == parseDay(cellKey10)) {
                cellColor10 = Color.RED;
                cell10.setBackground(arrierCase);
                todayFlag3 = true;
            } else if (todayDay == parseDay(cellKey11)) {
                cellColor11 = Color.RED;
                cell11.setBackground(arrierCase);
                todayFlag4 = true;
            } else if (todayDay == parseDay(cellKey12)) {
                cellColor12 = Color.RED;
                cell12.setBackground(arrierCase);
                todayFlag5 = true;
            } else if (todayDay == parseDay(cellKey13)) {
                cellColor13 = Color.RED;
                cell13.setBackground(arrierCase);
                todayFlag6 = true;
            } else if (todayDay == parseDay(cellKey14)) {
                cellColor14 = Color.RED;
                cell14.setBackground(arrierCase);
                todayFlag7 = true;
            } else if (todayDay == parseDay(cellKey15)) {
                cellColor15 = Color.RED;
                cell15.setBackground(arrierCase);
                todayFlag1 = true;
            } else if (todayDay == parseDay(cellKey16)) {
                cellColor16 = Color.RED;
                cell16.setBackground(arrierCase);
                todayFlag2 = true;
            } else if (todayDay == parseDay(cellKey17)) {
                cellColor17 = Color.RED;
                cell17.setBackground(arrierCase);
                todayFlag3 = true;
            } else if (todayDay == parseDay(cellKey18)) {
                cellColor18 = Color.RED;
                cell18.setBackground(arrierCase);
                todayFlag4 = true;
            } else if (todayDay == parseDay(cellKey19)) {
                cellColor19 = Color.RED;
                cell19.setBackground(arrierCase);
                todayFlag5 = true;
            } else if (todayDay == parseDay(cellKey20)) {
                cellColor20 = Color.RED;
                cell20.setBackground(arrierCase);
                todayFlag6 = true;
            } else if (todayDay == parseDay(cellKey21)) {
                cellColor21 = Color.RED;
                cell21.setBackground(arrierCase);
                todayFlag7 = true;
            } else if (todayDay == parseDay(cellKey22)) {
                cellColor22 = Color.RED;
                cell22.setBackground(arrierCase);
                todayFlag1 = true;
            } else if (todayDay == parseDay(cellKey23)) {
                cellColor23 = Color.RED;
                cell23.setBackground(arrierCase);
                todayFlag2 = true;
            } else if (todayDay == parseDay(cellKey24)) {
                cellColor24 = Color.RED;
                cell24.setBackground(arrierCase);
                todayFlag3 = true;
            } else if (todayDay == parseDay(cellKey25)) {
                cellColor25 = Color.RED;
                cell25.setBackground(arrierCase);
                todayFlag4 = true;
            } else if (todayDay == parseDay(cellKey26)) {
                cellColor26 = Color.RED;
                cell26.setBackground(arrierCase);
                todayFlag5 = true;
            } else if (todayDay == parseDay(cellKey27)) {
                cellColor27 = Color.RED;
                cell27.setBackground(arrierCase);
                todayFlag6 = true;
            } else if (todayDay == parseDay(cellKey28)) {
                cellColor28 = Color.RED;
                cell28.setBackground(arrierCase);
                todayFlag7 = true;
            } else if (todayDay == parseDay(cellKey29)) {
                cellColor29 = Color.RED;
                cell29.setBackground(arrierCase);
                todayFlag1 = true;
            } else if (todayDay == parseDay(cellKey30)) {
                cellColor30 = Color.RED;
                cell30.setBackground(arrierCase);
                todayFlag2 = true;
            } else if (todayDay == parseDay(cellKey31)) {
                cellColor31 = Color.RED;
                cell31.setBackground(arrierCase);
                todayFlag3 = true;
            } else if (todayDay == parseDay(cellKey32)) {
                cellColor32 = Color.RED;
                cell32.setBackground(arrierCase);
                todayFlag4 = true;
            } else if (todayDay == parseDay(cellKey33)) {
                cellColor33 = Color.RED;
                cell33.setBackground(arrierCase);
                todayFlag5 = true;
            } else if (todayDay == parseDay(cellKey34)) {
                cellColor34 = Color.RED;
                cell34.setBackground(arrierCase);
                todayFlag6 = true;
            } else if (todayDay == parseDay(cellKey35)) {
                cellColor35 = Color.RED;
                cell35.setBackground(arrierCase);
                todayFlag7 = true;
            } else if (todayDay == parseDay(cellKey36)) {
                cellColor36 = Color.RED;
                cell36.setBackground(arrierCase);
                todayFlag1 = true;
            } else if (todayDay == parseDay(cellKey37)) {
                cellColor37 = Color.RED;
                cell37.setBackground(arrierCase);
                todayFlag2 = true;
            } else if (todayDay == parseDay(cellKey38)) {
                cellColor38 = Color.RED;
                cell38.setBackground(arrierCase);
                todayFlag3 = true;
            } else if (todayDay == parseDay(cellKey39)) {
                cellColor39 = Color.RED;
                cell39.setBackground(arrierCase);
                todayFlag4 = true;
            } else if (todayDay == parseDay(cellKey40)) {
                cellColor40 = Color.RED;
                cell40.setBackground(arrierCase);
                todayFlag5 = true;
            } else if (todayDay == parseDay(cellKey41)) {
                cellColor41 = Color.RED;
                cell41.setBackground(arrierCase);
                todayFlag6 = true;
            } else if (todayDay == parseDay(cellKey42)) {
                cellColor42 = Color.RED;
                cell42.setBackground(arrierCase);
                todayFlag7 = true;
            }
        } else if (this.selectRequested && selectActive) {
            // Highlight the day typed by the user
            if (inputDayValue == parseDay(cellKey1)) {
                cellColor1 = Color.WHITE;
                cell1.setBackground(arrierCaseJour);
                jourFlag1 = true;
            } else if (inputDayValue == parseDay(cellKey2)) {
                cellColor2 = Color.WHITE;
                cell2.setBackground(arrierCaseJour);
                jourFlag2 = true;
            } else if (inputDayValue == parseDay(cellKey3)) {
                cellColor3 = Color.WHITE;
                cell3.setBackground(arrierCaseJour);
                jourFlag3 = true;
            } else if (inputDayValue == parseDay(cellKey4)) {
                cellColor4 = Color.WHITE;
                cell4.setBackground(arrierCaseJour);
                jourFlag4 = true;
            } else if (inputDayValue == parseDay(cellKey5)) {
                cellColor5 = Color.WHITE;
                cell5.setBackground(arrierCaseJour);
                jourFlag5 = true;
            } else if (inputDayValue == parseDay(cellKey6)) {
                cellColor6 = Color.WHITE;
                cell6.setBackground(arrierCaseJour);
                jourFlag6 = true;
            } else if (inputDayValue == parseDay(cellKey7)) {
                cellColor7 = Color.WHITE;
                cell7.setBackground(arrierCaseJour);
                jourFlag7 = true;
            } else if (inputDayValue == parseDay(cellKey8)) {
                cellColor8 = Color.WHITE;
                cell8.setBackground(arrierCaseJour);
                jourFlag1 = true;
            } else if (inputDayValue == parseDay(cellKey9)) {
                cellColor9 = Color.WHITE;
                cell9.setBackground(arrierCaseJour);
                jourFlag2 = true;
            } else if (inputDayValue == parseDay(cellKey10)) {
                cellColor10 = Color.WHITE;
                cell10.setBackground(arrierCaseJour);
                jourFlag3 = true;
            } else if (inputDayValue == parseDay(cellKey11)) {
                cellColor11 = Color.WHITE;
                cell11.setBackground(arrierCaseJour);
                jourFlag4 = true;
            } else if (inputDayValue == parseDay(cellKey12)) {
                cellColor12 = Color.WHITE;
                cell12.setBackground(arrierCaseJour);
                jourFlag5 = true;
            } else if (inputDayValue == parseDay(cellKey13)) {
                cellColor13 = Color.WHITE;
                cell13.setBackground(arrierCaseJour);
                jourFlag6 = true;
            } else if (inputDayValue == parseDay(cellKey14)) {
                cellColor14 = Color.WHITE;
                cell14.setBackground(arrierCaseJour);
                jourFlag7 = true;
            } else if (inputDayValue == parseDay(cellKey15)) {
                cellColor15 = Color.WHITE;
                cell15.setBackground(arrierCaseJour);
                jourFlag1 = true;
            } else if (inputDayValue == parseDay(cellKey16)) {
                cellColor16 = Color.WHITE;
                cell16.setBackground(arrierCaseJour);
                jourFlag2 = true;
            } else if (inputDayValue == parseDay(cellKey17)) {
                cellColor17 = Color.WHITE;
                cell17.setBackground(arrierCaseJour);
                jourFlag3 = true;
            } else if (inputDayValue == parseDay(cellKey18)) {
                cellColor18 = Color.WHITE;
                cell18.setBackground(arrierCaseJour);
                jourFlag4 = true;
            } else if (inputDayValue == parseDay(cellKey19)) {
                cellColor19 = Color.WHITE;
                cell19.setBackground(arrierCaseJour);
                jourFlag5 = true;
            } else if (inputDayValue == parseDay(cellKey20)) {
                cellColor20 = Color.WHITE;
                cell20.setBackground(arrierCaseJour);
                jourFlag6 = true;
            } else if (inputDayValue == parseDay(cellKey21)) {
                cellColor21 = Color.WHITE;
                cell21.setBackground(arrierCaseJour);
                jourFlag7 = true;
            } else if (inputDayValue == parseDay(cellKey22)) {
                cellColor22 = Color.WHITE;
                cell22.setBackground(arrierCaseJour);
                jourFlag1 = true;
            } else if (inputDayValue == parseDay(cellKey23)) {
                cellColor23 = Color.WHITE;
                cell23.setBackground(arrierCaseJour);
                jourFlag2 = true;
            } else if (inputDayValue == parseDay(cellKey24)) {
                cellColor24 = Color.WHITE;
                cell24.setBackground(arrierCaseJour);
                jourFlag3 = true;
            } else if (inputDayValue == parseDay(cellKey25)) {
                cellColor25 = Color.WHITE;
                cell25.setBackground(arrierCaseJour);
                jourFlag4 = true;
            } else if (inputDayValue == parseDay(cellKey26)) {
                cellColor26 = Color.WHITE;
                cell26.setBackground(arrierCaseJour);
                jourFlag5 = true;
            } else if (inputDayValue == parseDay(cellKey27)) {
                cellColor27 = Color.WHITE;
                cell27.setBackground(arrierCaseJour);
                jourFlag6 = true;
            } else if (inputDayValue == parseDay(cellKey28)) {
                cellColor28 = Color.WHITE;
                cell28.setBackground(arrierCaseJour);
                jourFlag7 = true;
            } else if (inputDayValue == parseDay(cellKey29)) {
                cellColor29 = Color.WHITE;
                cell29.setBackground(arrierCaseJour);
                jourFlag1 = true;
            } else if (inputDayValue == parseDay(cellKey30)) {
                cellColor30 = Color.WHITE;
                cell30.setBackground(arrierCaseJour);
                jourFlag2 = true;
            } else if (inputDayValue == parseDay(cellKey31)) {
                cellColor31 = Color.WHITE;
                cell31.setBackground(arrierCaseJour);
                jourFlag3 = true;
            } else if (inputDayValue == parseDay(cellKey32)) {
                cellColor32 = Color.WHITE;
                cell32.setBackground(arrierCaseJour);
                jourFlag4 = true;
            } else if (inputDayValue == parseDay(cellKey33)) {
                cellColor33 = Color.WHITE;
                cell33.setBackground(arrierCaseJour);
                jourFlag5 = true;
            } else if (inputDayValue == parseDay(cellKey34)) {
                cellColor34 = Color.WHITE;
                cell34.setBackground(arrierCaseJour);
                jourFlag6 = true;
            } else if (inputDayValue == parseDay(cellKey35)) {
                cellColor35 = Color.WHITE;
                cell35.setBackground(arrierCaseJour);
                jourFlag7 = true;
            } else if (inputDayValue == parseDay(cellKey36)) {
                cellColor36 = Color.WHITE;
                cell36.setBackground(arrierCaseJour);
                jourFlag1 = true;
            } else if (inputDayValue == parseDay(cellKey37)) {
                cellColor37 = Color.WHITE;
                cell37.setBackground(arrierCaseJour);
                jourFlag2 = true;
            } else if (inputDayValue == parseDay(cellKey38)) {
                cellColor38 = Color.WHITE;
                cell38.setBackground(arrierCaseJour);
                jourFlag3 = true;
            } else if (inputDayValue == parseDay(cellKey39)) {
                cellColor39 = Color.WHITE;
                cell39.setBackground(arrierCaseJour);
                jourFlag4 = true;
            } else if (inputDayValue == parseDay(cellKey40)) {
                cellColor40 = Color.WHITE;
                cell40.setBackground(arrierCaseJour);
                jourFlag5 = true;
            } else if (inputDayValue == parseDay(cellKey41)) {
                cellColor41 = Color.WHITE;
                cell41.setBackground(arrierCaseJour);
                jourFlag6 = true;
            } else if (inputDayValue == parseDay(cellKey42)) {
                cellColor42 = Color.WHITE;
                cell42.setBackground(arrierCaseJour);
                jourFlag7 = true;
            }
        } else {
            resetCellBackgrounds();
        }
        // Maps today's column flag to a full weekday name: column 1 is dimComplet for a Sunday
        // start, lunComplet for a Monday start and samComplet otherwise, and the following columns
        // go on in week order.
        if (weekStartKind == engine.sundayStart()) {
            if (todayFlag1) {
                dayNameToday = getResources().getString(R.string.dimComplet);
            }
            if (todayFlag2) {
                dayNameToday = getResources().getString(R.string.lunComplet);
            }
            if (todayFlag3) {
                dayNameToday = getResources().getString(R.string.marComplet);
            }
            if (todayFlag4) {
                dayNameToday = getResources().getString(R.string.merComplet);
            }
            if (todayFlag5) {
                dayNameToday = getResources().getString(R.string.jeuComplet);
            }
            if (todayFlag6) {
                dayNameToday = getResources().getString(R.string.venComplet);
            }
            if (todayFlag7) {
                dayNameToday = getResources().getString(R.string.samComplet);
            }
        } else if (weekStartKind == engine.mondayStart()) {
            if (todayFlag1) {
                dayNameToday = getResources().getString(R.string.lunComplet);
            }
            if (todayFlag2) {
                dayNameToday = getResources().getString(R.string.marComplet);
            }
            if (todayFlag3) {
                dayNameToday = getResources().getString(R.string.merComplet);
            }
            if (todayFlag4) {
                dayNameToday = getResources().getString(R.string.jeuComplet);
            }
            if (todayFlag5) {
                dayNameToday = getResources().getString(R.string.venComplet);
            }
            if (todayFlag6) {
                dayNameToday = getResources().getString(R.string.samComplet);
            }
            if (todayFlag7) {
                dayNameToday = getResources().getString(R.string.dimComplet);
            }
        } else {
            if (todayFlag1) {
                dayNameToday = getResources().getString(R.string.samComplet);
            }
            if (todayFlag2) {
                dayNameToday = getResources().getString(R.string.dimComplet);
            }
            if (todayFlag3) {
                dayNameToday = getResources().getString(R.string.lunComplet);
            }
            if (todayFlag4) {
                dayNameToday = getResources().getString(R.string.marComplet);
            }
            if (todayFlag5) {
                dayNameToday = getResources().getString(R.string.merComplet);
            }
            if (todayFlag6) {
                dayNameToday = getResources().getString(R.string.jeuComplet);
            }
            if (todayFlag7) {
                dayNameToday = getResources().getString(R.string.venComplet);
            }
        }
        // The today flags are cleared so the next call starts clean; jourFlags are left for
        // updateDayName.
        todayFlag1 = false;
        todayFlag2 = false;
        todayFlag3 = false;
        todayFlag4 = false;
        todayFlag5 = false;
        todayFlag6 = false;
        todayFlag7 = false;
        // updateDayName turns any jourFlag set by the typed-day branch into dayNameLong, which
        // validateInput then puts in the title.
        updateDayName();
    }

    /**
     * Runs the stored text through nss with 512 and parses the result as an int; a result that is
     * not a decimal integer throws NumberFormatException to the caller.
     */
    public int parseNumber(String text) {
        return Integer.parseInt(calendario.source.nss(512, text));
    }

    /**
     * The answer comes from the engine's x; fillMonthCells uses it to choose between its two month
     * tables.
     */
    public boolean isLeapYear(int year) {
        return calendario.source.x(year);
    }

    /**
     * With show false both header views are hidden. Otherwise dateImage chooses the picture or the
     * large date, whose middle text size is textSize and whose other size is imageSize(). Callers
     * pass 0.542 times the header height, so a 400 px header gives 216.8.
     */
    public final void showImageOrDate(Boolean show, float textSize) {
        if (!show) {
            imageGrand.setVisibility(View.GONE);
            dateGrandeLayout.setVisibility(View.GONE);
        } else {
            boolean showPicture = dateImage;
            // Both views are hidden first, so exactly one of them is visible when show is true.
            dateGrandeLayout.setVisibility(View.GONE);
            imageGrand.setVisibility(View.GONE);
            if (showPicture) {
                dateGrandeLayout.setVisibility(View.GONE);
                imageGrand.setVisibility(View.VISIBLE);
            } else {
                LayoutGrandeDate date = caseDate;
                float size = imageSize();
                date.taille_texte_milieu_texte = textSize;
                date.taille_cheque = size;
                // The large date gets the short weekday, day and month texts in couleurRepertoire
                // with a size argument of 17.
                caseDate.setTexts(dateShortTitre, dateLongTitre, dateMoisTitre, couleurRepertoire, 17);
                dateGrandeLayout.setVisibility(View.VISIBLE);
                dateGrandeLayout.setGravity(Gravity.CENTER);
                imageGrand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the jourFlag of a column into a full weekday name in dayNameLong, with the mapping
     * chosen by weekStartKind, then clears all seven flags. For example, with a Sunday start
     * jourFlag2 gives lunComplet. With no flag set, dayNameLong keeps its previous value.
     */
    public final void updateDayName() {
        int kind = weekStartKind;
        CalendarEngine engine = calendario;
        if (kind == engine.sundayStart()) {
            if (jourFlag1) {
                dayNameLong = getResources().getString(R.string.dimComplet);
            }
            if (jourFlag2) {
                dayNameLong = getResources().getString(R.string.lunComplet);
            }
            if (jourFlag3) {
                dayNameLong = getResources().getString(R.string.marComplet);
            }
            if (jourFlag4) {
                dayNameLong = getResources().getString(R.string.merComplet);
            }
            if (jourFlag5) {
                dayNameLong = getResources().getString(R.string.jeuComplet);
            }
            if (jourFlag6) {
                dayNameLong = getResources().getString(R.string.venComplet);
            }
            if (jourFlag7) {
                dayNameLong = getResources().getString(R.string.samComplet);
            }
        } else if (weekStartKind == engine.mondayStart()) {
            if (jourFlag1) {
                dayNameLong = getResources().getString(R.string.lunComplet);
            }
            if (jourFlag2) {
                dayNameLong = getResources().getString(R.string.marComplet);
            }
            if (jourFlag3) {
                dayNameLong = getResources().getString(R.string.merComplet);
            }
            if (jourFlag4) {
                dayNameLong = getResources().getString(R.string.jeuComplet);
            }
            if (jourFlag5) {
                dayNameLong = getResources().getString(R.string.venComplet);
            }
            if (jourFlag6) {
                dayNameLong = getResources().getString(R.string.samComplet);
            }
            if (jourFlag7) {
                dayNameLong = getResources().getString(R.string.dimComplet);
            }
        } else {
            if (jourFlag1) {
                dayNameLong = getResources().getString(R.string.samComplet);
            }
            if (jourFlag2) {
                dayNameLong = getResources().getString(R.string.dimComplet);
            }
            if (jourFlag3) {
                dayNameLong = getResources().getString(R.string.lunComplet);
            }
            if (jourFlag4) {
                dayNameLong = getResources().getString(R.string.marComplet);
            }
            if (jourFlag5) {
                dayNameLong = getResources().getString(R.string.merComplet);
            }
            if (jourFlag6) {
                dayNameLong = getResources().getString(R.string.jeuComplet);
            }
            if (jourFlag7) {
                dayNameLong = getResources().getString(R.string.venComplet);
            }
        }
        jourFlag1 = false;
        jourFlag2 = false;
        jourFlag3 = false;
        jourFlag4 = false;
        jourFlag5 = false;
        jourFlag6 = false;
        jourFlag7 = false;
    }

    /**
     * Loads the file at cheminImage into imageGrand through Picasso with imagebg as placeholder; a
     * path to a missing file sets imagebg as background instead, and an empty path leaves the view
     * as it is. Exceptions are swallowed, and the saved scale is applied in every case.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadImageBg() {
        try {
            if (!cheminImage.isEmpty()) {
                File file = new File(cheminImage);
                if (file.exists()) {
                    RequestCreator request = Picasso.get().load(file);
                    request.placeholder(R.drawable.imagebg);
                    request.into(imageGrand, null);
                } else {
                    imageGrand.setBackground(getResources().getDrawable(R.drawable.imagebg));
                }
            }
        } catch (Exception e) {}
        applyImageScale();
    }

    /**
     * Closes the entry row and redraws the shown month. When it is today's month and year, today's
     * cell is highlighted; otherwise both select flags are set so the last typed day is
     * highlighted.
     */
    public void annuler_donne(View view) {
        ligneDonnees.setVisibility(View.GONE);
        imageGrand1Layout.setVisibility(View.VISIBLE);
        int day = (calendar = Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        todayMonthShown = true;
        // monthIndex is 0-based like Calendar.MONTH, so the two compare directly; todayYearShown
        // is set only in this branch.
        if (month == monthIndex && year == yearNumber) {
            todayYearShown = true;
            todayMonthShown = true;
            todayDay = day;
        } else {
            selectRequested = true;
            selectActive = true;
        }
        updateMonthHeader();
        refreshCalendar(String.valueOf(yearNumber), String.valueOf(monthIndex), String.valueOf(yearNumber), true);
        // The flags are cleared after drawing so a later redraw does not repeat the highlight.
        todayMonthShown = false;
        selectActive = false;
        masquerClavier();
    }

    /**
     * The result is yyyyMMddHHmmssSSS. The month is 0-based from Calendar, and the hour is from
     * the 24-hour field. Millis of 7 become "007" and 45 become "045".
     */
    public String currentTimestamp() {
        // All fields come from one Calendar instance, so they belong to the same instant.
        Calendar instance = Calendar.getInstance();
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int month = instance.get(Calendar.MONTH);
        int year = instance.get(Calendar.YEAR);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);
        int millis = instance.get(Calendar.MILLISECOND);
        String yearText = Integer.toString(year);
        String monthText = Integer.toString(month);
        String dayText = Integer.toString(day);
        String hourText = Integer.toString(hour);
        String minuteText = Integer.toString(minute);
        String secondText = Integer.toString(second);
        String millisText = Integer.toString(millis);
        if (monthText.length() < 2) {
            monthText = "0" + monthText;
        }
        if (dayText.length() < 2) {
            dayText = "0" + dayText;
        }
        if (hourText.length() < 2) {
            hourText = "0" + hourText;
        }
        if (minuteText.length() < 2) {
            minuteText = "0" + minuteText;
        }
        if (secondText.length() < 2) {
            secondText = "0" + secondText;
        }
        // Three-digit millis stay unchanged; the one- and two-digit cases are padded in two steps.
        if (millisText.length() == 1) {
            millisText = "00" + millisText;
        }
        String paddedMillis = millisText.length() == 2 ? "0" + millisText : millisText;
        // For example, month index 2, day 5 and 9:03:07.045 give the year followed by "02", "05",
        // "09", "03", "07" and "045".
        return yearText + monthText + dayText + hourText + minuteText + secondText + paddedMillis;
    }

    /**
     * Reads the day from whichever day field is visible, the month from the spinner and the year
     * from its field, then parses them. For years 1 to 11582 it shows that month with the typed
     * day highlighted, builds a title with weekday, century and a language-dependent date order,
     * and refreshes the week numbers; other years get a toast. A parse failure shows a toast but
     * goes on with the values held before.
     */
    public final void validateInput() {
        ligneDonnees.setVisibility(View.GONE);
        imageGrand1Layout.setVisibility(View.VISIBLE);
        // onCreate makes only one of the two day fields visible by language; if both were visible
        // the second would win.
        if (entreJour.getVisibility() == View.VISIBLE) {
            inputDay = entreJour.getText().toString();
            separatorDate.setVisibility(View.VISIBLE);
        }
        if (entreJourAng.getVisibility() == View.VISIBLE) {
            inputDay = entreJourAng.getText().toString();
            separatorDate.setVisibility(View.GONE);
        }
        // The month is the spinner's getFirstVisiblePosition taken as a 0-based index, so the
        // first item gives 0.
        inputMonth = String.valueOf(entreMois.getFirstVisiblePosition());
        inputYear = entreAnnee.getText().toString();
        try {
            inputDayValue = Integer.parseInt(inputDay);
            inputMonthValue = Integer.parseInt(inputMonth);
            // Fields parsed before a failure take the new values, later ones keep the old;
            // yearToCheck changes only when all three parse.
            this.yearToCheck = inputYearValue = Integer.parseInt(inputYear);
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.donneesmalsaisis), Toast.LENGTH_SHORT).show();
        }
        masquerClavier();
        int year = this.yearToCheck;
        // Only years 1 to 11582 are supported
        if (year > 0 && year < 11583) {
            // The typed month and year become the shown month; both today flags are turned off and
            // both select flags on, so applyCellColors highlights the typed day.
            monthIndex = inputMonthValue;
            yearNumber = inputYearValue;
            todayMonthShown = false;
            todayYearShown = false;
            selectRequested = true;
            selectActive = true;
            updateMonthHeader();
            CalendarBridge bridge = ModulePhone.calendarBridge;
            // dayCode runs before bc and mj are read, and its result becomes the code argument of
            // refreshCalendar.
            int dayCode = bridge.dayCode(String.valueOf(yearNumber), inputDayValue, inputMonthValue);
            century = bridge.nativeCalendar.bc();
            specialMonth = bridge.nativeCalendar.mj();
            refreshCalendar(String.valueOf(dayCode), String.valueOf(monthIndex), String.valueOf(yearNumber), true);
            // Called for its side effect of storing the month name in monthNameText, which the
            // title uses.
            monthName(monthIndex, getResources());
            numeroLangue = getResources().getString(R.string.numeroLangueIndex);
            String dayText = String.valueOf(inputDayValue);
            String yearText = String.valueOf(yearNumber);
            // Language index "0" gives "dayName, monthName 5 - year"; the others give "dayName, 5
            // monthName year".
            if (numeroLangue.equals("0")) {
                StringBuilder title = new StringBuilder();
                title.append(dayNameLong);
                title.append(", ");
                title.append(monthNameText).append(" ").append(dayText).append(" - ");
                dateComplete = title.append(yearText).toString();
            } else {
                StringBuilder title = new StringBuilder();
                title.append(dayNameLong).append(", ").append(dayText).append(" ");
                dateComplete = title.append(monthNameText).append(" ").append(yearText).toString();
            }
            // The suffix is "  (" + century + " " + eme + " " + siecle + " )", appended to the
            // date title.
            String centuryText = new StringBuilder().append("  (").append(century).append(" ")
                    .append(getResources().getString(R.string.eme)).append(" ")
                    .append(getResources().getString(R.string.siecle)).append(" )")
                    .toString();
            String fullText = dateComplete + centuryText;
            try {
                // When refreshCalendar met the invalid case, the message replaces the title once
                // and dateOn is set back for the next entry.
                if (dateOn) {
                    dateIndex.setText(fullText);
                } else {
                    dateIndex.setText(invalidDateText);
                }
                dateOn = true;
            } catch (Exception e) {}
            updateWeekNumbers();
        } else {
            // For example, year 0 or 11583 shows the out-of-range text followed by that year.
            Toast.makeText(this,
                    getResources().getString(R.string.date_hors_calendrier) + " " + this.yearToCheck, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the image pick started by pickImage with request code 24. The path is read from the
     * content URI; with chargeImage set it becomes the header image, saved to data.txt and shown
     * at scale 1, otherwise it becomes the agenda image. Any failure in reading the path is shown
     * in a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 24 is the request code pickImage passes to startActivityForResult.
            if (requestCode == 24) {
                try {
                    Uri uri = data.getData();
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    // The path is read from the "_data" column. A null cursor or a missing column
                    // throws, and the catch below reports it; the cursor is closed either way.
                    String path;
                    try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
                        cursor.moveToFirst();
                        path = cursor.getString(cursor.getColumnIndex(projection[0]));
                    }
                    // imageChange sets chargeImage before picking for the header.
                    if (chargeImage) {
                        File file = new File(path);
                        if (!path.isEmpty() && file.exists()) {
                            RequestCreator request = Picasso.get().load(file);
                            request.placeholder(R.drawable.imagebg);
                            request.into(imageGrand, null);
                        }
                        // The path is stored even when it is empty or the file is missing;
                        // loadImageBg then shows imagebg on a later start.
                        cheminImage = path;
                        savedImagePath = path;
                        applyCellColors();
                        try {
                            // data.txt in app-private storage keeps the path so onCreate can
                            // restore the header image on the next start.
                            FileOutputStream stream = openFileOutput("data.txt", MODE_PRIVATE);
                            stream.write(savedImagePath.getBytes());
                            stream.close();
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                                    && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
                                stream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A newly picked header image starts unscaled.
                        imageScale = 1.0F;
                        applyImageScale();
                    } else {
                        File file = new File(path);
                        if (!path.isEmpty() && file.exists()) {
                            RequestCreator request = Picasso.get().load(file);
                            request.placeholder(R.drawable.imagebg);
                            request.into(mainImage, null);
                        }
                        // The agenda image path is sent with the next OK in the agenda dialog.
                        imageNAgenda = path;
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Erreur " + e, Toast.LENGTH_SHORT).show();
                }
            }
            // With today shown, the display names are refreshed, which also returns the grid to
            // today.
            if (todayMonthShown && todayYearShown) {
                refreshDateNames();
            }
        }
    }

    /**
     * Restores the saved image path and scale, reads every preference, binds the views, wires the
     * listeners and ads, and fills today's names and titles. The grid is first drawn through
     * refreshDateNames, whose resetToToday calls refreshCalendar, so the cells, the header labels
     * and firstDayOfWeek must all be set before that call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        dataFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName()
                + "/files/data.txt");
        dataFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName()
                + "/files/taille.txt");
        dataFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getPackageName()
                + "/files/fileDateParams.txt");
        // Pinch events reach this detector through onTouchEvent.
        gestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        try {
            // Reads data.txt byte by byte; each byte becomes one char of the saved path.
            FileInputStream stream = openFileInput("data.txt");
            while (true) {
                int read = stream.read();
                if (read == -1) {
                    break;
                }
                stringBufferImage.append((char) read);
            }
            texteImage = stringBufferImage.toString();
            stream.close();
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                stringBufferImage = new StringBuffer();
                FileInputStream externalStream = new FileInputStream(dataFile);
                while (true) {
                    int read = externalStream.read();
                    if (read == -1) {
                        break;
                    }
                    stringBufferImage.append((char) read);
                }
                externalStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When data.txt cannot be opened, texteImage keeps its initial value and hasImage becomes
        // false, so no image is loaded.
        cheminImage = texteImage;
        try {
            FileInputStream stream = openFileInput("taille.txt");
            while (true) {
                int read = stream.read();
                if (read == -1) {
                    break;
                }
                stringBufferTailImage.append((char) read);
            }
            texteTailImage = stringBufferTailImage.toString();
            stream.close();
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                stringBufferTailImage = new StringBuffer();
                FileInputStream externalStream = new FileInputStream(dataFile);
                while (true) {
                    int read = externalStream.read();
                    if (read == -1) {
                        break;
                    }
                    stringBufferTailImage.append((char) read);
                }
                externalStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        scaleText = texteTailImage;
        hasImage = !cheminImage.isEmpty();
        try {
            // texteTailImage starts as "1", so without taille.txt the scale is 1; text that does
            // not parse also gives 1.
            this.imageScale = Float.parseFloat(scaleText);
        } catch (Exception e) {
            this.imageScale = 1.0F;
        }
        (this.prefs = PreferenceManager.getDefaultSharedPreferences(this)).registerOnSharedPreferenceChangeListener(this);
        showWeek = this.prefs.getBoolean("checkBoxPref", false);
        this.prefCoulGrille = this.prefs.getString("coul_grille", "Light Gray");
        // Without a stored size, the default comes from defaultImageSize for this screen.
        tailleImage = this.prefs.getString("editTextImage", defaultImageSize());
        isImage = this.prefs.getBoolean("checkBoxImage", true);
        couleurRepertoire = this.prefs.getInt("repertoireColorPref", Color.MAGENTA);
        // A stored "0" and any value other than "Date" both mean picture mode; only "Date" selects
        // the large date.
        if ((styleImDate = this.prefs.getString("date_image", "Picture")).equals("0")) {
            dateImage = true;
        } else {
            dateImage = !styleImDate.equals("Date");
        }
        // Unknown names give -1 here and 0 in grilleIndex.
        couleurFond = backgroundIndex(this.prefs.getString("couleur_fond", "fondBlanc"));
        grilleType = grilleIndex(this.prefs.getString("grille_fond", "gc1"));
        String isoValue;
        // Language index "0" defaults to a Sunday start and "folowYear" numbering; the others
        // default to a Monday start and "ISO8601". mondayFirst is set again from the numbering
        // rule below.
        if (getResources().getString(R.string.numeroLangueIndex).equals("0")) {
            firstDayPref = this.prefs.getString("jourcom", "Sunday");
            mondayFirst = false;
            isoValue = this.prefs.getString("iso8601", "folowYear");
        } else {
            firstDayPref = this.prefs.getString("jourcom", "Monday");
            mondayFirst = true;
            isoValue = this.prefs.getString("iso8601", "ISO8601");
        }
        weekNumberingPref = isoValue;
        setContentView(R.layout.activity_module_phone);
        // Mobile Ads is initialised with AdsConfig.modeZero before the banner loads a default
        // request.
        MobileAds.initialize(this, AdsConfig.modeZero);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        adView.loadAd(request);
        Button button = (Button) findViewById(R.id.btn_mode_phone);
        try {
            // A failure to build the mode switcher is shown in a toast and the screen goes on.
            new ModeSwitcher(ModuleUnivesel.class, this, this, button, "ok", true);
        } catch (Exception e) {
            Toast.makeText(this, "X " + e, Toast.LENGTH_SHORT).show();
        }
        monthTitle = (TextView) findViewById(R.id.mois);
        yearTitle = (TextView) findViewById(R.id.annee);
        bPrev = (Button) findViewById(R.id.c_prec);
        bNext = (Button) findViewById(R.id.c_suiv);
        bExit = (Button) findViewById(R.id.c_sortie);
        principal = (LinearLayout) findViewById(R.id.principal);
        cZone = (LinearLayout) findViewById(R.id.c_zone);
        bReset = (Button) findViewById(R.id.btn_reset);
        ligneDonnees = (LinearLayout) findViewById(R.id.ly_donnes);
        entreJour = (EditText) findViewById(R.id.ed_date_jour);
        entreJourAng = (EditText) findViewById(R.id.ed_date_jour_ang);
        separatorDate = (TextView) findViewById(R.id.ed_date_jour_sep);
        entreMois = (Spinner) findViewById(R.id.ed_date_mois);
        entreAnnee = (EditText) findViewById(R.id.ed_date_annee);
        firstWeekRow = (LinearLayout) findViewById(R.id.ligne_sem1);
        lastWeekRow = (LinearLayout) findViewById(R.id.derniereSemaine);
        lastRowSpacer = findViewById(R.id.gone1);
        weekHeader = findViewById(R.id.l_sem0);
        sm1 = (TextView) findViewById(R.id.sem1);
        sm2 = (TextView) findViewById(R.id.sem2);
        sm3 = (TextView) findViewById(R.id.sem3);
        sm4 = (TextView) findViewById(R.id.sem4);
        sm5 = (TextView) findViewById(R.id.sem5);
        sm6 = (TextView) findViewById(R.id.sem6);
        lun = (TextView) findViewById(R.id.txt_lun);
        mar = (TextView) findViewById(R.id.txt_mar);
        mer = (TextView) findViewById(R.id.txt_mer);
        jeu = (TextView) findViewById(R.id.txt_jeu);
        ven = (TextView) findViewById(R.id.txt_ven);
        sam = (TextView) findViewById(R.id.txt_sam);
        dim = (TextView) findViewById(R.id.txt_dim);
        fullDateText = (TextView) findViewById(R.id.datecomplete);
        dateIndex = (TextView) findViewById(R.id.dateindex);
        imageGrand = (ImageView) findViewById(R.id.imageGrand);
        imageGrand1Layout = (LinearLayout) findViewById(R.id.imageGrand1);
        dateGrandeLayout = (LinearLayout) findViewById(R.id.dateGrande);
        caseDate = (LayoutGrandeDate) findViewById(R.id.caseDate);
        // Only a saved image path is loaded here; otherwise imagebg is set as background further
        // down.
        if (hasImage) {
            loadImageBg();
        }
        // The first call loads today's month and year because flagDatePicker starts true, and
        // writes the titles.
        updateMonthHeader();
        cell1 = (LayoutCase) findViewById(R.id.j1);
        cell2 = (LayoutCase) findViewById(R.id.j2);
        cell3 = (LayoutCase) findViewById(R.id.j3);
        cell4 = (LayoutCase) findViewById(R.id.j4);
        cell5 = (LayoutCase) findViewById(R.id.j5);
        cell6 = (LayoutCase) findViewById(R.id.j6);
        cell7 = (LayoutCase) findViewById(R.id.j7);
        cell8 = (LayoutCase) findViewById(R.id.j8);
        cell9 = (LayoutCase) findViewById(R.id.j9);
        cell10 = (LayoutCase) findViewById(R.id.j10);
        cell11 = (LayoutCase) findViewById(R.id.j11);
        cell12 = (LayoutCase) findViewById(R.id.j12);
        cell13 = (LayoutCase) findViewById(R.id.j13);
        cell14 = (LayoutCase) findViewById(R.id.j14);
        cell15 = (LayoutCase) findViewById(R.id.j15);
        cell16 = (LayoutCase) findViewById(R.id.j16);
        cell17 = (LayoutCase) findViewById(R.id.j17);
        cell18 = (LayoutCase) findViewById(R.id.j18);
        cell19 = (LayoutCase) findViewById(R.id.j19);
        cell20 = (LayoutCase) findViewById(R.id.j20);
        cell21 = (LayoutCase) findViewById(R.id.j21);
        cell22 = (LayoutCase) findViewById(R.id.j22);
        cell23 = (LayoutCase) findViewById(R.id.j23);
        cell24 = (LayoutCase) findViewById(R.id.j24);
        cell25 = (LayoutCase) findViewById(R.id.j25);
        cell26 = (LayoutCase) findViewById(R.id.j26);
        cell27 = (LayoutCase) findViewById(R.id.j27);
        cell28 = (LayoutCase) findViewById(R.id.j28);
        cell29 = (LayoutCase) findViewById(R.id.j29);
        cell30 = (LayoutCase) findViewById(R.id.j30);
        cell31 = (LayoutCase) findViewById(R.id.j31);
        cell32 = (LayoutCase) findViewById(R.id.j32);
        cell33 = (LayoutCase) findViewById(R.id.j33);
        cell34 = (LayoutCase) findViewById(R.id.j34);
        cell35 = (LayoutCase) findViewById(R.id.j35);
        cell36 = (LayoutCase) findViewById(R.id.j36);
        cell37 = (LayoutCase) findViewById(R.id.j37);
        cell38 = (LayoutCase) findViewById(R.id.j38);
        cell39 = (LayoutCase) findViewById(R.id.j39);
        cell40 = (LayoutCase) findViewById(R.id.j40);
        cell41 = (LayoutCase) findViewById(R.id.j41);
        cell42 = (LayoutCase) findViewById(R.id.j42);
        // onTouch also clicks bNext and bPrev for swipes, so these listeners handle both taps and
        // swipes.
        bExit.setOnClickListener(new PhoneCloseListener(this));
        animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        bPrev.setOnClickListener(new DateClickListener(this, 2));
        animMove2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move2);
        bNext.setOnClickListener(new MenuClickListener(this, 2));
        // Items read "name [ n ]" with n from 1 to 12, so position p holds month index p.
        ArrayList list = new ArrayList<>();
        list.add(getResources().getString(R.string.jan) + " [ 1 ]");
        list.add(getResources().getString(R.string.fev) + " [ 2 ]");
        list.add(getResources().getString(R.string.mars) + " [ 3 ]");
        list.add(getResources().getString(R.string.avr) + " [ 4 ]");
        list.add(getResources().getString(R.string.mai) + " [ 5 ]");
        list.add(getResources().getString(R.string.jui) + " [ 6 ]");
        list.add(getResources().getString(R.string.jue) + " [ 7 ]");
        list.add(getResources().getString(R.string.aou) + " [ 8 ]");
        list.add(getResources().getString(R.string.sep) + " [ 9 ]");
        list.add(getResources().getString(R.string.oct) + " [ 10 ]");
        list.add(getResources().getString(R.string.nov) + " [ 11 ]");
        list.add(getResources().getString(R.string.dec) + " [ 12 ]");
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        entreMois.setAdapter(adapter);
        // The spinner starts on the month just loaded from today.
        entreMois.setSelection(monthIndex);
        // Each of these views reports down and up events to onTouch for swipe detection.
        principal.setOnTouchListener(this);
        cZone.setOnTouchListener(this);
        entreMois.setOnTouchListener(this);
        cell1.setOnTouchListener(this);
        cell2.setOnTouchListener(this);
        cell3.setOnTouchListener(this);
        cell4.setOnTouchListener(this);
        cell5.setOnTouchListener(this);
        cell6.setOnTouchListener(this);
        cell7.setOnTouchListener(this);
        cell8.setOnTouchListener(this);
        cell9.setOnTouchListener(this);
        cell10.setOnTouchListener(this);
        cell11.setOnTouchListener(this);
        cell12.setOnTouchListener(this);
        cell13.setOnTouchListener(this);
        cell14.setOnTouchListener(this);
        cell15.setOnTouchListener(this);
        cell16.setOnTouchListener(this);
        cell17.setOnTouchListener(this);
        cell18.setOnTouchListener(this);
        cell19.setOnTouchListener(this);
        cell20.setOnTouchListener(this);
        cell21.setOnTouchListener(this);
        cell22.setOnTouchListener(this);
        cell23.setOnTouchListener(this);
        cell24.setOnTouchListener(this);
        cell25.setOnTouchListener(this);
        cell26.setOnTouchListener(this);
        cell27.setOnTouchListener(this);
        cell28.setOnTouchListener(this);
        cell29.setOnTouchListener(this);
        cell30.setOnTouchListener(this);
        cell31.setOnTouchListener(this);
        cell32.setOnTouchListener(this);
        cell33.setOnTouchListener(this);
        cell34.setOnTouchListener(this);
        cell35.setOnTouchListener(this);
        cell36.setOnTouchListener(this);
        cell37.setOnTouchListener(this);
        cell38.setOnTouchListener(this);
        cell39.setOnTouchListener(this);
        cell40.setOnTouchListener(this);
        cell41.setOnTouchListener(this);
        cell42.setOnTouchListener(this);
        int visibility;
        // The week-number header and its six labels share one visibility.
        if (!showWeek) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        weekHeader.setVisibility(visibility);
        sm1.setVisibility(visibility);
        sm2.setVisibility(visibility);
        sm3.setVisibility(visibility);
        sm4.setVisibility(visibility);
        sm5.setVisibility(visibility);
        sm6.setVisibility(visibility);
        // colorForName runs in both branches because it also sets couleurCase, which
        // loadGridDrawables reads for the drawable grid.
        if (grilleType == 0) {
            cZone.setBackgroundColor(colorForName(this.prefCoulGrille, getResources())[0]);
        } else {
            colorForName(this.prefCoulGrille, getResources());
            cZone.setBackgroundColor(Color.WHITE);
        }
        // The numbering rule overrides the language default of mondayFirst.
        mondayFirst = weekNumberingPref.equals("ISO8601");
        // Must be parsed before refreshDateNames, which redraws the grid and compares
        // firstDayOfWeek with the engine's starts.
        firstDayOfWeek = parseNumber(firstDayPref);
        // Draws today's month and fills displayDay, displayMonth, displayYear and
        // displayMonthName.
        refreshDateNames();
        String dayText = String.valueOf(displayDay);
        String yearText = String.valueOf(displayYear);
        // Language index "0" shows entreJourAng without the separator, the others entreJour with
        // it; validateInput reads whichever is visible.
        if ((numeroLangue = getResources().getString(R.string.numeroLangueIndex)).equals("0")) {
            StringBuilder title = new StringBuilder();
            title.append(dayNameToday);
            title.append(", ");
            title.append(displayMonthName).append(" ").append(dayText).append(" - ");
            dateNormal = title.append(yearText).toString();
            entreJourAng.setVisibility(View.VISIBLE);
            entreJour.setVisibility(View.GONE);
            separatorDate.setVisibility(View.GONE);
        } else {
            StringBuilder title = new StringBuilder();
            title.append(dayNameToday).append(", ").append(dayText).append(" ");
            dateNormal = title.append(displayMonthName).append(" ").append(yearText).toString();
            entreJourAng.setVisibility(View.GONE);
            entreJour.setVisibility(View.VISIBLE);
            separatorDate.setVisibility(View.VISIBLE);
        }
        // displayMonth is 0-based, so one is added for weekdayLabel. weekdayLabel rewrites the
        // static keys and gridOffset after the grid has been drawn; the views keep the text they
        // already got.
        dateShortTitre = weekdayLabel(dayText, displayDay, displayMonth + 1, displayYear, getResources(), false) + ".  ";
        dateLongTitre = dayText + "  ";
        dateMoisTitre = displayMonthName;
        fullDateText.setText(dateNormal);
        try {
            // The same height is used for both header views, and 0.542 of it becomes the
            // large-date text size.
            imageHeightPx = imageHeight(tailleImage, getResources());
            Drawable drawable = getResources().getDrawable(R.drawable.imagebg);
            if (!hasImage) {
                imageGrand.setBackground(drawable);
            }
            // Any exception in sizing the header is swallowed and the layout keeps its default
            // sizes.
            showImageOrDate(isImage, imageHeightPx * 0.542F);
            try {
                imageGrand.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeightPx));
                dateGrandeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeightPx));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {}
        // The array holds the cells in grid order so the click and long-click listeners are
        // attached in two loops.
        layoutCases[0] = cell1;
        layoutCases[1] = cell2;
        layoutCases[2] = cell3;
        layoutCases[3] = cell4;
        layoutCases[4] = cell5;
        layoutCases[5] = cell6;
        layoutCases[6] = cell7;
        layoutCases[7] = cell8;
        layoutCases[8] = cell9;
        layoutCases[9] = cell10;
        layoutCases[10] = cell11;
        layoutCases[11] = cell12;
        layoutCases[12] = cell13;
        layoutCases[13] = cell14;
        layoutCases[14] = cell15;
        layoutCases[15] = cell16;
        layoutCases[16] = cell17;
        layoutCases[17] = cell18;
        layoutCases[18] = cell19;
        layoutCases[19] = cell20;
        layoutCases[20] = cell21;
        layoutCases[21] = cell22;
        layoutCases[22] = cell23;
        layoutCases[23] = cell24;
        layoutCases[24] = cell25;
        layoutCases[25] = cell26;
        layoutCases[26] = cell27;
        layoutCases[27] = cell28;
        layoutCases[28] = cell29;
        layoutCases[29] = cell30;
        layoutCases[30] = cell31;
        layoutCases[31] = cell32;
        layoutCases[32] = cell33;
        layoutCases[33] = cell34;
        layoutCases[34] = cell35;
        layoutCases[35] = cell36;
        layoutCases[36] = cell37;
        layoutCases[37] = cell38;
        layoutCases[38] = cell39;
        layoutCases[39] = cell40;
        layoutCases[40] = cell41;
        layoutCases[41] = cell42;
        for (LayoutCase layoutCase : layoutCases) {
            layoutCase.setOnClickListener(cliqueGrillePetit);
        }
        for (LayoutCase layoutCase : layoutCases) {
            layoutCase.setOnLongClickListener(clicALongGrillPetit);
        }
        // Both today flags are cleared after the first draw, so later redraws do not highlight
        // today unless a caller sets them again.
        todayMonthShown = false;
        todayYearShown = false;
    }

    /**
     * True when candidate equals any of the six keys, tested in order and stopping at the first
     * match. candidate must not be null, while a null key just fails its test since equals(null)
     * is false.
     */
    public static boolean matchesAnyKey(String candidate, String key1, String key2, String key3, String key4,
                                        String key5, String key6) {
        boolean match = candidate.equals(key1);
        if (!match) {
            match = candidate.equals(key2);
        }
        if (!match) {
            match = candidate.equals(key3);
        }
        if (!match) {
            match = candidate.equals(key4);
        }
        if (!match) {
            match = candidate.equals(key5);
        }
        return !match ? candidate.equals(key6) : match;
    }

    /**
     * Portrait or square screens give the full width; landscape gives 40 percent of it, so a width
     * of 2400 gives 960.
     */
    public static int imageSize() {
        return screenHeight() >= screenWidth() ? screenWidth() : (int) (screenWidth() * 0.4);
    }

    /**
     * Resources.getSystem() gives the display metrics of the whole device, not those of this
     * window.
     */
    public static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets cells 7 to 18 to one colour; colorInactiveCells and colorCells7To42 build on it.
     */
    public final void colorCells7To18(int color) {
        this.cellColor7 = color;
        cellColor8 = color;
        cellColor9 = color;
        cellColor10 = color;
        cellColor11 = color;
        cellColor12 = color;
        cellColor13 = color;
        cellColor14 = color;
        cellColor15 = color;
        cellColor16 = color;
        cellColor17 = color;
        cellColor18 = color;
    }

    /**
     * Puts the four edge column colours back to blue before a branch of applyCellColors colours
     * two weekend columns, so a column coloured under an earlier first day does not stay coloured.
     */
    public final void resetHeaderColors() {
        col1Color = Color.BLUE;
        col2Color = Color.BLUE;
        col6Color = Color.BLUE;
        col7Color = Color.BLUE;
    }

    /**
     * Loads every grid drawable on each call, then picks, for couleurFond 0, 1 or 2, the f1, f2 or
     * f3 background of the colour numbered couleurCase, together with that colour's date and day
     * drawables. For example couleurFond 1 and couleurCase 7 give f2R, dR and jR. A couleurFond or
     * couleurCase outside these values returns early and leaves the fond fields as they were.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadGridDrawables() {
        f1n = getResources().getDrawable(R.drawable.carre_noir_f_1);
        f2n = getResources().getDrawable(R.drawable.carre_noir_f_2);
        f3n = getResources().getDrawable(R.drawable.carre_noir_f_3);
        dn = getResources().getDrawable(R.drawable.carre_noir_date);
        jn = getResources().getDrawable(R.drawable.carre_noir_xdate);
        f1b = getResources().getDrawable(R.drawable.carre_bleu_f_1);
        f2b = getResources().getDrawable(R.drawable.carre_bleu_f_2);
        f3b = getResources().getDrawable(R.drawable.carre_bleu_f_3);
        db = getResources().getDrawable(R.drawable.carre_bleu_date);
        jb = getResources().getDrawable(R.drawable.carre_bleu_xdate);
        f1v = getResources().getDrawable(R.drawable.carre_vert_f_1);
        f2v = getResources().getDrawable(R.drawable.carre_vert_f_2);
        f3v = getResources().getDrawable(R.drawable.carre_vert_f_3);
        dv = getResources().getDrawable(R.drawable.carre_vert_date);
        jv = getResources().getDrawable(R.drawable.carre_vert_xdate);
        f1c = getResources().getDrawable(R.drawable.carre_cyan_f_1);
        f2c = getResources().getDrawable(R.drawable.carre_cyan_f_2);
        f3c = getResources().getDrawable(R.drawable.carre_cyan_f_3);
        dc = getResources().getDrawable(R.drawable.carre_cyan_date);
        jc = getResources().getDrawable(R.drawable.carre_cyan_xdate);
        f1G_s = getResources().getDrawable(R.drawable.carre_grissombre_f_1);
        f2G_s = getResources().getDrawable(R.drawable.carre_grissombre_f_2);
        f3G_s = getResources().getDrawable(R.drawable.carre_grissombre_f_3);
        dG_s = getResources().getDrawable(R.drawable.carre_grissombre_date);
        jG_s = getResources().getDrawable(R.drawable.carre_grissombre_xdate);
        f1g = getResources().getDrawable(R.drawable.carre_gris_f_1);
        f2g = getResources().getDrawable(R.drawable.carre_gris_f_2);
        f3g = getResources().getDrawable(R.drawable.carre_gris_f_3);
        dg_ = getResources().getDrawable(R.drawable.carre_gris_date);
        jg = getResources().getDrawable(R.drawable.carre_gris_xdate);
        f1Gc = getResources().getDrawable(R.drawable.carre_gris_claire_f_1);
        f2Gc = getResources().getDrawable(R.drawable.carre_gris_claire_f_2);
        f3Gc = getResources().getDrawable(R.drawable.carre_gris_claire_f_3);
        dGc = getResources().getDrawable(R.drawable.carre_gris_claire_date);
        jGc = getResources().getDrawable(R.drawable.carre_gris_claire_xdate);
        f1R = getResources().getDrawable(R.drawable.carre_rouge_f_1);
        f2R = getResources().getDrawable(R.drawable.carre_rouge_f_2);
        f3R = getResources().getDrawable(R.drawable.carre_rouge_f_3);
        dR = getResources().getDrawable(R.drawable.carre_rouge_date);
        jR = getResources().getDrawable(R.drawable.carre_rouge_xdate);
        f1M = getResources().getDrawable(R.drawable.carre_magenta_f_1);
        f2M = getResources().getDrawable(R.drawable.carre_magenta_f_2);
        f3M = getResources().getDrawable(R.drawable.carre_magenta_f_3);
        dM = getResources().getDrawable(R.drawable.carre_magenta_date);
        jM = getResources().getDrawable(R.drawable.carre_magenta_xdate);
        f1Jn = getResources().getDrawable(R.drawable.carre_jaune_f_1);
        f2Jn = getResources().getDrawable(R.drawable.carre_jaune_f_2);
        f3Jn = getResources().getDrawable(R.drawable.carre_jaune_f_3);
        dJn = getResources().getDrawable(R.drawable.carre_jaune_date);
        jJn = getResources().getDrawable(R.drawable.carre_jaune_xdate);
        f1Bc = getResources().getDrawable(R.drawable.carre_blanc_f_1);
        f2Bc = getResources().getDrawable(R.drawable.carre_blanc_f_2);
        f3Bc = getResources().getDrawable(R.drawable.carre_blanc_f_3);
        dBc = getResources().getDrawable(R.drawable.carre_blanc_date);
        jBc = getResources().getDrawable(R.drawable.carre_blanc_xdate);
        f1D1 = getResources().getDrawable(R.drawable.carre_sombre1_f_1);
        f2D1 = getResources().getDrawable(R.drawable.carre_sombre1_f_2);
        f3D1 = getResources().getDrawable(R.drawable.carre_sombre1_f_3);
        dD1 = getResources().getDrawable(R.drawable.carre_sombre1_date);
        jD1 = getResources().getDrawable(R.drawable.carre_sombre1_xdate);
        f12 = getResources().getDrawable(R.drawable.carre_sombre2_f_1);
        f22 = getResources().getDrawable(R.drawable.carre_sombre2_f_2);
        f32 = getResources().getDrawable(R.drawable.carre_sombre2_f_3);
        d2 = getResources().getDrawable(R.drawable.carre_sombre2_date);
        Drawable darkXDate = getResources().getDrawable(R.drawable.carre_sombre2_xdate);
        int background = this.couleurFond;
        Drawable lastCase;
        // Within each background, the couleurCase checks are independent ifs; at most one matches
        // since the value is a single int.
        if (background == 0) {
            int color = this.couleurCase;
            if (color == 0) {
                fondCase = f1n;
                fondDate = dn;
                fondJour = jn;
            }
            if (color == 1) {
                fondCase = f1b;
                fondDate = db;
                fondJour = jb;
            }
            if (color == 2) {
                fondCase = f1v;
                fondDate = dv;
                fondJour = jv;
            }
            if (color == 3) {
                fondCase = f1c;
                fondDate = dc;
                fondJour = jc;
            }
            if (color == 4) {
                fondCase = f1G_s;
                fondDate = dG_s;
                fondJour = jG_s;
            }
            if (color == 5) {
                fondCase = f1g;
                fondDate = dg_;
                fondJour = jg;
            }
            if (color == 6) {
                fondCase = f1Gc;
                fondDate = dGc;
                fondJour = jGc;
            }
            if (color == 7) {
                fondCase = f1R;
                fondDate = dR;
                fondJour = jR;
            }
            if (color == 8) {
                fondCase = f1M;
                fondDate = dM;
                fondJour = jM;
            }
            if (color == 9) {
                fondCase = f1Jn;
                fondDate = dJn;
                fondJour = jJn;
            }
            if (color == 10) {
                fondCase = f1Bc;
                fondDate = dBc;
                fondJour = jBc;
            }
            if (color == 11) {
                fondCase = f1D1;
                fondDate = dD1;
                fondJour = jD1;
            }
            // Colours 0 to 11 are set by now and return; only 12 falls through to the shared
            // sombre2 assignment below.
            if (color != 12) {
                return;
            }
            lastCase = this.f12;
        } else if (background == 1) {
            int color = this.couleurCase;
            if (color == 0) {
                fondCase = f2n;
                fondDate = dn;
                fondJour = jn;
            }
            if (color == 1) {
                fondCase = f2b;
                fondDate = db;
                fondJour = jb;
            }
            if (color == 2) {
                fondCase = f2v;
                fondDate = dv;
                fondJour = jv;
            }
            if (color == 3) {
                fondCase = f2c;
                fondDate = dc;
                fondJour = jc;
            }
            if (color == 4) {
                fondCase = f2G_s;
                fondDate = dG_s;
                fondJour = jG_s;
            }
            if (color == 5) {
                fondCase = f2g;
                fondDate = dg_;
                fondJour = jg;
            }
            if (color == 6) {
                fondCase = f2Gc;
                fondDate = dGc;
                fondJour = jGc;
            }
            if (color == 7) {
                fondCase = f2R;
                fondDate = dR;
                fondJour = jR;
            }
            if (color == 8) {
                fondCase = f2M;
                fondDate = dM;
                fondJour = jM;
            }
            if (color == 9) {
                fondCase = f2Jn;
                fondDate = dJn;
                fondJour = jJn;
            }
            if (color == 10) {
                fondCase = f2Bc;
                fondDate = dBc;
                fondJour = jBc;
            }
            if (color == 11) {
                fondCase = f2D1;
                fondDate = dD1;
                fondJour = jD1;
            }
            if (color != 12) {
                return;
            }
            lastCase = f22;
        } else {
            if (background != 2) {
                return;
            }
            int color = this.couleurCase;
            if (color == 0) {
                fondCase = f3n;
                fondDate = dn;
                fondJour = jn;
            }
            if (color == 1) {
                fondCase = f3b;
                fondDate = db;
                fondJour = jb;
            }
            if (color == 2) {
                fondCase = f3v;
                fondDate = dv;
                fondJour = jv;
            }
            if (color == 3) {
                fondCase = f3c;
                fondDate = dc;
                fondJour = jc;
            }
            if (color == 4) {
                fondCase = f3G_s;
                fondDate = dG_s;
                fondJour = jG_s;
            }
            if (color == 5) {
                fondCase = f3g;
                fondDate = dg_;
                fondJour = jg;
            }
            if (color == 6) {
                fondCase = f3Gc;
                fondDate = dGc;
                fondJour = jGc;
            }
            if (color == 7) {
                fondCase = f3R;
                fondDate = dR;
                fondJour = jR;
            }
            if (color == 8) {
                fondCase = f3M;
                fondDate = dM;
                fondJour = jM;
            }
            if (color == 9) {
                fondCase = f3Jn;
                fondDate = dJn;
                fondJour = jJn;
            }
            if (color == 10) {
                fondCase = f3Bc;
                fondDate = dBc;
                fondJour = jBc;
            }
            if (color == 11) {
                fondCase = f3D1;
                fondDate = dD1;
                fondJour = jD1;
            }
            if (color != 12) {
                return;
            }
            lastCase = f32;
        }
        // Colour 12 shares the sombre2 date and day drawables across all three backgrounds; only
        // the background differs.
        fondCase = lastCase;
        fondDate = d2;
        fondJour = darkXDate;
    }

    /**
     * An empty key maps to 0 so the highlight chains can test blank cells; any other non-numeric
     * text throws NumberFormatException.
     */
    public int parseDay(String text) {
        if (text.equals("")) {
            return 0;
        }
        return Integer.parseInt(text);
    }

    /**
     * "gc2" gives 1; "gc1" and any other key give 0.
     */
    public int grilleIndex(String key) {
        if (key.equals("gc1")) {
            return 0;
        }
        if (key.equals("gc2")) {
            return 1;
        }
        return 0;
    }

    /**
     * Unknown names give -1, for which loadGridDrawables returns without changing the fond
     * drawables.
     */
    public int backgroundIndex(String key) {
        switch (key) {
            case "fondBlanc":
                return 0;
            case "fond1":
                return 1;
            case "fondNoir":
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Maps a grid colour name to {colour, index} and also stores the index in couleurCase, which
     * loadGridDrawables depends on. Dark1 and Dark2 take their colours from resources. An unknown
     * name gives {0, -1}, and colour 0 is fully transparent, so a plain grid then shows what lies
     * behind cZone.
     */
    public int[] colorForName(String key, Resources resources) {
        switch (key) {
            case "Magenta":
                couleurCase = 8;
                return new int[]{Color.MAGENTA, 8};
            case "Yellow":
                couleurCase = 9;
                return new int[]{Color.YELLOW, 9};
            case "Red":
                couleurCase = 7;
                return new int[]{Color.RED, 7};
            case "Blue":
                couleurCase = 1;
                return new int[]{Color.BLUE, 1};
            case "Cyan":
                couleurCase = 3;
                return new int[]{Color.CYAN, 3};
            case "Gray":
                couleurCase = 5;
                return new int[]{Color.GRAY, 5};
            case "Black":
                couleurCase = 0;
                return new int[]{Color.BLACK, 0};
            case "Dark1":
                couleurCase = 11;
                return new int[]{resources.getColor(R.color.dark), couleurCase};
            case "Dark2":
                couleurCase = 12;
                return new int[]{resources.getColor(R.color.dark_2), couleurCase};
            case "Green":
                couleurCase = 2;
                return new int[]{Color.GREEN, 2};
            case "White":
                couleurCase = 10;
                return new int[]{Color.WHITE, 10};
            case "Dark Gray":
                couleurCase = 4;
                return new int[]{Color.DKGRAY, 4};
            case "Light Gray":
                couleurCase = 6;
                return new int[]{Color.LTGRAY, 6};
            default:
                couleurCase = -1;
                return new int[]{0, -1};
        }
    }

    /**
     * Refreshes today's day, month and year, takes the shown month and year from today on the
     * first call only, then writes the month name and the year, each after a space, into the two
     * title views.
     */
    @SuppressLint("SetTextI18n")
    public final void updateMonthHeader() {
        todayDay = (calendar = Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
        todayMonth = calendar.get(Calendar.MONTH);
        todayYear = calendar.get(Calendar.YEAR);
        if (flagDatePicker) {
            monthIndex = calendar.get(Calendar.MONTH);
            yearNumber = calendar.get(Calendar.YEAR);
            flagDatePicker = false;
        }
        // forceDate puts forcedValue into both the month index and the year.
        if (forceDate) {
            yearNumber = monthIndex = forcedValue;
        }
        String name = null;
        Resources resources;
        int id;
        // monthIndex + 1 is the 1-based month; a value outside 1 to 12 leaves name null, and
        // string joining then writes " null" as the title.
        switch (monthIndex + 1) {
            case 1:
                resources = getResources();
                id = R.string.jan;
                name = resources.getString(id);
                break;
            case 2:
                resources = getResources();
                id = R.string.fev;
                name = resources.getString(id);
                break;
            case 3:
                resources = getResources();
                id = R.string.mars;
                name = resources.getString(id);
                break;
            case 4:
                resources = getResources();
                id = R.string.avr;
                name = resources.getString(id);
                break;
            case 5:
                resources = getResources();
                id = R.string.mai;
                name = resources.getString(id);
                break;
            case 6:
                resources = getResources();
                id = R.string.jui;
                name = resources.getString(id);
                break;
            case 7:
                resources = getResources();
                id = R.string.jue;
                name = resources.getString(id);
                break;
            case 8:
                resources = getResources();
                id = R.string.aou;
                name = resources.getString(id);
                break;
            case 9:
                resources = getResources();
                id = R.string.sep;
                name = resources.getString(id);
                break;
            case 10:
                resources = getResources();
                id = R.string.oct;
                name = resources.getString(id);
                break;
            case 11:
                resources = getResources();
                id = R.string.nov;
                name = resources.getString(id);
                break;
            case 12:
                resources = getResources();
                id = R.string.dec;
                name = resources.getString(id);
                break;
            default:
                break;
        }
        monthTitle.setText(" " + name);
        yearTitle.setText(" " + yearNumber);
    }

    /**
     * Binds the agenda dialog for cell id: the date title from describeCase, the property field
     * and the agenda, OK, cancel and image handlers. It runs from onCreateDialog and again from
     * onPrepareDialog, so handlers are replaced each time the dialog is shown, and it needs the
     * widget fields onCreateDialog sets.
     */
    public final void fillAgendaDialog(int id, Dialog dialog) {
        ag_date_complet.setText(describeCase(id));
        propertyEdit = (EditText) dialog.findViewById(R.id.ed_prop);
        agendaButton.setOnClickListener(new PhoneReturnListener(this, dialog));
        // Sends the cell's date label, day, month, year, property, legend, checkbox states, image
        // path and a creation timestamp to Agenda, with empty note and description and agendaKey
        // true, then cancels the dialog.
        bOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModulePhone phone = ModulePhone.this;
                String date = phone.clickedDate;
                String day = phone.currentCellText;
                String month = phone.monthNumber;
                String year = phone.annee;
                String property = phone.propertyEdit.getText().toString();
                boolean notification = ModulePhone.this.notifClique.isChecked();
                boolean alarm = ModulePhone.this.cocheAlarme.isChecked();
                boolean yearly = ModulePhone.this.cocheAnnuel.isChecked();
                Intent intent = new Intent(ModulePhone.this, Agenda.class);
                intent.putExtra("origine_phone", "telephone");
                intent.putExtra("dateKey", date);
                intent.putExtra("proprieteKey", property);
                intent.putExtra("jourCoutantKey", day);
                intent.putExtra("moisCourentKey", month);
                intent.putExtra("anneeCouranteKey", year);
                intent.putExtra("agendaKey", true);
                intent.putExtra("noteKey", "");
                intent.putExtra("descriptionKey", "");
                intent.putExtra("legendeKey", ModulePhone.this.mainLegende.getText().toString());
                intent.putExtra("notificatioKey", notification);
                intent.putExtra("alarmeKey", alarm);
                intent.putExtra("annuelKey", yearly);
                intent.putExtra("cheminImageKey", ModulePhone.this.imageNAgenda);
                intent.putExtra("tempsCreation", ModulePhone.this.currentTimestamp());
                ModulePhone.this.startActivity(intent);
                // cancel acts on the dialog field, which holds the dialog from the latest
                // onCreateDialog.
                ModulePhone.this.dialog.cancel();
            }
        });
        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModulePhone.this.dialog.cancel();
            }
        });
        // The image view in the dialog gets an ActionClickListener with argument 3.
        mainImage.setOnClickListener(new ActionClickListener(this, 3));
    }

    /**
     * Stores the name of a 0-based month in monthNameText and returns it; a month outside 0 to 11
     * returns the previous name unchanged.
     */
    public String monthName(int month, Resources resources) {
        int id;
        switch (month) {
            case 0:
                id = R.string.jan;
                monthNameText = resources.getString(id);
                break;
            case 1:
                id = R.string.fev;
                monthNameText = resources.getString(id);
                break;
            case 2:
                id = R.string.mars;
                monthNameText = resources.getString(id);
                break;
            case 3:
                id = R.string.avr;
                monthNameText = resources.getString(id);
                break;
            case 4:
                id = R.string.mai;
                monthNameText = resources.getString(id);
                break;
            case 5:
                id = R.string.jui;
                monthNameText = resources.getString(id);
                break;
            case 6:
                id = R.string.jue;
                monthNameText = resources.getString(id);
                break;
            case 7:
                id = R.string.aou;
                monthNameText = resources.getString(id);
                break;
            case 8:
                id = R.string.sep;
                monthNameText = resources.getString(id);
                break;
            case 9:
                id = R.string.oct;
                monthNameText = resources.getString(id);
                break;
            case 10:
                id = R.string.nov;
                monthNameText = resources.getString(id);
                break;
            case 11:
                id = R.string.dec;
                monthNameText = resources.getString(id);
                break;
            default:
                break;
        }
        return monthNameText;
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE with request code 200 and, without waiting, starts the picker
     * with code 24; the two answers arrive separately in onRequestPermissionsResult and
     * onActivityResult. The MIME extra limits the picker to JPEG, PNG, JPG and GIF images.
     */
    public final void pickImage() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES,
                new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"});
        startActivityForResult(intent, 24, savedInstanceState);
    }

    /**
     * Hides the soft keyboard from the window of each of the three entry fields, whichever had
     * focus.
     */
    public final void masquerClavier() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(entreJour.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(entreJourAng.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(entreAnnee.getWindowToken(), 0);
    }

    /**
     * Builds the week numbers for the shown month from the leap status of the year before and of
     * the shown year, the day code of the typed day in the shown month, the week start and the
     * numbering rule, then writes them into the six row labels.
     */
    public final void updateWeekNumbers() {
        weekNumbers = monthDayBuilder.build(isLeapYear(yearNumber - 1),
                calendarBridge.dayCode(String.valueOf(yearNumber), inputDayValue, monthIndex), monthIndex,
                weekStartCode, isLeapYear(yearNumber), mondayFirst);
        Object lastValue;
        // When the first week row is hidden, the numbers shift up one label, so sm1 keeps its old
        // text. weekNumbers must hold at least six entries.
        if (View.GONE == firstWeekRow.getVisibility()) {
            sm2.setText(weekNumbers.get(0).toString());
            sm3.setText(weekNumbers.get(1).toString());
            sm4.setText(weekNumbers.get(2).toString());
            sm5.setText(weekNumbers.get(3).toString());
            lastValue = weekNumbers.get(4);
        } else {
            sm1.setText(weekNumbers.get(0).toString());
            sm2.setText(weekNumbers.get(1).toString());
            sm3.setText(weekNumbers.get(2).toString());
            sm4.setText(weekNumbers.get(3).toString());
            sm5.setText(weekNumbers.get(4).toString());
            lastValue = weekNumbers.get(5);
        }
        // sm6 gets the sixth entry, or the fifth when the first row is hidden.
        sm6.setText(lastValue.toString());
    }

    /**
     * The cap is a third of the screen height in portrait or height / 2.2 in landscape, and the
     * default is 65 percent of the cap. A value within the cap is used as is, a larger one is cut
     * to the cap, and text that does not parse keeps the default and shows a toast naming the cap.
     * For a 2400 x 1080 portrait screen the cap is 800 and the default 520, and "900" gives 800.
     */
    public int imageHeight(String value, Resources resources) {
        float width = screenWidth();
        float height = screenHeight();
        // height > width decides portrait; a square screen counts as landscape and uses 2.2.
        int maximum = (int) (height / (height > width ? 3.0F : 2.2F));
        int result = (int) (maximum * 0.65);
        try {
            result = Integer.parseInt(value) <= maximum ? Integer.parseInt(value) : maximum;
        } catch (Exception e) {
            Toast.makeText(this,
                    resources.getString(R.string.valeurInvalide) + " "
                    + getResources().getString(R.string.valeurComprise) + " " + maximum,
                    Toast.LENGTH_LONG).show();
        }
        return result;
    }

    /**
     * Chooses a month key and a length class from the 0-based month and the leap flag, then asks
     * the engine for a value for each cell index from 0 to lastCellIndex with the current
     * gridOffset. Values from 1 up to the month's limit are kept and anything else becomes an
     * empty string. The 42 static keys are then copied from the list, starting at index 7 when the
     * seventh entry is empty. The month flags set here are cleared by refreshCalendar.
     */
    public final void fillMonthCells(int month, boolean leap) {
        monthCells = new ArrayList<>();
        // The common-year table; the leap-year table below uses other keys and takes February's
        // limit from leapFebruaryDays.
        if (!leap) {
            switch (month) {
                case 0:
                    monthKey = "aA";
                    longMonth = true;
                    break;
                case 1:
                    monthKey = "h66";
                    february = true;
                    break;
                case 2:
                    monthKey = "v12";
                    longMonth = true;
                    break;
                case 3:
                    monthKey = "tet";
                    shortMonth = true;
                    break;
                case 4:
                    monthKey = "mega";
                    longMonth = true;
                    break;
                case 5:
                    monthKey = "wab";
                    shortMonth = true;
                    break;
                case 6:
                    monthKey = "jumX";
                    longMonth = true;
                    break;
                case 7:
                    monthKey = "lut";
                    longMonth = true;
                    break;
                case 8:
                    monthKey = "lune";
                    shortMonth = true;
                    break;
                case 9:
                    monthKey = "rhn";
                    longMonth = true;
                    break;
                case 10:
                    monthKey = "jTl";
                    shortMonth = true;
                    break;
                case 11:
                    monthKey = "lll";
                    longMonth = true;
                    break;
                default:
                    break;
            }
            if (shortMonth) {
                calendario.shortMonthDays();
            } else if (longMonth) {
                calendario.longMonthDays();
            } else if (february) {
                calendario.februaryDays();
            }
            // The shifted copy reads up to index 48, so it needs lastCellIndex of at least 48;
            // otherwise get throws, the catch at the end swallows it, and keys before the failing
            // one are new while later keys keep old values.
            for (this.cellIndex = 0; this.cellIndex <= calendario.lastCellIndex(); this.cellIndex++) {
                CalendarEngine engine = calendario;
                int value = engine.dayAt(this.cellIndex, gridOffset, monthKey);
                this.cellValue = value;
                if (value > 0 && ((value <= engine.longMonthDays() && longMonth)
                        || (value <= engine.shortMonthDays() && shortMonth)
                        || (value <= engine.februaryDays() && february))) {
                    monthCells.add(this.cellValue);
                } else {
                    monthCells.add("");
                }
            }
        } else {
            // Leap-year table: keys differ from the common-year table and February uses
            // leapFebruaryDays as its limit.
            switch (month) {
                case 0:
                    monthKey = "vb";
                    longMonth = true;
                    break;
                case 1:
                    monthKey = "v12";
                    february = true;
                    break;
                case 2:
                    monthKey = "wave";
                    longMonth = true;
                    break;
                case 3:
                    monthKey = "aA";
                    shortMonth = true;
                    break;
                case 4:
                    monthKey = "jum";
                    longMonth = true;
                    break;
                case 5:
                    monthKey = "lok";
                    shortMonth = true;
                    break;
                case 6:
                    monthKey = "rhn";
                    longMonth = true;
                    break;
                case 7:
                    monthKey = "jTl";
                    longMonth = true;
                    break;
                case 8:
                    monthKey = "kol";
                    shortMonth = true;
                    break;
                case 9:
                    monthKey = "ngu";
                    longMonth = true;
                    break;
                case 10:
                    monthKey = "Uk";
                    shortMonth = true;
                    break;
                case 11:
                    monthKey = "jumX";
                    longMonth = true;
                    break;
                default:
                    break;
            }
            if (shortMonth) {
                calendario.shortMonthDays();
            } else if (february) {
                calendario.leapFebruaryDays();
            } else if (longMonth) {
                calendario.longMonthDays();
            }
            for (this.cellIndex = 0; this.cellIndex <= calendario.lastCellIndex(); this.cellIndex++) {
                CalendarEngine engine = calendario;
                int value = engine.dayAt(this.cellIndex, gridOffset, monthKey);
                this.cellValue = value;
                if (value > 0 && ((value <= engine.longMonthDays() && longMonth)
                        || (value <= engine.shortMonthDays() && shortMonth)
                        || (value <= engine.leapFebruaryDays() && february))) {
                    monthCells.add(this.cellValue);
                } else {
                    monthCells.add("");
                }
            }
        }
        try {
            Object lastValue;
            // An empty seventh entry means the month starts one week later
            if (monthCells.get(6).toString().equals("")) {
                cellKey1 = monthCells.get(7).toString();
                cellKey2 = monthCells.get(8).toString();
                cellKey3 = monthCells.get(9).toString();
                cellKey4 = monthCells.get(10).toString();
                cellKey5 = monthCells.get(11).toString();
                cellKey6 = monthCells.get(12).toString();
                cellKey7 = monthCells.get(13).toString();
                cellKey8 = monthCells.get(14).toString();
                cellKey9 = monthCells.get(15).toString();
                cellKey10 = monthCells.get(16).toString();
                cellKey11 = monthCells.get(17).toString();
                cellKey12 = monthCells.get(18).toString();
                cellKey13 = monthCells.get(19).toString();
                cellKey14 = monthCells.get(20).toString();
                cellKey15 = monthCells.get(21).toString();
                cellKey16 = monthCells.get(22).toString();
                cellKey17 = monthCells.get(23).toString();
                cellKey18 = monthCells.get(24).toString();
                cellKey19 = monthCells.get(25).toString();
                cellKey20 = monthCells.get(26).toString();
                cellKey21 = monthCells.get(27).toString();
                cellKey22 = monthCells.get(28).toString();
                cellKey23 = monthCells.get(29).toString();
                cellKey24 = monthCells.get(30).toString();
                cellKey25 = monthCells.get(31).toString();
                cellKey26 = monthCells.get(32).toString();
                cellKey27 = monthCells.get(33).toString();
                cellKey28 = monthCells.get(34).toString();
                cellKey29 = monthCells.get(35).toString();
                cellKey30 = monthCells.get(36).toString();
                cellKey31 = monthCells.get(37).toString();
                cellKey32 = monthCells.get(38).toString();
                cellKey33 = monthCells.get(39).toString();
                cellKey34 = monthCells.get(40).toString();
                cellKey35 = monthCells.get(41).toString();
                cellKey36 = monthCells.get(42).toString();
                cellKey37 = monthCells.get(43).toString();
                cellKey38 = monthCells.get(44).toString();
                cellKey39 = monthCells.get(45).toString();
                cellKey40 = monthCells.get(46).toString();
                cellKey41 = monthCells.get(47).toString();
                lastValue = monthCells.get(48);
            } else {
                // Unshifted copy: key n takes entry n - 1, for 42 entries.
                cellKey1 = monthCells.get(0).toString();
                cellKey2 = monthCells.get(1).toString();
                cellKey3 = monthCells.get(2).toString();
                cellKey4 = monthCells.get(3).toString();
                cellKey5 = monthCells.get(4).toString();
                cellKey6 = monthCells.get(5).toString();
                cellKey7 = monthCells.get(6).toString();
                cellKey8 = monthCells.get(7).toString();
                cellKey9 = monthCells.get(8).toString();
                cellKey10 = monthCells.get(9).toString();
                cellKey11 = monthCells.get(10).toString();
                cellKey12 = monthCells.get(11).toString();
                cellKey13 = monthCells.get(12).toString();
                cellKey14 = monthCells.get(13).toString();
                cellKey15 = monthCells.get(14).toString();
                cellKey16 = monthCells.get(15).toString();
                cellKey17 = monthCells.get(16).toString();
                cellKey18 = monthCells.get(17).toString();
                cellKey19 = monthCells.get(18).toString();
                cellKey20 = monthCells.get(19).toString();
                cellKey21 = monthCells.get(20).toString();
                cellKey22 = monthCells.get(21).toString();
                cellKey23 = monthCells.get(22).toString();
                cellKey24 = monthCells.get(23).toString();
                cellKey25 = monthCells.get(24).toString();
                cellKey26 = monthCells.get(25).toString();
                cellKey27 = monthCells.get(26).toString();
                cellKey28 = monthCells.get(27).toString();
                cellKey29 = monthCells.get(28).toString();
                cellKey30 = monthCells.get(29).toString();
                cellKey31 = monthCells.get(30).toString();
                cellKey32 = monthCells.get(31).toString();
                cellKey33 = monthCells.get(32).toString();
                cellKey34 = monthCells.get(33).toString();
                cellKey35 = monthCells.get(34).toString();
                cellKey36 = monthCells.get(35).toString();
                cellKey37 = monthCells.get(36).toString();
                cellKey38 = monthCells.get(37).toString();
                cellKey39 = monthCells.get(38).toString();
                cellKey40 = monthCells.get(39).toString();
                cellKey41 = monthCells.get(40).toString();
                lastValue = monthCells.get(41);
            }
            cellKey42 = lastValue.toString();
        } catch (Exception e) {}
    }

    /**
     * Applies the same factor on both axes, keeping the header image's proportions.
     */
    public final void applyImageScale() {
        imageGrand.setScaleX(imageScale);
        imageGrand.setScaleY(imageScale);
    }

    /**
     * When update is true, relabels the seven headers so the first column shows the first weekday:
     * a Sunday start puts dim first, a Monday start puts lun first, the third start puts sam
     * first. The view named lun is always the first column and dim the seventh; only their texts
     * move. Failures are swallowed.
     */
    public final void updateWeekdayHeaders(int firstDay, Resources resources, boolean update) {
        if (update) {
            try {
                CalendarEngine engine = calendario;
                TextView view;
                if (firstDay == engine.sundayStart()) {
                    lun.setText(resources.getString(R.string.dim));
                    mar.setText(resources.getString(R.string.lun));
                    mer.setText(resources.getString(R.string.mar));
                    jeu.setText(resources.getString(R.string.mer));
                    ven.setText(resources.getString(R.string.jeu));
                    sam.setText(resources.getString(R.string.ven));
                    view = dim;
                } else if (firstDay == engine.mondayStart()) {
                    dim.setText(resources.getString(R.string.dim));
                    lun.setText(resources.getString(R.string.lun));
                    mar.setText(resources.getString(R.string.mar));
                    mer.setText(resources.getString(R.string.mer));
                    jeu.setText(resources.getString(R.string.jeu));
                    ven.setText(resources.getString(R.string.ven));
                    view = sam;
                } else {
                    mar.setText(resources.getString(R.string.dim));
                    mer.setText(resources.getString(R.string.lun));
                    jeu.setText(resources.getString(R.string.mar));
                    ven.setText(resources.getString(R.string.mer));
                    sam.setText(resources.getString(R.string.jeu));
                    dim.setText(resources.getString(R.string.ven));
                    view = lun;
                }
                view.setText(resources.getString(R.string.sam));
            } catch (Exception e) {}
        }
    }

    /**
     * Returns to today's month with today highlighted, closes the entry row and clears the
     * typed-date title.
     */
    public void aujourdhui(View view) {
        resetToToday();
        ligneDonnees.setVisibility(View.GONE);
        dateIndex.setText("");
        imageGrand1Layout.setVisibility(View.VISIBLE);
        masquerClavier();
    }

    /**
     * Empty click handler; clicks on views bound to it do nothing.
     */
    public void clic(View view) {}

    /**
     * Default header height: height / 4.7 in portrait, height / 3 otherwise, truncated; a 2400 px
     * high portrait screen gives 510.
     */
    public String defaultImageSize() {
        float width = screenWidth();
        float height = screenHeight();
        return String.valueOf((int) (height / (height > width ? 4.7F : 3.0F)));
    }

    /**
     * Opens the entry row, turns off the today flag and redraws the shown month, then hides the
     * header area while the row is open.
     */
    public void donnees(View view) {
        ligneDonnees.setVisibility(View.VISIBLE);
        todayMonthShown = false;
        applyCellColors();
        updateMonthHeader();
        refreshCalendar(String.valueOf(yearNumber), String.valueOf(monthIndex), String.valueOf(yearNumber), true);
        imageGrand1Layout.setVisibility(View.GONE);
    }

    /**
     * chargeImage makes onActivityResult treat the pick as the header image.
     */
    public void imageChange(View view) {
        chargeImage = true;
        pickImage();
        Toast.makeText(this, getResources().getString(R.string.chargeima), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the Calculateur activity.
     */
    public void info(View view) {
        startActivity(new Intent(this, Calculateur.class));
    }

    /**
     * Builds a new agenda dialog each time the framework asks, keeps it in dialog and its widgets
     * in fields, then binds it for the cell id. The cell click listener removes the dialog before
     * showing it, so this runs on every cell click.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        (dialog = new Dialog(this)).setContentView(R.layout.dialog_layout);
        dialog.setTitle(getResources().getString(R.string.agenda));
        agendaButton = (Button) dialog.findViewById(R.id.btnAgenda);
        bOk = (Button) dialog.findViewById(R.id.btnOk);
        bCancel = (Button) dialog.findViewById(R.id.btnNon);
        ag_date_complet = (TextView) dialog.findViewById(R.id.ag_date_complete);
        mainLegende = (EditText) dialog.findViewById(R.id.main_legende);
        mainImage = (ImageView) dialog.findViewById(R.id.main_imageAgenda);
        notifClique = (CheckBox) dialog.findViewById(R.id.main_notification);
        cocheAlarme = (CheckBox) dialog.findViewById(R.id.main_alarme);
        cocheAnnuel = (CheckBox) dialog.findViewById(R.id.main_annuel);
        fillAgendaDialog(id, dialog);
        return dialog;
    }

    /**
     * The ad view and the preference listener set up in onCreate are released here before the
     * activity goes away.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // prefs is set in onCreate, so this relies on onCreate having run.
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Enter validates the entry row; an exception in validation is swallowed and the key still
     * goes to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            try {
                validateInput();
            } catch (Exception e) {}
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The banner is paused with the activity and resumed in onResume.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Rebinds the dialog for the cell id each time it is shown.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        fillAgendaDialog(id, dialog);
    }

    /**
     * A grant for request 200 loads the header image; a refusal shows a toast. An empty result
     * array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImageBg();
            } else {
                Toast.makeText(this, "PERMISSION DEMIE", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resumes the banner paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Re-reads every setting on any change, whatever the key, applies week-number visibility, grid
     * colour and header size at once, and redraws the shown month. The date_image test compares
     * with "Picture" here and with "0" in onCreate; in both, any value other than "Date" gives
     * picture mode.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        showWeek = sharedPreferences.getBoolean("checkBoxPref", false);
        prefCoulGrille = sharedPreferences.getString("coul_grille", "Light Gray");
        tailleImage = sharedPreferences.getString("editTextImage", defaultImageSize());
        isImage = sharedPreferences.getBoolean("checkBoxImage", true);
        couleurRepertoire = sharedPreferences.getInt("repertoireColorPref", Color.MAGENTA);
        if ((styleImDate = sharedPreferences.getString("date_image", "Picture")).equals("Picture")) {
            dateImage = true;
        } else {
            dateImage = !styleImDate.equals("Date");
        }
        couleurFond = backgroundIndex(sharedPreferences.getString("couleur_fond", "fondBlanc"));
        grilleType = grilleIndex(sharedPreferences.getString("grille_fond", "gc1"));
        if (getResources().getString(R.string.numeroLangueIndex).equals("0")) {
            firstDayPref = sharedPreferences.getString("jourcom", "Sunday");
            mondayFirst = false;
        } else {
            firstDayPref = sharedPreferences.getString("jourcom", "Monday");
            mondayFirst = true;
        }
        // The numbering default follows the language branch just taken: "ISO8601" when mondayFirst
        // was set true there, else "folowYear".
        weekNumberingPref = sharedPreferences.getString("iso8601", mondayFirst ? "ISO8601" : "folowYear");
        // The new values show at once on the month shown, by the steps onCreate takes at the next start.
        mondayFirst = weekNumberingPref.equals("ISO8601");
        firstDayOfWeek = parseNumber(firstDayPref);
        for (View week : new View[]{weekHeader, sm1, sm2, sm3, sm4, sm5, sm6}) {
            week.setVisibility(showWeek ? View.VISIBLE : View.GONE);
        }
        // colorForName also stores couleurCase, which the drawable grid reads during the redraw
        // below.
        int gridColor = colorForName(prefCoulGrille, getResources())[0];
        cZone.setBackgroundColor(grilleType == 0 ? gridColor : Color.WHITE);
        imageHeightPx = imageHeight(tailleImage, getResources());
        showImageOrDate(isImage, imageHeightPx * 0.542F);
        imageGrand.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeightPx));
        dateGrandeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeightPx));
        // applyCellColors colours only the weekend headers of the new first day
        for (TextView header : new TextView[]{lun, mar, mer, jeu, ven, sam, dim}) {
            header.setTextColor(Color.BLACK);
        }
        // The two flags are compared separately, so the current month in another year sets only
        // todayMonthShown and no today highlight follows.
        todayMonthShown = monthIndex == todayMonth;
        todayYearShown = yearNumber == todayYear;
        // Marks month index 9 of year 1582 for the nan()-based overrides in refreshCalendar.
        specialMonth = monthIndex == 9 && yearNumber == 1582;
        // The year string is passed as the code, as in the other redraws outside validateInput.
        refreshCalendar(String.valueOf(yearNumber), String.valueOf(monthIndex), String.valueOf(yearNumber), true);
    }

    /**
     * Adds nothing beyond the superclass stop.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Records X on ACTION_DOWN; on ACTION_UP a move of more than 60 px left clicks bNext and more
     * than 60 px right clicks bPrev. For example down at 300 and up at 200 gives a delta of 100,
     * so the next month is shown.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    // Horizontal swipe switches to the next or previous month
                    if ((touchDeltaX = touchStartX - event.getX()) > 60.0F) {
                        bNext.performClick();
                    }
                    if (touchDeltaX < -60.0F) {
                        bPrev.performClick();
                    }
                }
            } else {
                touchStartX = event.getX();
            }
        } catch (Exception e) {}
        // Returning false lets the touched view handle the event too, so cell clicks and long
        // clicks still work.
        return false;
    }

    /**
     * Events not taken by a child view reach the pinch detector, and returning true consumes them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Opens the settings screen for this layout.
     */
    public void params_effet(View view) {
        startActivity(new Intent(this, CalendrierParamsPhone.class));
        // finish() closes this screen, so when it is opened again it is rebuilt from onCreate.
        finish();
    }

    public void reset(View view) {
        // The animation is reloaded on each call.
        animReset = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move0);
        // A background thread waits 300 ms, then the animation starts on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300L);
                    final ModulePhone phone = ModulePhone.this;
                    // Views may be touched only on the UI thread, so the sleeping thread posts the
                    // animation start back to it.
                    phone.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            phone.cZone.startAnimation(phone.animReset);
                        }
                    });
                } catch (Exception e) {}
            }
        }).start();
    }

    /**
     * Colours cells 7 to 18 and, by first day, cells 1 and 6 for a Sunday start, 5 and 6 for a
     * Monday start, or 19 and 20 for the third start.
     */
    public final void colorInactiveCells(int color) {
        int firstDay = this.firstDayOfWeek;
        CalendarEngine engine = calendario;
        if (firstDay == engine.sundayStart()) {
            colorCells7To18(color);
            this.cellColor6 = color;
            cellColor1 = color;
        } else {
            int currentFirstDay = this.firstDayOfWeek;
            int monday = engine.mondayStart();
            colorCells7To18(color);
            if (currentFirstDay == monday) {
                cellColor5 = color;
                this.cellColor6 = color;
            } else {
                cellColor19 = color;
                cellColor20 = color;
            }
        }
    }

    /**
     * Colours cells 7 to 42, the whole grid except the first row.
     */
    public final void colorCells7To42(int color) {
        colorCells7To18(color);
        this.cellColor19 = color;
        cellColor20 = color;
        cellColor21 = color;
        cellColor22 = color;
        cellColor23 = color;
        cellColor24 = color;
        cellColor25 = color;
        cellColor26 = color;
        cellColor27 = color;
        cellColor28 = color;
        cellColor29 = color;
        cellColor30 = color;
        cellColor31 = color;
        cellColor32 = color;
        cellColor33 = color;
        cellColor34 = color;
        cellColor35 = color;
        cellColor36 = color;
        cellColor37 = color;
        cellColor38 = color;
        cellColor39 = color;
        cellColor40 = color;
        cellColor41 = color;
        cellColor42 = color;
    }

    /**
     * Click handler for the validate button; an exception in validation is swallowed.
     */
    public void valide_donne(View view) {
        try {
            validateInput();
        } catch (Exception e) {}
    }

    /**
     * Gives every cell the plain background arrier, which applyCellColors sets before calling
     * this.
     */
    public final void resetCellBackgrounds() {
        cell1.setBackground(arrier);
        cell2.setBackground(arrier);
        cell3.setBackground(arrier);
        cell4.setBackground(arrier);
        cell5.setBackground(arrier);
        cell6.setBackground(arrier);
        cell7.setBackground(arrier);
        cell8.setBackground(arrier);
        cell9.setBackground(arrier);
        cell10.setBackground(arrier);
        cell11.setBackground(arrier);
        cell12.setBackground(arrier);
        cell13.setBackground(arrier);
        cell14.setBackground(arrier);
        cell15.setBackground(arrier);
        cell16.setBackground(arrier);
        cell17.setBackground(arrier);
        cell18.setBackground(arrier);
        cell19.setBackground(arrier);
        cell20.setBackground(arrier);
        cell21.setBackground(arrier);
        cell22.setBackground(arrier);
        cell23.setBackground(arrier);
        cell24.setBackground(arrier);
        cell25.setBackground(arrier);
        cell26.setBackground(arrier);
        cell27.setBackground(arrier);
        cell28.setBackground(arrier);
        cell29.setBackground(arrier);
        cell30.setBackground(arrier);
        cell31.setBackground(arrier);
        cell32.setBackground(arrier);
        cell33.setBackground(arrier);
        cell34.setBackground(arrier);
        cell35.setBackground(arrier);
        cell36.setBackground(arrier);
        cell37.setBackground(arrier);
        cell38.setBackground(arrier);
        cell39.setBackground(arrier);
        cell40.setBackground(arrier);
        cell41.setBackground(arrier);
        cell42.setBackground(arrier);
    }

    /**
     * Returns the grid to today, copies today's day, month and year into the display fields and
     * sets displayMonthName; a month outside 0 to 11 returns early and leaves the name unchanged.
     */
    public final void refreshDateNames() {
        resetToToday();
        displayDay = todayDay;
        int month = displayMonth = monthIndex;
        displayYear = yearNumber;
        Resources resources;
        int id;
        switch (month) {
            case 0:
                resources = getResources();
                id = R.string.jan;
                break;
            case 1:
                resources = getResources();
                id = R.string.fev;
                break;
            case 2:
                resources = getResources();
                id = R.string.mars;
                break;
            case 3:
                resources = getResources();
                id = R.string.avr;
                break;
            case 4:
                resources = getResources();
                id = R.string.mai;
                break;
            case 5:
                resources = getResources();
                id = R.string.jui;
                break;
            case 6:
                resources = getResources();
                id = R.string.jue;
                break;
            case 7:
                resources = getResources();
                id = R.string.aou;
                break;
            case 8:
                resources = getResources();
                id = R.string.sep;
                break;
            case 9:
                resources = getResources();
                id = R.string.oct;
                break;
            case 10:
                resources = getResources();
                id = R.string.nov;
                break;
            case 11:
                resources = getResources();
                id = R.string.dec;
                break;
            default:
                return;
        }
        displayMonthName = resources.getString(id);
    }

    /**
     * Loads today's date, turns both today flags on and redraws, so today's cell is highlighted;
     * the flags stay on until a caller clears them.
     */
    public final void resetToToday() {
        todayDay = (calendar = Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
        monthIndex = calendar.get(Calendar.MONTH);
        yearNumber = calendar.get(Calendar.YEAR);
        todayMonthShown = true;
        todayYearShown = true;
        updateMonthHeader();
        refreshCalendar(String.valueOf(yearNumber), String.valueOf(monthIndex), String.valueOf(yearNumber), true);
    }

    /**
     * Pinch zoom of the header image: each step multiplies imageScale by the detector's factor,
     * clamps the result to 0.1 to 10, saves it and applies it. A scale of 4.0 times a factor of
     * 3.0 gives 12, clamped to 10.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ModulePhone phone = ModulePhone.this;
            float scaleFactor = detector.getScaleFactor();
            phone.imageScale *= scaleFactor;
            // Clamping keeps the saved text within 0.1 to 10, so a later start reads back a usable
            // scale.
            phone.imageScale = Math.max(0.1F, Math.min(phone.imageScale, 10.0F));
            phone.scaleText = String.valueOf(phone.imageScale);
            try {
                // taille.txt is rewritten on every scale step, so the last step before the app
                // closes is what onCreate restores.
                FileOutputStream stream = phone.openFileOutput("taille.txt", MODE_PRIVATE);
                stream.write(phone.scaleText.getBytes());
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ModulePhone.this.applyImageScale();
            return true;
        }
    }
}
