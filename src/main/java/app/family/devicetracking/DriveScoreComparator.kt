package app.family.devicetracking

import com.dallenia.safepath.family.core.data.model.DriveStatistic

class DriveScoreComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Each element must be a Pair whose second is a DriveStatistic or null; anything else throws
        // ClassCastException.
        val driverScore01 = (o1 as Pair<*, *>).second as DriveStatistic?

        val driverScore02 = ((o2 as Pair<*, *>).second as DriveStatistic?)

        // A null statistic passes a null score on to r.
        return u2.d.i0.a.r(driverScore01?.driverScore, driverScore02?.driverScore)
    }
}
