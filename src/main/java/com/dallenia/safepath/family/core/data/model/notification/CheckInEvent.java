/*
 * Holds a check-in's address and Location, the same pair CheckInCommand carries but with no
 * command type. Equality compares the address with Objects.equals and the location through
 * LocationUtils.isSameLocation.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import android.location.Location;

import app.location.LocationUtils;

import java.util.Objects;

public class CheckInEvent {
    private String address;
    private Location location;

    public CheckInEvent(String address, Location location) {
        this.address = address;
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckInEvent event = (CheckInEvent) o;
        return Objects.equals(address, event.address) &&
                LocationUtils.isSameLocation(location, event.location);
    }

    public String getAddress() {
        return this.address;
    }

    public Location getLocation() {
        return this.location;
    }

    @Override
    public int hashCode() {
        // Only the address is hashed, because the location is compared through isSameLocation
        // rather than its own equals; events at one address thus share a hash, and equals decides
        // between them.
        return Objects.hash(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "CheckInEvent{" +
                "address='" + address + '\'' +
                ", location=" + location +
                '}';
    }
}
