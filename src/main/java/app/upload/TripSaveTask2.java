/*
 * Wraps finishTrip on the stored tracker, data store and trip for use as a Callable. Unlike
 * DriveStartTask, it runs no speed-limit analysis and always returns null.
 */
package app.upload;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

/**
 * Callable that finishes the given trip.
 */
public class TripSaveTask2 implements Callable {

  public final PostTripAnalyzer  tracker;

  public final TripDataStore  tripContext;

  public final Trip          trip;

  public TripSaveTask2(PostTripAnalyzer tracker, TripDataStore tripContext, Trip trip) {
    this.tracker = tracker;
    this.tripContext = tripContext;
    this.trip = trip;
  }

  @Override
  public Object call() {
    PostTripAnalyzer.finishTrip(this.tracker, this.tripContext, trip);
    return null;
  }

}
