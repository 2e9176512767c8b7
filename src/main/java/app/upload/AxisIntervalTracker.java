/*
 * Feeds x, y and z values into three separate segmenters and keeps, as candidate, the span that
 * all three axes share once it is long enough.
 */
package app.upload;

public class AxisIntervalTracker {
  public TripSegmenter xTrack, yTrack, zTrack;
  public LastGpsHolder candidate;

  public AxisIntervalTracker() {
    xTrack = new TripSegmenter();
    yTrack = new TripSegmenter();
    zTrack = new TripSegmenter();
  }

  /**
   * Merges three segments by taking the latest current timestamp and the earliest previous
   * timestamp; it returns null if any input is null. The merged holder is returned only when
   * current <= previous, e.g. currents 5, 7, 6 and previous values 9, 8, 10 give current 7 and
   * previous 8, which is returned.
   */
  public final LastGpsHolder intersect(LastGpsHolder a, LastGpsHolder b, LastGpsHolder c) {
    if (a == null || b == null || c == null) return null;

    long current = Math.max(Math.max(a.currentTimestamp, b.currentTimestamp), c.currentTimestamp);
    long previous = Math.min(Math.min(a.previousTimestamp, b.previousTimestamp), c.previousTimestamp);
    LastGpsHolder lastGps = new LastGpsHolder();
    lastGps.currentTimestamp = current;
    lastGps.previousTimestamp = previous;

    return current <= previous ? lastGps : null;
  }

  public void addSample(long curSec, double x, double y, double z) {
    xTrack.onSpeedSample(curSec, x);
    yTrack.onSpeedSample(curSec, y);
    zTrack.onSpeedSample(curSec, z);

    LastGpsHolder segment = intersect(xTrack.getValidSegment(), yTrack.getValidSegment(), zTrack.getValidSegment());
    // record segment if longer than 15 sec.
    if (segment != null && (curSec - segment.previousTimestamp) > 15000) {
      // candidate keeps the last qualifying segment and is not cleared when later samples produce
      // none.
      candidate = segment;
    }
  }

}
