package com.dallenia.safepath.family.core.data.model;

/**
 * Which pick-me-up requests to list, by the calling device's part in them; Any lists all.
 */
public enum DraleTorDeviceRole
{
    Any
}
