package com.dallenia.safepath.family.core.data.model.dashboard

/**
 * Where a profile's off-time stands now: none set, one coming up, or one running.
 */
enum class OffTimeStatus {
    OFF,
    PENDING,
    ACTIVE,
}
