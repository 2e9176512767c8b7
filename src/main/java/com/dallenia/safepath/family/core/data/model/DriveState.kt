/*
 * Records whether driving was on at a given timestamp.
 */
package com.dallenia.safepath.family.core.data.model

import java.util.Date

data class DriveState(
        val driving: Boolean,
        val timestamp: Date)
