/*
 * Checks the calendar source behind CalendarBridge and CalendarEngine against
 * java.util.GregorianCalendar, whose default switch to Gregorian rules falls on 15 October 1582.
 * It walks every 1 January from year 1 to 11582, then the state the bridge's Rhnn object shows for
 * October 1582 after each dayCode call.
 */
package com.syritra.job.perp.perpetualcalandar.utk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bridge.CalendarBridge;
import engine.CalendarEngine;

@RunWith(RobolectricTestRunner.class)
public class RhnnSourceTest {
	private final CalendarBridge bridge = new CalendarBridge();
	private final CalendarEngine engine = new CalendarEngine();

	@Before
	public void load() {
		System.loadLibrary("perpetualcalandar");
	}

	/** java.util.GregorianCalendar is Julian up to 4 October 1582, as the app's calendar. */
	@Test
	public void januaryFirstAndLeapYearsFollowJulianThenGregorianRules() {
		GregorianCalendar reference = new GregorianCalendar();
		for (int year = 1; year <= 11582; year++) {
			reference.set(year, Calendar.JANUARY, 1);
			// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and adding 5 modulo 7 makes Monday 0
			// and Sunday 6. For Saturday, 7 + 5 = 12 and 12 % 7 = 5, the same numbering the engine
			// gives with a Monday start.
			int mondayBased = (reference.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			int code = bridge.dayCode(String.valueOf(year), 1, 0);
			assertEquals("1 January " + year, mondayBased, engine.combine(code, engine.mondayStart()));
			assertEquals("leap " + year, reference.isLeapYear(year), engine.source.x(year));
		}
		// 1500 is a century year in the Julian span, where every fourth year counts. 1700 is in
		// the Gregorian span, where a century year must be divisible by 400.
		assertTrue(engine.source.x(1500));
		assertFalse(engine.source.x(1700));
	}

	@Test
	public void october1582StatusAndDayCodeFedBack() {
		// The bridge keeps one Rhnn, so each dayCode call below changes what is read through it.
		// Days 3, 10 and 20 of month index 9, October, each give a different nan.
		Rhnn rhnn = bridge.nativeCalendar;
		int julian = bridge.dayCode("1582", 3, 9);
		assertTrue(rhnn.mj());
		assertEquals(0, rhnn.nan());
		assertEquals("16", rhnn.bc());
		bridge.dayCode("1582", 10, 9);
		assertEquals(-1, rhnn.nan());
		int gregorian = bridge.dayCode("1582", 20, 9);
		assertEquals(1, rhnn.nan());
		// Julian 1 October 1582 is a Monday, Gregorian 1 October a Friday
		assertEquals(0, engine.combine(julian, engine.mondayStart()));
		assertEquals(4, engine.combine(gregorian, engine.mondayStart()));
		// the code given back as the year text comes back unchanged, the recorded date untouched
		assertEquals(julian, rhnn.lk(String.valueOf(julian), 0, 9));
		assertEquals(1, rhnn.nan());
		bridge.dayCode("2024", 5, 9);
		assertFalse(rhnn.mj());
		assertEquals("21", rhnn.bc());
	}
}
