/*
 * Filters a flat list of 12-field agenda records by a month read from each record's fourth field.
 * groupByMonth first overwrites in place each record whose month differs, with empty strings or
 * with a marker, and keeps the list size fixed so that record offsets stay valid. In marker mode a
 * second pass then copies every non-marker field into a new list. The public fields keep the month
 * text, parsed value and raw field of the last record read, and log collects a trace of each
 * record and any error.
 */
package agenda.sort;

import java.util.ArrayList;

public class MonthGrouper {
    //____________________________________________________________________________________________________________________
    // CLASSIFICATION
    //____________________________________________________________________________________________________________________
    public int monthValue = -1;
    /**
     * These keep the values of the last record parsed. Only monthValue and log are reset at the
     * start of a call, so after a call with no full record, monthCode and entryText still show an
     * earlier call's record.
     */
    public String monthCode = "";
    public String entryText = "";
    public String log;

    // Blanks (or removes, in monthOnly mode) every 12-field record whose date month differs from the given month.
    public ArrayList groupByMonth(ArrayList data, int month, boolean monthOnly) {
        String kept;
        ArrayList result = new ArrayList();

        String strInArray;
        // This marker flags fields for removal in monthOnly mode, so it must never appear as a real
        // field value.
        String marker = "KeYSuPrJRE";
        monthValue = -1;
        int idx = 0;
        log = "";
        int taille = 12;
        // Integer division rounds down, so a trailing partial record is never examined and is left
        // unchanged, and in monthOnly mode it passes through to the result.
        for (int i = 0; i < data.size() / taille; i++) {
            try {
                // Offset 3 is where loadEntries puts the date in its result, so this expects that
                // output layout.
                idx = (i * taille) + 3;
                strInArray = entryText = String.valueOf(data.get(idx));
                // The characters fourth and third from the end form the month: text ending in 0312
                // gives 03, and parseInt turns that into 3, so a leading zero does not matter.
                // Text shorter than 4 characters, or with non-digits there, throws; the catch logs
                // it and leaves the record as it was.
                monthCode = String.valueOf(strInArray.charAt(strInArray.length() - 4)) + String.valueOf(strInArray.charAt(strInArray.length() - 3));
                monthValue = Integer.parseInt(monthCode);
                log = log + "\nmois creer " + monthCode + " \n Mois key = " + String.valueOf(month) + "\n Annee Classer " + strInArray;

                if (month != monthValue) {
                    // Back to the record's first field. Each add below inserts the new value and
                    // the following remove drops the old value just shifted right, so the size
                    // never changes and later records keep their offsets.
                    idx = idx - 3;
                    if (monthOnly) {

                        data.add(idx, marker);
                        data.remove(idx + 1);
                        data.add(idx + 1, marker);
                        data.remove(idx + 2);
                        data.add(idx + 2, marker);
                        data.remove(idx + 3);
                        data.add(idx + 3, marker);
                        data.remove(idx + 4);
                        data.add(idx + 4, marker);
                        data.remove(idx + 5);
                        data.add(idx + 5, marker);
                        data.remove(idx + 6);
                        data.add(idx + 6, marker);
                        data.remove(idx + 7);
                        data.add(idx + 7, marker);
                        data.remove(idx + 8);
                        data.add(idx + 8, marker);
                        data.remove(idx + 9);
                        data.add(idx + 9, marker);
                        data.remove(idx + 10);
                        data.add(idx + 10, marker);
                        data.remove(idx + 11);
                        data.add(idx + 11, marker);

                    } else {
                        data.add(idx, "");
                        data.remove(idx + 1);
                        data.add(idx + 1, "");
                        data.remove(idx + 2);
                        data.add(idx + 2, "");
                        data.remove(idx + 3);
                        data.add(idx + 3, "");
                        data.remove(idx + 4);
                        data.add(idx + 4, "");
                        data.remove(idx + 5);
                        data.add(idx + 5, "");
                        data.remove(idx + 6);
                        data.add(idx + 6, "");
                        data.remove(idx + 7);
                        data.add(idx + 7, "");
                        data.remove(idx + 8);
                        data.add(idx + 8, "");
                        data.remove(idx + 9);
                        data.add(idx + 9, "");
                        data.remove(idx + 10);
                        data.add(idx + 10, "");
                        data.remove(idx + 11);
                        data.add(idx + 11, "");
                    }
                    // Last step shared by both branches: it drops the old twelfth field, which the
                    // final add pushed to idx + 12.
                    data.remove(idx + 12);
                }

            } catch (Exception e) {
                // The exception text is logged and the loop moves on to the next record.
                log = log + " \n Une eurruer " + e.toString();
            }

        }

        // monthOnly mode builds a new list without the marker fields. Otherwise the caller's own list
        // comes back, with the blanked records still in it.
        if (monthOnly) {
            for (int i = 0; i < data.size(); i++) {
                try {
                    // Each kept field is stored as its String.valueOf text, so Boolean flags come
                    // back as "true" or "false" strings and a null as "null".
                    strInArray = String.valueOf(data.get(i));
                    if (!strInArray.equals("KeYSuPrJRE")) {
                        kept = String.valueOf(data.get(i));
                        result.add(kept);
                    }
                } catch (Exception ignore) {
                }
            }
        } else {
            // Both modes change the caller's list in place, and in monthOnly mode that list is
            // left holding the marker records.
            result=data;
        }
        return result;
        }

    }
