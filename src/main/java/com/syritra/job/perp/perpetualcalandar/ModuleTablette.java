/*
 * Shows a tablet month calendar. It has a 42-cell large grid, four small grids whose months are
 * offset from the shown month, a picture or big-date panel, a date entry panel and an agenda
 * dialog for each day. onCreate reads saved files and preferences, binds the views and calls
 * setToToday. That runs recomputeDates and then setDate, which fills the small grids; while
 * dateMode is false, setDate calls updateDate, which fills, styles and draws the large grid.
 * Swipes and typed dates change shownMonth, shownYear and the side month and year fields, then
 * redraw through the same chain.
 */
package com.syritra.job.perp.perpetualcalandar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import app.calendar.ModeSwitcher;
import app.calendar.ResultTableView;
import app.calendar.listeners.DataClickListeners;
import app.calendar.listeners.DelayedAnimationRunnable;
import app.calendar.listeners.TabletteLongClickListener;
import app.calendar.listeners.TabletteModeClickListener;
import app.calendar.listeners.TabletteReturnListener;
import app.calendar.listeners.TabletteStartupCallback;
import app.ui.ActionClickListener;
import app.ui.DateClickListener;
import app.ui.MainClickListener;
import app.ui.PermissionClickListener;
import app.ui.PrevClickListener;

import base.BaseActivity;

import bridge.CalendarBridge;

import cog.rhiana.LayoutCase;
import cog.rhiana.LayoutGrandeDate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.syritra.job.perp.perpetualcalandar.utk.Rhnn;
import com.syritra.job.perp.perpetualcalandar.utk.Source;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import engine.CalendarEngine;

import store.DataStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen that holds four small month grids (tab1G, tab2G, tab1D, tab2D), one large grid (tabP) and
 * a date entry panel. Its public view fields stay null until bindViews() has run.
 * <p>
 * Calendar screen for tablets. It shows a month grid with side panels and an image, and can jump
 * to a typed date. Its month and year state lives in public fields that the methods below change
 * in a fixed order.
 * <p>
 * Tablet calendar screen. It listens to touches on the grid and panels, and reacts to changes in
 * the shared preferences it registers for in onCreate.
 * <p>
 * Tablet calendar screen built around a fixed six-by-seven grid of LayoutCase cells. Each cell has
 * a parallel text key (dayKeyN) and colour (cellColorN), kept in separate numbered fields.
 */
public class ModuleTablette extends BaseActivity implements View.OnTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set to 0 in the static initializer, which also loads the native library perpetualcalandar
     * when the class is first loaded, before any instance exists.
     */
    public static final int ZERO_VALUE;
    public TextView labelView2;
    public LayoutCase dayCell34;
    public int cellColor9;
    public ImageView agendaImage;
    public String dayKey29;
    public Drawable drawable22;
    public int alphaMode;
    public TextView labelView3;
    public LayoutCase dayCell35;
    public int cellColor10;
    public CheckBox annualCheck;
    public String dayKey30;
    public Drawable drawable23;
    public TextView labelView4;
    public LayoutCase dayCell36;
    public int cellColor11;
    public CheckBox alarmCheck;
    public boolean dayMarked1;
    public String dayKey31;
    public Drawable drawable24;
    public TextView labelView5;
    public LayoutCase dayCell37;
    public int cellColor12;
    public CheckBox notificationCheck;
    public boolean dayMarked2;
    public String dayKey32;
    public Drawable drawable25;
    public TextView labelView6;
    public LayoutCase dayCell38;
    public int cellColor13;
    public boolean dayMarked3;
    public String dayKey33;
    public Drawable drawable26;
    public TextView labelView7;
    public LayoutCase dayCell39;
    public int cellColor14;
    public boolean dayMarked4;
    public String dayKey34;
    public Drawable drawable27;
    public TextView labelView8;
    public LayoutCase dayCell40;
    public int cellColor15;
    public boolean dayMarked5;
    public String dayKey35;
    public Drawable drawable28;
    public String customLabel;
    public TextView labelView9;
    public LayoutCase dayCell41;
    public int cellColor16;
    public boolean dayMarked6;
    public String dayKey36;
    public Drawable drawable29;
    public TextView labelView10;
    public LayoutCase dayCell42;
    public int cellColor17;
    public boolean dayMarked7;
    public String dayKey37;
    public Drawable drawable30;
    public TextView monthTab1D;
    public int cellColor18;
    public String dayKey38;
    public Drawable drawable31;
    public View dividerView1;
    public View previousArea;
    public int cellColor19;
    public String dayKey39;
    public Drawable drawable32;
    public View dividerView2;
    public LinearLayout tabContainer;
    public int cellColor20;
    /**
     * Year shown by the tab1G small grid. Like every month and year Integer in this class, it is
     * unboxed in arithmetic and comparisons, so it must stay non-null. The constructor starts it
     * at 0 and setToToday syncs it to shownYear.
     */
    public Integer year1G;
    public String dayKey40;
    public Drawable drawable33;
    public View dividerView3;
    public LinearLayout bigImageContainer;
    public int cellColor21;
    public String dayKey41;
    public Drawable drawable34;
    public View dividerView4;
    public TextView dayHeader0;
    public int cellColor22;
    public String dayKey42;
    public Drawable drawable35;
    public View dividerView5;
    public TextView dayHeader1;
    public int cellColor23;
    public Drawable drawable36;
    public ConstraintLayout containerLayout;
    public TextView dayHeader2;
    public int cellColor24;
    public Drawable drawable37;
    public TextView dayHeader3;
    public int cellColor25;
    public Drawable drawable38;
    public TextView dayHeader4;
    public int cellColor26;
    /**
     * Day text of the cell last passed to describeCell. The agenda dialog's OK button sends it to
     * the Agenda screen as jourCoutantKey_tab.
     */
    public String selectedDay;
    public Drawable drawable39;
    public TextView dayHeader5;
    public int cellColor27;
    /**
     * 1-based month text stored by describeCell, for example "3" when shownMonth is 2. The agenda
     * intent carries it as moisCourentKey_tab.
     */
    public String selectedMonth;
    public Drawable drawable40;
    // Day cells of the month grid, seven per row
    public LayoutCase dayCell1;
    public TextView dayHeader6;
    public int cellColor28;
    /**
     * Year text stored by describeCell from shownYear and sent with the agenda intent as
     * anneeCouranteKey_tab.
     */
    public String selectedYear;
    public Drawable drawable41;
    public LayoutCase dayCell2;
    public int cellColor29;
    public ArrayList<Object> pendingItems;
    public int resultCount;
    public Drawable drawable42;
    public LayoutCase dayCell3;
    public int cellColor30;
    public int startX;
    /**
     * Whether the week-total columns of the small grids and the large grid's week row and numbers
     * are shown. The constructor sets true, but onCreate replaces it with the checkBoxPref
     * preference (default false) before bindViews copies it into calendarViews.expanded.
     */
    public boolean showAllDays;
    public Drawable drawable43;
    public LayoutCase dayCell4;
    public ImageView backgroundView;
    public int cellColor31;
    public int textStartX;
    /**
     * Value returned by onTouch. It is true only after an ACTION_UP whose horizontal distance
     * changed the month.
     */
    public boolean swipeConsumed;
    public Drawable drawable44;
    public LayoutCase dayCell5;
    public LinearLayout leftColumn;
    public int cellColor32;
    /**
     * Set by submitInput and annuler_donne so that a redraw keeps an entered or navigated month
     * instead of today. setDate skips its updateDate call while it is true, setToToday keeps
     * shownMonth and shownYear, and updateDate clears it at its end.
     */
    public boolean dateMode;
    public Drawable drawable45;
    public LayoutCase dayCell6;
    public String previousText;
    public int cellColor33;
    /**
     * Display text of large-grid cell 1, filled by fillDayKeys with a day number or "". dayKey2 to
     * dayKey42 follow row by row, seven per row, and each key is compared with currentDay or
     * shownDay in applyDayStyles.
     */
    public String dayKey1;
    public TextView weekNumberView1;
    public Drawable drawable46;
    public LayoutCase dayCell7;
    public String nextText;
    public int cellColor34;
    public boolean swipeEnded;
    public String dayKey2;
    public TextView weekNumberView2;
    public Drawable drawable47;
    public LayoutCase dayCell8;
    public String centuryText;
    public int cellColor35;
    /**
     * X position of the last ACTION_DOWN, which onTouch compares with the ACTION_UP position.
     */
    public float touchStartX;
    public String dayKey3;
    public TextView weekNumberView3;
    public Drawable drawable48;
    public LayoutCase dayCell9;
    public int cellColor36;
    public float swipeDeltaX;
    public String dayKey4;
    public TextView weekNumberView4;
    public Drawable drawable49;
    public LayoutCase dayCell10;
    public String headerText;
    public int cellColor37;
    public int repertoireIndex;
    public String dayKey5;
    public TextView weekNumberView5;
    public Drawable drawable50;
    public LayoutCase dayCell11;
    public int cellColor38;
    public String repertoireName;
    public String dayKey6;
    public TextView weekNumberView6;
    public Drawable drawable51;
    public LayoutCase dayCell12;
    /**
     * Bundle given to onCreate, reused as the options argument of startActivityForResult in
     * pickImage.
     */
    public Bundle savedState;
    public int cellColor39;
    public LinearLayout controlPanel;
    public String dayKey7;
    public View nextButton;
    public Drawable drawable52;
    public LayoutCase dayCell13;
    public int cellColor40;
    public String dayKey8;
    public Drawable drawable1;
    public Drawable drawable53;
    public LayoutCase dayCell14;
    public int cellColor41;
    public String dayKey9;
    public Drawable drawable2;
    public Drawable drawable54;
    public LayoutCase dayCell15;
    public int cellColor42;
    public String dayKey10;
    public Drawable drawable3;
    public Drawable drawable55;
    public LayoutCase dayCell16;
    public LinearLayout centerColumn;
    public String dayKey11;
    public Drawable drawable4;
    public Drawable drawable56;
    public LayoutCase dayCell17;
    public LinearLayout rightColumn;
    public String dayKey12;
    public Drawable drawable5;
    public Drawable drawable57;
    public LayoutCase dayCell18;
    public LinearLayout agendaLayout;
    public String dayKey13;
    public Drawable drawable6;
    public Drawable drawable58;
    public LayoutCase dayCell19;
    public String inputDay;
    public String dayKey14;
    public Drawable drawable7;
    public Drawable drawable59;
    public LayoutCase dayCell20;
    public String inputMonthText;
    public Drawable defaultBackground;
    public AdView adView;
    public String dayKey15;
    public Drawable drawable8;
    public Drawable drawable60;
    public LayoutCase dayCell21;
    public String inputYearText;
    public String dayKey16;
    public Drawable drawable9;
    public Drawable drawable61;
    public LayoutCase dayCell22;
    public String dayKey17;
    public Drawable drawable10;
    public Drawable drawable62;
    public String currentTitle;
    public LayoutCase dayCell23;
    public String dayKey18;
    public Drawable drawable11;
    public Drawable drawable63;
    public TextView titleView;
    public LayoutCase dayCell24;
    public String dayKey19;
    public Drawable drawable12;
    public Drawable drawable64;
    /**
     * Calendar instance replaced by setDate and annuler_donne whenever they read today's date from
     * the clock.
     */
    public Calendar calendar;
    public LayoutCase dayCell25;
    /**
     * Receives every touch that reaches onTouchEvent and passes pinch gestures to ScaleListener,
     * which changes zoomScale.
     */
    public ScaleGestureDetector scaleDetector;
    public String dayKey20;
    public Drawable drawable13;
    public Drawable drawable65;
    public LayoutCase dayCell26;
    /**
     * Text colour of large-grid cell 1. applyDayStyles sets it from the weekday column, the today
     * pass, the manual pass and the special-month statuses in updateDate may override it, and
     * updateDate passes it to setCaseContent. cellColor2 to cellColor42 follow the same row
     * layout.
     */
    public int cellColor1;
    public String dayKey21;
    public Drawable drawable14;
    public Drawable drawable66;
    public LayoutCase dayCell27;
    public int cellColor2;
    public File sideImageFile;
    public String dayKey22;
    public Drawable drawable15;
    public Drawable drawable67;
    public LayoutCase dayCell28;
    public int cellColor3;
    /**
     * Dialog built anew by each onCreateDialog call. The agenda OK button cancels it after
     * starting the Agenda screen.
     */
    public Dialog agendaDialog;
    public String dayKey23;
    public Drawable drawable16;
    public LayoutCase dayCell29;
    public int cellColor4;
    public Button okButton;
    public String dayKey24;
    public Drawable drawable17;
    public Drawable drawable68;
    public LayoutCase dayCell30;
    public int cellColor5;
    public Button noButton;
    public String dayKey25;
    public Drawable drawable18;
    public Drawable drawable69;
    public LayoutCase dayCell31;
    public int cellColor6;
    public Button agendaButton;
    public String dayKey26;
    public Drawable drawable19;
    public Drawable drawable70;
    public LayoutCase dayCell32;
    public int cellColor7;
    public EditText titleEdit;
    public String dayKey27;
    public Drawable drawable20;
    public TextView labelView1;
    public LayoutCase dayCell33;
    public int cellColor8;
    public EditText noteEdit;
    public String dayKey28;
    public Drawable drawable21;
    public boolean loaded;
    public boolean visible;
    /**
     * Helper created in the constructor and shared by the drawing, label and preference code. It
     * also owns monthDayBuilder, which refreshLabels uses to build the week numbers.
     */
    public final ModulePhone modulePhone;
    /**
     * setDate inserts the month at index 0 and the year at index 1 of each of these four lists on
     * every call, and earlier entries move toward the end.
     */
    public ArrayList<Integer> dates1G;
    public ArrayList<Integer> monthValues;
    public ArrayList<Integer> dates1D;
    public ArrayList<Integer> weekValues;
    public String currentDate;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public Animation moveAnimation;
    public TextView agendaDateText;
    public String dateImagePath;
    public LayoutGrandeDate bigDateCell;
    /**
     * True when the shown month equals this.month as set by setDate. Together with todaysYearShown
     * it selects the today highlight in applyDayStyles and the return to today in
     * onActivityResult.
     */
    public boolean todaysMonthShown;
    public LinearLayout dateEntryPanel;
    public EditText dayNoteEdit;
    public EditText dayEdit;
    public Spinner monthSpinner;
    public EditText yearEdit;
    public TextView agendaTitle;
    public int viewWidth;
    public int viewHeight;
    public int cellWidth;
    public int cellHeight;
    public DataStore dataStore;
    public boolean showImages;
    /**
     * Chooses where an image picked in onActivityResult goes: true for the page background, false
     * for the agenda dialog image. imageChange is the only method shown that sets it to true.
     */
    public boolean pickingBackground;
    public String fileName;
    public String imageSize;
    public int imageRotation;
    public String tabFileName;
    public String tabContent;
    public SharedPreferences preferences;
    public int displayMode;
    public boolean autoTime;
    /**
     * 0-based month of the tab1D small grid. recomputeDates derives it, and nextMonth and
     * previousMonth step it. month2D, month1G and month2G work the same way for their grids.
     */
    public Integer month1D;
    public Integer month2D;
    public Integer year2G;
    public Integer year1D;
    public Integer year2D;
    public Integer lastYear;
    public Integer inputYear;
    public Integer inputMonth;
    /**
     * Paired with dateMode. When both are true, applyDayStyles highlights shownDay in white on the
     * today background and records its column for collectCompleteLabel.
     */
    public boolean manualMode;
    /**
     * Eight strings built by setDate: the month and the year for tab1G, tab2G, tab1D and tab2D, in
     * that order. populateRows receives them.
     */
    public final ArrayList<String> labels;
    /**
     * Path of the page background picture. onCreate restores it from tabFile.txt and a picked
     * image replaces it; an empty string means none was saved.
     */
    public String backgroundPath;
    public String gridName;
    /**
     * Grid colour name from the coul_grille preference. modulePhone.colorForName turns it into the
     * colour pair whose first value paints the side columns in onCreate.
     */
    public String gridColorName;
    public String customText;
    public String repertoireText;
    public String importText;
    public int colorMode;
    public boolean zoomMode;
    public boolean showHoliday;
    public String codeImageName;
    public String inputTableName;
    public String inputTabName;
    /**
     * Scale factor for backgroundView on both axes. It is restored from tabIma.txt, changed by
     * pinch gestures within 0.1 to 10, and set back to 1 when a new background is picked.
     */
    public float zoomScale;
    /**
     * Set in submitInput from the native calendar and read once by updateDate, which clears it
     * after it applies the status colours.
     */
    public boolean specialMonth;
    public StringBuffer noteBuffer;
    public String noteText;
    public String bufferText;
    /**
     * Holds the day cells of the grid; the grid is six rows of seven cells.
     * This array is allocated with 42 empty slots. Code shown here fills the grid through the
     * numbered dayCell fields instead.
     */
    public final LayoutCase[] dayCells;
    /**
     * Engine that supplies the mode codes compared with currentMode, the offsets for each mode,
     * the month lengths, the last cell index and the day number at each grid position.
     */
    public final CalendarEngine calendarHelper;
    /**
     * Holds nativeCalendar, which updateDate, refreshLabels and submitInput cast to Rhnn before
     * they call it.
     */
    public final CalendarBridge config;
    public int optimizedWidth;
    public int optimizedHeight;
    public int boxWidth;
    public int boxHeight;
    public String dateTable;
    public boolean resultShown;
    /**
     * Week-number entries built by refreshLabels. Their toString values fill the large grid's
     * week-number views.
     */
    public ArrayList<? extends Object> weekNumbers;
    public int titleColor;
    public int headerColor;
    public int textVisibility;
    public boolean gridVisible;
    public boolean imageVisible;
    public int pageOpacity;
    public String tabLabel;
    /**
     * Today's day of the month, set by setDate when it reads the clock and by annuler_donne. The
     * today pass of applyDayStyles compares it with each day key.
     */
    public int currentDay;
    /**
     * Mode code chosen by the last applyDayStyles call. collectCompleteDays and
     * collectCompleteLabel use it to map a column to a weekday name.
     */
    public int weekStartCode;
    /**
     * Week-start mode parsed from the jourcom preference in onCreate. updateDate, applyDayStyles,
     * setDayColor and the special-month statuses branch on it.
     */
    public int currentMode;
    /**
     * Colours for columns 1, 2, 6 and 7 of the large grid. resetColors sets all four to blue and
     * each mode branch in applyDayStyles changes some of them.
     */
    public int colorSecondary, colorTertiary, colorMagenta, colorRed;
    /**
     * Day used by the manual highlight and passed to the native calendar. It is an Integer, set
     * from the clock in setToToday or from typed input in submitInput.
     */
    public Integer shownDay;
    /**
     * Backgrounds that applyDayStyles chooses for normal cells, today's cell and the manually
     * selected cell.
     */
    public Drawable activeBackground, activeDateBackground, activeTodayBackground;
    /**
     * Grid background index from the grille_fond preference. 0 keeps the fixed arrier_plan
     * backgrounds and removes an empty last row; any other value uses the coloured squares from
     * loadDrawables.
     */
    public int gridBackgroundId;
    /**
     * True when the shown year equals this.year as set by setDate. See todaysMonthShown, which it
     * always pairs with.
     */
    public boolean todaysYearShown;
    /**
     * Language index text from the numeroLangueIndex resource. setToToday compares it with "0" to
     * choose the order of month and day in the date line.
     */
    public String languageIndex;
    public LinearLayout firstWeekRow;
    public LinearLayout bigDateContainer;
    public View nextArea;
    public TextView weekNumberView0;
    public ArrayList<Integer> dates2G;
    public ArrayList<Integer> dates2D;
    /**
     * Passed to monthDayBuilder.build. onCreate first sets it from the language and then
     * overwrites it from whether iso8601Format equals "ISO8601".
     */
    public boolean isoWeeks;
    /**
     * 0-based month shown in the large grid, 0 for January through 11 for December. It must stay
     * non-null because it is unboxed in arithmetic, comparisons and monthName calls.
     */
    public Integer shownMonth;
    /**
     * Year shown in the large grid. submitInput only accepts typed years from 1 to 11582.
     */
    public Integer shownYear;
    /**
     * Month (0-based) and year that setDate reads from the clock when its flag is true, or copies
     * from its arguments otherwise.
     */
    public int month, year;
    /**
     * True shows the picture view and false the big-date cell in updateLayoutVisibility. Among the
     * date_image values, only "Date" makes it false.
     */
    public boolean showPicture;
    /**
     * Offset that updateDate chooses for the current mode and passes, with the start index, to the
     * engine to get resultValue. refreshLabels also passes it to monthDayBuilder.
     */
    public int offset;
    /**
     * Holder of the four small grids' views. bindViews fills its fields, setDate draws through
     * populateRows and onCreate calls applyBackground on it.
     */
    public ResultTableView calendarViews;
    public int repertoireColor;
    public View exitButton;
    public TextView monthTab2G;
    public TextView monthTab2D;
    public TextView monthTabP;
    public TextView yearTab1G;
    public TextView yearTab2G;
    public TextView yearTab1D;
    public TextView yearTab2D;
    public TextView yearTabP;
    public TextView dateText;
    public View goneTabView;
    public LinearLayout lastWeekRow;
    public View weekRowZeroView;
    public Drawable backgroundDrawable;
    public TextView monthTab1G;
    public TextView dateIndexTab;
    public EditText dayEditAlt;
    public TextView daySeparator;
    /**
     * Set in onCreate when a background path was saved, so that bindViews calls loadBackground
     * once all views exist.
     */
    public boolean refreshPending;
	/**
	 * Column marks set by the today pass of applyDayStyles. cellMarked8 to cellMarked13 stand for
	 * columns 1 to 6 and cellMarked7 for column 7; collectCompleteDays reads and clears them.
	 */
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
	// Weekday column (1 to 7) of the cell being described
	public boolean cellHighlighted8;
	public boolean cellHighlighted9;
	public boolean cellHighlighted10;
	public View dividerView;
	public boolean cellHighlighted11;
	public View previousButton;
	public boolean cellHighlighted12;
	public View overlayView;
	public boolean cellHighlighted13;
	public ConstraintLayout rootLayout;
	public boolean cellHighlighted7;
	public LayoutCase primaryCase;
	public LayoutCase secondaryCase;
	public LayoutCase detailCase;
	public LayoutCase extraCase;
	/**
	 * Long weekday text followed by trailing spaces, built by setToToday and drawn in the big-date
	 * cell.
	 */
	public String longDateText;
	/**
	 * Day number followed by two spaces, built by setToToday and drawn in the big-date cell.
	 */
	public String shortDateText;
	/**
	 * Year typed in the date panel, or 0 when parsing fails. It is checked against the 1 to 11582
	 * range and shown in the out-of-range toast.
	 */
	public int inputValue;
	public int stateCode;
	public int modeCode;
	public TextView statusView;
	public ArrayList<Integer> indexList;
	public String weekStartName;
	public String dayText;
	public String fallbackText;
	public String fullDate;
	public String languageIndex2;
	public String tabFilePath;
	public String agendaImagePath;
	/**
	 * Full weekday name of the last highlighted column, set by collectCompleteLabel. describeCell
	 * and submitInput place it at the start of their date text.
	 */
	public String completeLabel;
	/**
	 * Internal file holding a serialized String flag. readAndResetFlag reads it and writes "false"
	 * back.
	 */
	public String savedFileName;
	public String savedFlag;
	/**
	 * Taken from the fifth entry of the ntn.txt list when the grid background is non-zero, and
	 * passed to applyBackground.
	 */
	public boolean hasBackground;
	/**
	 * Text form of zoomScale. It is read from tabIma.txt at start and rewritten by each pinch
	 * step.
	 */
	public String scaleText;
	public Drawable alternateBackground;
	public int imageHeight;
	/**
	 * Collects the characters of tabFile.txt in onCreate; each byte read becomes one char.
	 */
	public StringBuffer tabFileBuffer;
	public String tabFileText;
	public String iso8601Format;
	public Drawable dateBackground;
	public StringBuffer tabImaBuffer;
	/**
	 * Page background index from couleur_fond. loadDrawables maps 0, 1 and 2 to the F1, F2 and F3
	 * squares.
	 */
	public int pageBackgroundId;
	public String tabImaText;
	/**
	 * Default shared preferences, registered in onCreate so that onSharedPreferenceChanged runs on
	 * each change.
	 */
	public SharedPreferences prefs;
	public File storageFile;
    /**
     * Month-length flags that fillDayKeys sets from the month index. updateDate clears all three
     * after every redraw.
     */
    public boolean has31Days;
    public boolean has30Days;
    public boolean isFebruary;
    /**
     * Description built by describeCell for the tapped cell. The agenda OK button sends it as
     * dateKey_tab.
     */
    public String selectedTag;
    /**
     * Raw date_image preference value, "Picture" by default, from which showPicture is derived.
     */
    public String dateImageMode;
    public int pageIndex;
    public boolean settled;
    /**
     * Layout code for populateRows: "4", "H", "B", "G", "D" or "NULL". recomputeDates sets it from
     * the stored list, and setDate forces "4" when that list is empty.
     */
    public String zoneLayout;
    public String monthName;
    public String secondaryText;
    public String fullResultText;
    /**
     * Status read in updateDate for a special month. It starts at 70, which no case of that switch
     * handles.
     */
    public int dateStatus;
    /**
     * Click handler shared by all 42 large-grid cells. It builds the cell description and rebuilds
     * the agenda dialog for the cell's id.
     */
    public final View.OnClickListener dayClickListener;
    public final View.OnLongClickListener dayLongClickListener;
    public String placeholder;
    /**
     * Engine result for the start index and the mode offset. fillDayKeys passes it to dayAt for
     * every grid position.
     */
    public int resultValue;
    public int loopIndex;
    /**
     * Day list built by fillDayKeys, one entry per grid position: an Integer day or "" for a blank
     * position.
     */
    public ArrayList<Object> monthDays;
    public int dayNumber;
    /**
     * Table key passed to dayAt, chosen by fillDayKeys from the month index and the leap-year
     * flag.
     */
    public String monthKey;
    public Drawable cyanDate;
    public Drawable cyanXDate;
    public TextView headerMonth;
    public Drawable darkGrayF1;
    public Drawable darkGrayF2;
    public Drawable darkGrayF3;
    public Drawable darkGrayDate;
    public TextView titleText;
    public Drawable darkGrayXDate;
    public TextView subtitleText;
    public Drawable grayF1;
    public Drawable grayF2;
    public Drawable grayF3;
    public Drawable grayDate;
    public Drawable grayXDate;
    public Drawable lightGrayF1;
    public Drawable lightGrayF2;
    public Drawable lightGrayF3;
    public Drawable lightGrayDate;
    public Drawable lightGrayXDate;
    public Drawable redF1;
    public Drawable redF2;
    public Drawable redF3;
    public Drawable redDate;
    public Drawable redXDate;
    public Drawable magentaF1;
    public Drawable magentaF2;
    public Drawable magentaF3;
    public Drawable magentaDate;
    public Drawable magentaXDate;
    public LayoutCase layoutCase;
    public Drawable yellowF1;
    public Drawable yellowF2;
    public Drawable yellowF3;
    public Drawable yellowDate;
    public Drawable yellowXDate;
    public Drawable whiteF1;
    public Drawable todayBackground;
    public Drawable whiteF2;
    public Drawable blackF1;
    public Drawable whiteF3;
    public Drawable blackF2;
    public Drawable whiteDate;
    public Drawable blackF3;
    public Drawable whiteXDate;
    public Drawable blackDate;
    public Drawable shade1F1;
    /**
     * Set by loadDrawables to the same frame square as defaultBackground.
     */
    public Drawable selectedBackground;
    public Drawable blackXDate;
    public Drawable shade1F2;
    public Drawable blueF1;
    public Drawable shade1F3;
    public Drawable blueF2;
    public Drawable shade1Date;
    public Drawable blueF3;
    public Drawable shade1XDate;
    public Drawable blueDate;
    public Drawable shade2F1;
    public Drawable blueXDate;
    public Drawable shade2F2;
    public Drawable greenF1;
    public Drawable shade2F3;
    public Drawable greenF2;
    public Drawable shade2Date;
    public Drawable greenF3;
    public Drawable greenDate;
    public Drawable greenXDate;
    public Drawable cyanF1;
    public EditText propertyEdit;
    public Drawable cyanF2;
    public EditText legendEdit;
    public Drawable cyanF3;
    public LinearLayout cellContainer;
    /**
     * Index 0 to 12 of the cell colour set in loadDrawables. It starts at 10, and onCreate
     * replaces it with the second value of the grid colour pair when the grid background is
     * non-zero.
     */
    public int colorIndex;
    /**
     * Horizontal distance from ACTION_DOWN to ACTION_UP. A positive value means the finger moved
     * to the left.
     */
    public float swipeDelta;
    public TextView monthTitle;
    /**
     * 0-based months of the tab1G and tab2G small grids.
     */
    public Integer month1G, month2G;
    public Drawable dayDrawable;
    public TextView monthHeader, dateHeader;

    static {
        ZERO_VALUE = 0;
        System.loadLibrary("perpetualcalandar");
    }

    /**
     * Returns the label of the day cell with the given id followed by its day text, month name
     * and year, and remembers that day, month and year.
     */
    public final String describeCell(int id) {
        String text;
        // Cells are matched by view id, row by row. Positions 1 to 6 of each row set
        // cellHighlighted8 to cellHighlighted13 and position 7 sets cellHighlighted7, so the flag
        // names the column. For example, dayCell16 is second in row 3 and sets cellHighlighted9.
        if (id == dayCell1.getId()) {
            text = dayCell1.getText();
            cellHighlighted8 = true;
        } else if (id == dayCell2.getId()) {
            text = dayCell2.getText();
            cellHighlighted9 = true;
        } else if (id == dayCell3.getId()) {
            text = dayCell3.getText();
            cellHighlighted10 = true;
        } else if (id == dayCell4.getId()) {
            text = dayCell4.getText();
            cellHighlighted11 = true;
        } else if (id == dayCell5.getId()) {
            text = dayCell5.getText();
            cellHighlighted12 = true;
        } else if (id == dayCell6.getId()) {
            text = dayCell6.getText();
            cellHighlighted13 = true;
        } else if (id == dayCell7.getId()) {
            text = dayCell7.getText();
            cellHighlighted7 = true;
        } else if (id == dayCell8.getId()) {
            text = dayCell8.getText();
            cellHighlighted8 = true;
        } else if (id == dayCell9.getId()) {
            text = dayCell9.getText();
            cellHighlighted9 = true;
        } else if (id == dayCell10.getId()) {
            text = dayCell10.getText();
            cellHighlighted10 = true;
        } else if (id == dayCell11.getId()) {
            text = dayCell11.getText();
            cellHighlighted11 = true;
        } else if (id == dayCell12.getId()) {
            text = dayCell12.getText();
            cellHighlighted12 = true;
        } else if (id == dayCell13.getId()) {
            text = dayCell13.getText();
            cellHighlighted13 = true;
        } else if (id == dayCell14.getId()) {
            text = dayCell14.getText();
            cellHighlighted7 = true;
        } else if (id == dayCell15.getId()) {
            text = dayCell15.getText();
            cellHighlighted8 = true;
        } else if (id == dayCell16.getId()) {
            text = dayCell16.getText();
            cellHighlighted9 = true;
        } else if (id == dayCell17.getId()) {
            text = dayCell17.getText();
            cellHighlighted10 = true;
        } else if (id == dayCell18.getId()) {
            text = dayCell18.getText();
            cellHighlighted11 = true;
        } else if (id == dayCell19.getId()) {
            text = dayCell19.getText();
            cellHighlighted12 = true;
        } else if (id == dayCell20.getId()) {
            text = dayCell20.getText();
            cellHighlighted13 = true;
        } else if (id == dayCell21.getId()) {
            text = dayCell21.getText();
            cellHighlighted7 = true;
        } else if (id == dayCell22.getId()) {
            text = dayCell22.getText();
            cellHighlighted8 = true;
        } else if (id == dayCell23.getId()) {
            text = dayCell23.getText();
            cellHighlighted9 = true;
        } else if (id == dayCell24.getId()) {
            text = dayCell24.getText();
            cellHighlighted10 = true;
        } else if (id == dayCell25.getId()) {
            text = dayCell25.getText();
            cellHighlighted11 = true;
        } else if (id == dayCell26.getId()) {
            text = dayCell26.getText();
            cellHighlighted12 = true;
        } else if (id == dayCell27.getId()) {
            text = dayCell27.getText();
            cellHighlighted13 = true;
        } else if (id == dayCell28.getId()) {
            text = dayCell28.getText();
            cellHighlighted7 = true;
        } else if (id == dayCell29.getId()) {
            text = dayCell29.getText();
            cellHighlighted8 = true;
        } else if (id == dayCell30.getId()) {
            text = dayCell30.getText();
            cellHighlighted9 = true;
        } else if (id == dayCell31.getId()) {
            text = dayCell31.getText();
            cellHighlighted10 = true;
        } else if (id == dayCell32.getId()) {
            text = dayCell32.getText();
            cellHighlighted11 = true;
        } else if (id == dayCell33.getId()) {
            text = dayCell33.getText();
            cellHighlighted12 = true;
        } else if (id == dayCell34.getId()) {
            text = dayCell34.getText();
            cellHighlighted13 = true;
        } else if (id == dayCell35.getId()) {
            text = dayCell35.getText();
            cellHighlighted7 = true;
        } else if (id == dayCell36.getId()) {
            text = dayCell36.getText();
            cellHighlighted8 = true;
        } else if (id == dayCell37.getId()) {
            text = dayCell37.getText();
            cellHighlighted9 = true;
        } else if (id == dayCell38.getId()) {
            text = dayCell38.getText();
            cellHighlighted10 = true;
        } else if (id == dayCell39.getId()) {
            text = dayCell39.getText();
            cellHighlighted11 = true;
        } else if (id == dayCell40.getId()) {
            text = dayCell40.getText();
            cellHighlighted12 = true;
        } else if (id == dayCell41.getId()) {
            text = dayCell41.getText();
            cellHighlighted13 = true;
        } else if (id == dayCell42.getId()) {
            text = dayCell42.getText();
            cellHighlighted7 = true;
        } else {
            // An id that belongs to no cell gives empty day text and sets no flag, so
            // completeLabel keeps its previous value.
            text = "";
        }
        // Must run after the chain above and before completeLabel is read: it turns the single
        // column flag into the weekday name and then clears every flag.
        collectCompleteLabel();
        // shownMonth is 0-based, so selectedMonth is 1-based text: shownMonth 2 gives "3".
        String month = String.valueOf(shownMonth.intValue() + 1);
        String year = String.valueOf(shownYear);
        String label = completeLabel;
        // The month name comes from modulePhone rather than from this class's monthName method.
        String monthName = modulePhone.monthName(shownMonth, getResources());
        // Example: label L, day text "14", month name M and year Y give "L, 14 M Y".
        String description = label + ", " + text + " " + monthName + " " + year;
        selectedDay = text;
        selectedMonth = month;
        selectedYear = year;
        // The flags are already false after collectCompleteLabel. Clearing them again keeps the
        // next styling pass free of any flag from this lookup.
        cellHighlighted8 = false;
        cellHighlighted9 = false;
        cellHighlighted10 = false;
        cellHighlighted11 = false;
        cellHighlighted12 = false;
        cellHighlighted13 = false;
        cellHighlighted7 = false;
        return description;
    }

    // Picks the cell backgrounds, colours each weekday column for the current mode
    // and highlights the current day or the selected day.
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void applyDayStyles() {
        // gridBackgroundId 0 uses the three fixed arrier_plan drawables. Any other value loads the
        // coloured square sets through loadDrawables, which picks them by pageBackgroundId and
        // colorIndex.
        if (this.gridBackgroundId == 0) {
            this.activeBackground = getResources().getDrawable(R.drawable.arrier_plan);
            this.activeDateBackground = getResources().getDrawable(R.drawable.arrier_plan_date);
            this.activeTodayBackground = getResources().getDrawable(R.drawable.arrier_plan_xan_jour);
        } else {
            // loadDrawables leaves defaultBackground, dateBackground and todayBackground unchanged
            // when pageBackgroundId is not 0, 1 or 2 or colorIndex is outside 0 to 12.
            loadDrawables();
            this.activeBackground = this.defaultBackground;
            this.activeDateBackground = this.dateBackground;
            this.activeTodayBackground = this.todayBackground;
        }
        // Marks are cleared first, so that after this call only the cell matched by the today pass
        // is marked for collectCompleteDays.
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
        // weekStartCode all keep their values from the previous call.
        if (this.currentMode == this.calendarHelper.mondayStart()) {
            // This mode keeps columns 1 to 5 blue and makes column 6 magenta and column 7 red.
            // Header 0 turns black, header 5 magenta and header 6 red.
            resetColors();
            this.colorMagenta = Color.MAGENTA;
            this.colorRed = Color.RED;
            this.dayHeader0.setTextColor(Color.BLACK);
            this.dayHeader5.setTextColor(Color.MAGENTA);
            this.dayHeader6.setTextColor(Color.RED);
            this.weekStartCode = this.calendarHelper.intCode(22);
        } else if (this.currentMode == ((Source) this.calendarHelper.source).nlb("sumac")) {
            // This mode makes column 1 red and column 7 magenta, with columns 2 to 6 blue, and
            // sets weekStartCode to the engine's sundayStart code.
            resetColors();
            this.colorSecondary = Color.RED;
            this.colorRed = Color.MAGENTA;
            this.dayHeader0.setTextColor(Color.RED);
            this.dayHeader5.setTextColor(Color.BLACK);
            this.dayHeader6.setTextColor(Color.MAGENTA);
            this.weekStartCode = this.calendarHelper.sundayStart();
        } else if (this.currentMode == this.calendarHelper.charCode('m')) {
            // This mode makes column 1 magenta and column 2 red, with the other columns blue, and
            // sets weekStartCode to the engine's saturdayStart code.
            resetColors();
            this.colorSecondary = Color.MAGENTA;
            this.colorTertiary = Color.RED;
            this.dayHeader0.setTextColor(Color.MAGENTA);
            this.dayHeader1.setTextColor(Color.RED);
            this.dayHeader6.setTextColor(Color.BLACK);
            this.weekStartCode = this.calendarHelper.saturdayStart();
        }
        // Puts activeBackground on all 42 cells, which removes the previous highlight before a new
        // one is chosen below.
        clearBackgrounds();
        // Colours follow the column: cells 1, 8, 15, 22, 29 and 36 take colorSecondary, the second
        // column takes colorTertiary, columns 3 to 5 are fixed blue, and columns 6 and 7 take
        // colorMagenta and colorRed.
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
        // The today pass takes priority over the manual pass. When both todaysYearShown and
        // todaysMonthShown are true, the manual branch is never reached in the same call.
        if (this.todaysYearShown && this.todaysMonthShown) {
            // Compares currentDay with each parsed key in cell order. The first match turns red on
            // the date background and marks its column; later cells are not checked, so at most
            // one cell is highlighted.
            if (this.currentDay == this.modulePhone.parseDay(this.dayKey1)) {
                this.cellColor1 = Color.RED;
                this.dayCell1.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey2)) {
                this.cellColor2 = Color.RED;
                this.dayCell2.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey3)) {
                this.cellColor3 = Color.RED;
                this.dayCell3.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey4)) {
                this.cellColor4 = Color.RED;
                this.dayCell4.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey5)) {
                this.cellColor5 = Color.RED;
                this.dayCell5.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey6)) {
                this.cellColor6 = Color.RED;
                this.dayCell6.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey7)) {
                this.cellColor7 = Color.RED;
                this.dayCell7.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey8)) {
                this.cellColor8 = Color.RED;
                this.dayCell8.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey9)) {
                this.cellColor9 = Color.RED;
                this.dayCell9.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey10)) {
                this.cellColor10 = Color.RED;
                this.dayCell10.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey11)) {
                this.cellColor11 = Color.RED;
                this.dayCell11.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey12)) {
                this.cellColor12 = Color.RED;
                this.dayCell12.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey13)) {
                this.cellColor13 = Color.RED;
                this.dayCell13.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey14)) {
                this.cellColor14 = Color.RED;
                this.dayCell14.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey15)) {
                this.cellColor15 = Color.RED;
                this.dayCell15.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey16)) {
                this.cellColor16 = Color.RED;
                this.dayCell16.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey17)) {
                this.cellColor17 = Color.RED;
                this.dayCell17.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey18)) {
                this.cellColor18 = Color.RED;
                this.dayCell18.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey19)) {
                this.cellColor19 = Color.RED;
                this.dayCell19.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey20)) {
                this.cellColor20 = Color.RED;
                this.dayCell20.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey21)) {
                this.cellColor21 = Color.RED;
                this.dayCell21.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey22)) {
                this.cellColor22 = Color.RED;
                this.dayCell22.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey23)) {
                this.cellColor23 = Color.RED;
                this.dayCell23.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey24)) {
                this.cellColor24 = Color.RED;
                this.dayCell24.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey25)) {
                this.cellColor25 = Color.RED;
                this.dayCell25.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey26)) {
                this.cellColor26 = Color.RED;
                this.dayCell26.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey27)) {
                this.cellColor27 = Color.RED;
                this.dayCell27.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey28)) {
                this.cellColor28 = Color.RED;
                this.dayCell28.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey29)) {
                this.cellColor29 = Color.RED;
                this.dayCell29.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey30)) {
                this.cellColor30 = Color.RED;
                this.dayCell30.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey31)) {
                this.cellColor31 = Color.RED;
                this.dayCell31.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey32)) {
                this.cellColor32 = Color.RED;
                this.dayCell32.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey33)) {
                this.cellColor33 = Color.RED;
                this.dayCell33.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey34)) {
                this.cellColor34 = Color.RED;
                this.dayCell34.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey35)) {
                this.cellColor35 = Color.RED;
                this.dayCell35.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey36)) {
                this.cellColor36 = Color.RED;
                this.dayCell36.setBackground(this.activeDateBackground);
                this.cellMarked8 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey37)) {
                this.cellColor37 = Color.RED;
                this.dayCell37.setBackground(this.activeDateBackground);
                this.cellMarked9 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey38)) {
                this.cellColor38 = Color.RED;
                this.dayCell38.setBackground(this.activeDateBackground);
                this.cellMarked10 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey39)) {
                this.cellColor39 = Color.RED;
                this.dayCell39.setBackground(this.activeDateBackground);
                this.cellMarked11 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey40)) {
                this.cellColor40 = Color.RED;
                this.dayCell40.setBackground(this.activeDateBackground);
                this.cellMarked12 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey41)) {
                this.cellColor41 = Color.RED;
                this.dayCell41.setBackground(this.activeDateBackground);
                this.cellMarked13 = true;
            } else if (this.currentDay == this.modulePhone.parseDay(this.dayKey42)) {
                this.cellColor42 = Color.RED;
                this.dayCell42.setBackground(this.activeDateBackground);
                this.cellMarked7 = true;
            }
        } else if (this.dateMode && this.manualMode) {
            // shownDay is an Integer compared with an int, so it is unboxed. It must not be null
            // whenever this branch runs, or the comparison throws NullPointerException. As in the
            // date pass, only the first cell whose key matches is highlighted.
            if (this.shownDay == this.modulePhone.parseDay(this.dayKey1)) {
                this.cellColor1 = Color.WHITE;
                this.dayCell1.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey2)) {
                this.cellColor2 = Color.WHITE;
                this.dayCell2.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey3)) {
                this.cellColor3 = Color.WHITE;
                this.dayCell3.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey4)) {
                this.cellColor4 = Color.WHITE;
                this.dayCell4.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey5)) {
                this.cellColor5 = Color.WHITE;
                this.dayCell5.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey6)) {
                this.cellColor6 = Color.WHITE;
                this.dayCell6.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey7)) {
                this.cellColor7 = Color.WHITE;
                this.dayCell7.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey8)) {
                this.cellColor8 = Color.WHITE;
                this.dayCell8.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey9)) {
                this.cellColor9 = Color.WHITE;
                this.dayCell9.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey10)) {
                this.cellColor10 = Color.WHITE;
                this.dayCell10.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey11)) {
                this.cellColor11 = Color.WHITE;
                this.dayCell11.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey12)) {
                this.cellColor12 = Color.WHITE;
                this.dayCell12.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey13)) {
                this.cellColor13 = Color.WHITE;
                this.dayCell13.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey14)) {
                this.cellColor14 = Color.WHITE;
                this.dayCell14.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey15)) {
                this.cellColor15 = Color.WHITE;
                this.dayCell15.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey16)) {
                this.cellColor16 = Color.WHITE;
                this.dayCell16.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey17)) {
                this.cellColor17 = Color.WHITE;
                this.dayCell17.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey18)) {
                this.cellColor18 = Color.WHITE;
                this.dayCell18.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey19)) {
                this.cellColor19 = Color.WHITE;
                this.dayCell19.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey20)) {
                this.cellColor20 = Color.WHITE;
                this.dayCell20.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey21)) {
                this.cellColor21 = Color.WHITE;
                this.dayCell21.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey22)) {
                this.cellColor22 = Color.WHITE;
                this.dayCell22.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey23)) {
                this.cellColor23 = Color.WHITE;
                this.dayCell23.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey24)) {
                this.cellColor24 = Color.WHITE;
                this.dayCell24.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey25)) {
                this.cellColor25 = Color.WHITE;
                this.dayCell25.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey26)) {
                this.cellColor26 = Color.WHITE;
                this.dayCell26.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey27)) {
                this.cellColor27 = Color.WHITE;
                this.dayCell27.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey28)) {
                this.cellColor28 = Color.WHITE;
                this.dayCell28.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey29)) {
                this.cellColor29 = Color.WHITE;
                this.dayCell29.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey30)) {
                this.cellColor30 = Color.WHITE;
                this.dayCell30.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey31)) {
                this.cellColor31 = Color.WHITE;
                this.dayCell31.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey32)) {
                this.cellColor32 = Color.WHITE;
                this.dayCell32.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey33)) {
                this.cellColor33 = Color.WHITE;
                this.dayCell33.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey34)) {
                this.cellColor34 = Color.WHITE;
                this.dayCell34.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey35)) {
                this.cellColor35 = Color.WHITE;
                this.dayCell35.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey36)) {
                this.cellColor36 = Color.WHITE;
                this.dayCell36.setBackground(this.activeTodayBackground);
                this.cellHighlighted8 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey37)) {
                this.cellColor37 = Color.WHITE;
                this.dayCell37.setBackground(this.activeTodayBackground);
                this.cellHighlighted9 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey38)) {
                this.cellColor38 = Color.WHITE;
                this.dayCell38.setBackground(this.activeTodayBackground);
                this.cellHighlighted10 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey39)) {
                this.cellColor39 = Color.WHITE;
                this.dayCell39.setBackground(this.activeTodayBackground);
                this.cellHighlighted11 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey40)) {
                this.cellColor40 = Color.WHITE;
                this.dayCell40.setBackground(this.activeTodayBackground);
                this.cellHighlighted12 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey41)) {
                this.cellColor41 = Color.WHITE;
                this.dayCell41.setBackground(this.activeTodayBackground);
                this.cellHighlighted13 = true;
            } else if (this.shownDay == this.modulePhone.parseDay(this.dayKey42)) {
                this.cellColor42 = Color.WHITE;
                this.dayCell42.setBackground(this.activeTodayBackground);
                this.cellHighlighted7 = true;
            }
        } else {
            // Neither today nor a manual selection is shown, so every cell keeps activeBackground
            // and its column colour.
            clearBackgrounds();
        }
        // collectCompleteDays consumes the today mark and collectCompleteLabel turns a manual
        // highlight into completeLabel, which submitInput reads right after its updateDate call.
        collectCompleteDays();
        collectCompleteLabel();
    }

    /**
     * Reads today's day, month and year when updateToCurrentDate is true, or stores the given
     * month and year otherwise. It then rebuilds the small grids, the month and year tabs and,
     * outside dateMode, the large grid. Every caller shown passes true with zeros.
     */
    public final void setDate(boolean updateToCurrentDate, int month, int year) {
        // labels is rebuilt from empty on each call, so populateRows always gets exactly eight
        // entries.
        labels.clear();
        if (updateToCurrentDate) {
            // A new instance reads the clock, so currentDay, month and year reflect the moment of
            // this call.
            calendar = Calendar.getInstance();
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            this.month = calendar.get(Calendar.MONTH);
            this.year = calendar.get(Calendar.YEAR);
        } else {
            this.month = month;
            this.year = year;
        }


        dates1G.add(0, month1G);
        dates1G.add(1, year1G);
        dates2G.add(0, month2G);
        dates2G.add(1, year2G);
        dates1D.add(0, month1D);
        dates1D.add(1, year1D);
        dates2D.add(0, month2D);
        dates2D.add(1, year2D);

        // String.valueOf writes the 0-based month as plain digits, for example "0" for January.
        labels.add(0, String.valueOf(month1G));
        labels.add(1, String.valueOf(year1G));

        labels.add(2, String.valueOf(month2G));
        labels.add(3, String.valueOf(year2G));

        labels.add(4, String.valueOf(month1D));
        labels.add(5, String.valueOf(year1D));

        labels.add(6, String.valueOf(month2D));
        labels.add(7, String.valueOf(year2D));

        // With no stored entries the four-zone flag "4" is used; otherwise zoneLayout keeps what
        // recomputeDates set from the stored entries.
        if (readList().isEmpty()) {
            zoneLayout = "4";
        }
        try {


            // A failure in populateRows is shown as a long toast with the exception text; the tabs
            // below are still updated.
            calendarViews.populateRows(labels, zoneLayout, this, currentMode);
        } catch (Exception E) {
            Toast.makeText(ModuleTablette.this, "Erreur V15" + E, Toast.LENGTH_LONG).show();
        }

        // monthName unboxes the Integer; an index outside 0 to 11 gives the number itself as text.
        monthTabP.setText(monthName(shownMonth) + " ");

        monthTab1G.setText(monthName(month1G) + " ");
        monthTab2G.setText(monthName(month2G) + " ");
        monthTab1D.setText(monthName(month1D) + " ");
        monthTab2D.setText(monthName(month2D) + " ");

        // The year tabs show plain digits from the Integer fields.
        yearTabP.setText(String.valueOf(shownYear));
        yearTab1G.setText(String.valueOf(year1G));
        yearTab2G.setText(String.valueOf(year2G));
        yearTab1D.setText(String.valueOf(year1D));
        yearTab2D.setText(String.valueOf(year2D));

        // Flags whether the displayed month and year are the ones currently selected
        if (dateMode == false) {
            // Integer objects compared with == against an int are unboxed, so this compares
            // values; a null shownMonth or shownYear would throw here.
            todaysMonthShown = shownMonth == this.month;

            todaysYearShown = shownYear == this.year;
            // Runs only when dateMode is false, after both flags are set; shownYear is passed in
            // both the first and third positions.
            updateDate(String.valueOf(shownYear), String.valueOf(shownMonth), String.valueOf(shownYear), true);
        }
    }

    /**
     * When layoutGrande is false, both views are hidden and nothing else changes; the big-date
     * cell is configured only in the showPicture-false branch.
     */
    public final void updateLayoutVisibility(Boolean layoutGrande, float dimension) {
        if (!layoutGrande) {
            backgroundView.setVisibility(View.GONE);
            bigDateContainer.setVisibility(View.GONE);
            return;
        }

        // Both views are hidden first, so each branch below only has to show one of them.
        bigDateContainer.setVisibility(View.GONE);
        backgroundView.setVisibility(View.GONE);
        // Picture mode shows backgroundView; the big-date cell keeps whatever texts it had.
        if (showPicture) {
            bigDateContainer.setVisibility(View.GONE);
            backgroundView.setVisibility(View.VISIBLE);
        } else {
            // dimension goes to one size field of bigDateCell and the static
            // ModulePhone.imageSize() value to the other. onCreate passes 0.542 times imageHeight,
            // so a height of 400 gives 216.8.
            float imageSize = ModulePhone.imageSize();
            bigDateCell.taille_texte_milieu_texte = dimension;
            bigDateCell.taille_cheque = imageSize;
            // The long date, short date and header texts come from setToToday, drawn in
            // repertoireColor and centred.
            bigDateCell.setTexts(longDateText, shortDateText, headerText, repertoireColor, Gravity.CENTER);
            bigDateContainer.setVisibility(View.VISIBLE);
            bigDateContainer.setGravity(Gravity.CENTER);
            backgroundView.setVisibility(View.GONE);
        }

    }

    /**
     * weekNumbers must hold at least five entries when the first week row is hidden, and at least six
     * otherwise, or get throws.
     */
    public final void refreshLabels() {

        // The year before shownYear and shownYear itself are each checked for a leap year.
        weekNumbers = modulePhone.monthDayBuilder.build(
                modulePhone.isLeapYear(shownYear.intValue() - 1),
                ((Rhnn) config.nativeCalendar).lk(String.valueOf(shownYear), shownDay, shownMonth),
                shownMonth,
                offset,
                modulePhone.isLeapYear(shownYear),
                isoWeeks
        );


        // Mise à jour des valeurs selon la structure de la ligne
        if (View.GONE == firstWeekRow.getVisibility()) {
            // With the first week row hidden, entries 0 to 4 fill views 1 to 5 and weekNumberView0
            // keeps its old text. Otherwise entries 0 to 5 fill views 0 to 5.
            weekNumberView1.setText(weekNumbers.get(0).toString());
            weekNumberView2.setText(weekNumbers.get(1).toString());
            weekNumberView3.setText(weekNumbers.get(2).toString());
            weekNumberView4.setText(weekNumbers.get(3).toString());
            weekNumberView5.setText(weekNumbers.get(4).toString());
        } else {
            weekNumberView0.setText(weekNumbers.get(0).toString());
            weekNumberView1.setText(weekNumbers.get(1).toString());
            weekNumberView2.setText(weekNumbers.get(2).toString());
            weekNumberView3.setText(weekNumbers.get(3).toString());
            weekNumberView4.setText(weekNumbers.get(4).toString());
            weekNumberView5.setText(weekNumbers.get(5).toString());
        }


    }

    /*
     * binds the calendar views of the layout to the fields
     */
    public final void bindViews() {

        // Read again in setToToday, where "0" selects the month-before-day order.
        this.languageIndex = getResources().getString(R.string.numeroLangueIndex);

        // onCreate has already read showAllDays from preferences, so the totals visibility below
        // follows the checkBoxPref setting.
        calendarViews.expanded = this.showAllDays;
        // Each small grid gets 42 day cells, its ids j1 to j42 mapped to fields 0 to 41, then
        // seven weekday headers, six week totals and its first-week-row layout. The main fields
        // are tab1G, alt is tab2G, third is tab1D and bottom is tab2D.
        calendarViews.mainCell0 = ((TextView) findViewById(R.id.tab1G_j1));
        calendarViews.mainCell1 = ((TextView) findViewById(R.id.tab1G_j2));
        calendarViews.mainCell2 = ((TextView) findViewById(R.id.tab1G_j3));
        calendarViews.mainCell3 = ((TextView) findViewById(R.id.tab1G_j4));
        calendarViews.mainCell4 = ((TextView) findViewById(R.id.tab1G_j5));
        calendarViews.mainCell5 = ((TextView) findViewById(R.id.tab1G_j6));
        calendarViews.mainCell6 = ((TextView) findViewById(R.id.tab1G_j7));
        calendarViews.mainCell7 = ((TextView) findViewById(R.id.tab1G_j8));
        calendarViews.mainCell8 = ((TextView) findViewById(R.id.tab1G_j9));
        calendarViews.mainCell9 = ((TextView) findViewById(R.id.tab1G_j10));
        calendarViews.mainCell10 = ((TextView) findViewById(R.id.tab1G_j11));
        calendarViews.mainCell11 = ((TextView) findViewById(R.id.tab1G_j12));
        calendarViews.mainCell12 = ((TextView) findViewById(R.id.tab1G_j13));
        calendarViews.mainCell13 = ((TextView) findViewById(R.id.tab1G_j14));
        calendarViews.mainCell14 = ((TextView) findViewById(R.id.tab1G_j15));
        calendarViews.mainCell15 = ((TextView) findViewById(R.id.tab1G_j16));
        calendarViews.mainCell16 = ((TextView) findViewById(R.id.tab1G_j17));
        calendarViews.mainCell17 = ((TextView) findViewById(R.id.tab1G_j18));
        calendarViews.mainCell18 = ((TextView) findViewById(R.id.tab1G_j19));
        calendarViews.mainCell19 = ((TextView) findViewById(R.id.tab1G_j20));
        calendarViews.mainCell20 = ((TextView) findViewById(R.id.tab1G_j21));
        calendarViews.mainCell21 = ((TextView) findViewById(R.id.tab1G_j22));
        calendarViews.mainCell22 = ((TextView) findViewById(R.id.tab1G_j23));
        calendarViews.mainCell23 = ((TextView) findViewById(R.id.tab1G_j24));
        calendarViews.mainCell24 = ((TextView) findViewById(R.id.tab1G_j25));
        calendarViews.mainCell25 = ((TextView) findViewById(R.id.tab1G_j26));
        calendarViews.mainCell26 = ((TextView) findViewById(R.id.tab1G_j27));
        calendarViews.mainCell27 = ((TextView) findViewById(R.id.tab1G_j28));
        calendarViews.mainCell28 = ((TextView) findViewById(R.id.tab1G_j29));
        calendarViews.mainCell29 = ((TextView) findViewById(R.id.tab1G_j30));
        calendarViews.mainCell30 = ((TextView) findViewById(R.id.tab1G_j31));
        calendarViews.mainCell31 = ((TextView) findViewById(R.id.tab1G_j32));
        calendarViews.mainCell32 = ((TextView) findViewById(R.id.tab1G_j33));
        calendarViews.mainCell33 = ((TextView) findViewById(R.id.tab1G_j34));
        calendarViews.mainCell34 = ((TextView) findViewById(R.id.tab1G_j35));
        calendarViews.mainCell35 = ((TextView) findViewById(R.id.tab1G_j36));
        calendarViews.mainCell36 = ((TextView) findViewById(R.id.tab1G_j37));
        calendarViews.mainCell37 = ((TextView) findViewById(R.id.tab1G_j38));
        calendarViews.mainCell38 = ((TextView) findViewById(R.id.tab1G_j39));
        calendarViews.mainCell39 = ((TextView) findViewById(R.id.tab1G_j40));
        calendarViews.mainCell40 = ((TextView) findViewById(R.id.tab1G_j41));
        calendarViews.mainCell41 = ((TextView) findViewById(R.id.tab1G_j42));
        calendarViews.mainExtra0 = ((TextView) findViewById(R.id.tab1G_txt_lun));
        calendarViews.mainExtra1 = ((TextView) findViewById(R.id.tab1G_txt_mar));
        calendarViews.mainExtra2 = ((TextView) findViewById(R.id.tab1G_txt_mer));
        calendarViews.mainExtra3 = ((TextView) findViewById(R.id.tab1G_txt_jeu));
        calendarViews.mainExtra4 = ((TextView) findViewById(R.id.tab1G_txt_ven));
        calendarViews.mainExtra5 = ((TextView) findViewById(R.id.tab1G_txt_sam));
        calendarViews.mainExtra6 = ((TextView) findViewById(R.id.tab1G_txt_dim));
        calendarViews.mainTotal0 = (TextView) findViewById(R.id.tab1G_sem1);
        calendarViews.mainTotal1 = (TextView) findViewById(R.id.tab1G_sem2);
        calendarViews.mainTotal2 = (TextView) findViewById(R.id.tab1G_sem3);
        calendarViews.mainTotal3 = (TextView) findViewById(R.id.tab1G_sem4);
        calendarViews.mainTotal4 = (TextView) findViewById(R.id.tab1G_sem5);
        calendarViews.mainTotal5 = (TextView) findViewById(R.id.tab1G_sem6);
        calendarViews.mainLayout = ((LinearLayout) findViewById(R.id.tab1G_ligne_sem1));
        // tab2G views, bound in the same order as tab1G.
        calendarViews.altCell0 = ((TextView) findViewById(R.id.tab2G_j1));
        calendarViews.altCell1 = ((TextView) findViewById(R.id.tab2G_j2));
        calendarViews.altCell2 = ((TextView) findViewById(R.id.tab2G_j3));
        calendarViews.altCell3 = ((TextView) findViewById(R.id.tab2G_j4));
        calendarViews.altCell4 = ((TextView) findViewById(R.id.tab2G_j5));
        calendarViews.altCell5 = ((TextView) findViewById(R.id.tab2G_j6));
        calendarViews.altCell6 = ((TextView) findViewById(R.id.tab2G_j7));
        calendarViews.altCell7 = ((TextView) findViewById(R.id.tab2G_j8));
        calendarViews.altCell8 = ((TextView) findViewById(R.id.tab2G_j9));
        calendarViews.altCell9 = ((TextView) findViewById(R.id.tab2G_j10));
        calendarViews.altCell10 = ((TextView) findViewById(R.id.tab2G_j11));
        calendarViews.altCell11 = ((TextView) findViewById(R.id.tab2G_j12));
        calendarViews.altCell12 = ((TextView) findViewById(R.id.tab2G_j13));
        calendarViews.altCell13 = ((TextView) findViewById(R.id.tab2G_j14));
        calendarViews.altCell14 = ((TextView) findViewById(R.id.tab2G_j15));
        calendarViews.altCell15 = ((TextView) findViewById(R.id.tab2G_j16));
        calendarViews.altCell16 = ((TextView) findViewById(R.id.tab2G_j17));
        calendarViews.altCell17 = ((TextView) findViewById(R.id.tab2G_j18));
        calendarViews.altCell18 = ((TextView) findViewById(R.id.tab2G_j19));
        calendarViews.altCell19 = ((TextView) findViewById(R.id.tab2G_j20));
        calendarViews.altCell20 = ((TextView) findViewById(R.id.tab2G_j21));
        calendarViews.altCell21 = ((TextView) findViewById(R.id.tab2G_j22));
        calendarViews.altCell22 = ((TextView) findViewById(R.id.tab2G_j23));
        calendarViews.altCell23 = ((TextView) findViewById(R.id.tab2G_j24));
        calendarViews.altCell24 = ((TextView) findViewById(R.id.tab2G_j25));
        calendarViews.altCell25 = ((TextView) findViewById(R.id.tab2G_j26));
        calendarViews.altCell26 = ((TextView) findViewById(R.id.tab2G_j27));
        calendarViews.altCell27 = ((TextView) findViewById(R.id.tab2G_j28));
        calendarViews.altCell28 = ((TextView) findViewById(R.id.tab2G_j29));
        calendarViews.altCell29 = ((TextView) findViewById(R.id.tab2G_j30));
        calendarViews.altCell30 = ((TextView) findViewById(R.id.tab2G_j31));
        calendarViews.altCell31 = ((TextView) findViewById(R.id.tab2G_j32));
        calendarViews.altCell32 = ((TextView) findViewById(R.id.tab2G_j33));
        calendarViews.altCell33 = ((TextView) findViewById(R.id.tab2G_j34));
        calendarViews.altCell34 = ((TextView) findViewById(R.id.tab2G_j35));
        calendarViews.altCell35 = ((TextView) findViewById(R.id.tab2G_j36));
        calendarViews.altCell36 = ((TextView) findViewById(R.id.tab2G_j37));
        calendarViews.altCell37 = ((TextView) findViewById(R.id.tab2G_j38));
        calendarViews.altCell38 = ((TextView) findViewById(R.id.tab2G_j39));
        calendarViews.altCell39 = ((TextView) findViewById(R.id.tab2G_j40));
        calendarViews.altCell40 = ((TextView) findViewById(R.id.tab2G_j41));
        calendarViews.altCell41 = ((TextView) findViewById(R.id.tab2G_j42));

        calendarViews.altExtra0 = ((TextView) findViewById(R.id.tab2G_txt_lun));
        calendarViews.altExtra1 = ((TextView) findViewById(R.id.tab2G_txt_mar));
        calendarViews.altExtra2 = ((TextView) findViewById(R.id.tab2G_txt_mer));
        calendarViews.altExtra3 = ((TextView) findViewById(R.id.tab2G_txt_jeu));
        calendarViews.altExtra4 = ((TextView) findViewById(R.id.tab2G_txt_ven));
        calendarViews.altExtra5 = ((TextView) findViewById(R.id.tab2G_txt_sam));
        calendarViews.altExtra6 = ((TextView) findViewById(R.id.tab2G_txt_dim));
        calendarViews.altTotal0 = ((TextView) findViewById(R.id.tab2G_sem1));
        calendarViews.altTotal1 = ((TextView) findViewById(R.id.tab2G_sem2));
        calendarViews.altTotal2 = ((TextView) findViewById(R.id.tab2G_sem3));
        calendarViews.altTotal3 = ((TextView) findViewById(R.id.tab2G_sem4));
        calendarViews.altTotal4 = ((TextView) findViewById(R.id.tab2G_sem5));
        calendarViews.altTotal5 = ((TextView) findViewById(R.id.tab2G_sem6));
        calendarViews.altLayout = ((LinearLayout) findViewById(R.id.tab2G_ligne_sem1));
        // tab1D views, bound in the same order.
        calendarViews.thirdCell0 = ((TextView) findViewById(R.id.tab1D_j1));
        calendarViews.thirdCell1 = ((TextView) findViewById(R.id.tab1D_j2));
        calendarViews.thirdCell2 = ((TextView) findViewById(R.id.tab1D_j3));
        calendarViews.thirdCell3 = ((TextView) findViewById(R.id.tab1D_j4));
        calendarViews.thirdCell4 = ((TextView) findViewById(R.id.tab1D_j5));
        calendarViews.thirdCell5 = ((TextView) findViewById(R.id.tab1D_j6));
        calendarViews.thirdCell6 = ((TextView) findViewById(R.id.tab1D_j7));
        calendarViews.thirdCell7 = ((TextView) findViewById(R.id.tab1D_j8));
        calendarViews.thirdCell8 = ((TextView) findViewById(R.id.tab1D_j9));
        calendarViews.thirdCell9 = ((TextView) findViewById(R.id.tab1D_j10));
        calendarViews.thirdCell10 = ((TextView) findViewById(R.id.tab1D_j11));
        calendarViews.thirdCell11 = ((TextView) findViewById(R.id.tab1D_j12));
        calendarViews.thirdCell12 = ((TextView) findViewById(R.id.tab1D_j13));
        calendarViews.thirdCell13 = ((TextView) findViewById(R.id.tab1D_j14));
        calendarViews.thirdCell14 = ((TextView) findViewById(R.id.tab1D_j15));
        calendarViews.thirdCell15 = ((TextView) findViewById(R.id.tab1D_j16));
        calendarViews.thirdCell16 = ((TextView) findViewById(R.id.tab1D_j17));
        calendarViews.thirdCell17 = ((TextView) findViewById(R.id.tab1D_j18));
        calendarViews.thirdCell18 = ((TextView) findViewById(R.id.tab1D_j19));
        calendarViews.thirdCell19 = ((TextView) findViewById(R.id.tab1D_j20));
        calendarViews.thirdCell20 = ((TextView) findViewById(R.id.tab1D_j21));
        calendarViews.thirdCell21 = ((TextView) findViewById(R.id.tab1D_j22));
        calendarViews.thirdCell22 = ((TextView) findViewById(R.id.tab1D_j23));
        calendarViews.thirdCell23 = ((TextView) findViewById(R.id.tab1D_j24));
        calendarViews.thirdCell24 = ((TextView) findViewById(R.id.tab1D_j25));
        calendarViews.thirdCell25 = ((TextView) findViewById(R.id.tab1D_j26));
        calendarViews.thirdCell26 = ((TextView) findViewById(R.id.tab1D_j27));
        calendarViews.thirdCell27 = ((TextView) findViewById(R.id.tab1D_j28));
        calendarViews.thirdCell28 = ((TextView) findViewById(R.id.tab1D_j29));
        calendarViews.thirdCell29 = ((TextView) findViewById(R.id.tab1D_j30));
        calendarViews.thirdCell30 = ((TextView) findViewById(R.id.tab1D_j31));
        calendarViews.thirdCell31 = ((TextView) findViewById(R.id.tab1D_j32));
        calendarViews.thirdCell32 = ((TextView) findViewById(R.id.tab1D_j33));
        calendarViews.thirdCell33 = ((TextView) findViewById(R.id.tab1D_j34));
        calendarViews.thirdCell34 = ((TextView) findViewById(R.id.tab1D_j35));
        calendarViews.thirdCell35 = ((TextView) findViewById(R.id.tab1D_j36));
        calendarViews.thirdCell36 = ((TextView) findViewById(R.id.tab1D_j37));
        calendarViews.thirdCell37 = ((TextView) findViewById(R.id.tab1D_j38));
        calendarViews.thirdCell38 = ((TextView) findViewById(R.id.tab1D_j39));
        calendarViews.thirdCell39 = ((TextView) findViewById(R.id.tab1D_j40));
        calendarViews.thirdCell40 = ((TextView) findViewById(R.id.tab1D_j41));
        calendarViews.thirdCell41 = ((TextView) findViewById(R.id.tab1D_j42));
        calendarViews.thirdExtra0 = ((TextView) findViewById(R.id.tab1D_txt_lun));
        calendarViews.thirdExtra1 = ((TextView) findViewById(R.id.tab1D_txt_mar));
        calendarViews.thirdExtra2 = ((TextView) findViewById(R.id.tab1D_txt_mer));
        calendarViews.thirdExtra3 = ((TextView) findViewById(R.id.tab1D_txt_jeu));
        calendarViews.thirdExtra4 = ((TextView) findViewById(R.id.tab1D_txt_ven));
        calendarViews.thirdExtra5 = ((TextView) findViewById(R.id.tab1D_txt_sam));
        calendarViews.thirdExtra6 = ((TextView) findViewById(R.id.tab1D_txt_dim));
        calendarViews.thirdTotal0 = ((TextView) findViewById(R.id.tab1D_sem1));
        calendarViews.thirdTotal1 = ((TextView) findViewById(R.id.tab1D_sem2));
        calendarViews.thirdTotal2 = ((TextView) findViewById(R.id.tab1D_sem3));
        calendarViews.thirdTotal3 = ((TextView) findViewById(R.id.tab1D_sem4));
        calendarViews.thirdTotal4 = ((TextView) findViewById(R.id.tab1D_sem5));
        calendarViews.thirdTotal5 = ((TextView) findViewById(R.id.tab1D_sem6));
        calendarViews.thirdLayout = ((LinearLayout) findViewById(R.id.tab1D_ligne_sem1));
        // tab2D views, bound in the same order.
        calendarViews.bottomCell0 = ((TextView) findViewById(R.id.tab2D_j1));
        calendarViews.bottomCell1 = ((TextView) findViewById(R.id.tab2D_j2));
        calendarViews.bottomCell2 = ((TextView) findViewById(R.id.tab2D_j3));
        calendarViews.bottomCell3 = ((TextView) findViewById(R.id.tab2D_j4));
        calendarViews.bottomCell4 = ((TextView) findViewById(R.id.tab2D_j5));
        calendarViews.bottomCell5 = ((TextView) findViewById(R.id.tab2D_j6));
        calendarViews.bottomCell6 = ((TextView) findViewById(R.id.tab2D_j7));
        calendarViews.bottomCell7 = ((TextView) findViewById(R.id.tab2D_j8));
        calendarViews.bottomCell8 = ((TextView) findViewById(R.id.tab2D_j9));
        calendarViews.bottomCell9 = ((TextView) findViewById(R.id.tab2D_j10));
        calendarViews.bottomCell10 = ((TextView) findViewById(R.id.tab2D_j11));
        calendarViews.bottomCell11 = ((TextView) findViewById(R.id.tab2D_j12));
        calendarViews.bottomCell12 = ((TextView) findViewById(R.id.tab2D_j13));
        calendarViews.bottomCell13 = ((TextView) findViewById(R.id.tab2D_j14));
        calendarViews.bottomCell14 = ((TextView) findViewById(R.id.tab2D_j15));
        calendarViews.bottomCell15 = ((TextView) findViewById(R.id.tab2D_j16));
        calendarViews.bottomCell16 = ((TextView) findViewById(R.id.tab2D_j17));
        calendarViews.bottomCell17 = ((TextView) findViewById(R.id.tab2D_j18));
        calendarViews.bottomCell18 = ((TextView) findViewById(R.id.tab2D_j19));
        calendarViews.bottomCell19 = ((TextView) findViewById(R.id.tab2D_j20));
        calendarViews.bottomCell20 = ((TextView) findViewById(R.id.tab2D_j21));
        calendarViews.bottomCell21 = ((TextView) findViewById(R.id.tab2D_j22));
        calendarViews.bottomCell22 = ((TextView) findViewById(R.id.tab2D_j23));
        calendarViews.bottomCell23 = ((TextView) findViewById(R.id.tab2D_j24));
        calendarViews.bottomCell24 = ((TextView) findViewById(R.id.tab2D_j25));
        calendarViews.bottomCell25 = ((TextView) findViewById(R.id.tab2D_j26));
        calendarViews.bottomCell26 = ((TextView) findViewById(R.id.tab2D_j27));
        calendarViews.bottomCell27 = ((TextView) findViewById(R.id.tab2D_j28));
        calendarViews.bottomCell28 = ((TextView) findViewById(R.id.tab2D_j29));
        calendarViews.bottomCell29 = ((TextView) findViewById(R.id.tab2D_j30));
        calendarViews.bottomCell30 = ((TextView) findViewById(R.id.tab2D_j31));
        calendarViews.bottomCell31 = ((TextView) findViewById(R.id.tab2D_j32));
        calendarViews.bottomCell32 = ((TextView) findViewById(R.id.tab2D_j33));
        calendarViews.bottomCell33 = ((TextView) findViewById(R.id.tab2D_j34));
        calendarViews.bottomCell34 = ((TextView) findViewById(R.id.tab2D_j35));
        calendarViews.bottomCell35 = ((TextView) findViewById(R.id.tab2D_j36));
        calendarViews.bottomCell36 = ((TextView) findViewById(R.id.tab2D_j37));
        calendarViews.bottomCell37 = ((TextView) findViewById(R.id.tab2D_j38));
        calendarViews.bottomCell38 = ((TextView) findViewById(R.id.tab2D_j39));
        calendarViews.bottomCell39 = ((TextView) findViewById(R.id.tab2D_j40));

        calendarViews.bottomCell40 = ((TextView) findViewById(R.id.tab2D_j41));
        calendarViews.bottomCell41 = ((TextView) findViewById(R.id.tab2D_j42));
        calendarViews.bottomExtra0 = ((TextView) findViewById(R.id.tab2D_txt_lun));
        calendarViews.bottomExtra1 = ((TextView) findViewById(R.id.tab2D_txt_mar));
        calendarViews.bottomExtra2 = ((TextView) findViewById(R.id.tab2D_txt_mer));
        calendarViews.bottomExtra3 = ((TextView) findViewById(R.id.tab2D_txt_jeu));
        calendarViews.bottomExtra4 = ((TextView) findViewById(R.id.tab2D_txt_ven));
        calendarViews.bottomExtra5 = ((TextView) findViewById(R.id.tab2D_txt_sam));
        calendarViews.bottomExtra6 = ((TextView) findViewById(R.id.tab2D_txt_dim));
        calendarViews.bottomTotal0 = ((TextView) findViewById(R.id.tab2D_sem1));
        calendarViews.bottomTotal1 = ((TextView) findViewById(R.id.tab2D_sem2));
        calendarViews.bottomTotal2 = ((TextView) findViewById(R.id.tab2D_sem3));
        calendarViews.bottomTotal3 = ((TextView) findViewById(R.id.tab2D_sem4));
        calendarViews.bottomTotal4 = ((TextView) findViewById(R.id.tab2D_sem5));
        calendarViews.bottomTotal5 = ((TextView) findViewById(R.id.tab2D_sem6));
        calendarViews.bottomLayout = ((LinearLayout) findViewById(R.id.tab2D_ligne_sem1));

        // The sem0 spacer of each small grid, hidden or shown with the totals below.
        calendarViews.spacerOne = findViewById(R.id.tab1G_l_sem0);
        calendarViews.spacerTwo = findViewById(R.id.tab2G_l_sem0);
        calendarViews.spacerThree = findViewById(R.id.tab1D_l_sem0);
        calendarViews.spacerFour = findViewById(R.id.tab2D_l_sem0);

        // Section rows gauche1, gauche2, droite1 and droite2, one for each small grid.
        calendarViews.firstSectionRow = ((LinearLayout) findViewById(R.id.gauche1));
        calendarViews.secondSectionRow = ((LinearLayout) findViewById(R.id.gauche2));
        calendarViews.thirdSectionRow = ((LinearLayout) findViewById(R.id.droite1));
        calendarViews.fourthSectionRow = ((LinearLayout) findViewById(R.id.droite2));

        // Outer left and right columns holding the small grids.
        calendarViews.leftColumn = ((LinearLayout) findViewById(R.id.gauche));
        calendarViews.rightColumn = ((LinearLayout) findViewById(R.id.droite));

        // Divider views v1 to v4 between the sections.
        calendarViews.sectionOneDivider = findViewById(R.id.v1);
        calendarViews.sectionTwoDivider = findViewById(R.id.v2);
        calendarViews.sectionThreeDivider = findViewById(R.id.v3);
        calendarViews.sectionFourDivider = findViewById(R.id.v4);


        // the week columns are only shown when expanded
        try {
            // GONE, rather than INVISIBLE, lets the day
            // columns take back the space the totals used.
            if (!calendarViews.expanded) {
                calendarViews.totalsVisibility = View.GONE;
            } else {
                calendarViews.totalsVisibility = View.VISIBLE;
            }

            // If any of these views is missing from the layout, the resulting exception reaches
            // the empty handler and the rest keep their layout visibility.
            this.calendarViews.mainTotal0.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal1.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal2.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal3.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal4.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.mainTotal5.setVisibility(calendarViews.totalsVisibility);

            this.calendarViews.altTotal0.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal1.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal2.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal3.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal4.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.altTotal5.setVisibility(calendarViews.totalsVisibility);

            this.calendarViews.thirdTotal0.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal1.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal2.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal3.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal4.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.thirdTotal5.setVisibility(calendarViews.totalsVisibility);

            this.calendarViews.bottomTotal0.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal1.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal2.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal3.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal4.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.bottomTotal5.setVisibility(calendarViews.totalsVisibility);

            this.calendarViews.spacerOne.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.spacerTwo.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.spacerThree.setVisibility(calendarViews.totalsVisibility);
            this.calendarViews.spacerFour.setVisibility(calendarViews.totalsVisibility);
        } catch (Exception e) {

        }

        // monthTabP and yearTabP are the large grid's month and year views (ids without a grid prefix).
        this.monthTab1D = ((TextView) findViewById(R.id.tab1D_mois));
        this.monthTab2D = ((TextView) findViewById(R.id.tab2D_mois));
        this.monthTab1G = ((TextView) findViewById(R.id.tab1G_mois));
        this.monthTab2G = ((TextView) findViewById(R.id.tab2G_mois));
        this.monthTabP = ((TextView) findViewById(R.id.tab_mois));
        this.yearTab1D = ((TextView) findViewById(R.id.tab1D_annee));
        this.yearTab2D = ((TextView) findViewById(R.id.tab2D_annee));
        this.yearTab1G = ((TextView) findViewById(R.id.tab1G_annee));
        this.yearTab2G = ((TextView) findViewById(R.id.tab2G_annee));
        this.yearTabP = ((TextView) findViewById(R.id.tab_annee));



        // These are the large grid's cells row by row. Other methods address them by field, and
        // onCreate later copies them into dayCells in the same order.
        dayCell1 = (LayoutCase) findViewById(R.id.tabP_j1);
        dayCell2 = (LayoutCase) findViewById(R.id.tabP_j2);
        dayCell3 = (LayoutCase) findViewById(R.id.tabP_j3);
        dayCell4 = (LayoutCase) findViewById(R.id.tabP_j4);
        dayCell5 = (LayoutCase) findViewById(R.id.tabP_j5);
        dayCell6 = (LayoutCase) findViewById(R.id.tabP_j6);
        dayCell7 = (LayoutCase) findViewById(R.id.tabP_j7);

        dayCell8 = (LayoutCase) findViewById(R.id.tabP_j8);
        dayCell9 = (LayoutCase) findViewById(R.id.tabP_j9);
        dayCell10 = (LayoutCase) findViewById(R.id.tabP_j10);
        dayCell11 = (LayoutCase) findViewById(R.id.tabP_j11);
        dayCell12 = (LayoutCase) findViewById(R.id.tabP_j12);
        dayCell13 = (LayoutCase) findViewById(R.id.tabP_j13);
        dayCell14 = (LayoutCase) findViewById(R.id.tabP_j14);

        dayCell15 = (LayoutCase) findViewById(R.id.tabP_j15);
        dayCell16 = (LayoutCase) findViewById(R.id.tabP_j16);
        dayCell17 = (LayoutCase) findViewById(R.id.tabP_j17);
        dayCell18 = (LayoutCase) findViewById(R.id.tabP_j18);
        dayCell19 = (LayoutCase) findViewById(R.id.tabP_j19);
        dayCell20 = (LayoutCase) findViewById(R.id.tabP_j20);
        dayCell21 = (LayoutCase) findViewById(R.id.tabP_j21);

        dayCell22 = (LayoutCase) findViewById(R.id.tabP_j22);
        dayCell23 = (LayoutCase) findViewById(R.id.tabP_j23);
        dayCell24 = (LayoutCase) findViewById(R.id.tabP_j24);
        dayCell25 = (LayoutCase) findViewById(R.id.tabP_j25);
        dayCell26 = (LayoutCase) findViewById(R.id.tabP_j26);
        dayCell27 = (LayoutCase) findViewById(R.id.tabP_j27);
        dayCell28 = (LayoutCase) findViewById(R.id.tabP_j28);

        dayCell29 = (LayoutCase) findViewById(R.id.tabP_j29);
        dayCell30 = (LayoutCase) findViewById(R.id.tabP_j30);
        dayCell31 = (LayoutCase) findViewById(R.id.tabP_j31);
        dayCell32 = (LayoutCase) findViewById(R.id.tabP_j32);
        dayCell33 = (LayoutCase) findViewById(R.id.tabP_j33);
        dayCell34 = (LayoutCase) findViewById(R.id.tabP_j34);
        dayCell35 = (LayoutCase) findViewById(R.id.tabP_j35);

        dayCell36 = (LayoutCase) findViewById(R.id.tabP_j36);
        dayCell37 = (LayoutCase) findViewById(R.id.tabP_j37);
        dayCell38 = (LayoutCase) findViewById(R.id.tabP_j38);
        dayCell39 = (LayoutCase) findViewById(R.id.tabP_j39);
        dayCell40 = (LayoutCase) findViewById(R.id.tabP_j40);
        dayCell41 = (LayoutCase) findViewById(R.id.tabP_j41);
        dayCell42 = (LayoutCase) findViewById(R.id.tabP_j42);

        // containerLayout, leftPanel and rightPanel later get this activity as their touch
        // listener, so swipes over them change the month.
        containerLayout = (ConstraintLayout) findViewById(R.id.zone_principale);
        leftPanel = ((LinearLayout) findViewById(R.id.tabCzone));
        rightPanel = (LinearLayout) findViewById(R.id.calendrier_master);
        // refreshLabels reads this row's visibility to choose which week-number views to fill.
        firstWeekRow = (LinearLayout) findViewById(R.id.tabP_ligne_sem1);
        // updateDate shows this row and hides or blanks it again when cell 36 is empty.
        lastWeekRow = (LinearLayout) findViewById(R.id.tabP_derniereSemaine);

        // Shown in place of the last row when that row is removed; onCreate gives it a click and
        // touch listener.
        goneTabView = findViewById(R.id.tabP_gone1);
        centerColumn = ((LinearLayout) findViewById(R.id.central));
        // Same views as calendarViews.leftColumn and rightColumn above.
        leftColumn = ((LinearLayout) findViewById(R.id.gauche));
        rightColumn = ((LinearLayout) findViewById(R.id.droite));

        weekRowZeroView = findViewById(R.id.tabP_l_sem0);

        // weekNumberView0 to weekNumberView5 are the large grid's sem1 to sem6 views. Unlike the small grids'
        // totals, their visibility is not set here.
        weekNumberView0 = (TextView) findViewById(R.id.tabP_sem1);
        weekNumberView1 = (TextView) findViewById(R.id.tabP_sem2);
        weekNumberView2 = (TextView) findViewById(R.id.tabP_sem3);
        weekNumberView3 = (TextView) findViewById(R.id.tabP_sem4);
        weekNumberView4 = (TextView) findViewById(R.id.tabP_sem5);
        weekNumberView5 = (TextView) findViewById(R.id.tabP_sem6);


        // dayHeader0 to dayHeader6 are the large grid's column headers. setWeekdayNames writes
        // their texts and applyDayStyles their colours.
        dayHeader0 = (TextView) findViewById(R.id.tabP_txt_lun);
        dayHeader1 = (TextView) findViewById(R.id.tabP_txt_mar);
        dayHeader2 = (TextView) findViewById(R.id.tabP_txt_mer);
        dayHeader3 = (TextView) findViewById(R.id.tabP_txt_jeu);
        dayHeader4 = (TextView) findViewById(R.id.tabP_txt_ven);
        dayHeader5 = (TextView) findViewById(R.id.tabP_txt_sam);
        dayHeader6 = (TextView) findViewById(R.id.tabP_txt_dim);

        // Shows the full date line built by setToToday.
        dateText = (TextView) findViewById(R.id.datecomplete);
        // Shows the typed date with its century text after submitInput, and is cleared and hidden
        // on month changes.
        dateIndexTab = (TextView) findViewById(R.id.dateindex_tab);
        // Picture view scaled by applyZoom and filled by loadBackground or a picked image.
        backgroundView = (ImageView) findViewById(R.id.imageGrand);

        bigDateContainer = (LinearLayout) findViewById(R.id.dateGrande);
        bigImageContainer = (LinearLayout) findViewById(R.id.imageGrand1);
        // Big-date cell drawn by updateLayoutVisibility when picture mode is off.
        bigDateCell = (LayoutGrandeDate) findViewById(R.id.caseDate);
        // imageGrand0 is hidden at binding time and nothing shown here makes it visible again.
        findViewById(R.id.imageGrand0).setVisibility(View.GONE);

        // Date entry panel opened by donnees and closed by submitInput, annuler_donne and
        // aujourdhui.
        dateEntryPanel = ((LinearLayout) findViewById(R.id.ly_donnes));

        // dayEdit and dayEditAlt are two separate day fields (ed_date_jour and ed_date_jour_ang),
        // with daySeparator between them as the separator view.
        dayEdit = ((EditText) findViewById(R.id.ed_date_jour));
        dayEditAlt = ((EditText) findViewById(R.id.ed_date_jour_ang));
        daySeparator = ((TextView) findViewById(R.id.ed_date_jour_sep));
        monthSpinner = ((Spinner) findViewById(R.id.ed_date_mois));
        yearEdit = ((EditText) findViewById(R.id.ed_date_annee));

        // This must stay last. loadBackground() is only called once every field above is bound, so
        // a refresh asked for before binding is carried out here. If refreshPending is false,
        // nothing is redrawn and the views show their layout defaults.
        if (this.refreshPending)
            loadBackground();
    }

	// Looks up the full day name of each marked column, then clears the marks.
	// The column order follows the configured first day of the week.
	public final void collectCompleteDays() {
		// Each branch follows the mode code of the last styling pass: sundayStart puts Sunday
		// first, mondayStart puts Monday first, and any other code puts Saturday first.
		if (weekStartCode == calendarHelper.sundayStart()) {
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
		} else if (weekStartCode == calendarHelper.mondayStart()) {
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

		// Clearing every mark lets the next applyDayStyles call start from none, whatever matched
		// before.
		cellMarked8 = false;
		cellMarked9 = false;
		cellMarked10 = false;
		cellMarked11 = false;
		cellMarked12 = false;
		cellMarked13 = false;
		cellMarked7 = false;
	}

	/**
	 * Turns the highlighted column flag into completeLabel, the full weekday name, then clears all
	 * seven flags. With no flag set, completeLabel keeps its value; with several set, the last
	 * matching test wins. Example: in the mondayStart order, cellHighlighted10 marks the third
	 * column and gives merComplet.
	 */
	public final void collectCompleteLabel() {
		// Sunday-first order: flags 8 to 13 give Sunday to Friday and flag 7 gives Saturday.
		if (weekStartCode == calendarHelper.sundayStart()) {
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
		} else if (weekStartCode == calendarHelper.mondayStart()) {
			// Monday-first order: flags 8 to 13 give Monday to Saturday and flag 7 gives Sunday.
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
			// Saturday-first order for any other code: flags 8 to 13 give Saturday to Thursday and
			// flag 7 gives Friday.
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

		// Cleared here so that a later describeCell or styling pass starts with no column chosen.
		cellHighlighted8 = false;
		cellHighlighted9 = false;
		cellHighlighted10 = false;
		cellHighlighted11 = false;
		cellHighlighted12 = false;
		cellHighlighted13 = false;
		cellHighlighted7 = false;
	}

	/**
	 * Moves the large grid and all four small grids forward one month, then redraws. December (11)
	 * wraps to January (0) and adds one to the matching year: shownMonth 11 in year Y becomes 0 in
	 * Y+1.
	 */
	public final void nextMonth() {
        // The move2 animation runs on the left panel and startMoveAnimation prepares move0, before
        // the months change.
        Animation m2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.move2);
		this.leftPanel.startAnimation(m2);
		this.startMoveAnimation();
		// The increment happens inside the condition, so shownMonth is already advanced when it is
		// tested against 12.
		if((shownMonth = shownMonth + 1) >= 12)
		{
			shownYear = shownYear + 1;
			shownMonth = 0;
		}
		// The side months are stepped one by one instead of being recomputed from shownMonth, so
		// they keep the offsets that recomputeDates gave them.
		month1G = month1G + 1;
		month2G = month2G + 1;
		month1D = month1D + 1;
		month2D = month2D + 1;
		if(month1G >= 12)
		{
			year1G = year1G + 1;
			month1G = 0;
		}
		if(month2G >= 12)
		{
			year2G = year2G + 1;
			month2G = 0;
		}
		if(month1D >= 12)
		{
			year1D = year1D + 1;
			month1D = 0;
		}
		if(month2D >= 12)
		{
			year2D = year2D + 1;
			month2D = 0;
		}
		// Refreshes the clock values and, while dateMode is false, redraws the large grid for the
		// new shownMonth through updateDate.
		this.setDate(true, 0, 0);
		// The typed-date line from submitInput no longer applies after a month change, so it is
		// cleared and hidden.
		this.dateIndexTab.setText("");
		this.dateIndexTab.setVisibility(View.GONE);
	}

	/**
	 * Loads the saved background picture into backgroundView with Picasso, showing imagebg while
	 * it loads, or uses imagebg as the view background when the path names no file. An empty path
	 * leaves the view as it is. Any exception is ignored, and applyZoom runs in every case so the
	 * saved zoomScale is applied.
	 */
	@SuppressLint("UseCompatLoadingForDrawables")
	public final void loadBackground() {
		try {
			// backgroundPath is "" by default, so a fresh start with no saved file skips the image
			// entirely.
			if (!backgroundPath.isEmpty()) {
				File file = new File(backgroundPath);
				if (file.exists()) {
					RequestCreator imageRequest = Picasso.get().load(file);
					imageRequest.placeholder(R.drawable.imagebg);
					imageRequest.into(backgroundView, null);
				} else {
					backgroundView.setBackground(getResources().getDrawable(R.drawable.imagebg));
				}
			}
		} catch (Exception e) {
		}

		this.applyZoom();
	}

	/**
	 * Handles the picker result started by pickImage with request code 24. The picked file path is
	 * read through MediaStore, loaded into the background view or the agenda image, and stored. A
	 * background choice is also written to tabFile.txt for onCreate to restore, and the zoom goes
	 * back to 1. Failures at any step are swallowed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks change nothing.
		if (resultCode == RESULT_OK) {
			try {
				if (requestCode == 24) {
					Uri selectedImage = data.getData();
					// The DATA column holds a file path, which is needed because the path is later
					// stored as text and reopened as a File.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = this.getContentResolver().query(
							selectedImage, filePathColumn, null, null, null);
					String picturePath;
					try {
						// If the cursor has no row, getString throws; the finally still closes the
						// cursor and the outer catch drops the result, so nothing changes.
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						picturePath = cursor.getString(columnIndex);
					} finally {
						cursor.close();
					}
					String imagePath = picturePath;
					// pickingBackground selects the target: true replaces the background, false
					// replaces the side image.
					if (pickingBackground) {
						File f = new File(imagePath);
						// The picture is only loaded when the path is non-empty and the file
						// exists, but backgroundPath and tabFilePath take the new path either way.
						if (!imagePath.isEmpty() && f.exists()) {
							RequestCreator imageRequest = Picasso.get().load(f);
							imageRequest.placeholder(R.drawable.imagebg);
							imageRequest.into(backgroundView, null);
						}
						backgroundPath = imagePath;
						tabFilePath = imagePath;
						// Restyles the grid right after the background changes.
						applyDayStyles();
						try {
							// MODE_PRIVATE replaces the previous content, so tabFile.txt always
							// holds only the latest background path that onCreate reads back.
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
						// A new picture starts unscaled. tabIma.txt is not rewritten here, so a
						// restart restores the last pinch value unless another pinch follows.
						this.zoomScale = 1.0F;
						applyZoom();
					} else {
						File f = new File(imagePath);
						if (!imagePath.isEmpty() && f.exists()) {
							RequestCreator imageRequest = Picasso.get().load(f);
							imageRequest.placeholder(R.drawable.imagebg);
							imageRequest.into(agendaImage, null);
						}
						// Stored for the agenda OK button, which sends it as cheminImageKey_tab.
						agendaImagePath = imagePath;
					}
				}
				// When today's month and year are on screen, the grid is redrawn for today after
				// either kind of pick.
				if (this.todaysMonthShown)
					if (this.todaysYearShown)
						this.setToToday();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Moves the large grid and all four small grids back one month, then redraws. January (0)
	 * wraps to December (11) and subtracts one from the matching year: shownMonth 0 in year Y
	 * becomes 11 in Y-1.
	 */
	public final void previousMonth() {
        // The move animation runs on the left panel and startMoveAnimation prepares move0, before
        // the months change.
        Animation m1 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.move);
		this.leftPanel.startAnimation(m1);
		this.startMoveAnimation();
		// The decrement happens inside the condition, so shownMonth is already moved back when it
		// is tested against -1.
		if((shownMonth = shownMonth - 1) == -1)
		{
			shownYear = shownYear - 1;
			shownMonth = 11;
		}
		// As in nextMonth, each side month moves by one, keeping its offset from shownMonth.
		month1G = month1G - 1;
		month2G = month2G - 1;
		month1D = month1D - 1;
		month2D = month2D - 1;
		if(month1G == -1)
		{
			year1G = year1G - 1;
			month1G = 11;
		}
		if(month2G == -1)
		{
			year2G = year2G - 1;
			month2G = 11;
		}
		if(month1D == -1)
		{
			year1D = year1D - 1;
			month1D = 11;
		}
		if(month2D == -1)
		{
			year2D = year2D - 1;
			month2D = 11;
		}
		// Refreshes the clock values and, while dateMode is false, redraws the large grid through
		// updateDate.
		this.setDate(true, 0, 0);
		this.dateIndexTab.setText("");
		this.dateIndexTab.setVisibility(View.GONE);
	}

	/**
	 * Outside dateMode, this loads the current day, month and year and builds the date strings. In
	 * dateMode it keeps the entered month and year. In both cases the four year fields are synced
	 * to shownYear before recomputeDates, which relies on them agreeing.
	 */
	public final void setToToday() {
		Calendar now = Calendar.getInstance();
		if (!this.dateMode) {
			// Takes the shown month, year and day from the clock, replacing any entered or
			// navigated date.
			shownMonth = now.get(Calendar.MONTH);
			shownYear = now.get(Calendar.YEAR);
			shownDay = now.get(Calendar.DAY_OF_MONTH);
			// All four year fields start equal to shownYear, the base that recomputeDates adjusts
			// when a side month crosses a year boundary.
			year1G = shownYear;
		 	year2G = shownYear;
		 	year1D = shownYear;
		 	year2D = shownYear;
			// Derives the four side months and redraws everything through setDate, which calls
			// updateDate because dateMode is false here.
			recomputeDates();
			// shownMonth is 0-based, so the weekday lookup gets shownMonth + 1, for example 2 for
			// March.
			String weekdayName = ModulePhone.weekdayLabel(String.valueOf(shownDay), shownDay, shownMonth + 1, shownYear, getResources(), true);
		 	// These strings are built after the redraw and only feed the date line and the
		 	// big-date cell.
		 	String dayString = String.valueOf(shownDay);
			String monthString = monthName(shownMonth);
			String yearString = String.valueOf(shownYear);
			// Example with day 5, month name M, weekday W and year Y: language "0" gives "W, M 5 -
			// Y", and any other language gives "W, 5 M Y".
			String dateLine = languageIndex.equals("0") ? (weekdayName + ", " + monthString + " " + dayString + " - " + yearString) : (weekdayName + ", " + dayString + " " + monthString + " " + yearString);
			// The second weekdayLabel call passes false; its result plus trailing spaces becomes
			// the long text of the big-date cell.
			longDateText = ModulePhone.weekdayLabel(String.valueOf(shownDay), shownDay, shownMonth + 1, shownYear, getResources(), false) + ".  ";
			shortDateText = dayString + "  ";
			headerText = monthString;
			// The date line under the grid shows the full text built above.
			dateText.setText(dateLine);
		}
		else
		{
		 	// In dateMode the entered month and year are kept and only the side grids are rebuilt.
		 	// setDate then skips updateDate because dateMode is still true.
		 	year1G = shownYear;
		 	year2G = shownYear;
		 	year1D = shownYear;
		 	year2D = shownYear;
		 	recomputeDates();
		}
	}

	/**
	 * Returns the String stored in savedFileName and writes "false" back, so a "true" flag is
	 * consumed once. If the read fails, savedValue keeps its old value, null at first, and
	 * onResume's equals call throws into its empty catch.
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
		// The flag is reset even when the read failed, so the file always ends up holding "false".
		savedFlag = "false";
		try {
			// MODE_PRIVATE replaces the whole file with the single serialized "false".
			FileOutputStream fos = openFileOutput(savedFileName, MODE_PRIVATE);
	        ObjectOutputStream oos = new ObjectOutputStream(fos);
	        oos.writeObject(savedFlag);
	        fos.close();
		} catch (Exception e) {
		}
		return savedValue;
	}

	public final void submitInput() {
        // Closing the entry panel brings back the picture area, whatever the input turns out to
        // be.
        dateEntryPanel.setVisibility(View.GONE);
        bigImageContainer.setVisibility(View.VISIBLE);
        // If both day fields were visible, dayEditAlt would win because it is read second. Each
        // branch also sets daySeparator visibility to match the field used.
        if(dayEdit.getVisibility() == View.VISIBLE)
        {
        	// The day field in use depends on the language: onCreate shows dayEdit or dayEditAlt,
        	// never both.
        	inputDay = dayEdit.getText().toString();
            daySeparator.setVisibility(View.VISIBLE);
        }
        if(dayEditAlt.getVisibility() == View.VISIBLE)
        {
        	inputDay = dayEditAlt.getText().toString();
        	daySeparator.setVisibility(View.GONE);
        }
        // The month comes from the spinner's first visible position and is 0-based like shownMonth.
        inputMonthText = String.valueOf(monthSpinner.getFirstVisiblePosition());
        inputYearText = yearEdit.getText().toString();
        try
        {
            // Parsing goes in order. If the day parses but the month or year fails, shownDay keeps
            // the new value while inputValue becomes 0 and the date is rejected below.
            shownDay = Integer.parseInt(inputDay);
            inputMonth = Integer.parseInt(inputMonthText);
            inputYear = Integer.parseInt(inputYearText);
            // inputValue mirrors the parsed year for the range check.
            inputValue = inputYear;
        }
        catch(Exception e)
        {
            // No earlier year passes the check below in place of the one typed.
            inputValue = 0;
            Toast.makeText(this, getResources().getString(R.string.donneesmalsaisis), Toast.LENGTH_SHORT).show();
        }
        // The keyboard is hidden whether or not the input was valid.
        hideKeyboard();
        // Only years from 1 to 11582 are accepted.
        Boolean dateInvalid = inputValue > 0 && inputValue < 11583 ? false : true;
        if(!dateInvalid)
        {
        	// inputMonth is the spinner's first visible position, 0-based like shownMonth.
        	shownMonth = inputMonth;
        	shownYear = inputYear;
        	// Clearing todaysMonthShown and todaysYearShown stops onActivityResult from resetting to today.
        	// Setting dateMode makes setToToday keep the entered month and year.
        	todaysMonthShown = todaysYearShown = false;
        	// Both flags are needed: dateMode keeps the entered month through setToToday and
        	// setDate, and manualMode with it lets applyDayStyles highlight shownDay.
        	dateMode = manualMode = true;
        	// In dateMode, setToToday keeps shownMonth and shownYear, syncs the year fields and
        	// rebuilds the side grids without drawing the large grid.
        	setToToday();
        	// specialMonth is set here and read by the following updateDate call, which also
        	// clears it.
        	int resultIndex = ((Rhnn) config.nativeCalendar).lk(String.valueOf(shownYear), shownDay, inputMonth);
        	centuryText = ((Rhnn) config.nativeCalendar).bc();
        	specialMonth = ((Rhnn) config.nativeCalendar).mj();
        	// This redraw highlights the typed day and, through collectCompleteLabel, sets
        	// completeLabel to its weekday before the text below uses it. updateDate clears
        	// dateMode and manualMode at its end.
        	updateDate(String.valueOf(resultIndex), String.valueOf(shownMonth), String.valueOf(shownYear), true);
            monthName = modulePhone.monthName(shownMonth, getResources());
            languageIndex2 = getResources().getString(R.string.numeroLangueIndex);
        	String dayString = String.valueOf(shownDay);
            String yearString = String.valueOf(shownYear);
        	// Language "0" puts the month before the day, for example "L, M 5 - Y"; other
        	// languages give "L, 5 M Y".
        	if(languageIndex2.equals("0"))
        	{
                dayText = completeLabel + ", " + monthName + " " + dayString + " - " + yearString;
        	}
        	else
        	{
                dayText = completeLabel + ", " + dayString + " " + monthName + " " + yearString;
        	}
            // Appends the century number and suffix in parentheses. With centuryText "21", this gives
            // the day text followed by "(21 <eme> <siecle> )".
            fullDate = dayText + "  (" + centuryText + " " + getResources().getString(R.string.eme) + " " + getResources().getString(R.string.siecle) + " )";
        	// The index line is shown for every accepted date, with either the full date or the
        	// fallback text.
        	dateIndexTab.setVisibility(View.VISIBLE);
        	try
    		{
        		// resultShown false, set by the -1 status in updateDate, shows fallbackText
        		// instead. It is set back to true so the next accepted date shows its full text
        		// again.
        		dateIndexTab.setText(resultShown ? fullDate : fallbackText);
        		resultShown = true;
    		}
    		catch(Exception e)
    		{
    		}
        	// Rebuilds the week numbers for the typed month.
        	refreshLabels();
        }
        else
        {
        	// A rejected year is shown with the value that failed, for example 0 when parsing
        	// failed.
        	Toast.makeText(this, getResources().getString(R.string.date_hors_calendrier) + " " + inputValue, Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Restores saved data, reads preferences, binds views and draws the first month. The order
	 * matters: currentMode and the other preference fields must be set before setToToday,
	 * bindViews must follow setContentView, and the listeners and dayCells need the bound views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept for pickImage, which passes it to startActivityForResult.
		savedState = savedInstanceState;
		// storageFile is assigned four times and only the last path remains. The code below only
		// uses its parent, the files directory on external storage, to find tabFile.txt and
		// tabIma.txt.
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

		// Created before any touch can arrive; onTouchEvent feeds it every event.
		scaleDetector = new ScaleGestureDetector(this,
				new ScaleListener());

		// lecture des donnee au demarrage .
		FileInputStream input;
		// lecture du fichier dans fichier interne
		try {

			// Reads the internal tabFile.txt byte by byte. A missing file throws, skips the rest
			// of this block and leaves tabFileText as "".
			input = openFileInput("tabFile.txt");
			int lecture;
			while ((lecture = input.read()) != -1) {
				tabFileBuffer.append((char) lecture);
			}
			tabFileText = tabFileBuffer.toString();
			input.close();

			// lecture du fichier dans sdcard
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				// A fresh buffer receives the external copy, but tabFileText already holds the
				// internal text and is not changed by it.
				tabFileBuffer = new StringBuffer();
				input = new FileInputStream(new File(storageFile.getParent(), "tabFile.txt"));

				while ((lecture = input.read()) != -1) {

					tabFileBuffer.append((char) lecture);
				}
				input.close();

				// TODO gestion des erreurs possibles : carte memoire
				// absente,etc
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Restores the saved background path, or "" when nothing was read.
		backgroundPath = tabFileText;
		try {

			// Same two-step read for tabIma.txt, which holds the zoom text that ScaleListener
			// writes.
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
				tabImaBuffer = new StringBuffer();
				input = new FileInputStream(new File(storageFile.getParent(), "tabIma.txt"));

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
		// If tabIma.txt was missing, scaleText gets the constructor's "1" from tabImaText.
		scaleText = tabImaText;

		// lecture des configuration de modification
		refreshPending = !backgroundPath.isEmpty();
		// Example: "1.5" gives a zoomScale of 1.5; text that is not a float, such as "", gives 1.
		try {
			zoomScale = Float.parseFloat(scaleText);

		} catch (Exception ex) {
			zoomScale = 1f;
		}


		prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// From here on, every preference change reaches onSharedPreferenceChanged.
		prefs.registerOnSharedPreferenceChangeListener(this);

		// preferrence du boolean BOOLEEN AFFICHER TOUS LES JOURS
		showAllDays = prefs.getBoolean("checkBoxPref", false);

		// preferrence de couleur
		gridColorName = prefs.getString("coul_grille",
				"Light Gray");
		// si image ou non
		imageSize = prefs.getString("editTextImage",
				modulePhone.defaultImageSize());
		// Controls whether updateLayoutVisibility shows the picture area at all.
		showImages = prefs.getBoolean("checkBoxImage", true);
		// image ou bien date carre

		repertoireColor = prefs.getInt("repertoireColorPref",
				Color.MAGENTA);
		dateImageMode = prefs.getString("date_image", "Picture");
		// Only the value "Date" clears showPicture. "0", "Picture" and any other string set it to true.
		if (dateImageMode.equals("0")) {
			showPicture = true;

		} else {
			showPicture = !dateImageMode.equals("Date");
		}
		// fond de la page
		pageBackgroundId = modulePhone.backgroundIndex(
				prefs.getString("couleur_fond", "fondBlanc"));
		// onCreate, applyDayStyles and updateDate branch on whether this index is 0.
		gridBackgroundId = modulePhone.grilleIndex(
				prefs.getString("grille_fond", "gc1"));
		// Jour de debut semaine personnalise

		if (getResources().getString(
				com.syritra.job.perp.perpetualcalandar.R.string.numeroLangueIndex)
				.equals("0")) {
			// Language "0" defaults the week start to Sunday and the week format to "folowYear";
			// other languages default to Monday and "ISO8601". The isoWeeks value set here is
			// replaced a few steps later.
			weekStartName = prefs.getString("jourcom", "Sunday");
			isoWeeks = false;
			iso8601Format = prefs.getString("iso8601",
					"folowYear");
		} else {
			weekStartName = prefs.getString("jourcom", "Monday");
			isoWeeks = true;
			iso8601Format = prefs.getString("iso8601", "ISO8601");
		}

		// The layout must be set before bindViews, since findViewById only finds views in the
		// current content view.
		setContentView(R.layout.activity_module_tablette);

		// bindng entre composant java et composant xml
		bindViews();

		// The week-zero row and the six week-number views stay
		// hidden unless the "checkBoxPref" preference asks to show all days.
		int visibility = View.GONE;
		if (!showAllDays) {
			visibility = View.GONE;
		} else {
			visibility = View.VISIBLE;
		}
		// Applies the checkBoxPref choice to the large grid's week row and numbers, which
		// bindViews leaves alone.
		weekRowZeroView.setVisibility(visibility);
		weekNumberView0.setVisibility(visibility);
		weekNumberView1.setVisibility(visibility);
		weekNumberView2.setVisibility(visibility);
		weekNumberView3.setVisibility(visibility);
		weekNumberView4.setVisibility(visibility);
		weekNumberView5.setVisibility(visibility);

		// Both branches paint rightColumn and leftColumn with color 0 of the grid color pair. Only a
		// non-zero grid background makes the center column white and stores color 1 as
		// colorIndex, which is later passed to applyBackground.
		if (gridBackgroundId == 0) {

			// Both side columns take the first colour of the grid colour pair. With
			// gridBackgroundId 0 the centre column takes it too.
			rightColumn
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
			rightColumn
					.setBackgroundColor((modulePhone.colorForName(
							gridColorName, getResources())[0]));
			leftColumn.setBackgroundColor((modulePhone.colorForName(
					gridColorName, getResources())[0]));
			centerColumn
					.setBackgroundColor(Color.WHITE);
			// colorIndex stays 10 when the grid background is 0; otherwise it takes the second
			// value of the pair and later selects the square set in loadDrawables.
			colorIndex = (modulePhone.colorForName(gridColorName,
					getResources())[1]);
		}

		// Overrides the language-based value above: only the format text "ISO8601" sets isoWeeks.
		this.isoWeeks = iso8601Format.equals("ISO8601");

		// Must be set before setToToday, because updateDate and applyDayStyles branch on it.
		currentMode = this.modulePhone.parseNumber(weekStartName);

		// Starts the ads SDK and loads one banner into adView.
		MobileAds.initialize(this, TabletteStartupCallback.INSTANCE);
		adView = this
				.findViewById(com.syritra.job.perp.perpetualcalandar.R.id.adView);
		AdRequest adRequest = new AdRequest(
				new AdRequest.Builder());
		adView.loadAd(adRequest);
		// First full draw. Preferences, views and currentMode are all ready at this point.
		setToToday();


		// The navigation views are found after the first draw; each gets a click listener with a
		// fixed code and then this activity as touch listener.
		nextArea = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.gtab_next);
		nextButton = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.btnTabNext);
		previousArea = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.gtab_prev);
		previousButton = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.btnTabPrev);

		exitButton = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.btnTabExit);

		nextButton.setOnClickListener(new MainClickListener(this,3));
		exitButton.setOnClickListener(new PermissionClickListener(this,2));
		previousArea.setOnClickListener(new ActionClickListener(this,4));
		goneTabView.setOnClickListener(DataClickListeners.modeOne);

		nextArea.setOnClickListener(new DateClickListener(this,3));
		previousButton.setOnClickListener(new TabletteModeClickListener(this,1));

		// Touch listeners on the panels, buttons and every cell let a swipe anywhere on them
		// change the month through onTouch.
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
		nextArea.setOnTouchListener(this);
		nextButton.setOnTouchListener(this);
		previousArea.setOnTouchListener(this);
		previousButton.setOnTouchListener(this);
		exitButton.setOnTouchListener(this);

		// Remplissage du combox des mois

		languageIndex2 = getResources().getString(
				com.syritra.job.perp.perpetualcalandar.R.string.numeroLangueIndex);

		// Language "0" shows dayEditAlt and hides dayEdit and its separator; other languages do
		// the reverse. submitInput reads whichever field is visible.
		if (languageIndex2.equals("0")) {
			dayEditAlt.setVisibility(View.VISIBLE);
			dayEdit.setVisibility(View.GONE);
			daySeparator.setVisibility(View.GONE);
		} else {
			dayEditAlt.setVisibility(View.GONE);
			dayEdit.setVisibility(View.VISIBLE);
			daySeparator.setVisibility(View.VISIBLE);
		}

		ArrayList<String> monthLabels = new ArrayList<String>();

		// Each label ends with the 1-based month number in brackets, while the spinner position
		// stays 0-based.
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.jan)) + " [ 1 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.fev)) + " [ 2 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.mars))+" [ 3 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.avr))+" [ 4 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.mai))+" [ 5 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.jui))+" [ 6 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.jue))
				+ " [ 7 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.aou))
				+ " [ 8 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.sep))
				+ " [ 9 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.oct)) + " [ 10 ]");
		monthLabels.add((getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.nov)) + " [ 11 ]");
		monthLabels.add(getResources().getString(com.syritra.job.perp.perpetualcalandar.R.string.dec) + " [ 12 ]");


		ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,
				monthLabels);

		monthSpinner.setAdapter(monthAdapter);
		// shownMonth must be non-null here, because intValue on null throws. It is used as a 0-based
		// month position.
		monthSpinner.setSelection(shownMonth.intValue());

		// Fills the array in the same order as the fields, so index 0 is dayCell1 and index 41 is
		// dayCell42.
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
			// Tapping a cell builds its description and opens its agenda dialog.
			cell.setOnClickListener(dayClickListener);
		}

		// les long clic sur les View texfields
		for (LayoutCase cell : dayCells) {
			cell.setOnLongClickListener(dayLongClickListener);
		}

		// recuperation du choix chemin de l'image
		try {
			// Pixel height for the picture and big-date areas, derived from the editTextImage
			// preference.
			imageHeight = modulePhone.imageHeight(imageSize,
					getResources());

			Drawable myDrawable = getResources().getDrawable(
					com.syritra.job.perp.perpetualcalandar.R.drawable.imagebg);
			// The default image is only set when no saved background is waiting to load.
			if(!refreshPending)
			backgroundView.setBackground(myDrawable);

			// Example: an imageHeight of 400 gives a text size of 216.8 for the big-date cell.
			updateLayoutVisibility(showImages,0.542f * imageHeight);

			// Both areas get the full parent width and the same height, since
			// updateLayoutVisibility shows only one of them at a time.
			try {
				// réctification de la taille
				backgroundView.setLayoutParams(
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								imageHeight));

				bigDateContainer.setLayoutParams(
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								imageHeight));
			} catch (Exception ex) {
				ex.printStackTrace();
			}



		} catch (Exception ex) {
			// on ignore
		}

		// Both flags start false after the first draw. A later redraw through setDate compares
		// them again.
		todaysMonthShown = false;
		todaysYearShown = false;


		// on definit la couleur selon la preference
		try {

			// hasBackground is "true" only when the grid background is non-zero and the fifth list
			// entry parses as true. A short list throws and gives false.
			if ((gridBackgroundId != 0) && (!readList().isEmpty())) {
				try {
					hasBackground = Boolean
							.parseBoolean(readList().get(4));
				} catch (Exception ex) {
					hasBackground = false;
				}
			} else
				hasBackground = false;
			// dateBackground is only set once loadDrawables has run, which happens inside
			// applyDayStyles when the grid background is non-zero.
			calendarViews.applyBackground(dateBackground,
					colorIndex, hasBackground);
		} catch (Exception ex) {
			Toast.makeText(ModuleTablette.this, "Erreur XXXX " + ex,
					Toast.LENGTH_SHORT).show();
		}

		Button modeButton = findViewById(com.syritra.job.perp.perpetualcalandar.R.id.btn_mode_tab);

		try {
			 // The switcher is wired to the mode button with ModuleUnivesel as its target class;
			 // failures are shown as a short toast.
			 new ModeSwitcher(ModuleUnivesel.class, ModuleTablette.this,ModuleTablette.this,modeButton,"ok",true);
		} catch (Exception ex) {
			Toast.makeText(ModuleTablette.this, "X " + ex,
					Toast.LENGTH_SHORT).show();
		}

	}

    /**
     * Redraws the whole 42-cell month grid for the given month and year text. monthText and
     * yearText must parse as integers, or parseInt throws NumberFormatException before anything
     * changes. monthText is used as a 0-based index (0..11) by fillDayKeys.
     */
    public final void updateDate(String dateKey, String monthText,
                                 String yearText, boolean resetSelection) {
        // Parsing comes first, so a bad month or year text throws before any field changes.
        int monthIndex = Integer.parseInt(monthText);
        int yearValue = Integer.parseInt(yearText);
        int startIndex = ((Rhnn) this.config.nativeCalendar).lk(dateKey, this.shownDay, monthIndex);
        this.modulePhone.isLeapYear(yearValue);
        // Reset before the mode branch, then replaced by the engine result below.
        resultValue = 0;
        // Each mode branch picks its offset from the engine and relabels the headers. If
        // currentMode matches none, offset keeps its previous value and the headers stay as they
        // were.
        if (this.currentMode == this.calendarHelper.mondayStart()) {
            offset = this.calendarHelper.intCode(120);
            setWeekdayNames(currentMode, getResources(), resetSelection);
        } else if (this.currentMode == this.calendarHelper.sundayStart()) {
            offset = ((Source) this.calendarHelper.source).nlb("vevoke");
            setWeekdayNames(currentMode, getResources(), resetSelection);
        } else if (this.currentMode == this.calendarHelper.saturdayStart()) {
            offset = this.calendarHelper.charCode('z');
            setWeekdayNames(currentMode, getResources(), resetSelection);
        }
        // resultValue depends on startIndex and on the offset chosen above, so the mode branch
        // must run first. fillDayKeys reads resultValue for every cell.
        resultValue = ((Source) this.calendarHelper.source).na(startIndex, offset);
        // The leap-year flag selects the key table and February length in fillDayKeys.
        boolean leapYear = this.modulePhone.isLeapYear(yearValue);
        // A failure in fillDayKeys or refreshLabels is swallowed. Styling and cell drawing still
        // run with whatever dayKey values were already set.
        try {
            fillDayKeys(monthIndex, leapYear);
            refreshLabels();
        } catch (Exception e) {
        }
        // Styling runs after the keys are filled, because the today and manual passes compare
        // currentDay and shownDay with the new keys.
        applyDayStyles();
        // The status overrides run once per special month, because specialMonth is cleared at the end of this
        // block. Statuses other than -1, 0 and 1 change nothing. The constructor's default of 70
        // is one such status.
        if (specialMonth) {
            dateStatus = ((Rhnn) config.nativeCalendar).nan();
            switch (dateStatus) {
                case -1:
                    // Status -1: cells 1 to 6 are set here and setAllColors covers cells 7 to 42,
                    // so the whole grid turns gray, and the index line will show fallbackText.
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
                    // Status 0 grays cells 7 to 42 in every mode. The sundayStart mode also grays
                    // cell 6, mondayStart grays cells 5 and 6, and other modes leave cells 1 to 6
                    // as styled.
                    if (currentMode == calendarHelper.sundayStart()) {
                        setAllColors(Color.GRAY);
                        cellColor6 = Color.GRAY;
                    } else if (currentMode == calendarHelper.mondayStart()) {
                        cellColor5 = Color.GRAY;
                        cellColor6 = Color.GRAY;
                        setAllColors(Color.GRAY);
                    } else {
                        setAllColors(Color.GRAY);
                    }
                    break;
                case 1:
                    // Status 1 lightens a mode-dependent set of cells through setDayColor and
                    // rewrites four keys as "1" to "4": cells 2 to 5 for sundayStart, cells 1 to 4
                    // for mondayStart, and cells 3 to 6 otherwise.
                    if (currentMode == calendarHelper.sundayStart()) {
                        setDayColor(Color.LTGRAY);
                        cellColor6 = Color.LTGRAY;
                        cellColor19 = Color.LTGRAY;
                        dayKey2 = "1";
                        dayKey3 = "2";
                        dayKey4 = "3";
                        dayKey5 = "4";
                    } else if (currentMode == calendarHelper.mondayStart()) {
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
            specialMonth = false;
        }
        lastWeekRow.setVisibility(View.VISIBLE);
        goneTabView.setVisibility(View.GONE);
        // Each cell gets its key text, its colour and size 20. A key rewritten by status 1 above
        // is drawn with its new text.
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
            // With gridBackgroundId 0 the row is removed and goneTabView takes its place.
            // Otherwise INVISIBLE keeps the row's space so the coloured frame keeps its height.
            if (gridBackgroundId == 0) {
                lastWeekRow.setVisibility(View.GONE);
                goneTabView.setVisibility(View.VISIBLE);
            } else {
                lastWeekRow.setVisibility(View.INVISIBLE);
            }
        }
        // These flags must be false before the next fillDayKeys call, which only ever sets them
        // to true.
        has31Days = false;
        has30Days = false;
        isFebruary = false;
        // Clearing both flags limits the manual highlight to this one redraw.
        dateMode = false;
        manualMode = false;
    }

    /**
     * Sets the defaults used before onCreate. Every month, year and day Integer starts at 0 so
     * unboxing cannot fail, and the helper objects, the click listeners and the 42-slot dayCells
     * array are created. The view fields stay null until bindViews.
     */
    public ModuleTablette() {
        // One boxed zero is shared by all the Integer month, year and day fields below.
        Integer zero = 0;
        dateMode = false;
        manualMode = false;
        modulePhone = new ModulePhone();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        dates1G = new ArrayList<>();
        dates2G = new ArrayList<>();
        dates1D = new ArrayList<>();
        dates2D = new ArrayList<>();
        languageIndex = "0";
        leftPanel = null;
        rightPanel = null;
        moveAnimation = null;
        dateIndexTab = null;
        scaleText = "0";
        bigDateCell = null;
        showPicture = false;
        dateEntryPanel = null;
        dayEdit = null;
        dayEditAlt = null;
        monthSpinner = null;
        yearEdit = null;
        daySeparator = null;
        colorRed = 0;
        colorMagenta = 0;
        colorSecondary = 0;
        colorTertiary = 0;
        // Created here so that bindViews can fill its view fields.
        calendarViews = new ResultTableView();
        // Replaced in onCreate by the checkBoxPref preference, whose default is false.
        showAllDays = true;
        // True makes submitInput show the full date; updateDate sets it false for status -1.
        resultShown = true;
        gridColorName = null;
        dateImageMode = null;
        repertoireColor = Color.MAGENTA;
        weekStartName = null;
        iso8601Format = null;
        new ArrayList<>();
        prefs = null;
        pageIndex = 0;
        loaded = false;
        shownMonth = zero;
        shownYear = zero;
        shownDay = zero;
        month1G = zero;
        month2G = zero;
        month1D = zero;
        month2D = zero;
        year1G = zero;
        year2G = zero;
        year1D = zero;
        year2D = zero;
        settled = false;
        labels = new ArrayList<>();
        zoneLayout = "4";
        monthName = "";
        secondaryText = "";
        fallbackText = null;
        fullResultText = null;
        languageIndex2 = "";
        // 70 matches no status case, so nothing changes until the native calendar supplies a
        // status.
        dateStatus = 70;
        specialMonth = false;
        pickingBackground = false;
        backgroundPath = "";
        tabFilePath = "";
        agendaImagePath = "";
        zoomScale = 1.0F;
        refreshPending = false;
        // Fresh buffers for the two startup file reads in onCreate.
        tabFileBuffer = new StringBuffer();
        tabFileText = "";
        tabImaBuffer = new StringBuffer();
        // "1" gives a zoomScale of 1 when tabIma.txt cannot be read.
        tabImaText = "1";
        dayClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cell is found again by the clicked view's id, and describeCell stores the
                // day, month, year and label for the dialog.
                final LayoutCase cell = (LayoutCase) ModuleTablette.this.findViewById(v.getId());
                ModuleTablette.this.selectedTag = ModuleTablette.this.describeCell(cell.getId());
                // A new dialog each time, so that the fields onCreateDialog binds are those shown
                ModuleTablette.this.removeDialog(cell.getId());
                // removeDialog first drops any dialog cached for this id, so showDialog calls
                // onCreateDialog, which binds fresh widgets before setupAgendaDialog.
                ModuleTablette.this.showDialog(cell.getId());
            }

        };
        // Long clicks go to TabletteLongClickListener, which receives this activity.
        dayLongClickListener = new TabletteLongClickListener(this);
        // Filled in onCreate after the cells are bound.
        dayCells = new LayoutCase[42];
        placeholder = "";
        calendarHelper = new CalendarEngine();
        config = new CalendarBridge();
        resultValue = 0;
        offset = 0;
        currentMode = 0;
        loopIndex = 0;
        monthKey = "umk";
        isoWeeks = true;
        weekNumbers = new ArrayList<>();
        gridBackgroundId = 0;
        pageBackgroundId = 0;
        // 10 selects the white square set in loadDrawables unless onCreate takes a value from the
        // grid colour pair.
        colorIndex = 10;
        todaysMonthShown = false;
        todaysYearShown = false;
        currentDay = 0;
        new ArrayList<>();
        // The flag file read and reset by readAndResetFlag on each onResume.
        savedFileName = "fileOrigine.txt";
        savedFlag = "false";
    }

    /**
     * Fills dayKey1..dayKey42 from the calendar engine for one month. It only ever sets
     * has31Days, has30Days or isFebruary to true and never clears them. The caller must
     * reset all three before the next call. Otherwise several flags stay true and the if-chains
     * below pick the wrong month length.
     */
    public final void fillDayKeys(int monthIndex, boolean isLeapYear) {
        // A new list each call, so no entries carry over from the previous month.
        this.monthDays = new ArrayList<>();
        // Common and leap years use different key tables. Both mark index 1 as February and 3, 5,
        // 8 and 10 as 30-day months; an index outside 0 to 11 sets no flag, so every position gets
        // "".
        if (!isLeapYear) {
            // table key and month length set for the month index
            switch (monthIndex) {
                case 0:
                    monthKey = "aA";
                    has31Days = true;
                    break;
                case 1:
                    monthKey = "h66";
                    isFebruary = true;
                    break;
                case 2:
                    monthKey = "v12";
                    has31Days = true;
                    break;
                case 3:
                    monthKey = "tet";
                    has30Days = true;
                    break;
                case 4:
                    monthKey = "mega";
                    has31Days = true;
                    break;
                case 5:
                    monthKey = "wab";
                    has30Days = true;
                    break;
                case 6:
                    monthKey = "jumX";
                    has31Days = true;
                    break;
                case 7:
                    monthKey = "lut";
                    has31Days = true;
                    break;
                case 8:
                    monthKey = "lune";
                    has30Days = true;
                    break;
                case 9:
                    monthKey = "rhn";
                    has31Days = true;
                    break;
                case 10:
                    monthKey = "jTl";
                    has30Days = true;
                    break;
                case 11:
                    monthKey = "lll";
                    has31Days = true;
                    break;
            }
            if (has30Days) {
                this.calendarHelper.shortMonthDays();
            } else if (has31Days) {
                this.calendarHelper.longMonthDays();
            } else if (isFebruary) {
                this.calendarHelper.februaryDays();
            }
            // The loop asks dayAt for each position from 0 through lastCellIndex. Only positive
            // numbers within the month's length are kept; everything else becomes "".
            loopIndex = 0;
            while (loopIndex <= this.calendarHelper.lastCellIndex()) {
                dayNumber = this.calendarHelper.dayAt(this.loopIndex, this.resultValue, this.monthKey);
                // monthDays mixes Integer day numbers with "" for blank cells. Only toString()
                // is used on its entries, so both kinds read back as display text.
                if (dayNumber > 0) {
                    // Example: in a 30-day month, a dayAt value of 31 fails every test and the
                    // position becomes blank.
                    if (dayNumber > 0 &&
                            dayNumber <= this.calendarHelper.longMonthDays() &&
                            has31Days) {
                        this.monthDays.add(dayNumber);
                    } else if (dayNumber > 0 &&
                            dayNumber <= this.calendarHelper.shortMonthDays() &&
                            has30Days) {
                        this.monthDays.add(dayNumber);
                    } else if (dayNumber > 0 &&
                            dayNumber <= this.calendarHelper.februaryDays() &&
                            isFebruary) {
                        this.monthDays.add(dayNumber);
                    } else {
                        this.monthDays.add("");
                    }
                } else {
                    this.monthDays.add("");
                }
                loopIndex++;
            }
        } else {
            switch (monthIndex) {
                case 0:
                    monthKey = "vb";
                    has31Days = true;
                    break;
                case 1:
                    monthKey = "v12";
                    isFebruary = true;
                    break;
                case 2:
                    monthKey = "wave";
                    has31Days = true;
                    break;
                case 3:
                    monthKey = "aA";
                    has30Days = true;
                    break;
                case 4:
                    monthKey = "jum";
                    has31Days = true;
                    break;
                case 5:
                    monthKey = "lok";
                    has30Days = true;
                    break;
                case 6:
                    monthKey = "rhn";
                    has31Days = true;
                    break;
                case 7:
                    monthKey = "jTl";
                    has31Days = true;
                    break;
                case 8:
                    monthKey = "kol";
                    has30Days = true;
                    break;
                case 9:
                    monthKey = "ngu";
                    has31Days = true;
                    break;
                case 10:
                    monthKey = "Uk";
                    has30Days = true;
                    break;
                case 11:
                    monthKey = "jumX";
                    has31Days = true;
                    break;
            }
            // Here isFebruary is tested before has31Days, the reverse of the common-year chain.
            // This matters only if the flags were not reset between calls.
            if (has30Days) {
                calendarHelper.shortMonthDays();
            } else if (isFebruary) {
                calendarHelper.leapFebruaryDays();
            } else if (has31Days) {
                calendarHelper.longMonthDays();
            }
            // Same loop as above, with the leap February length as the bound for index 1.
            loopIndex = 0;
            while (loopIndex <= calendarHelper.lastCellIndex()) {
                dayNumber = calendarHelper.dayAt(loopIndex, resultValue, monthKey);
                if (dayNumber > 0) {
                    if (dayNumber > 0 &&
                            dayNumber <= calendarHelper.longMonthDays() &&
                            has31Days) {
                        monthDays.add(dayNumber);
                    } else if (dayNumber > 0 &&
                            dayNumber <= calendarHelper.shortMonthDays() &&
                            has30Days) {
                        monthDays.add(dayNumber);
                    } else if (dayNumber > 0 &&
                            dayNumber <= calendarHelper.leapFebruaryDays() &&
                            isFebruary) {
                        monthDays.add(dayNumber);
                    } else {
                        monthDays.add("");
                    }
                } else {
                    monthDays.add("");
                }
                loopIndex++;
            }
        }
        try {
            // an empty seventh value shifts the grid by one week
            if (monthDays.get(6).toString().equals("")) {
                // The shifted copy reads entries 7 to 48, so the list needs 49 entries. If it is
                // shorter, get throws, the catch ends the copy, and the keys from that point keep
                // their earlier values.
                dayKey1 = monthDays.get(7).toString();
                dayKey2 = monthDays.get(8).toString();
                dayKey3 = monthDays.get(9).toString();
                dayKey4 = monthDays.get(10).toString();
                dayKey5 = monthDays.get(11).toString();
                dayKey6 = monthDays.get(12).toString();
                dayKey7 = monthDays.get(13).toString();
                dayKey8 = monthDays.get(14).toString();
                dayKey9 = monthDays.get(15).toString();
                dayKey10 = monthDays.get(16).toString();
                dayKey11 = monthDays.get(17).toString();
                dayKey12 = monthDays.get(18).toString();
                dayKey13 = monthDays.get(19).toString();
                dayKey14 = monthDays.get(20).toString();
                dayKey15 = monthDays.get(21).toString();
                dayKey16 = monthDays.get(22).toString();
                dayKey17 = monthDays.get(23).toString();
                dayKey18 = monthDays.get(24).toString();
                dayKey19 = monthDays.get(25).toString();
                dayKey20 = monthDays.get(26).toString();
                dayKey21 = monthDays.get(27).toString();
                dayKey22 = monthDays.get(28).toString();
                dayKey23 = monthDays.get(29).toString();
                dayKey24 = monthDays.get(30).toString();
                dayKey25 = monthDays.get(31).toString();
                dayKey26 = monthDays.get(32).toString();
                dayKey27 = monthDays.get(33).toString();
                dayKey28 = monthDays.get(34).toString();
                dayKey29 = monthDays.get(35).toString();
                dayKey30 = monthDays.get(36).toString();
                dayKey31 = monthDays.get(37).toString();
                dayKey32 = monthDays.get(38).toString();
                dayKey33 = monthDays.get(39).toString();
                dayKey34 = monthDays.get(40).toString();
                dayKey35 = monthDays.get(41).toString();
                dayKey36 = monthDays.get(42).toString();
                dayKey37 = monthDays.get(43).toString();
                dayKey38 = monthDays.get(44).toString();
                dayKey39 = monthDays.get(45).toString();
                dayKey40 = monthDays.get(46).toString();
                dayKey41 = monthDays.get(47).toString();
                dayKey42 = monthDays.get(48).toString();
            } else {
                // Unshifted copy: keys 1 to 42 take entries 0 to 41.
                dayKey1 = monthDays.get(0).toString();
                dayKey2 = monthDays.get(1).toString();
                dayKey3 = monthDays.get(2).toString();
                dayKey4 = monthDays.get(3).toString();
                dayKey5 = monthDays.get(4).toString();
                dayKey6 = monthDays.get(5).toString();
                dayKey7 = monthDays.get(6).toString();
                dayKey8 = monthDays.get(7).toString();
                dayKey9 = monthDays.get(8).toString();
                dayKey10 = monthDays.get(9).toString();
                dayKey11 = monthDays.get(10).toString();
                dayKey12 = monthDays.get(11).toString();
                dayKey13 = monthDays.get(12).toString();
                dayKey14 = monthDays.get(13).toString();
                dayKey15 = monthDays.get(14).toString();
                dayKey16 = monthDays.get(15).toString();
                dayKey17 = monthDays.get(16).toString();
                dayKey18 = monthDays.get(17).toString();
                dayKey19 = monthDays.get(18).toString();
                dayKey20 = monthDays.get(19).toString();
                dayKey21 = monthDays.get(20).toString();
                dayKey22 = monthDays.get(21).toString();
                dayKey23 = monthDays.get(22).toString();
                dayKey24 = monthDays.get(23).toString();
                dayKey25 = monthDays.get(24).toString();
                dayKey26 = monthDays.get(25).toString();
                dayKey27 = monthDays.get(26).toString();
                dayKey28 = monthDays.get(27).toString();
                dayKey29 = monthDays.get(28).toString();
                dayKey30 = monthDays.get(29).toString();
                dayKey31 = monthDays.get(30).toString();
                dayKey32 = monthDays.get(31).toString();
                dayKey33 = monthDays.get(32).toString();
                dayKey34 = monthDays.get(33).toString();
                dayKey35 = monthDays.get(34).toString();
                dayKey36 = monthDays.get(35).toString();
                dayKey37 = monthDays.get(36).toString();
                dayKey38 = monthDays.get(37).toString();
                dayKey39 = monthDays.get(38).toString();
                dayKey40 = monthDays.get(39).toString();
                dayKey41 = monthDays.get(40).toString();
                dayKey42 = monthDays.get(41).toString();
            }
        } catch (Exception exception) {
        }
    }

    // Loads every cell square and picks the backgrounds for the current style and colour.
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadDrawables() {
        // Loads thirteen colour sets, each with three frame variants (F1 to F3), a date square and
        // an xdate square, on every call.
        blackF1 = getResources().getDrawable(R.drawable.carre_noir_f_1);
        blackF2 = getResources().getDrawable(R.drawable.carre_noir_f_2);
        blackF3 = getResources().getDrawable(R.drawable.carre_noir_f_3);
        blackDate = getResources().getDrawable(R.drawable.carre_noir_date);
        blackXDate = getResources().getDrawable(R.drawable.carre_noir_xdate);
        blueF1 = getResources().getDrawable(R.drawable.carre_bleu_f_1);
        blueF2 = getResources().getDrawable(R.drawable.carre_bleu_f_2);
        blueF3 = getResources().getDrawable(R.drawable.carre_bleu_f_3);
        blueDate = getResources().getDrawable(R.drawable.carre_bleu_date);
        blueXDate = getResources().getDrawable(R.drawable.carre_bleu_xdate);
        greenF1 = getResources().getDrawable(R.drawable.carre_vert_f_1);
        greenF2 = getResources().getDrawable(R.drawable.carre_vert_f_2);
        greenF3 = getResources().getDrawable(R.drawable.carre_vert_f_3);
        greenDate = getResources().getDrawable(R.drawable.carre_vert_date);
        greenXDate = getResources().getDrawable(R.drawable.carre_vert_xdate);
        cyanF1 = getResources().getDrawable(R.drawable.carre_cyan_f_1);
        cyanF2 = getResources().getDrawable(R.drawable.carre_cyan_f_2);
        cyanF3 = getResources().getDrawable(R.drawable.carre_cyan_f_3);
        cyanDate = getResources().getDrawable(R.drawable.carre_cyan_date);
        cyanXDate = getResources().getDrawable(R.drawable.carre_cyan_xdate);
        darkGrayF1 = getResources().getDrawable(R.drawable.carre_grissombre_f_1);
        darkGrayF2 = getResources().getDrawable(R.drawable.carre_grissombre_f_2);
        darkGrayF3 = getResources().getDrawable(R.drawable.carre_grissombre_f_3);
        darkGrayDate = getResources().getDrawable(R.drawable.carre_grissombre_date);
        darkGrayXDate = getResources().getDrawable(R.drawable.carre_grissombre_xdate);
        grayF1 = getResources().getDrawable(R.drawable.carre_gris_f_1);
        grayF2 = getResources().getDrawable(R.drawable.carre_gris_f_2);
        grayF3 = getResources().getDrawable(R.drawable.carre_gris_f_3);
        grayDate = getResources().getDrawable(R.drawable.carre_gris_date);
        grayXDate = getResources().getDrawable(R.drawable.carre_gris_xdate);
        lightGrayF1 = getResources().getDrawable(R.drawable.carre_gris_claire_f_1);
        lightGrayF2 = getResources().getDrawable(R.drawable.carre_gris_claire_f_2);
        lightGrayF3 = getResources().getDrawable(R.drawable.carre_gris_claire_f_3);
        lightGrayDate = getResources().getDrawable(R.drawable.carre_gris_claire_date);
        lightGrayXDate = getResources().getDrawable(R.drawable.carre_gris_claire_xdate);
        redF1 = getResources().getDrawable(R.drawable.carre_rouge_f_1);
        redF2 = getResources().getDrawable(R.drawable.carre_rouge_f_2);
        redF3 = getResources().getDrawable(R.drawable.carre_rouge_f_3);
        redDate = getResources().getDrawable(R.drawable.carre_rouge_date);
        redXDate = getResources().getDrawable(R.drawable.carre_rouge_xdate);
        magentaF1 = getResources().getDrawable(R.drawable.carre_magenta_f_1);
        magentaF2 = getResources().getDrawable(R.drawable.carre_magenta_f_2);
        magentaF3 = getResources().getDrawable(R.drawable.carre_magenta_f_3);
        magentaDate = getResources().getDrawable(R.drawable.carre_magenta_date);
        magentaXDate = getResources().getDrawable(R.drawable.carre_magenta_xdate);
        yellowF1 = getResources().getDrawable(R.drawable.carre_jaune_f_1);
        yellowF2 = getResources().getDrawable(R.drawable.carre_jaune_f_2);
        yellowF3 = getResources().getDrawable(R.drawable.carre_jaune_f_3);
        yellowDate = getResources().getDrawable(R.drawable.carre_jaune_date);
        yellowXDate = getResources().getDrawable(R.drawable.carre_jaune_xdate);
        whiteF1 = getResources().getDrawable(R.drawable.carre_blanc_f_1);
        whiteF2 = getResources().getDrawable(R.drawable.carre_blanc_f_2);
        whiteF3 = getResources().getDrawable(R.drawable.carre_blanc_f_3);
        whiteDate = getResources().getDrawable(R.drawable.carre_blanc_date);
        whiteXDate = getResources().getDrawable(R.drawable.carre_blanc_xdate);
        shade1F1 = getResources().getDrawable(R.drawable.carre_sombre1_f_1);
        shade1F2 = getResources().getDrawable(R.drawable.carre_sombre1_f_2);
        shade1F3 = getResources().getDrawable(R.drawable.carre_sombre1_f_3);
        shade1Date = getResources().getDrawable(R.drawable.carre_sombre1_date);
        shade1XDate = getResources().getDrawable(R.drawable.carre_sombre1_xdate);
        shade2F1 = getResources().getDrawable(R.drawable.carre_sombre2_f_1);
        shade2F2 = getResources().getDrawable(R.drawable.carre_sombre2_f_2);
        shade2F3 = getResources().getDrawable(R.drawable.carre_sombre2_f_3);
        shade2Date = getResources().getDrawable(R.drawable.carre_sombre2_date);
        // The shade2 xdate square stays in a local and is used only for colorIndex 12.
        Drawable shade2XDate = getResources().getDrawable(R.drawable.carre_sombre2_xdate);
        // pageBackgroundId 0 uses the F1 frames, 1 the F2 frames and 2 the F3 frames; the date and
        // xdate squares are the same in all three. colorIndex picks the colour: 0 black, 1 blue, 2
        // green, 3 cyan, 4 dark gray, 5 gray, 6 light gray, 7 red, 8 magenta, 9 yellow, 10 white,
        // 11 shade1, 12 shade2.
        if (pageBackgroundId == 0) {
            if (colorIndex == 0) {
                defaultBackground = blackF1;
                dateBackground = blackDate;
                todayBackground = blackXDate;
                selectedBackground = blackF1;
            }
            if (colorIndex == 1) {
                defaultBackground = blueF1;
                dateBackground = blueDate;
                todayBackground = blueXDate;
                selectedBackground = blueF1;
            }
            if (colorIndex == 2) {
                defaultBackground = greenF1;
                dateBackground = greenDate;
                todayBackground = greenXDate;
                selectedBackground = greenF1;
            }
            if (colorIndex == 3) {
                defaultBackground = cyanF1;
                dateBackground = cyanDate;
                todayBackground = cyanXDate;
                selectedBackground = cyanF1;
            }
            if (colorIndex == 4) {
                defaultBackground = darkGrayF1;
                dateBackground = darkGrayDate;
                todayBackground = darkGrayXDate;
                selectedBackground = darkGrayF1;
            }
            if (colorIndex == 5) {
                defaultBackground = grayF1;
                dateBackground = grayDate;
                todayBackground = grayXDate;
                selectedBackground = grayF1;
            }
            if (colorIndex == 6) {
                defaultBackground = lightGrayF1;
                dateBackground = lightGrayDate;
                todayBackground = lightGrayXDate;
                selectedBackground = lightGrayF1;
            }
            if (colorIndex == 7) {
                defaultBackground = redF1;
                dateBackground = redDate;
                todayBackground = redXDate;
                selectedBackground = redF1;
            }
            if (colorIndex == 8) {
                defaultBackground = magentaF1;
                dateBackground = magentaDate;
                todayBackground = magentaXDate;
                selectedBackground = magentaF1;
            }
            if (colorIndex == 9) {
                defaultBackground = yellowF1;
                dateBackground = yellowDate;
                todayBackground = yellowXDate;
                selectedBackground = yellowF1;
            }
            if (colorIndex == 10) {
                defaultBackground = whiteF1;
                dateBackground = whiteDate;
                todayBackground = whiteXDate;
                selectedBackground = whiteF1;
            }
            if (colorIndex == 11) {
                defaultBackground = shade1F1;
                dateBackground = shade1Date;
                todayBackground = shade1XDate;
                selectedBackground = shade1F1;
            }
            if (colorIndex == 12) {
                defaultBackground = shade2F1;
                dateBackground = shade2Date;
                todayBackground = shade2XDate;
                selectedBackground = shade2F1;
            }
        } else if (pageBackgroundId == 1) {
            if (colorIndex == 0) {
                defaultBackground = blackF2;
                dateBackground = blackDate;
                todayBackground = blackXDate;
                selectedBackground = blackF2;
            }
            if (colorIndex == 1) {
                defaultBackground = blueF2;
                dateBackground = blueDate;
                todayBackground = blueXDate;
                selectedBackground = blueF2;
            }
            if (colorIndex == 2) {
                defaultBackground = greenF2;
                dateBackground = greenDate;
                todayBackground = greenXDate;
                selectedBackground = greenF2;
            }
            if (colorIndex == 3) {
                defaultBackground = cyanF2;
                dateBackground = cyanDate;
                todayBackground = cyanXDate;
                selectedBackground = cyanF2;
            }
            if (colorIndex == 4) {
                defaultBackground = darkGrayF2;
                dateBackground = darkGrayDate;
                todayBackground = darkGrayXDate;
                selectedBackground = darkGrayF2;
            }
            if (colorIndex == 5) {
                defaultBackground = grayF2;
                dateBackground = grayDate;
                todayBackground = grayXDate;
                selectedBackground = grayF2;
            }
            if (colorIndex == 6) {
                defaultBackground = lightGrayF2;
                dateBackground = lightGrayDate;
                todayBackground = lightGrayXDate;
                selectedBackground = lightGrayF2;
            }
            if (colorIndex == 7) {
                defaultBackground = redF2;
                dateBackground = redDate;
                todayBackground = redXDate;
                selectedBackground = redF2;
            }
            if (colorIndex == 8) {
                defaultBackground = magentaF2;
                dateBackground = magentaDate;
                todayBackground = magentaXDate;
                selectedBackground = magentaF2;
            }
            if (colorIndex == 9) {
                defaultBackground = yellowF2;
                dateBackground = yellowDate;
                todayBackground = yellowXDate;
                selectedBackground = yellowF2;
            }
            if (colorIndex == 10) {
                defaultBackground = whiteF2;
                dateBackground = whiteDate;
                todayBackground = whiteXDate;
                selectedBackground = whiteF2;
            }
            if (colorIndex == 11) {
                defaultBackground = shade1F2;
                dateBackground = shade1Date;
                todayBackground = shade1XDate;
                selectedBackground = shade1F2;
            }
            if (colorIndex == 12) {
                defaultBackground = shade2F2;
                dateBackground = shade2Date;
                todayBackground = shade2XDate;
                selectedBackground = shade2F2;
            }
        } else if (pageBackgroundId == 2) {
            if (colorIndex == 0) {
                defaultBackground = blackF3;
                dateBackground = blackDate;
                todayBackground = blackXDate;
                selectedBackground = blackF3;
            }
            if (colorIndex == 1) {
                defaultBackground = blueF3;
                dateBackground = blueDate;
                todayBackground = blueXDate;
                selectedBackground = blueF3;
            }
            if (colorIndex == 2) {
                defaultBackground = greenF3;
                dateBackground = greenDate;
                todayBackground = greenXDate;
                selectedBackground = greenF3;
            }
            if (colorIndex == 3) {
                defaultBackground = cyanF3;
                dateBackground = cyanDate;
                todayBackground = cyanXDate;
                selectedBackground = cyanF3;
            }
            if (colorIndex == 4) {
                defaultBackground = darkGrayF3;
                dateBackground = darkGrayDate;
                todayBackground = darkGrayXDate;
                selectedBackground = darkGrayF3;
            }
            if (colorIndex == 5) {
                defaultBackground = grayF3;
                dateBackground = grayDate;
                todayBackground = grayXDate;
                selectedBackground = grayF3;
            }
            if (colorIndex == 6) {
                defaultBackground = lightGrayF3;
                dateBackground = lightGrayDate;
                todayBackground = lightGrayXDate;
                selectedBackground = lightGrayF3;
            }
            if (colorIndex == 7) {
                defaultBackground = redF3;
                dateBackground = redDate;
                todayBackground = redXDate;
                selectedBackground = redF3;
            }
            if (colorIndex == 8) {
                defaultBackground = magentaF3;
                dateBackground = magentaDate;
                todayBackground = magentaXDate;
                selectedBackground = magentaF3;
            }
            if (colorIndex == 9) {
                defaultBackground = yellowF3;
                dateBackground = yellowDate;
                todayBackground = yellowXDate;
                selectedBackground = yellowF3;
            }
            if (colorIndex == 10) {
                defaultBackground = whiteF3;
                dateBackground = whiteDate;
                todayBackground = whiteXDate;
                selectedBackground = whiteF3;
            }
            if (colorIndex == 11) {
                defaultBackground = shade1F3;
                dateBackground = shade1Date;
                todayBackground = shade1XDate;
                selectedBackground = shade1F3;
            }
            if (colorIndex == 12) {
                defaultBackground = shade2F3;
                dateBackground = shade2Date;
                todayBackground = shade2XDate;
                selectedBackground = shade2F3;
            }
        }
    }

    /**
     * Reads the ArrayList stored in ntn.txt. A missing or unreadable file gives an empty list, so
     * callers can test isEmpty without handling errors. Every call reopens and reads the file.
     */
    public final ArrayList<String> readList() {
        ArrayList<String> array = new ArrayList<>();
        try {
            FileInputStream fileInputStream = openFileInput("ntn.txt");
            ObjectInputStream oInput = new ObjectInputStream(fileInputStream);
            // The cast is unchecked; the element type is only seen when a caller reads an entry as
            // a String.
            array = (ArrayList<String>) oInput.readObject();
            oInput.close();
            fileInputStream.close();
        } catch (Exception ignored) {

        }
        return array;
    }

    /**
     * Fills the agenda dialog for a tapped cell. describeCell gives the header text and stores the
     * selected day, month and year, and the OK button sends them with the form values to the
     * Agenda screen. The widget fields must already be bound, as onCreateDialog does.
     */
    public final void setupAgendaDialog(int whichCell, Dialog d) {
        // describeCell also sets selectedTag, selectedDay, selectedMonth and selectedYear, which
        // the OK handler reads.
        agendaDateText.setText(describeCell(whichCell));
        // propertyEdit is taken from the given dialog, while the other widgets come from the
        // fields bound in onCreateDialog.
        propertyEdit = d.findViewById(R.id.ed_prop);
        agendaButton.setOnClickListener(new TabletteReturnListener(this, d));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are read at click time, so they reflect the most recent
                // describeCell call.
                String dateKey = ModuleTablette.this.selectedTag;
                String currentDay = ModuleTablette.this.selectedDay;
                String currentMonth = ModuleTablette.this.selectedMonth;
                String currentYear = ModuleTablette.this.selectedYear;
                String propText = propertyEdit.getText().toString();
                boolean notificationChecked = notificationCheck.isChecked();
                boolean alarmChecked = alarmCheck.isChecked();
                boolean annualChecked = annualCheck.isChecked();
                // Every extra key ends with _tab and origine_tab is "tablette". The month is the
                // 1-based text stored by describeCell.
                Intent intent = new Intent(ModuleTablette.this, Agenda.class);
                intent.putExtra("origine_tab", "tablette");
                intent.putExtra("dateKey_tab", dateKey);
                intent.putExtra("proprieteKey_tab", propText);
                intent.putExtra("jourCoutantKey_tab", currentDay);
                intent.putExtra("moisCourentKey_tab", currentMonth);
                intent.putExtra("anneeCouranteKey_tab", currentYear);
                intent.putExtra("agendaKey_tab", true);
                intent.putExtra("noteKey_tab", "");
                intent.putExtra("descriptionKey_tab", "");
                intent.putExtra("legendeKey_tab", legendEdit.getText().toString());
                intent.putExtra("notificatioKey_tab", notificationChecked);
                intent.putExtra("alarmeKey_tab", alarmChecked);
                intent.putExtra("annuelKey_tab", annualChecked);
                intent.putExtra("cheminImageKey_tab", agendaImagePath);
                // The creation time comes from modulePhone at the moment OK is pressed.
                intent.putExtra("tempsCreation_tab",modulePhone.currentTimestamp());
                startActivity(intent);
                // The dialog closes once the Agenda screen has been started.
                agendaDialog.cancel();
            }
        });
        // The No button gets a TabletteModeClickListener with code 0, and tapping the image gets a
        // PrevClickListener with code 2.
        noButton.setOnClickListener(new TabletteModeClickListener(this, 0));
        agendaImage.setOnClickListener(new PrevClickListener(this, 2));
    }

   /**
    * Asks for read access to storage with request code 200, then at once opens the image picker
    * with request code 24. onRequestPermissionsResult and onActivityResult handle the two answers
    * separately.
    */
   public final void pickImage() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picker accepts images and narrows them to JPEG, PNG and GIF.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"});
        startActivityForResult(intent, 24, savedState);
    }

    public final void hideKeyboard()
    {
        // Hides the soft keyboard for the windows of the day, alternate day and year fields in
        // turn.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dayEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(dayEditAlt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(yearEdit.getWindowToken(), 0);
    }

    /**
     * Maps a 0-based month index to its name resource. Any other index returns its digits: 12
     * gives "12".
     */
    public final String monthName(int index)
    {
        switch (index)
        {
            case 0:
                return getResources().getString(R.string.jan);
            case 1:
                return getResources().getString(R.string.fev);
            case 2:
                return getResources().getString(R.string.mars);
            case 3:
                return getResources().getString(R.string.avr);
            case 4:
                return getResources().getString(R.string.mai);
            case 5:
                return getResources().getString(R.string.jui);
            case 6:
                return getResources().getString(R.string.jue);
            case 7:
                return getResources().getString(R.string.aou);
            case 8:
                return getResources().getString(R.string.sep);
            case 9:
                return getResources().getString(R.string.oct);
            case 10:
                return getResources().getString(R.string.nov);
            case 11:
                return getResources().getString(R.string.dec);
            default:
                return String.valueOf(index);
        }
    }

    /**
     * Loads the move0 animation into moveAnimation and starts a thread running
     * DelayedAnimationRunnable with code 0. Any failure while starting the thread is ignored.
     */
    public void startMoveAnimation()
    {
        moveAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move0);
        try
        {
            new Thread(new DelayedAnimationRunnable(ModuleTablette.this, 0)).start();
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Applies the same factor to both axes so the picture keeps its proportions.
     */
    public final void applyZoom()
    {
        backgroundView.setScaleX(zoomScale);
        backgroundView.setScaleY(zoomScale);
    }

    // Orders the weekday headers according to the first day of the week
    public final void setWeekdayNames(int offset, Resources resources, boolean needRefresh)
    {
        // With needRefresh false the headers keep their current texts. updateDate passes its
        // resetSelection argument here, and every caller shown passes true.
        if (needRefresh)
        {
            try
            {
                // sundayStart code: Sunday to Saturday in headers 0 to 6.
                if (offset == calendarHelper.sundayStart())
                {
                    dayHeader0.setText(resources.getString(R.string.dim));
                    dayHeader1.setText(resources.getString(R.string.lun));
                    dayHeader2.setText(resources.getString(R.string.mar));
                    dayHeader3.setText(resources.getString(R.string.mer));
                    dayHeader4.setText(resources.getString(R.string.jeu));
                    dayHeader5.setText(resources.getString(R.string.ven));
                    dayHeader6.setText(resources.getString(R.string.sam));
                }
                else if (offset == calendarHelper.mondayStart())
                {
                    dayHeader6.setText(resources.getString(R.string.dim));
                    dayHeader0.setText(resources.getString(R.string.lun));
                    dayHeader1.setText(resources.getString(R.string.mar));
                    dayHeader2.setText(resources.getString(R.string.mer));
                    dayHeader3.setText(resources.getString(R.string.jeu));
                    dayHeader4.setText(resources.getString(R.string.ven));
                    dayHeader5.setText(resources.getString(R.string.sam));
                }
                else
                {
                    // Any other code: Saturday in header 0 and Sunday to Friday in headers 1 to 6.
                    dayHeader1.setText(resources.getString(R.string.dim));
                    dayHeader2.setText(resources.getString(R.string.lun));
                    dayHeader3.setText(resources.getString(R.string.mar));
                    dayHeader4.setText(resources.getString(R.string.mer));
                    dayHeader5.setText(resources.getString(R.string.jeu));
                    dayHeader6.setText(resources.getString(R.string.ven));
                    dayHeader0.setText(resources.getString(R.string.sam));
                }
            }
            catch (Exception ignored)
            {
            }
        }
    }

    /**
     * Closes the entry panel without applying it and redraws the shown month. When that month is
     * the current one, today's day is highlighted; otherwise the redraw runs in manual mode.
     */
    public void annuler_donne(View view)
    {
        calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // The panel closes first; the redraw below works from the month already shown.
        dateEntryPanel.setVisibility(View.GONE);
        todaysMonthShown = true;
        // Unboxes shownMonth and shownYear, so both must be set before this runs. When the shown month
        // and year are the current ones, today's day is selected. Otherwise the date and manual
        // flags make the redraw treat the month as navigated to; todaysYearShown, which the last
        // redraw set for the year alone, is cleared so that the today pass does not win.
        if (month == shownMonth && year == shownYear)
        {
            todaysYearShown = true;
            todaysMonthShown = true;
            currentDay = day;
        }
        else
        {
            todaysYearShown = false;
            dateMode = true;
            manualMode = true;
        }
        // Outside dateMode, setDate itself calls updateDate and recomputes todaysMonthShown and
        // todaysYearShown; in dateMode it skips both.
        setDate(true, 0, 0);
        // This redraw applies the manual highlight when dateMode and manualMode are set;
        // updateDate then clears dateMode.
        updateDate(String.valueOf(shownYear), String.valueOf(shownMonth), String.valueOf(shownYear), true);
        // Both flags end false after this call.
        todaysMonthShown = false;
        manualMode = false;
        bigImageContainer.setVisibility(View.VISIBLE);
        dateIndexTab.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * Calls setToToday, which loads today's date while dateMode is false, then closes the entry
     * panel and hides the keyboard.
     */
    public void aujourdhui(View view)
    {
        setToToday();
        dateEntryPanel.setVisibility(View.GONE);
        bigImageContainer.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * Opens the date entry panel and hides the picture area. The redraw through setDate and
     * updateDate recomputes todaysMonthShown from the clock when dateMode is false.
     */
    public void donnees(View view)
    {
        dateEntryPanel.setVisibility(View.VISIBLE);
        todaysMonthShown = false;
        applyDayStyles();
        setDate(true, 0, 0);
        updateDate(String.valueOf(shownYear), String.valueOf(shownMonth), String.valueOf(shownYear), true);
        bigImageContainer.setVisibility(View.GONE);
    }

    public void imageChange(View view)
    {
        // Set before pickImage so the refresh can see that a change was asked for.
        pickingBackground = true;
        // pickImage asks for read permission and opens the picker; onActivityResult then treats
        // the result as a background.
        pickImage();
    }

    public void info(View view)
    {
        // Opens the Calculateur screen on top of this one.
        startActivity(new Intent(ModuleTablette.this, Calculateur.class));
    }

    /**
     * Paints every large-grid cell with a plain white background, replacing the drawables until
     * the next applyDayStyles.
     */
    public void okClic(View view)
    {
        dayCell1.setBackgroundColor(Color.WHITE);
        dayCell2.setBackgroundColor(Color.WHITE);
        dayCell3.setBackgroundColor(Color.WHITE);
        dayCell4.setBackgroundColor(Color.WHITE);
        dayCell5.setBackgroundColor(Color.WHITE);
        dayCell6.setBackgroundColor(Color.WHITE);
        dayCell7.setBackgroundColor(Color.WHITE);
        dayCell8.setBackgroundColor(Color.WHITE);
        dayCell9.setBackgroundColor(Color.WHITE);
        dayCell10.setBackgroundColor(Color.WHITE);
        dayCell11.setBackgroundColor(Color.WHITE);
        dayCell12.setBackgroundColor(Color.WHITE);
        dayCell13.setBackgroundColor(Color.WHITE);
        dayCell14.setBackgroundColor(Color.WHITE);
        dayCell15.setBackgroundColor(Color.WHITE);
        dayCell16.setBackgroundColor(Color.WHITE);
        dayCell17.setBackgroundColor(Color.WHITE);
        dayCell18.setBackgroundColor(Color.WHITE);
        dayCell19.setBackgroundColor(Color.WHITE);
        dayCell20.setBackgroundColor(Color.WHITE);
        dayCell21.setBackgroundColor(Color.WHITE);
        dayCell22.setBackgroundColor(Color.WHITE);
        dayCell23.setBackgroundColor(Color.WHITE);
        dayCell24.setBackgroundColor(Color.WHITE);
        dayCell25.setBackgroundColor(Color.WHITE);
        dayCell26.setBackgroundColor(Color.WHITE);
        dayCell27.setBackgroundColor(Color.WHITE);
        dayCell28.setBackgroundColor(Color.WHITE);
        dayCell29.setBackgroundColor(Color.WHITE);
        dayCell30.setBackgroundColor(Color.WHITE);
        dayCell31.setBackgroundColor(Color.WHITE);
        dayCell32.setBackgroundColor(Color.WHITE);
        dayCell33.setBackgroundColor(Color.WHITE);
        dayCell34.setBackgroundColor(Color.WHITE);
        dayCell35.setBackgroundColor(Color.WHITE);
        dayCell36.setBackgroundColor(Color.WHITE);
        dayCell37.setBackgroundColor(Color.WHITE);
        dayCell38.setBackgroundColor(Color.WHITE);
        dayCell39.setBackgroundColor(Color.WHITE);
        dayCell40.setBackgroundColor(Color.WHITE);
        dayCell41.setBackgroundColor(Color.WHITE);
        dayCell42.setBackgroundColor(Color.WHITE);
    }

    /**
     * Builds a fresh dialog from dialog_layout, binds the agenda widgets to fields and fills it
     * through setupAgendaDialog for the cell id passed as the dialog id.
     */
    @Override
    public Dialog onCreateDialog(int id)
    {
        // A new dialog is built on each create, and the widget fields are bound to it before
        // setupAgendaDialog runs so that method finds them set.
        agendaDialog = new Dialog(this);
        agendaDialog.setContentView(R.layout.dialog_layout);
        // The title is the agenda resource string.
        agendaDialog.setTitle(getResources().getString(R.string.agenda));

        // Set up the dialog widgets
        agendaButton = agendaDialog.findViewById(R.id.btnAgenda);
        okButton = agendaDialog.findViewById(R.id.btnOk);
        noButton = agendaDialog.findViewById(R.id.btnNon);
        agendaDateText = agendaDialog.findViewById(R.id.ag_date_complete);
        legendEdit = agendaDialog.findViewById(R.id.main_legende);
        agendaImage = agendaDialog.findViewById(R.id.main_imageAgenda);
        notificationCheck = agendaDialog.findViewById(R.id.main_notification);
        alarmCheck = agendaDialog.findViewById(R.id.main_alarme);
        annualCheck = agendaDialog.findViewById(R.id.main_annuel);

        // The id here is the cell's view id, which setupAgendaDialog passes to describeCell.
        setupAgendaDialog(id, agendaDialog);
        return agendaDialog;
    }

    /**
     * The Enter key submits the date entry panel; any exception from submitInput is dropped. The
     * event is always passed on to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            try
            {
                submitInput();
            }
            catch (Exception ignored)
            {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Called before each showing of a cached dialog. It wires the dialog again for the given cell
     * id using the widget fields from the last onCreateDialog.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog)
    {
        setupAgendaDialog(id, dialog);
    }

    /**
     * Answers the request with code 200 from pickImage. A grant reloads the saved background; a
     * refusal shows a short toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, does nothing.
        if ((requestCode == 200) && (grantResults.length > 0))
        {
            boolean permitted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (permitted) loadBackground();
            else Toast.makeText(this, "PERMISSION DEMIE", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each return to the screen reads and resets the stored flag, and redraws for today when it
     * was "true".
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // A missing flag file gives a null value, so equals throws and the catch skips the
            // reset to today.
            if (readAndResetFlag().equals("true")) setToToday();
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * Copies the changed preferences into the display fields without redrawing; they take effect
     * the next time code reads them. currentMode is not re-parsed here, so a new week start waits
     * for onCreate.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, final String key)
    {
        // Each change reloads all the options, not only the one named by key.
        showAllDays = preferences.getBoolean("checkBoxPref", false);
        gridColorName = preferences.getString("coul_grille", "Light Gray");
        imageSize = preferences.getString("editTextImage", modulePhone.defaultImageSize());
        showImages = preferences.getBoolean("checkBoxImage", true);
        repertoireColor = preferences.getInt("repertoireColorPref", Color.MAGENTA);
        dateImageMode = preferences.getString("date_image", "Picture");
        // In effect, showPicture is false only when the value is exactly "Date". Any other value,
        // including unknown ones, counts as picture mode.
        showPicture = dateImageMode.equals("Picture") || !dateImageMode.equals("Date");
        // Page and grid background indices; loadDrawables and applyDayStyles read them on the next
        // redraw.
        pageBackgroundId = modulePhone.backgroundIndex(preferences.getString("couleur_fond", "fondBlanc"));
        gridBackgroundId = modulePhone.grilleIndex(preferences.getString("grille_fond", "gc1"));
        String langue = getResources().getString(R.string.numeroLangueIndex);
        // A language index of "0" defaults the week start to Sunday and clears isoWeeks. Any other
        // index defaults to Monday and sets isoWeeks.
        if (langue.equals("0"))
        {
            weekStartName = preferences.getString("jourcom", "Sunday");
            isoWeeks = false;
        }
        else
        {
            weekStartName = preferences.getString("jourcom", "Monday");
            isoWeeks = true;
        }
        // Here isoWeeks follows the language, not iso8601Format as at the end of onCreate.
        iso8601Format = preferences.getString("iso8601", "ISO8601");
    }

    // A horizontal swipe of more than 60 px changes the displayed month
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Each call starts from false, so only an ACTION_UP that changes the month returns true.
        swipeConsumed = false;
        try
        {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN)
            {
                // The down position is kept for the up event; returning false here leaves the
                // view's own handling in place, so taps still reach the click listeners.
                touchStartX = event.getX();
                swipeConsumed = false;
            }
            else if (action == MotionEvent.ACTION_UP)
            {
                // Example: down at x 300 and up at x 200 gives 100, above 60, so the next month is
                // shown. Up at x 380 gives -80, so the previous month is shown. A distance of
                // exactly 60 or -60 does nothing.
                swipeDelta = touchStartX - event.getX();
                if (swipeDelta > 60.0f)
                {
                    nextMonth();
                    swipeConsumed = true;
                }
                if (swipeDelta < -60.0f)
                {
                    previousMonth();
                    swipeConsumed = true;
                }
            }
            else
            {
                swipeConsumed = false;
            }
        }
        catch (Exception ignored)
        {
        }
        return swipeConsumed;
    }

    /**
     * Passes every touch that reaches the activity to the pinch detector and always reports it as
     * handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        scaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Opens the tablet settings screen and finishes this activity, so this screen is built again
     * through onCreate, which rereads the preferences.
     */
    public void params_effet(View view)
    {
        startActivity(new Intent(ModuleTablette.this, CalendrierParamsTab.class));
        finish();
    }

    /**
     * Colours cells 7 to 18 plus two mode-dependent cells: cells 6 and 1 for the sundayStart code,
     * cells 5 and 6 for mondayStart, and cells 19 and 20 for any other code.
     */
    public final void setDayColor(int color)
    {
        // setCells7To18Color runs first in every branch, and the mode-specific cells are then
        // overwritten with the same color. Keep that order if the base colors ever differ.
        if (currentMode == calendarHelper.sundayStart())
        {
            setCells7To18Color(color);
            this.cellColor6 = color;
            cellColor1 = color;
        }
        else
        {
            setCells7To18Color(color);
            if (currentMode == calendarHelper.mondayStart())
            {
                cellColor5 = color;
                this.cellColor6 = color;
            }
            else
            {
                cellColor19 = color;
                cellColor20 = color;
            }
        }
    }

    /**
     * Cells 1 to 6 are not touched; the -1 and 0 status cases in updateDate set the ones they
     * need.
     */
    public final void setAllColors(int color)
    {
        // Sets cells 7 to 18, then every cell field from 19 to 42, so the whole grid ends up
        // with one color.
        setCells7To18Color(color);
        cellColor19 = color;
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
     * Rebuilds the four month indices from shownMonth and the offsets chosen by the layout settings,
     * then redraws through setDate. The month fields are 0..11 and a step past either end moves
     * the matching year field by one.
     */
    public final void recomputeDates() {
        // readList is called again for each read below. When the list is empty, the
        // fixed offsets -1, -1, +1, +1 in the else branch are used.
        boolean is4ZonesEmpty = readList().isEmpty();
        // A non-empty list selects the offsets from its third entry, zoneMode, and the layout from
        // its fourth, zoneName.
        if (!is4ZonesEmpty) {
            String zoneName = "";
            String zoneMode;
            try {
                // If get(3) throws, both tokens end up empty. If only get(2) throws, zoneName
                // keeps its value and zoneMode becomes empty.
                zoneName = readList().get(3);
                zoneMode = readList().get(2);
            } catch (Exception ignored) {
                zoneMode = "";
            }

            // Offsets default to 0, so an unknown zoneMode puts every small grid on shownMonth.
            int firstOffset = 0, secondOffset = 0, thirdOffset = 0, fourthOffset = 0;
            boolean descending = false;

            // These three if/else pairs are independent, not one chain. Each pair reads the same
            // zoneMode, so at most one of them matches.
            if (zoneMode.equals("2H")) {
                // Example with shownMonth 5 and "2H": month1G 4, month2G 4, month1D 6, month2D 6.
                // "2B" gives 5, 4, 5 and 6.
                zoneLayout = "H";
                firstOffset = -1;
                secondOffset = 0;
                thirdOffset = 1;
                fourthOffset = 0;
            } else if (zoneMode.equals("2B")) {
                zoneLayout = "B";
                firstOffset = 0;
                secondOffset = -1;
                thirdOffset = 0;
                fourthOffset = 1;
            }
            // Example with shownMonth 5: "GD" gives month1G 4, month2G 6, month1D 5, month2D 5;
            // "GM" gives 6, 4, 5, 5.
            if (zoneMode.equals("GD")) {
                zoneLayout = "G";
                firstOffset = -1;
                secondOffset = 2;
                thirdOffset = 0;
                fourthOffset = 0;
            } else if (zoneMode.equals("GM")) {
                zoneLayout = "G";
                firstOffset = 1;
                secondOffset = -2;
                thirdOffset = 0;
                fourthOffset = 0;
            }
            // Example with shownMonth 5: "DD" gives month1G 5, month2G 5, month1D 4, month2D 6;
            // "DM" gives 5, 5, 6, 4.
            if (zoneMode.equals("DD")) {
                zoneLayout = "D";
                firstOffset = 0;
                secondOffset = 0;
                thirdOffset = -1;
                fourthOffset = 2;
            } else if (zoneMode.equals("DM")) {
                zoneLayout = "D";
                firstOffset = 0;
                secondOffset = 0;
                thirdOffset = 1;
                fourthOffset = -2;
            }
            // When zoneName is not "4ZONES", zoneLayout is overwritten with "NULL" even if a block
            // above set it. The offsets from that block are kept.
            if ("4ZONES".equals(zoneName)) {
                // Rising four-zone example with shownMonth 0 in year Y: month1G wraps to 11 in
                // Y-1, month2G is 10 in Y-1, month1D is 1 and month2D is 2, both in Y.
                if (zoneMode.equals("4Zones_Montantes")) {
                    zoneLayout = "4";
                    firstOffset = -1;
                    secondOffset = -1;
                    thirdOffset = 1;
                    fourthOffset = 1;
                } else if (zoneMode.equals("4Zones_descendante")) {
                    zoneLayout = "4";
                    // Descending uses the same offsets but derives month2G and month2D first, so
                    // the pairs swap: with shownMonth 5, month2G 4, month1G 3, month2D 6, month1D
                    // 7.
                    descending = true;
                    firstOffset = -1;
                    secondOffset = -1;
                    thirdOffset = 1;
                    fourthOffset = 1;
                }
            } else {
                zoneLayout = "NULL";
            }

            // newMonth seeds month2G in descending mode and month1G otherwise.
            Integer newMonth = shownMonth + firstOffset;

            // Each month index wraps within 0..11, moving its year by one
            if (descending) {
                // In descending mode month2G is derived first and month1G follows from it.
                // The same applies to month2D and month1D, which is the reverse of the other
                // branch.
                month2G = newMonth;
                // A single check for 12 and -1 is enough here, because this first step moves at
                // most one month from a value in 0 to 11.
                if (month2G >= 12) {
                    year2G = year2G + 1;
                    month2G = 0;
                }
                if (month2G == -1) {
                    year2G = year2G - 1;
                    month2G = 11;
                }
                month1G = month2G + secondOffset;
                if (month1G >= 12) {
                    year1G = year1G + 1;
                    month1G = 0;
                }
                if (month1G == -1) {
                    year1G = year1G - 1;
                    month1G = 11;
                }
                // Below shownYear, the other year field follows this one, so both stay on the same
                // year.
                if (year2G < shownYear) {
                    // The year of month2G is also the year of month1G, since month1G follows
                    // month2G.
                    year1G = year2G;
                }
                month2D = shownMonth + thirdOffset;
                if (month2D >= 12) {
                    year2D = year2D + 1;
                    month2D = 0;
                }
                if (month2D == -1) {
                    year2D = year2D - 1;
                    month2D = 11;
                }
                month1D = month2D + fourthOffset;
                if (month1D >= 12) {
                    year1D = year1D + 1;
                    month1D = 0;
                }
                if (month1D == -1) {
                    year1D = year1D - 1;
                    month1D = 11;
                }
                // month1D steps from month2D, so year1D also takes the year month2D moved into.
                if (year2D != shownYear) {
                    // Example with shownMonth 11 in year Y: month2D wraps to 0 in Y+1, so year1D
                    // also gains one and month1D is 1 in Y+1.
                    year1D = year1D + year2D - shownYear;
                }
            } else {
                month1G = newMonth;
                if (month1G >= 12) {
                    year1G = year1G + 1;
                    month1G = 0;
                }
                if (month1G == -1) {
                    year1G = year1G - 1;
                    month1G = 11;
                }
                // Adding or subtracting 12 handles the two-month steps: month1G 11 plus 2 gives
                // 13, which becomes 1 in the next year.
                month2G = month1G + secondOffset;
                if (month2G >= 12) {
                    year2G = year2G + 1;
                    month2G = month2G - 12;
                }
                if (month2G < 0) {
                    year2G = year2G - 1;
                    month2G = month2G + 12;
                }
                // month2G steps from month1G, so year2G also takes the year month1G
                // moved into. This keeps the pair on the right years.
                if (year1G != shownYear) {
                    year2G = year2G + year1G - shownYear;
                }
                month1D = shownMonth + thirdOffset;
                if (month1D >= 12) {
                    year1D = year1D + 1;
                    month1D = 0;
                }
                if (month1D == -1) {
                    year1D = year1D - 1;
                    month1D = 11;
                }
                month2D = month1D + fourthOffset;
                if (month2D >= 12) {
                    year2D = year2D + 1;
                    month2D = month2D - 12;
                }
                if (month2D < 0) {
                    year2D = year2D - 1;
                    month2D = month2D + 12;
                }
                // month2D steps from month1D in the same way.
                if (year1D != shownYear) {
                    year2D = year2D + year1D - shownYear;
                }
            }
        } else {
            // This uses the same offsets as the rising four-zone layout: -1 and -1 from shownMonth,
            // then +1 and +1.
            month1G = shownMonth - 1;
            if (month1G >= 12) {
                year1G = year1G + 1;
                month1G = 0;
            }
            if (month1G == -1) {
                year1G = year1G - 1;
                month1G = 11;
            }
            month2G = month1G - 1;
            if (month2G >= 12) {
                year2G = year2G + 1;
                month2G = 0;
            }
            if (month2G == -1) {
                year2G = year2G - 1;
                month2G = 11;
            }
            // Example with shownMonth 0 in year Y: month1G becomes 11 in Y-1 and month2G 10, and
            // year2G takes Y-1 as well.
            if (year1G < shownYear) {
                year2G = year1G;
            }
            month1D = shownMonth + 1;
            if (month1D >= 12) {
                year1D = year1D + 1;
                month1D = 0;
            }
            if (month1D == -1) {
                year1D = year1D - 1;
                month1D = 11;
            }
            month2D = month1D + 1;
            if (month2D >= 12) {
                year2D = year2D + 1;
                month2D = 0;
            }
            if (month2D == -1) {
                year2D = year2D - 1;
                month2D = 11;
            }
            // month2D steps from month1D, so year2D also takes the year month1D moved into.
            if (year1D != shownYear) {
                year2D = year2D + year1D - shownYear;
            }
        }
        // setDate runs in every path, so the grid is redrawn even when the settings are empty.
        setDate(true, 0, 0);
        // Outside dateMode the typed-date line is cleared and hidden, because the grid shows a
        // recomputed month.
        if (!dateMode) {
            dateIndexTab.setText("");
            dateIndexTab.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for validation. Any exception from submitInput is discarded, so invalid input
     * leaves the screen unchanged without notice.
     */
    public void valide_donne(View view) {
        try {
            // Click entry point for the validate button of the date panel.
            submitInput();
        } catch (Exception ignored) {
        }
    }

    /**
     * Puts activeBackground on all 42 cells. activeBackground must already be set, which
     * applyDayStyles does before it calls this method.
     */
    public final void clearBackgrounds() {
        dayCell1.setBackground(activeBackground);
        dayCell2.setBackground(activeBackground);
        dayCell3.setBackground(activeBackground);
        dayCell4.setBackground(activeBackground);
        dayCell5.setBackground(activeBackground);
        dayCell6.setBackground(activeBackground);
        dayCell7.setBackground(activeBackground);
        dayCell8.setBackground(activeBackground);
        dayCell9.setBackground(activeBackground);
        dayCell10.setBackground(activeBackground);
        dayCell11.setBackground(activeBackground);
        dayCell12.setBackground(activeBackground);
        dayCell13.setBackground(activeBackground);
        dayCell14.setBackground(activeBackground);
        dayCell15.setBackground(activeBackground);
        dayCell16.setBackground(activeBackground);
        dayCell17.setBackground(activeBackground);
        dayCell18.setBackground(activeBackground);
        dayCell19.setBackground(activeBackground);
        dayCell20.setBackground(activeBackground);
        dayCell21.setBackground(activeBackground);
        dayCell22.setBackground(activeBackground);
        dayCell23.setBackground(activeBackground);
        dayCell24.setBackground(activeBackground);
        dayCell25.setBackground(activeBackground);
        dayCell26.setBackground(activeBackground);
        dayCell27.setBackground(activeBackground);
        dayCell28.setBackground(activeBackground);
        dayCell29.setBackground(activeBackground);
        dayCell30.setBackground(activeBackground);
        dayCell31.setBackground(activeBackground);
        dayCell32.setBackground(activeBackground);
        dayCell33.setBackground(activeBackground);
        dayCell34.setBackground(activeBackground);
        dayCell35.setBackground(activeBackground);
        dayCell36.setBackground(activeBackground);
        dayCell37.setBackground(activeBackground);
        dayCell38.setBackground(activeBackground);
        dayCell39.setBackground(activeBackground);
        dayCell40.setBackground(activeBackground);
        dayCell41.setBackground(activeBackground);
        dayCell42.setBackground(activeBackground);
    }

    /**
     * Sets cellColor7 through cellColor18, twelve fields, to one colour. setDayColor and
     * setAllColors build on it.
     */
    public final void setCells7To18Color(int color) {
        cellColor7 = color;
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
     * All four column colours become blue, so each mode branch in applyDayStyles only sets its
     * exceptions.
     */
    public final void resetColors() {
        colorSecondary = Color.BLUE;
        colorTertiary = Color.BLUE;
        colorMagenta = Color.BLUE;
        colorRed = Color.BLUE;
    }

    /**
     * Pinch handler created in onCreate; it scales the background picture and saves the scale
     * after each step.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor multiplies the current scale, so successive steps compound: 1.0 then 1.2
            // then 1.1 gives 1.32.
            zoomScale *= detector.getScaleFactor();
            // Clamped to 0.1 to 10: a result of 0.05 becomes 0.1 and 12 becomes 10.
            zoomScale = Math.max(0.1f, Math.min(zoomScale, 10.0f));
            scaleText = String.valueOf(zoomScale);
            try {
                // The private mode makes each gesture step replace the file contents with
                // the latest scale text instead of appending.
                FileOutputStream stream = openFileOutput("tabIma.txt", MODE_PRIVATE);
                stream.write(scaleText.getBytes());
                stream.close();
                Environment.getExternalStorageDirectory();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The new scale is applied to the picture after it is saved, even if saving failed.
            applyZoom();
            return true;
        }
    }
}
