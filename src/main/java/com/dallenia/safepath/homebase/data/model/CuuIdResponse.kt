/*
 * Holds a result string, a circleUUID string and an error string as one immutable value.
 */
package com.dallenia.safepath.homebase.data.model

data class CuuIdResponse(
    val result: String,
    val circleUUID: String,
    val error: String
)
