/*
 * Holds an id with its usage duration and nested child usages.
 */
package com.dallenia.safepath.family.core.data.model

import java.time.Duration

data class InternetUsageItem(
    val id: String,
    val duration: Duration,
    val usages: List<InternetUsageItem>,
)
