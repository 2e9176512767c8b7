package com.telleria.circlehome.model

import com.squareup.moshi.JsonClass

/** An off time (or bedtime) of a profile: its id, name, start and end (HH:mm), days and state. */
@JsonClass(generateAdapter = true)
data class FlexOffTime(val id: String, val name: String?, val start: String, val end: String,
                       val days: String?, val state: String?)
