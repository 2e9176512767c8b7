/*
 * Carries only a result string and, unlike the other responses here, has no error field.
 */
package com.dallenia.safepath.homebase.data.model

data class RebootResponse(
    val result: String
)
