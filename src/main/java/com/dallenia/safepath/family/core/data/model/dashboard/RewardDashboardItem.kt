/*
 * Dashboard entry for rewards that shows as enabled or disabled.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

data class RewardDashboardItem(
    val hasRewards: Boolean,
    val rewardsCount: Int
) : ChildDashboardItem {
    override val viewType: ViewType = ViewType.REWARDS

    /**
     * Reads only hasRewards, so a positive rewardsCount with hasRewards false still gives
     * DISABLED.
     */
    override val state: ChildDashboardItemState
        get() = if (hasRewards) ChildDashboardItemState.ENABLED else ChildDashboardItemState.DISABLED
}
