/*
 * On any error from the Wi-Fi credential update, passes the hotspot activity resource and this
 * activity's intent extras to startActivityWithExtras, then finishes this activity without reading
 * the error.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity
import app.resources.StringResources
import io.reactivex.functions.Consumer

internal class WiFiUpdateErrorHandler<T : Throwable>(
    private val activity: HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity
) : Consumer<T> {

    override fun accept(t: T) {
        activity.startActivityWithExtras(StringResources.HomeBaseConnectHotspotActivity, activity.intent.extras, -1)
        activity.finish()
    }
}
