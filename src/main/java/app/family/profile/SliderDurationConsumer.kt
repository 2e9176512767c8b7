/*
 * Rx consumer that writes each emitted duration into the slider card's description, using the
 * container's formatting.
 */
package app.family.profile

import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import io.reactivex.functions.Consumer
import java.time.Duration

class SliderDurationConsumer constructor(private val container: SliderCardsViewContainer) : Consumer<Duration> {
    override fun accept(duration: Duration) {
        // toMinutes truncates, so 90 seconds becomes 1 minute.
        val minutes = duration.toMinutes().toInt()
        container.binding.sliderCard.setDescription(container.formatDuration(minutes))
    }
}
