package com.gallevo.sdk.detection;

import app.core2.SdkUtils;

import com.gallevo.sdk.data.GPS;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the fixes from a start time on and how far (metres, straight line) the phone has moved
 * from the first of them; the high-power state starts a trip once that is far enough.
 */
public class DisplacementTracker {
    private final long startTimestamp;
    private final List<GPS> locations = new ArrayList<>();
    private double displacement;

    public DisplacementTracker(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void addPoint(GPS point) {
        if (point == null) {
            return;
        }
        locations.add(point);
        GPS first = locations.get(0);
        double distance = SdkUtils.haversineDistance(first.latitude, first.longitude, point.latitude,
                point.longitude);
        displacement = Math.max(displacement, distance);
    }

    /** The largest distance (metres) from the first fix so far. */
    public double getDisplacement() {
        return displacement;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public List<GPS> getLocations() {
        return locations;
    }
}
