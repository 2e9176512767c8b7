/*
 * Replays four sensor streams (GPS, motion, screen taps and high-frequency GPS) as one timeline.
 * Each point goes to the matching abstract callback in timestamp order, and the number delivered
 * per stream is counted. Subclasses supply the callbacks; process drives them.
 */
package app.upload;

import app.core2.Logger2;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.detection.AccuracyFilteredGpsIterator;

public abstract class SensorDataProcessor {

  public int motionCount = 0;
  public int highFreqGpsCount = 0;
  public int gpsCount = 0;
  public int tapCount = 0;

  /**
   * Processes the different types of sensor data in this class.
   *
   * This class contains the order and processes all the sensor data points in increasing order of
   * timestamp.
   *
   * @param filteredGpsIterator GPS iterator
   * @param motionQueue queue of motion sensor points
   * @param tapQueue queue of tap points
   * @param highFreqGpsIterator HighFreqGPS iterator
   */
  public void process(AccuracyFilteredGpsIterator<GPS> filteredGpsIterator,
      DataStoreIterator<Motion> motionQueue,
      DataStoreIterator<PhoneScreenTap> tapQueue,
      AccuracyFilteredGpsIterator<HighFreqGps> highFreqGpsIterator) {
    // Counters are reset on each call, so after process they describe only that run.
    motionCount = 0;
    highFreqGpsCount = 0;
    gpsCount = 0;
    tapCount = 0;

    // Each stream keeps one look-ahead point. Long.MAX_VALUE marks an empty or exhausted stream,
    // so any real earlier point wins over it.
    GPS nextGps = null;
    long nextGpsTimestamp = Long.MAX_VALUE;

    if (hasNext(filteredGpsIterator)) {
      nextGps = filteredGpsIterator.next();
      nextGpsTimestamp = nextGps.timestamp;
    }

    Motion nextMotion = null;
    long nextMotionTimestamp = Long.MAX_VALUE;

    if (hasNext(motionQueue)) {
      nextMotion = motionQueue.next();
      nextMotionTimestamp = nextMotion.timestamp;
    }

    PhoneScreenTap nextTap = null;
    long nextTapTimestamp = Long.MAX_VALUE;

    if (hasNext(tapQueue)) {
      nextTap = tapQueue.next();
      nextTapTimestamp = nextTap.timestamp;
    }

    HighFreqGps nextHighFreqGps = null;
    long nextHighFreqTimestamp = Long.MAX_VALUE;

    if (hasNext(highFreqGpsIterator)) {
      nextHighFreqGps = highFreqGpsIterator.next();
      nextHighFreqTimestamp = nextHighFreqGps.timestamp;
    }

    // Each pass picks the smallest head, so output is ascending when each input stream is itself
    // ascending. Comparisons are strict, so ties go to the stream tested later: high-frequency
    // GPS, then tap, then motion, then GPS. Example: GPS at 5, motion at 5, tap at 9 and no
    // high-frequency points. GPS is not below motion, but motion is below 9 and MAX_VALUE, so
    // motion goes first and GPS follows.
    while (nextGps != null || nextMotion != null || nextTap != null || nextHighFreqGps != null) {
      if (nextGpsTimestamp < nextMotionTimestamp &&
          nextGpsTimestamp < nextTapTimestamp && nextGpsTimestamp < nextHighFreqTimestamp) {
        gpsCount++;
        onGps(nextGps);
        // After a point is delivered, only its own stream advances; the others keep their
        // look-ahead.
        if (hasNext(filteredGpsIterator)) {
          nextGps = filteredGpsIterator.next();
          nextGpsTimestamp = nextGps.timestamp;
        } else {
          nextGps = null;
          nextGpsTimestamp = Long.MAX_VALUE;
        }
      } else {
        if (nextMotionTimestamp < nextTapTimestamp && nextMotionTimestamp < nextHighFreqTimestamp) {
          motionCount++;
          onMotion(nextMotion);
          if (hasNext(motionQueue)) {
            nextMotion = motionQueue.next();
            nextMotionTimestamp = nextMotion.timestamp;
          } else {
            nextMotion = null;
            nextMotionTimestamp = Long.MAX_VALUE;
          }
        } else {
          if (nextTapTimestamp < nextHighFreqTimestamp) {
            tapCount++;
            onPhoneScreenTap(nextTap);
            if (hasNext(tapQueue)) {
              nextTap = tapQueue.next();
              nextTapTimestamp = nextTap.timestamp;
            } else {
              nextTap = null;
              nextTapTimestamp = Long.MAX_VALUE;
            }
          } else {
            highFreqGpsCount++;
            onHighFreqGps(nextHighFreqGps);

            if (hasNext(highFreqGpsIterator)) {
              nextHighFreqGps = highFreqGpsIterator.next();
              nextHighFreqTimestamp = nextHighFreqGps.timestamp;
            } else {
              nextHighFreqGps = null;
              nextHighFreqTimestamp = Long.MAX_VALUE;
            }
          }
        }
      }
    }
    Logger2.log("SensorDataProcessor", "process",
        "Number of gps, motion, tap and high freq gps points processed: %d, %d, %d and %d resp.",
        gpsCount, motionCount, tapCount, highFreqGpsCount);
  }

  public abstract void onGps(GPS g);

  public abstract void onMotion(Motion m);

  public abstract void onPhoneScreenTap(PhoneScreenTap t);

  public abstract void onHighFreqGps(HighFreqGps g);

  /**
   * A null iterator counts as empty, so any of the four streams may be omitted.
   */
  private boolean hasNext(DataStoreIterator queue) {
    return queue != null && queue.hasNext();
  }
}
