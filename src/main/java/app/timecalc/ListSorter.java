package app.timecalc;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sorts the unit codes between two indexes, both included, in ascending order; result is the
 * sorted list, so its first entry is the smallest unit present.
 */
public final class ListSorter
{
    public static ArrayList<Integer> result;

    public static void sort(ArrayList<Integer> list, int low, int high)
    {
        // high + 1 because the end of subList is exclusive. Sorting that view reorders list
        // itself.
        Collections.sort(list.subList(low, high + 1));
        result = list;
    }
}
