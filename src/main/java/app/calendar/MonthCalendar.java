/*
 * Builds the data for one month view: a seven-name weekday header, a grid of day-number strings
 * and a row of six week labels. loadMonth parses the month and year and gets the month's first-day
 * code from calendarBridge's native calendar. buildLabels then picks the week start from mode and
 * derives dayOffset, and buildCells lays out the days using that offset. buildHeader reads the
 * weekStartCode left by the last buildLabels call, so its result depends on an earlier loadMonth
 * or loadMonthLabels. Results live in reused list fields, so a caller holding a returned list sees
 * it change on the next call.
 */
package app.calendar;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import bridge.CalendarBridge;

import engine.CalendarEngine;

import calendar.grid.MonthDayBuilder;

import com.syritra.job.perp.perpetualcalandar.ModulePhone;
import com.syritra.job.perp.perpetualcalandar.R;

import java.util.ArrayList;

public class MonthCalendar {
    /**
     * Supplies isLeapYear for the parsed year, and for year - 1 in buildHeader.
     */
    public final ModulePhone modulePhone;
    /**
     * Provides the start-mode values compared with mode, the day limit for each month length,
     * lastCellIndex, and dayAt, which fills the grid.
     */
    public final CalendarEngine calendarHelper;
    /**
     * Source of first-day codes: nativeCalendar.lk in the two load methods and dayCode in
     * buildHeader.
     */
    public final CalendarBridge calendarBridge;
    /**
     * After a successful loadMonth this is the same list object as cells, so a later buildCells
     * call clears and refills it in place.
     */
    public ArrayList<String> monthDays;
    /**
     * Once buildLabels has matched a known mode, this points at the dayLabels list itself rather
     * than a copy.
     */
    public ArrayList<String> weekdayLabels;
    /**
     * Six header slots, rebuilt by each buildHeader call.
     */
    public ArrayList<String> weekLabels;
    /**
     * Set by buildLabels from the first-day code and weekStartCode; buildCells passes it to dayAt
     * for every cell index.
     */
    public int dayOffset;
    /**
     * Chosen by buildLabels from mode and 0 until then; buildHeader forwards it to dayBuilder.
     */
    public int weekStartCode;
    /**
     * Compared against calendarHelper's Monday, Sunday and Saturday start values; any other value
     * leaves weekStartCode as it was.
     */
    public int mode;
    /**
     * Passed with the month and the year text to nativeCalendar.lk to get the first-day code.
     */
    public int dayOfMonth;
    /**
     * Its visibility decides whether buildHeader shifts the week labels one slot to the right.
     */
    public LinearLayout linearMonth;
    // month with 31 days
    public boolean has31Days;
    // February
    public boolean isFebruary;
    // month with 30 days
    public boolean has30Days;
    /**
     * Final and reused: buildCells clears this same list, refills it and returns it.
     */
    public final ArrayList<String> cells;
    /**
     * Passed to dayAt with each index. buildCells sets it for months 0 to 11 and leaves it
     * unchanged for any other month number.
     */
    public String monthKey;
    /**
     * Working list for weekdayNames, rebuilt from seven placeholders on each call.
     */
    public ArrayList<String> dayLabels;
    /**
     * Forwarded to dayBuilder.build; the constructor sets it to true.
     */
    public boolean isoWeeks;
    /**
     * Raw output of the last dayBuilder.build call, kept before it is turned into strings.
     */
    public ArrayList weekNumbers;
    /**
     * Turns the first day, week start and leap flags into the week entries that buildHeader
     * copies.
     */
    public final MonthDayBuilder dayBuilder;


    /**
     * Computes the first day of the month, fills the header labels and dayOffset, and only then
     * builds the cells. The order matters because buildCells reads dayOffset. Any failure in
     * buildCells leaves monthDays unchanged. monthNum and yearNum must parse as integers or parseInt
     * throws.
     */
    public ArrayList<String> loadMonth(String yearText, String monthNum, String yearNum, Resources resources, boolean localized) {
        int month = Integer.parseInt(monthNum);
        int year = Integer.parseInt(yearNum);
        // First-day code from yearText, dayOfMonth and the month; buildLabels turns it into
        // dayOffset.
        int currentFirstDay = calendarBridge.nativeCalendar.lk(yearText, this.dayOfMonth, month);
        modulePhone.isLeapYear(year);
        buildLabels(currentFirstDay, resources, localized);
        // Selects the table that buildCells uses; the month keys and the February limit differ
        // between leap and non-leap years.
        boolean isleap = modulePhone.isLeapYear(year);
        try {
            monthDays = buildCells(month, isleap);
        } catch (Exception e) {
        }
        return this.monthDays;
    }

    /**
     * Same as loadMonth but returns only the weekday header, and it still updates weekStartCode and
     * dayOffset.
     */
    public ArrayList<String> loadMonthLabels(String yearText, String monthNum, String yearNum, Resources resources, boolean localized) {
        int month = Integer.parseInt(monthNum);
        int year = Integer.parseInt(yearNum);
        // Uses the same lookup and arguments as loadMonth, so weekStartCode and dayOffset are set
        // the same way, but no cells are built.
        int currentFirstDay = calendarBridge.nativeCalendar.lk(yearText, this.dayOfMonth, month);
        modulePhone.isLeapYear(year);
        return buildLabels(currentFirstDay, resources, localized);
    }

    /**
     * Returns six header strings from dayBuilder's output. They default to empty and remain empty
     * if weeks is shorter or a lookup throws.
     */
    public ArrayList buildHeader(String monthNum, String yearNum){
        // parseInt throws on non-numeric text before any field changes.
        int month = Integer.parseInt(monthNum);
        int year = Integer.parseInt(yearNum);
        LinearLayout linearLayout;
        linearLayout = this.linearMonth;
        // The preceding year's leap flag goes to the builder along with the current year's.
        boolean isPreviousYearLeap = modulePhone.isLeapYear(year - 1);
        // First-day code for day 1 of the month, from dayCode rather than lk; the year is passed
        // back as text.
        int currentFirstDay = calendarBridge.dayCode(String.valueOf(year), 1, month);
        boolean isCurrentYearLeap = modulePhone.isLeapYear(year);
        // Also reads weekStartCode and isoWeeks from fields, so the output follows the last
        // buildLabels call.
        ArrayList<Object> weeks = this.dayBuilder.build(isPreviousYearLeap, currentFirstDay, month, this.weekStartCode, isCurrentYearLeap, this.isoWeeks);
        this.weekNumbers = weeks;

        // Six blank slots must exist before the copy below, because set on an empty list throws
        // IndexOutOfBoundsException.
        this.weekLabels.clear();
        this.weekLabels.add(0, "");
        this.weekLabels.add(1, "");
        this.weekLabels.add(2, "");
        this.weekLabels.add(3, "");
        this.weekLabels.add(4, "");
        this.weekLabels.add(5, "");
        // A get that throws stops the copy: slots already set keep their values and the rest stay
        // blank. For example, four weeks with a visible layout fill slots 0 to 3.
        try {
            // A visible layout copies weeks 0 to 5 into slots 0 to 5. A hidden layout copies weeks
            // 0 to 4 into slots 1 to 5, so a, b, c, d, e, f gives blank, a, b, c, d, e and week f
            // is not shown.
            if (View.GONE != linearLayout.getVisibility()) {
                this.weekLabels.set(0, weeks.get(0).toString());
                this.weekLabels.set(1, weeks.get(1).toString());
                this.weekLabels.set(2, weeks.get(2).toString());
                this.weekLabels.set(3, weeks.get(3).toString());
                this.weekLabels.set(4, weeks.get(4).toString());
                this.weekLabels.set(5, weeks.get(5).toString());
            } else {
                // hidden layout: the first slot stays empty
                this.weekLabels.set(1, weeks.get(0).toString());
                this.weekLabels.set(2, weeks.get(1).toString());
                this.weekLabels.set(3, weeks.get(2).toString());
                this.weekLabels.set(4, weeks.get(3).toString());
                this.weekLabels.set(5, weeks.get(4).toString());

            }
        } catch (Exception e) {
        }
        return this.weekLabels;
    }

    /**
     * Sets weekStartCode according to mode and fills weekdayLabels with the weekday header for that mode. It then
     * derives dayOffset from the month's first day and weekStartCode. If mode matches none of the three, weekStartCode
     * keeps its previous value and weekdayLabels is left empty after the clear.
     */
    public final ArrayList<String> buildLabels(int firstDayCode, Resources resources, boolean localized) {
        this.dayOffset = 0;
        // After an earlier run this list is dayLabels itself, so clearing it also empties that
        // list.
        this.weekdayLabels.clear();
        // Each recognized mode takes its own weekStartCode from calendarHelper. The code is only
        // passed on to source.na here and to dayBuilder in buildHeader.
        if (this.mode == this.calendarHelper.mondayStart()) {
            this.weekStartCode = this.calendarHelper.intCode(120);
            this.weekdayLabels = weekdayNames(this.mode, resources, localized);
        } else if (this.mode == this.calendarHelper.sundayStart()) {
            this.weekStartCode = this.calendarHelper.source.nlb("vevoke");
            this.weekdayLabels = weekdayNames(this.mode, resources, localized);
        } else if (this.mode == this.calendarHelper.saturdayStart()) {
            this.weekStartCode = this.calendarHelper.charCode('z');
            this.weekdayLabels = weekdayNames(this.mode, resources, localized);
        }
        // source.na computes the first day's offset from the chosen week start. It also runs for
        // an unmatched mode, using the old weekStartCode.
        this.dayOffset = this.calendarHelper.source.na(firstDayCode, this.weekStartCode);
        return this.weekdayLabels;
    }

    /**
     * Starts from seven placeholder labels, so it always returns seven entries. Localized names
     * replace them only when localized is true. Sunday-first rebuilds the list. Monday-first puts
     * dim last and lun first. The remaining case puts sam first, then dim through ven.
     */
    public final ArrayList<String> weekdayNames(int startMode, Resources resources, boolean localized) {
        this.dayLabels.clear();
        // The placeholders make sure the index-based remove and add calls below always find seven
        // slots. If localized is false, a to g are returned as they are.
        this.dayLabels.add(0, "a");
        this.dayLabels.add(1, "b");
        this.dayLabels.add(2, "c");
        this.dayLabels.add(3, "d");
        this.dayLabels.add(4, "e");
        this.dayLabels.add(5, "f");
        this.dayLabels.add(6, "g");
        if (localized) {
            // If a getString lookup throws, the list is returned as it stands. In the Sunday-first
            // branch that means only the names added after the clear.
            try {
                if (startMode == this.calendarHelper.sundayStart()) {
                    // Rebuilt from empty in the order dim, lun, mar, mer, jeu, ven, sam.
                    this.dayLabels.clear();
                    this.dayLabels.add(0, resources.getString(R.string.dim));
                    this.dayLabels.add(1, resources.getString(R.string.lun));
                    this.dayLabels.add(2, resources.getString(R.string.mar));
                    this.dayLabels.add(3, resources.getString(R.string.mer));
                    this.dayLabels.add(4, resources.getString(R.string.jeu));
                    this.dayLabels.add(5, resources.getString(R.string.ven));
                    this.dayLabels.add(6, resources.getString(R.string.sam));
                } else if (startMode == this.calendarHelper.mondayStart()) {
                    // Each remove(i) followed by add(i) replaces slot i in place, so the list
                    // keeps seven entries. The result is lun, mar, mer, jeu, ven, sam, dim.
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
                    // Every mode other than Sunday-first and Monday-first ends up here, with the
                    // result sam, dim, lun, mar, mer, jeu, ven.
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
        // Returns the dayLabels field itself, which buildLabels then stores as weekdayLabels.
        return this.dayLabels;
    }

    /**
     * Only allocates helpers and empty lists. Until a load method runs, dayOffset and
     * weekStartCode stay 0 and every list is empty.
     */
    public MonthCalendar(LinearLayout linearLayout, int dayOfMonth, int mode) {
        this.monthDays = new ArrayList<String>();
        this.modulePhone = new ModulePhone();
        this.calendarHelper = new CalendarEngine();
        this.calendarBridge = new CalendarBridge();
        this.weekdayLabels = new ArrayList<>();
        this.weekNumbers = new ArrayList<>();
        this.has31Days = false;
        this.isFebruary = false;
        this.has30Days = false;
        this.cells = new ArrayList<>();
        // Starting key; dayAt sees it only if the first buildCells call gets a month outside 0 to
        // 11.
        this.monthKey = "umk";
        this.dayOffset = 0;
        this.weekStartCode = 0;
        this.dayLabels = new ArrayList<>();
        this.isoWeeks = true;
        this.dayBuilder = new MonthDayBuilder();
        this.weekLabels = new ArrayList<>();
        this.linearMonth = linearLayout;
        this.mode = mode;
        this.dayOfMonth = dayOfMonth;
    }




    /**
     * Fills the month grid for monthNum, where 0 is January, and returns the reused cells list.
     * Each month sets exactly one of has31Days, isFebruary or has30Days to pick its day limit; the three are
     * reset first, so an earlier month's flag is not carried over. An unknown month leaves every
     * cell empty.
     */
    public final ArrayList buildCells(int monthNum, boolean isleap) {

        // A new local list collects raw entries on each call: Integer day numbers or empty
        // strings.
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Clearing the shared list is visible to anything that holds it, such as monthDays.
        this.cells.clear();
        this.has31Days = false;
        this.isFebruary = false;
        this.has30Days = false;
        // Non-leap table: each month sets its own key and exactly one length flag.
        if (!isleap) {
            switch (monthNum) {
                case 0:
                    this.monthKey = "aA";
                    this.has31Days = true;
                    break;
                case 1:
                    this.monthKey = "h66";
                    this.isFebruary = true;
                    break;
                case 2:
                    this.monthKey = "v12";
                    this.has31Days = true;
                    break;
                case 3:
                    this.monthKey = "tet";
                    this.has30Days = true;
                    break;
                case 4:
                    this.monthKey = "mega";
                    this.has31Days = true;
                    break;
                case 5:
                    this.monthKey = "wab";
                    this.has30Days = true;
                    break;
                case 6:
                    this.monthKey = "jumX";
                    this.has31Days = true;
                    break;
                case 7:
                    this.monthKey = "lut";
                    this.has31Days = true;
                    break;
                case 8:
                    this.monthKey = "lune";
                    this.has30Days = true;
                    break;
                case 9:
                    this.monthKey = "rhn";
                    this.has31Days = true;
                    break;
                case 10:
                    this.monthKey = "jTl";
                    this.has30Days = true;
                    break;
                case 11:
                    this.monthKey = "lll";
                    this.has31Days = true;
                    break;
                default:
                    break;
            }
            if (this.has30Days) {
                this.calendarHelper.shortMonthDays();
            }else if (this.has31Days) {
                this.calendarHelper.longMonthDays();
            }else if (this.isFebruary) {
                this.calendarHelper.februaryDays();
            }
            // The bound is inclusive, so the loop runs lastCellIndex() + 1 times. The copy below
            // reads up to entry 48, and a shorter list ends it early.
            for (int index = 0; index <= this.calendarHelper.lastCellIndex(); index++) {
                // dayAt derives a day number for this grid position from the index, the offset set
                // by buildLabels and the month key.
                int fd = this.calendarHelper.dayAt( index, this.dayOffset, this.monthKey);
                // A value is kept only when it lies between 1 and the limit for the month's length
                // flag. For example, with has30Days both fd 0 and any fd above shortMonthDays()
                // become blank.
                if (( fd > 0 && fd<= this.calendarHelper.longMonthDays() )&& this.has31Days) {
                    arrayList.add(fd);
                } else if ((fd > 0 && fd<= this.calendarHelper.shortMonthDays() )&& this.has30Days) {
                    arrayList.add(fd);
                } else if ((fd > 0 && fd<= this.calendarHelper.februaryDays() ) && this.isFebruary) {
                    arrayList.add(fd);
                } else {
                    // Also fills every index when no length flag was set.
                    arrayList.add("");
                }

            }
        } else {
            // Leap years use different month keys per month, and February is capped at
            // leapFebruaryDays.
            switch (monthNum) {
                case 0:
                    this.monthKey = "vb";
                    this.has31Days = true;
                    break;
                case 1:
                    this.monthKey = "v12";
                    this.isFebruary = true;
                    break;
                case 2:
                    this.monthKey = "wave";
                    this.has31Days = true;
                    break;
                case 3:
                    this.monthKey = "aA";
                    this.has30Days = true;
                    break;
                case 4:
                    this.monthKey = "jum";
                    this.has31Days = true;
                    break;
                case 5:
                    this.monthKey = "lok";
                    this.has30Days = true;
                    break;
                case 6:
                    this.monthKey = "rhn";
                    this.has31Days = true;
                    break;
                case 7:
                    this.monthKey = "jTl";
                    this.has31Days = true;
                    break;
                case 8:
                    this.monthKey = "kol";
                    this.has30Days = true;
                    break;
                case 9:
                    this.monthKey = "ngu";
                    this.has31Days = true;
                    break;
                case 10:
                    this.monthKey = "Uk";
                    this.has30Days = true;
                    break;
                case 11:
                    this.monthKey = "jumX";
                    this.has31Days = true;
                    break;
                default:
                    break;
            }
            if (this.has30Days) {
                this.calendarHelper.shortMonthDays();
            }else if (this.isFebruary) {
                this.calendarHelper.leapFebruaryDays();
            }else if (this.has31Days) {
                this.calendarHelper.longMonthDays();
            }
            // Same fill as the non-leap loop, using the leap month keys set above.
            for (int index = 0; index <= this.calendarHelper.lastCellIndex(); index++) {
                int fd = this.calendarHelper.dayAt( index,this.dayOffset, this.monthKey);
                if (( fd > 0 && fd<= this.calendarHelper.longMonthDays()  )&& this.has31Days) {
                    arrayList.add(fd);
                } else if ((fd > 0 && fd<= this.calendarHelper.shortMonthDays() ) && this.has30Days) {
                    arrayList.add(fd);
                } else if ((fd > 0 && fd<= this.calendarHelper.leapFebruaryDays() ) && this.isFebruary) {
                    arrayList.add(fd);
                } else {
                    arrayList.add("");
                }
            }
        }
        // Each cell is stored as a string, so a day number such as 15 becomes "15". If the list is
        // too short, the exception is swallowed and cells keeps the entries copied before it.
        try {
            // an empty first row is skipped
            if (arrayList.get(6).toString().equals("")) {
                // When entry 6 is blank, copying starts at entry 7 and takes 42 entries, 7 through
                // 48.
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
                // Otherwise entries 0 through 41 are copied, which is also 42 cells, six rows of
                // seven.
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
