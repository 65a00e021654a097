package agenda.sort;

import android.annotation.SuppressLint;
import android.content.Context;

import com.syritra.job.perp.perpetualcalandar.Agenda;

import java.util.ArrayList;

/**
 * Each static list holds one field of the agenda, and position k in every list describes the same
 * entry; the sorter keeps those positions aligned while it sorts one of them.
 */
@SuppressWarnings({"ConstantConditions", "rawtypes", "unchecked"})
public class AgendaSorter {

    public Context context;
    public static ArrayList<String> ids = new ArrayList();
    public static ArrayList<String> dates = new ArrayList();
    public static ArrayList<String> titles = new ArrayList();
    public static ArrayList<String> details = new ArrayList();
    public static ArrayList<String> keys = new ArrayList();
    public static ArrayList<String> locations = new ArrayList();
    public static ArrayList<String> categories = new ArrayList();
    public static ArrayList<String> reminders = new ArrayList();
    public static ArrayList<Boolean> flagsA = new ArrayList();
    public static ArrayList<Boolean> flagsB = new ArrayList();
    public static ArrayList<Boolean> flagsC = new ArrayList();
    public static ArrayList<String> modified = new ArrayList();
    public static ArrayList<String> sortedIds = new ArrayList();
    public static ArrayList<String> sortedDates = new ArrayList();
    public static ArrayList<String> sortedTitles = new ArrayList();
    public static ArrayList<String> sortedDetails = new ArrayList();
    public static ArrayList<String> sortedKeys = new ArrayList();
    public static ArrayList<String> sortedLocations = new ArrayList();
    public static ArrayList<String> sortedCategories = new ArrayList();
    public static ArrayList<String> sortedReminders = new ArrayList();
    public static ArrayList<Boolean> sortedFlagsA = new ArrayList();
    public static ArrayList<Boolean> sortedFlagsB = new ArrayList();
    public static ArrayList<Boolean> sortedFlagsC = new ArrayList();
    public static ArrayList<String> sortedModified = new ArrayList();
    public static boolean ascending = true;

    @SuppressLint("StaticFieldLeak")
    public static Agenda agenda = new Agenda();

    public static String defaultSortKey = "par date";

    static {
        new ArrayList<>();
    }

    // Quicksort of the given range; every swap is mirrored on the parallel lists.
    public static void sortRange(ArrayList<String> i, int d, int f) {
        int ir;
        int i2;
        int m;
        String e;
        String e2;

        if (d < f) {
            m = d;
            e2 = i.get(d);

            i2 = d + 1;
            while (i2 <= f) {
                e = i.get(i2);
                if (ascending) {
                    // Ascending moves only entries strictly smaller than the pivot to its left.
                    // Descending moves every entry not smaller, including equal ones.
                    if (isLessIgnoreCase(e, e2)) {
                        m++;
                        swapEntries(i, m, i2);
                    }
                } else {
                    if (!isLessIgnoreCase(e, e2)) {
                        m++;
                        swapEntries(i, m, i2);
                    }
                }

                i2++;

            }
            // This puts the pivot at m, its final slot, so both recursive calls leave m out.
            swapEntries(i, d, m);
            ir = m - 1;

            sortRange(i, d, ir);

            ir = m + 1;
            sortRange(i, ir, f);
        }
    }

    // Swaps two positions in the sorted list and in every parallel list
    // except the one that matches the current sort key.
    public static void swapEntries(ArrayList<String> i, int i1, int i2) {
        // Inserting and then removing the following element replaces one slot without changing the
        // size, so two such pairs act as a swap. i.get(i2) is read before the insert shifts
        // anything.
        String y = i.get(i1);
        i.add(i1, i.get(i2));
        i.remove(i1 + 1);
        i.add(i2, y);
        i.remove(i2 + 1);

        // When the sort key selects this list, it is the same object as i, set up by AgendaLoader,
        // and was already swapped above. Swapping it again would undo the move.
        if (!defaultSortKey.equals(agenda.sortDateKey)) {
            y = dates.get(i1);
            dates.add(i1, dates.get(i2));
            dates.remove(i1 + 1);
            dates.add(i2, y);
            dates.remove(i2 + 1);
        }

        if (!defaultSortKey.equals(agenda.sortLetterKey)) {
            y = titles.get(i1);
            titles.add(i1, titles.get(i2));
            titles.remove(i1 + 1);
            titles.add(i2, y);
            titles.remove(i2 + 1);
        }

        if (!defaultSortKey.equals(agenda.sortModifiedKey)) {
            y = modified.get(i1);
            modified.add(i1, modified.get(i2));
            modified.remove(i1 + 1);
            modified.add(i2, y);
            modified.remove(i2 + 1);
        }

        if (!defaultSortKey.equals(agenda.sortCreatedKey)) {
            y = keys.get(i1);
            keys.add(i1, keys.get(i2));
            keys.remove(i1 + 1);
            keys.add(i2, y);
            keys.remove(i2 + 1);
        }

        // These lists are always swapped, so each one must have at least f+1 elements or get
        // throws.
        y = ids.get(i1);
        ids.add(i1, ids.get(i2));
        ids.remove(i1 + 1);
        ids.add(i2, y);
        ids.remove(i2 + 1);

        y = details.get(i1);
        details.add(i1, details.get(i2));
        details.remove(i1 + 1);
        details.add(i2, y);
        details.remove(i2 + 1);

        y = locations.get(i1);
        locations.add(i1, locations.get(i2));
        locations.remove(i1 + 1);
        locations.add(i2, y);
        locations.remove(i2 + 1);

        y = categories.get(i1);
        categories.add(i1, categories.get(i2));
        categories.remove(i1 + 1);
        categories.add(i2, y);
        categories.remove(i2 + 1);

        y = reminders.get(i1);
        reminders.add(i1, reminders.get(i2));
        reminders.remove(i1 + 1);
        reminders.add(i2, y);
        reminders.remove(i2 + 1);

        boolean yB = flagsA.get(i1);
        flagsA.add(i1, flagsA.get(i2));
        flagsA.remove(i1 + 1);
        flagsA.add(i2, yB);
        flagsA.remove(i2 + 1);


        yB = flagsB.get(i1);
        flagsB.add(i1, flagsB.get(i2));
        flagsB.remove(i1 + 1);
        flagsB.add(i2, yB);
        flagsB.remove(i2 + 1);


        yB = flagsC.get(i1);
        flagsC.add(i1, flagsC.get(i2));
        flagsC.remove(i1 + 1);
        flagsC.add(i2, yB);
        flagsC.remove(i2 + 1);

    }

    public static boolean isLessIgnoreCase(String entry1, String entry2) {
        // Both sides are lowercased, so "abc" and "ABC" compare equal. Dates and times compare as
        // plain strings, which makes their order lexical.
        return entry1.toLowerCase().compareTo(entry2.toLowerCase()) < 0;
    }

}
