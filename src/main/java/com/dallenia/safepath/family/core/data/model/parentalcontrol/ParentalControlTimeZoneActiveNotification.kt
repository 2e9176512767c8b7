/*
 * Holds one string id, the element type of ParentalControlTimeZoneInfo's activeNotifications list.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol

data class ParentalControlTimeZoneActiveNotification(
    val id: String
)
