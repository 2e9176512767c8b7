package app.homebase

import app.resources.StringResources

/**
 * Sets the firmware-upgrade-finished title and content. The OK button only closes the dialog.
 */
object FirmwareUpgradeFinishedDialog : (b.a.a.d) -> b.a.a.d {

    override fun invoke(dialog: b.a.a.d): b.a.a.d {
        b.a.a.d.n(dialog, StringResources.home_base_connect_hotspot_firmware_upgrade_finished_title, null, 2)
        b.a.a.d.g(dialog, StringResources.home_base_Connect_hotspot_firmware_upgrade_finish_content, null, null, 6)
        dialog.j(StringResources.ok, null, DismissDialogAction)
        return dialog
    }
}
