/*
 * Maps a drive statistic to its score as Any; the stateless INSTANCE can be shared.
 */
package app.dashboard.timelimit

import com.dallenia.safepath.family.core.data.model.DriveStatistic
import io.reactivex.functions.Function

class DriveScoreExtractor : Function<DriveStatistic, Any> {

    override fun apply(t: DriveStatistic): Any = t.score

    companion object {

        @JvmField
        val INSTANCE = DriveScoreExtractor()
    }
}
