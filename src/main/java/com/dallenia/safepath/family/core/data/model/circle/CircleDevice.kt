/*
 * Describes one device with a required uid and isGo flag, and a nullable name, classification and
 * internet mode.
 */
package com.dallenia.safepath.family.core.data.model.circle

import com.dallenia.safepath.family.core.data.model.Classification
import com.dallenia.safepath.family.core.data.model.InternetMode

data class CircleDevice(
    val displayName: String?,
    val uid: String,
    val classification: Classification?,
    val mode: InternetMode?,
    val isGo: Boolean
)
