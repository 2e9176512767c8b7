/*
 * Sorts day-selector entries chronologically by their date field using Kotlin's compareValues.
 */
package app.family.devicetracking

import com.dallenia.safepath.family.core.data.model.DaySelectorDay
import java.util.Comparator

class DaySelectorDayComparator : Comparator<DaySelectorDay> {
    override fun compare(o1: DaySelectorDay, o2: DaySelectorDay) = compareValues(o1.date, o2.date)
}
