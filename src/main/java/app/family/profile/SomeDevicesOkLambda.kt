package app.family.profile

import com.afollestad.materialdialogs.MaterialDialog


/**
 * Positive action of the dialog shown when some devices have no VPN:
 * toggles the internet of the profile.
 * @param parent The SomeDevicesDialogLambda that creates the current Lambda.
 */
class SomeDevicesOkLambda(private val parent: SomeDevicesDialogLambda) : (MaterialDialog) -> Unit {

    /**
     * Toggles against the state captured when the dialog was built, even though some devices lack
     * VPN.
     */
    override operator fun invoke(dialog: MaterialDialog) {
        with(parent) {
            activity.setProfilePaused(profile.id, !internetEnabled)
        }
    }
}
