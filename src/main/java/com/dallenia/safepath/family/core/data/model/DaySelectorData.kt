/*
 * Holds a list of days and moves the picked flag among its entries; a null list turns each method
 * into a no-op, or -1 for the index.
 */
package com.dallenia.safepath.family.core.data.model

class DaySelectorData {
    var days: List<DaySelectorDay>? = emptyList()

    fun getDayIndex(): Int {
        val days = days ?: return -1
        return days.indexOfFirst { it.isPicked }
    }

    /**
     * Clears every pick, then picks the first day marked clickable.
     */
    fun resetSelection() {
        val days = days ?: return
        days.forEach { it.isPicked = false }
        val lastDay = days.first { it.isClickable }
        lastDay.isPicked = true
    }

    fun select(day: DaySelectorDay) {
        val days = days ?: return
        val currentDay = days.firstOrNull { it.isPicked }
        currentDay?.isPicked = false
        // indexOf matches by date alone, because data-class equality ignores the body flags.
        val dayPosition = days.indexOf(day)
        days[dayPosition].isPicked = true
    }
}
