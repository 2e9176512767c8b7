/*
 * Shows the hotspot activity's progress indicator when handed a Disposable. The Disposable itself
 * is ignored, so nothing here can cancel the work.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ConnectingStateConsumer(private val activity: HomeBaseConnectHotspotActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.setProgressVisible(true, null)
    }
}
