/*
 * An Rx consumer that logs an analytics event chosen by the enabled flag, then submits the
 * received value as the adapter's list.
 */
package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ExistingOffTime
import io.reactivex.functions.Consumer

class OffTimesListConsumer<T>(
    val activity: OffTimesActivity,
    val enabled: Boolean
) : Consumer<T> {

    override fun accept(t: T) {
        activity.run {
            analytics.logEvent(if (enabled) "OffTimeEnabled" else "OffTimeDisabled")
             // The cast is unchecked and allows a null list.
             @Suppress("UNCHECKED_CAST")
             offTimesAdapter.submitList(t as List<ExistingOffTime>?)
        }
    }
}
