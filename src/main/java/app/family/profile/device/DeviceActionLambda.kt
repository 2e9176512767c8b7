package app.family.profile.device

import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity

class DeviceActionLambda constructor(private val outer: DeviceActionScope) : Function1<MaterialDialog, Unit> {
    /**
     * The dialog argument is ignored; any call turns auto-assign on.
     */
    override fun invoke(builder: MaterialDialog) {
        ProfileDevicesActivity.setAutoAssign(outer.owner.activity, true)
    }
}
