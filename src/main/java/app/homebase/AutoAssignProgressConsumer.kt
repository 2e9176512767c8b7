/*
 * Shows the auto-assign screen's progress indicator when a subscription starts. The Disposable it
 * receives is not used and may be null.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseAutoAssignDevicesActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AutoAssignProgressConsumer(private val activity: HomeBaseAutoAssignDevicesActivity) :
        Consumer<Disposable> {
    override fun accept(ignored: Disposable?) {
        activity.setProgressVisible(true, null)
    }
}
