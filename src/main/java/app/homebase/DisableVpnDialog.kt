package app.homebase

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Sets the disable-VPN title and message. The OK button only closes the dialog.
 */
object DisableVpnDialog : (MaterialDialog) -> MaterialDialog {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.title(StringResources.disable_vpn_title)
        dialog.message(StringResources.disable_vpn_message)
        dialog.negativeButton(StringResources.ok, click = DismissDialogAction)
        return dialog
    }
}
