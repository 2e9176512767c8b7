/*
 * Off-time reward entry holding only a name, always with the OFFTIME view type.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

data class RewardOffTimeItem(
    val name: String
) : RewardItem {
    override val viewType: RewardViewType = RewardViewType.OFFTIME
}
