package com.syritra.job.perp.perpetualcalandar.utk;

/**
 * The date calculator's natives (library "perpetualcalandar", loaded by its caller). Months are 1..12;
 * sign is "+" or "-" (any other text, such as the "null" dkb gets with no amount, counts as "+").
 */
public class DateOperation {

	/**
	 * The time from the first date to the second, the second date first moved by sign the years,
	 * months, weeks and days given: each part that is not 0 as separator + "n unit", the unit words
	 * given singular then plural.
	 */
	public native String dkb(String year, String month, String week, String day, String years,
			String months, String weeks, String days, String separator, int day1, int day2, int month1,
			int month2, int year1, int year2, int dayCount, int weekCount, int monthCount, int yearCount,
			String sign);

	/** The time of the last dkb in days, as "= n days". */
	public native String fec();

	/** Clears the last dkb result (after it has been read). */
	public native void yti();

	/** The date plus or minus (sign) the amounts; the result is read with krj, jcq and tyi. */
	public native void mm(int day, int month, int year, int dayCount, int weekCount, int monthCount,
			int yearCount, int centuryCount, String sign);

	/** Day of the month of the last mm result. */
	public native String krj();

	/** Month (1..12) of the last mm result. */
	public native String jcq();

	/** Year of the last mm result. */
	public native String tyi();
}
