/*
 * Rx error consumer for the custom filter screen: it hides the progress indicator, logs a warning,
 * then shows an error built from the throwable through findByRequest.
 */
package app.family.parentalcontrol

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCustomFilterActivity

class ErrorConsumer<T> constructor(val activity: ParentalControlCustomFilterActivity) :
    io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // T is cast, so any value that is not a Throwable throws ClassCastException.
        val throwable = t as Throwable
        val index = ParentalControlCustomFilterActivity.DEFAULT_INDEX
        with(activity) {
            this.setProgressVisible(
                false,
                null
            )
            timber.log.Timber.w(throwable)
            this.findByRequest(b.l.e.x.h.k0(throwable))
        }
    }
}
