/*
 * Pairs a blockable string with a Duration, plus an optional id and date.
 */
package com.dallenia.safepath.family.core.data.model

import java.time.Duration
import java.time.LocalDate

data class ProfileRewardTimeLimit(
    val blockable: String,
    val duration: Duration,
    val id: String? = null,
    val date: LocalDate? = null
)
