// Stand-in for com.google.android.gms.location.LocationResult (Play services location, not on Maven Central).
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The newest location, or null. */
    public Location E0() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public Location getLastLocation() {
        return E0();
    }
}
