/*
 * Picks the next screen from two activity flags and starts it with the current intent's extras.
 */
package app.homebase

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseEnterWiFiPasswordActivity

/** Opens the next screen of the flow once the Home Base has joined the Wi-Fi. */
class UpdateWifiPasswordSuccessAction(private val activity: HomeBaseEnterWiFiPasswordActivity) : () -> Unit {

    override fun invoke() {
        timber.log.Timber.d("Home Base is successfully connected to the Wi-Fi.")
        b.l.e.x.h.y0(activity)
        val destination: Int
        // A Home Base flow with isWifi goes to reconnect-to-Wi-Fi, a Home Base flow without it
        // goes to pair-success, and any other flow goes to the update-credentials success screen.
        if (activity.isHomeBaseFlow) {
            if (activity.isWifi) {
                // The SSID is put into the activity's own intent, whose extras are forwarded
                // below, so only the reconnect screen receives EXTRA_SSID.
                activity.intent.putExtra("EXTRA_SSID", activity.ssid)
                destination = StringResources.HomeBaseReconnectToWiFiActivity
            } else {
                destination = StringResources.HomeBasePairWifiSuccessActivity
            }
        } else {
            destination = StringResources.HomeBaseUpdateWifiCredentialsSuccessActivity
        }
        val intent = activity.intent
        activity.startActivityWithExtras(destination, intent.extras, -1)
        activity.finish()
    }
}
