package com.dallenia.safepath.family.core.data.model;

/**
 * How a profile's internet access is handled: unfiltered, filtered, or paused.
 */
public enum InternetMode
{
    None,
    Filter,
    Pause
}
