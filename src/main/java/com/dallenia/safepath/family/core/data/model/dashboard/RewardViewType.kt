package com.dallenia.safepath.family.core.data.model.dashboard

/**
 * The kinds of time reward: more time limit, an off-time lifted, a later bedtime.
 */
enum class RewardViewType {
    TIMELIMIT,
    OFFTIME,
    BEDTIME,
}
