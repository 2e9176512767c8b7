/*
 * Pairs a ProfileOffTime with the profiles it exists in; existsIn is nullable, so null must be
 * handled as well as empty.
 */
package com.dallenia.safepath.family.core.data.model.parentalcontrol

import com.dallenia.safepath.family.core.data.model.ProfileOffTime

data class ExistingOffTime(
    val profileOffTime: ProfileOffTime,
    val existsIn: List<ExistingOffTimeProfile>?
)
