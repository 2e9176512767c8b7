package app.upload;

import com.gallevo.sdk.data.Trip;

/**
 * Hands the trip data to the dispatcher, passing null when the data is empty.
 */
public class TripResultTask implements Runnable {
    public final byte[] data;
    public final TripDataStore status;
    public final Trip trip;
    public final PostTripAnalyzer dispatcher;

    /**
     * Creates a new TripResultTask instance.
     *
     * @param dispatcher The dispatcher
     * @param data       The trip data
     * @param status     The trip data store
     * @param trip       The trip object
     */
    public TripResultTask(PostTripAnalyzer dispatcher, byte[] data, TripDataStore status, Trip trip) {
        this.dispatcher = dispatcher;
        this.data = data;
        this.status = status;
        this.trip = trip;
    }

    /**
     * data must be non-null. An empty array reaches the dispatcher as null, so it gets either null
     * or a non-empty array, never a zero-length one.
     */
    @Override
    public void run() {
        if (this.data.length == 0) {
            dispatcher.analyzeWithSpeedLimits(null, status, trip);
        } else {
            dispatcher.analyzeWithSpeedLimits(data, status, trip);
        }
    }
}
