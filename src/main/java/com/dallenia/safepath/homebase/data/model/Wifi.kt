/*
 * Holds one Wi-Fi network's SSID, authentication, key and pairing status.
 */
package com.dallenia.safepath.homebase.data.model

data class Wifi(
        val ssid: String?,
        val authentication: String?,
        val key: String?,
        val status: WifiStatus
)
