/*
 * Device command of type CheckIn that carries an address and an Android Location. Its equals
 * defers to DeviceCommand's type check, then compares the address with Objects.equals and the
 * location through LocationUtils.isSameLocation.
 */
package com.dallenia.safepath.family.core.data.model.command;

import android.location.Location;

import app.location.LocationUtils;

import java.util.Objects;

public class CheckInCommand extends DeviceCommand {
    private String address;
    private Location location;

    public CheckInCommand(String address, Location location) {
        // The type is fixed to CheckIn here, so callers give only the address and location.
        super(DeviceCommandType.CheckIn);
        this.address = address;
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CheckInCommand command = (CheckInCommand) o;
        return Objects.equals(address, command.address) &&
                LocationUtils.isSameLocation(location, command.location);
    }

    public String getAddress() {
        return this.address;
    }

    public Location getLocation() {
        return this.location;
    }

    @Override
    public int hashCode() {
        // Only the parent's type hash and the address are hashed; the location is left out, so
        // commands differing only by location share a hash and equals alone separates them.
        return Objects.hash(super.hashCode(), address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "CheckInCommand{" +
                "address='" + address + '\'' +
                ", location=" + location +
                "} " + super.toString();
    }
}
