/*
 * Action that hides the invite activity's progress indicator when run, passing null as the second
 * argument.
 */
package app.di.provider4

import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementInviteActivity
import io.reactivex.functions.Action

internal class InviteHideProgressAction(private val activity: TmobilePrivacyStatementInviteActivity) : Action {

    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
