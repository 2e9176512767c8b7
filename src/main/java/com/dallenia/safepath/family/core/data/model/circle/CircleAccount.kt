/*
 * Groups the hardware, device and user lists, and any of the three may be null.
 */
package com.dallenia.safepath.family.core.data.model.circle

data class CircleAccount(
    val hardware: List<CircleHardware>?,
    val devices: List<CircleDevice>?,
    val users: List<CircleProfile>?
)
