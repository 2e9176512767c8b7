/*
 * Dashboard item for the family map, active by default; callers may override both defaults.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

data class FamilyMapDashboardItem(
  override val viewType: ViewType = ViewType.FAMILY_MAP,
  override val state: ChildDashboardItemState = ChildDashboardItemState.ACTIVE
) : ChildDashboardItem
