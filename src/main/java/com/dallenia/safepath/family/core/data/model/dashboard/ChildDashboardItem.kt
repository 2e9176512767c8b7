package com.dallenia.safepath.family.core.data.model.dashboard

/**
 * One card of a child's dashboard: which card it is, and how it shows.
 */
interface ChildDashboardItem {
    val viewType: ViewType
    val state: ChildDashboardItemState
}
