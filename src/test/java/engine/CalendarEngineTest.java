/*
 * Checks the week-start codes and the month grid the screens build with CalendarEngine and
 * CalendarBridge, with the native library loaded before each test. The grid helper combines a
 * date's day code with a week start to get the column of the 1st, then asks the engine for the day
 * in each cell. A grid test therefore checks the day code and the cell numbering together.
 */
package engine;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bridge.CalendarBridge;

@RunWith(RobolectricTestRunner.class)
public class CalendarEngineTest {
	private final CalendarEngine engine = new CalendarEngine();
	private final CalendarBridge bridge = new CalendarBridge();

	@Before
	public void load() {
		System.loadLibrary("perpetualcalandar");
	}

	@Test
	public void weekStartCodesAgreeWithSettingAndLookups() {
		// The week-start codes are 0 for Monday, 6 for Sunday and 5 for Saturday, and each must
		// match the source's lookup by weekday name.
		assertEquals(engine.mondayStart(), Integer.parseInt(engine.source.nss(512, "Monday")));
		assertEquals(engine.sundayStart(), Integer.parseInt(engine.source.nss(512, "Sunday")));
		assertEquals(engine.saturdayStart(), Integer.parseInt(engine.source.nss(512, "Saturday")));
		assertEquals(Arrays.asList(0, 6, 5), Arrays.asList(engine.mondayStart(), engine.sundayStart(), engine.saturdayStart()));
		// the kinds the screens compare, and the grid codes they pass to na
		assertEquals(engine.mondayStart(), engine.intCode(22));
		assertEquals(engine.mondayStart(), engine.intCode(120));
		assertEquals(engine.mondayStart(), engine.source.lv("utmma"));
		assertEquals(engine.sundayStart(), engine.source.nlb("sumac"));
		assertEquals(engine.sundayStart(), engine.source.nlb("vevoke"));
		assertEquals(engine.saturdayStart(), engine.charCode('m'));
		assertEquals(engine.saturdayStart(), engine.charCode('z'));
	}

	/** The grid as ModulePhone.refreshCalendar and fillMonthCells build it: "" for a blank cell. */
	private List<Object> grid(String year, int day, int month0, int weekStart, String monthKey, int monthDays) {
		// Cells run from 0 to lastCellIndex, 49 in all, and a value outside 1..monthDays is a
		// blank "". In March 2024 with a Monday start the 1st sits in cell 4, so cell 33 is 4 +
		// 29, the 30th.
		int column = engine.combine(bridge.dayCode(year, day, month0), weekStart);
		List<Object> cells = new ArrayList<>();
		for (int i = 0; i <= engine.lastCellIndex(); i++) {
			int value = engine.dayAt(i, column, monthKey);
			cells.add(value > 0 && value <= monthDays ? (Object) value : "");
		}
		return cells;
	}

	private static void assertRow(List<Object> cells, int from, Object... expected) {
		assertEquals(Arrays.asList(expected), cells.subList(from, from + expected.length));
	}

	@Test
	public void march2024StartsOnFriday() {
		List<Object> monday = grid("2024", 0, 2, engine.intCode(120), "wave", engine.longMonthDays());
		assertRow(monday, 0, "", "", "", "", 1, 2, 3, 4);
		assertRow(monday, 33, 30, 31, "");
		// With a Sunday start the Friday 1st moves to cell 5, the 30th to cell 34, and the cell
		// after the 31st is blank.
		List<Object> sunday = grid("2024", 0, 2, engine.source.nlb("vevoke"), "wave", engine.longMonthDays());
		assertRow(sunday, 0, "", "", "", "", "", 1, 2, 3);
		assertRow(sunday, 34, 30, 31, "");
		assertEquals(49, sunday.size());
	}

	@Test
	public void october1582JulianAndGregorianGrids() {
		// a day 1..4 gives the Julian month (1 October on Monday), any other day the Gregorian one (Friday)
		assertRow(grid("1582", 2, 9, engine.intCode(120), "rhn", 31), 0, 1, 2, 3, 4, 5);
		// The Gregorian 1 October 1582 is a Friday, cell 4 with a Monday start.
		assertRow(grid("1582", 15, 9, engine.intCode(120), "rhn", 31), 0, "", "", "", "", 1, 2);
		// With the Saturday start of charCode('z'), cells run from Saturday 0 to Friday 6, so the
		// Gregorian 1st moves to cell 6.
		assertRow(grid("1582", 0, 9, engine.charCode('z'), "rhn", 31), 5, "", 1, 2);
		// November 1582 is Gregorian: 1 November on Monday
		assertRow(grid("1582", 0, 10, engine.intCode(120), "jTl", 30), 0, 1, 2);
	}
}
