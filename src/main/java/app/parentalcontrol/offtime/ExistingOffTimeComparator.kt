/*
 * Sorts off times so entries with no owners come first, then those shared by more profiles, then
 * by name; two ownerless entries compare equal.
 */
package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime

internal object ExistingOffTimeComparator :
        Comparator<ExistingOffTime> {

    override fun compare(o1: ExistingOffTime, o2: ExistingOffTime): Int {
        if (o1.existsIn.isNullOrEmpty()) {
            return if (o2.existsIn.isNullOrEmpty()) 0 else -1
        } else if (o2.existsIn.isNullOrEmpty()) return 1

        val existsInSize1 = o1.existsIn?.size ?: 0
        val existsInSize2 = o2.existsIn?.size ?: 0

        if (existsInSize1 != existsInSize2) {
            // Sizes 3 and 1 give 1 - 3 = -2, so the larger owner list sorts first.
            return existsInSize2 - existsInSize1
        }

        return o1.profileOffTime.name.compareTo(o2.profileOffTime.name)
    }
}
