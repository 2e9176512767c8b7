/*
 * Error callback for the Wi-Fi password step. It logs the throwable, then shows a pairing error
 * through findByPair with one of two message bodies.
 */
package app.homebase

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordActivity
import com.dallenia.safepath.homebase.data.exception.MultipleHWException
import com.dallenia.safepath.homebase.data.exception.WrongHWException

/** Shows a connection error for hardware problems and a password error otherwise. */
class WifiPasswordErrorHandler(private val activity: HomeBaseEnterWiFiPasswordActivity) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        timber.log.Timber.e(throwable)
        b.l.e.x.h.y0(activity)
        // WrongHWException and MultipleHWException share the connection-error body. Every other
        // throwable falls into the password branch, whatever its cause.
        if (throwable is WrongHWException || throwable is MultipleHWException) {
            activity.findByPair(
                activity.getString(StringResources.home_base_wifi_pair_error_title),
                activity.getString(StringResources.home_base_wifi_pair_connection_error_body)
            )
        } else {
            // Both branches use the same title. This one reads strings through resources, which
            // gives the same text as activity.getString.
            activity.findByPair(
                activity.resources.getString(StringResources.home_base_wifi_pair_error_title),
                activity.resources.getString(StringResources.home_base_wifi_pair_password_error_body)
            )
        }
    }
}
