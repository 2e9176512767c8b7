/*
 * A consumer that shows the activity's progress indicator whenever it receives a value, ignoring
 * the value itself.
 */
package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity
import io.reactivex.functions.Consumer

class ProgressStartConsumer<T> (val activity: OffTimesActivity) : Consumer<T> {
    override fun accept(t: T) {
        activity.run {
            setProgressVisible(true, null)
        }
    }
}
