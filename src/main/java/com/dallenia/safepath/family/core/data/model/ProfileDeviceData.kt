/*
 * Extends DeviceData with mutable classification and mode; internet counts as enabled unless mode
 * is Pause, so a null mode also counts as enabled.
 */
package com.dallenia.safepath.family.core.data.model

data class ProfileDeviceData(
    var classification: Classification?,
    var mode: InternetMode?,
) : DeviceData() {
    val isInternetEnabled: Boolean
        get() = mode != InternetMode.Pause
}
