/*
 * Pairs a non-null result string with a non-null error string; equality compares both.
 */
package com.dallenia.safepath.homebase.data.model

data class ProvisionResponse(
    val result: String,
    val error: String
)
