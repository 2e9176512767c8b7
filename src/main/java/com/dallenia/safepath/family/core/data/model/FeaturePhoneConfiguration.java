/*
 * Adds three locate-command settings to the shared device configuration, exposing them through the
 * LocateConfiguration interface. Equality and hashing combine the parent's result with these three
 * ints, so both levels must match. The ints default to 0 until set.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class FeaturePhoneConfiguration extends DeviceConfiguration implements LocateConfiguration {

    private int locateCommandInterval;
    private int locateCommandProcessTimeout;
    private int locateCommandTimeoutRetries;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Defers to DeviceConfiguration's equals first, so instances differing only in parent
        // fields are not equal even when all three locate values match.
        if (!super.equals(o)) return false;
        FeaturePhoneConfiguration that = (FeaturePhoneConfiguration) o;
        return locateCommandInterval == that.locateCommandInterval &&
                locateCommandProcessTimeout == that.locateCommandProcessTimeout &&
                locateCommandTimeoutRetries == that.locateCommandTimeoutRetries;
    }

    @Override
    public int getLocateCommandInterval() {
        return locateCommandInterval;
    }

    @Override
    public int getLocateCommandProcessTimeout() {
        return locateCommandProcessTimeout;
    }

    @Override
    public int getLocateCommandTimeoutRetries() {
        return locateCommandTimeoutRetries;
    }

    @Override
    public int hashCode() {
        // Folds the parent hash in with the three ints so the hash agrees with the two-level
        // equals.
        return Objects.hash(super.hashCode(), locateCommandInterval, locateCommandProcessTimeout, locateCommandTimeoutRetries);
    }

    @Override
    public void setLocateCommandInterval(int locateCommandInterval) {
        this.locateCommandInterval = locateCommandInterval;
    }

    @Override
    public void setLocateCommandTimeoutRetries(Integer locateCommandTimeoutRetries) {
        this.locateCommandTimeoutRetries = locateCommandTimeoutRetries;
    }

    @Override
    public void setLocateCommandProcessTimeout(int locateCommandTimeoutProcessAlarmMinutes) {
        this.locateCommandProcessTimeout = locateCommandTimeoutProcessAlarmMinutes;
    }

    @Override
    public String toString() {
        // Prints only the three locate fields and does not include DeviceConfiguration's fields or
        // its toString.
        return "FeaturePhoneConfiguration{" +
                "locateCommandInterval=" + locateCommandInterval +
                ", locateCommandProcessTimeout=" + locateCommandProcessTimeout +
                ", locateCommandTimeoutRetries=" + locateCommandTimeoutRetries +
                '}';
    }
}
