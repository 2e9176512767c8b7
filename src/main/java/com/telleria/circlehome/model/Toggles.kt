package com.telleria.circlehome.model

import com.squareup.moshi.JsonClass

/** A profile's feature switches: whether time limits, off times and bedtimes are on. */
@JsonClass(generateAdapter = true)
data class Toggles(val timeLimits: Boolean?, val offTimes: Boolean?, val bedTimes: Boolean?)
