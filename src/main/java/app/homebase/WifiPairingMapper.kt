/*
 * Maps a host to queryWifi with the stored key, converted with toFlowable so each query becomes a
 * Flowable.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordViewModel

class WifiPairingMapper(val viewModel: HomeBaseEnterWiFiPasswordViewModel, val key: String) : io.reactivex.functions.Function<String, Any?> {

    override fun apply(host: String): Any? {
        return viewModel.homeBaseService.queryWifi(host, key).toFlowable()
    }
}
