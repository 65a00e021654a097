/*
 * Turns a flat list of agenda fields into parallel per-field lists, sorts them together by one
 * chosen field through the shared AgendaSorter, and flattens them back into one list with the
 * fields in a different order. loadEntries fills this loader's lists, points the sorter's static
 * lists at those same list objects, sorts with AgendaSorter.sortRange, shows a Toast naming the
 * key, then reads the sorted lists back by index. Because the sorter's lists are this loader's
 * lists, the sort reorders the loader's own fields in place. Every list must have the same length,
 * or the index-by-index swaps and reads fall out of line.
 */
package agenda.sort;

import android.widget.Toast;

import java.util.ArrayList;

@SuppressWarnings({"ConstantConditions", "rawtypes"})
public class AgendaLoader {

    // One sorter is shared by every loader, and its list fields are static in AgendaSorter, so
    // each loadEntries call on any loader repoints the same shared lists.
    public static final AgendaSorter sorter;
    // Parallel lists: index i of each list belongs to the same record, and they stay aligned only
    // while every record is read in full.
    public final ArrayList<String> labels = new ArrayList();
    public final ArrayList<String> titles = new ArrayList();
    public final ArrayList<String> images = new ArrayList();
    public final ArrayList<String> dates = new ArrayList();
    public final ArrayList<String> creations = new ArrayList();
    public final ArrayList<String> notes = new ArrayList();
    public final ArrayList<String> descriptions = new ArrayList();
    public final ArrayList<String> legends = new ArrayList();
    public final ArrayList<Boolean> notifications = new ArrayList();
    public final ArrayList<Boolean> alarms = new ArrayList();
    public final ArrayList<Boolean> annuals = new ArrayList();
    public final ArrayList<String> modified = new ArrayList();

    static {
        sorter = new AgendaSorter();
    }

    public AgendaLoader() {
    }

    // Input fields per record are label, date, title, image, creation, note, description, legend,
    // three boolean strings and modified. The lists are instance fields, so repeated calls on one
    // loader add to earlier entries.
    public ArrayList<Object> loadEntries(ArrayList<String> data, String sortKey, boolean ascending) {

        ArrayList result = new ArrayList();

        // Each record spans 12 consecutive fields. Every *At index starts at its offset in the
        // first record, and all of them advance by recordSize together, so the second record's
        // title is read at 2 + 12 = 14.
        int recordSize = 12;
        int idx = 0;
        int max = data.size();
        int labelAt = 0;
        int dateAt = 1;
        int titleAt = 2;
        int imageAt = 3;
        int creationAt = 4;
        int noteAt = 5;
        int descriptionAt = 6;
        int legendAt = 7;
        int notificationAt = 8;
        int alarmAt = 9;
        int annualAt = 10;
        int modifiedAt = 11;

        // Runs while the next record's date slot exists: 24 fields give two passes (dateAt 1 and
        // 13) and stop at 25, while fields past the last full record are read only as far as the
        // list reaches.
        while (dateAt < max) {

            // An exception while reading a record, such as an index past the end or a null flag
            // reaching toBoolean, is swallowed here.
            try {
                labels.add(data.get(labelAt));
                dates.add(data.get(dateAt));
                titles.add(data.get(titleAt));
                images.add(data.get(imageAt));
                creations.add(data.get(creationAt));
                notes.add(data.get(noteAt));
                descriptions.add(data.get(descriptionAt));
                legends.add(data.get(legendAt));
                notifications.add(toBoolean(data.get(notificationAt)));
                alarms.add(toBoolean(data.get(alarmAt)));
                annuals.add(toBoolean(data.get(annualAt)));
                modified.add(data.get(modifiedAt));

            }catch (Exception ignore){

            }
            // The indexes advance whether or not the record was read, so one bad record does not
            // shift the offsets of later ones.
            labelAt = labelAt + recordSize;
            dateAt = dateAt + recordSize;
            titleAt = titleAt + recordSize;
            imageAt = imageAt + recordSize;
            creationAt = creationAt + recordSize;
            noteAt = noteAt + recordSize;
            descriptionAt = descriptionAt + recordSize;
            legendAt = legendAt + recordSize;
            notificationAt = notificationAt + recordSize;
            alarmAt = alarmAt + recordSize;
            annualAt = annualAt + recordSize;
            modifiedAt = modifiedAt + recordSize;
        }

        // These are static assignments made through the instance. From here on AgendaSorter's
        // lists are these very list objects, which is what lets sortRange reorder this loader's
        // lists and lets swapEntries skip the list it has already swapped.
        sorter.activeSortKey = sortKey;
        sorter.labels = labels;
        sorter.dates = dates;
        sorter.titles = titles;
        sorter.images = images;
        sorter.creations = creations;
        sorter.notes = notes;
        sorter.descriptions = descriptions;
        sorter.legends = legends;
        sorter.notifications = notifications;
        sorter.alarms = alarms;
        sorter.annuals = annuals;
        sorter.modified = modified;
        sorter.ascending = ascending;

        String message;
        // The key is compared to the Agenda constants with equals, so a null sortKey throws here.
        // Each branch sorts the whole list of one field, and an empty list gives last = -1, which
        // sortRange returns from at once.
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
            AgendaSorter.sortRange(creations, 0, creations.size() - 1);
            message = "Dans les clefs ";
        } else {
            // An unknown key still sorts by date, so swapEntries is told to skip the dates list.
            sorter.activeSortKey = sorter.agenda.sortDateKey;
            AgendaSorter.sortRange(dates, 0, dates.size() - 1);
            message = "Hors TOUS (ERREUR) ";
        }
        // Any exception from showing the message is caught, so the sorted result is returned
        // either way.
        try {
            Toast.makeText(sorter.context, message, Toast.LENGTH_LONG).show();
        } catch (Exception ignore) {
        }

        // These are the same list objects again, not copies, so the reads below see the order the
        // sort left.
        sorter.sortedLabels = sorter.labels;
        sorter.sortedTitles = sorter.titles;
        sorter.sortedImages = sorter.images;
        sorter.sortedCreations = sorter.creations;
        sorter.sortedNotes = sorter.notes;
        sorter.sortedDescriptions = sorter.descriptions;
        sorter.sortedLegends = sorter.legends;
        sorter.sortedNotifications = sorter.notifications;
        sorter.sortedAlarms = sorter.alarms;
        sorter.sortedAnnuals = sorter.annuals;
        sorter.sortedDates = sorter.dates;
        sorter.sortedModified = sorter.modified;

        // The record count comes from the labels list, so every other list must be at least as
        // long. The result holds 12 entries per record and mixes String and Boolean elements.
        while (idx < sorter.sortedLabels.size()) {
            String entryLabel = sorter.sortedLabels.get(idx);
            String entryTitle = sorter.sortedTitles.get(idx);
            String entryImage = sorter.sortedImages.get(idx);
            String entryDate = sorter.sortedDates.get(idx);
            String entryCreation = sorter.sortedCreations.get(idx);
            String entryNote = sorter.sortedNotes.get(idx);
            String entryDescription = sorter.sortedDescriptions.get(idx);
            String entryLegend = sorter.sortedLegends.get(idx);
            boolean entryNotification = sorter.sortedNotifications.get(idx);
            boolean entryAlarm = sorter.sortedAlarms.get(idx);
            boolean entryAnnual = sorter.sortedAnnuals.get(idx);
            String entryModifiedAt = sorter.sortedModified.get(idx);

            // The output order differs from the input: label, title, image, date, creation, note,
            // description, legend, three Booleans, modified. For example, input date index 1 ends
            // up at output index 3.
            result.add(entryLabel);
            result.add(entryTitle);
            result.add(entryImage);
            result.add(entryDate);
            result.add(entryCreation);
            result.add(entryNote);
            result.add(entryDescription);
            result.add(entryLegend);
            result.add(entryNotification);
            result.add(entryAlarm);
            result.add(entryAnnual);
            result.add(entryModifiedAt);
            idx++;
        }
        return result;
    }

    // Gives true only when the text is "true" in any letter case; anything else, including "1" or
    // "yes", gives false, and a null argument throws from toString.
    public final Boolean toBoolean(Object object){
        return Boolean.parseBoolean(object.toString());
    }

}
