/*
 * Pairs a ProfileOffTime with two start and end pairs, one for display and one for duration, held
 * as separate values.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import java.time.LocalDateTime

data class OffTimeDashboardItemDataModel(
    val profileOffTime: ProfileOffTime,
    val startDisplayDateTime: LocalDateTime,
    val endDisplayDateTime: LocalDateTime,
    val startDurationDateTime: LocalDateTime,
    val endDurationDateTime: LocalDateTime
)
