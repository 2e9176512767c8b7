/*
 * Sorts DayOfWeek values from Monday to Sunday. T must be DayOfWeek at runtime.
 */
package app.schedule

import java.time.DayOfWeek

class DayOfWeekComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as DayOfWeek).ordinal.compareTo((o2 as DayOfWeek).ordinal)
    }
}
