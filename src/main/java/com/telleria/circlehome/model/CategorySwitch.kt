package com.telleria.circlehome.model

import com.squareup.moshi.JsonClass

/** A content category's filter state in a profile ("On"/"Off"), keyed by the category id. */
@JsonClass(generateAdapter = true)
data class CategorySwitch(val category: String, val state: String)
