/*
 * Dashboard item for total internet usage time.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

import java.time.Duration

data class InternetUsageDashboardItem(val totalUsageTime: Duration) : ChildDashboardItem {
  override val viewType: ViewType = ViewType.INTERNET_USAGE
  /**
   * Set once at construction: a zero duration gives DISABLED, and any nonzero one, even negative,
   * gives ENABLED.
   */
  override val state: ChildDashboardItemState =
    if (totalUsageTime.isZero) ChildDashboardItemState.DISABLED else ChildDashboardItemState.ENABLED
}
