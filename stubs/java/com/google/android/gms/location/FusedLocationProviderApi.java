// Stand-in for com.google.android.gms.location.FusedLocationProviderApi (Play services location, not on Maven Central):
// runs through the FusedLocationProviderClient stand-in.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /** The last known location, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        Task<Location> task = new FusedLocationProviderClient(client.getContext()).getLastLocation();
        return task.isSuccessful() ? task.getResult() : null;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        new FusedLocationProviderClient(client.getContext()).requestLocationUpdates(request, listener,
                Looper.myLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        new FusedLocationProviderClient(client.getContext()).removeLocationUpdates(listener);
    }
}
