/*
 * Receives a Pair of booleans saying whether the daily score and the weekly ranking can be loaded
 * for the date. The score card shows when either flag is set and is hidden otherwise. Each
 * available part starts its own request on the io scheduler, delivered on the ui scheduler and
 * added to the container's compositeDisposable. Each unavailable part has its position hidden.
 */
package app.family.profile

import android.view.View
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import com.dallenia.safepath.family.core.data.model.ScoreCardPosition
import io.reactivex.functions.Consumer
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * A generic consumer that shows the score card if the daily score or the weekly ranking is available,
 * and loads each available one.
 * @param sliderContainer The slider cards container holding the score card.
 * @param date The day for which the score and the ranking are loaded.
 */
class ScoreCardConsumer<T>(private val sliderContainer: SliderCardsViewContainer, private val date: LocalDate) : Consumer<T> {

    override fun accept(res: T) {
        // The cast is unchecked. A non-Pair input throws here, and non-Boolean elements throw when
        // first and second are read.
        @Suppress("UNCHECKED_CAST")
        val canGetScore = res as Pair<Boolean, Boolean>
        val canGetDailyScore = canGetScore.first
        val canGetWeeklyScore = canGetScore.second

        // For (true, false), the card shows, the score loads and the ranking position is hidden.
        // For (false, false), the card is GONE and no request starts.
        if (canGetDailyScore || canGetWeeklyScore) {
            sliderContainer.binding.scoreCard.visibility = View.VISIBLE

            if (canGetDailyScore) {
                val viewModel = sliderContainer.sliderCardsViewModel
                // DriveScoreExtractor maps the profile's daily statistic to the value
                // ScoreConsumer casts to Double. Failures go to ScoreErrorConsumer.
                sliderContainer.compositeDisposable.add(
                    viewModel.driveStatisticsHelper.getProfileDriveStatistic(sliderContainer.profileId, date, ChronoUnit.DAYS).map(DriveScoreExtractor)
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(viewModel.schedulerProvider.ui())
                        .subscribe(ScoreConsumer(sliderContainer), ScoreErrorConsumer(sliderContainer))
                )
            } else {
                sliderContainer.binding.scoreCard.hidePosition(ScoreCardPosition.SCORE)
            }

            if (canGetWeeklyScore) {
                val viewModel = sliderContainer.sliderCardsViewModel
                val profileId: Long = sliderContainer.profileId
                // The weekly statistics call takes no profile id. flatMap through
                // DriverRankSelector built with profileId yields the Pair that RankingCardConsumer
                // reads as position and score.
                sliderContainer.compositeDisposable.add(
                    viewModel.driveStatisticsHelper.getProfileDriveStatistics(date, ChronoUnit.WEEKS)
                        .flatMap(DriverRankSelector(profileId))
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(viewModel.schedulerProvider.ui())
                        .subscribe(RankingCardConsumer(sliderContainer), RankingErrorConsumer(sliderContainer))
                )
            } else {
                sliderContainer.binding.scoreCard.hidePosition(ScoreCardPosition.RANKING)
            }
        }
        else {
            sliderContainer.binding.scoreCard.visibility = View.GONE
        }
    }
}
