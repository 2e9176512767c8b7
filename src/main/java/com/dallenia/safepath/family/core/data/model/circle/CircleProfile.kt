/*
 * Names a profile by pid, with an optional list of related devices.
 */
package com.dallenia.safepath.family.core.data.model.circle

data class CircleProfile(
    val name: String,
    val pid: Long,
    val relatedDevices: List<CircleDevice>?
)
