@file:JvmName("VersionDataKt")

package com.dallenia.safepath.family.core.data.model

import timber.log.Timber

/**
 * Checks if the version of this [VersionData] is greater than the [otherVersion] one.
 *
 * @param otherVersion other version to compare to
 *
 * @return true if this version is greater than the [otherVersion]. Returns false if either version
 * can't be parsed or the version numbers have any formatting errors
 */
fun VersionData.isGreaterThan(otherVersion: VersionData): Boolean = try {
    val one = BuildVersion.parse(version)
    // Either parse returning null yields false, and equal versions also yield false because the
    // comparison is strict.
    one != null && BuildVersion.parse(otherVersion.version).let { two -> two != null && one > two }
} catch (e: NumberFormatException) {
    // A malformed number is logged here and reported as not greater.
    Timber.e(
        e,
        "failure when paring one of version numbers: $this, $otherVersion"
    )
    false
}
