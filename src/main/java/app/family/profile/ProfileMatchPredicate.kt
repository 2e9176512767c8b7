/*
 * Tells whether a profile id appears in a list of profile and drive statistic pairs. A list with
 * fewer than two entries gives false even when the id is present.
 */
package app.family.profile

import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Function

class ProfileMatchPredicate(private val profileId: Long) : Function<List<Pair<Profile, DriveStatistic?>>, Boolean> {
    override fun apply(driveScores: List<Pair<Profile, DriveStatistic?>>): Boolean {
        return driveScores.any {
            it.first.id != null && it.first.id == profileId
        }.takeIf { it && driveScores.size > 1 } ?: false
    }
}
