package com.syritra.job.perp.perpetualcalandar;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import bridge.CalendarBridge;

import cog.rhiana.LayoutCase;
import cog.rhiana.LayoutGrandeDate;
import com.google.android.gms.ads.AdView;

import engine.CalendarEngine;

import store.DataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class ModuleTablette extends BaseActivity implements View.OnTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int ZERO_VALUE;
    public TextView labelView2;
    public LayoutCase dayCell34;
    public int cellColor9;
    public ImageView sideImage;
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
    public TextView monthLabel;
    public int cellColor18;
    // Weekday column (1 to 7) of the cell being described
    public boolean column1Selected;
    public String dayKey38;
    public Drawable drawable31;
    public View dividerView1;
    public View headerView;
    public int cellColor19;
    public Integer startMonth;
    public boolean column2Selected;
    public String dayKey39;
    public Drawable drawable32;
    public View dividerView2;
    public LinearLayout tabContainer;
    public int cellColor20;
    public Integer startYear;
    public boolean column3Selected;
    public String dayKey40;
    public Drawable drawable33;
    public View dividerView3;
    public LinearLayout bigImageContainer;
    public int cellColor21;
    public boolean column4Selected;
    public String dayKey41;
    public Drawable drawable34;
    public View dividerView4;
    public TextView dayHeader0;
    public int cellColor22;
    public boolean column5Selected;
    public String dayKey42;
    public Drawable drawable35;
    public View dividerView5;
    public TextView dayHeader1;
    public int cellColor23;
    public boolean column6Selected;
    public Drawable drawable36;
    public ConstraintLayout containerLayout;
    public TextView dayHeader2;
    public int cellColor24;
    public boolean column7Selected;
    public Drawable drawable37;
    public TextView dayHeader3;
    public int cellColor25;
    public Drawable drawable38;
    public TextView dayHeader4;
    public int cellColor26;
    public String selectedDay;
    public Drawable drawable39;
    public TextView dayHeader5;
    public int cellColor27;
    public String selectedMonth;
    public Drawable drawable40;
    // Day cells of the month grid, seven per row
    public LayoutCase dayCell1;
    public TextView dayHeader6;
    public int cellColor28;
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
    public boolean showAllDays;
    public Drawable drawable43;
    public LayoutCase dayCell4;
    public ImageView backgroundView;
    public int cellColor31;
    public int textStartX;
    public boolean swipeConsumed;
    public Drawable drawable44;
    public LayoutCase dayCell5;
    public LinearLayout leftColumn;
    public int cellColor32;
    public boolean dateMode;
    public Drawable drawable45;
    public LayoutCase dayCell6;
    public String previousText;
    public int cellColor33;
    public String dayKey1;
    public TextView textItem1;
    public Drawable drawable46;
    public LayoutCase dayCell7;
    public String nextText;
    public int cellColor34;
    public boolean swipeEnded;
    public String dayKey2;
    public TextView textItem2;
    public Drawable drawable47;
    public LayoutCase dayCell8;
    public String cycleText;
    public int cellColor35;
    public float touchStartX;
    public String dayKey3;
    public TextView textItem3;
    public Drawable drawable48;
    public LayoutCase dayCell9;
    public int cellColor36;
    public float swipeDeltaX;
    public String dayKey4;
    public TextView textItem4;
    public Drawable drawable49;
    public LayoutCase dayCell10;
    public String headerText;
    public int cellColor37;
    public int repertoireIndex;
    public String dayKey5;
    public TextView textItem5;
    public Drawable drawable50;
    public LayoutCase dayCell11;
    public int cellColor38;
    public String repertoireName;
    public String dayKey6;
    public TextView textItem6;
    public Drawable drawable51;
    public LayoutCase dayCell12;
    public Bundle savedState;
    public int cellColor39;
    public LinearLayout controlPanel;
    public String dayKey7;
    public View topBorderView;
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
    public Calendar calendar;
    public LayoutCase dayCell25;
    public ScaleGestureDetector scaleDetector;
    public String dayKey20;
    public Drawable drawable13;
    public Drawable drawable65;
    public LayoutCase dayCell26;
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
    public final ModulePhone modulePhone;
    public ArrayList<Integer> dayValues;
    public ArrayList<Integer> monthValues;
    public ArrayList<Integer> yearValues;
    public ArrayList<Integer> weekValues;
    public String currentDate;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public Animation moveAnimation;
    public TextView agendaDateText;
    public String dateImagePath;
    public LayoutGrandeDate bigDateCell;
    public boolean dateReady;
    public LinearLayout agendaPanel;
    public EditText dayNoteEdit;
    public EditText dayEdit;
    public Spinner monthSpinner;
    public EditText eventPlaceEdit;
    public TextView agendaTitle;
    public int viewWidth;
    public int viewHeight;
    public int cellWidth;
    public int cellHeight;
    public DataStore dataStore;
    public boolean showImages;
    public boolean imageChanged;
    public String fileName;
    public String imagePath;
    public int imageRotation;
    public String tabFileName;
    public String tabContent;
    public SharedPreferences preferences;
    public int displayMode;
    public boolean autoTime;
    /**
     * Zero-based month in Calendar style; one is added wherever a month number is shown or stored.
     */
    public Integer currentMonth;
    public Integer currentYear;
    public Integer startDay;
    public Integer endDay;
    public Integer endMonth;
    public Integer endYear;
    public Integer lastDay;
    public Integer lastMonth;
    public Integer lastYear;
    public Integer inputYear;
    public Integer inputMonth;
    public boolean manualMode;
    public final ArrayList<String> labels;
    public String backgroundPath;
    public String gridName;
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
    public float zoomScale;
    public boolean hasEvent;
    public StringBuffer noteBuffer;
    public String noteText;
    public StringBuffer textBuffer;
    public String bufferText;
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;
    /**
     * Holds the day cells of the grid; the grid is six rows of seven cells.
     */
    public final LayoutCase[] dayCells;
    public String dayOfWeekLabel;
    public final CalendarEngine calendarHelper;
    public final CalendarBridge config;
    public int optimizedWidth;
    public int optimizedHeight;
    public int boxWidth;
    public int boxHeight;
    public String dateTable;
    public boolean resultShown;
    public ArrayList<? extends Object> results;
    public int titleColor;
    public int headerColor;
    public int textVisibility;
    public boolean gridVisible;
    public boolean imageVisible;
    public int pageOpacity;
    public String dayLabel;
    public String tabLabel;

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
        // Cells are matched by view id in grid order; cell n sets the flag for column ((n - 1) %
        // 7) + 1, so dayCell8 and dayCell15 both mark column 1, and dayCell42 marks column 7.
        if (id == dayCell1.getId()) {
            text = dayCell1.getText();
            column1Selected = true;
        } else if (id == dayCell2.getId()) {
            text = dayCell2.getText();
            column2Selected = true;
        } else if (id == dayCell3.getId()) {
            text = dayCell3.getText();
            column3Selected = true;
        } else if (id == dayCell4.getId()) {
            text = dayCell4.getText();
            column4Selected = true;
        } else if (id == dayCell5.getId()) {
            text = dayCell5.getText();
            column5Selected = true;
        } else if (id == dayCell6.getId()) {
            text = dayCell6.getText();
            column6Selected = true;
        } else if (id == dayCell7.getId()) {
            text = dayCell7.getText();
            column7Selected = true;
        } else if (id == dayCell8.getId()) {
            text = dayCell8.getText();
            column1Selected = true;
        } else if (id == dayCell9.getId()) {
            text = dayCell9.getText();
            column2Selected = true;
        } else if (id == dayCell10.getId()) {
            text = dayCell10.getText();
            column3Selected = true;
        } else if (id == dayCell11.getId()) {
            text = dayCell11.getText();
            column4Selected = true;
        } else if (id == dayCell12.getId()) {
            text = dayCell12.getText();
            column5Selected = true;
        } else if (id == dayCell13.getId()) {
            text = dayCell13.getText();
            column6Selected = true;
        } else if (id == dayCell14.getId()) {
            text = dayCell14.getText();
            column7Selected = true;
        } else if (id == dayCell15.getId()) {
            text = dayCell15.getText();
            column1Selected = true;
        } else if (id == dayCell16.getId()) {
            text = dayCell16.getText();
            column2Selected = true;
        } else if (id == dayCell17.getId()) {
            text = dayCell17.getText();
            column3Selected = true;
        } else if (id == dayCell18.getId()) {
            text = dayCell18.getText();
            column4Selected = true;
        } else if (id == dayCell19.getId()) {
            text = dayCell19.getText();
            column5Selected = true;
        } else if (id == dayCell20.getId()) {
            text = dayCell20.getText();
            column6Selected = true;
        } else if (id == dayCell21.getId()) {
            text = dayCell21.getText();
            column7Selected = true;
        } else if (id == dayCell22.getId()) {
            text = dayCell22.getText();
            column1Selected = true;
        } else if (id == dayCell23.getId()) {
            text = dayCell23.getText();
            column2Selected = true;
        } else if (id == dayCell24.getId()) {
            text = dayCell24.getText();
            column3Selected = true;
        } else if (id == dayCell25.getId()) {
            text = dayCell25.getText();
            column4Selected = true;
        } else if (id == dayCell26.getId()) {
            text = dayCell26.getText();
            column5Selected = true;
        } else if (id == dayCell27.getId()) {
            text = dayCell27.getText();
            column6Selected = true;
        } else if (id == dayCell28.getId()) {
            text = dayCell28.getText();
            column7Selected = true;
        } else if (id == dayCell29.getId()) {
            text = dayCell29.getText();
            column1Selected = true;
        } else if (id == dayCell30.getId()) {
            text = dayCell30.getText();
            column2Selected = true;
        } else if (id == dayCell31.getId()) {
            text = dayCell31.getText();
            column3Selected = true;
        } else if (id == dayCell32.getId()) {
            text = dayCell32.getText();
            column4Selected = true;
        } else if (id == dayCell33.getId()) {
            text = dayCell33.getText();
            column5Selected = true;
        } else if (id == dayCell34.getId()) {
            text = dayCell34.getText();
            column6Selected = true;
        } else if (id == dayCell35.getId()) {
            text = dayCell35.getText();
            column7Selected = true;
        } else if (id == dayCell36.getId()) {
            text = dayCell36.getText();
            column1Selected = true;
        } else if (id == dayCell37.getId()) {
            text = dayCell37.getText();
            column2Selected = true;
        } else if (id == dayCell38.getId()) {
            text = dayCell38.getText();
            column3Selected = true;
        } else if (id == dayCell39.getId()) {
            text = dayCell39.getText();
            column4Selected = true;
        } else if (id == dayCell40.getId()) {
            text = dayCell40.getText();
            column5Selected = true;
        } else if (id == dayCell41.getId()) {
            text = dayCell41.getText();
            column6Selected = true;
        } else if (id == dayCell42.getId()) {
            text = dayCell42.getText();
            column7Selected = true;
        } else {
            // An id that matches no cell leaves every column flag false and yields an empty day
            // text, so the description and selectedDay still get built, with an empty day.
            text = "";
        }
        updateDayOfWeekLabel();
        // The column flags must be set before this call; it presumably reads them to pick the
        // weekday name, and all seven are cleared again at the end, so each call starts with no
        // column selected.
        String month = String.valueOf(currentMonth.intValue() + 1);
        String year = String.valueOf(currentYear);
        String label = dayOfWeekLabel;
        String monthName = modulePhone.monthName(currentMonth, getResources());
        // For example a Monday cell showing "5" in March 2024 gives "<label>, 5 <month name>
        // 2024", where the label and month name come from the helpers above.
        String description = label + ", " + text + " " + monthName + " " + year;
        // The remembered day is the cell's own text, not a parsed number, so whatever the cell
        // displays is kept as is.
        selectedDay = text;
        // selectedMonth keeps the one-based number while the description uses the month name.
        selectedMonth = month;
        selectedYear = year;
        // Clearing the flags after use keeps a later call from seeing a column left over from this
        // one.
        column1Selected = false;
        column2Selected = false;
        column3Selected = false;
        column4Selected = false;
        column5Selected = false;
        column6Selected = false;
        column7Selected = false;
        return description;
    }
}
