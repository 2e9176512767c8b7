/*
 * Tracks periods of movement from speed samples and picks one that lasted long enough. Each
 * LastGpsHolder records the segment's start in currentTimestamp and its latest moving sample in
 * previousTimestamp. A sample above MIN_SPEED_MS extends or starts the current segment. A slower
 * sample moves the current segment to previousSegment, and a resumption within
 * SEGMENTS_JOINING_THRESHOLD rejoins it.
 */
package app.upload;

public class TripSegmenter {
    private static final double MIN_SPEED_MS = 0.2;

    private static final int SEGMENTS_JOINING_THRESHOLD = 15 * 1000;
    private static final int IGNORE_SEGMENT_UNDER_THRESHOLD = 3 * 1000;

    public LastGpsHolder currentSegment = null;
    public LastGpsHolder previousSegment = null;

    /**
     * Duration is previousTimestamp minus currentTimestamp; for example, a start of 1000 and a
     * last sample of 5000 give 4000, which is above the 3000 threshold. A null segment never
     * counts as long enough.
     */
    public final boolean isLongEnough(LastGpsHolder segment) {
        return segment != null &&
                segment.previousTimestamp - segment.currentTimestamp > IGNORE_SEGMENT_UNDER_THRESHOLD;
    }

    public LastGpsHolder getValidSegment() {
        if (currentSegment != null &&
                isLongEnough(currentSegment)) {
            return currentSegment;
        }
        if (isLongEnough(previousSegment)) {
            return previousSegment;
        }
        return null;
    }

    public void onSpeedSample(long m, double speed) {
        if (speed > MIN_SPEED_MS) {
            if (currentSegment == null && previousSegment == null) {
                currentSegment = new LastGpsHolder(); //Start new segment.
                currentSegment.currentTimestamp = m;
            } else if (currentSegment == null) { //Back from a stop period.
                // Example: the last moving sample was at 20000 and motion resumes at 34000; the
                // gap of 14000 is within 15000, so the old segment continues, whereas resuming at
                // 36000 starts a new one.
                if (m - previousSegment.previousTimestamp <= SEGMENTS_JOINING_THRESHOLD) {
                    currentSegment = previousSegment; //Join the previous segment.
                } else {
                    currentSegment = new LastGpsHolder(); //Start new segment.
                    currentSegment.currentTimestamp = m;
                }
                previousSegment = null;
            }
            currentSegment.previousTimestamp = m;
        } else {
            if (currentSegment != null) {
                previousSegment = currentSegment;
                currentSegment = null;
            }
        }
    }
}
