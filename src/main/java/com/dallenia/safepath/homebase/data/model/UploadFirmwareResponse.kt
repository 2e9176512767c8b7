/*
 * Holds a non-null result string and a non-null error string, compared by value.
 */
package com.dallenia.safepath.homebase.data.model

data class UploadFirmwareResponse(
    val result: String,
    val error: String
)
