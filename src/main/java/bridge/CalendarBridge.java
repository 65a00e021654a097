package bridge;

import com.syritra.job.perp.perpetualcalandar.utk.Rhnn;

/** Holds the native {@link Rhnn} that records a date and gives its year's day code. */
public class CalendarBridge {
	/**
	 * One native object for the bridge's whole life, so the date that dayCode records is the one
	 * the later calls read.
	 */
	public final Rhnn nativeCalendar = new Rhnn();

	/** The day code of the year of (yearText, day, month0), recorded for bc(), mj() and nan(). */
	public int dayCode(String yearText, int day, int month0) {
		return nativeCalendar.lk(yearText, day, month0);
	}
}
