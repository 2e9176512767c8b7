/*
 * Dialog callback that turns auto-assign on in the profile devices activity and ignores the dialog
 * it receives.
 */
package app.family.profile.device

import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity

class DeviceActionLambda constructor(private val activity: ProfileDevicesActivity) : Function1<MaterialDialog, Unit> {
    override fun invoke(builder: MaterialDialog) {
        activity.setAutoAssign(true)
    }
}
