/*
 * Judges trip validity from the largest displacement, the count of valid GPS fixes and the elapsed
 * time, and reset() clears that state for a new trip.
 */
package app.upload;

import com.gallevo.sdk.data.GPS;

import app.core2.Logger2;

/**
 * Utility to handle the heuristics to consider a Trip as valid.
 */
public class TripValidDetector {

  public long startTime = -1L;
  public GPS lastGps;
  public int validGpsCount;
  public double maxDisplacement;
  public long elapsedMillis;
  public boolean started;

  public Boolean validity = null;

  public TripValidDetector() {
    reset();
  }

  public final boolean isValid() {

    // Below 50 the trip is invalid no matter how many fixes it has.
    if (maxDisplacement < 50) {
      Logger2.log("TripValidDetector", "checkValid",
          "Trip invalid: maxDisplacement: %f [%d - %d]",
          maxDisplacement, startTime, startTime + elapsedMillis
      );
      return false;
    }

    // From 50 up, five or more valid fixes are enough.
    if (validGpsCount >= 5) {
      Logger2.log("TripValidDetector", "checkValid",
          "Trip valid: validGPSCount: %d [%d - %d]",
          validGpsCount, startTime, startTime + elapsedMillis);
      return true;
    }
    // With fewer than five fixes, a displacement of up to 200 is invalid; above 200, time decides.
    if (maxDisplacement <= 200) {
      Logger2.log("TripValidDetector", "checkValid",
          "Trip invalid: maxDisplacement: %f [%d - %d]",
          maxDisplacement, startTime, startTime + elapsedMillis
      );
      return false;
    }

    // The allowed time in seconds grows with displacement; for example, 300 gives 35.6 × 300 −
    // 7000 = 3680, so a trip of 3680 s or less is valid.
    double expectedTime = (35.6 * maxDisplacement) - 7000;
    // Integer division truncates before widening, so 4999 ms counts as 4 s.
    double elapsedTime = elapsedMillis / 1000;
    Logger2.log("TripValidDetector", "checkValid",
        "Trip validity: expectedTime: %f elapsedTime: %f maxDisplacement: %f [%d - %d]",
        expectedTime, elapsedTime, maxDisplacement, startTime, startTime + elapsedMillis
    );
    return expectedTime >= elapsedTime;
  }

  public final void reset() {
    validGpsCount = 0;
    lastGps = null;
    maxDisplacement = 0;
    elapsedMillis = 0;
    started = false;
    startTime = -1;
    validity = null;
  }
}
