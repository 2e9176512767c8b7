/*
 * Holds a location reply: a requester string, a Location, and int timeout, interval, accuracy and
 * update count. Unlike LocateCommand's boxed fields these are primitives, so unset values read as
 * 0 rather than null. Equality checks the four ints, the requester with Objects.equals, and the
 * location through LocationUtils.isSameLocation.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import android.location.Location;

import app.location.LocationUtils;

import java.util.Objects;

public class LocationResponse {
    /**
     * No constructor is declared, so the implicit one leaves requester and location null and the
     * ints at 0 until setters run.
     */
    private String requester;
    private Location location;
    private int timeout;
    private int interval;
    private int accuracy;
    private int numUpdates;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationResponse response = (LocationResponse) o;
        // The int comparisons come first, so the && chain stops before the string and location
        // checks as soon as any of them differ.
        return timeout == response.timeout &&
                interval == response.interval &&
                accuracy == response.accuracy &&
                numUpdates == response.numUpdates &&
                Objects.equals(requester, response.requester) &&
                LocationUtils.isSameLocation(location, response.location);
    }

    public int getAccuracy() {
        return this.accuracy;
    }

    public int getInterval() {
        return this.interval;
    }

    public Location getLocation() {
        return this.location;
    }

    public int getNumUpdates() {
        return this.numUpdates;
    }

    public String getRequester() {
        return this.requester;
    }

    public int getTimeout() {
        return this.timeout;
    }

    @Override
    public int hashCode() {
        // The location is left out of the hash because equals compares it through isSameLocation;
        // responses differing only by location share a hash.
        return Objects.hash(requester, timeout, interval, accuracy, numUpdates);
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "LocationResponse{" +
                "requester='" + requester + '\'' +
                ", location=" + location +
                ", timeout=" + timeout +
                ", interval=" + interval +
                ", accuracy=" + accuracy +
                ", numUpdates=" + numUpdates +
                '}';
    }
}
