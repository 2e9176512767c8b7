/*
 * Fills a MaterialDialog with the delete-profile consent title, message and two buttons, and
 * returns the same instance so it works as a builder block.
 */
package app.coppa.consent

import com.afollestad.materialdialogs.MaterialDialog
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity

class DeleteProfileDialogBuilderFunction(val activity: DeleteProfileCoppaConsentActivity) : (MaterialDialog) -> MaterialDialog {

    override fun invoke(p1: MaterialDialog): MaterialDialog {
        p1.let {
            it.title(com.valsaro.familycontrols.R.string.delete_profile_coppa_consent_dialog_title)
            it.message(R.string.delete_profile_coppa_consent_dialog_description)
            // The positive button does nothing but dismiss the dialog.
            it.positiveButton(R.string.delete_profile_coppa_consent_dialog_positive_button, click = DeleteProfileDismissFunction)
            // The negative button starts the delete-and-consent chain; passing this gives that
            // handler its route to the activity.
            it.negativeButton(R.string.delete_profile_coppa_consent_dialog_negative_button, click = DeleteProfileNegativeClickFunction(this))
        }
        return p1
    }
}
