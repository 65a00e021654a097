package androidx.appcompat.widget;

import java.util.ArrayList;

/**
 * Holds the unit codes that TimeCalculator.toTimeString collects and ListSorter sorts.
 */
public final class UnitCodeList {
    /**
     * ListSorter sorts the list it is given in place, so sorting changes these codes.
     */
    public ArrayList<Integer> codes = new ArrayList<>();
}
