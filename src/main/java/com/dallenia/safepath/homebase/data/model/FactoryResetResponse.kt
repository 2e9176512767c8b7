/*
 * Pairs a result string with an error string, and neither of them may be null.
 */
package com.dallenia.safepath.homebase.data.model

data class FactoryResetResponse(
    val result: String,
    val error: String
)
