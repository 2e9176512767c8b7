/*
 * Maps a home base host address to a Completable that sends the stored user, pass and extra values
 * through the view model's updateWifi.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordViewModel
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * The three credential values are fixed for each mapper, and only the host changes with each
 * emission. The update's reply is dropped through ignoreElement.
 */
class HostConnectMapper(private val model: HomeBaseEnterWiFiPasswordViewModel,
                        private val user: String,
                        private val pass: String,
                        private val extra: String) : Function<String, Completable> {
    // The last flag is false only for the fixed address 10.123.234.1.
    override fun apply(host: String): Completable =
            model.homeBaseService.updateWifi(host, user, pass,
                    extra, host != "10.123.234.1").ignoreElement()
}
