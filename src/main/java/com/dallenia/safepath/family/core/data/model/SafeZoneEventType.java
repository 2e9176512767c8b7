package com.dallenia.safepath.family.core.data.model;

/**
 * Whether a safe-zone event is the device entering the zone or leaving it.
 */
public enum SafeZoneEventType
{
    IN,
    OUT
}
