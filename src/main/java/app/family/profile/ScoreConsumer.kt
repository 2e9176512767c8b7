package app.family.profile

import app.R
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import com.dallenia.safepath.family.core.data.model.ScoreCardPosition
import io.reactivex.functions.Consumer

/**
 * A generic consumer that updates the score card if the request for the latest drive score succeeds.
 * @param sliderContainer The slider cards container to be updated with the drive score.
 */
class ScoreConsumer<T>(private val sliderContainer: SliderCardsViewContainer) : Consumer<T> {
    /**
     * The value must be a Double or null; any other type throws ClassCastException before the card
     * is touched.
     */
    override fun accept(res: T) {
        sliderContainer.binding.scoreCard.setScore(
            ScoreCardPosition.SCORE,
            res as Double?,
            sliderContainer.activity.getString(R.string.slider_today_score),
            sliderContainer.activity.getString(R.string.slider_score_degraded_text)
        )
    }
}
