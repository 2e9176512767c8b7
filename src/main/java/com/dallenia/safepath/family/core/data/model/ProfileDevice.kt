/*
 * Holds a device's id, name and optional classification and internet mode.
 */
package com.dallenia.safepath.family.core.data.model

data class ProfileDevice (
    val id: String,
    val name: String,
    val classification: Classification?,
    val mode: InternetMode?,
)
