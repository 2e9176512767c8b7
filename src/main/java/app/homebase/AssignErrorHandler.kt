/*
 * Logs a failed device assignment as a warning with its stack trace. It then passes
 * DateFormatter.fromThrowable of that throwable to the activity's findByRequest.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseDeviceListActivity
import app.util.DateFormatter
import io.reactivex.functions.Consumer

class AssignErrorHandler(private val activity: HomeBaseDeviceListActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        timber.log.Timber.w(throwable, "Failed to assign devices to home profile.")
        activity.findByRequest(DateFormatter.fromThrowable(throwable))
    }
}
