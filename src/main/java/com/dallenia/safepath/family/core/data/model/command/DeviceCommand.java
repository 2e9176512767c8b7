/*
 * Abstract base for device commands that holds a DeviceCommandType and builds equality, hashing
 * and toString on it. Subclasses pass their type to the constructor, and CheckInCommand and
 * SosCommand call these methods from their own.
 */
package com.dallenia.safepath.family.core.data.model.command;

import java.util.Objects;

public abstract class DeviceCommand {
    private DeviceCommandType type;

    public DeviceCommand(DeviceCommandType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The runtime classes must match, so two different subclasses never compare equal even if
        // their types were set alike.
        if (o == null || getClass() != o.getClass()) return false;
        DeviceCommand command = (DeviceCommand) o;
        return type == command.type;
    }

    public DeviceCommandType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    public void setType(DeviceCommandType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DeviceCommand{" +
                "type=" + type +
                '}';
    }
}
