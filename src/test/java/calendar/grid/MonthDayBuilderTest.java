/*
 * Checks the week numbers MonthDayBuilder gives to each row of a month grid. It covers the ISO and
 * non-ISO rules, and grids started on two different week days, for months whose rows cross into
 * the previous or next year.
 */
package calendar.grid;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bridge.CalendarBridge;
import engine.CalendarEngine;

@RunWith(RobolectricTestRunner.class)
public class MonthDayBuilderTest {
	private final CalendarEngine engine = new CalendarEngine();
	private final CalendarBridge bridge = new CalendarBridge();
	private final MonthDayBuilder builder = new MonthDayBuilder();

	@Before
	public void load() {
		System.loadLibrary("perpetualcalandar");
	}

	/** As ModulePhone.updateWeekNumbers calls it. */
	private Object weeks(int year, int month0, int weekStart, boolean iso) {
		// Passes the previous year's and the current year's values from engine.source.x, around
		// the bridge's day code for the month, in ModulePhone.updateWeekNumbers' argument order.
		return builder.build(engine.source.x(year - 1), bridge.dayCode(String.valueOf(year), 0, month0), month0,
				weekStart, engine.source.x(year), iso);
	}

	@Test
	public void january2021InBothRules() {
		// 1 January 2021 is a Friday: ISO puts it in week 53 of 2020
		assertEquals(Arrays.asList(53, 1, 2, 3, 4, 5), weeks(2021, 0, engine.intCode(120), true));
		// Under the non-ISO rule, the row holding 1 January is week 1 and the following rows count
		// on from there.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), weeks(2021, 0, engine.source.nlb("vevoke"), false));
		// ISO weeks in a Sunday-first grid follow each row's Monday
		assertEquals(Arrays.asList(53, 1, 2, 3, 4, 5), weeks(2021, 0, engine.source.nlb("vevoke"), true));
	}

	@Test
	public void december2024RowsReachingNextYear() {
		// The last row holds 30 and 31 December 2024. ISO counts them in week 1 of 2025, since
		// that week's Thursday falls in January.
		assertEquals(Arrays.asList(48, 49, 50, 51, 52, 1), weeks(2024, 11, engine.intCode(120), true));
		// Without ISO, the rows reaching into January are counted 1 and 2.
		assertEquals(Arrays.asList(49, 50, 51, 52, 1, 2), weeks(2024, 11, engine.source.nlb("vevoke"), false));
	}
}
