/*
 * Pairs a result string with a list of NetworkData entries, and that list may be empty.
 */
package com.dallenia.safepath.homebase.data.model

data class ScanWifiResponse(
    val result: String,
    val scan: List<NetworkData>
)
