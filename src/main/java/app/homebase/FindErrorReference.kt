/*
 * On an error, logs it and schedules another SSID check on the hotspot activity.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity

class FindErrorReference(private val activity: HomeBaseConnectHotspotActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        timber.log.Timber.e(it)
        activity.scheduleSsidCheck()
    }
}
