/*
 * Callable that, for drive trips, first registers a pending detector record stamped with the
 * trip's timestamp, marked as server-side with an unknown model id. It then runs speed-limit
 * analysis and finishes the trip on the same tracker and data store.
 */
package app.upload;

import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.ModelEnvironment;
import com.gallevo.sdk.detection.TripType;

import java.util.concurrent.Callable;

public class DriveStartTask implements Callable {

  public final PostTripAnalyzer  tracker;

  public final Trip          trip;

  public final TripDataStore  tripContext;

  /**
   * @param tracker     TripTracker
   * @param trip        Trip to analyze
   * @param tripContext TripContext associated with trip
   */
  public DriveStartTask(PostTripAnalyzer tracker, Trip trip,
      TripDataStore tripContext) {
    this.tracker = tracker;
    this.trip = trip;
    this.tripContext = tripContext;
  }

  @Override
  public Object call() {
    if (trip.tripTypeV2 == TripType.Drive) {
      DetectorInfo info = new DetectorInfo(cdetectorlibJNI.sfcc14e8(), trip.timestamp, true);
      info.modelEnvironment = ModelEnvironment.Server;
      info.modelId = "Unknown";
      this.tripContext.addPending(info);
    }
    // Runs for every trip type, with a null first argument. finishTrip follows, so the trip is
    // finished only after the analysis.
    this.tracker.analyzeWithSpeedLimits(null, this.tripContext, this.trip);
    PostTripAnalyzer.finishTrip(this.tracker, this.tripContext, this.trip);
    return null;
  }
}
