/*
 * Holds the agenda fields as static parallel lists and quicksorts one of them in place, repeating
 * each exchange on the other lists so that every record keeps its fields at one index. sortRange
 * partitions a range around its first element and recurses on both sides, and each exchange goes
 * through swapEntries. swapEntries also swaps every parallel list except the one named by
 * activeSortKey, because that one is the list being sorted. The caller must set the lists,
 * activeSortKey and ascending to matching values before calling sortRange, as AgendaLoader does.
 */
package agenda.sort;

import android.annotation.SuppressLint;
import android.content.Context;

import com.syritra.job.perp.perpetualcalandar.Agenda;

import java.util.ArrayList;

@SuppressWarnings({"ConstantConditions", "rawtypes", "unchecked"})
public class AgendaSorter {

    // The only instance field; AgendaLoader passes it to Toast.makeText, and this class never
    // assigns it.
    public Context context;
    // These lists are static, so every instance shares them, and AgendaLoader replaces them with
    // its own list objects. All of them must hold the same number of entries, because swapEntries
    // indexes each one with the same positions.
    public static ArrayList<String> labels = new ArrayList();
    public static ArrayList<String> dates = new ArrayList();
    public static ArrayList<String> titles = new ArrayList();
    public static ArrayList<String> images = new ArrayList();
    public static ArrayList<String> creations = new ArrayList();
    public static ArrayList<String> notes = new ArrayList();
    public static ArrayList<String> descriptions = new ArrayList();
    public static ArrayList<String> legends = new ArrayList();
    public static ArrayList<Boolean> notifications = new ArrayList();
    public static ArrayList<Boolean> alarms = new ArrayList();
    public static ArrayList<Boolean> annuals = new ArrayList();
    public static ArrayList<String> modified = new ArrayList();
    // AgendaLoader sets these to the same objects as the lists above; nothing in this class reads
    // them.
    public static ArrayList<String> sortedLabels = new ArrayList();
    public static ArrayList<String> sortedDates = new ArrayList();
    public static ArrayList<String> sortedTitles = new ArrayList();
    public static ArrayList<String> sortedImages = new ArrayList();
    public static ArrayList<String> sortedCreations = new ArrayList();
    public static ArrayList<String> sortedNotes = new ArrayList();
    public static ArrayList<String> sortedDescriptions = new ArrayList();
    public static ArrayList<String> sortedLegends = new ArrayList();
    public static ArrayList<Boolean> sortedNotifications = new ArrayList();
    public static ArrayList<Boolean> sortedAlarms = new ArrayList();
    public static ArrayList<Boolean> sortedAnnuals = new ArrayList();
    public static ArrayList<String> sortedModified = new ArrayList();
    // Read on every comparison in sortRange: true gives increasing case-insensitive order, false
    // the reverse.
    public static boolean ascending = true;

    @SuppressLint("StaticFieldLeak")
    public static Agenda agenda = new Agenda();

    // Names the list that sortRange is currently sorting, so that swapEntries leaves that list to
    // its first swap; AgendaLoader sets it before each sort.
    public static String activeSortKey = "par date";

    // Quicksort of the given range; every swap is mirrored on the parallel lists.
    public static void sortRange(ArrayList<String> list, int first, int last) {
        int bound;
        int next;
        int boundary;
        String candidate;
        String pivot;

        // A range of zero or one element is already sorted; this also covers the empty-list call
        // with last = -1.
        if (first < last) {
            boundary = first;
            // Lomuto-style partition with the first element as pivot: boundary marks the last slot
            // that holds an element belonging before the pivot.
            pivot = list.get(first);

            next = first + 1;
            while (next <= last) {
                candidate = list.get(next);
                // Ascending moves only strictly smaller entries left, so entries equal to the
                // pivot stay on the right. For [c, a, b], a and b are both below c, boundary
                // reaches 2, and the final swap gives [b, a, c] before the left part [b, a] is
                // sorted.
                if (ascending) {
                    if (isLessIgnoreCase(candidate, pivot)) {
                        boundary++;
                        swapEntries(list, boundary, next);
                    }
                } else {
                    // Descending moves every entry that is not smaller than the pivot, equal ones
                    // included, to the left side.
                    if (!isLessIgnoreCase(candidate, pivot)) {
                        boundary++;
                        swapEntries(list, boundary, next);
                    }
                }

                next++;

            }
            // This puts the pivot at boundary, its final slot, so both recursive calls leave it out.
            swapEntries(list, first, boundary);
            // With boundary 2 in the range 0..2, the calls cover 0..1 and 3..2, and the second
            // call returns at once.
            bound = boundary - 1;

            sortRange(list, first, bound);

            bound = boundary + 1;
            sortRange(list, bound, last);
        }
    }

    // Swaps two positions in the sorted list and in every parallel list
    // except the one that matches the current sort key.
    public static void swapEntries(ArrayList<String> list, int i1, int i2) {
        // Inserting and then removing the following element replaces one slot without changing the
        // size, so two such pairs act as a swap. list.get(i2) is read before the insert shifts
        // anything.
        String held = list.get(i1);
        // This works for two valid indexes in either order, and with i1 == i2 it leaves the list
        // as it was.
        list.add(i1, list.get(i2));
        list.remove(i1 + 1);
        list.add(i2, held);
        list.remove(i2 + 1);

        // When the sort key selects this list, it is the same object as list, set up by AgendaLoader,
        // and was already swapped above. Swapping it again would undo the move.
        if (!activeSortKey.equals(agenda.sortDateKey)) {
            held = dates.get(i1);
            dates.add(i1, dates.get(i2));
            dates.remove(i1 + 1);
            dates.add(i2, held);
            dates.remove(i2 + 1);
        }

        if (!activeSortKey.equals(agenda.sortLetterKey)) {
            held = titles.get(i1);
            titles.add(i1, titles.get(i2));
            titles.remove(i1 + 1);
            titles.add(i2, held);
            titles.remove(i2 + 1);
        }

        if (!activeSortKey.equals(agenda.sortModifiedKey)) {
            held = modified.get(i1);
            modified.add(i1, modified.get(i2));
            modified.remove(i1 + 1);
            modified.add(i2, held);
            modified.remove(i2 + 1);
        }

        if (!activeSortKey.equals(agenda.sortCreatedKey)) {
            held = creations.get(i1);
            creations.add(i1, creations.get(i2));
            creations.remove(i1 + 1);
            creations.add(i2, held);
            creations.remove(i2 + 1);
        }

        // None of these lists can be a sort key, so they are swapped on every exchange.
        held = labels.get(i1);
        labels.add(i1, labels.get(i2));
        labels.remove(i1 + 1);
        labels.add(i2, held);
        labels.remove(i2 + 1);

        held = images.get(i1);
        images.add(i1, images.get(i2));
        images.remove(i1 + 1);
        images.add(i2, held);
        images.remove(i2 + 1);

        held = notes.get(i1);
        notes.add(i1, notes.get(i2));
        notes.remove(i1 + 1);
        notes.add(i2, held);
        notes.remove(i2 + 1);

        held = descriptions.get(i1);
        descriptions.add(i1, descriptions.get(i2));
        descriptions.remove(i1 + 1);
        descriptions.add(i2, held);
        descriptions.remove(i2 + 1);

        held = legends.get(i1);
        legends.add(i1, legends.get(i2));
        legends.remove(i1 + 1);
        legends.add(i2, held);
        legends.remove(i2 + 1);

        // The flag is unboxed, so a null in any of the three Boolean lists throws here.
        boolean heldFlag = notifications.get(i1);
        notifications.add(i1, notifications.get(i2));
        notifications.remove(i1 + 1);
        notifications.add(i2, heldFlag);
        notifications.remove(i2 + 1);


        heldFlag = alarms.get(i1);
        alarms.add(i1, alarms.get(i2));
        alarms.remove(i1 + 1);
        alarms.add(i2, heldFlag);
        alarms.remove(i2 + 1);


        heldFlag = annuals.get(i1);
        annuals.add(i1, annuals.get(i2));
        annuals.remove(i1 + 1);
        annuals.add(i2, heldFlag);
        annuals.remove(i2 + 1);

    }

    // Both strings are lowercased with the default locale and compared by UTF-16 character code,
    // so dates and times are ordered as text by their character layout, not by calendar value; a
    // null entry throws.
    public static boolean isLessIgnoreCase(String entry1, String entry2) {
        return entry1.toLowerCase().compareTo(entry2.toLowerCase()) < 0;
    }

}
