package app.family.profile

import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import io.reactivex.functions.Consumer

/**
 * A generic consumer that updates the slider cards with the latest events.
 * @param sliderContainer The slider cards container to be updated with the events.
 */
class EventsListConsumer<T>(private val sliderContainer: SliderCardsViewContainer) : Consumer<T> {

    /**
     * T is erased, so a value that is not a List only fails at the cast below, with
     * ClassCastException.
     */
    override fun accept(events: T) {
        val eventsList = events as List<*>

        // An empty list reaches the fifth slider as null, never as an empty list.
        if (eventsList.isEmpty()) {
            timber.log.Timber.i("There are no devices available with events.")
            sliderContainer.binding.fifthSlider.setHistoryItems(null)
        }
        else {
            timber.log.Timber.i("Events successfully obtained.")
            sliderContainer.binding.fifthSlider.setHistoryItems(eventsList.filterIsInstance<HistoryItemEntry>())
        }
    }
}
