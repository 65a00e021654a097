package androidx.appcompat.widget;

import java.util.ArrayList;

/**
 * Holds the unit codes that TimeCalculator.toTimeString collects and ListSorter sorts: an app
 * class that the shrinker placed under this library package name.
 */
public final class m_2 {
    public Object b = new ArrayList<Integer>();
}
