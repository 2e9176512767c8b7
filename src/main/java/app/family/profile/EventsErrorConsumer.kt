package app.family.profile

import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import io.reactivex.functions.Consumer

/**
 * A generic consumer that clears the events of the slider cards if the request for the events fails.
 * @param sliderContainer The slider cards container to be updated.
 */
class EventsErrorConsumer<T>(private val sliderContainer: SliderCardsViewContainer) : Consumer<T> {

    /**
     * Any T that is not a Throwable fails the cast. Events are cleared to null, the same as for an
     * empty list.
     */
    override fun accept(throwable: T) {
        val error = throwable as Throwable
        val tree = timber.log.Timber.asTree()
        tree.e("Failed to get the events.")
        tree.e(error)
        sliderContainer.binding.fifthSlider.setHistoryItems(null)
    }

}
