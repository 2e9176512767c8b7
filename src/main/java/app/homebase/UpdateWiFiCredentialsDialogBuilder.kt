package app.homebase

import app.R
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Shown instead of the Wi-Fi update when location is on: asks to turn it off first. OK only
 * dismisses.
 */
object UpdateWiFiCredentialsDialogBuilder : (MaterialDialog) -> MaterialDialog {
    override fun invoke(builder: MaterialDialog): MaterialDialog = with(builder) {
        title(R.string.home_base_update_wifi_location_title)
        message(R.string.home_base_update_wifi_location_message)
        positiveButton(R.string.ok) { it.dismiss() }
    }
}
