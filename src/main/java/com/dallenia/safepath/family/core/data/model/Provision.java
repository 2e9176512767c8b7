/*
 * Mutable record of how a device was provisioned: a provision type, a device type and a
 * manufacturer, each an enum. Because all three are enums, equals compares them by identity and
 * hashCode combines the same three. A null field matches only another null.
 */
package com.dallenia.safepath.family.core.data.model;

import java.util.Objects;

public class Provision {
    private ProvisionType type;
    private DeviceType deviceType;
    private Manufacturer manufacturer;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    public ProvisionType getType() {
        return type;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setManufacturer(Manufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setType(ProvisionType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Provision provision = (Provision) o;
        // No field is validated, so two Provisions with every field null are equal.
        return type == provision.type &&
                deviceType == provision.deviceType &&
                manufacturer == provision.manufacturer;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, deviceType, manufacturer);
    }

    @Override
    public String toString() {
        return "Provision{" +
                "type=" + type +
                ", deviceType=" + deviceType +
                ", manufacturer=" + manufacturer +
                '}';
    }
}
