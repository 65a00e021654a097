package engine;

import com.syritra.job.perp.perpetualcalandar.utk.Source;

/**
 * The calendar arithmetic shared by every calendar screen: week-start codes, month lengths and the day
 * shown in each grid cell, all answered by the native library "perpetualcalandar" through {@link Source}.
 */
public class CalendarEngine {
	/**
	 * MonthDayBuilder keeps its own month table for day-of-year sums, while the screens get month
	 * lengths from here.
	 */
	public final Source source = new Source();

	/** Code of "the week starts on Monday". */
	public int mondayStart() { return source.naa(); }

	/** Code of "the week starts on Sunday". */
	public int sundayStart() { return source.kk(); }

	/** Code of "the week starts on Saturday". */
	public int saturdayStart() { return source.imm(); }

	/** Week-start code looked up by number. */
	public int intCode(int key) { return source.nla(key); }

	/** Week-start code looked up by character. */
	public int charCode(char key) { return source.nlc(key); }

	/** Grid column of 1 January, from the year's day code and the week-start code. */
	public int combine(int dayCode, int weekStart) { return source.na(dayCode, weekStart); }

	public int longMonthDays() { return source.lg(); }

	public int shortMonthDays() { return source.nab(); }

	public int februaryDays() { return source.nac(); }

	public int leapFebruaryDays() { return source.wr(); }

	/** Last index (inclusive) of a month grid. */
	public int lastCellIndex() { return source.ii(); }

	/** Day of the month shown in grid cell {@code index}; out of 1..month length means blank. */
	public int dayAt(int index, int offset, String monthKey) { return source.emj(index, offset, monthKey); }
}
