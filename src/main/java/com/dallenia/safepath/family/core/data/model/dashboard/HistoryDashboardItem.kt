/*
 * Dashboard item for history, disabled unless a caller passes another state.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

data class HistoryDashboardItem(
  override val viewType: ViewType = ViewType.HISTORY,
  override val state: ChildDashboardItemState = ChildDashboardItemState.DISABLED
) : ChildDashboardItem
