/*
 * An Rx error consumer for updating one off time on OffTimesActivity. It logs the throwable as a
 * warning, passes the result of h.k0 to findByRequest, then asks the adapter to rebind the row
 * whose off time id matches, so the row shows its stored state again.
 */
package app.parentalcontrol.offtime

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity
import io.reactivex.functions.Consumer
import timber.log.Timber

class OffTimeUpdateErrorConsumer<T>(
    val activity: OffTimesActivity,
    val profileOffTimeId: String
) : Consumer<T> {

    // Logs the error, reports it and redraws the off time that failed to update.
    override fun accept(t: T) {
        // The cast assumes T is a Throwable; any other value throws ClassCastException.
        Timber.w(t as Throwable)
        activity.run {
            val response = h.k0(t)
            findByRequest(response)
            val adapterData = offTimesAdapter.currentList
            val updatedOffTimeData =
                adapterData.firstOrNull { it.profileOffTime.id == profileOffTimeId }
            // If no row has that id, nothing is redrawn.
            updatedOffTimeData?.let {
                offTimesAdapter.notifyItemChanged(offTimesAdapter.currentList.indexOf(it))
            }
        }
    }
}
