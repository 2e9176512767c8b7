// Stand-in for com.google.android.gms.location.LocationAvailability (Play services location, not on Maven Central).
package com.google.android.gms.location;

public class LocationAvailability {
    private final boolean available;

    public LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
