/*
 * Wraps a trip replay as a Callable. call runs PostTripAnalyzer.replayTrip on the stored data
 * store and trip, with null and false as the last two arguments, and always returns null, so
 * whoever awaits the result learns only whether it finished or threw.
 */
package app.upload;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

public class TripProcessingTask implements Callable {

  public final PostTripAnalyzer tripProcessor;
  public final TripDataStore dataStore;
  public final Trip trip;

  public TripProcessingTask(final PostTripAnalyzer tripProcessor, final TripDataStore dataStore,
                            final Trip trip) {
    this.tripProcessor = tripProcessor;
    this.dataStore = dataStore;
    this.trip = trip;
  }

  @Override
  public Object call(){
    tripProcessor.replayTrip(this.dataStore, this.trip, null, false);
    return null;
  }
}
