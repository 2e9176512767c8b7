/*
 * Device command of type Sos carrying an Android Location. Its equals defers to the parent's type
 * check and then compares locations through LocationUtils.isSameLocation.
 */
package com.dallenia.safepath.family.core.data.model.command;

import android.location.Location;

import app.location.LocationUtils;

import java.util.Objects;

public class SosCommand extends DeviceCommand {
    private Location location;

    public SosCommand(Location location) {
        // The type is fixed to Sos, so callers supply only the location, which may be replaced
        // later through setLocation.
        super(DeviceCommandType.Sos);

        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SosCommand command = (SosCommand) o;
        return LocationUtils.isSameLocation(location, command.location);
    }

    public Location getLocation() {
        return this.location;
    }

    @Override
    public int hashCode() {
        // Location is compared through LocationUtils.isSameLocation in equals,
        // so it is left out of the hash to stay consistent with it.
        return Objects.hash(super.hashCode());
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "SosCommand{" +
                "location=" + location + "} " + super.toString();
    }
}
