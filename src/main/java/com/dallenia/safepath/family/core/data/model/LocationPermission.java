package com.dallenia.safepath.family.core.data.model;

/**
 * How far the app may read the device's location: not at all, while in use, or always.
 */
public enum LocationPermission
{
    Denied,
    WhenInUse,
    Always;

    /** Granted at least while the app is in use. */
    public boolean isForegroundLocationGranted()
    {
        return this != Denied;
    }

    /** Granted also while the app is in the background. */
    public boolean isBackgroundLocationGranted()
    {
        return this == Always;
    }
}
