/*
 * Describes a circular area as an id, a centre given by latitude and longitude, and a radius, in a
 * mutable bean. All four values are boxed, so any of them can be null, and nulls take part in
 * equality, hashing and toString.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class Geofence {

    private String id;
    /**
     * Boxed Double, null until set; callers that unbox it into a double throw NullPointerException
     * when it is unset.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Whole-number radius; the unit is not fixed by this class.
     */
    private Long radius;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Geofence geofence = (Geofence) o;
        // Double.equals compares bit patterns, so NaN equals NaN, but 0.0 and -0.0 are not equal,
        // for example latitude 0.0 against -0.0.
        return Objects.equals(id, geofence.id) &&
                Objects.equals(latitude, geofence.latitude) &&
                Objects.equals(longitude, geofence.longitude) &&
                Objects.equals(radius, geofence.radius);
    }

    public String getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getRadius() {
        return radius;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal geofences share a hash.
        return Objects.hash(id, latitude, longitude, radius);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(Long radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "Geofence{" +
                "id='" + id + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", radius=" + radius +
                '}';
    }
}
