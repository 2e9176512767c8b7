/*
 * Enumerates five device states, such as driving or not sharing location.
 */
package com.dallenia.safepath.family.core.data.model

enum class DeviceStateType {
    Driving,
    InSafeZone,
    NotResponding,
    NotSharingLocation,
    ReverseGeocoding
}
