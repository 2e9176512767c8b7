/*
 * Orders history entries by event date, oldest first. compareValues puts null dates before all
 * others.
 */
package app.family.profile

import com.dallenia.safepath.family.core.data.model.HistoryItemEntry

class HistoryEntryComparator<T : HistoryItemEntry> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        return compareValues(p1.event.date, p2.event.date)
    }
}
