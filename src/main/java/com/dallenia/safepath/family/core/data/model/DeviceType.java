/*
 * Enumerates the device kinds and ties each one to the class that holds its data, which is
 * DeviceData itself or a subtype, so callers can pick a data class from a type.
 */
package com.dallenia.safepath.family.core.data.model;

public enum DeviceType {

    Camera(DeviceData.class),
    /**
     * Several constants share one data class: FeaturePhone and SmartPhone both map to
     * SmartPhoneData, and Tracker and Wearable both map to SingleDeviceData.
     */
    FeaturePhone(SmartPhoneData.class),
    SmartPhone(SmartPhoneData.class),
    SmokeCoAlarm(DeviceData.class),
    Thermostat(DeviceData.class),
    Tracker(SingleDeviceData.class),
    Vehicle(DeviceData.class),
    Wearable(SingleDeviceData.class),
    Router(RouterData.class),
    ProfileDevice(ProfileDeviceData.class);

    private final Class<? extends DeviceData> deviceDataClass;

    DeviceType(Class<? extends DeviceData> deviceDataClass) {
        this.deviceDataClass = deviceDataClass;
    }

    public Class<? extends DeviceData> getDeviceDataClass() {
        return deviceDataClass;
    }
}
