/*
 * Handles a failed location history load: it logs the throwable, then passes b.l.e.x.h.k0's result
 * for it to activity.findByRequest.
 */
package app.history.ui

import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity
import io.reactivex.functions.Consumer

class LocationHistoryErrorConsumer(private val activity: LocationHistoryActivity): Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        timber.log.Timber.w(throwable)
        activity.findByRequest(b.l.e.x.h.k0(throwable))
    }
}
