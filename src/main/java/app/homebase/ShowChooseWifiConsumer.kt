/*
 * When a host arrives, its value is not read. The consumer stops the main image animation and
 * moves from this screen to the choose-Wi-Fi screen.
 */
package app.homebase

import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity

class ShowChooseWifiConsumer(val activity: HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity) : io.reactivex.functions.Consumer<String> {

    override fun accept(host: String) {
        activity.binding.mainImage.clearAnimation()
        val destination = StringResources.HomeBaseChooseWiFiActivity
        val intent = activity.intent
        // The current intent's extras are forwarded, and finish removes this screen from the back
        // stack.
        activity.startActivityWithExtras(destination, intent.extras, -1)
        activity.finish()
    }
}
