package app.homebase

import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Sets the firmware-upgrade-finished title and content. The OK button only closes the dialog.
 */
object FirmwareUpgradeFinishedDialog : (MaterialDialog) -> MaterialDialog {

    override fun invoke(dialog: MaterialDialog): MaterialDialog {
        dialog.title(StringResources.home_base_connect_hotspot_firmware_upgrade_finished_title)
        dialog.message(StringResources.home_base_Connect_hotspot_firmware_upgrade_finish_content)
        dialog.positiveButton(StringResources.ok, null, DismissDialogAction)
        return dialog
    }
}
