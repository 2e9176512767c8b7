package com.dallenia.safepath.family.core.data.model

/**
 * A null mode counts as internet enabled, since only Pause disables it.
 */
data class ProfileDeviceData(
    var classification: Classification?,
    var mode: InternetMode?,
) : DeviceData() {
    // Fixed at construction time; later changes to mode do not update it
    val isInternetEnabled: Boolean = mode != InternetMode.Pause
}
