package com.dallenia.safepath.family.core.data.model;

/**
 * Whether a wearable reports itself switched on or off.
 */
public enum WearableDeviceStatus
{
    On,
    Off
}
