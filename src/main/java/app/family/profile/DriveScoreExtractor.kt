package app.family.profile

import com.dallenia.safepath.family.core.data.model.DriveStatistic
import io.reactivex.functions.Function

/**
 * Keeps only the score field of a drive statistic.
 */
internal object DriveScoreExtractor : Function<DriveStatistic, Int> {
    override fun apply(driveScore: DriveStatistic): Int {
        return driveScore.score
    }
}
