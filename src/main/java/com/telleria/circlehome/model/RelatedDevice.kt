package com.telleria.circlehome.model

import com.squareup.moshi.JsonClass

/** A device assigned to a profile, by its uid (MAC address). */
@JsonClass(generateAdapter = true)
data class RelatedDevice(val uid: String)
