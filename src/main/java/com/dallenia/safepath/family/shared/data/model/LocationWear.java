package com.dallenia.safepath.family.shared.data.model;

/** A family member's last location as the watch shows it: coordinates and a formatted time. */
public class LocationWear {
    private final double latitude;
    private final double longitude;
    private final String time;

    public LocationWear(double latitude, double longitude, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "LocationWear{" + latitude + ", " + longitude + ", " + time + "}";
    }
}
