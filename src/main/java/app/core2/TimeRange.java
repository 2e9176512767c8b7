/*
 * An immutable pair of start and end times with value equality.
 */
package app.core2;

public class TimeRange {
    public final long startTime;
    public final long endTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a TimeRange.
        if (o == null || TimeRange.class != o.getClass()) return false;

        TimeRange timeRange = (TimeRange) o;

        if (startTime != timeRange.startTime) return false;
        return endTime == timeRange.endTime;
    }

    @Override
    public int hashCode() {
        // Folds each long's high and low halves together as Long.hashCode does, then combines the
        // two with 31, using the same fields as equals.
        int result = (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TimeRange{" +
                "start=" + startTime +
                ", end=" + endTime +
                '}';
    }
}
