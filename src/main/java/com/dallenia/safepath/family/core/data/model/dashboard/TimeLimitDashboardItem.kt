/*
 * Derives a time-limit dashboard card's state from its children's limits on every read.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

data class TimeLimitDashboardItem(
    val childTimeLimits: List<ChildTimeLimit>
) : ChildDashboardItem {

    override val viewType: ViewType = ViewType.TIMELIMITS

    override val state: ChildDashboardItemState
        get() = when {
            childTimeLimits.isEmpty() -> ChildDashboardItemState.DISABLED
            // Example: used 30, total 60 makes ACTIVE; every limit used up makes ENABLED.
            childTimeLimits.any { it.used < it.total } -> ChildDashboardItemState.ACTIVE
            else -> ChildDashboardItemState.ENABLED
        }
}
