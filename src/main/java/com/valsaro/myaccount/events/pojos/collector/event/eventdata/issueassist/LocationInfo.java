/*
 * Carries one location reading as a Gson data object whose nine fields are all Strings marked
 * @Expose. Only Expose is imported, so every JSON key equals the Java field name, for example
 * locationStatus rather than a snake_case form. Numbers such as latitude or speed are kept as text
 * exactly as supplied, with no parsing, unit conversion or range check, so any value the producer
 * sends passes through unchanged.
 */
package com.valsaro.myaccount.events.pojos.collector.event.eventdata.issueassist;

import com.google.gson.annotations.Expose;

public class LocationInfo {


    /**
     * Each field is a String, so an unset value is null and Gson's default settings leave it out
     * of the output. Readers that need numbers must parse these values themselves.
     */
    @Expose
    private String accuracy;
    @Expose
    private String altitude;
    @Expose
    private String bearing;
    @Expose
    private String latitude;
    @Expose
    private String locationStatus;
    @Expose
    private String longitude;
    @Expose
    private String provider;
    @Expose
    private String speed;
    /**
     * The timestamp is free text as well, and this class sets no format, so its layout is whatever
     * the producer supplied.
     */
    @Expose
    private String timestamp;

    public String getAccuracy() {
        return accuracy;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getBearing() {
        return bearing;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocationStatus() {
        return locationStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return provider;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;

    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;

    }

    public void setBearing(String bearing) {
        this.bearing = bearing;

    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;

    }

    public void setLocationStatus(String locationStatus) {
        this.locationStatus = locationStatus;

    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;

    }

    public void setProvider(String provider) {
        this.provider = provider;

    }

    public void setSpeed(String speed) {
        this.speed = speed;

    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;

    }

    /**
     * With-methods set the field on this same instance and return it, so a chain like
     * withLatitude(a).withLongitude(b) fills one object. The setters do the same without returning
     * it.
     */
    public LocationInfo withAccuracy(String accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    public LocationInfo withAltitude(String altitude) {
        this.altitude = altitude;
        return this;
    }

    public LocationInfo withBearing(String bearing) {
        this.bearing = bearing;
        return this;
    }

    public LocationInfo withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public LocationInfo withLocationStatus(String locationStatus) {
        this.locationStatus = locationStatus;
        return this;
    }

    public LocationInfo withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public LocationInfo withProvider(String provider) {
        this.provider = provider;
        return this;
    }

    public LocationInfo withSpeed(String speed) {
        this.speed = speed;
        return this;
    }

    public LocationInfo withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

}
