package com.dallenia.safepath.family.core.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A preset of tracker settings offered by the server (update periods in seconds and switches); a
 * screen edits a copy, and the copy equals the stored profile while nothing was changed.
 */
public class TrackerProfile
{
    private String  id;
    private String  name;
    private String  imageUrl;
    private long    enterGeofenceUpdatePeriod;
    private long    exitGeofenceUpdatePeriod;
    private boolean lightSensorEnabled;
    private boolean continuousLocationEnabled;
    /** The server's "default" flag: the preset a tracker gets when none was chosen. */
    @SerializedName("default")
    private boolean defaultProfile;

    public TrackerProfile() {}

    public TrackerProfile( final TrackerProfile other )
    {
        this.id = other.id;
        this.name = other.name;
        this.imageUrl = other.imageUrl;
        this.enterGeofenceUpdatePeriod = other.enterGeofenceUpdatePeriod;
        this.exitGeofenceUpdatePeriod = other.exitGeofenceUpdatePeriod;
        this.lightSensorEnabled = other.lightSensorEnabled;
        this.continuousLocationEnabled = other.continuousLocationEnabled;
        this.defaultProfile = other.defaultProfile;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getImageUrl() { return imageUrl; }

    public boolean isDefault() { return defaultProfile; }

    public long getEnterGeofenceUpdatePeriod() { return enterGeofenceUpdatePeriod; }

    public void setEnterGeofenceUpdatePeriod( final long period ) { this.enterGeofenceUpdatePeriod = period; }

    public long getExitGeofenceUpdatePeriod() { return exitGeofenceUpdatePeriod; }

    public void setExitGeofenceUpdatePeriod( final long period ) { this.exitGeofenceUpdatePeriod = period; }

    public boolean isLightSensorEnabled() { return lightSensorEnabled; }

    public void setLightSensorEnabled( final boolean enabled ) { this.lightSensorEnabled = enabled; }

    public boolean isContinuousLocationEnabled() { return continuousLocationEnabled; }

    public void setContinuousLocationEnabled( final boolean enabled ) { this.continuousLocationEnabled = enabled; }

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        final TrackerProfile that = (TrackerProfile) o;
        return enterGeofenceUpdatePeriod == that.enterGeofenceUpdatePeriod
                && exitGeofenceUpdatePeriod == that.exitGeofenceUpdatePeriod
                && lightSensorEnabled == that.lightSensorEnabled
                && continuousLocationEnabled == that.continuousLocationEnabled
                && Objects.equals( id, that.id ) && Objects.equals( name, that.name )
                && Objects.equals( imageUrl, that.imageUrl );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( id, name, imageUrl, enterGeofenceUpdatePeriod, exitGeofenceUpdatePeriod,
                lightSensorEnabled, continuousLocationEnabled );
    }
}
