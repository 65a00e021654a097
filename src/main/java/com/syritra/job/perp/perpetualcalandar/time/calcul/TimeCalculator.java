/*
 * Runs a screen that combines two durations with +, -, x, : or a difference and shows the result.
 * onCreate maps the stored format, unit and color preferences through applySettings and builds the
 * unit label lists from the resulting indices. It then binds the views, installs the listeners and
 * fires a few taps to set the starting state. Each operator tap reaches opp, which first calls
 * computeSeconds: each operand, typed in one field or in per-unit fields, is normalised by
 * toTimeString or formatTime, split by splitTimeParts and summed to seconds by combineTimes. On
 * equals, both totals, the operator and the label lists go to DurationCalculator, and the
 * formatted answer is written to resultView; a leftward swipe over any view registered in
 * setTouchListeners opens Params and closes this screen.
 */
package com.syritra.job.perp.perpetualcalandar.time.calcul;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.UnitCodeList;

import com.syritra.job.perp.perpetualcalandar.R;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import org.jd.clavier.KeyClass;

import app.calendar.listeners.AdsConfig;

import app.timecalc.TimeStringFormatter;
import app.timecalc.DecimalCalculator;
import app.timecalc.DurationCalculator;
import app.timecalc.PanelToggleListener;
import app.timecalc.DayUnitListener;
import app.timecalc.MinuteUnitListener;
import app.timecalc.HourUnitListener;
import app.timecalc.SecondUnitListener;
import app.timecalc.TenthUnitListener;
import app.timecalc.EditTextClickListener;
import app.timecalc.EditTextFocusListener;
import app.timecalc.DeleteLongClickListener;
import app.timecalc.EditTouchListener;
import app.timecalc.ListSorter;

import utils.StringUtils;

public class TimeCalculator extends BaseActivity implements View.OnTouchListener, SharedPreferences.OnSharedPreferenceChangeListener {

    //region Variables
    public static final int INITIAL_CODE = 0;

    /**
     * Scratch calculator for combineTimes: its five value fields are overwritten on every call, so
     * they only hold the parts of the operand summed last.
     */
    public final DecimalCalculator decimalCalculator = new DecimalCalculator();

    /**
     * Read by formatTime: when true the first colon group of a typed time counts as days, when
     * false it counts as hours.
     */
    public boolean daysEnabled = true;
    /**
     * Pattern number read by formatTime and applyFormatMode; 0 is handled exactly like 3, three
     * groups.
     */
    public int formatMode = 0;
    /**
     * Colon-split parts of the operands, refilled by computeSeconds in single-field mode; indices
     * 0 to 4 hold days, hours, minutes, seconds and tenths.
     */
    public ArrayList leftParts = new ArrayList<>();
    public ArrayList rightParts = new ArrayList<>();
    /**
     * Chooses where computeSeconds reads operands: false reads inputOne and inputTwo, true reads
     * the ten per-unit fields; it also gates showMultiplierField and the multiplier source in opp.
     */
    public boolean separateFields = false;
    /**
     * When true, the equals branch of opp calculates nothing, and every other tap routed through
     * opp clears inputTwo and re-taps the checked unit buttons.
     */
    public boolean conversionMode = false;
    /**
     * Passed negated as the last argument of the first DurationCalculator call in opp.
     */
    public boolean splitUnits = false;
    public String selectedUnit = "";
    public String selectedOperation = "";
    /**
     * One of "+", "-", "*", "/" or "d", set by the operator branches of opp and handed to
     * DurationCalculator on equals.
     */
    public String operator = "+";
    public String sourceSeconds = "";
    /**
     * Raw result of the first DurationCalculator call in opp, which the second call turns into the
     * displayed text.
     */
    public String storedSeconds = "";
    /**
     * Only while this is true does onCreate connect the on-screen keyboard to a field.
     */
    public boolean keyboardEnabled = true;

    // True while the difference operator is selected
    public boolean differenceMode  = false;

    // X position where the swipe that opens Params started
    public int touchStartX = 0;

    // Operand texts read from the two input fields
    public String leftText;
    public String rightText;

    /**
     * Chosen by applySettings; onCreate paints principalLayout with it.
     */
    public int backgroundColor = 0;
    /**
     * Color of the operand fields, separators, operator labels and result; applySettings may
     * replace the default before onCreate applies it.
     */
    public int textColor = Color.BLACK;
    /**
     * Color of the format hint, the index labels and the mode label; onCreate derives it from
     * textColor.
     */
    public int separatorColor = Color.LTGRAY;

    /**
     * Turns the two totals in seconds and the operator into the displayed result in the equals
     * branch of opp.
     */
    public final DurationCalculator durationCalculator = new DurationCalculator();

    // Unit labels of the time format and of the unit setting
    public ArrayList<String> unitLabelsLeft = new ArrayList<>();
    /**
     * Both lists are in day, hour, minute, second, tenth order: the left one from formatIndex
     * (empty for -1), the right one from unitIndex; buildUnitLabels fills them and opp passes them
     * to every DurationCalculator call.
     */
    public ArrayList<String> unitLabelsRight = new ArrayList<>();

    // ---- Unit toggle buttons (day/hour/min/sec/tenth) ----
    public boolean dayChecked = false;
    /**
     * These five flags are cleared together by resetUnitButtons, and in conversion mode opp
     * re-taps the unit button of every flag that is still true.
     */
    public boolean hourChecked = false;
    public boolean minuteChecked = false;
    public boolean secondChecked = false;
    public boolean tenthChecked = false;

    /**
     * Scratch list of unit codes for toTimeString, 5 for days down to 1 for tenths; toTimeString
     * empties it at the end of each pass.
     */
    public UnitCodeList unitList = new UnitCodeList();

    /**
     * Set by applySettings, 0 to 4 for "f1" to "f5" and -1 for any other key; buildUnitLabels
     * reads it.
     */
    public int formatIndex = 0;
    /**
     * 0 when the unit setting is "u1", otherwise 1.
     */
    public int unitIndex = 0;

    /**
     * Default preferences; onCreate registers this activity as their change listener.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Per-unit string parts of the left and right operands, filled by computeSeconds from the
     * split text or from the separate fields and summed by combineTimes.
     */
    public String leftDays, rightDays, leftHours, rightHours, leftMinutes, rightMinutes, leftSeconds, rightSeconds, leftTenths, rightTenths;
    /**
     * Totals in seconds of the left and right operands as built by combineTimes, or the exception
     * text if the sum failed; for x and : opp replaces rightTotal with a plain factor.
     */
    public String computedSeconds, rightTotal;
    /**
     * Raw preference values, read in onCreate and refreshed by onSharedPreferenceChanged.
     */
    public String formatSetting, unitSetting;
    public TableRow textRow, buttonRow, rawRow, rawRow2, caseRow;
    public LinearLayout presentation1Layout, presentation2Layout, editLayout, principalLayout;
    public TextView formatView, operatorView, operatorLabel2, resultView, dayHourView;

    /**
     * Single-field operands, read while separateFields is false.
     */
    public EditText inputOne, inputTwo;

    /**
     * Per-unit operands for separate mode, plus multiplierEdit, which takes the place of caseRow
     * for x and :.
     */
    public EditText leftDayEdit, rightDayEdit, leftHourEdit, rightHourEdit, leftMinuteEdit, rightMinuteEdit, leftSecondEdit, rightSecondEdit, leftTenthEdit, rightTenthEdit, multiplierEdit;

    /**
     * The four index labels are visible only while the difference operator is selected; opp hides
     * them on other taps.
     */
    public TextView leftIndexView, rightIndexView, leftPIndexView, rightPIndexView;
    public TextView leftDaySep, rightDaySep, leftHourSep, rightHourSep, leftMinuteSep, rightMinuteSep, leftSecondSep, rightSecondSep, leftTenthSep, rightTenthSep;

    public Button calButton;
    public Button changeButton, dayHourButton, hourInputButton, convButton, stButton, dayUnitButton, hourUnitButton, minuteUnitButton, secondUnitButton, tenthUnitButton, dayInputButton, minuteInputButton, secondInputButton, tenthInputButton;
    public Button plusButton, minusButton, multiplyButton, divideButton, diffButton, equalsButton;
    public Button deleteButton;
    public KeyClass keyboard;
    /**
     * Loaded by resetUnitButtons and set as the background of all five unit buttons.
     */
    public Drawable squareDrawable;

    public AdView adView1, adView2;
    public Button infoButton;
    // Label of the current mode ("Op" or conversion) and the hint that leaves once the mode is changed
    public TextView modeLabel;
    public View messageView;

    //endregion


    //region Méthodes
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // super.onCreate has to run before setContentView and any view lookup.
        super.onCreate(savedInstanceState);


        try
        {


            // Every findViewById below depends on this layout being set first.
            setContentView(R.layout.activity_time_calculator);

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            // Set listener for shared preferences
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);

            // Get all settings
            formatSetting = sharedPreferences.getString("format_temps", "f1");
            // The defaults "f1" and "u1" give formatIndex 0 and unitIndex 0 in applySettings.
            unitSetting = sharedPreferences.getString("format_unite", "u1");
            // The default "White" gives black text on a white background in applySettings.
            String colorSetting = sharedPreferences.getString("mc", "White");

            // Must precede buildUnitLabels, which reads the formatIndex and unitIndex set here,
            // and the color code after the catch, which reads textColor and backgroundColor.
            applySettings(formatSetting, unitSetting , colorSetting);

            // Bind all layouts
            presentation1Layout = findViewById(R.id.presentation1);
            presentation2Layout = findViewById(R.id.presentation2);
            editLayout = findViewById(R.id.edit);
            changeButton = findViewById(R.id.change);
            convButton = findViewById(R.id.conv);

            textRow = findViewById(R.id.tab_text);
            buttonRow = findViewById(R.id.tab_btn);
            rawRow = findViewById(R.id.raw);
            rawRow2 = findViewById(R.id.rawII);
            caseRow = findViewById(R.id.caseII);
            stButton = findViewById(R.id.btnST);

            multiplierEdit = findViewById(R.id.mlt);
            operatorLabel2 = findViewById(R.id.opTwo);
            infoButton = findViewById(R.id.info);
            principalLayout = findViewById(R.id.pricipal_time);
            modeLabel = findViewById(R.id.d_val);
            messageView = findViewById(R.id.message);

            keyboard = findViewById(R.id.keyboard);
            deleteButton = findViewById(R.id.button_delete);


            // Appends to both label lists without clearing them, so running it a second time would
            // double each list.
            buildUnitLabels();

            // Bind all edit text fields and main button
            bindViews1();
            // bindViews1 binds the single-field views and bindViews2 the separate ones;
            // setupEditTexts and every listener step below dereference these fields.
            bindViews2();


            // Set fields
            setupEditTexts();

            // Bind operator buttons
            bindOperatorButtons();

            // An exception while installing any of these listeners is swallowed, and setup goes on
            // with whichever listeners were already set.
            try
            {
                setClickListeners();

                // infoButton and calButton reuse listener classes that setClickListeners and
                // setUnitClickListeners also install, here with the number 2.
                infoButton.setOnClickListener(new MinuteUnitListener(this,  2));

                calButton.setOnClickListener(new SecondUnitListener(this,  2));


                setUnitClickListeners();

            }
            catch (Exception e)
            {
            }

            // These taps run the listeners installed above, so the starting state is whatever they
            // produce; they have to stay after the listener setup.
            dayUnitButton.performClick();
            dayHourButton.performClick();
            equalsButton.performClick();
            secondInputButton.performClick();
            // Focus goes to leftMinuteEdit and then to inputOne, so the later request decides
            // which field ends up focused.
            leftMinuteEdit.requestFocus();
            inputOne.requestFocus();

            // Add Listener to all fields
            setTouchListeners();

            deleteButton.setOnLongClickListener(new DeleteLongClickListener(this));

            if (keyboardEnabled){

                // retrieve the InputConnection from the field that gets the focus
                InputConnection ic;
                // The visible operand layout decides which field the custom keyboard writes into:
                // inputOne in single mode, leftSecondEdit otherwise. The connection is made once
                // here, so moving focus later does not change it from this code.
                if (presentation1Layout.getVisibility() == View.VISIBLE) {
                    inputOne.requestFocus();
                    ic = inputOne.onCreateInputConnection(new EditorInfo());
                } else {
                    leftSecondEdit.requestFocus();
                    ic = leftSecondEdit.onCreateInputConnection(new EditorInfo());
                }

                // connect the custom keyboard to that field
                keyboard.setInputConnection(ic);
            }

        }
        catch (Exception e)
        {
            // Any failure from the layout through the keyboard hook shows the exception text in a
            // long toast; onCreate then still goes on to the ads and the colors.
            Toast.makeText(this, "Erreur "+ e, Toast.LENGTH_LONG).show();
        }

        // Load ads SDK
        MobileAds.initialize(this, AdsConfig.modeTwo);

        // Load Ad Banner
        adView1=findViewById(R.id.adViewCal1);
        // Both banners load the same request object.
        adView2=findViewById(R.id.adViewCal2);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        adView1.loadAd(adRequest);
        adView2.loadAd(adRequest);

        // Update UI colors
        principalLayout.setBackgroundColor(backgroundColor);
        // Separators, operator labels and the result take the text color picked by applySettings.
        leftDaySep.setTextColor(textColor);
        rightDaySep.setTextColor(textColor);
        leftHourSep.setTextColor(textColor);
        rightHourSep.setTextColor(textColor);
        leftMinuteSep.setTextColor(textColor);
        rightMinuteSep.setTextColor(textColor);
        leftSecondSep.setTextColor(textColor);
        rightSecondSep.setTextColor(textColor);
        leftTenthSep.setTextColor(textColor);
        rightTenthSep.setTextColor(textColor);
        operatorView.setTextColor(textColor);
        operatorLabel2.setTextColor(textColor);
        resultView.setTextColor(textColor);

        // With white text the secondary labels use light gray; any other text color is reused as
        // it is, e.g. "Green" gives red text and red labels.
        if (textColor == Color.WHITE)
        {
            separatorColor =  Color.LTGRAY;

        }
        else
        {
            separatorColor =  textColor;

        }

        inputOne.setTextColor(textColor);
        inputTwo.setTextColor(textColor);
        leftDayEdit.setTextColor(textColor);
        rightDayEdit.setTextColor(textColor);
        leftHourEdit.setTextColor(textColor);
        rightHourEdit.setTextColor(textColor);
        leftMinuteEdit.setTextColor(textColor);
        rightMinuteEdit.setTextColor(textColor);
        leftSecondEdit.setTextColor(textColor);
        rightSecondEdit.setTextColor(textColor);
        leftTenthEdit.setTextColor(textColor);
        rightTenthEdit.setTextColor(textColor);

        // The d_val view, already bound as modeLabel, is looked up again below and gets the same
        // color.
        formatView.setTextColor(separatorColor);
        dayHourView.setTextColor(separatorColor);
        ((TextView) findViewById(R.id.d_val)).setTextColor(separatorColor);

        leftIndexView.setTextColor(separatorColor);
        rightIndexView.setTextColor(separatorColor);
        leftPIndexView.setTextColor(separatorColor);
        rightPIndexView.setTextColor(separatorColor);


    }

    /*
     * Registers this activity as touch listener of every view, so a swipe anywhere opens Params.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setTouchListeners() {
        // Runs after setupEditTexts in onCreate, so for every EditText listed here this listener
        // replaces the EditTouchListener set by setupEditText; swapping the two calls would leave
        // EditTouchListener in place and lose the swipe on those fields.
        principalLayout.setOnTouchListener(this);


        inputOne.setOnTouchListener(this);
        inputTwo.setOnTouchListener(this);
        dayInputButton.setOnTouchListener(this);
        hourInputButton.setOnTouchListener(this);
        minuteInputButton.setOnTouchListener(this);
        secondInputButton.setOnTouchListener(this);
        tenthInputButton.setOnTouchListener(this);
        dayUnitButton.setOnTouchListener(this);
        hourUnitButton.setOnTouchListener(this);
        minuteUnitButton.setOnTouchListener(this);
        secondUnitButton.setOnTouchListener(this);
        tenthUnitButton.setOnTouchListener(this);
        formatView.setOnTouchListener(this);
        dayHourButton.setOnTouchListener(this);
        dayHourView.setOnTouchListener(this);
        changeButton.setOnTouchListener(this);
        presentation1Layout.setOnTouchListener(this);
        presentation2Layout.setOnTouchListener(this);
        editLayout.setOnTouchListener(this);
        rawRow.setOnTouchListener(this);
        rawRow2.setOnTouchListener(this);
        operatorLabel2.setOnTouchListener(this);
        convButton.setOnTouchListener(this);
        textRow.setOnTouchListener(this);
        buttonRow.setOnTouchListener(this);
        caseRow.setOnTouchListener(this);
        plusButton.setOnTouchListener(this);
        minusButton.setOnTouchListener(this);
        multiplyButton.setOnTouchListener(this);
        divideButton.setOnTouchListener(this);
        diffButton.setOnTouchListener(this);
        equalsButton.setOnTouchListener(this);
        multiplierEdit.setOnTouchListener(this);
        infoButton.setOnTouchListener(this);

        leftDayEdit.setOnTouchListener(this);
        rightDayEdit.setOnTouchListener(this);
        leftHourEdit.setOnTouchListener(this);
        rightHourEdit.setOnTouchListener(this);
        leftMinuteEdit.setOnTouchListener(this);
        rightMinuteEdit.setOnTouchListener(this);
        leftSecondEdit.setOnTouchListener(this);
        rightSecondEdit.setOnTouchListener(this);
        leftTenthEdit.setOnTouchListener(this);
        rightTenthEdit.setOnTouchListener(this);
        leftDaySep.setOnTouchListener(this);
        rightDaySep.setOnTouchListener(this);
        leftHourSep.setOnTouchListener(this);
        rightHourSep.setOnTouchListener(this);
        leftMinuteSep.setOnTouchListener(this);
        rightMinuteSep.setOnTouchListener(this);
        leftSecondSep.setOnTouchListener(this);
        rightSecondSep.setOnTouchListener(this);
        leftTenthSep.setOnTouchListener(this);
        rightTenthSep.setOnTouchListener(this);
        operatorView.setOnTouchListener(this);

    }


    /**
     * Empties the field only while it has focus; an unfocused field keeps its text.
     */
    public final void clearIfFocused(EditText field) {
        if (field.isFocused()) {
            field.getText().clear();
        }
    }

    /**
     * Prepares one operand field; setupEditTexts calls it for all thirteen fields, and the
     * hideKeyboards call inside needs every one of them bound already.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupEditText(final EditText editText) {
        // The raw input type only changes what is reported to keyboards, so the field still
        // accepts text set by other code.
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextIsSelectable(true);
        // Hide virtual keyboard
        hideKeyboard(editText);

        editText.setOnClickListener(new EditTextClickListener(this, editText));

        // For each field passed by setupEditTexts, this touch listener is later replaced by the
        // activity's swipe listener in setTouchListeners.
        editText.setOnTouchListener(new EditTouchListener(this,editText));

        editText.setOnFocusChangeListener(new EditTextFocusListener(this, editText));

        // Virtual keyboard shouldn't show by default
        hideKeyboards();
    }

    /**
     * Shows the digit pattern for the current format in formatView: format 4 with days gives
     * "00:00:00:00", four groups, and without days "00:00:00", while format 1 without days clears
     * the text.
     */
    @SuppressLint("SetTextI18n")
    public void applyFormatMode(int format, boolean withDays) {

            // withDays selects a pattern one group longer than the other; formats 0 and 3 share
            // the same pattern, and other values leave the text unchanged.
            if (withDays) {
                if(format ==1) formatView.setText("00");
                else if( format== 2) formatView.setText("00:00");
                else if( format == 3 || format == 0) formatView.setText("00:00:00");
                else if( format == 4) formatView.setText("00:00:00:00");
                else if( format == 5) formatView.setText("00:00:00:00:00");
            } else {
                if(format ==1) formatView.setText("");
                else if( format== 2) formatView.setText("00");
                else if( format == 3 || format == 0) formatView.setText("00:00");
                else if( format == 4) formatView.setText("00:00:00");
                else if( format == 5) formatView.setText("00:00:00:00");
            }
    }

    /**
     * Fills the label lists from formatIndex and unitIndex, so applySettings must run first. With
     * formatIndex -1 the left list stays empty; with a unitIndex other than 0 or 1 the early
     * return leaves the right list empty.
     */
    public final void buildUnitLabels() {

        // Format option
        if (formatIndex == 0) {
            unitLabelsLeft.add(getResources().getString(R.string.textJ));
            unitLabelsLeft.add(getResources().getString(R.string.textH));
            unitLabelsLeft.add(getResources().getString(R.string.textMIN));
            unitLabelsLeft.add(getResources().getString(R.string.textSec));
            unitLabelsLeft.add(getResources().getString(R.string.textTi));

        } else if (formatIndex == 1) {
            unitLabelsLeft.add(getResources().getString(R.string.textJ));
            unitLabelsLeft.add(getResources().getString(R.string.textH));
            // Minutes and seconds are marked with ' and ", the same marks that toTimeString
            // accepts in place of m and s.
            unitLabelsLeft.add("\'");
            unitLabelsLeft.add("\"");
            unitLabelsLeft.add(getResources().getString(R.string.textTi));

        } else if (formatIndex == 2) {
            // Every unit is a colon, and tenths get an empty label.
            unitLabelsLeft.add(":");
            unitLabelsLeft.add(":");
            unitLabelsLeft.add(":");
            unitLabelsLeft.add(":");
            unitLabelsLeft.add("");

        } else if (formatIndex == 3) {
            unitLabelsLeft.add(getResources().getString(R.string.textJ));
            unitLabelsLeft.add(":");
            unitLabelsLeft.add(":");
            unitLabelsLeft.add(":");
            unitLabelsLeft.add(getResources().getString(R.string.textTi));

        } else if (formatIndex == 4) {
            unitLabelsLeft.add(getResources().getString(R.string.textJ));
            unitLabelsLeft.add(":");
            unitLabelsLeft.add("\'");
            unitLabelsLeft.add("\"");
            unitLabelsLeft.add(getResources().getString(R.string.textTi));
        }

        // Unit option
        if (unitIndex == 0) {
            unitLabelsRight.add(getResources().getString(R.string.textJ));
            unitLabelsRight.add(getResources().getString(R.string.textH));
            unitLabelsRight.add(getResources().getString(R.string.clMin));
            unitLabelsRight.add(getResources().getString(R.string.textSec));


        } else if (unitIndex == 1) {
            unitLabelsRight.add(getResources().getString(R.string.textJ));
            unitLabelsRight.add(getResources().getString(R.string.textH));
            unitLabelsRight.add("\'");
            unitLabelsRight.add("\"");
        } else {
            return;
        }
        // The tenth label is common to both unit options, so it is added after the branch; the
        // return above skips it too.
        unitLabelsRight.add(getResources().getString(R.string.textTi));
    }

    /**
     * <b>showing the multiplier field if x or : is selected</b>
     */
    public final void showMultiplierField() {

        // Separate mode view: show multiplier field
        if (separateFields) {
            // Outside separate mode nothing changes, so caseRow stays visible and the multiplier
            // field hidden.
            caseRow.setVisibility(View.GONE);
            multiplierEdit.setVisibility(View.VISIBLE);
            multiplierEdit.requestFocus();
            multiplierEdit.performClick();

        }

    }

    /**
     * Hiding the multiplier field if addition, subtraction or difference is selected.
     */
    public final void hideMultiplierField(){
        // Runs in both modes, restoring caseRow even when showMultiplierField left it untouched.
        caseRow.setVisibility(View.VISIBLE);
        multiplierEdit.setVisibility(View.GONE);
    }

    /**
     * Binding main fields and action buttons in presentation1Layout
     */
    public final void bindViews1() {

        inputOne = findViewById(R.id.t1);// Champ de saisie du premier temps
        inputTwo = findViewById(R.id.t2);// Champ de saisie du 2ème temps
        resultView = findViewById(R.id.rep);// Champ de la réponse finale
        calButton = findViewById(R.id.cal);

        dayInputButton = findViewById(R.id.j);
        hourInputButton = findViewById(R.id.h);
        minuteInputButton = findViewById(R.id.m);
        secondInputButton = findViewById(R.id.s);
        tenthInputButton = findViewById(R.id.t);
        dayHourButton = findViewById(R.id.jour_heure);

        dayUnitButton = findViewById(R.id.jiBtn);
        hourUnitButton = findViewById(R.id.hiBtn);
        minuteUnitButton = findViewById(R.id.miBtn);
        secondUnitButton = findViewById(R.id.siBtn);
        tenthUnitButton = findViewById(R.id.tiBtn);
        operatorView = findViewById(R.id.oper);
        dayHourView = findViewById(R.id.jour_h);
        formatView = findViewById(R.id.format);

    }

    /**
     * Binding edit text fields separate mode in presentation2Layout
     */
    public final void bindViews2() {

        leftDayEdit = findViewById(R.id.cj1);// Champ saisie en separate gauche
        rightDayEdit = findViewById(R.id.cj2);// Champ saisie en separate droite
        leftHourEdit = findViewById(R.id.ch1);// Champ saisie en separate gauche
        rightHourEdit = findViewById(R.id.ch2);// Champ saisie en separate droite
        leftMinuteEdit = findViewById(R.id.cm1);// Champ saisie en separate gauche
        rightMinuteEdit = findViewById(R.id.cm2);// Champ saisie en separate droite
        leftSecondEdit = findViewById(R.id.cs1);
        rightSecondEdit = findViewById(R.id.cs2);
        leftTenthEdit = findViewById(R.id.ct1);
        rightTenthEdit = findViewById(R.id.ct2);

        leftDaySep = findViewById(R.id.sep_j1);
        rightDaySep = findViewById(R.id.sep_j2);
        leftHourSep = findViewById(R.id.sep_h1);
        rightHourSep = findViewById(R.id.sep_h2);
        leftMinuteSep = findViewById(R.id.sep_m1);
        rightMinuteSep = findViewById(R.id.sep_m2);
        leftSecondSep = findViewById(R.id.sep_s1);
        rightSecondSep = findViewById(R.id.sep_s2);
        leftTenthSep = findViewById(R.id.sep_t1);
        rightTenthSep = findViewById(R.id.sep_t2);

        // index_t1, index_t2, pIndex_t1 and pIndex_t2 are the labels opp shows only for the
        // difference operator.
        leftIndexView = findViewById(R.id.index_t1);
        rightIndexView = findViewById(R.id.index_t2);

        leftPIndexView = findViewById(R.id.pIndex_t1);
        rightPIndexView = findViewById(R.id.pIndex_t2);

    }

    /**
     * Binding Operator buttons + - x : Dif =
     */
    public void bindOperatorButtons() {

        plusButton = findViewById(R.id.plus);
        minusButton = findViewById(R.id.moins);
        multiplyButton = findViewById(R.id.fois);
        divideButton = findViewById(R.id.div);
        diffButton = findViewById(R.id.dif);
        equalsButton = findViewById(R.id.egal);// The equals button
    }

    /**
     *
     * Retrieving values from the EditText in both layout (working with a copy)
     *
     */
    public void computeSeconds() {

        // Lire les entrees
        leftText = inputOne.getText()
                .toString();
        // Both operands are read fresh on every call, so an edit made after an operator tap is
        // picked up at the next tap.
        rightText = inputTwo.getText()
                .toString();

        leftText = StringUtils.normalizeInput(getResources(), leftText);
        rightText = StringUtils.normalizeInput(getResources(), rightText);

        // Text with ' or " skips normalizeTime and goes on unchanged to the unit parsing below; an
        // exception keeps the text from the step before.
        try{
            if ((leftText.contains("'") || leftText.contains("\"")))
            {}
            else
                leftText = new TimeStringFormatter().normalizeTime(leftText);
        }catch (Exception e){}
        try{

            if ((rightText.contains("'") || rightText.contains("\"")))
            {}
            else
                rightText = new TimeStringFormatter().normalizeTime(rightText);
        }catch (Exception e){}


        // Any unit mark, j, h, m, s, t, ' or ", sends the text through parseUnits; a failure keeps
        // the previous text.
        try{
            if ((leftText.contains("'") || leftText.contains("\"") || leftText.contains("j") || leftText.contains("h") || leftText.contains("m") || leftText.contains("s") || leftText.contains("t"))){
                leftText = StringUtils.parseUnits(leftText);
            }
        }catch (Exception e){}


        try{
            if ((rightText.contains("'") || rightText.contains("\"") || rightText.contains("j") || rightText.contains("h") || rightText.contains("m") || rightText.contains("s") || rightText.contains("t"))){
                rightText = StringUtils.parseUnits(rightText);
            }
        }catch (Exception e){}



        // An empty operand becomes "00", so toTimeString never sees an empty string and each later
        // step gets a value.
        if( leftText.isEmpty()) leftText = "00";
        if( rightText.isEmpty()) rightText = "00";

        // Numbers and colon times go through formatTime, anything else through toTimeString; both
        // return five colon-separated parts, so the five reads below normally find every index.
        // With format 3 and days enabled, "1:30" becomes "1:30:00:00:00".
        if (!separateFields) {
            /*
             * SINGLE FIELDS: bring each operand to the "d:h:m:s:t" form, then split it.
             */
            if (isTimeValue(leftText)) {
                leftText = formatTime(leftText, formatMode);
            } else {
                try {
                    leftText = toTimeString(leftText);
                } catch (Exception e) {
                }
            }
            if (isTimeValue(rightText)) {
                rightText = formatTime(rightText, formatMode);
            }
            else {
                try {
                    rightText = toTimeString(rightText);
                } catch (Exception e) {
                }
            }

            // Split at colons and save to their own field
            try {
                leftParts = splitTimeParts(leftText);
            } catch (Exception e) {
            }
            try {
                rightParts = splitTimeParts(rightText);
            } catch (Exception e) {
            }

            // Each index has its own try, so a short list fails only for the missing indices;
            // those fields keep the value of an earlier call, or null before the first.
            try {
                leftDays = leftParts.get(0)
                        .toString();// day
            } catch (Exception e) {
            }

            try {
                rightDays = rightParts.get(0)
                        .toString();
            } catch (Exception e) {
            }

            try {
                leftHours = leftParts.get(1)
                        .toString();// hours
            } catch (Exception e) {
            }

            try {
                rightHours = rightParts.get(1)
                        .toString();
            } catch (Exception e) {
            }

            try {
                leftMinutes = leftParts.get(2)
                        .toString();// minutes
            } catch (Exception e) {
            }

            try {
                rightMinutes = rightParts.get(2)
                        .toString();
            } catch (Exception e) {
            }

            try {
                leftSeconds = leftParts.get(3)
                        .toString();// secondes
            } catch (Exception e) {
            }

            try {
                rightSeconds = rightParts.get(3)
                        .toString();
            } catch (Exception e) {
            }

            try {
                leftTenths = leftParts.get(4)
                        .toString();// tenths
            } catch (Exception e) {
            }

            try {
                rightTenths = rightParts.get(4)
                        .toString();
            } catch (Exception e) {
            }
        } else {
            /*
             * SEPARATE FIELDS: Already separate. Get directly.
             */
            // Changed value days
            try {
                // Separate mode reads each unit straight from its field, so an empty field reaches
                // combineTimes as "" and counts as zero there.
                leftDays = leftDayEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

            try {
                rightDays = rightDayEdit.getText()
                        .toString();
            } catch (Exception e) {
            }


            // Changed value hours
            try {
                leftHours = leftHourEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

            try {
                rightHours = rightHourEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

            // Changed value minutes
            try {
                leftMinutes = leftMinuteEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

            try {
                rightMinutes = rightMinuteEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

            try {
                leftSeconds = leftSecondEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

            try {
                rightSeconds = rightSecondEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

            try {
                leftTenths = leftTenthEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

            try {
                rightTenths = rightTenthEdit.getText()
                        .toString();
            } catch (Exception e) {
            }

        }

        /*
         * COMMON: Construct the totals from the parts.
         */
        try {
            // The left total goes to computedSeconds and the right to rightTotal; when summing
            // fails, the exception text is stored instead of a number and opp passes it on
            // unchanged.
            computedSeconds = combineTimes(leftDays, leftHours, leftMinutes, leftSeconds, leftTenths, "");
        } catch (Exception e) {
            computedSeconds = e.toString();
        }

        try {
            rightTotal = combineTimes(rightDays, rightHours, rightMinutes, rightSeconds, rightTenths, "");
        } catch (Exception e) {
            rightTotal = e.toString();
        }


    }


    /**
     * Normalize a raw time string (e.g. "1j2h3m4s") into colon-separated parts "d:h:m:s:t".
     * Missing units default to "00". The returned string has exactly five colon-separated parts.
     */
    public final String toTimeString(String input) {
        // Throws on empty input
        input.charAt(input.length() - 1);
        // result is rebuilt from the untouched input on each pass of the loop below.
        String result = "";
        // -1 stands for no unit letter found; on that path the input is used unchanged.
        int first = -1;
        // Each pass records a code per unit letter present, 5 for j, 4 for h, 3 for m or ', 2 for
        // s or ", 1 for t. After sorting, the code at index 0 picks the letter of the next smaller
        // unit, which is appended to the input, so a trailing bare number gets a unit. For "1h30"
        // only code 4 is found, so result is "1h30m".
        for ( int i=0; i<2; i++)
        {

            // check contents for 'j' 'h' 'm' or '\'' then add the digit for the value
            if (input.contains("j"))
            {
                unitList.codes.add(5);
            }
            if (input.contains("h"))
            {
                unitList.codes.add(4);
            }
            if (input.contains("m") || input.contains("\'"))
            {
                unitList.codes.add(3);
            }
            if (input.contains("s") || input.contains("\""))
            {
                unitList.codes.add(2);
            }
            if (input.contains("t"))
            {
                unitList.codes.add(1);
            }

            try
            {
                // If sorting or get(0) throws, first keeps its earlier value, -1 on the first
                // pass.
                ListSorter.sort(unitList.codes, 0, unitList.codes.size() - 1);
                ArrayList<Integer> sorted = ListSorter.result;
                unitList.codes = sorted;
                first = sorted.get(0);

            }
            catch (Exception e)
            {        }

            // Code 1 and -1 leave the input unchanged, as there is no unit below tenths.
            if(first==5)//day
                result =  input + "h";
            if(first == 4)//hours
                result =  input + "m";
            if(first == 3)//minutes
                result =  input + "s";
            if(first == 2)//second
                result =  input + "t";
            if(first ==1)//tenth
                result =  input;
            if (first == -1)//else
                result =  input;

            // Emptying the list makes the second pass start from an empty list and collect the
            // same codes as the first.
            unitList.codes.clear();
        }

        // The leading "p" is not a digit, so each backward scan below finds a boundary before the
        // first number; without it "1h" would never cut out the 1 and hours would stay "00".
        String marked = "p" + result;
        // A unit absent from the text keeps "00" in the result.
        String d = "00", h = "00", m = "00", s="00", t = "00";

        // Each value is the number written just before its unit letter
        for(int i = 0; i< marked.length(); i++){
            char currentChar = marked.charAt(i);

            // For "p1h30m", the 'h' at index 2 scans back past "1" to 'p' and takes "1"; the 'm'
            // at index 5 scans back past "30" to 'h' and takes "30", giving "00:1:30:00:00".
            if(currentChar == 'j')
            {

                String ds = marked.substring(0, i);
                for (int j = ds.length(); j>0;j--)
                {
                    char previous = ds.charAt(j - 1);
                    // Digits and '.' belong to the number, so "1.5h" gives "1.5" for hours; any
                    // other character, including ':' and the previous unit letter, ends it, and
                    // two adjacent letters give an empty value.
                    if (previous > '9' || (previous < '0' && previous != '.')) {
                        try
                        {
                            // With j at most i this substring cannot throw, so the first boundary
                            // found always ends the scan.
                            d = ds.substring(j, i);
                            break;
                        }catch (Exception e)
                        {
                        }
                    }
                }

            }

            if(currentChar == 'h')
            {

                String hS = marked.substring(0, i);
                for (int j = hS.length(); j>0;j--)
                {

                    char previous = hS.charAt(j - 1);
                    if (previous > '9' || (previous < '0' && previous != '.')) {
                        try
                        {
                            h = hS.substring(j, i);
                            break;
                        }catch (Exception e)
                        {
                        }
                    }
                }

            }

            // m and ' both mark minutes; when a unit letter appears twice, the later number
            // overwrites the earlier one.
            if(currentChar == 'm' || currentChar == '\'')
            {

                String mS = marked.substring(0, i);
                for (int j = mS.length(); j>0;j--)
                {

                    char previous = mS.charAt(j - 1);
                    if (previous > '9' || (previous < '0' && previous != '.')) {
                        try
                        {
                            m = mS.substring(j, i);
                            break;
                        }catch (Exception e)
                        {
                        }
                    }

                }

            }

            // s and " both mark seconds.
            if(currentChar == 's' || currentChar == '\"')
            {

                String sS = marked.substring(0, i);
                for (int j = sS.length(); j>0;j--)
                {

                    char previous = sS.charAt(j - 1);
                    if (previous > '9' || (previous < '0' && previous != '.')) {
                        try
                        {
                            s = sS.substring(j, i);
                            break;
                        }catch (Exception e)
                        {
                        }
                    }
                }

            }

            if(currentChar == 't')
            {

                String tS = marked.substring(0, i);
                for (int j = tS.length(); j>0;j--)
                {

                    char previous = tS.charAt(j - 1);
                    if (previous > '9' || (previous < '0' && previous != '.')) {
                        try
                        {
                            t = tS.substring(j, i);
                            break;
                        }catch (Exception e)
                        {
                        }
                    }
                }

            }

        }

        // Values are returned as typed, without padding: "1h" becomes "1hm", and its empty minutes
        // give "00:1::00:00", which combineTimes counts as zero minutes.
        return d+":" + h+":" + m+":" + s+":" + t;
    }


    //endregion


    // Split and store into different fields
    public final ArrayList<String> splitTimeParts(String time) {
        // A string without colons yields one part, the whole string; "" yields one empty part, and
        // a trailing colon an empty last part, "1:" giving "1" and "".
        ArrayList<String> parts = new ArrayList<>();
        String temp = time;
        char cursor;
        int len = temp.length();
        // One pass per character bounds the outer loop; after each cut the inner index is set to
        // -1, so after the increment the shortened string is rescanned from its first character.
        int passes = len;

        // For "1:2:3" the loop cuts "1", rescans "2:3", cuts "2" and leaves "3"; the later passes
        // find no colon, and the add below completes the three parts "1", "2", "3".
        try {
            for (int pass = 0; pass < passes; pass++) {
                for (int i = 0; i < len; i++) {
                    cursor = temp.charAt(i);
                    if (cursor == ':') {
                        String part = temp.substring(0, i);
                        temp = temp.substring(i + 1, len);
                        parts.add(part);
                        len = temp.length();
                        i = -1;
                    }
                }
            }
            // The text after the last colon is never cut by the loop, so it is added here.
            parts.add(temp);
        } catch (Exception except) {
            // A failure is written onto calButton rather than thrown, and the parts collected so
            // far are returned.
            calButton.setText(except.toString());
        }
        return parts;
    }

    /**
     * Decides in computeSeconds between formatTime and toTimeString: "1:30" and "90" give true,
     * while "1h30" neither parses nor has a colon and gives false.
     */
    public final boolean isTimeValue(String input) {
        // -1 marks an unparsed input, so the text "-1" without a colon also gives false.
        double processedValue = -1;
        try {
            // Try processing single time field with no colons
            processedValue = Double.parseDouble(input);
        } catch (Exception e) {
            // Double processing failed, was not a number
        }

        // True if colons are present or the input parsed to a number other than -1
        if (input.contains(":") || processedValue != -1) {
            return true;
        }
        return false;
    }

    /**
     * Adds the five parts up into one total of seconds
     *
     */
    public final String combineTimes(String days, String hours, String minutes,String seconds,String tenths, String raws) {
        // Empty parts count as "0" so the arithmetic below always gets a number; a null part still
        // throws, and computeSeconds then stores the exception text as the total.
        days = days.isEmpty() ? "0" : days;
        hours = hours.isEmpty() ? "0" : hours;
        minutes = minutes.isEmpty() ? "0" : minutes;
        seconds = seconds.isEmpty() ? "0" : seconds;
        tenths = tenths.isEmpty() ? "0" : tenths;

        // The parts are stored on decimalCalculator and read back from it, so its value fields
        // keep this operand's parts after the call.
        decimalCalculator.valueOne = days;
        if (days.isEmpty()) {
            decimalCalculator.valueOne = "00";
        }

        decimalCalculator.valueTwo = hours;
        if (hours.isEmpty()) {
            decimalCalculator.valueTwo = "00";
        }

        decimalCalculator.valueThree = minutes;
        if (minutes.isEmpty()) {
            decimalCalculator.valueThree = "00";
        }

        decimalCalculator.valueFour = seconds;
        if (seconds.isEmpty()) {
            decimalCalculator.valueFour = "00";
        }

        decimalCalculator.valueFive = tenths;
        if (tenths.isEmpty()) {
            decimalCalculator.valueFive = "00";
        }

        // Days part
        String daysResult = decimalCalculator.compute(decimalCalculator.valueOne, "86400", '*');
        // Hours part
        String hoursResult = decimalCalculator.compute(decimalCalculator.valueTwo, "3600", '*');
        // Minutes part
        String minutesResult = decimalCalculator.compute(decimalCalculator.valueThree, "60", '*');
        // Seconds part
        String secondsResult = decimalCalculator.valueFour;

        // Nested so that the tenths part, divided by 60 through compute, is added to seconds, then
        // to minutes, hours and days times their seconds per unit. With compute applying each
        // operator, parts "1", "2", "3", "4" and "0" give 86400 + 7200 + 180 + 4 + 0 = 93784.
        return decimalCalculator.compute(daysResult,
                decimalCalculator.compute(hoursResult,
                        decimalCalculator.compute(minutesResult,
                                decimalCalculator.compute(decimalCalculator.compute(decimalCalculator.valueFive, "60", '/'), secondsResult, '+'),
                                '+'),
                        '+'),
                '+');
    }

    @SuppressLint("NonConstantResourceId")
    public final void applySettings(String format, String unit, String color)
    {
        // Format keys "f1" to "f5" map in order to 0 to 4.
        switch (format) {
            case "f1":
                formatIndex = 0;
                break;
            case "f2":
                formatIndex = 1;
                break;
            case "f3":
                formatIndex = 2;
                break;
            case "f4":
                formatIndex = 3;
                break;
            case "f5":
                formatIndex = 4;
                break;
            // Any other key gives -1, for which buildUnitLabels adds no left labels.
            default:
                formatIndex = -1;
                break;
        }

        // Only "u1" gives 0; any other value gives 1.
        unitIndex = unit.equals("u1") ? 0 : 1;

        // Each color name sets a text and background pair, and the name must match exactly, with
        // case and spaces.
        switch (color) {
            case "Red":
                textColor = Color.BLACK;
                backgroundColor = Color.RED;
                break;
            case "Magenta":
                textColor = Color.BLACK;
                backgroundColor = Color.MAGENTA;
                break;
            case "Green":
                textColor = Color.RED;
                backgroundColor = Color.GREEN;
                break;
            case "Yellow":
                textColor = Color.BLACK;
                backgroundColor = Color.YELLOW;
                break;
            case "Cyan":
                textColor = Color.RED;
                backgroundColor = Color.CYAN;
                break;
            case "White":
                textColor = Color.BLACK;
                backgroundColor = Color.WHITE;
                break;
            case "Black":
                textColor = Color.WHITE;
                backgroundColor = Color.BLACK;
                break;
            case "Blue":
                textColor = Color.WHITE;
                backgroundColor = Color.BLUE;
                break;
            case "Gray":
                textColor = Color.WHITE;
                backgroundColor = Color.GRAY;
                break;
            case "Light Gray":
                textColor = Color.WHITE;
                backgroundColor = Color.LTGRAY;
                break;
            case "Dark Gray":
                textColor = Color.WHITE;
                backgroundColor = Color.DKGRAY;
                break;
            case "Dark1":
                textColor = Color.WHITE;
                backgroundColor = getResources().getColor(R.color.dark);
                break;
            case "Dark2":
                textColor = Color.WHITE;
                backgroundColor = getResources().getColor(R.color.dark_2);
                break;
            // An unknown name gives white text on a transparent background.
            default:
                textColor = Color.WHITE;
                backgroundColor = Color.TRANSPARENT;
                break;
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the two string fields are refreshed; formatIndex, unitIndex, the label lists and
        // the colors keep the values set in onCreate.
        formatSetting = sharedPreferences.getString("format_temps", "f1");
        unitSetting = sharedPreferences.getString("format_unite", "u1");
        sharedPreferences.getString("mc", "White");
    }



    /**
     * Handles one horizontal swipe per gesture: the down event stores x, and the up event compares
     * it with the end point.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {

        // Built on every event but used only when the swipe passes the limit.
        Intent intent = new Intent(this, Params.class);

        // This listener replaces a field's EditTouchListener, so it keeps the system keyboard hidden too.
        if (view instanceof EditText) hideKeyboard((EditText) view);

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // getX is in the coordinates of the touched view.
                touchStartX = (int) event.getX();
                break;

            case MotionEvent.ACTION_UP:
                int touchEndX = (int) event.getX();

                // Positive when the finger moved left: down at 300 and up at 200 gives 100, which
                // passes the 60-pixel limit and opens Params; a move of 60 or less, or to the
                // right, does nothing.
                int deltaX = touchStartX - touchEndX;

                if(deltaX > 60){

                    // finish closes this screen so it is not kept behind Params.
                    startActivity(intent);
                    finish();

                }

                break;

        }

        // Returning false leaves the event to the view's own handling, so clicks and focus still
        // work on every clickable view registered in setTouchListeners. A view that is not
        // clickable takes the down event, so the up event of its swipe reaches it too.
        return action == MotionEvent.ACTION_DOWN && !view.isClickable();
    }

    /**
     * opp represent a Combinator-setter
     */
    @SuppressLint("SetTextI18n")
    public void opp(View v) {

        // The difference index labels are hidden on each tap while differenceMode is false; the
        // Dif branch below shows them again.
        if(!differenceMode ) {
            leftIndexView.setVisibility(View.GONE);
            rightIndexView.setVisibility(View.GONE);

            leftPIndexView.setVisibility(View.GONE);
            rightPIndexView.setVisibility(View.GONE);


        }

        // Totals are recomputed before the operator branches, so computedSeconds and rightTotal
        // match the fields as they are at this tap.
        computeSeconds();

        // Each operator branch sets both operator labels, moves focus to inputTwo, shows or hides
        // the multiplier field and stores its operator code.
        if (v.getId() == plusButton.getId()) {

            operatorView.setText("+");
            operatorView.setTextSize(20);

            operatorLabel2.setText("+");
            operatorLabel2.setTextSize(20);

            inputTwo.requestFocus();
            inputTwo.performClick();
            hideMultiplierField();
            operator = "+";
            differenceMode  = false;
        }

        if (v.getId() == minusButton.getId()) {

            operatorView.setText("-");
            operatorView.setTextSize(20);

            operatorLabel2.setText("-");
            operatorLabel2.setTextSize(20);

            inputTwo.requestFocus();
            inputTwo.performClick();

            hideMultiplierField();

            operator = "-";
            differenceMode  = false;
        }

        // x and : show the multiplier field in separate mode, since on equals their second operand
        // is read as a plain number.
        if (v.getId() == multiplyButton.getId()) {

            operatorView.setText("x");
            operatorView.setTextSize(20);

            operatorLabel2.setText("x");
            operatorLabel2.setTextSize(20);

            inputTwo.requestFocus();
            inputTwo.performClick();

            showMultiplierField();
            operator = "*";
            differenceMode  = false;
        }

        if (v.getId() == divideButton.getId()) {

            operatorView.setText(":");
            operatorView.setTextSize(20);

            operatorLabel2.setText(":");
            operatorLabel2.setTextSize(20);

            inputTwo.requestFocus();
            inputTwo.performClick();

            showMultiplierField();

            operator = "/";
            differenceMode  = false;

        }

        if (v.getId() == diffButton.getId()) {

            operatorView.setText("Dif");
            operatorView.setTextSize(20);

            differenceMode = true;
            leftIndexView.setVisibility(View.VISIBLE);
            rightIndexView.setVisibility(View.VISIBLE);

            leftPIndexView.setVisibility(View.VISIBLE);
            rightPIndexView.setVisibility(View.VISIBLE);

            operatorLabel2.setText("Dif");
            operatorLabel2.setTextSize(20);

            inputTwo.requestFocus();
            inputTwo.performClick();

            hideMultiplierField();

            // "d" is the code DurationCalculator receives for the difference; differenceMode stays
            // true until an equals tap.
            operator = "d";

        }


        // In conversion mode the equals tap calculates nothing and only resets differenceMode.
        if (v.getId() == equalsButton.getId()) {

            if (!conversionMode) {

                // For x and :, rightTotal is turned from seconds into a plain factor before the
                // calculation.
                if( operator.equals("*") || operator.equals("/")){

                    try {

                        if(separateFields){

                            // Separate mode reads the factor straight from multiplierEdit; text
                            // that does not parse leaves rightTotal in seconds, as the catch below
                            // does nothing.
                            rightTotal =  String.valueOf(Double.valueOf(multiplierEdit.getText()
                                    .toString()));

                        }else{

                            // Single mode undoes combineTimes: with the day input button visible,
                            // "3" in format 3 with days enabled becomes "3:00:00:00:00", 259200
                            // seconds, and 259200 / 86400 gives "3.0"; otherwise the total is
                            // divided by 3600, counting hours.
                            if(dayInputButton.getVisibility() == View.VISIBLE){

                                rightTotal =  String.valueOf(Double.parseDouble(rightTotal)/86400);

                            }else

                                rightTotal =  String.valueOf(Double.parseDouble(rightTotal)/3600);

                        }

                    } catch (Exception e) {
                    }

                }

                // A failure in either call shows the bad-input message and leaves resultView as it
                // was.
                try {

                    // The first call computes the raw result; the second call, with "vide" and
                    // "jj", formats it for display.
                    storedSeconds = durationCalculator.calculate(computedSeconds, rightTotal, operator, unitLabelsLeft, unitLabelsRight, false, !splitUnits);
                    String displayedResult =
                        durationCalculator.calculate(storedSeconds, "vide", "jj", unitLabelsLeft, unitLabelsRight, false, false);

                    resultView.setText(displayedResult);
                }
                 catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.donneesmalsaisis), Toast.LENGTH_LONG).show();
                }

            }

            // Reset after every equals tap, so the next opp call hides the index labels.
            differenceMode  = false;

        } else if (conversionMode) {

            // Reached for each non-equals tap in conversion mode, after its operator branch has
            // run: inputTwo is cleared and every checked unit button is tapped again through its
            // listener.
            inputTwo.getText().clear();

            if(dayChecked)
                dayUnitButton.performClick() ;

            if(hourChecked)
                hourUnitButton.performClick() ;

            if(minuteChecked)
                minuteUnitButton.performClick() ;

            if(secondChecked)
                secondUnitButton.performClick() ;

            if(tenthChecked)
                tenthUnitButton.performClick() ;

        }
    }

    /**
     *Setting click:
     *Day, hour, minute, second ,tenth input buttons
     *Day/hour button, change button, conversion button, ST button
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setClickListeners() {

        // Each listener gets this activity and a number, and one class serves several buttons with
        // different numbers, e.g. DayUnitListener with 1 on hourInputButton and with 2 on
        // convButton; this must run after all these buttons are bound.
        dayInputButton.setOnClickListener(new PanelToggleListener(this, 0));
        hourInputButton.setOnClickListener(new DayUnitListener(this, 1));
        minuteInputButton.setOnClickListener(new HourUnitListener(this, 1));
        secondInputButton.setOnClickListener(new MinuteUnitListener(this, 1));
        tenthInputButton.setOnClickListener(new SecondUnitListener(this, 1));


        dayHourButton.setOnClickListener(new TenthUnitListener(this, 1));
        changeButton.setOnClickListener(new PanelToggleListener(this, 1));

        convButton.setOnClickListener(new DayUnitListener(this, 2));
        stButton.setOnClickListener(new HourUnitListener(this, 2));

    }

    /**
     * Returns all five unit buttons to black text on the square background and clears their flags,
     * so opp's conversion branch then re-taps none of them.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void resetUnitButtons(){

        // One drawable, loaded again on each call, is set on all five buttons.
        squareDrawable = getResources().getDrawable(R.drawable.carre);

        dayUnitButton.setTextColor(Color.BLACK);
        hourUnitButton.setTextColor(Color.BLACK);
        minuteUnitButton.setTextColor(Color.BLACK);
        secondUnitButton.setTextColor(Color.BLACK);
        tenthUnitButton.setTextColor(Color.BLACK);

        dayUnitButton.setBackground(squareDrawable);
        hourUnitButton.setBackground(squareDrawable);
        minuteUnitButton.setBackground(squareDrawable);
        secondUnitButton.setBackground(squareDrawable);
        tenthUnitButton.setBackground(squareDrawable);

        dayChecked = false;
        hourChecked = false;
        minuteChecked = false;
        secondChecked = false;
        tenthChecked = false;

    }

    /**
     * Hides the system keyboard for each operand field and multiplierEdit; each field must be
     * bound before this runs.
     */
    public final void hideKeyboards() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputOne.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(inputTwo.getWindowToken(), 0); // Champ saisie d'entrée du deuxième temps
        imm.hideSoftInputFromWindow(leftDayEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(rightDayEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(leftHourEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(rightHourEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(leftMinuteEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(rightMinuteEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(leftSecondEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(rightSecondEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(leftTenthEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(rightTenthEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(multiplierEdit.getWindowToken(), 0);
    }

    /**
     * Hides the system keyboard for one field; setupEditText and onTouch call it.
     */
    public final void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Must run after bindViews1 and bindViews2 and before setTouchListeners, which replaces the
     * touch listener set here on every one of these fields.
     */
    public void setupEditTexts() {

        setupEditText(inputOne);
        setupEditText(inputTwo);

        setupEditText(leftDayEdit);
        setupEditText(rightDayEdit);

        setupEditText(leftHourEdit);
        setupEditText(rightHourEdit);

        setupEditText(leftMinuteEdit);
        setupEditText(rightMinuteEdit);

        setupEditText(leftSecondEdit);
        setupEditText(rightSecondEdit);

        setupEditText(leftTenthEdit);
        setupEditText(rightTenthEdit);

        setupEditText(multiplierEdit);


    }

    // Spreads a colon-separated time over the five parts "d:h:m:s:t" according to the format
    public final String formatTime(String input, int format) {
        String totalTime = input;
        // Parts the format does not cover stay "00": format 2 with days turns "1:5:9" into
        // "1:5:00:00:00", dropping the 9.
        String days = "00", hours = "00", minutes = "00", seconds = "00", tenths = "00";

        // A missing part makes get throw; the parts read before it are kept and the rest stay
        // "00", so format 4 turns "5:6" into "5:6:00:00:00", and with format 3 and days enabled a
        // plain "90" becomes "90:00:00:00:00".
        try {
            // Without days every part moves one unit down, and format 1 reads nothing, giving all
            // "00"; format values outside 0 to 5 also give all "00".
            if (daysEnabled) {
                if (format == 1) {

                    // splitTimeParts is called again for each part, on the same text.
                    days = splitTimeParts(totalTime).get(0);

                } else if (format == 2) {

                    days = splitTimeParts(totalTime).get(0);
                    hours = splitTimeParts(totalTime).get(1);

                } else if (format == 3 || format == 0) {

                    days = splitTimeParts(totalTime).get(0);
                    hours = splitTimeParts(totalTime).get(1);
                    minutes = splitTimeParts(totalTime).get(2);

                } else if (format == 4) {

                    days = splitTimeParts(totalTime).get(0);
                    hours = splitTimeParts(totalTime).get(1);
                    minutes = splitTimeParts(totalTime).get(2);
                    seconds = splitTimeParts(totalTime).get(3);

                } else if (format == 5) {

                    days = splitTimeParts(totalTime).get(0);
                    hours = splitTimeParts(totalTime).get(1);
                    minutes = splitTimeParts(totalTime).get(2);
                    seconds = splitTimeParts(totalTime).get(3);
                    tenths = splitTimeParts(totalTime).get(4);

                }
            } else {

                if (format == 2) {

                    hours = splitTimeParts(totalTime).get(0);

                } else if (format == 3 || format == 0) {

                    hours = splitTimeParts(totalTime).get(0);
                    minutes = splitTimeParts(totalTime).get(1);

                } else if (format == 4) {

                    hours = splitTimeParts(totalTime).get(0);
                    minutes = splitTimeParts(totalTime).get(1);
                    seconds = splitTimeParts(totalTime).get(2);

                } else if (format == 5) {

                    hours = splitTimeParts(totalTime).get(0);
                    minutes = splitTimeParts(totalTime).get(1);
                    seconds = splitTimeParts(totalTime).get(2);
                    tenths = splitTimeParts(totalTime).get(3);

                }
            }
        } catch (Exception e) {
        }

        // The result always has five colon-separated parts, which computeSeconds relies on when it
        // splits the text again.
        return days + ":" + hours + ":" + minutes + ":" + seconds + ":" + tenths;
    }

    /**
     * Gives each unit toggle its own listener class with the number 0; onCreate taps dayUnitButton
     * afterwards, so this must run first for that tap to reach a listener.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setUnitClickListeners() {

        dayUnitButton.setOnClickListener(new DayUnitListener(this, 0));
        hourUnitButton.setOnClickListener(new HourUnitListener(this, 0));
        minuteUnitButton.setOnClickListener(new MinuteUnitListener(this, 0));
        secondUnitButton.setOnClickListener(new SecondUnitListener(this, 0));
        tenthUnitButton.setOnClickListener(new TenthUnitListener(this, 0));

    }
}
