/*
 * Orders TimestampedLocation objects by ascending timestamp; any other object type throws
 * ClassCastException on the cast.
 */
package app.core2;

import app.drive.event.TimestampedLocation;

import java.util.Comparator;

public final class HistoryComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        TimestampedLocation location1 = (TimestampedLocation) o1;
        TimestampedLocation location2 = (TimestampedLocation) o2;
        long aLong1 = location1.timestamp;
        long aLong2 = location2.timestamp;
        // Compares the values directly, because subtracting two longs and narrowing the result to
        // an int could overflow.
        if (aLong1 < aLong2)
            return -1;
        return aLong1 == aLong2 ? 0 : 1;
    }
}
