package com.dallenia.safepath.family.core.data.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A GPS tracker: the profile it runs (by id), its location update periods inside and outside
 * geofences in seconds, its sensor and continuous-location switches, and what it reports of
 * itself (firmware, info such as the IMEI, light sensors, last panic alert).
 */
public class TrackerSubDevice extends SubDevice
{
    private String              profile;
    private long                enterGeofenceUpdatePeriod;
    private long                exitGeofenceUpdatePeriod;
    private boolean             lightSensorEnabled;
    private boolean             continuousLocationEnabled;
    private boolean             continuousLocationSupported;
    private String              firmwareVersion;
    private Map<String, String> info;
    private List<String>        lightSensors;
    private Date                lastPanicAlertDate;

    public String getProfile() { return profile; }

    public void setProfile( final String profile ) { this.profile = profile; }

    public long getEnterGeofenceUpdatePeriod() { return enterGeofenceUpdatePeriod; }

    public void setEnterGeofenceUpdatePeriod( final long period ) { this.enterGeofenceUpdatePeriod = period; }

    public long getExitGeofenceUpdatePeriod() { return exitGeofenceUpdatePeriod; }

    public void setExitGeofenceUpdatePeriod( final long period ) { this.exitGeofenceUpdatePeriod = period; }

    public boolean isLightSensorEnabled() { return lightSensorEnabled; }

    public void setLightSensorEnabled( final boolean enabled ) { this.lightSensorEnabled = enabled; }

    public boolean isContinuousLocationEnabled() { return continuousLocationEnabled; }

    public void setContinuousLocationEnabled( final boolean enabled ) { this.continuousLocationEnabled = enabled; }

    public boolean supportsContinuousLocation() { return continuousLocationSupported; }

    public String getFirmwareVersion() { return firmwareVersion; }

    public Map<String, String> getInfo() { return info; }

    public List<String> getLightSensors() { return lightSensors; }

    public Date getLastPanicAlertDate() { return lastPanicAlertDate; }
}
