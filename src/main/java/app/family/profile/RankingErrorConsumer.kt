package app.family.profile

import app.R
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import com.dallenia.safepath.family.core.data.model.ScoreCardPosition
import io.reactivex.functions.Consumer

/**
 * A generic consumer that updates the score card if the request for the latest drive ranking fails.
 * @param sliderContainer The slider cards container to be updated.
 */
class RankingErrorConsumer<T>(private val sliderContainer: SliderCardsViewContainer) : Consumer<T> {
    /**
     * Any T is accepted and ignored. The ranking slot keeps its label, icon and degraded text,
     * with a null value and title.
     */
    override fun accept(throwable: T) {
        sliderContainer.binding.scoreCard.updateScore(
            ScoreCardPosition.RANKING,
            null,
            sliderContainer.activity.getString(R.string.slider_drive_ranking),
            sliderContainer.activity.getString(R.string.slider_ranking_degraded_text),
            null,
            sliderContainer.activity.getDrawable(R.drawable.ic_detail_drive_ranking_position)
        )

    }
}
