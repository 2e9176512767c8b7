/*
 * On a connect failure, logs the error and has the activity schedule another SSID check instead of
 * showing an error.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity

class ConnectFailureHandler(private val activity: HomeBaseConnectHotspotActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        timber.log.Timber.e(error)
        activity.scheduleSsidCheck()
    }
}
