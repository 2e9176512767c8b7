/*
 * Fills a MaterialDialog with the no-VPN pause texts and a lone ok button without a click handler,
 * returning the same dialog for chaining.
 */
package app.contacts.provision

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

object PauseNoVpnDialogInit : (MaterialDialog) -> MaterialDialog {
    override fun invoke(builder: MaterialDialog): MaterialDialog {
        return builder.apply {
            title(StringResources.dialog_pause_internet_no_vpn_title)
            message(StringResources.dialog_pause_internet_device_no_vpn_message)
            negativeButton(StringResources.ok)
        }
    }
}
