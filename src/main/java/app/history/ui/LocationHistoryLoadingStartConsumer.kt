/*
 * Shows the location history progress indicator when it is given a Disposable, the type Rx hands
 * out at subscription. The Disposable itself is not used.
 */
package app.history.ui

import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LocationHistoryLoadingStartConsumer(private val activity: LocationHistoryActivity): Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        activity.setProgressVisible(true, null)
    }
}
