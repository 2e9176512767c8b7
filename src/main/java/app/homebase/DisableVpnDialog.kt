package app.homebase

import app.resources.StringResources

/**
 * Sets the disable-VPN title and message. The OK button only closes the dialog.
 */
object DisableVpnDialog : (b.a.a.d) -> b.a.a.d {

    override fun invoke(dialog: b.a.a.d): b.a.a.d {
        b.a.a.d.n(dialog, StringResources.disable_vpn_title, null, 2)
        b.a.a.d.g(dialog, StringResources.disable_vpn_message, null, null, 6)
        b.a.a.d.k(dialog, StringResources.ok, null, DismissDialogAction, 2)
        return dialog
    }
}
