/*
 * Orders drive statistics by ascending startedAt, comparing them with compareValues.
 */
package app.drive.ranking

import com.dallenia.safepath.family.core.data.model.DriveStatistic
import java.util.Comparator

class DriveStatisticStartedAtComparator : Comparator<DriveStatistic> {
    override fun compare(o1: DriveStatistic, o2: DriveStatistic): Int = compareValues(o1.startedAt, o2.startedAt)
}
