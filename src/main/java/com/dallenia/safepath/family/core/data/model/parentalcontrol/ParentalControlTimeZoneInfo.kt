/*
 * Groups the time-zone settings, each held as a String, even enabled and debugEnabled, so any
 * other type must be parsed by callers; activeNotifications may be null.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol

data class ParentalControlTimeZoneInfo(
    val activeNotifications: List<ParentalControlTimeZoneActiveNotification>?,
    val circleName: String,
    val coppaAgreement: String,
    val debugEnabled: String,
    val defaultAssignedProfile: String,
    val enabled: String,
    val locale: String,
    val mode: String,
    val timezone: String,
    val weekend: String
)
