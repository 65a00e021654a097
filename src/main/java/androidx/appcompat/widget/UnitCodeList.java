package androidx.appcompat.widget;

import java.util.ArrayList;

/**
 * Holds the unit codes that TimeCalculator.toTimeString collects and ListSorter sorts: an app
 * class that the shrinker placed under this library package name.
 */
public final class UnitCodeList {
    public Object codes = new ArrayList<Integer>();
}
