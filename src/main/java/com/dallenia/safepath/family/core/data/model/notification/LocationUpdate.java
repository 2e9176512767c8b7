/*
 * Wraps a single Location, with equality decided entirely by LocationUtils.isSameLocation.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import android.location.Location;

import app.location.LocationUtils;

import java.util.Objects;

public class LocationUpdate {
    private Location location;

    public LocationUpdate(Location location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationUpdate update = (LocationUpdate) o;
        // Both wrapped locations, null or not, go straight to isSameLocation, so that method alone
        // decides the outcome.
        return LocationUtils.isSameLocation(location, update.location);
    }

    public Location getLocation() {
        return this.location;
    }

    @Override
    public int hashCode() {
        // Constant, so that it stays consistent with LocationUtils.isSameLocation in equals.
        return 1;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "LocationUpdate{" +
                "location=" + location +
                '}';
    }
}
