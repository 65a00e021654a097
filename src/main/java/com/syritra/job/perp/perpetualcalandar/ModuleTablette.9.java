package com.syritra.job.perp.perpetualcalandar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import cog.rhiana.LayoutCase;

import engine.CalendarEngine;

import java.util.Calendar;

import tasks.TabletteTask;

public class ModuleTablette extends BaseActivity implements View.OnTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener
{
    public final ModulePhone modulePhone;
    public final CalendarEngine calendarHelper;
    public boolean dateReady;
    public float zoomScale;
    public Animation moveAnimation;
    public boolean flag;
    public int gridBackgroundId;
    public float touchStartX;
    public float swipeDelta;
    public boolean showImages;
    public int currentDay;
    public Calendar calendar;
    public int currentMode;
    public boolean showAllDays;
    public boolean enabled;
    public int pageBackgroundId;
    public String iso8601Format;
    public String selectedText;
    public String imagePath;
    public String gridColorName;
    public String dateImageMode;
    public boolean dateMode;
    public boolean dateConfirmed;
    public boolean manualMode;
    public boolean imageChanged;
    public Integer minYear;
    public Integer dayIndex;
    public LinearLayout bigImageContainer;
    public LinearLayout agendaPanel;
    public LinearLayout leftPanel;
    public LinearLayout rightPanel;
    public ImageView backgroundView;
    public ImageView sideImage;
    public ScaleGestureDetector scaleDetector;
    public View divider;
    public boolean swipeConsumed;
    public TextView dateIndexTab;
    public TextView agendaDateText;
    public TextView monthTitle;
    public TextView headerDate;
    public TextView headerDay;
    public TextView headerWeek;
    public TextView headerYear;
    public TextView headerMonth;
    public TextView dayHeader0;
    public TextView dayHeader1;
    public TextView dayHeader2;
    public TextView dayHeader3;
    public TextView dayHeader4;
    public TextView dayHeader5;
    public TextView dayHeader6;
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
    public Dialog agendaDialog;
    public EditText dayEdit;
    public EditText dayEditAlt;
    public EditText legendEdit;
    public EditText eventPlaceEdit;
    public CheckBox notificationCheck;
    public CheckBox alarmCheck;
    public CheckBox annualCheck;
    public Button agendaButton;
    public Button okButton;
    public Button noButton;
    public ConstraintLayout containerLayout;

    public int repertoireColor;
    public int cellColor1, cellColor5, cellColor6;
    public int cellColor19, cellColor20, cellColor21, cellColor22, cellColor23;
    public int cellColor24, cellColor25, cellColor26, cellColor27;
    public int cellColor28, cellColor29, cellColor30, cellColor31;
    public int cellColor32, cellColor33, cellColor34, cellColor35;
    public int cellColor36, cellColor37, cellColor38, cellColor39;
    public int cellColor40, cellColor41, cellColor42;

    public final void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dayEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(dayEditAlt.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(eventPlaceEdit.getWindowToken(), 0);
    }

    /**
     * The index is 0-based and matches Calendar.MONTH, so 0 is January and 11 is December. An
     * index out of range returns its own number as text instead of failing.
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

    public void startMoveAnimation()
    {
        // The animation is loaded before the task thread starts, so the task finds it already
        // assigned. The task runs off the UI thread.
        moveAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move0);
        try
        {
            new Thread(new TabletteTask(ModuleTablette.this, 0)).start();
        }
        catch (Exception ignored)
        {
        }
    }

    public final void applyZoom()
    {
        // The same factor on both axes keeps the background's aspect ratio while zooming.
        backgroundView.setScaleX(zoomScale);
        backgroundView.setScaleY(zoomScale);
    }

    // Orders the weekday headers according to the first day of the week
    public final void setWeekdayNames(int offset, Resources resources, boolean needRefresh)
    {
        // Headers are rewritten only on request. When needRefresh is false, the current labels
        // stay as they are.
        if (needRefresh)
        {
            try
            {
                // Three orders are supported. Sunday first puts Sunday in header 0. Monday first
                // puts Sunday in header 6. Any other offset puts Saturday in header 0 and Sunday
                // in header 1.
                if (offset == calendarHelper.sundayFirst())
                {
                    dayHeader0.setText(resources.getString(R.string.dim));
                    dayHeader1.setText(resources.getString(R.string.lun));
                    dayHeader2.setText(resources.getString(R.string.mar));
                    dayHeader3.setText(resources.getString(R.string.mer));
                    dayHeader4.setText(resources.getString(R.string.jeu));
                    dayHeader5.setText(resources.getString(R.string.ven));
                    dayHeader6.setText(resources.getString(R.string.sam));
                }
                else if (offset == calendarHelper.mondayFirst())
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

    public void annuler_donne(View view)
    {
        // Replaces the shared calendar with the current moment, which is what the comparison below
        // checks against.
        calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        agendaPanel.setVisibility(View.GONE);
        dateReady = true;
        // Unboxes dayIndex and minYear, so both must be set before this runs. When the shown month
        // and year are the current ones, today's day is selected. Otherwise the date and manual
        // flags make the redraw treat the month as navigated to.
        if (month == dayIndex && year == minYear)
        {
            dateConfirmed = true;
            dateReady = true;
            currentDay = day;
        }
        else
        {
            dateMode = true;
            manualMode = true;
        }
        // The flags set above only matter during these two redraw calls. They are reset right
        // after, so later redraws start clean.
        setDate(true, 0, 0);
        displayMonth(String.valueOf(minYear), String.valueOf(dayIndex), String.valueOf(minYear), true);
        dateReady = false;
        manualMode = false;
        bigImageContainer.setVisibility(View.VISIBLE);
        dateIndexTab.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    public void aujourdhui(View view)
    {
        showToday();
        agendaPanel.setVisibility(View.GONE);
        bigImageContainer.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    public void donnees(View view)
    {
        agendaPanel.setVisibility(View.VISIBLE);
        // Cleared before the redraw so this agenda refresh does not take the date-ready path.
        dateReady = false;
        applyDayStyles();
        setDate(true, 0, 0);
        displayMonth(String.valueOf(minYear), String.valueOf(dayIndex), String.valueOf(minYear), true);
        bigImageContainer.setVisibility(View.GONE);
    }

    public void imageChange(View view)
    {
        // Set before refreshImage so the refresh can see that a change was asked for.
        imageChanged = true;
        refreshImage();
    }

    public void info(View view)
    {
        startActivity(new Intent(ModuleTablette.this, Calculateur.class));
    }

    /**
     * Resets all 42 cells to white. 42 cells are six weeks of seven days, the most a month grid
     * can need.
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

    @Override
    public Dialog onCreateDialog(int id)
    {
        // A new dialog is built on each create, and the widget fields are bound to it before
        // prepareAgendaDialog runs so that method finds them set.
        agendaDialog = new Dialog(this);
        agendaDialog.setContentView(R.layout.dialog_layout);
        agendaDialog.setTitle(getResources().getString(R.string.agenda));

        // Set up the dialog widgets
        agendaButton = agendaDialog.findViewById(R.id.btnAgenda);
        okButton = agendaDialog.findViewById(R.id.btnOk);
        noButton = agendaDialog.findViewById(R.id.btnNon);
        agendaDateText = agendaDialog.findViewById(R.id.ag_date_complete);
        legendEdit = agendaDialog.findViewById(R.id.main_legende);
        sideImage = agendaDialog.findViewById(R.id.main_imageAgenda);
        notificationCheck = agendaDialog.findViewById(R.id.main_notification);
        alarmCheck = agendaDialog.findViewById(R.id.main_alarme);
        annualCheck = agendaDialog.findViewById(R.id.main_annuel);

        prepareAgendaDialog(id, agendaDialog);
        return agendaDialog;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Enter is handled on key-up. Any failure is swallowed, and the event still goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER)
        {
            try
            {
                handleEnterKey();
            }
            catch (Exception ignored)
            {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog)
    {
        // Runs each time the dialog is shown again, so the agenda content follows the current id
        // and not only the first creation.
        prepareAgendaDialog(id, dialog);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 is handled, and only its first result is checked. An empty result
        // array, which happens when the request is interrupted, does nothing.
        if ((requestCode == 200) && (grantResults.length > 0))
        {
            boolean permitted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (permitted) onPermissionGranted();
            else Toast.makeText(this, "PERMISSION DEMIE", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // The screen is reset to today only when the stored flag is exactly "true". An
            // exception here, for example from a null flag, leaves the current display.
            if (getRefreshFlag().equals("true")) showToday();
        }
        catch (Exception ignored)
        {
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, final String key)
    {
        // Each key is read again on any preference change, whatever key changed, so these fields
        // always match the stored values.
        showAllDays = preferences.getBoolean("checkBoxPref", false);
        gridColorName = preferences.getString("coul_grille", "Gris claire");
        imagePath = preferences.getString("editTextImage", modulePhone.defaultImageSize());
        showImages = preferences.getBoolean("checkBoxImage", true);
        repertoireColor = preferences.getInt("repertoireColorPref", 0xFFFF00FF);
        dateImageMode = preferences.getString("date_image", "Picture");
        // In effect, flag is false only when the value is exactly "Date". Any other value,
        // including unknown ones, counts as picture mode.
        flag = dateImageMode.equals("Picture") || !dateImageMode.equals("Date");
        pageBackgroundId = modulePhone.backgroundIndex(preferences.getString("couleur_fond", "fondBlanc"));
        gridBackgroundId = modulePhone.grilleIndex(preferences.getString("grille_fond", "gc1"));
        String langue = getResources().getString(R.string.numeroLangueIndex);
        // A language index of "0" defaults the week start to Sunday and clears enabled. Any other
        // index defaults to Monday and sets enabled.
        if (langue.equals("0"))
        {
            selectedText = preferences.getString("jourcom", "Sunday");
            enabled = false;
        }
        else
        {
            selectedText = preferences.getString("jourcom", "Monday");
            enabled = true;
        }
        iso8601Format = preferences.getString("isi8601", "ISO8601");
    }

    // A horizontal swipe of more than 60 px changes the displayed month
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Cleared on every event, so any action other than a qualifying ACTION_UP returns false
        // and the touch is not consumed.
        swipeConsumed = false;
        try
        {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN)
            {
                touchStartX = event.getX();
                swipeConsumed = false;
            }
            else if (action == MotionEvent.ACTION_UP)
            {
                // Start minus end X, so a finger moving left gives a positive delta. For example,
                // down at 300 px and up at 200 px gives 100, which is over 60, so the next month
                // is shown. Down at 200 and up at 300 gives -100 and the previous month.
                swipeDelta = touchStartX - event.getX();
                if (swipeDelta > 60.0f)
                {
                    showNextMonth();
                    swipeConsumed = true;
                }
                // Checked separately from the positive case, but a delta cannot be both above 60
                // and below -60, so at most one month change happens per swipe. A delta between
                // -60 and 60 inclusive changes nothing.
                if (swipeDelta < -60.0f)
                {
                    showPreviousMonth();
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
        // True only when a swipe changed the month. Otherwise the event is left for other
        // handlers, such as clicks on the cells.
        return swipeConsumed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Every activity-level touch goes to the scale detector. Returning true keeps the whole
        // gesture stream coming, which pinch detection needs.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    public void params_effet(View view)
    {
        startActivity(new Intent(ModuleTablette.this, CalendrierParamsTab.class));
        // Finishes this screen so Back from the settings screen does not return to it. Coming back
        // means starting it again.
        finish();
    }

    public final void setDayColor(int colorIndex)
    {
        // setAllIndices runs first in every branch, and the mode-specific cells are then
        // overwritten with the same index. Keep that order if the base colors ever differ.
        if (currentMode == calendarHelper.sundayFirst())
        {
            setAllIndices(colorIndex);
            this.cellColor6 = colorIndex;
            cellColor1 = colorIndex;
        }
        else
        {
            int i = currentMode;
            int j = calendarHelper.mondayFirst();
            setAllIndices(colorIndex);
            // Monday first colors cells 5 and 6. Any mode other than Sunday first or Monday first
            // colors cells 19 and 20 instead.
            if (i == j)
            {
                cellColor5 = colorIndex;
                this.cellColor6 = colorIndex;
            }
            else
            {
                cellColor19 = colorIndex;
                cellColor20 = colorIndex;
            }
        }
    }

    public final void setAllColors(int colorIndex)
    {
        // Sets the shared indices, then every cell field from 19 to 42, so the whole grid ends up
        // with one color index.
        setAllIndices(colorIndex);
        cellColor19 = colorIndex;
        cellColor20 = colorIndex;
        cellColor21 = colorIndex;
        cellColor22 = colorIndex;
        cellColor23 = colorIndex;
        cellColor24 = colorIndex;
        cellColor25 = colorIndex;
        cellColor26 = colorIndex;
        cellColor27 = colorIndex;
        cellColor28 = colorIndex;
        cellColor29 = colorIndex;
        cellColor30 = colorIndex;
        cellColor31 = colorIndex;
        cellColor32 = colorIndex;
        cellColor33 = colorIndex;
        cellColor34 = colorIndex;
        cellColor35 = colorIndex;
        cellColor36 = colorIndex;
        cellColor37 = colorIndex;
        cellColor38 = colorIndex;
        cellColor39 = colorIndex;
        cellColor40 = colorIndex;
        cellColor41 = colorIndex;
        cellColor42 = colorIndex;
    }

}
