/*
 * Fills the connect-hotspot screen from a circle account. It shows the hotspot SSID in the title
 * and the password below it, or opens a server error dialog when the account has no hardware.
 */
package app.homebase

import app.R
import app.network.api.error.ErrorType
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount
import io.reactivex.functions.Consumer

class HotspotInfoConsumer(private val activity: HomeBaseConnectHotspotActivity) : Consumer<CircleAccount> {
    override fun accept(account: CircleAccount) {
        // Only the first hardware entry's hotspot is used; null or empty hardware shows a server error
        // instead.
        if (account.hardware != null && account.hardware.isNotEmpty()) {
            val hotspot = account.hardware[0].network.hotspot
            val password = hotspot.password

            // The SSID is formatted into the title string resource.
            activity.binding.titleTextView.text = activity.getString(R.string.home_base_connect_hotspot_title, hotspot.ssid)
            // The password is shown as plain text.
            activity.binding.hotspotTextView.text = password
        } else {
            activity.showErrorDialog(ErrorType.SERVER_ERROR, null)
        }
    }
}
