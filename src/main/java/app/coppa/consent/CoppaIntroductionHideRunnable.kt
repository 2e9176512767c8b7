/*
 * doFinally action that hides the introduction screen's progress dialog whether the check
 * succeeds, fails or is disposed.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity
import io.reactivex.functions.Action

class CoppaIntroductionHideRunnable(private val activity: CoppaIntroductionActivity) : Action {
    override fun run() = activity.showProgressDialog(false, null)
}
