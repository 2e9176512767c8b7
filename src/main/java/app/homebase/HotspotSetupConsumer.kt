/*
 * Opens the Wi-Fi chooser with false on each value and ignores the string it receives.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity
import io.reactivex.functions.Consumer

class HotspotSetupConsumer(private val activity: HomeBaseConnectHotspotActivity) : Consumer<String> {
    override fun accept(value: String) {
        activity.openChooseWifi(false)
    }
}
