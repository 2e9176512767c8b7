/*
 * Turns a Wi-Fi reading into either a completed Completable or a WifiPasswordException error, so
 * the chain goes on for only one status.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordViewModel
import com.dallenia.safepath.homebase.data.model.Wifi
import io.reactivex.Completable
import io.reactivex.functions.Function

object WifiStatusMapper : Function<Wifi, Completable> {
    override fun apply(wifi: Wifi): Completable {
        // Only the status with ordinal 1 lets the flow complete.
        return when (wifi.status.ordinal) {
            1 -> Completable.complete()
            else -> Completable.error(HomeBaseEnterWiFiPasswordViewModel.WifiPasswordException())
        }
    }
}
