/*
 * Dashboard info card for a profile and device, with view type and state fixed to INFO_CARD and
 * ACTIVE.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

import com.dallenia.safepath.family.core.data.model.Profile

data class InfoCardDashboardItem(
  val profile: Profile,
  val deviceName: String,
  val devicesInProfile: Int,
  val status: Int
) : ChildDashboardItem {
  override val viewType: ViewType = ViewType.INFO_CARD
  override val state: ChildDashboardItemState = ChildDashboardItemState.ACTIVE
}
