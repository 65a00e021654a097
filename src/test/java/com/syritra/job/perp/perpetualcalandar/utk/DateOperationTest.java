/*
 * Calls the native date operations directly and checks a date difference and two date shifts
 * across the October 1582 calendar change. The perpetualcalandar library is loaded before each
 * test.
 */
package com.syritra.job.perp.perpetualcalandar.utk;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import y1.DateOperationRef;

@RunWith(RobolectricTestRunner.class)
public class DateOperationTest {
	private final DateOperation operation = new DateOperationRef().operation;

	@Before
	public void load() {
		System.loadLibrary("perpetualcalandar");
	}

	/** As Calculateur.computeDateDifference calls it (CalculateurTest runs it from the screen). */
	private String difference(int day1, int month1, int year1, int day2, int month2, int year2, int weeks, String sign) {
		// dkb takes the day, month and year arguments in pairs, the first date then the second for
		// each, rather than one date at a time. The French unit labels and the ";" separator
		// appear in its text, and fec() is added on a new line.
		return operation.dkb("an", "mois", "semaine", "jour", "ans", "mois", "semaines", "jours", ";",
				day1, day2, month1, month2, year1, year2, 0, weeks, 0, 0, sign) + "\n" + operation.fec();
	}

	@Test
	public void differenceBetweenTwoDates() {
		// the order of the dates does not matter; 4 October 1582 is followed by 15 October
		assertEquals(";1 jour\n= 1 jour", difference(15, 10, 1582, 4, 10, 1582, 0, "-"));
	}

	private Object plus(int day, int month, int year, int days, int months, int centuries, String sign) {
		// Going 1 day back from 15 October 1582 lands on 4 October because the ten days between
		// were dropped. Going 2 centuries back from 1 March 2024 gives 1 March 1824.
		operation.mm(day, month, year, days, 0, months, 0, centuries, sign);
		return Arrays.asList(operation.krj(), operation.jcq(), operation.tyi());
	}

	@Test
	public void datePlusOrMinusADuration() {
		assertEquals(Arrays.asList("4", "10", "1582"), plus(15, 10, 1582, 1, 0, 0, "-"));
		assertEquals(Arrays.asList("1", "3", "1824"), plus(1, 3, 2024, 0, 0, 2, "-"));
	}
}
