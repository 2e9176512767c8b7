/*
 * Holds a mutable quest record with star counts and completion state.
 */
package com.dallenia.safepath.family.core.data.model

import java.util.Date

/**
 * The default id is the current epoch milliseconds as a string.
 */
data class Quest(
    var id: String = "${System.currentTimeMillis()}",
    var title: String = "",
    var task: String = "",
    var reward: String = "",
    var currentStars: Number = 0,
    var totalStars: Number = 0,
    var completedDate: Date? = null,
    var completed: Boolean = false
)
