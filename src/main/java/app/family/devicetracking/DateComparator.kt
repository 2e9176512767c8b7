/*
 * Orders java.util.Date values chronologically, earliest first, using Date.compareTo.
 */
package app.family.devicetracking

import java.util.Comparator
import java.util.Date

object DateComparator: Comparator<Date> {
    override fun compare(obj: Date, other: Date): Int {
        return obj.compareTo(other)
    }
}
