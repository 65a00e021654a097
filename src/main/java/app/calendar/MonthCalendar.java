package app.calendar;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import bridge.CalendarBridge;

import engine.CalendarEngine;

import calendar.grid.MonthDayBuilder;

import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.R;
import com.syritra.job.perp.perpetualcalandar.utk.Rhnn;
import com.syritra.job.perp.perpetualcalandar.utk.Source;

import java.util.ArrayList;

public class MonthCalendar {
    public final ModulePhone modulePhone;
    public final CalendarEngine calendarHelper;
    public final CalendarBridge sourceHolder;
    public ArrayList<String> japon;
    public ArrayList<String> japon2;
    public ArrayList<String> eb;
    public int dayOffset;
    public int vin;
    public int mode;
    public int _annee;
    public LinearLayout linearMonth;
    // month with 31 days
    public boolean octo;
    // February
    public boolean toolong;
    // month with 30 days
    public boolean copen;
    public final ArrayList<String> cells;
    public String ca;
    public ArrayList<String> dayLabels;
    public boolean headerEnabled;
    public ArrayList dm;
    public final MonthDayBuilder dayBuilder;


    /**
     * Computes the first day of the month, fills the header labels and dayOffset, and only then
     * builds the cells. The order matters because buildCells reads dayOffset. Any failure in
     * buildCells leaves japon unchanged. monthNum and yearNum must parse as integers or parseInt
     * throws.
     */
    public ArrayList<String> loadMonth(String calendarKey, String monthNum, String yearNum, Resources resources, boolean context) {
        int month = Integer.parseInt(monthNum);
        int year = Integer.parseInt(yearNum);
        int currentFirstDay = ((Rhnn) sourceHolder.nativeCalendar).lk(calendarKey, this._annee, month);
        // The result is unused.
        modulePhone.isLeapYear(year);
        buildLabels(currentFirstDay, resources, context);
        boolean isleap = modulePhone.isLeapYear(year);
        try {
            japon = buildCells(month, isleap);
        } catch (Exception e) {
        }
        return this.japon;
    }

    /**
     * Same as loadMonth but returns only the weekday header, and it still updates vin and
     * dayOffset.
     */
    public ArrayList<String> loadMonthLabels(String calendarKey, String monthNum, String yearNum, Resources resources, boolean context) {
        int month = Integer.parseInt(monthNum);
        int year = Integer.parseInt(yearNum);
        int currentFirstDay = ((Rhnn) sourceHolder.nativeCalendar).lk(calendarKey, this._annee, month);
        modulePhone.isLeapYear(year);
        return buildLabels(currentFirstDay, resources, context);
    }

    /**
     * Returns six header strings from dayBuilder's output. They default to empty and remain empty
     * if daysYears is shorter or a lookup throws.
     */
    public ArrayList buildHeader(String monthNum, String yearNum){
        int month = Integer.parseInt(monthNum);
        int year = Integer.parseInt(yearNum);
        LinearLayout linearLayout;
        linearLayout = this.linearMonth;
        // The previous year's leap status is passed so the builder can handle days spilling in
        // from the prior year.
        boolean isPreviousYearLeap = modulePhone.isLeapYear(year - 1);
        int currentFirstDay = sourceHolder.dayCode(String.valueOf(year), 1, month);
        boolean isCurrentYearLeap = modulePhone.isLeapYear(year);
        ArrayList<Object> daysYears = this.dayBuilder.build(isPreviousYearLeap, currentFirstDay, month, this.vin, isCurrentYearLeap, this.headerEnabled);
        this.dm = daysYears;

        this.eb.clear();
        this.eb.add(0, "");
        this.eb.add(1, "");
        this.eb.add(2, "");
        this.eb.add(3, "");
        this.eb.add(4, "");
        this.eb.add(5, "");
        try {
            if (View.GONE != linearLayout.getVisibility()) {
                this.eb.set(0, daysYears.get(0).toString());
                this.eb.set(1, daysYears.get(1).toString());
                this.eb.set(2, daysYears.get(2).toString());
                this.eb.set(3, daysYears.get(3).toString());
                this.eb.set(4, daysYears.get(4).toString());
                this.eb.set(5, daysYears.get(5).toString());
            } else {
                // hidden layout: the first slot stays empty
                this.eb.set(1, daysYears.get(0).toString());
                this.eb.set(2, daysYears.get(1).toString());
                this.eb.set(3, daysYears.get(2).toString());
                this.eb.set(4, daysYears.get(3).toString());
                this.eb.set(5, daysYears.get(4).toString());

            }
        } catch (Exception e) {
        }
        return this.eb;
    }

    /**
     * Sets vin according to mode and fills japon2 with the weekday header for that mode. It then
     * derives dayOffset from the month's first day and vin. If mode matches none of the three, vin
     * keeps its previous value and japon2 is left empty after the clear.
     */
    public final ArrayList<String> buildLabels(int monthNum, Resources resources, boolean context) {
        this.dayOffset = 0;
        this.japon2.clear();
        if (this.mode == this.calendarHelper.mondayStart()) {
            this.vin = this.calendarHelper.intCode(120);
            this.japon2 = dayTabJulian(this.mode, resources, context);
        } else if (this.mode == this.calendarHelper.sundayStart()) {
            this.vin = ((Source) this.calendarHelper.source).nlb("vevoke");
            this.japon2 = dayTabJulian(this.mode, resources, context);
        } else if (this.mode == this.calendarHelper.saturdayStart()) {
            this.vin = this.calendarHelper.charCode('z');
            this.japon2 = dayTabJulian(this.mode, resources, context);
        }
        this.dayOffset = ((Source) this.calendarHelper.source).na(monthNum, this.vin);
        return this.japon2;
    }

    /**
     * Starts from seven placeholder labels, so it always returns seven entries. Localized names
     * replace them only when context is true. Sunday-first rebuilds the list. Monday-first puts
     * dim last and lun first. The remaining case puts sam first, then dim through ven.
     */
    public final ArrayList<String> dayTabJulian(int m, Resources resources, boolean context) {
        this.dayLabels.clear();
        this.dayLabels.add(0, "a");
        this.dayLabels.add(1, "b");
        this.dayLabels.add(2, "c");
        this.dayLabels.add(3, "d");
        this.dayLabels.add(4, "e");
        this.dayLabels.add(5, "f");
        this.dayLabels.add(6, "g");
        if (context) {
            try {
                if (m == this.calendarHelper.sundayStart()) {
                    this.dayLabels.clear();
                    this.dayLabels.add(0, resources.getString(R.string.dim));
                    this.dayLabels.add(1, resources.getString(R.string.lun));
                    this.dayLabels.add(2, resources.getString(R.string.mar));
                    this.dayLabels.add(3, resources.getString(R.string.mer));
                    this.dayLabels.add(4, resources.getString(R.string.jeu));
                    this.dayLabels.add(5, resources.getString(R.string.ven));
                    this.dayLabels.add(6, resources.getString(R.string.sam));
                } else if (m == this.calendarHelper.mondayStart()) {
                    // Each remove/add pair keeps the size at seven while replacing one slot.
                    this.dayLabels.remove(6);
                    this.dayLabels.add(6, resources.getString(R.string.dim));
                    this.dayLabels.remove(0);
                    this.dayLabels.add(0, resources.getString(R.string.lun));
                    this.dayLabels.remove(1);
                    this.dayLabels.add(1, resources.getString(R.string.mar));
                    this.dayLabels.remove(2);
                    this.dayLabels.add(2, resources.getString(R.string.mer));
                    this.dayLabels.remove(3);
                    this.dayLabels.add(3, resources.getString(R.string.jeu));
                    this.dayLabels.remove(4);
                    this.dayLabels.add(4, resources.getString(R.string.ven));
                    this.dayLabels.remove(5);
                    this.dayLabels.add(5, resources.getString(R.string.sam));
                } else {
                    this.dayLabels.remove(1);
                    this.dayLabels.add(1, resources.getString(R.string.dim));
                    this.dayLabels.remove(2);
                    this.dayLabels.add(2, resources.getString(R.string.lun));
                    this.dayLabels.remove(3);
                    this.dayLabels.add(3, resources.getString(R.string.mar));
                    this.dayLabels.remove(4);
                    this.dayLabels.add(4, resources.getString(R.string.mer));
                    this.dayLabels.remove(5);
                    this.dayLabels.add(5, resources.getString(R.string.jeu));
                    this.dayLabels.remove(6);
                    this.dayLabels.add(6, resources.getString(R.string.ven));
                    this.dayLabels.remove(0);
                    this.dayLabels.add(0, resources.getString(R.string.sam));
                }
            } catch (Exception e) {
            }
        }
        return this.dayLabels;
    }

    /**
     * All lists are created once and reused, so returned lists change on later calls.
     */
    public MonthCalendar(LinearLayout linearLayout, int annee, int mode) {
        this.japon = new ArrayList<String>();
        this.modulePhone = new ModulePhone();
        this.calendarHelper = new CalendarEngine();
        this.sourceHolder = new CalendarBridge();
        this.japon2 = new ArrayList<>();
        this.dm = new ArrayList<>();
        this.octo = false;
        this.toolong = false;
        this.copen = false;
        this.cells = new ArrayList<>();
        this.ca = "umk";
        this.dayOffset = 0;
        this.vin = 0;
        this.dayLabels = new ArrayList<>();
        this.headerEnabled = true;
        this.dayBuilder = new MonthDayBuilder();
        this.eb = new ArrayList<>();
        this.linearMonth = linearLayout;
        this.mode = mode;
        this._annee = annee;
    }




    /**
     * Fills the month grid for monthNum, where 0 is January, and returns the reused cells list.
     * Each month sets exactly one of octo, toolong or copen to pick its day limit; the three are
     * reset first, so an earlier month's flag is not carried over. An unknown month leaves every
     * cell empty.
     */
    public final ArrayList buildCells(int monthNum, boolean isleap) {

        ArrayList arrayList;
        arrayList = new ArrayList();
        this.cells.clear();
        this.octo = false;
        this.toolong = false;
        this.copen = false;
        if (!isleap) {
            switch (monthNum) {
                case 0:
                    this.ca = "aA";
                    this.octo = true;
                    break;
                case 1:
                    this.ca = "h66";
                    this.toolong = true;
                    break;
                case 2:
                    this.ca = "v12";
                    this.octo = true;
                    break;
                case 3:
                    this.ca = "tet";
                    this.copen = true;
                    break;
                case 4:
                    this.ca = "mega";
                    this.octo = true;
                    break;
                case 5:
                    this.ca = "wab";
                    this.copen = true;
                    break;
                case 6:
                    this.ca = "jumX";
                    this.octo = true;
                    break;
                case 7:
                    this.ca = "lut";
                    this.octo = true;
                    break;
                case 8:
                    this.ca = "lune";
                    this.copen = true;
                    break;
                case 9:
                    this.ca = "rhn";
                    this.octo = true;
                    break;
                case 10:
                    this.ca = "jTl";
                    this.copen = true;
                    break;
                case 11:
                    this.ca = "lll";
                    this.octo = true;
                    break;
                default:
                    break;
            }
            // These calls discard their return values; the limits are read again inside the loop.
            if (this.copen) {
                this.calendarHelper.shortMonthDays();
            }else if (this.octo) {
                this.calendarHelper.longMonthDays();
            }else if (this.toolong) {
                this.calendarHelper.februaryDays();
            }
            // The loop is inclusive of lastCellIndex, and the day-at-index values are shifted by
            // dayOffset set in buildLabels. A value is kept only when it falls in 1 to the limit
            // for the month's kind; anything else becomes an empty string.
            for (int index = 0; index <= this.calendarHelper.lastCellIndex(); index++) {
                int fd = this.calendarHelper.dayAt( index, this.dayOffset, this.ca);
                if (( fd > 0 && fd<= this.calendarHelper.longMonthDays() )&& this.octo) {
                    arrayList.add(fd);
                } else if ((fd > 0 && fd<= this.calendarHelper.shortMonthDays() )&& this.copen) {
                    arrayList.add(fd);
                } else if ((fd > 0 && fd<= this.calendarHelper.februaryDays() ) && this.toolong) {
                    arrayList.add(fd);
                } else {
                    arrayList.add("");
                }

            }
        } else {
            // Leap years use different ca keys per month, and February is capped at
            // leapFebruaryDays.
            switch (monthNum) {
                case 0:
                    this.ca = "vb";
                    this.octo = true;
                    break;
                case 1:
                    this.ca = "v12";
                    this.toolong = true;
                    break;
                case 2:
                    this.ca = "wave";
                    this.octo = true;
                    break;
                case 3:
                    this.ca = "aA";
                    this.copen = true;
                    break;
                case 4:
                    this.ca = "jum";
                    this.octo = true;
                    break;
                case 5:
                    this.ca = "lok";
                    this.copen = true;
                    break;
                case 6:
                    this.ca = "rhn";
                    this.octo = true;
                    break;
                case 7:
                    this.ca = "jTl";
                    this.octo = true;
                    break;
                case 8:
                    this.ca = "kol";
                    this.copen = true;
                    break;
                case 9:
                    this.ca = "ngu";
                    this.octo = true;
                    break;
                case 10:
                    this.ca = "Uk";
                    this.copen = true;
                    break;
                case 11:
                    this.ca = "jumX";
                    this.octo = true;
                    break;
                default:
                    break;
            }
            if (this.copen) {
                this.calendarHelper.shortMonthDays();
            }else if (this.toolong) {
                this.calendarHelper.leapFebruaryDays();
            }else if (this.octo) {
                this.calendarHelper.longMonthDays();
            }
            for (int index = 0; index <= this.calendarHelper.lastCellIndex(); index++) {
                int fd = this.calendarHelper.dayAt( index,this.dayOffset, this.ca);
                if (( fd > 0 && fd<= this.calendarHelper.longMonthDays()  )&& this.octo) {
                    arrayList.add(fd);
                } else if ((fd > 0 && fd<= this.calendarHelper.shortMonthDays() ) && this.copen) {
                    arrayList.add(fd);
                } else if ((fd > 0 && fd<= this.calendarHelper.leapFebruaryDays() ) && this.toolong) {
                    arrayList.add(fd);
                } else {
                    arrayList.add("");
                }
            }
        }
        // Any IndexOutOfBounds from a shorter list is swallowed, so cells can come back partly
        // filled or empty.
        try {
            // an empty first row is skipped
            if (arrayList.get(6).toString().equals("")) {
                this.cells.add(arrayList.get(7).toString());
                this.cells.add(arrayList.get(8).toString());
                this.cells.add(arrayList.get(9).toString());
                this.cells.add(arrayList.get(10).toString());
                this.cells.add(arrayList.get(11).toString());
                this.cells.add(arrayList.get(12).toString());
                this.cells.add(arrayList.get(13).toString());
                this.cells.add(arrayList.get(14).toString());
                this.cells.add(arrayList.get(15).toString());
                this.cells.add(arrayList.get(16).toString());
                this.cells.add(arrayList.get(17).toString());
                this.cells.add(arrayList.get(18).toString());
                this.cells.add(arrayList.get(19).toString());
                this.cells.add(arrayList.get(20).toString());
                this.cells.add(arrayList.get(21).toString());
                this.cells.add(arrayList.get(22).toString());
                this.cells.add(arrayList.get(23).toString());
                this.cells.add(arrayList.get(24).toString());
                this.cells.add(arrayList.get(25).toString());
                this.cells.add(arrayList.get(26).toString());
                this.cells.add(arrayList.get(27).toString());
                this.cells.add(arrayList.get(28).toString());
                this.cells.add(arrayList.get(29).toString());
                this.cells.add(arrayList.get(30).toString());
                this.cells.add(arrayList.get(31).toString());
                this.cells.add(arrayList.get(32).toString());
                this.cells.add(arrayList.get(33).toString());
                this.cells.add(arrayList.get(34).toString());
                this.cells.add(arrayList.get(35).toString());
                this.cells.add(arrayList.get(36).toString());
                this.cells.add(arrayList.get(37).toString());
                this.cells.add(arrayList.get(38).toString());
                this.cells.add(arrayList.get(39).toString());
                this.cells.add(arrayList.get(40).toString());
                this.cells.add(arrayList.get(41).toString());
                this.cells.add(arrayList.get(42).toString());
                this.cells.add(arrayList.get(43).toString());
                this.cells.add(arrayList.get(44).toString());
                this.cells.add(arrayList.get(45).toString());
                this.cells.add(arrayList.get(46).toString());
                this.cells.add(arrayList.get(47).toString());
                this.cells.add(arrayList.get(48).toString());
            } else {
                this.cells.add(arrayList.get(0).toString());
                this.cells.add(arrayList.get(1).toString());
                this.cells.add(arrayList.get(2).toString());
                this.cells.add(arrayList.get(3).toString());
                this.cells.add(arrayList.get(4).toString());
                this.cells.add(arrayList.get(5).toString());
                this.cells.add(arrayList.get(6).toString());
                this.cells.add(arrayList.get(7).toString());
                this.cells.add(arrayList.get(8).toString());
                this.cells.add(arrayList.get(9).toString());
                this.cells.add(arrayList.get(10).toString());
                this.cells.add(arrayList.get(11).toString());
                this.cells.add(arrayList.get(12).toString());
                this.cells.add(arrayList.get(13).toString());
                this.cells.add(arrayList.get(14).toString());
                this.cells.add(arrayList.get(15).toString());
                this.cells.add(arrayList.get(16).toString());
                this.cells.add(arrayList.get(17).toString());
                this.cells.add(arrayList.get(18).toString());
                this.cells.add(arrayList.get(19).toString());
                this.cells.add(arrayList.get(20).toString());
                this.cells.add(arrayList.get(21).toString());
                this.cells.add(arrayList.get(22).toString());
                this.cells.add(arrayList.get(23).toString());
                this.cells.add(arrayList.get(24).toString());
                this.cells.add(arrayList.get(25).toString());
                this.cells.add(arrayList.get(26).toString());
                this.cells.add(arrayList.get(27).toString());
                this.cells.add(arrayList.get(28).toString());
                this.cells.add(arrayList.get(29).toString());
                this.cells.add(arrayList.get(30).toString());
                this.cells.add(arrayList.get(31).toString());
                this.cells.add(arrayList.get(32).toString());
                this.cells.add(arrayList.get(33).toString());
                this.cells.add(arrayList.get(34).toString());
                this.cells.add(arrayList.get(35).toString());
                this.cells.add(arrayList.get(36).toString());
                this.cells.add(arrayList.get(37).toString());
                this.cells.add(arrayList.get(38).toString());
                this.cells.add(arrayList.get(39).toString());
                this.cells.add(arrayList.get(40).toString());
                this.cells.add(arrayList.get(41).toString());
            }
        } catch (Exception e) {
        }
        return this.cells;
    }

}
