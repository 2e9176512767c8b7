/*
 * Runs as a Callable that marks a trip ANALYZED and saves it through the store, then passes the
 * trip, the store and the context to SdkUtils.scoreTrip. When it completes it returns null.
 */
package app.upload;

import android.content.Context;

import app.core2.SdkUtils;
import com.gallevo.sdk.data.Trip;

import java.util.concurrent.Callable;

public class TripAnalyzeTask implements Callable {

    public final Trip trip;
    public final TripDataStore tripStore;
    public final Context context;

    public TripAnalyzeTask(Trip trip, TripDataStore tripStore, Context context) {
        this.trip = trip;
        this.tripStore = tripStore;
        this.context = context;
    }

    @Override
    public Object call() {
        final Trip trip = this.trip;
        trip.state = Trip.State.ANALYZED;
        this.tripStore.updateTrip(trip);
        SdkUtils.scoreTrip(this.context, this.trip, this.tripStore);
        return null;
    }
}
