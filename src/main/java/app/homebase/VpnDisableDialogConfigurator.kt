/*
 * Fills a Material dialog with the VPN-disable title and message and a single OK button whose
 * click goes to DismissDialogLambda. It mutates the given builder and returns that same instance.
 */
package app.homebase

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

object VpnDisableDialogConfigurator : (MaterialDialog) -> MaterialDialog {
    override fun invoke(builder: MaterialDialog): MaterialDialog {
        return builder.apply {
            title(res = StringResources.disable_vpn_title)
            message(res = StringResources.disable_vpn_message)
            positiveButton(res = StringResources.ok, click = DismissDialogLambda)
        }
    }
}
