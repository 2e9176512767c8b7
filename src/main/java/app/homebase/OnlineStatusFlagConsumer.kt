/*
 * Sets the check-online activity's online flag to true as soon as it is handed a Disposable, which
 * it ignores.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseCheckOnlineStatusActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class OnlineStatusFlagConsumer(private val activity: HomeBaseCheckOnlineStatusActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.online = true
    }
}
