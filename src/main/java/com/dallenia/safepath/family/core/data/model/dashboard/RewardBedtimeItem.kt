/*
 * Bedtime reward entry holding a start time, an end time and the extension Duration.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

import java.time.Duration
import java.time.LocalTime

data class RewardBedtimeItem(
    val startTime: LocalTime,
    val endTime: LocalTime,
    val extensionDuration: Duration
) : RewardItem {
    /**
     * Fixed for the class, so every instance reports BEDTIME.
     */
    override val viewType: RewardViewType = RewardViewType.BEDTIME
}
