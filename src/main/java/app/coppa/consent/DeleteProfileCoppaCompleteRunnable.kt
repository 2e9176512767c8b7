/*
 * doFinally action that hides the delete-profile consent screen's progress dialog once the
 * delete-and-consent chain finishes, errors or is disposed.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity
import io.reactivex.functions.Action

class DeleteProfileCoppaCompleteRunnable(private val activity: DeleteProfileCoppaConsentActivity) : Action {
    override fun run() = activity.showProgressDialog(false, null)
}
