/*
 * Pairs a result string with a Wifi value held in the wifi field.
 */
package com.dallenia.safepath.homebase.data.model

data class QueryWifiResponse(
    val result: String,
    val wifi: Wifi
)
