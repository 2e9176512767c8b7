/*
 * Dashboard entry for a child's off time, carrying its status, the optional ProfileOffTime, the
 * end times and the zone they belong to. Its state is derived from the status alone.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

import com.dallenia.safepath.family.core.data.model.ProfileOffTime
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * localTimeZone defaults to the device zone when the item is built and is kept separate from
 * timeZoneId.
 */
data class OffTimeDashboardItem(
    val offTimeStatus: OffTimeStatus,
    val profileOffTime: ProfileOffTime?,
    val endDateTime: LocalDateTime?,
    val endDateTimeDuration: LocalDateTime?,
    val timeZoneId: ZoneId,
    override val viewType: ViewType,
    val localTimeZone: ZoneId = ZoneId.systemDefault()
) : ChildDashboardItem {

    /**
     * Recomputed on each read, so it always follows offTimeStatus. PENDING maps to ENABLED rather
     * than ACTIVE.
     */
    override val state: ChildDashboardItemState
        get() = when (offTimeStatus) {
            OffTimeStatus.OFF -> ChildDashboardItemState.DISABLED
            OffTimeStatus.PENDING -> ChildDashboardItemState.ENABLED
            OffTimeStatus.ACTIVE -> ChildDashboardItemState.ACTIVE
        }
}
