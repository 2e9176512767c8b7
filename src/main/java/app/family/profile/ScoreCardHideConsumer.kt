package app.family.profile

import android.view.View
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import io.reactivex.functions.Consumer

/**
 * A generic consumer that hides the score card when it receives an error.
 * @param sliderContainer The slider cards container holding the score card.
 */
class ScoreCardHideConsumer<T>(private val sliderContainer: SliderCardsViewContainer) : Consumer<T> {

    /**
     * Any value hides the card; this consumer never shows it again.
     */
    override fun accept(throwable: T) {
        sliderContainer.binding.scoreCard.visibility = View.GONE
    }

}
