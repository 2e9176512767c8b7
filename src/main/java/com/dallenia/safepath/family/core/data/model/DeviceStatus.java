package com.dallenia.safepath.family.core.data.model;

/**
 * Where a device stands in its registration: registered by the app but not yet confirmed by the
 * server, waiting for the family's confirmation, or confirmed.
 */
public enum DeviceStatus
{
    PENDING_REGISTRATION,
    WAITING_CONFIRMATION,
    CONFIRMED
}
