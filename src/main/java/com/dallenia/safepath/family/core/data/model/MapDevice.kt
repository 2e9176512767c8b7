/*
 * Bundles a device with the viewer's own device, its profile and map radius, plus flags for
 * tracking, battery and location updates.
 */
package com.dallenia.safepath.family.core.data.model

data class MapDevice(
        val device: Device,
        val ownDevice: Device,
        val profile: Profile,
        val mapRadius: Int,
        val canRequestRealtimeTracking: Boolean,
        val isBatteryLevelBellowThreshold: Boolean,
        val stoppedSendingLocationUpdates: Boolean,
)
