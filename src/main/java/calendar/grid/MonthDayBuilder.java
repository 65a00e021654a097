package calendar.grid;

import engine.CalendarEngine;

import java.util.ArrayList;

/** The week numbers of the six rows of a month grid. */
public class MonthDayBuilder {
	private static final int[] MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	private final CalendarEngine engine = new CalendarEngine();

	/**
	 * @param prevYearLeap whether the year before is a leap year
	 * @param firstDayCode the year's day code (Rhnn.lk / CalendarBridge.dayCode)
	 * @param month0 the month, 0 for January
	 * @param weekStartCode the week-start code of the grid's first column
	 * @param yearLeap whether the year is a leap year
	 * @param isoWeeks ISO 8601 weeks when true, else weeks counted from 1 January
	 * @return the week numbers of the six grid rows
	 */
	public ArrayList<Object> build(boolean prevYearLeap, int firstDayCode, int month0, int weekStartCode,
			boolean yearLeap, boolean isoWeeks) {
		ArrayList<Object> weeks = new ArrayList<Object>();
		// grid column and weekday (days after Monday) of 1 January
		int janFirstColumn = engine.combine(firstDayCode, weekStartCode);
		int janFirstWeekday = engine.combine(firstDayCode, engine.mondayStart());
		// This is the column that holds Mondays. Example: in a Sunday-first grid where 1 January
		// is a Wednesday, the column is 3 and the weekday 2, so Mondays are in column 1.
		int mondayColumn = Math.floorMod(janFirstColumn - janFirstWeekday, 7);
		int monthStart = 0;
		for (int m = 0; m < month0; m++) {
			monthStart += MONTH_DAYS[m] + (m == 1 && yearLeap ? 1 : 0);
		}
		// day of the year (0 for 1 January) of each row's first cell; the 1st is in the first row
		int rowStart = monthStart - (janFirstColumn + monthStart) % 7;
		int yearDays = yearLeap ? 366 : 365;
		for (int row = 0; row < 6; row++, rowStart += 7) {
			if (isoWeeks) {
				weeks.add(isoWeek(rowStart + mondayColumn, janFirstWeekday, prevYearLeap, yearLeap));
			} else if (rowStart + 6 < yearDays) {
				// the US way: week 1 is the row of 1 January
				weeks.add((rowStart + janFirstColumn) / 7 + 1);
			} else {
				// a row that holds 1 January of the next year counts in that year
				weeks.add((rowStart - yearDays + (janFirstColumn + yearDays) % 7) / 7 + 1);
			}
		}
		return weeks;
	}

	/**
	 * ISO 8601 week of the Monday on day {@code monday} of the year (0 for 1 January): week 1 is the
	 * week of the year's first Thursday.
	 */
	private static int isoWeek(int monday, int janFirstWeekday, boolean prevYearLeap, boolean yearLeap) {
		// This is (ordinal - weekday + 10) / 7 with weekday Monday. A Monday on day -3 (1 January
		// a Thursday) is week 1. Day -4 gives 0, which belongs to the year before.
		int week = Math.floorDiv(monday + 10, 7);
		if (week < 1) {
			return weeksInYear(Math.floorMod(janFirstWeekday - (prevYearLeap ? 366 : 365), 7), prevYearLeap);
		}
		return week > weeksInYear(janFirstWeekday, yearLeap) ? (monday - (yearLeap ? 366 : 365) + 10) / 7 : week;
	}

	/** A year has 53 ISO weeks when it starts on a Thursday, or on a Wednesday in a leap year. */
	private static int weeksInYear(int janFirstWeekday, boolean leap) {
		return janFirstWeekday == 3 || (leap && janFirstWeekday == 2) ? 53 : 52;
	}
}
