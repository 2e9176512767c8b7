/*
 * Wraps a single wearable device status as a notification payload.
 */
package com.dallenia.safepath.family.core.data.model.notification

import com.dallenia.safepath.family.core.data.model.WearableDeviceStatus

data class DeviceStatus(
    val status: WearableDeviceStatus
)
