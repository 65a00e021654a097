package calendar.grid;

import java.util.ArrayList;

/** The week numbers of the six rows of a month grid. */
public class MonthDayBuilder {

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
		// TODO [core]: the week numbers
		return weeks;
	}
}
