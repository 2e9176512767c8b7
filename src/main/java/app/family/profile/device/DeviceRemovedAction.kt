/*
 * Callback for a removed device: it shows a short, tinted snackbar with the invitation-cancel
 * text, then reloads the device list.
 */
package app.family.profile.device

import app.R
import com.google.android.material.snackbar.Snackbar
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity

/**
 * This extension is private, so only DeviceRemovedAction in this file can trigger it.
 */
private fun ProfileDevicesActivity.onDeviceRemoved() {
    val text = getString(R.string.pending_device_invitation_cancel_invite_toast)
    Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).apply {
        setBackgroundTint(getColor(R.color.snackbar_color))
        show()
    }
    // The reload starts right after the snackbar is shown, with false as its argument.
    loadDevices(false)
}

class DeviceRemovedAction constructor(private val receiver: ProfileDevicesActivity): () -> Unit {
    override fun invoke() {
        receiver.onDeviceRemoved()
    }
}
