package com.telleria.circlehome.model

import com.squareup.moshi.JsonClass

/** A profile's time limit: the category id ("T" for the total), its minutes and its days. */
@JsonClass(generateAdapter = true)
data class TimeLimit(val id: String, val minutes: Int, val days: String?)
