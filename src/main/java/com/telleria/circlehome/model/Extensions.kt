package com.telleria.circlehome.model

import com.squareup.moshi.JsonClass

/** A profile's reward extensions as the server sends them: minutes added per time limit or off time id. */
@JsonClass(generateAdapter = true)
data class Extensions(val timeLimits: Map<String, Int>?, val offTimes: Map<String, Int>?)
