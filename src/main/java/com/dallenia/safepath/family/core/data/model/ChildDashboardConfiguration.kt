/*
 * Flags saying whether the child dashboard shows the family map and the devices map.
 */
package com.dallenia.safepath.family.core.data.model

data class ChildDashboardConfiguration(
    val familyMapVisible: Boolean,
    val devicesMapVisible: Boolean
)
