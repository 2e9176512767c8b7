package app.contacts.provision

import app.resources.StringResources
import b.a.a.d

/**
 * An informational dialog: its only button is OK, with no action attached.
 */
object PauseNoVpnDialogInit : (d) -> d {
    override fun invoke(builder: d): d {
        return builder.apply {
            d.n(this, StringResources.dialog_pause_internet_no_vpn_title, null, 2)
            d.g(this, StringResources.dialog_pause_internet_device_no_vpn_message, null, null, 6)
            d.k(this, StringResources.ok, null, null, 6)
        }
    }
}
