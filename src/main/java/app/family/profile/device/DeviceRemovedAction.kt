package app.family.profile.device

import app.R
import com.google.android.material.snackbar.Snackbar
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Confirms the removal with a short snackbar, then reloads the devices.
 */
private fun ProfileDevicesActivity.onDeviceRemoved() {
    val text = getString(R.string.pending_device_invitation_cancel_invite_toast)
    Snackbar.make(binding.root, text, Snackbar.LENGTH_SHORT).apply {
        k(getColor(R.color.snackbar_color))
        show()
    }
    loadDevices(false)
}

/**
 * Bound reference with no arguments: invoke calls onDeviceRemoved on the activity given to the
 * constructor.
 */
class DeviceRemovedAction constructor(activity: ProfileDevicesActivity): FunctionReferenceImpl(0, activity, ProfileDevicesActivity::class.java, "onDeviceRemoved", "onDeviceRemoved()V", 0), () -> Unit {
    override fun invoke() {
        (receiver as ProfileDevicesActivity).onDeviceRemoved()
    }
}
