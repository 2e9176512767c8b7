package com.dallenia.safepath.family.core.data.model;

/**
 * What the device location screen shows about the locate request: running, done, no answer in
 * time, or location turned off on the device.
 */
public enum DeviceLocationStatus
{
    LOCATING,
    LOCATED,
    LOCATION_LOST,
    LOCATION_DISABLED
}
