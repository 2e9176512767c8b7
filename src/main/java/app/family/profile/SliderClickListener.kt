package app.family.profile

import android.view.View
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer

/**
 * Forwards a click to the callback only while the container's flag is set,
 * clearing the flag so that further clicks are ignored.
 */
class SliderClickListener(
    private val sliderContainer: SliderCardsViewContainer,
    private val callback: ((View) -> Unit)
) : View.OnClickListener {
    override fun onClick(v: View) {
        sliderContainer.run {
            // isResumed is a one-shot gate: only the first click runs the callback, until
            // something sets it true again.
            if (isResumed) {
                isResumed = false
                callback.invoke(v)
            }
        }
    }
}
