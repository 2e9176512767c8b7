/*
 * Abstract base for per-device-type settings, carrying the device type and two optional integer
 * intervals shared by every subclass. Equality uses the runtime class, so configurations of two
 * different subclasses never compare equal even when these three fields match.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public abstract class DeviceConfiguration {

    /**
     * ClientConfiguration can look up a configuration by this value as well as by its Java class,
     * and the value is set independently of the class.
     */
    private DeviceType type;

    private Integer locationValidity;

    private Integer notRespondingInterval;

    public DeviceConfiguration() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DeviceConfiguration that = (DeviceConfiguration) obj;
        return Objects.equals(locationValidity, that.locationValidity) &&
                Objects.equals(notRespondingInterval, that.notRespondingInterval) &&
                type == that.type;
    }

    public Integer getLocationValidity() {
        return locationValidity;
    }

    public Integer getNotRespondingInterval() {
        return notRespondingInterval;
    }

    public DeviceType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal configurations hash alike; toString
        // below likewise prints only these base fields, whatever a subclass adds.
        return Objects.hash(locationValidity, notRespondingInterval, type);
    }

    public void setLocationValidity(Integer locationValidity) {
        this.locationValidity = locationValidity;
    }

    public void setNotRespondingInterval(Integer notRespondingInterval) {
        this.notRespondingInterval = notRespondingInterval;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DeviceConfiguration{" +
                "locationValidity=" + locationValidity +
                ", notRespondingInterval=" + notRespondingInterval +
                ", type=" + type +
                '}';
    }
}
