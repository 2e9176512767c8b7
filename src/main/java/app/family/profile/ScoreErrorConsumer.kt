/*
 * Error consumer that ignores the throwable and resets the score card's SCORE slot to a null
 * value. The slot is labelled with the today-score and degraded-score strings.
 */
package app.family.profile

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import com.dallenia.safepath.family.core.data.model.ScoreCardPosition
import io.reactivex.functions.Consumer

class ScoreErrorConsumer(private val cardsContainer: SliderCardsViewContainer) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        cardsContainer.binding.scoreCard.setScore(
            ScoreCardPosition.SCORE,
            null,
            cardsContainer.activity.getString(StringResources.slider_today_score),
            cardsContainer.activity.getString(StringResources.slider_score_degraded_text)
        )
    }
}
