package com.dallenia.safepath.family.core.data.model;

/**
 * How far the app may read the device's location: not at all, while in use, or always.
 */
public enum LocationPermission
{
    Denied,
    WhenInUse,
    Always
}
