/*
 * Pairs hotspot credentials with a CircleWifi value into one immutable record.
 */
package com.dallenia.safepath.family.core.data.model.circle

data class Network(val hotspot: Hotspot, val wifi: CircleWifi)
