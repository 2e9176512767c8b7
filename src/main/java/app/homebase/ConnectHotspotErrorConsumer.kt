package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity
import io.reactivex.functions.Consumer

/**
 * The error side of the hotspot screen's account fetch (HotspotInfoConsumer): the error is logged
 * and shown as the error dialog of its type.
 */
class ConnectHotspotErrorConsumer(private val activity: HomeBaseConnectHotspotActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        timber.log.Timber.e(error)
        activity.showErrorDialog(b.l.e.x.h.k0(error), null)
    }
}
