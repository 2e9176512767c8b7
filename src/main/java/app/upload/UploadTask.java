/*
 * Callable that replays one trip through its owning PostTripAnalyzer with the stored
 * TripDataStore, passing null and false, then returns null.
 */
package app.upload;

import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

public class UploadTask implements Callable {
    public final PostTripAnalyzer owner;
    public final TripDataStore config;
    public final Trip trip;

    public UploadTask(PostTripAnalyzer owner, TripDataStore config, Trip trip) {
        this.owner = owner;
        this.config = config;
        this.trip = trip;
    }

    public Object call() {
        this.owner.replayTrip(this.config, this.trip, null, false);
        return null;
    }
}
