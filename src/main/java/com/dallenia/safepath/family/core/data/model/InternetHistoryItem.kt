/*
 * Pairs a list of visited domains with the time they were logged.
 */
package com.dallenia.safepath.family.core.data.model

import java.util.Date

data class InternetHistoryItem(
    val domains: ArrayList<InternetHistoryDomain>,
    val loggedAt: Date
)
