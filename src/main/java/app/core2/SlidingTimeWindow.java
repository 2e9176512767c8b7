/*
 * Holds timestamped points in ascending timestamp order, within a window of windowLengthInSecs
 * seconds measured back from the newest point. add2 keeps that order by reinserting late points,
 * then trims the oldest ones. The range queries rely on the order to stop early. All methods
 * synchronize on the window.
 */
package app.core2;

import app.trip.records.Timestamped;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SlidingTimeWindow<TDataPoint extends Timestamped> {
    public final int windowMillis;
    public final ArrayDeque<TDataPoint> points;
    public final Class<TDataPoint> clazz;

    public SlidingTimeWindow(int windowLengthInSecs, Class<TDataPoint> clazz) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clazz, "clazz");
        this.clazz = clazz;
        // Converts seconds to milliseconds (for example, 30 gives 30000), so timestamps are
        // compared in milliseconds.
        this.windowMillis = windowLengthInSecs * 1000;
        this.points = new ArrayDeque<>();
    }

    public final synchronized List<TDataPoint> getPointsInRange(long minTime, long maxTime) {
        // Both bounds are inclusive.
        return getPointsInRangeFiltered(minTime, maxTime, true, true);
    }

    public final synchronized List<TDataPoint> getPointsInRangeFiltered(long minTime, long maxTime, boolean includeLow, boolean includeHigh) {
        ArrayList filn = new ArrayList();
        Iterator it = this.points.iterator();
        while (true) {
            if (it.hasNext()) {
                TDataPoint pt = (TDataPoint) it.next();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pt, "pt");
                // Because points are sorted, the first point past maxTime ends the scan.
                if (pt.getTimestamp() > maxTime) {
                    break;
                } else if (pt.getTimestamp() >= minTime && (includeLow || pt.getTimestamp() != minTime) && (includeHigh || pt.getTimestamp() != maxTime)) {
                    // Clearing includeLow or includeHigh makes that bound exclusive. For example,
                    // with minTime 100, maxTime 200 and both flags false, only points strictly
                    // between 100 and 200 are kept.
                    filn.add(pt);
                }
            } else {
                break;
            }
        }
        return filn;
    }

    public final synchronized void add2(TDataPoint datapoint) {
        if (datapoint == null) {
            new IllegalStateException("Null datapoint: " + clazz.getName());
            return;
        }
        // With an empty window the last timestamp counts as 0, so any point with a non-negative
        // timestamp is appended directly.
        Long timestamp = datapoint.getTimestamp();
        Timestamped last = (Timestamped) this.points.peekLast();
        long last_ = last != null ? last.getTimestamp() :  0L;
        if (timestamp < last_) {
            // Reinsert the point in timestamp order
            ArrayList removedSavedPoints = new ArrayList(4);
            // Pops newer points until the tail is no later than the new point. For example, with
            // tail 100, 200, 300 and a new point at 150, it pops 300 and 200, adds 150, then
            // restores 200 and 300. A point with an equal timestamp stays ahead of the new one.
            while (datapoint.getTimestamp() < (((Timestamped) this.points.peekLast()) != null ?
                    ((Timestamped) this.points.peekLast()).getTimestamp() : 0L)) {
                removedSavedPoints.add(this.points.removeLast());
            }
            this.points.add(datapoint);
            // Re-adds the popped points in the reverse order they were removed, so ascending order
            // holds.
            for (int i = removedSavedPoints.size() - 1; i >= 0; i--) {
                ((ArrayDeque) this.points).add(removedSavedPoints.get(i));
            }
            String e = "Unsorted datapoint in SlidingTimeWindow: " + clazz.getName() + ", " + datapoint.getTimestamp() + " vs " + ((Timestamped) this.points.peekLast()).getTimestamp() + ", off by " + removedSavedPoints.size() + " points";
            // The late insert is only reported as a printed stack trace; no exception is thrown to
            // the caller.
            new RuntimeException(e).printStackTrace();
        }
        else {
            this.points.add(datapoint);
        }
        // Drop points older than the window
        long timeThreshold = (this.points.getLast()).getTimestamp() - windowMillis;
        // The threshold comes from the newest timestamp. For example, newest 50000 with a 30000
        // window drops points before 20000. The newest point is never removed, so the deque never
        // empties here.
        while ((this.points.getFirst()).getTimestamp() < timeThreshold) {
            this.points.removeFirst();
        }
    }
}
