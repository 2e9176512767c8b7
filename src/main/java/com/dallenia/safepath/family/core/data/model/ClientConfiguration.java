package com.dallenia.safepath.family.core.data.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import u2.d.i0.a;

public class ClientConfiguration {

    /**
     * Both fields start non-null, so a fresh instance can be queried before any setter runs. The
     * setters do not reject null.
     */
    private General general = new General();

    private List<DeviceConfiguration> deviceConfigurations = new ArrayList<>();

    public ClientConfiguration() { }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ClientConfiguration that = (ClientConfiguration) obj;
        return Objects.equals(general, that.general) &&
                Objects.equals(deviceConfigurations, that.deviceConfigurations);
    }

    /**
     * Gets the device configuration of class T. If it isn't found a new instance
     * is created and returned (not added to the list).
     * @param tClass the class of the wanted configuration
     * @param <T> the type of the wanted configuration
     * @return a T
     */
    public <T extends DeviceConfiguration> T getDeviceConfiguration(Class<T> tClass) {
        // A negative index is taken as no match. Because isInstance is used, a subclass of tClass
        // also matches, and the first match in list order wins.
        int index = a.E(deviceConfigurations, tClass::isInstance);

        if (index >= 0) {
            return tClass.cast(deviceConfigurations.get(index));
        }

        try {
            // The fresh instance is never stored in the list, so changes to it are lost unless the
            // caller adds it. An abstract tClass, such as DeviceConfiguration itself, or one with
            // no public no-arg constructor, ends in a RuntimeException.
            return tClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException | SecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets the device configurations.
     * @return a list of settings for devices
     */
    public List<DeviceConfiguration> getDeviceConfigurations() {
        // Returns the live list rather than a copy, so edits by the caller change this
        // configuration.
        return deviceConfigurations;
    }

    /**
     * General settings
     * @return general settings
     */
    public General getGeneral() {
        return general;
    }

    @Override
    public int hashCode() {
        return Objects.hash(general, deviceConfigurations);
    }

    public void setDeviceConfigurations(List<DeviceConfiguration> deviceConfigurations) {
        this.deviceConfigurations = deviceConfigurations;
    }

    public void setGeneral(General general) {
        this.general = general;
    }

    @Override
    public String toString() {
        return "ClientConfiguration{" +
                ", general=" + general +
                ", deviceConfigurations=" + deviceConfigurations +
                '}';
    }

    /**
     * Gets the device configuration for a particular device type.
     * @param deviceType the device type, that you are looking for
     * @return the first matching device configuration, or null if there is none
     */
    public DeviceConfiguration getDeviceConfiguration(DeviceType deviceType) {
        // Enum values are compared with ==. A null deviceType matches configurations whose type
        // was never set.
        int index = a.E(deviceConfigurations, configuration -> configuration.getType() == deviceType);

        return index >= 0 ? deviceConfigurations.get(index) : null;
    }
}
