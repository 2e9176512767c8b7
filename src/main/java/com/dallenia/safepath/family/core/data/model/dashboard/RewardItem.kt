package com.dallenia.safepath.family.core.data.model.dashboard

/**
 * One time reward shown on a child's dashboard.
 */
interface RewardItem {
    val viewType: RewardViewType
}
