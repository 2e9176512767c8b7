/*
 * Names the dashboard card kinds that an item reports through viewType.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

enum class ViewType {
    INFO_CARD,
    FAMILY_MAP,
    DRIVE,
    TIMELIMITS,
    OFFTIME,
    BEDTIME,
    REWARDS,
    INTERNET_USAGE,
    HISTORY,
}
