/*
 * Runs a calendar calculator screen with two forms. The first reads two dates plus optional year,
 * month, week and day amounts, and shows the text returned by dateOperation's operation object.
 * The second shifts one date by day, week, month, year and century counts and shows the resulting
 * date with its weekday and month name. onCreate binds the views, picks English or French day
 * fields from a language resource, fills the month spinners and presets today's date, while the
 * option spinner's listener also gets an intent for TimeCalculator. The compute methods read the
 * fields, turn zero-based spinner positions into months 1–12 and hand everything to
 * dateOperation.operation; swipes on the month spinners and the Enter key also drive them.
 */
package com.syritra.job.perp.perpetualcalandar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cog.rhiana.GrandeurAjouter;

import com.syritra.job.perp.perpetualcalandar.time.calcul.TimeCalculator;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.listeners.StartupCallback;
import app.calendar.listeners.CalculateurOptionListener;

import app.ui.ActionClickListener;
import app.ui.MainClickListener;

import y1.DateOperationRef;

/**
 * Acts as its own touch listener for the three month spinners so horizontal swipes can step
 * months. Most state lives in public fields that the compute methods fill from the views just
 * before calling dateOperation.
 */
public class Calculateur extends BaseActivity implements View.OnTouchListener {

	 
	/**
	 * French-mode day fields; in English mode englishDay1 and englishDay2 take their place and
	 * these are hidden.
	 */
	public EditText dayInput1;
    public EditText dayInput2;
	public TextView daySeparator1;
	public EditText englishDay1;
	public EditText englishDay2;
	public TextView daySeparator2;
	/**
	 * Parsed day numbers of the two dates; raz1 and raz2 zero them.
	 */
	public int day1;
    public int day2;
	public Spinner monthSpinner1;
    public Spinner monthSpinner2;

    public EditText yearInput1;
    public EditText yearInput2;

    /**
     * Hold zero-based spinner positions from saveSpinnerPositions until computeDateDifference
     * raises them to 1–12 just before calling dkb.
     */
    public int month1;
    public int month2;
    public int year1;
    public int year2;
    
    /**
     * First character of the latest result text, checked for the ';' separator.
     */
    public char firstChar;
    
    public TextView resultView;
    
    public String resultText;
    
    /**
     * Today's date from Calendar; todayMonth is zero-based like the spinner positions, so it goes
     * straight into setSelection.
     */
    public int todayDay;
    public int todayMonth;
    public int todayYear;
    public Calendar today;
    
    /**
     * Month positions used by onTouch for swipe stepping, reread from the spinners on every touch
     * event.
     */
    public int monthPos1;
    public int monthPos2;
    public int opMonthPos;
    
    public ArrayAdapter<String> optionAdapter;
       
    public Spinner optionSpinner;
    public Button hideKeyboardButton;
    
    /**
     * X coordinate of the last ACTION_DOWN on a month spinner, compared with the ACTION_UP
     * position to detect a swipe.
     */
    public float touchStartX;
    /**
     * Value returned by onTouch: true only after a swipe has changed a selection.
     */
    public boolean consumedTouch;
    /**
     * True until saveSpinnerPositions first runs; onCreate uses it to preset today's date in both
     * forms.
     */
    public boolean firstLoad = true;
    public boolean infoHidden;

    
    public LinearLayout diffDatesLayout;
    public LinearLayout calcToolLayout;
    public LinearLayout titleLayout;
    public EditText opDayFr ;
    public EditText opDayEn;
    public TextView opSeparatorFr;
    public Spinner opMonthSpinner;
    public EditText opYearInput;
    public RadioButton addRadio;
    public EditText centuryOpInput;
    public EditText yearOpInput ;
    public EditText monthOpInput;
    public EditText weekOpInput;
    public EditText dayOpInput;
    public TextView dateObView;
    public LinearLayout operationDateLayout;
    public  Button showInfoButton;
    
    public TextView dayOfWeekView;
    public TextView monthNameView;
    public TextView yearView;
    public String resultDay;
    public String resultMonth;
    public String resultYear;
    public String fullResult;
    
    public GrandeurAjouter addYears;
    public GrandeurAjouter addMonths;
    public GrandeurAjouter addWeeks;
    public GrandeurAjouter addDays;
    
    public String yearLabel;
    public String monthLabel;
    public String weekLabel;
    public String dayLabel;
    /**
     * Set in onCreate when the language index resource equals "0"; decides which day field each
     * compute method reads and the order of the operation result.
     */
    public boolean englishMode = false;
    
    /**
     * Inputs of computeDateOperation; opMonth holds a zero-based spinner position until that
     * method adds one.
     */
    public int opDay ;
    public int opMonth;
    public int opYear;
    public int opDayCount;
    public int opWeekCount;
    public int opMonthCount;
    public int opYearCount;
    public int opCenturyCount;
    /**
     * "+" or "-" from addRadio, passed to mm.
     */
    public  String opSign;
    public LinearLayout infoLayout;
    /**
     * Sign passed to dkb: "+" or "-" by addDateRadio, or the literal string "null" when the four
     * added amounts sum to zero.
     */
    public String signSymbol;
    /**
     * Shared by both compute methods; the field itself is never reassigned.
     */
    public  final DateOperationRef dateOperation = new DateOperationRef();
    public String fecResult;
    public String dkbResult;
    public RadioButton addDateRadio;
    
    public AdView adView;

    
	static {
        // Loads the perpetualcalandar native library when the class is first initialised, before
        // any instance exists.
        System.loadLibrary("perpetualcalandar");
    }
	

    /**
     * Resets the date-operation form: clears its text fields and shown result, returns the month
     * spinner to today's month and zeroes the five counts, which computeDateOperation also zeroes
     * before each run.
     */
    public void efface_tous_op(View view)
    {

        centuryOpInput.getText().clear();
        yearOpInput.getText().clear();
        monthOpInput.getText().clear();
        weekOpInput.getText().clear();
        dayOpInput.getText().clear();
        opDayFr.getText().clear();
        opDayEn.getText().clear();
        opYearInput.getText().clear();
        dateObView.setText("");
        opMonthSpinner.setSelection(todayMonth);

        opDayCount = 0;
        opWeekCount = 0;
        opMonthCount = 0;
        opYearCount = 0;
        opCenturyCount = 0;

               
    }
    
    
    /**
     * Binds the views and then configures them in an order that matters: the language choice must
     * precede the focus requests at the end, and the second fillMonthSpinners call must follow
     * reading today's date.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
   public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);

        calcToolLayout = findViewById(R.id.outilDeCalcul);
        titleLayout = findViewById(R.id.titreGD);
        dayInput1 = findViewById(R.id.ed_date_jour1);
        dayInput2 = findViewById(R.id.ed_date_jour2);
        daySeparator1 =  findViewById(R.id.ed_date_jour_sep1);
        englishDay1 = findViewById(R.id.ed_date_jour_ang1);
        englishDay2 = findViewById(R.id.ed_date_jour_ang2);
        daySeparator2 = findViewById(R.id.ed_date_jour_sep2);
        monthSpinner1 = findViewById(R.id.ed_date_mois1);
        monthSpinner2 = findViewById(R.id.ed_date_mois2);
        yearInput1 = findViewById(R.id.ed_date_annee1);
        yearInput2 = findViewById(R.id.ed_date_annee2);
        resultView = findViewById(R.id.resultat);
        optionSpinner = findViewById(R.id.option);
        hideKeyboardButton = findViewById(R.id.hideclavier);
        diffDatesLayout = findViewById(R.id.diff_dates);
        dayOfWeekView = findViewById(R.id.jourDC);
        monthNameView = findViewById(R.id.moisDC);
        yearView = findViewById(R.id.anneeDC);
        opDayFr = findViewById(R.id.op_jourfr);
        opDayEn = findViewById(R.id.op_jourang);
        opSeparatorFr = findViewById(R.id.op_sep_fr);
        opMonthSpinner = findViewById(R.id.op_mois);
        opYearInput = findViewById(R.id.op_annee);
        addRadio = findViewById(R.id.add);
        centuryOpInput = findViewById(R.id.op_sicle_op);
        yearOpInput = findViewById(R.id.op_annee_op);
        monthOpInput = findViewById(R.id.op_mois_op);
        weekOpInput = findViewById(R.id.op_sem_op);
        dayOpInput = findViewById(R.id.op_jour_op);
        dateObView = findViewById(R.id.dateob);
        operationDateLayout = findViewById(R.id.operation_date);


        addRadio.setChecked(true);

        // A language index of "0" means English mode: the English day fields are shown without
        // separators and the French day fields and separators are hidden; any other value does the
        // reverse.
        if (getResources().getString(R.string.numeroLangueIndex).equals("0")) {
            dayInput1.setVisibility(View.GONE);
            englishDay1.setVisibility(View.VISIBLE);
            dayInput2.setVisibility(View.GONE);
            englishDay2.setVisibility(View.VISIBLE);
            daySeparator1.setVisibility(View.GONE);
            daySeparator2.setVisibility(View.GONE);

            opDayEn.setVisibility(View.VISIBLE);
            opDayFr.setVisibility(View.GONE);
            opSeparatorFr.setVisibility(View.GONE);
            englishMode = true;

        } else {
            dayInput1.setVisibility(View.VISIBLE);
            englishDay1.setVisibility(View.GONE);
            dayInput2.setVisibility(View.VISIBLE);
            englishDay2.setVisibility(View.GONE);
            daySeparator1.setVisibility(View.VISIBLE);
            daySeparator2.setVisibility(View.VISIBLE);

            opDayEn.setVisibility(View.GONE);
            opDayFr.setVisibility(View.VISIBLE);
            opSeparatorFr.setVisibility(View.VISIBLE);
            englishMode = false;

        }
        // Runs before today's date is read, so todayMonth is still 0 and the first month is
        // selected; the call inside the firstLoad block later reselects today's month.
        fillMonthSpinners();

        //  remplir la liste deroulante
        List<String> optionsList = new ArrayList<>();
        // Positions 0, 1 and 2 of the option spinner are the date difference, date operation and
        // time calculation entries, in this order.
        optionsList.add(getResources().getString(R.string.diffence_entre_deux_dates));
        optionsList.add(getResources().getString(R.string.operation_sur_des_date));
        optionsList.add(getResources().getString(R.string.calculateTime));
        optionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, optionsList);
        optionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        optionSpinner.setAdapter(optionAdapter);
        Intent timeCalculatorIntent = new Intent(this, TimeCalculator.class);
        optionSpinner.setOnItemSelectedListener(new CalculateurOptionListener(this, timeCalculatorIntent));

        // The click performed right after registering runs the listener's action with code 1 once
        // at startup, without user input.
        hideKeyboardButton.setOnClickListener(new MainClickListener(this,1));
        hideKeyboardButton.performClick();

       
        // These four GrandeurAjouter widgets supply the amounts read by computeDateDifference;
        // setData gives each its unit label.
        addYears = findViewById(R.id.aj_annees);
        addMonths = findViewById(R.id.aj_mois);
        addWeeks = findViewById(R.id.aj_semaines);
        addDays = findViewById(R.id.aj_jours);

        showInfoButton = findViewById(R.id.afficherInfo);
        infoLayout = findViewById(R.id.infoCalendrier);
        addDateRadio = findViewById(R.id.addDate);


       
        // Checked by default, so a non-zero amount in the difference form gets the "+" sign unless
        // the user picks the other radio.
        addDateRadio.setChecked(true);
        
        yearLabel = getString(R.string.annee);
        monthLabel = getString(R.string.mois);
        weekLabel = getString(R.string.semaine);
        dayLabel = getString(R.string.jour);
        
        
        addYears.setData(yearLabel);
        addMonths.setData(monthLabel);
        addWeeks.setData(weekLabel);
        addDays.setData(dayLabel);
        
       
        
        showInfoButton.setOnClickListener(new ActionClickListener(this,1));
        

        today = Calendar.getInstance();
        todayDay = today.get(Calendar.DAY_OF_MONTH);
        todayMonth = today.get(Calendar.MONTH);
        todayYear = today.get(Calendar.YEAR);


        // firstLoad is still true on creation, so both forms start with today's day and year, and
        // fillMonthSpinners now sees the real todayMonth.
        if (firstLoad) {
                    dayInput1.setText(String.valueOf(todayDay));
                    englishDay1.setText(String.valueOf(todayDay));
                    yearInput1.setText(String.valueOf(todayYear));

                    opDayFr.setText(String.valueOf(todayDay));
                    opDayEn.setText(String.valueOf(todayDay));
                    opYearInput.setText(String.valueOf(todayYear));
                    fillMonthSpinners();
                    
                }

       
        
        // Routes touches on the three month spinners to onTouch for swipe stepping.
        monthSpinner1.setOnTouchListener(this);
        monthSpinner2.setOnTouchListener(this);
        opMonthSpinner.setOnTouchListener(this);
        
        
        // Initialises the ads SDK with StartupCallback.INSTANCE, then loads a plain request into
        // the banner bound below.
        MobileAds.initialize(Calculateur.this, StartupCallback.INSTANCE);

		adView = findViewById(R.id.adView_calc);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
		adView.loadAd(adRequest);
        
        
        // A view set to GONE cannot take focus, so in English mode only the englishDay2 request
        // succeeds and in French mode only the dayInput2 one does; either way the second date's
        // day field ends up focused.
        englishDay2.requestFocus();
        englishDay2.performClick();
        
        dayInput2.requestFocus();
        dayInput2.performClick();

    } 
 
    
    
    /**
     * Clears only the day and year fields that hold focus, but always empties the result and
     * zeroes all six parsed values, so the next calculation reparses everything from the fields.
     */
    @SuppressLint("SetTextI18n")
	public void raz1(View view)
    {
    	
    	
    	if (dayInput1.isFocused()) {
    		dayInput1.getText().clear();
    	}
    	if (dayInput2.isFocused()) {
    		dayInput2.getText().clear();
    	}
    	
    	if (englishDay1.isFocused()) {
    		englishDay1.getText().clear();
    	}
    	if (englishDay2.isFocused()) {
    		englishDay2.getText().clear();
    	}
    	
    	if (yearInput1.isFocused()) {
    		yearInput1.getText().clear();
    	}
    	if (yearInput2.isFocused()) {
    		yearInput2.getText().clear();
    	}
    	resultView.setText("");
    	
    	day1 = 0;
	    day2 =  0;
	    month1 =  0;
	    month2 = 0;
	    year1 = 0;
	    year2 = 0;
    	
    }
    
    
    /**
     * Clears both dates completely, empties the result, returns both month spinners to today's
     * month and zeroes the parsed values.
     */
    public void raz2(View view)
    {
    	dayInput1.getText().clear();
    	dayInput2.getText().clear();
    	
    	englishDay1.getText().clear();
    	englishDay2.getText().clear();

    	yearInput1.getText().clear();
    	yearInput2.getText().clear();
    	resultView.setText("");
    	monthSpinner1.setSelection(todayMonth);
    	monthSpinner2.setSelection(todayMonth);

				day1 = 0;
			    day2 =  0;
			    month1 =  0;
			    month2 = 0;
			    year1 = 0;
			    year2 = 0;

    }
    
    
	/**
	 * Reads the added amounts, the sign, both days, both months and both years, in this order, and
	 * shows the text built from dkb and fec; a bad day or year stops it with a toast before dkb is
	 * called.
	 */
	public final void computeDateDifference()
			 {

				hideAllKeyboards();
				


			    // Each amount falls back to 0 when its widget text is empty or not a number; a
			    // decimal such as 2.7 parses here and becomes 2 through the int casts passed to
			    // dkb.
			    double yearsToAdd = 0;
                try {
					yearsToAdd = Double.parseDouble(addYears.getText());
				} catch (Exception e1) {
				}
			    double monthsToAdd = 0;
                try {
					monthsToAdd = Double.parseDouble(addMonths.getText());
				} catch (Exception e1) {
				}
			    double weeksToAdd = 0;
                try {
					weeksToAdd = Double.parseDouble(addWeeks.getText());
				} catch (Exception e1) {
				}
			    double daysToAdd = 0;
                try {
					daysToAdd = Double.parseDouble(addDays.getText());
				} catch (Exception e1) {
				}
			    // Only the sum decides the sign: years 1 and days -1 sum to 0 and send "null"
			    // although amounts were entered.
			    double totalToAdd = yearsToAdd + monthsToAdd + weeksToAdd + daysToAdd;
			    
			    if (totalToAdd == 0) {
	                signSymbol = "null";
				} else if (addDateRadio.isChecked()) {
                    signSymbol = "+";
                } else {
                    signSymbol = "-";
                }
			    
                // the second day is only read when the first one parsed; a bad day or year is
                // reported and nothing is computed
                try {
				    if (englishMode) {
						day1 = Integer.parseInt(englishDay1.getText().toString());
						day2= Integer.parseInt(englishDay2.getText().toString());
				    } else {
						day1= Integer.parseInt(dayInput1.getText().toString());
						day2= Integer.parseInt(dayInput2.getText().toString());
				    }
                } catch (Exception e) {
					Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " +  getResources().getString(R.string.jj), Toast.LENGTH_LONG).show();
					return;
                }

                // saveSpinnerPositions runs before the years are parsed, so month1 and month2 are
                // refreshed and firstLoad cleared even when a bad year then stops the calculation.
                try {
					saveSpinnerPositions();
					year1= Integer.parseInt(yearInput1.getText().toString());
					year2 = Integer.parseInt(yearInput2.getText().toString());
				} catch (Exception e) {
					Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " +  getResources().getString(R.string.aaaa), Toast.LENGTH_LONG).show();
					return;
				}

                // Turns zero-based positions into months, e.g. position 2 becomes 3; the step does
                // not accumulate across calls because saveSpinnerPositions has just reset both
                // fields.
                month1 = month1 +1;
                month2 = month2 +1;

                // Singular and plural words for the four units, passed to dkb together with ";" as
                // separator.
                String annee=getResources().getString(R.string.annee);
                String mois=getResources().getString(R.string.mois);
                String semaine=getResources().getString(R.string.semaine);
                String jour=getResources().getString(R.string.jour);

                String anneeP=getResources().getString(R.string.anneeP);
                String moisP=getResources().getString(R.string.moisP);
                String semaineP=getResources().getString(R.string.semaineP);
                String jourP=getResources().getString(R.string.jourP);

                int languageNumber = Integer.parseInt(getString(R.string.numeroLangue));

                // dkb takes both dates, the truncated amounts and the sign and returns the first
                // part of the text; fec returns the second part and yti is called after both, so
                // these three calls keep this order.
                dkbResult = dateOperation.operation.dkb(annee, mois, semaine, jour, anneeP, moisP, semaineP, jourP, ";", day1, day2, month1, month2, year1, year2, (int) daysToAdd, (int) weeksToAdd, (int) monthsToAdd, (int) yearsToAdd, signSymbol);
                fecResult = dateOperation.operation.fec();
                dateOperation.operation.yti();

                resultText = dkbResult + "\n" + fecResult;

                try {
					firstChar = resultText.charAt(0);
				} catch (Exception e) {
				}

                // Drops one leading ";" separator, e.g. ";x" followed by the newline and fec's
                // text becomes "x" followed by the same; only the first character is checked.
                if (firstChar == ';') {
                    resultText = resultText.substring(1);
                }

                resultView.setText(resultText);


    }


    
  
    
    /**
     * Reads the start date, the five counts and the sign, calls mm and shows the returned day,
     * month and year as a formatted date in dateObView and in the three result views; only a bad
     * day or year stops it early.
     */
    @SuppressLint("SetTextI18n")
	public final void computeDateOperation() {
        if (englishMode)
		{
            // A bad day field shows a toast and the calculation stops.
            try {
				this.opDay = Integer.parseInt(opDayEn.getText().toString());
			} catch (Exception e) {
				Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " +  getResources().getString(R.string.jj), Toast.LENGTH_LONG).show();
				return;
			}
        } else
		{
            try {
				this.opDay = Integer.parseInt(opDayFr.getText().toString());
			} catch (Exception e) {
				Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " +  getResources().getString(R.string.jj), Toast.LENGTH_LONG).show();
				return;
			}
        }

        // A bad year field likewise warns and stops.
        try {
			// saveSpinnerPositions also refreshes opMonth before the year is parsed, and the step
			// below turns its zero-based position into 1–12.
			saveSpinnerPositions();
			this.opYear = Integer.parseInt(opYearInput.getText().toString());
		} catch (Exception e) {
			Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " +  getResources().getString(R.string.aaaa), Toast.LENGTH_LONG).show();
			return;
		}

       this.opMonth = this.opMonth +1;

        // Counts are zeroed first so an empty field, or one that fails to parse, counts as 0;
        // unlike the day and year, a bad count shows a toast naming its unit but does not stop the
        // calculation.
        this.opDayCount = 0;
        this.opWeekCount = 0;
        this.opMonthCount = 0;
        this.opYearCount = 0;
        this.opCenturyCount = 0;

        try {


            // Empty text is skipped silently; only non-empty text that is not an integer raises
            // the toast.
            try {
                if (!dayOpInput.getText().toString().isEmpty()) {
                    this.opDayCount = Integer.parseInt(dayOpInput.getText().toString());

                }

            } catch (Exception e) {
                Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " + getResources().getString(R.string.jour), Toast.LENGTH_LONG).show();
            }

            try {
                if (!weekOpInput.getText().toString().isEmpty()) {
                    this.opWeekCount = Integer.parseInt(weekOpInput.getText().toString());

                }

            } catch (Exception e) {
                Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " + getResources().getString(R.string.semaine), Toast.LENGTH_LONG).show();
            }

            try {
                if (!monthOpInput.getText().toString().isEmpty()) {
                    this.opMonthCount = Integer.parseInt(monthOpInput.getText().toString());

                }
            } catch (Exception e) {
                Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " + getResources().getString(R.string.mois), Toast.LENGTH_LONG).show();

            }

            try {
                if (!yearOpInput.getText().toString().isEmpty()) {
                    this.opYearCount = Integer.parseInt(yearOpInput.getText().toString());

                }
            } catch (Exception e) {
                Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " + getResources().getString(R.string.annee), Toast.LENGTH_LONG).show();

            }

            try {
                if (!centuryOpInput.getText().toString().isEmpty()) {
                    this.opCenturyCount = Integer.parseInt(centuryOpInput.getText().toString());

                }

            } catch (Exception e) {
                Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis) + " : " + getResources().getString(R.string.siecle), Toast.LENGTH_LONG).show();

            }

        } catch (Exception e) {
            Toast.makeText(Calculateur.this, getResources().getString(R.string.donneesmalsaisis), Toast.LENGTH_LONG).show();

        }

        // addRadio checked means the counts are passed with "+", otherwise with "-".
        if (addRadio.isChecked())
		{
            this.opSign = "+";
        } else
		{
            this.opSign = "-";
        }


        // mm receives the date and counts; krj, jcq and tyi are read afterwards as the result's
        // day, month and year strings, then parsed to integers for the weekday lookup.
        dateOperation.operation.mm(opDay, opMonth, opYear, opDayCount, opWeekCount, opMonthCount, opYearCount, opCenturyCount, opSign);
        resultDay = dateOperation.operation.krj();
        resultMonth = dateOperation.operation.jcq();
        resultYear = dateOperation.operation.tyi();
        // monthShortName matches only unpadded month strings such as "3"; any other text yields an
        // empty name.
        String monthName = monthShortName(resultMonth, getResources());

        int dayValue = Integer.parseInt(resultDay);
        int monthValue = Integer.parseInt(resultMonth);
        int yearValue = Integer.parseInt(resultYear);

        try {
        	
        	String weekdayName;
			try {
				// If the weekday lookup throws, a toast shows the exception and the weekday part
				// stays empty while the rest of the date is still shown.
				weekdayName = ModulePhone.weekdayLabel(resultDay, dayValue, monthValue, yearValue, getResources(), true);
			} catch (Exception e) 
			{
				Toast.makeText(Calculateur.this, "ERROR From Main and Native " + e, Toast.LENGTH_LONG).show();
	        	weekdayName = "";
			}

            // English mode orders the parts weekday, month name, day, year, e.g. "W, M 5 Y";
            // French mode orders them weekday, day, month name, year, e.g. "W, 5 M Y"; the three
            // result views split the text the same way.
            if (englishMode) {
                
            	
                fullResult = weekdayName + ", " + monthName + " " + resultDay + " " + resultYear;
                dayOfWeekView.setText(weekdayName + ", ");
                monthNameView.setText(monthName + " " +resultDay);
                yearView.setText(resultYear);
            } else {
                
                
                fullResult = weekdayName + ", " + resultDay + " " + monthName + " " + resultYear;
                dayOfWeekView.setText(weekdayName + ", " + resultDay);
                monthNameView.setText(monthName);
                yearView.setText(resultYear);
            }

        } catch (Exception e) {
            // Any other failure while building the text puts the exception text in dateObView
            // instead of a date.
            fullResult = e.toString();
        }


        dateObView.setText(fullResult);
        hideAllKeyboards();
    }

    /**
     * Sets starting values before onCreate: swipe state, month positions 0, info hidden and
     * signSymbol "+", which computeDateDifference overwrites on every run. The ModulePhone
     * instance is created and not kept.
     */
    public Calculateur() {
        new ModulePhone();
        consumedTouch = true;
        signSymbol = "+";
        infoHidden = true;
        touchStartX = 0.0F;
        monthPos1 = 0;
        monthPos2 = 0;
        opMonthPos = 0;
    }

    /**
     * Button handler for the difference form; the View argument is ignored.
     */
    public void calculer(View view)
    {
    	
    
    	computeDateDifference();
    	
    }
    
    
    /**
     * Button handler for the operation form; the View argument is ignored.
     */
    public void calculer_op(View view)
    {

    	computeDateOperation();
    	
    }
    
    @Override
    public void onDestroy() {
		// Releases the banner before the activity is destroyed; the null check covers an adView
		// that was never bound.
		if (adView != null) adView.destroy();
		super.onDestroy();
	}
    
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter runs the calculation of whichever form is visible, checking calcToolLayout before
        // titleLayout; the event always continues to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_ENTER) { /*
                                                     * press button 'Enter'
                                                     */

            if (calcToolLayout.getVisibility() == View.VISIBLE) {
                computeDateDifference();
            } else if (titleLayout.getVisibility() == View.VISIBLE) {
                computeDateOperation();
            }


        }

        return super.onKeyUp(keyCode, event);

    }
    
    
    @Override
    public void onPause() {
		// The banner is paused and resumed together with the activity, each guarded against an
		// unbound adView.
		if (adView != null) adView.pause();
		super.onPause();
	}
    
    
    @Override
    public void onResume() {
		super.onResume();
		if (adView != null) adView.resume();
	}
    
    
    
    /**
     * Turns a horizontal swipe on a month spinner into a one-month step; the cast to Spinner holds
     * because onCreate registers this listener only on the three month spinners.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event)
    {
    	



Spinner current = (Spinner)v;


		
	// Positions are reread on every event, so a step starts from the current selection even after
	// a change made through the dropdown.
	monthPos1 = monthSpinner1.getFirstVisiblePosition();
	monthPos2 = monthSpinner2.getFirstVisiblePosition();
	opMonthPos = opMonthSpinner.getFirstVisiblePosition();
	consumedTouch = false;

	switch(event.getAction()){
		case MotionEvent.ACTION_DOWN: 
			touchStartX = event.getX();
			consumedTouch = false;
			
			break;
		// Distance is start minus end in view pixels: down at 200 and up at 150 gives 50, over 40,
		// so the month moves forward, with 11 wrapping to 0; up at 250 gives -50 and moves back,
		// with 0 wrapping to 11; moves of 40 or less change nothing.
		case MotionEvent.ACTION_UP: float touchEndX = event.getX(); float swipeDistance = touchStartX - touchEndX;
			if(swipeDistance > 40) {// swiped right to left 
				if (v.getId() == monthSpinner1.getId()) {
					monthPos1 = monthPos1 + 1; if(monthPos1==12){monthPos1=0;}
					current.setSelection(monthPos1, true); 
					consumedTouch = true;
					
				}
				
				
				if (v.getId() == monthSpinner2.getId()) {
                    monthPos2 = monthPos2 + 1;
                    if (monthPos2 == 12) {
                        monthPos2 = 0;
                    }
                    current.setSelection(monthPos2, true);
                    consumedTouch = true;

                }
				
				if (v.getId() == opMonthSpinner.getId()) {
                    opMonthPos = opMonthPos + 1;
                    if (opMonthPos == 12) {
                        opMonthPos = 0;
                    }
                    current.setSelection(opMonthPos, true);
                    consumedTouch = true;

                }
				


			}
			else if (swipeDistance < -40) {// swiped left to right
				if (v.getId() == monthSpinner1.getId()) {
                    monthPos1 = monthPos1 - 1;
                    if (monthPos1 < 0) {
                        monthPos1 = 11;
                    }
                    current.setSelection(monthPos1, true);
                    consumedTouch = true;

                }
			
				if (v.getId() == monthSpinner2.getId()) {
                    monthPos2 = monthPos2 - 1;
                    if (monthPos2 < 0) {
                        monthPos2 = 11;
                    }
                    current.setSelection(monthPos2, true);
                    consumedTouch = true;

                }
				
				if (v.getId() == opMonthSpinner.getId()) {
                    opMonthPos = opMonthPos - 1;
                    if (opMonthPos < 0) {
                        opMonthPos = 11;
                    }
                    current.setSelection(opMonthPos, true);
                    consumedTouch = true;

                }
			}
		break;
	}
// Returning false for taps and short moves leaves the event to the spinner's own handling; true
// after a swipe consumes it.
return consumedTouch;



    	
    }
	
    
    /**
     * Hides the soft keyboard for the window of each of the fourteen text fields, so it closes
     * whichever of them had focus.
     */
    public final void hideAllKeyboards() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Calculateur.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(dayInput1.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(dayInput2.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(englishDay1.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(englishDay2.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(yearInput1.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(yearInput2.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(opDayFr.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(opDayEn.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(opYearInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(centuryOpInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(yearOpInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(monthOpInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(weekOpInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(dayOpInput.getWindowToken(), 0);
    }
    
    
    /**
     * Maps the text of monthNumber, "1" to "12", to the short month name resource; anything else,
     * including "03" or "13", returns an empty string.
     */
    public String monthShortName(Object monthNumber, Resources resources) {
	    String val = "";

	    String mois = monthNumber.toString();

	    switch (mois) {
	
	        case "1":
	            val = resources.getString(R.string.jan);
	            break;
	
	        case "2":
	            val = resources.getString(R.string.fev);
	            break;
	
	        case "3":
	            val = resources.getString(R.string.mars);
	            break;
	
	        case "4":
	            val = resources.getString(R.string.avr);
	            break;
	
	        case "5":
	            val = resources.getString(R.string.mai);
	            break;
	
	        case "6":
	            val = resources.getString(R.string.jui);
	            break;
	
	        case "7":
	            val = resources.getString(R.string.jue);
	            break;
	
	        case "8":
	            val = resources.getString(R.string.aou);
	            break;
	
	        case "9":
	            val = resources.getString(R.string.sep);
	            break;
	
	        case "10":
	            val = resources.getString(R.string.oct);
	            break;
	
	        case "11":
	            val = resources.getString(R.string.nov);
	            break;
	
	        case "12":
	            val = resources.getString(R.string.dec);
	            break;
	    }
	
	    return val;
	}
    
    
    /**
     * Reads each month spinner's first visible position as its zero-based month and clears
     * firstLoad; both compute methods call it right before adding one to these values.
     */
    public final void saveSpinnerPositions() {
        month1 = monthSpinner1.getFirstVisiblePosition();
        month2 = monthSpinner2.getFirstVisiblePosition();
        opMonth = opMonthSpinner.getFirstVisiblePosition();
        firstLoad = false;


    }
    
   

    /**
     * Builds one adapter of twelve labels, each a short month name followed by its number in
     * brackets such as " [ 3 ]", and shares it across the three month spinners; each is then set
     * to todayMonth, so positions 0–11 line up with Calendar.MONTH values.
     */
    public final void fillMonthSpinners() {
        List<String> months = new ArrayList<>();
        months.add(getResources().getString(R.string.jan) + " [ 1 ]");
        months.add(getResources().getString(R.string.fev) + " [ 2 ]");
        months.add(getResources().getString(R.string.mars) + " [ 3 ]");
        months.add(getResources().getString(R.string.avr) + " [ 4 ]");
        months.add(getResources().getString(R.string.mai) + " [ 5 ]");
        months.add(getResources().getString(R.string.jui) + " [ 6 ]");
        months.add(getResources().getString(R.string.jue) + " [ 7 ]");
        months.add(getResources().getString(R.string.aou) + " [ 8 ]");
        months.add(getResources().getString(R.string.sep) + " [ 9 ]");
        months.add(getResources().getString(R.string.oct) + " [ 10 ]");
        months.add(getResources().getString(R.string.nov) + " [ 11 ]");
        months.add(getResources().getString(R.string.dec) + " [ 12 ]");
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner1.setAdapter(monthAdapter);
        monthSpinner2.setAdapter(monthAdapter);
        opMonthSpinner.setAdapter(monthAdapter);
        monthSpinner1.setSelection(todayMonth);
        monthSpinner2.setSelection(todayMonth);
        opMonthSpinner.setSelection(todayMonth);
    }
   
}
