/*
 * Handles a failed location-data delete by logging the throwable as a warning and passing its h.k0
 * mapping to findByRequest. Unlike the deactivate handler, it leaves the progress indicator as it
 * is.
 */
package app.family.settings.delete

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.settings.delete.DeleteLocationDataActivity
import io.reactivex.functions.Consumer

class DeleteLocationErrorConsumer(
    private val activity: DeleteLocationDataActivity
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        activity.run {
            timber.log.Timber.w(throwable)
            findByRequest(h.k0(throwable))
        }
    }
}
