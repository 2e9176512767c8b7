/*
 * Ties a hardware cuuid to its CircleVersion and Network, and all three are required.
 */
package com.dallenia.safepath.family.core.data.model.circle

data class CircleHardware(
    val cuuid: String,
    val version: CircleVersion,
    val network: Network
)
