/*
 * Pairs a result string with a Version value, and that Version nests a Hardware that may be null.
 */
package com.dallenia.safepath.homebase.data.model

data class QueryVersionResponse(
    val result: String,
    val version: Version
)
