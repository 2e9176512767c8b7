/*
 * Holds a price plan's limits on safe zones and custom filters.
 */
package com.dallenia.safepath.family.core.data.model

data class PricePlanData(
    val maxSafeZones: Int,
    val maxCustomFilters: Int
)
