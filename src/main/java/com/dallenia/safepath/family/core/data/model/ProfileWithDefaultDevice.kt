/*
 * Pairs a profile with its default device, which may be null.
 */
package com.dallenia.safepath.family.core.data.model

data class ProfileWithDefaultDevice(
    val profile: Profile,
    val defaultDevice: Device?
)
