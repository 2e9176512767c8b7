/*
 * On a stream error, resets the slider description to a zero-minute today text. It then hands the
 * error, after b.l.e.x.h.k0, to findByRequest, which needs the activity to be a BaseActivity.
 */
package app.family.profile

import app.R
import activitybase.BaseActivity
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer
import io.reactivex.functions.Consumer

class SliderErrorConsumer constructor(private val container: SliderCardsViewContainer) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The zero-minutes string is built first and substituted into the today template.
        container.binding.sliderCard.setDescription(container.activity.getString(R.string.slider_today, container.activity.getString(R.string.slider_minutes, 0)))
        (container.activity as BaseActivity).findByRequest(b.l.e.x.h.k0(throwable))
    }
}
