package com.dallenia.safepath.family.core.data.model;

/**
 * Which device service a service-status notification is about.
 */
public enum ServiceStatusType
{
    LOCATION_SERVICES,
    WIFI,
    UPDATE
}
