/*
 * Wraps one post-trip analysis so it can run as a Callable: call passes null, the store and the
 * trip to analyzeWithSpeedLimits and returns null.
 */
package app.upload;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

public class TripSaveTask implements Callable<Void> {

  public final PostTripAnalyzer saver;
  public final TripDataStore db;
  public final Trip trip;

  public TripSaveTask(PostTripAnalyzer saver, TripDataStore db, Trip trip) {
    this.saver = saver;
    this.db = db;
    this.trip = trip;
  }

  @Override
  public Void call() {
    saver.analyzeWithSpeedLimits(null, db, trip);
    return null;
  }
}
