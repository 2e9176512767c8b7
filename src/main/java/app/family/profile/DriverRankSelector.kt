/*
 * Finds where a profile sits in a list of profile and drive statistic pairs. The list is taken in
 * the order given and is not sorted here. It returns the rank as a locale-formatted ordinal
 * together with that entry's driver score, wrapped in a Single.
 */
package app.family.profile

import android.icu.text.MessageFormat
import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Locale
import java.util.NoSuchElementException

class DriverRankSelector(private val profileId: Long) : Function<List<Pair<Profile, DriveStatistic>>, Single<Pair<String, Double?>>> {
    override fun apply(allTimeAverage: List<Pair<Profile, DriveStatistic>>): Single<Pair<String, Double?>> {
        var rank: Pair<String, Double?>? = null
        // The loop never stops early, so if the id appears twice the later position wins.
        allTimeAverage.forEachIndexed { index, pair ->
            if (pair.first.id != null && pair.first.id == profileId) {
                val formatter = MessageFormat("{0,ordinal}", Locale.getDefault())
                val rankFormatted = formatter.format(arrayOf(index + 1))
                rank = Pair(rankFormatted, pair.second.driverScore)
            }
        }
        val found = rank
        // A list with one entry, or no match, gives NoSuchElementException. For example, a match
        // at index 0 of three entries formats 1, which reads "1st" in English.
        return if (allTimeAverage.size > 1 && found != null) {
            Single.just(
                found
            )
        } else {
            Single.error(NoSuchElementException())
        }
    }
}
