/*
 * Holds a filter category decoded from JSON, answers per-filter-level visibility and default-off
 * checks against its string lists, and converts itself into a FilterSetting.
 */
package com.telleria.circlehome.model

import com.telleria.circlehome.filter.model.FilterSetting
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val defaultOffFor: List<String>?,
    val description: String,
    val id: Int,
    val mainCategory: String,
    val name: String,
    val timeLimits: String,
    val visibleFor: List<String>?
) {

    /**
     * A null list means no level is default-off, so this returns false rather than throwing.
     */
    fun isDefaultOffFor(filterLevel: String) = if ( defaultOffFor == null ) false else defaultOffFor.contains(filterLevel)

    fun isVisibleFor(filterLevel: String) = if ( visibleFor == null ) false else visibleFor.contains(filterLevel)

    /**
     * Null level lists stay null in the arrays passed on, and the last argument is always true.
     */
    fun mapToFilterSetting( viewType: Int ) = FilterSetting(
        id,
        name,
        visibleFor?.toTypedArray(),
        defaultOffFor?.toTypedArray(),
        timeLimits,
        description,
        mainCategory,
        viewType,
        true
    )

}
