package com.gallevo.sdk.detection;

import app.upload.DataStoreIterator;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Timestamped;

/**
 * An iterator over GPS points that keeps the last point returned and, when filtering is enabled,
 * checks points against a horizontal accuracy limit of 65.
 * @param <T> the type of GPS object that's being read
 */
public class AccuracyFilteredGpsIterator<T extends GPS> extends DataStoreIterator {
  private final boolean filterEnabled;
  private T lastGps;

  public AccuracyFilteredGpsIterator(TripDataStore tripDataStore, long fromTimestamp,
                                     long toTimestamp, int pageSize, boolean filterEnabled,
                                     Class<T> gpsType) {
    super(tripDataStore, gpsType, fromTimestamp, toTimestamp, pageSize);
    this.filterEnabled = filterEnabled;
    lastGps = null;
  }

  @Override
  public boolean shouldSkip(Timestamped timestamped) {
    GPS point = (GPS) timestamped;
    // True only when filtering is on and accuracy is worse than 65. With filtering off this is
    // always false.
    return filterEnabled && point.horizontalAccuracy > 65;
  }

  /**
   * Returns the point most recently handed out by next without advancing. It is null before the
   * first next.
   */
  public T advancePage() {
    return lastGps;
  }

  @Override
  public T next() {
    lastGps = (T) super.next();
    return lastGps;
  }
}
