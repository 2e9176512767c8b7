/*
 * Holds a serializable snapshot of latitude, longitude and timestamp. It can be filled from an
 * Android Location, set field by field, or turned back into a new Location. All three fields
 * default to zero.
 */
package com.telleria.circlehome.model.location;

import android.location.Location;

import com.telleria.circlehome.utils.Logger2;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    private final static String TAG = LocationInfo.class.getCanonicalName();
    /**
     * The version id is the hash of the class's canonical name, so it changes if the class is
     * renamed or moved to another package.
     */
    private static final long serialVersionUID = TAG.hashCode();
    double mLatitude = 0.0;
    double mLongitude = 0.0;
    long mTimeStamp = 0;

    public double getLatitude() {
        return mLatitude;
    }

    public Location getLocationObject() {
        // The new Location gets an empty provider name. Only latitude, longitude and time are
        // restored, so its other fields keep the defaults that Location sets.
        Location locationObject = new Location("");
        locationObject.setLatitude(this.getLatitude());
        locationObject.setLongitude(this.getLongitude());
        locationObject.setTime(this.getTime());
        Logger2.d(TAG, "Location info obj result: " + locationObject);
        return locationObject;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public long getTime() {
        return mTimeStamp;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setTime(long time) {
        this.mTimeStamp = time;
    }

    @Override
    public String toString() {
        return "Latitude: " + mLatitude + " Longitude: " + mLongitude
                + " Timestamp: " + mTimeStamp;
    }

    public LocationInfo() {
    }

    /**
     * The location must not be null, and only its latitude, longitude and time are copied.
     */
    public LocationInfo(final Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mTimeStamp = location.getTime();
    }

}
