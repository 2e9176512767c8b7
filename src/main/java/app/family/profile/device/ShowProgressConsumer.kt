/*
 * Consumer that ignores the Disposable it receives and shows the activity's progress indicator.
 * Its Disposable type matches Rx doOnSubscribe.
 */
package app.family.profile.device

import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowProgressConsumer constructor(private val activity: ProfileDevicesActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.setProgressVisible(true, null)
    }
}
