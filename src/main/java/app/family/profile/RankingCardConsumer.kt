package app.family.profile

import app.R
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import com.dallenia.safepath.family.core.data.model.ScoreCardPosition
import io.reactivex.functions.Consumer

/**
 * A generic consumer that updates the score card if the request for the latest drive ranking succeeds.
 * @param sliderContainer The slider cards container to be updated with the drive ranking.
 */
class RankingCardConsumer<T>(private val sliderContainer: SliderCardsViewContainer) : Consumer<T> {
    /**
     * Expects a Pair: the first item is formatted into the position title, and the second must be
     * a Double or null.
     */
    override fun accept(res: T) {
        val rankingPair = res as Pair<*, *>
        val title = sliderContainer.activity.getString(R.string.slider_position, rankingPair.first)
        // Uses the same texts and icon as RankingErrorConsumer, which passes a null value and
        // title.
        sliderContainer.binding.scoreCard.updateScore(
            ScoreCardPosition.RANKING,
            rankingPair.second as Double?,
            sliderContainer.activity.getString(R.string.slider_drive_ranking),
            sliderContainer.activity.getString(R.string.slider_ranking_degraded_text),
            title, sliderContainer.activity.getDrawable(R.drawable.ic_detail_drive_ranking_position)
        )
    }
}
