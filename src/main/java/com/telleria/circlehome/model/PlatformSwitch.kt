package com.telleria.circlehome.model

import com.squareup.moshi.JsonClass

/** A platform's (app or service) filter state in a profile, keyed by the platform id. */
@JsonClass(generateAdapter = true)
data class PlatformSwitch(val platform: String, val state: String)
