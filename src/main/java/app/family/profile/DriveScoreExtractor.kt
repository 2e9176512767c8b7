/*
 * RxJava mapping step that reduces a drive statistic to its numeric score.
 */
package app.family.profile

import com.dallenia.safepath.family.core.data.model.DriveStatistic
import io.reactivex.functions.Function

internal object DriveScoreExtractor : Function<DriveStatistic, Double> {
    override fun apply(driveScore: DriveStatistic): Double {
        return driveScore.score
    }
}
