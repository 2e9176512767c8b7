/*
 * Maps a host to scanWifi on the view model's repository, using the stored key.
 */
package app.homebase

class HostLookupMapper(val viewModel: HomeBaseChooseWifiViewModel, val key: String) : io.reactivex.functions.Function<String, Any?> {

    override fun apply(host: String): Any? {
        return viewModel.homeBaseService.scanWifi(host, key)
    }
}
