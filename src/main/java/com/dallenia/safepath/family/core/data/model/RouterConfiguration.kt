/*
 * Extends DeviceConfiguration with a shop URL that stays null until set.
 */
package com.dallenia.safepath.family.core.data.model

data class RouterConfiguration(
    var shopUrl: String? = null
) : DeviceConfiguration()
