package app.upload;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

/**
 * Callable that finishes the given trip.
 */
public class TripSaveTask2 implements Callable {

  public final TripCallback  tracker;

  public final ProfileCoppaGoToMainFunction  tripContext;

  public final Trip          trip;

  public TripSaveTask2(TripCallback tracker, ProfileCoppaGoToMainFunction tripContext, Trip trip) {
    this.tracker = tracker;
    this.tripContext = tripContext;
    this.trip = trip;
  }

  /**
   * This only finishes the trip, with no analysis or detector-info step. It always returns null.
   */
  @Override
  public Object call() {
    TripCallback.finishTrip(this.tracker, this.tripContext, trip);
    return null;
  }

}
