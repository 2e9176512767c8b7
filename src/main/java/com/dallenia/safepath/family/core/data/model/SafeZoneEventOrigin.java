package com.dallenia.safepath.family.core.data.model;

/** How a safe zone event was detected; API: by the platform's geofencing API on this device. */
public enum SafeZoneEventOrigin {
    API
}
