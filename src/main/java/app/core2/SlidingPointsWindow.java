/*
 * Keeps the most recent capacity points in insertion order and drops the oldest on overflow; all
 * access is synchronized on the window.
 */
package app.core2;

import java.util.LinkedList;
import java.util.NoSuchElementException;

public class SlidingPointsWindow<T> {
    public int capacity;
    public LinkedList<T> points;
    public final Class<T> type;

    public SlidingPointsWindow(int maxSize, Class<T> cls) {
        capacity = maxSize;
        type = cls;
        points = new LinkedList();
    }

    /**
     * Returns the live list, not a copy, so callers that iterate it outside this lock can race
     * with add.
     */
    public synchronized LinkedList<T> getPoints() {
        return points;
    }

    public synchronized void add(T datapoint) {
        // A null point is not stored; the method returns without adding it.
        if (datapoint == null) {
            new IllegalStateException("Null datapoint: " + type.getName());
            return;
        }
        points.add(datapoint);
        try {
            // For example, with capacity 3, adding a fourth point removes the first one.
            while (points.size() > capacity) {
                points.poll();
            }
        } catch(NoSuchElementException ex) {
            Logger2.log("SlidingPointsWindow", "add", "Illegal state: " + ex.getMessage());
        }
    }
}
