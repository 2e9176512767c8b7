/*
 * Hides the delete-profile consent screen's progress dialog when run, with the same body as
 * DeleteProfileCoppaCompleteRunnable.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity
import io.reactivex.functions.Action

class DeleteProfileCoppaHideRunnable(private val activity: DeleteProfileCoppaConsentActivity) : Action {
    override fun run() = activity.showProgressDialog(false, null)
}
