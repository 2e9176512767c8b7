/*
 * doFinally action that hides the consent screen's progress dialog whether the grant succeeds,
 * fails or is disposed.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity
import io.reactivex.functions.Action

class ProfileCoppaHideRunnable(private val activity: ProfileCoppaConsentActivity) : Action {
    override fun run() = activity.showProgressDialog(false, null)
}
