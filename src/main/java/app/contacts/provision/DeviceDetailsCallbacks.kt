/*
 * Handles the battery dialog's callbacks for the device details screen. Dismissing it forces a
 * logout when the shown device matches the device that deviceService.get() returns; otherwise it
 * just closes the screen.
 */
package app.contacts.provision

import app.core.SessionManager
import app.permission.prompts.BatteryDialogFactory
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsActivity

class DeviceDetailsCallbacks(private val activity: DeviceDetailsActivity) :
    BatteryDialogFactory.DialogListener {
    override fun onDismissed() {
        val udid = activity.device.udid
        // Compares by udid only, so two device objects with the same udid count as a match.
        if (udid == activity.viewModel.deviceService.get().udid) {
            SessionManager.forceLogout()
        } else {
            activity.finish()
        }
    }

    /**
     * Confirming has no effect here.
     */
    override fun onConfirm() {
    }
}
