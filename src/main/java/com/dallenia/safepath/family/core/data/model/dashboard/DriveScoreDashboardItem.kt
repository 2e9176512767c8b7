/*
 * Dashboard item for the drive score, enabled only by a positive score.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

data class DriveScoreDashboardItem(val driveScore: Double) : ChildDashboardItem {
  override val viewType: ViewType = ViewType.DRIVE
  /**
   * Evaluated on each read, so a score of zero or below gives DISABLED.
   */
  override val state: ChildDashboardItemState
    get() = if (driveScore > 0) ChildDashboardItemState.ENABLED else ChildDashboardItemState.DISABLED
}
