package app.family.profile

import b.a.a.d

/**
 * Positive action of the internet pause dialog: toggles the internet of the profile.
 * @param parent The InternetPauseDialogLambda that creates the current Lambda.
 */
class InternetPauseConfirmLambda(private val parent: InternetPauseDialogLambda) : (d) -> Unit {

    /**
     * Inverts the state captured when the dialog was built, not a re-read one.
     */
    override operator fun invoke(dialog: d) {
        with(parent) { activity.setProfilePaused(profile.id, !internetEnabled) }
    }
}
