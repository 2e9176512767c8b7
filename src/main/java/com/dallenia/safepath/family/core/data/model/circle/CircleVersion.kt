/*
 * Wraps a single non-null firmware string, which CircleHardware uses as its version.
 */
package com.dallenia.safepath.family.core.data.model.circle

data class CircleVersion(
    val firmware: String
)
