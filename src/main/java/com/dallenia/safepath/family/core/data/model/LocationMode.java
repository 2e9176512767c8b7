package com.dallenia.safepath.family.core.data.model;

/** The device's location setting, reported by name in the device status. */
public enum LocationMode {
    LOCATION_MODE_OFF,
    LOCATION_MODE_SENSORS_ONLY,
    LOCATION_MODE_BATTERY_SAVING,
    LOCATION_MODE_HIGH_ACCURACY
}
