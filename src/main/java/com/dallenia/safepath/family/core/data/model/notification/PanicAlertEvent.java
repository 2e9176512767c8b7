/*
 * Wraps the Location of a panic alert. Its equals compares through LocationUtils.isSameLocation,
 * and its hashCode is built from latitude and longitude, with 0 for a null location.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import android.location.Location;

import app.location.LocationUtils;

import java.util.Objects;

public class PanicAlertEvent {
    private Location location;

    public PanicAlertEvent(Location location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PanicAlertEvent event = (PanicAlertEvent) o;
        return LocationUtils.isSameLocation(location, event.location);
    }

    public Location getLocation() {
        return this.location;
    }

    @Override
    public int hashCode() {
        // A null location hashes to 0. Otherwise Objects.hash boxes the two doubles in order, so
        // latitude 1.0 with longitude 2.0 hashes differently from latitude 2.0 with longitude 1.0.
        return location == null ? 0 : Objects.hash(location.getLatitude(), location.getLongitude());
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "PanicAlertEvent{" +
                "location=" + location +
                '}';
    }
}
