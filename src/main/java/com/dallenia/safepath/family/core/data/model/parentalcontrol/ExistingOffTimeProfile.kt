/*
 * Holds a profile's id, creation date, name and an optional image URL.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol

import java.util.Date

data class ExistingOffTimeProfile(
    val profileId: Long,
    val createdAt: Date,
    val name: String,
    val imageUrl: String?
)
