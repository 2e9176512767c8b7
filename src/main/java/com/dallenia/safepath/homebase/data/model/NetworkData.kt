/*
 * Holds a signal integer and an ssid string; as a data class, it is compared by value.
 */
package com.dallenia.safepath.homebase.data.model

data class NetworkData(
    val signal: Int,
    val ssid: String
)
