package app.family.profile

import com.afollestad.materialdialogs.MaterialDialog


/**
 * Positive action of the internet pause dialog: toggles the internet of the profile.
 * @param parent The InternetPauseDialogLambda that creates the current Lambda.
 */
class InternetPauseConfirmLambda(private val parent: InternetPauseDialogLambda) : (MaterialDialog) -> Unit {

    /**
     * Inverts the state captured when the dialog was built, not a re-read one.
     */
    override operator fun invoke(dialog: MaterialDialog) {
        with(parent) { activity.setProfilePaused(profile.id, !internetEnabled) }
    }
}
