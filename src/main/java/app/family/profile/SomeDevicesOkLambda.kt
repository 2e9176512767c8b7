package app.family.profile

import b.a.a.d

/**
 * Positive action of the dialog shown when some devices have no VPN:
 * toggles the internet of the profile.
 * @param parent The SomeDevicesDialogLambda that creates the current Lambda.
 */
class SomeDevicesOkLambda(private val parent: SomeDevicesDialogLambda) : (d) -> Unit {

    /**
     * Toggles against the state captured when the dialog was built, even though some devices lack
     * VPN.
     */
    override operator fun invoke(dialog: d) {
        with(parent) {
            activity.setProfilePaused(profile.id, !internetEnabled)
        }
    }
}
