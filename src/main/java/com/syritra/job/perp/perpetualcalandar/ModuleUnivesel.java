/*
 * Shows a month calendar grid that the user pages through by swiping, with a header image and
 * title taken from per-month entries kept in a private file. onCreate loads the saved entries,
 * merges in an entry passed through the launching Intent, writes the list back, picks the month to
 * show and calls refreshCalendar. refreshCalendar rebuilds the screen for displayMonth and
 * displayYear: it looks up that month's title and image, fills the shared CalendarGrid fields,
 * asks MonthCalendar for cell keys and labels, then draws the cells and header. onTouch moves
 * displayMonth and displayYear on a horizontal swipe and redraws, so those two fields are the
 * state each redraw depends on. In memory the entries form one flat list of five-string groups:
 * text, month, year, colour and image path.
 */
package com.syritra.job.perp.perpetualcalandar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import app.calendar.CalendarGrid;
import app.calendar.ModeSwitcher;
import app.calendar.MonthCalendar;
import app.calendar.MonthClickListener;

import app.calendar.listeners.DelayedAnimationRunnable;
import app.calendar.listeners.AdsConfig;

import cog.rhiana.LayoutCase;

import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class ModuleUnivesel extends BaseActivity implements View.OnTouchListener {
    /**
     * Start index for the five-value group loops and the first slot read from each label list.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Holds the grid's views, cell keys, colours and listeners; refreshCalendar writes into it and
     * then draws from it, so it is the state shared between this activity and the calendar
     * classes.
     */
    public CalendarGrid calendarGrid = new CalendarGrid();
    public LinearLayout calendarLayout;
    /**
     * Rebuilt on each refresh with six strings in a fixed order (today's day, displayed month,
     * displayed year, title, image path, current-month flag), which refreshCalendar copies into
     * calendarGrid by index.
     */
    public ArrayList<String> calendarData = new ArrayList<>();
    /**
     * Title and image path for the displayed month; refreshCalendar replaces them with a saved
     * group's values, or resets them to these defaults when no group matches.
     */
    public String eventTitle = "EXEMPLE";
    public String imagePath = "aaa";
    public Animation slideAnimation = null;
    /**
     * displayMonth is zero-based like Calendar.MONTH and kept in 0..11 by onTouch, with
     * displayYear moving alongside it; currentMonth is the real current month, set on each
     * refresh.
     */
    public int dayOfMonth, displayMonth = 0, displayYear = 0,
            currentMonth;
    /**
     * Raw Intent extras read in onCreate; any of them can be null when the activity is opened
     * without them.
     */
    public String text = "", month = "", year = "", color = "", path = "";
    public Calendar calendar;
    /**
     * savedEntries is the in-memory list of five-string groups that gets written to
     * entriesFileName; loadedEntries is the last list read from that file, or the initial empty
     * list when reading fails.
     */
    public ArrayList<String> savedEntries = new ArrayList<>(), loadedEntries = new ArrayList<>();
    /**
     * touchStartX is the x of the last ACTION_DOWN in the touched view's coordinates;
     * swipeDistance is start minus end on ACTION_UP, so it is positive for a leftward swipe.
     */
    public float swipeDistance, touchStartX;
    /**
     * Opened through openFileOutput and openFileInput, so the file lives in the app's private
     * files directory.
     */
    public String entriesFileName = "uniCal.txt";
    /**
     * Return value of onTouch: true only when an ACTION_UP changed the month.
     */
    public boolean swiped;
    public AdView adView;

    /**
     * Sets up the full-screen window and the grid views, saves any entry passed in the Intent,
     * chooses the month to show and draws it. The order matters: the entry list is loaded and
     * updated before refreshCalendar reads it, and the grid views are looked up before
     * refreshCalendar draws into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // When the file holds a non-empty list it is read a second time, and savedEntries then
        // refers to the same list object stored in loadedEntries; when the file is missing or
        // unreadable, savedEntries stays its own empty list.
        if (!loadSavedEntries().isEmpty())
            savedEntries = loadSavedEntries();

        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.activity_module_univesel);
        calendarLayout = findViewById(R.id.calendrier_univ);
        // refreshCalendar reads resources through this host when it builds the month name.
        calendarGrid.host = this;
        // Each grid view is copied into calendarGrid one by one; refreshCalendar calls methods on
        // these views outside its try blocks, for example in the listener loops and on the header
        // texts, so each id must resolve to a view.
        calendarGrid.dayCell01 = findViewById(R.id.tabP_j1);
        calendarGrid.dayCell02 = findViewById(R.id.tabP_j2);
        calendarGrid.dayCell03 = findViewById(R.id.tabP_j3);
        calendarGrid.dayCell04 = findViewById(R.id.tabP_j4);
        calendarGrid.dayCell05 = findViewById(R.id.tabP_j5);
        calendarGrid.dayCell06 = findViewById(R.id.tabP_j6);
        calendarGrid.dayCell07 = findViewById(R.id.tabP_j7);
        calendarGrid.dayCell08 = findViewById(R.id.tabP_j8);
        calendarGrid.dayCell09 = findViewById(R.id.tabP_j9);
        calendarGrid.dayCell10 = findViewById(R.id.tabP_j10);
        calendarGrid.dayCell11 = findViewById(R.id.tabP_j11);
        calendarGrid.dayCell12 = findViewById(R.id.tabP_j12);
        calendarGrid.dayCell13 = findViewById(R.id.tabP_j13);
        calendarGrid.dayCell14 = findViewById(R.id.tabP_j14);
        calendarGrid.dayCell15 = findViewById(R.id.tabP_j15);
        calendarGrid.dayCell16 = findViewById(R.id.tabP_j16);
        calendarGrid.dayCell17 = findViewById(R.id.tabP_j17);
        calendarGrid.dayCell18 = findViewById(R.id.tabP_j18);
        calendarGrid.dayCell19 = findViewById(R.id.tabP_j19);
        calendarGrid.dayCell20 = findViewById(R.id.tabP_j20);
        calendarGrid.dayCell21 = findViewById(R.id.tabP_j21);
        calendarGrid.dayCell22 = findViewById(R.id.tabP_j22);
        calendarGrid.dayCell23 = findViewById(R.id.tabP_j23);
        calendarGrid.dayCell24 = findViewById(R.id.tabP_j24);
        calendarGrid.dayCell25 = findViewById(R.id.tabP_j25);
        calendarGrid.dayCell26 = findViewById(R.id.tabP_j26);
        calendarGrid.dayCell27 = findViewById(R.id.tabP_j27);
        calendarGrid.dayCell28 = findViewById(R.id.tabP_j28);
        calendarGrid.dayCell29 = findViewById(R.id.tabP_j29);
        calendarGrid.dayCell30 = findViewById(R.id.tabP_j30);
        calendarGrid.dayCell31 = findViewById(R.id.tabP_j31);
        calendarGrid.dayCell32 = findViewById(R.id.tabP_j32);
        calendarGrid.dayCell33 = findViewById(R.id.tabP_j33);
        calendarGrid.dayCell34 = findViewById(R.id.tabP_j34);
        calendarGrid.dayCell35 = findViewById(R.id.tabP_j35);
        calendarGrid.dayCell36 = findViewById(R.id.tabP_j36);
        calendarGrid.dayCell37 = findViewById(R.id.tabP_j37);
        calendarGrid.dayCell38 = findViewById(R.id.tabP_j38);
        calendarGrid.dayCell39 = findViewById(R.id.tabP_j39);
        calendarGrid.dayCell40 = findViewById(R.id.tabP_j40);
        calendarGrid.dayCell41 = findViewById(R.id.tabP_j41);
        calendarGrid.dayCell42 = findViewById(R.id.tabP_j42);
        // Six week-number labels, one per week row, then seven weekday headers.
        calendarGrid.weekNumberText1 = findViewById(R.id.tabP_sem1);
        calendarGrid.weekNumberText2 = findViewById(R.id.tabP_sem2);
        calendarGrid.weekNumberText3 = findViewById(R.id.tabP_sem3);
        calendarGrid.weekNumberText4 = findViewById(R.id.tabP_sem4);
        calendarGrid.weekNumberText5 = findViewById(R.id.tabP_sem5);
        calendarGrid.weekNumberText6 = findViewById(R.id.tabP_sem6);
        calendarGrid.weekdayHeader1 = findViewById(R.id.ntabP_txt_lun);
        calendarGrid.weekdayHeader2 = findViewById(R.id.ntabP_txt_mar);
        calendarGrid.weekdayHeader3 = findViewById(R.id.ntabP_txt_mer);
        calendarGrid.weekdayHeader4 = findViewById(R.id.ntabP_txt_jeu);
        calendarGrid.weekdayHeader5 = findViewById(R.id.ntabP_txt_ven);
        calendarGrid.weekdayHeader6 = findViewById(R.id.ntabP_txt_sam);
        calendarGrid.weekdayHeader7 = findViewById(R.id.ntabP_txt_dim);
        calendarGrid.calendarLayout = findViewById(R.id.calendrier_univ);
        calendarGrid.headerImage = findViewById(R.id.imageUC);
        calendarGrid.dateText = findViewById(R.id.dateUC);
        calendarGrid.titleText = findViewById(R.id.texteUC);

        Intent intent = getIntent();
        text = intent.getStringExtra("texte");
        month = intent.getStringExtra("mois");
        year = intent.getStringExtra("annees");
        color = intent.getStringExtra("couleur");
        path = intent.getStringExtra("chemin");


        // Without a title the activity only displays, and the entry list is left as loaded. With a
        // title, the new group replaces the first saved group that has the same month string, so
        // saving a month again replaces its earlier entry instead of adding a second one.
        if (text == null || text.equals(""))
            text = "EXEMPLE";
        else {
            // Only the month text is compared; the year is stored but takes no part in the match,
            // so one entry serves that month in every year. A null month becomes the text "null"
            // here, because String.valueOf on a null String returns that word.
            String monthText = String.valueOf(month);

            // Entries are stored as five consecutive values; drop the one saved for the same month
            if (!savedEntries.isEmpty())
                for (
                        int i = ZERO_INDEX,
                        size = savedEntries.size(); i < size; i += 5) {
                    try {
                        String savedMonth = "";

                        try {
                            // The month of a record sits one place after its text. Past the end of
                            // the list this read fails and savedMonth stays "", so nothing matches.
                            savedMonth = savedEntries.get(i + 1);
                        } catch (Exception ignored) {
                        }

                        // Five removals at the same index drop the whole group, because each
                        // removal shifts the next value down into slot i. If the list ends with an
                        // incomplete group, one of these removals throws, the outer catch stops
                        // the scan, and the values already removed stay removed.
                        if (savedMonth.equals(monthText)) {
                            savedEntries.remove(i);
                            savedEntries.remove(i);
                            savedEntries.remove(i);
                            savedEntries.remove(i);
                            savedEntries.remove(i);

                            // Only the first matching group is removed.
                            break;
                        }
                    } catch (Exception ignored) {
                        break;
                    }
                }
            // The new group is appended at the end, so list order follows the order of saving
            // rather than month order.
            savedEntries.add(text);
            savedEntries.add(month);
            savedEntries.add(year);
            savedEntries.add(color);
            savedEntries.add(path);

        }

        // text can no longer be empty here, since a null or empty title was replaced above, so the
        // write depends only on month being present. A group added with a null month stays in
        // memory but is not written. The whole list is serialised and replaces the file; a write
        // failure is ignored, and the in-memory list still holds the new group.
        if (month != null && !text.equals("")) {
            try {
                FileOutputStream fos = openFileOutput(entriesFileName, Context.MODE_PRIVATE);
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(savedEntries);
                os.close();
                fos.close();
            } catch (Exception e1) {
            }
        }
        // Later reads of this same Intent object through getIntent() no longer see these extras.
        intent.removeExtra("texte");
        intent.removeExtra("mois");
        intent.removeExtra("annees");
        intent.removeExtra("couleur");
        intent.removeExtra("chemin");
        calendar = Calendar.getInstance();
        dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);

        // Without a month extra the current month is shown. Otherwise both extras must be integer
        // text, with the month zero-based like displayMonth, for example "0" for January. A
        // non-numeric month, or a null or non-numeric year, makes Integer.parseInt throw
        // NumberFormatException, which onCreate does not catch.
        if (month == null) {
            displayMonth = calendar.get(Calendar.MONTH);
            displayYear = calendar.get(Calendar.YEAR);
        } else {
            displayMonth = Integer.parseInt(month);
            displayYear = Integer.parseInt(year);
        }
        // First draw; it also attaches the click and long-click listeners to the day cells.
        refreshCalendar();

        // The layout, all 42 day cells, the seven weekday headers and the six week labels forward
        // their touches to onTouch, so a swipe that starts on any of them still pages the month.
        calendarLayout.setOnTouchListener(this);

        calendarGrid.dayCell01.setOnTouchListener(this);
        calendarGrid.dayCell02.setOnTouchListener(this);
        calendarGrid.dayCell03.setOnTouchListener(this);
        calendarGrid.dayCell04.setOnTouchListener(this);
        calendarGrid.dayCell05.setOnTouchListener(this);
        calendarGrid.dayCell06.setOnTouchListener(this);
        calendarGrid.dayCell07.setOnTouchListener(this);
        calendarGrid.dayCell08.setOnTouchListener(this);
        calendarGrid.dayCell09.setOnTouchListener(this);
        calendarGrid.dayCell10.setOnTouchListener(this);
        calendarGrid.dayCell11.setOnTouchListener(this);
        calendarGrid.dayCell12.setOnTouchListener(this);
        calendarGrid.dayCell13.setOnTouchListener(this);
        calendarGrid.dayCell14.setOnTouchListener(this);
        calendarGrid.dayCell15.setOnTouchListener(this);
        calendarGrid.dayCell16.setOnTouchListener(this);
        calendarGrid.dayCell17.setOnTouchListener(this);
        calendarGrid.dayCell18.setOnTouchListener(this);
        calendarGrid.dayCell19.setOnTouchListener(this);
        calendarGrid.dayCell20.setOnTouchListener(this);
        calendarGrid.dayCell21.setOnTouchListener(this);
        calendarGrid.dayCell22.setOnTouchListener(this);
        calendarGrid.dayCell23.setOnTouchListener(this);
        calendarGrid.dayCell24.setOnTouchListener(this);
        calendarGrid.dayCell25.setOnTouchListener(this);
        calendarGrid.dayCell26.setOnTouchListener(this);
        calendarGrid.dayCell27.setOnTouchListener(this);
        calendarGrid.dayCell28.setOnTouchListener(this);
        calendarGrid.dayCell29.setOnTouchListener(this);
        calendarGrid.dayCell30.setOnTouchListener(this);
        calendarGrid.dayCell31.setOnTouchListener(this);
        calendarGrid.dayCell32.setOnTouchListener(this);
        calendarGrid.dayCell33.setOnTouchListener(this);
        calendarGrid.dayCell34.setOnTouchListener(this);
        calendarGrid.dayCell35.setOnTouchListener(this);
        calendarGrid.dayCell36.setOnTouchListener(this);
        calendarGrid.dayCell37.setOnTouchListener(this);
        calendarGrid.dayCell38.setOnTouchListener(this);
        calendarGrid.dayCell39.setOnTouchListener(this);
        calendarGrid.dayCell40.setOnTouchListener(this);
        calendarGrid.dayCell41.setOnTouchListener(this);
        calendarGrid.dayCell42.setOnTouchListener(this);

        calendarGrid.weekdayHeader1.setOnTouchListener(this);
        calendarGrid.weekdayHeader2.setOnTouchListener(this);
        calendarGrid.weekdayHeader3.setOnTouchListener(this);
        calendarGrid.weekdayHeader4.setOnTouchListener(this);
        calendarGrid.weekdayHeader5.setOnTouchListener(this);
        calendarGrid.weekdayHeader6.setOnTouchListener(this);
        calendarGrid.weekdayHeader7.setOnTouchListener(this);

        calendarGrid.weekNumberText1.setOnTouchListener(this);
        calendarGrid.weekNumberText2.setOnTouchListener(this);
        calendarGrid.weekNumberText3.setOnTouchListener(this);
        calendarGrid.weekNumberText4.setOnTouchListener(this);
        calendarGrid.weekNumberText5.setOnTouchListener(this);
        calendarGrid.weekNumberText6.setOnTouchListener(this);

        // Ads are initialised with AdsConfig.modeOne, and one banner request is loaded into
        // adView.
        MobileAds.initialize(this, AdsConfig.modeOne);

        adView = findViewById(R.id.adViewUC);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);
        Button modeBtn = findViewById(R.id.btn_mode_univ);
        // An exception while building the mode switcher is ignored, and setup carries on.
        try {
            new ModeSwitcher(ModuleUnivesel.class, this,
                    this, modeBtn, "ok", true);
        } catch (Exception e) {
        }
        // Runs the whole lookup and redraw again after the ad and mode-button setup.
        refreshCalendar();
    }

    /**
     * Pages the calendar on a horizontal swipe of more than 60 pixels between ACTION_DOWN and
     * ACTION_UP. Example: down at x=300 and up at x=200 gives swipeDistance 100, so the next month
     * is shown; down at 200 and up at 300 gives -100 and the previous month. Distances from -60 to
     * 60 change nothing. Returning true on a swipe consumes the ACTION_UP, so the view's own click
     * handling does not run for it; every other event returns false and reaches the view's normal
     * handling.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motion) {
        // Reset on each call, so only a month-changing ACTION_UP reports true.
        swiped = false;
        // Exceptions are swallowed, and swiped then reports whatever was set before the failure.
        try {
            switch (motion.getAction()) {
                case MotionEvent.ACTION_UP:
                    swipeDistance = touchStartX - motion.getX();
                    if (swipeDistance > 60) {
                        // The outgoing slide runs on the layout before refreshCalendar redraws it,
                        // and startSlideInThread loads move0 and starts DelayedAnimationRunnable.
                        Animation slideOutLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move2);
                        calendarLayout.startAnimation(slideOutLeft);
                        startSlideInThread();
                        // Wraps forward: month 11 of year Y becomes month 0 of year Y+1.
                        displayMonth++;
                        if (displayMonth >= 12) {
                            displayYear++;
                            displayMonth = 0;
                        }
                        refreshCalendar();

                        swiped = true;
                    }
                    if (swipeDistance < -60) {
                        Animation slideOutRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
                        calendarLayout.startAnimation(slideOutRight);
                        startSlideInThread();
                        // Wraps backward: month 0 of year Y becomes month 11 of year Y-1.
                        displayMonth--;
                        if (displayMonth == -1) {
                            displayYear--;
                            displayMonth = 11;
                        }
                        refreshCalendar();
                        swiped = true;
                    }
                    break;

                // Only the start position is recorded; the decision waits for ACTION_UP.
                case MotionEvent.ACTION_DOWN:
                    touchStartX = motion.getX();
                    swiped = false;
                    break;

                // ACTION_MOVE, ACTION_CANCEL and other actions neither record a position nor page.
                default:
                    swiped = false;
            }
        } catch (Exception ignored) {
        }

        return swiped;
    }

    /**
     * Rebuilds the screen for displayMonth and displayYear. It finds the saved title and image for
     * that month, fills calendarGrid from the six-string list, loads the 42 cell keys and the
     * weekday and week labels from MonthCalendar, draws the cells and header, and reattaches the
     * cell listeners. Callers set displayMonth and displayYear first and then call this.
     */
    public final void refreshCalendar() {
        this.calendarData.clear();
        // A fresh instance on each redraw, so the today values follow the real clock even if the
        // activity stays open past midnight.
        calendar = Calendar.getInstance();

        dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = this.calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);

        // Only the real current month of the real current year shows the today marker; the same
        // month one year later gives false.
        boolean showToday = (currentMonth == displayMonth && currentYear == displayYear);

        // The displayed month as text.
        String shownMonth = String.valueOf(displayMonth);

        // Look up the saved entry (five consecutive values) of the displayed month
        if (!savedEntries.isEmpty())
            for (int i = ZERO_INDEX, size = savedEntries.size(); i < size; i += 5) {
                try {
                    String savedMonth = "";

                    try {
                        savedMonth = savedEntries.get(i + 1);
                    } catch (Exception ignored) {
                    }

                    // Months are compared as text: displayMonth 3 matches a saved "3" but not a
                    // saved "03". The title sits at offset 0 and the image path at offset 4 of a
                    // group. A non-matching group resets the defaults, so the loop ends with
                    // either the first match or the defaults, and an empty list leaves the
                    // previous values. If the matching group is cut short at the end of the list,
                    // get(i + 4) throws after the title is taken, and imagePath keeps the value it
                    // had before.
                    if (savedMonth.equals(shownMonth)) {
                        eventTitle = savedEntries.get(i);
                        imagePath = savedEntries.get(i + 4);
                        break;
                    } else {
                        eventTitle = "EXEMPLE";
                        imagePath = "aaa";
                    }
                } catch (Exception ignored) {
                    break;
                }
            }

        // Values pass through text and are parsed back below, so the grid gets both the string and
        // the int form of day, month and year.
        this.calendarData.add(String.valueOf(dayOfMonth));
        this.calendarData.add(String.valueOf(displayMonth));
        this.calendarData.add(String.valueOf(displayYear));
        this.calendarData.add(String.valueOf(eventTitle));
        this.calendarData.add(String.valueOf(imagePath));
        this.calendarData.add(String.valueOf(showToday));

        int screenHeight = ModulePhone.screenHeight();
        calendarGrid.todayText = calendarData.get(0);
        // The month text is parsed into month, the year text into year.
        calendarGrid.monthText = calendarData.get(1);
        calendarGrid.yearText = calendarData.get(2);
        calendarGrid.title = calendarData.get(3);
        calendarGrid.imagePath = calendarData.get(4);
        calendarGrid.currentMonthFlag = calendarData.get(5);
        calendarGrid.month = Integer.parseInt(calendarGrid.monthText);
        calendarGrid.year = Integer.parseInt(calendarGrid.yearText);
        // The screen height later scales the header text size.
        calendarGrid.screenHeight = screenHeight;
        calendarGrid.today = Integer.parseInt(calendarGrid.todayText);
        // Both flags get the same value.
        calendarGrid.isCurrentMonth = calendarGrid.showToday = Boolean.parseBoolean(calendarGrid.currentMonthFlag);

        // The cell keys come from MonthCalendar for the displayed month; the year text fills both
        // the first and the third argument.
        MonthCalendar monthCalendar = new MonthCalendar(null, 1, 0);
        calendarGrid.dayKeys = monthCalendar.
                loadMonth(calendarGrid.yearText, calendarGrid.monthText, calendarGrid.yearText, getResources(), true);

        try {
            // If the list is shorter than 42, get throws before refreshSelection runs. No cell is
            // redrawn, and the grid keeps its previous contents.
            calendarGrid.cellKey01 = calendarGrid.dayKeys.get(0);
            calendarGrid.cellKey02 = calendarGrid.dayKeys.get(1);
            calendarGrid.cellKey03 = calendarGrid.dayKeys.get(2);
            calendarGrid.cellKey04 = calendarGrid.dayKeys.get(3);
            calendarGrid.cellKey05 = calendarGrid.dayKeys.get(4);
            calendarGrid.cellKey06 = calendarGrid.dayKeys.get(5);
            calendarGrid.cellKey07 = calendarGrid.dayKeys.get(6);
            calendarGrid.cellKey08 = calendarGrid.dayKeys.get(7);
            calendarGrid.cellKey09 = calendarGrid.dayKeys.get(8);
            calendarGrid.cellKey10 = calendarGrid.dayKeys.get(9);
            calendarGrid.cellKey11 = calendarGrid.dayKeys.get(10);
            calendarGrid.cellKey12 = calendarGrid.dayKeys.get(11);
            calendarGrid.cellKey13 = calendarGrid.dayKeys.get(12);
            calendarGrid.cellKey14 = calendarGrid.dayKeys.get(13);
            calendarGrid.cellKey15 = calendarGrid.dayKeys.get(14);
            calendarGrid.cellKey16 = calendarGrid.dayKeys.get(15);
            calendarGrid.cellKey17 = calendarGrid.dayKeys.get(16);
            calendarGrid.cellKey18 = calendarGrid.dayKeys.get(17);
            calendarGrid.cellKey19 = calendarGrid.dayKeys.get(18);
            calendarGrid.cellKey20 = calendarGrid.dayKeys.get(19);
            calendarGrid.cellKey21 = calendarGrid.dayKeys.get(20);
            calendarGrid.cellKey22 = calendarGrid.dayKeys.get(21);
            calendarGrid.cellKey23 = calendarGrid.dayKeys.get(22);
            calendarGrid.cellKey24 = calendarGrid.dayKeys.get(23);
            calendarGrid.cellKey25 = calendarGrid.dayKeys.get(24);
            calendarGrid.cellKey26 = calendarGrid.dayKeys.get(25);
            calendarGrid.cellKey27 = calendarGrid.dayKeys.get(26);
            calendarGrid.cellKey28 = calendarGrid.dayKeys.get(27);
            calendarGrid.cellKey29 = calendarGrid.dayKeys.get(28);
            calendarGrid.cellKey30 = calendarGrid.dayKeys.get(29);
            calendarGrid.cellKey31 = calendarGrid.dayKeys.get(30);
            calendarGrid.cellKey32 = calendarGrid.dayKeys.get(31);
            calendarGrid.cellKey33 = calendarGrid.dayKeys.get(32);
            calendarGrid.cellKey34 = calendarGrid.dayKeys.get(33);
            calendarGrid.cellKey35 = calendarGrid.dayKeys.get(34);
            calendarGrid.cellKey36 = calendarGrid.dayKeys.get(35);
            calendarGrid.cellKey37 = calendarGrid.dayKeys.get(36);
            calendarGrid.cellKey38 = calendarGrid.dayKeys.get(37);
            calendarGrid.cellKey39 = calendarGrid.dayKeys.get(38);
            calendarGrid.cellKey40 = calendarGrid.dayKeys.get(39);
            calendarGrid.cellKey41 = calendarGrid.dayKeys.get(40);
            calendarGrid.cellKey42 = calendarGrid.dayKeys.get(41);
            // Runs once all 42 keys are in place and before any cell is drawn; each cell is then
            // drawn with the key and the cellColor field of the same number, at size 20.
            calendarGrid.refreshSelection();

            calendarGrid.dayCell01.setCaseContent(calendarGrid.cellKey01, calendarGrid.cellColor01, 20, null);
            calendarGrid.dayCell02.setCaseContent(calendarGrid.cellKey02, calendarGrid.cellColor02, 20, null);
            calendarGrid.dayCell03.setCaseContent(calendarGrid.cellKey03, calendarGrid.cellColor03, 20, null);
            calendarGrid.dayCell04.setCaseContent(calendarGrid.cellKey04, calendarGrid.cellColor04, 20, null);
            calendarGrid.dayCell05.setCaseContent(calendarGrid.cellKey05, calendarGrid.cellColor05, 20, null);
            calendarGrid.dayCell06.setCaseContent(calendarGrid.cellKey06, calendarGrid.cellColor06, 20, null);
            calendarGrid.dayCell07.setCaseContent(calendarGrid.cellKey07, calendarGrid.cellColor07, 20, null);
            calendarGrid.dayCell08.setCaseContent(calendarGrid.cellKey08, calendarGrid.cellColor08, 20, null);
            calendarGrid.dayCell09.setCaseContent(calendarGrid.cellKey09, calendarGrid.cellColor09, 20, null);
            calendarGrid.dayCell10.setCaseContent(calendarGrid.cellKey10, calendarGrid.cellColor10, 20, null);
            calendarGrid.dayCell11.setCaseContent(calendarGrid.cellKey11, calendarGrid.cellColor11, 20, null);
            calendarGrid.dayCell12.setCaseContent(calendarGrid.cellKey12, calendarGrid.cellColor12, 20, null);
            calendarGrid.dayCell13.setCaseContent(calendarGrid.cellKey13, calendarGrid.cellColor13, 20, null);
            calendarGrid.dayCell14.setCaseContent(calendarGrid.cellKey14, calendarGrid.cellColor14, 20, null);
            calendarGrid.dayCell15.setCaseContent(calendarGrid.cellKey15, calendarGrid.cellColor15, 20, null);
            calendarGrid.dayCell16.setCaseContent(calendarGrid.cellKey16, calendarGrid.cellColor16, 20, null);
            calendarGrid.dayCell17.setCaseContent(calendarGrid.cellKey17, calendarGrid.cellColor17, 20, null);
            calendarGrid.dayCell18.setCaseContent(calendarGrid.cellKey18, calendarGrid.cellColor18, 20, null);
            calendarGrid.dayCell19.setCaseContent(calendarGrid.cellKey19, calendarGrid.cellColor19, 20, null);
            calendarGrid.dayCell20.setCaseContent(calendarGrid.cellKey20, calendarGrid.cellColor20, 20, null);
            calendarGrid.dayCell21.setCaseContent(calendarGrid.cellKey21, calendarGrid.cellColor21, 20, null);
            calendarGrid.dayCell22.setCaseContent(calendarGrid.cellKey22, calendarGrid.cellColor22, 20, null);
            calendarGrid.dayCell23.setCaseContent(calendarGrid.cellKey23, calendarGrid.cellColor23, 20, null);
            calendarGrid.dayCell24.setCaseContent(calendarGrid.cellKey24, calendarGrid.cellColor24, 20, null);
            calendarGrid.dayCell25.setCaseContent(calendarGrid.cellKey25, calendarGrid.cellColor25, 20, null);
            calendarGrid.dayCell26.setCaseContent(calendarGrid.cellKey26, calendarGrid.cellColor26, 20, null);
            calendarGrid.dayCell27.setCaseContent(calendarGrid.cellKey27, calendarGrid.cellColor27, 20, null);
            calendarGrid.dayCell28.setCaseContent(calendarGrid.cellKey28, calendarGrid.cellColor28, 20, null);
            calendarGrid.dayCell29.setCaseContent(calendarGrid.cellKey29, calendarGrid.cellColor29, 20, null);
            calendarGrid.dayCell30.setCaseContent(calendarGrid.cellKey30, calendarGrid.cellColor30, 20, null);
            calendarGrid.dayCell31.setCaseContent(calendarGrid.cellKey31, calendarGrid.cellColor31, 20, null);
            calendarGrid.dayCell32.setCaseContent(calendarGrid.cellKey32, calendarGrid.cellColor32, 20, null);
            calendarGrid.dayCell33.setCaseContent(calendarGrid.cellKey33, calendarGrid.cellColor33, 20, null);
            calendarGrid.dayCell34.setCaseContent(calendarGrid.cellKey34, calendarGrid.cellColor34, 20, null);
            calendarGrid.dayCell35.setCaseContent(calendarGrid.cellKey35, calendarGrid.cellColor35, 20, null);
            calendarGrid.dayCell36.setCaseContent(calendarGrid.cellKey36, calendarGrid.cellColor36, 20, null);
            calendarGrid.dayCell37.setCaseContent(calendarGrid.cellKey37, calendarGrid.cellColor37, 20, null);
            calendarGrid.dayCell38.setCaseContent(calendarGrid.cellKey38, calendarGrid.cellColor38, 20, null);
            calendarGrid.dayCell39.setCaseContent(calendarGrid.cellKey39, calendarGrid.cellColor39, 20, null);
            calendarGrid.dayCell40.setCaseContent(calendarGrid.cellKey40, calendarGrid.cellColor40, 20, null);
            calendarGrid.dayCell41.setCaseContent(calendarGrid.cellKey41, calendarGrid.cellColor41, 20, null);
            calendarGrid.dayCell42.setCaseContent(calendarGrid.cellKey42, calendarGrid.cellColor42, 20, null);
        } catch (Exception ignored) {
        }

        // Weekday header labels for the same month. If the list is short, the headers before the
        // missing index are updated and the rest keep their old text, unlike the day cells, none
        // of which are drawn in that case.
        calendarGrid.weekdayLabels = new MonthCalendar(null, 1, 0).loadMonthLabels(calendarGrid.yearText, calendarGrid.monthText,
                calendarGrid.yearText, getResources(), true);

        try {
            calendarGrid.weekdayHeader1.setText(calendarGrid.weekdayLabels.get(ZERO_INDEX));
            calendarGrid.weekdayHeader2.setText(calendarGrid.weekdayLabels.get(1));
            calendarGrid.weekdayHeader3.setText(calendarGrid.weekdayLabels.get(2));
            calendarGrid.weekdayHeader4.setText(calendarGrid.weekdayLabels.get(3));
            calendarGrid.weekdayHeader5.setText(calendarGrid.weekdayLabels.get(4));
            calendarGrid.weekdayHeader6.setText(calendarGrid.weekdayLabels.get(5));
            calendarGrid.weekdayHeader7.setText(calendarGrid.weekdayLabels.get(6));

        } catch (Exception ignored) {
        }
        // Week labels built from the month and year text.
        calendarGrid.weekNumbers = new MonthCalendar(null, 1, 0).buildHeader(calendarGrid.monthText, calendarGrid.yearText);

        try {
            // Six labels are expected for the six week rows.
            calendarGrid.weekNumberText1.setText(calendarGrid.weekNumbers.get(ZERO_INDEX));
            calendarGrid.weekNumberText2.setText(calendarGrid.weekNumbers.get(1));
            calendarGrid.weekNumberText3.setText(calendarGrid.weekNumbers.get(2));
            calendarGrid.weekNumberText4.setText(calendarGrid.weekNumbers.get(3));
            calendarGrid.weekNumberText5.setText(calendarGrid.weekNumbers.get(4));
            calendarGrid.weekNumberText6.setText(calendarGrid.weekNumbers.get(5));

        } catch (Exception ignored) {
        }

        // Refilled on every refresh with the same views, so index k holds dayCell number k+1.
        calendarGrid.dayCells[ZERO_INDEX] = calendarGrid.dayCell01;
        calendarGrid.dayCells[1] = calendarGrid.dayCell02;
        calendarGrid.dayCells[2] = calendarGrid.dayCell03;
        calendarGrid.dayCells[3] = calendarGrid.dayCell04;
        calendarGrid.dayCells[4] = calendarGrid.dayCell05;
        calendarGrid.dayCells[5] = calendarGrid.dayCell06;
        calendarGrid.dayCells[6] = calendarGrid.dayCell07;
        calendarGrid.dayCells[7] = calendarGrid.dayCell08;
        calendarGrid.dayCells[8] = calendarGrid.dayCell09;
        calendarGrid.dayCells[9] = calendarGrid.dayCell10;
        calendarGrid.dayCells[10] = calendarGrid.dayCell11;
        calendarGrid.dayCells[11] = calendarGrid.dayCell12;
        calendarGrid.dayCells[12] = calendarGrid.dayCell13;
        calendarGrid.dayCells[13] = calendarGrid.dayCell14;
        calendarGrid.dayCells[14] = calendarGrid.dayCell15;
        calendarGrid.dayCells[15] = calendarGrid.dayCell16;
        calendarGrid.dayCells[16] = calendarGrid.dayCell17;
        calendarGrid.dayCells[17] = calendarGrid.dayCell18;
        calendarGrid.dayCells[18] = calendarGrid.dayCell19;
        calendarGrid.dayCells[19] = calendarGrid.dayCell20;
        calendarGrid.dayCells[20] = calendarGrid.dayCell21;
        calendarGrid.dayCells[21] = calendarGrid.dayCell22;
        calendarGrid.dayCells[22] = calendarGrid.dayCell23;
        calendarGrid.dayCells[23] = calendarGrid.dayCell24;
        calendarGrid.dayCells[24] = calendarGrid.dayCell25;
        calendarGrid.dayCells[25] = calendarGrid.dayCell26;
        calendarGrid.dayCells[26] = calendarGrid.dayCell27;
        calendarGrid.dayCells[27] = calendarGrid.dayCell28;
        calendarGrid.dayCells[28] = calendarGrid.dayCell29;
        calendarGrid.dayCells[29] = calendarGrid.dayCell30;
        calendarGrid.dayCells[30] = calendarGrid.dayCell31;
        calendarGrid.dayCells[31] = calendarGrid.dayCell32;
        calendarGrid.dayCells[32] = calendarGrid.dayCell33;
        calendarGrid.dayCells[33] = calendarGrid.dayCell34;
        calendarGrid.dayCells[34] = calendarGrid.dayCell35;
        calendarGrid.dayCells[35] = calendarGrid.dayCell36;
        calendarGrid.dayCells[36] = calendarGrid.dayCell37;
        calendarGrid.dayCells[37] = calendarGrid.dayCell38;
        calendarGrid.dayCells[38] = calendarGrid.dayCell39;
        calendarGrid.dayCells[39] = calendarGrid.dayCell40;
        calendarGrid.dayCells[40] = calendarGrid.dayCell41;
        calendarGrid.dayCells[41] = calendarGrid.dayCell42;

        // setOnClickListener replaces any earlier listener, so reattaching on each refresh does
        // not stack handlers; the same holds for the long-click loop below.
        for (LayoutCase dayCell :
                calendarGrid.dayCells) {
            dayCell.setOnClickListener(calendarGrid.cellClickListener);
        }

        for (
                LayoutCase dayCell :
                calendarGrid.dayCells) {
            dayCell.setOnLongClickListener(calendarGrid.cellLongClickListener);
        }

        // Header values are read back from calendarGrid, so they come from this refresh's lookup.
        int monthIndex = calendarGrid.month;
        String yearText = calendarGrid.yearText, title = calendarGrid.title, image = calendarGrid.imagePath;

        // Month name from the host's resources, two spaces, then the year text.
        String dateTitle = calendarGrid.moduleHelper.monthName(monthIndex, calendarGrid.host.getResources()) + "  " + yearText;
        calendarGrid.dateText.setText(dateTitle);
        calendarGrid.dateText.setTextColor(calendarGrid.dateColor);
        // setTextSize takes scaled pixels here: a screenHeight of 945 gives a size of 100.
        calendarGrid.dateText.setTextSize(calendarGrid.screenHeight / 9.45f);

        RequestCreator imageRequest;
        File imageFile = new File(image);

        // Falls back to the bundled imagebg drawable when the path is empty or names no existing
        // file; the default path "aaa" goes through the same existence check.
        if (image.isEmpty() || !imageFile.exists())
            imageRequest = Picasso.get().load(R.drawable.imagebg);
        else imageRequest = Picasso.get().load(imageFile);
        // The error drawable covers a file that exists but fails to load; it is set before into,
        // which starts the request.
        imageRequest.error(R.drawable.imagebg);
        imageRequest.into(calendarGrid.headerImage, null);
        calendarGrid.titleText.setTextColor(calendarGrid.titleColor);
        calendarGrid.titleText.setText(title);
        // The title click handler captures this refresh's month, title and year, and a later
        // refresh installs a new one.
        calendarGrid.titleText.setOnClickListener(new MonthClickListener(calendarGrid, monthIndex, title, yearText));
        calendarGrid.calendarLayout.setBackgroundColor(calendarGrid.backgroundColor);
    }

    /**
     * Loads the slide animation into slideAnimation and runs DelayedAnimationRunnable on a separate thread.
     * Any failure to start the thread is ignored.
     */
    public void startSlideInThread() {
        // The animation is stored before the thread starts, and Thread.start makes that assignment
        // visible to the new thread.
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move0);
        Runnable slideInRunnable = new DelayedAnimationRunnable(this, 1);
        Thread slideInThread;
        try {
            slideInThread = new Thread(slideInRunnable);
            slideInThread.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the serialised list back from entriesFileName and caches it in loadedEntries. On any
     * failure, such as no file before the first save or a stored object that is not an ArrayList,
     * the exception is swallowed and the previous loadedEntries is returned, which starts as an
     * empty list. The element cast is unchecked, so a list holding non-String elements would only
     * fail later, when an element is used as a String.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<String> loadSavedEntries() {
        try {
            FileInputStream fis = openFileInput(entriesFileName);
            ObjectInputStream is = new ObjectInputStream(fis);
            loadedEntries = (ArrayList<String>) is.readObject();
            is.close();
            fis.close();
        } catch (Exception ignored) {
        }

        // Returns the field itself, so callers share the list object rather than getting a copy.
        return loadedEntries;
    }
}
