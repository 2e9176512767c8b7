/*
 * Ignores the emitted value and shows the activity's progress indicator, passing null as second
 * argument.
 */
package app.contacts.provision

import com.dallenia.safepath.family.core.activity.detail.DeviceRenameActivity
import io.reactivex.functions.Consumer

class ShowProgressConsumer(val activity: DeviceRenameActivity) : Consumer<Any?> {
    override fun accept(t: Any?) {
        activity.setProgressVisible(true, null)
    }
}
