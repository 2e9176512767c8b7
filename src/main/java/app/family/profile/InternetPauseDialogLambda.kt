package app.family.profile

import app.R
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity
import com.dallenia.safepath.family.core.data.model.Profile

/**
 * Lambda that fills the dialog asking to confirm pausing the internet of a profile.
 * @param activity The Profile Details Activity that shows the dialog.
 * @param profile The Profile whose internet is toggled.
 * @param internetEnabled Whether the internet of the profile is currently enabled.
 */
class InternetPauseDialogLambda(
    val activity: ProfileDetailsActivity,
    val profile: Profile,
    val internetEnabled: Boolean
) : x2.o.b.l<MaterialDialog, MaterialDialog> {

    /** The erased form BaseActivity.transform calls. */
    override fun d(p1: Any?): Any? = invoke(p1 as MaterialDialog)


    /**
     * Fills the given dialog and returns the same instance, so the caller gets back what it
     * passed.
     */
    override operator fun invoke(dialog: MaterialDialog): MaterialDialog {
        with(dialog) {
            title(R.string.profile_details_internet_pause_title)
            // The labelled this keeps activity and profile from resolving against members of the
            // dialog receiver.
            message(text = this@InternetPauseDialogLambda.activity.getString(R.string.profile_details_internet_pause_description, this@InternetPauseDialogLambda.profile.name))
            // The confirm lambda reads profile and internetEnabled back from this object.
            positiveButton(R.string.yes) { InternetPauseConfirmLambda(this@InternetPauseDialogLambda)(it) }
            negativeButton(R.string.no)
        }
        return dialog
    }
}
