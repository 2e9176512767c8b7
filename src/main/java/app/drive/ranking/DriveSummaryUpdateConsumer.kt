/*
 * Fills the drive score fragment's summary from one statistic. It reveals the summary group,
 * animates the score circle, and writes the title, the rating line and the trip counters for the
 * given profile and time unit.
 */
package app.drive.ranking

import android.view.View
import app.family.devicetracking.ScoreViewUtils
import app.resources.StringResources
import app.resources.StyleIds
import app.ui.util.DeviceUtils
import com.dallenia.safepath.family.core.data.model.DriveStatistic
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.notification.TripEventType
import io.reactivex.functions.Consumer
import java.time.temporal.ChronoUnit

internal class DriveSummaryUpdateConsumer<T : DriveStatistic>(
        private val fragment: DriveScoreFragment,
        private val profile: Profile,
        private val timeUnit: ChronoUnit
) : Consumer<T> {

    override fun accept(t: T) {
        fragment.binding.apply {
            summaryGroup.visibility = View.VISIBLE
            emptyGroup.visibility = View.GONE
            // start runs only when createCircleAnimator returns an animator; a null result skips
            // the animation.
            ScoreViewUtils.createCircleAnimator(
                    scoreProgressBar,
                    scoreProgressTextView,
                    t.score,
                    StyleIds.SafePath_Text_Headline_Large_ColorC,
                    StyleIds.SafePath_Text_Subtitle_ColorC)?.start()
            // WEEKS and MONTHS get their own titles; any other unit, such as DAYS, uses the day
            // title.
            scoreDescriptionTextView.text = fragment
                    .getString(
                            when (timeUnit) {
                                ChronoUnit.WEEKS -> StringResources.drive_score_title_week
                                ChronoUnit.MONTHS -> StringResources.drive_score_title_month
                                else -> StringResources.drive_score_title_day
                            },
                            profile.name)
            // The subtitle colour is the second element of the style pair chosen for this score.
            scoreSubDescriptionTextView.setTextColor(fragment.requireContext()
                    .getColor(ScoreViewUtils.getScoreStyles(t.score).second))
            // Bands include their upper bound: 50 gives try harder, 75 gives not bad, 76 gives
            // excellent; any score at or below 50 falls in the lowest band.
            scoreSubDescriptionTextView.text = fragment.getString(when {
                t.score <= 50 -> StringResources.drive_score_subtitle_try_harder
                t.score <= 75 -> StringResources.drive_score_subtitle_not_bad
                else -> StringResources.drive_score_subtitle_excellent
            })
            totalDrivesValueTextView.text = t.trips.toString()
            totalDistanceValueTextView.text = DeviceUtils.formatDistance(fragment.requireContext(), t.distance)
            highSpeedValueTextView.text = ScoreViewUtils.formatSpeed(fragment.requireContext(), t.topSpeed)
            // An event type absent from the map is shown as 0, and the same holds for the two
            // lines below.
            hardAccelerationsValueTextView.text = (t.events[TripEventType.HardAcceleration] ?: 0).toString()
            hardBrakesValueTextView.text = (t.events[TripEventType.HardBrake] ?: 0).toString()
            hardTurnsValueTextView.text = (t.events[TripEventType.HardTurn] ?: 0).toString()
        }
    }
}
