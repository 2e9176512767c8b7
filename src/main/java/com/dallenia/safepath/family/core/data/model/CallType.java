package com.dallenia.safepath.family.core.data.model;

/**
 * Direction of a call in a device's call history.
 */
public enum CallType
{
    Incoming,
    Outgoing,
    Missed
}
