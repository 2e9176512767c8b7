/*
 * Wraps a single non-null SSID string for a wifi network.
 */
package com.dallenia.safepath.family.core.data.model.circle

data class CircleWifi(
    val ssid: String
)
