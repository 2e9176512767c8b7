/*
 * Immutable hotspot credentials, an SSID and password, compared by value.
 */
package com.dallenia.safepath.family.core.data.model.circle

data class Hotspot(val password: String, val ssid: String)
