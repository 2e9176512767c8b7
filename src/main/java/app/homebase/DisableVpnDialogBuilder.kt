/*
 * Fills a MaterialDialog with the disable-VPN title and message, plus an OK button that dismisses
 * it.
 */
package app.homebase

import app.R
import com.afollestad.materialdialogs.MaterialDialog

object DisableVpnDialogBuilder : (MaterialDialog) -> MaterialDialog {
    override fun invoke(builder: MaterialDialog): MaterialDialog = with(builder) {
        title(R.string.disable_vpn_title)
        message(R.string.disable_vpn_message)
        positiveButton(R.string.ok, click = DismissDialogLambda)
    }
}
