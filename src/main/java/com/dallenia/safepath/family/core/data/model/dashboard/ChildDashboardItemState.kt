package com.dallenia.safepath.family.core.data.model.dashboard

/**
 * How a child dashboard card shows: greyed out, available, or with its feature running now.
 */
enum class ChildDashboardItemState {
    DISABLED,
    ENABLED,
    ACTIVE,
}
