/*
 * Reward entry pairing a time-limit duration with a name. Every instance reports the TIMELIMIT
 * view type.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

import java.time.Duration

data class RewardTimeLimitItem(
    val duration: Duration,
    val name: String
) : RewardItem {
    override val viewType: RewardViewType = RewardViewType.TIMELIMIT
}
