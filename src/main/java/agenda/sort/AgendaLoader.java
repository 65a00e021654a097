package agenda.sort;

import android.widget.Toast;

import java.util.ArrayList;

/**
 * Splits flat 12-field records into parallel lists, sorts them through the shared AgendaSorter
 * statics, and flattens them again.
 */
@SuppressWarnings({"ConstantConditions", "rawtypes"})
public class AgendaLoader {

    public static final AgendaSorter sorter;
    public final ArrayList<String> ids = new ArrayList();
    public final ArrayList<String> titles = new ArrayList();
    public final ArrayList<String> details = new ArrayList();
    public final ArrayList<String> dates = new ArrayList();
    public final ArrayList<String> keys = new ArrayList();
    public final ArrayList<String> locations = new ArrayList();
    public final ArrayList<String> categories = new ArrayList();
    public final ArrayList<String> reminders = new ArrayList();
    public final ArrayList<Boolean> flagsA = new ArrayList();
    public final ArrayList<Boolean> flagsB = new ArrayList();
    public final ArrayList<Boolean> flagsC = new ArrayList();
    public final ArrayList<String> modified = new ArrayList();

    static {
        // One AgendaSorter is shared by every loader. Its state is all static, so each call to
        // loadEntries replaces it.
        new AgendaLoader();
        sorter = new AgendaSorter();
    }

    public AgendaLoader() {
    }

    // Input fields per record are id, date, title, detail, key, location, category, reminder,
    // three boolean strings and modified. The lists are instance fields, so repeated calls on one
    // loader add to earlier entries.
    public ArrayList<Object> loadEntries(ArrayList<String> data, String sortKey, boolean ascending) {

        ArrayList result = new ArrayList();

        Boolean ascending2 = ascending;
        int inc = 12;
        int idx = 0;
        int max = data.size();
        int a = 0;
        int b = 1;
        int c = 2;
        int d = 3;
        int e = 4;
        int f = 5;
        int g = 6;
        int h = 7;
        int i = 8;
        int j = 9;
        int k = 10;
        int m = 11;

        // The loop runs while a record's date index exists. An incomplete trailing record adds its
        // leading fields until get throws, and the exception is swallowed.
        while (b < max) {

            try {
                ids.add(data.get(a));
                dates.add(data.get(b));
                titles.add(data.get(c));
                details.add(data.get(d));
                keys.add(data.get(e));
                locations.add(data.get(f));
                categories.add(data.get(g));
                reminders.add(data.get(h));
                // parseBoolean gives true only for "true" in any case. Every other text gives
                // false, and a null field throws.
                flagsA.add(toBoolean(data.get(i)));
                flagsB.add(toBoolean(data.get(j)));
                flagsC.add(toBoolean(data.get(k)));
                modified.add(data.get(m));

            }catch (Exception ignore){

            }
            // Every offset moves by 12. The second record reads indices 12 to 23.
            a = a + inc;
            b = b + inc;
            c = c + inc;
            d = d + inc;
            e = e + inc;
            f = f + inc;
            g = g + inc;
            h = h + inc;
            i = i + inc;
            j = j + inc;
            k = k + inc;
            m = m + inc;
        }

        // These assignments share the lists rather than copying them, so sortRange reorders this
        // loader's own lists.
        sorter.defaultSortKey = sortKey;
        sorter.ids = ids;
        sorter.dates = dates;
        sorter.titles = titles;
        sorter.details = details;
        sorter.keys = keys;
        sorter.locations = locations;
        sorter.categories = categories;
        sorter.reminders = reminders;
        sorter.flagsA = flagsA;
        sorter.flagsB = flagsB;
        sorter.flagsC = flagsC;
        sorter.modified = modified;
        sorter.ascending = ascending2;

        String message;
        // The key is compared against the Agenda fields. It must match the same field that
        // swapEntries checks, or the sorted list gets swapped twice.
        if (sortKey.equals(sorter.agenda.sortDateKey)) {
            AgendaSorter.sortRange(dates, 0, dates.size() - 1);
            message = "Dans les dates ";
        } else if (sortKey.equals(sorter.agenda.sortLetterKey)) {
            AgendaSorter.sortRange(titles, 0, titles.size() - 1);
            message = "Dans les titres ";
        } else if (sortKey.equals(sorter.agenda.sortModifiedKey)) {
            AgendaSorter.sortRange(modified, 0, modified.size() - 1);
            message = "Dans les temps de modification ";
        } else if (sortKey.equals(sorter.agenda.sortCreatedKey)) {
            AgendaSorter.sortRange(keys, 0, keys.size() - 1);
            message = "Dans les clefs ";
        } else {
            // An unknown key still sorts by date, so swapEntries is told to skip the dates list.
            sorter.defaultSortKey = sorter.agenda.sortDateKey;
            AgendaSorter.sortRange(dates, 0, dates.size() - 1);
            message = "Hors TOUS (ERREUR) ";
        }
        // A missing or unusable context must not stop the load, so any Toast failure is ignored.
        try {
            Toast.makeText(sorter.context, message, Toast.LENGTH_LONG).show();
        } catch (Exception ignore) {
        }

        // The sorted fields point to the same lists, not copies.
        sorter.sortedIds = sorter.ids;
        sorter.sortedTitles = sorter.titles;
        sorter.sortedDetails = sorter.details;
        sorter.sortedKeys = sorter.keys;
        sorter.sortedLocations = sorter.locations;
        sorter.sortedCategories = sorter.categories;
        sorter.sortedReminders = sorter.reminders;
        sorter.sortedFlagsA = sorter.flagsA;
        sorter.sortedFlagsB = sorter.flagsB;
        sorter.sortedFlagsC = sorter.flagsC;
        sorter.sortedDates = sorter.dates;
        sorter.sortedModified = sorter.modified;

        while (idx < sorter.sortedIds.size()) {
            String entryId = sorter.sortedIds.get(idx);
            String entryName = sorter.sortedTitles.get(idx);
            String entryDetail = sorter.sortedDetails.get(idx);
            String entryDate = sorter.sortedDates.get(idx);
            String entryKey = sorter.sortedKeys.get(idx);
            String entryLocation = sorter.sortedLocations.get(idx);
            String entryCategory = sorter.sortedCategories.get(idx);
            String entryReminder = sorter.sortedReminders.get(idx);
            boolean entryFlagA = sorter.sortedFlagsA.get(idx);
            boolean entryFlagB = sorter.sortedFlagsB.get(idx);
            boolean entryFlagC = sorter.sortedFlagsC.get(idx);
            String entryModifiedAt = sorter.sortedModified.get(idx);

            // The output order differs from the input: id, title, detail, date, key, location,
            // category, reminder, three Booleans, modified. For example, input date index 1 ends
            // up at output index 3.
            result.add(entryId);
            result.add(entryName);
            result.add(entryDetail);
            result.add(entryDate);
            result.add(entryKey);
            result.add(entryLocation);
            result.add(entryCategory);
            result.add(entryReminder);
            result.add(entryFlagA);
            result.add(entryFlagB);
            result.add(entryFlagC);
            result.add(entryModifiedAt);
            idx++;
        }
        return result;
    }

    public final Boolean toBoolean(Object object){
        return Boolean.parseBoolean(object.toString());
    }

}
