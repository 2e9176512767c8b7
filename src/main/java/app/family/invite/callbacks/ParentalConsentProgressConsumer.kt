package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.ParentalConsentActivity
import u2.d.e0.f

class ParentalConsentProgressConsumer<T>(private val activity: ParentalConsentActivity) : f<T> {
    /**
     * The received value is ignored; progress is always shown.
     */
    override fun accept(disposable: T) {
       activity.setProgressVisible(true, null)
    }
}
